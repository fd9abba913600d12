/*
 * Runs read-only lookups on area.db, one level of the area tree per call: provinces first, then
 * the cities or counties whose pid matches the id picked one level up. Every public method goes
 * through query. Each call opens the file, maps every row's id and name into an Address in id
 * order, and closes the file again, so no connection is kept between calls.
 */
package com.example.ksbk.mybaseproject.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.ksbk.mybaseproject.Bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads provinces, cities and counties from the area database that AreaDatabase copies into the
 * app's databases folder (tables province, city and county; a city's pid is its province's id, a
 * county's pid its city's id).
 */
public class AddressRepository {
    private final Context context;

    public AddressRepository(Context context) {
        this.context = context;
        // The instance is obtained only for its side effect and then discarded; query opens
        // area.db by path, so the file has to be in place before the first call.
        AreaDatabase.getInstance(context);
    }

    public List<Address> getProvinces() {
        return query("SELECT id, name FROM province ORDER BY id", new String[0]);
    }

    public List<Address> getCities(int pid) {
        return query("SELECT id, name FROM city WHERE pid = ? ORDER BY id", new String[]{String.valueOf(pid)});
    }

    public List<Address> getCounties(int pid) {
        return query("SELECT id, name FROM county WHERE pid = ? ORDER BY id", new String[]{String.valueOf(pid)});
    }

    private List<Address> query(String sql, String[] args) {
        List<Address> list = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("area.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                list.add(new Address(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
        } finally {
            db.close();
        }
        return list;
    }
}
