/*
 * Edits the user's address and saves it to the server. onCreate copies province, city, county and
 * street from the UserInfo passed in the "userInfo" extra into fields, and the four rows mirror
 * those fields. The province, city and district rows open a shared address picker that replaces
 * all three values together, and the street row opens a text dialog. Submit checks the fields,
 * posts them to "user/address_save", and on success returns RESULT_OK and finishes.
 */
package com.example.ksbk.corn.me.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import app.util.Logger;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.javaBean.UserInfo;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.example.ksbk.mybaseproject.Util.AddressPicker;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

public class ModifyAddressActivity extends BaseModelActivity {

    TextViewLay tvlProvince;
    TextViewLay tvlCity;
    TextViewLay tvlDistrict;
    TextViewLay tvlStreet;
    Button btnSubmit;
    /**
     * The launching intent must carry this extra; without it the getters in onCreate run on null.
     */
    private UserInfo userInfo;
    /**
     * These fields, not userInfo, hold the values sent on submit, so edits never write back into
     * the passed object.
     */
    private String province;
    private String city;
    private String county;
    private String street;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.text_address, true);
        btnSubmit.setText(R.string.text_finish);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        province = userInfo.getProvince();
        city = userInfo.getCity();
        county = userInfo.getCounty();
        street = userInfo.getStreet();
        tvlProvince.setRightText(userInfo.getProvince());
        tvlCity.setRightText(userInfo.getCity());
        tvlDistrict.setRightText(userInfo.getCounty());
        tvlStreet.setRightText(userInfo.getStreet());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvl_province:
            // All three rows open the same picker, and it sets province, city and county at once,
            // so the three values stay consistent with one another.
            case R.id.tvl_city:
            case R.id.tvl_district:
                AddressPicker addressPicker = AddressPicker.getInstance();
                // load() is called on the shared instance before each showPicker.
                addressPicker.load();
                addressPicker.showPicker(context, (province, city, county) -> {
                    ModifyAddressActivity.this.province = province;
                    ModifyAddressActivity.this.city = city;
                    ModifyAddressActivity.this.county = county;
                    tvlProvince.setRightText(province);
                    tvlCity.setRightText(city);
                    tvlDistrict.setRightText(county);
                });
                break;

            case R.id.tvl_street:
                DialogHelper.showInputDialog(context, getString(R.string.personal_modifyStreet), InputType.TYPE_CLASS_TEXT,
                        20, new DialogHelper.StringCallback() {
                            @Override
                            public void onResult(String input) {
                                // Empty input keeps the previous street instead of clearing it.
                                if (input.length() == 0) {
                                    return;
                                }
                                street = input;
                                tvlStreet.setRightText(input);
                            }
                        });
                break;

            case R.id.btn_submit:
                // Only province and street are required; city or county may be empty. For example,
                // with a province set and street empty, the hint is shown and no request is sent.
                if (CommonUtil.isEmpty(province) || CommonUtil.isEmpty(street)) {
                    Logger.show(context, getString(R.string.personal_inputHint));
                    return;
                }
                app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/address_save", context);
                request.addStringParams("province", province);
                request.addStringParams("city", city);
                request.addStringParams("county", county);
                request.addStringParams("street", street);
                request.postJson(new RequestBuilder.JsonResponseCallback() {
                    @Override
                    public void onResultSuccess(String result) {
                        Logger.show(context, getString(R.string.personal_modifySuccess));
                        // The result carries no data; the caller learns only that the save
                        // succeeded.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
                break;
        }
    }
}
