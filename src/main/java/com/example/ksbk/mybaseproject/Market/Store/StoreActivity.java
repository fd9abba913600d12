/*
 * Opens a store screen: startStore puts the store id into the launching Intent under the key
 * "storeId", and onCreate runs the BasicActivity setup.
 */
package com.example.ksbk.mybaseproject.Market.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;

public class StoreActivity extends BasicActivity {
    public static void startStore(Context context,String storeId){
        Intent intent = new Intent(context,StoreActivity.class);
        intent.putExtra("storeId",storeId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
