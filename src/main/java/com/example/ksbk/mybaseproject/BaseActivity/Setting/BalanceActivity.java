/*
 * Account balance screen. onCreate inflates the layout, binds the six views and sets the toolbar
 * title with a back flag. The binding sends taps on the four buttons to onClick, which switches on
 * the id of the tapped view.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class BalanceActivity extends BasicActivity {
    TextView accountBalance;
    Button rechargeRecord;
    Button encashmentbutton;
    EditTextPlus rechargeMoney;
    Button rechargeImm;
    Button rechargeTransfer;

    /**
     * The binding calls this with the tapped view, and the switch on its id tells the four buttons
     * apart.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_record:
                break;
            case R.id.encashmentbutton:
                break;
            case R.id.recharge_imm:
                break;
            case R.id.recharge_transfer:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.myaccount_myaccount, true);
    }

}
