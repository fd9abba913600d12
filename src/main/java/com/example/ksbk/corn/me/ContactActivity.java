/*
 * Shows a contact page; after the layout is set, ButterKnife.bind fills the four view fields,
 * which are package-private so ContactActivity_ViewBinding can assign them.
 */
package com.example.ksbk.corn.me;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class ContactActivity extends BaseModelActivity {
    TextViewLay tvlMobile;
    TextViewLay tvlWx;
    TextViewLay tvlQq;
    LinearLayout activityContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.text_contactUs), true);
    }
}
