/*
 * Hosts the search screen: after the base setup, it sets the my-search layout through the base
 * class's toolbar-aware content call.
 */
package com.example.ksbk.corn.search;

import android.os.Bundle;

import com.example.ksbk.corn.BaseModelActivity;
import com.gz.gartarex.corn.R;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseModelActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_my_search,false);
    }

}
