/*
 * Wallet screen: it shows the balance passed in the "balance" extra and loads recharge packages
 * into a three-column grid. Tapping a package posts a recharge order and gets back the available
 * pay types and a paylog_id, then opens a pay-type dialog whose choice starts the payment. The
 * result arrives as a broadcast, which payReceiver turns into a success or failure message; on
 * success it reloads the user info to show the new balance. The receiver is registered in
 * onPostCreate and unregistered in onDestroy, and ButterKnife.bind in onCreate fills the view
 * fields before any of them is used.
 */
package com.example.ksbk.corn.me.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.util.Logger;

import butterknife.ButterKnife;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.adapter.RechargeAdapter;
import com.example.ksbk.corn.javaBean.PayType;
import com.example.ksbk.corn.javaBean.Recharge;
import com.example.ksbk.corn.javaBean.UserInfo;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 充值界面
public class MyWalletActivity extends BaseModelActivity<List<Recharge>> {

    /**
     * Package-private so the generated binding class can assign them.
     */
    TextView tvMoney;
    RecyclerView recycler;
    TextView tvRechargeRecord;
    TextView tvConsumeRecord;


    /**
     * Created by the first showRecharges call; later calls only notify it.
     */
    private RechargeAdapter rechargeAdapter;

    private void startPay(Recharge recharge){

        app.http.RequestBuilder builder = RequestBuilder.createAuthenticatedRequest("user/recharge_add", context);
        builder.addStringParams("recharge_id",recharge.getRecharge_id());

        builder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                // 获取充值方式
                List<PayType>  payTypes  = JsonParser.parseListField(response,"payment",PayType.class);
                // Starts empty, and optString also returns "" for a missing field, so a missing or
                // unparsable id leaves it "".
                String paylogId = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    paylogId= jsonObject.optString("paylog_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the dialog callback is an anonymous class
                // capturing it.
                final String finalPaylogId = paylogId;
                DialogHelper.showPayTypeDialog(MyWalletActivity.this, payTypes, new DialogHelper.StringCallback() {
                    @Override
                    public void onResult(String item) {
                        // With no paylog id, the chosen pay type is ignored and no payment starts.
                        if(finalPaylogId.equals("")){
                            return;
                        }
                        // The dialog result must be a numeric pay type id, since it goes through
                        // Integer.parseInt.
                        PaymentHelper.startPayment(MyWalletActivity.this, finalPaylogId,Integer.parseInt(item));
                    }
                });
            }
        });

    }

    private void loadRecharges() {

        app.http.RequestBuilder requestBuilder = RequestBuilder.createAuthenticatedRequest("user/recharge_list",context);
        requestBuilder.addStringParams("recharge","recharge");
        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                // Each load assigns a fresh list to model and then updates the grid.
                model = JsonParser.parseListField(response,"list",Recharge.class);
                showRecharges();
            }
        });
    }

    private void loadUserInfo() {

        app.http.RequestBuilder requestBuilder = RequestBuilder.createAuthenticatedRequest("user/center",context);
        requestBuilder.addStringParams("info","info");
        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                UserInfo userInfo = JsonParser.parseObject(response,UserInfo.class);
                // A null parse result leaves the previously shown balance in place.
                if(userInfo !=null){
                    // 更新余额显示
                    tvMoney.setText(String.format(getString(R.string.money_format),userInfo.getBalance()));
                }
            }
        });
    }

    private void showRecharges() {
        if (rechargeAdapter == null) {
            rechargeAdapter = new RechargeAdapter(context, model);
            rechargeAdapter.setClickListener((itemView, position, item) -> startPay(item));
            // Three columns per row, with a 24-size transparent divider between items.
            recycler.setLayoutManager(new GridLayoutManager(context,3));
            recycler.addItemDecoration(new DividerDecoration(context, R.color.transparent, 24, 0));
            recycler.setAdapter(rechargeAdapter);
        } else {
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must run before tvMoney is used below, because the binding assigns the view fields.
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.text_myWallet),true);

        // Defaults to 0 when the launcher passes no balance; the server balance is fetched only
        // after a successful payment.
        double balance = getIntent().getDoubleExtra("balance",0);
        tvMoney.setText(String.format(getString(R.string.money_format),balance));

        CommonUtil.underlineText(tvRechargeRecord);
        CommonUtil.underlineText(tvConsumeRecord);

        loadRecharges();
    }

    /**
     * Both links open RechargeRecordActivity; status 1 selects recharge records and 2 selects
     * consumption records.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_rechargeRecord:
                intent = new Intent(this,RechargeRecordActivity.class)
                        .putExtra("status",1);
                startActivity(intent);
                break;
            case R.id.tv_consumeRecord:
                intent = new Intent(this,RechargeRecordActivity.class)
                        .putExtra("status",2);
                startActivity(intent);
                break;
        }
    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, so no message is shown.
            if(intent!=null){
                // A broadcast lacking this key reads as false and is reported as a failed payment.
                boolean isSuc = intent.getBooleanExtra("com.gz.gartarex.corn_key_result",false);
                if(isSuc){
                    // 支付成功
                    Logger.show(context,getString(R.string.pay_success));

                    // 刷新界面
                    loadUserInfo();
                }
                else {
                    // 支付失败
                    Logger.show(context,getString(R.string.pay_fail));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onPostCreate registered.
        unregisterReceiver(payReceiver);
    }

    // Registered once: the pay result also comes while the payment screen covers this one.
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter("com.gz.gartarex.corn_pay_broadcast");
        registerReceiver(payReceiver,filter);
    }
}
