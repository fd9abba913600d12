/*
 * Singleton province, city and county chooser. load fills the three address lists and their name
 * lists from AddressRepository, then showPicker binds the name lists to three WheelViews in a
 * dialog. Turning a wheel reloads the lists below it and resets their wheels; chosen names are
 * kept in selected and, on confirm, untouched levels are filled with the first name of their list
 * before the listener gets them. load must run before showPicker, since the wheels are given the
 * name lists at that moment.
 */
package com.example.ksbk.mybaseproject.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;
import com.example.ksbk.mybaseproject.Bean.Address;
import com.example.ksbk.mybaseproject.UI.CustomDialog;
import com.example.ksbk.mybaseproject.UI.WheelView;
import com.example.ksbk.mybaseproject.repository.AddressRepository;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 */
public class AddressPicker {
    private static AddressPicker instance;
    private AddressRepository repository;
    private List<Address> provinces;
    private List<Address> cities;
    private List<Address> counties;

    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> countyNames;
    /**
     * One slot per level; null means that level has not been turned since the level above it last
     * changed, and the confirm handler then fills in a default.
     */
    private String[] selected;

    private AddressPicker() {
        repository = new AddressRepository(MyApplication.appContext);
    }

    private void loadCities(int pid) {
        if (cities == null) {
            cities = new ArrayList<>();
        }
        if (cityNames == null) {
            cityNames = new ArrayList<>();
        }
        // cities is replaced by the repository's list, while cityNames is cleared and refilled in
        // place, so it stays the same list object across loads.
        cities = repository.getCities(pid);
        cityNames.clear();
        for (int i = 0; i < cities.size(); i++) {
            Address a = cities.get(i);
            cityNames.add(a.getAddressName());
        }
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so two threads
     * racing the first call build only one.
     */
    public static AddressPicker getInstance() {
        if (instance == null) {
            synchronized (AddressPicker.class) {
                if (instance == null) {
                    instance = new AddressPicker();
                }
            }
        }
        return instance;
    }

    private List<Address> loadCounties(int pid) {
        if (counties == null) {
            counties = new ArrayList<>();
        }
        if (countyNames == null) {
            countyNames = new ArrayList<>();
        }
        counties = repository.getCounties(pid);
        countyNames.clear();
        for (int i = 0; i < counties.size(); i++) {
            Address a = counties.get(i);
            countyNames.add(a.getAddressName());
        }
        return counties;
    }

    private void loadProvinces() {
        if (provinces == null) {
            provinces = new ArrayList<>();
        }
        if (provinceNames == null) {
            provinceNames = new ArrayList<>();
        }

        provinces = repository.getProvinces();
        provinceNames.clear();
        for (int i = 0; i < provinces.size(); i++) {
            Address ad = provinces.get(i);
            provinceNames.add(ad.getAddressName());
        }
    }

    public AddressPicker load() {
        loadProvinces();
        loadCities(1);
        loadCounties(1);
        return this;
    }

    public void showPicker(Context context, final OnAddressSelectedListener listener) {
        CustomDialog.AlertBuilder builder = new CustomDialog.AlertBuilder(context);
        builder.setTitle("请选择地址");
        View view = View.inflate(context, R.layout.dialog_address_select, null);
        builder.setView(view);

        builder.setThemeColor(R.color.app_blue);
        final WheelView provinceWheel = view.findViewById(R.id.personal_wheelView1);
        final WheelView cityWheel = view.findViewById(R.id.personal_wheelView2);
        final WheelView countyWheel = view.findViewById(R.id.personal_wheelView3);
        provinceWheel.setItems(provinceNames);
        cityWheel.setItems(cityNames);
        countyWheel.setItems(countyNames);

        // A new array per dialog, so choices from an earlier dialog don't carry over.
        selected = new String[3];

        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int index, String item) {
                // The wheel index is one past the list position: index 1 selects provinces.get(0)
                // for the city reload below.
                selected[0] = item;//保存用户选择的第一个参数
                //加载对应的city集合数据
                loadCities(provinces.get(index - 1).getAddressId());
                cityWheel.setSelection(0);
                // Both lower wheels go back to their first item, and the counties loaded next are
                // those of the new province's first city.
                countyWheel.setSelection(0);
                //同步更新第三个滚轮数据
                loadCounties(cities.get(0).getAddressId());
                // Clearing the lower levels makes the confirm handler fall back to the first city
                // and county.
                selected[1] = null;
                selected[2] = null;
                //重新加载数据
                cityWheel.setItems(cityNames);
                countyWheel.setItems(countyNames);
            }
        });

        cityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int index, String item) {
                selected[1] = item;
                // Same one-past mapping as the province wheel; the county wheel resets and its
                // choice is cleared.
                loadCounties(cities.get(index - 1).getAddressId());
                countyWheel.setSelection(0);
                selected[2] = null;
                countyWheel.setItems(countyNames);
            }
        });

        countyWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int index, String item) {
                selected[2] = item;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//保存选择的数据，通过监听回调给调用者
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Untouched levels default to the first name of the current list; only the county
                // level checks for an empty list and then reports an empty string.
                if (selected[0] == null) {
                    selected[0] = provinceNames.get(0);
                }
                if (selected[1] == null) {
                    selected[1] = cityNames.get(0);
                }
                if (selected[2] == null) {
                    if (counties.size() > 0) {
                        selected[2] = countyNames.get(0);
                    } else {
                        selected[2] = "";
                    }
                }

                // The listener receives names only, not address ids.
                listener.onSelected(selected[0], selected[1], selected[2]);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    public interface OnAddressSelectedListener {
        void onSelected(String province, String city, String county);
    }
}
