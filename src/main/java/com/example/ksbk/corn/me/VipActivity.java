/*
 * Lists VIP plans and runs the purchase of the one the user taps. onCreate posts to
 * "user/vipservice_list", parses the "list" array into model and shows it through a lazily built
 * adapter. A tap on a plan goes to startPayment, which posts "user/vipservice_buy", shows a
 * payment-type dialog and hands the returned paylog id with the chosen type to PaymentHelper. The
 * outcome comes back as a broadcast on "com.gz.gartarex.corn_pay_broadcast": the receiver is
 * registered in onPostCreate and unregistered in onDestroy, and a success closes the screen.
 */
package com.example.ksbk.corn.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util.Logger;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.adapter.VipAdapter;
import com.example.ksbk.corn.javaBean.PayType;
import com.example.ksbk.corn.javaBean.Vip;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.Util.LinearLayoutManagerWrapper;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseModelActivity<List<Vip>> {

    /**
     * Assigned by VipActivity_ViewBinding in ButterKnife.bind.
     */
    RecyclerView recycler;

    /**
     * Built on the first successful list response; later responses reuse it.
     */
    private VipAdapter adapter;
    // Receives the payment result broadcast
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored with no message.
            if (null != intent) {
                // A missing extra reads as false and is reported as a failed payment.
                if (intent.getBooleanExtra("com.gz.gartarex.corn_key_result", false)) {
                    Logger.show(context, getString(R.string.pay_success));
                    finish();
                } else {
                    Logger.show(context, getString(R.string.pay_fail));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.vip_title, true);
        recycler.setLayoutManager(new LinearLayoutManagerWrapper(context));
        recycler.addItemDecoration(new DividerDecoration(context, R.color.transparent, 20, 0));

        app.http.RequestBuilder request = createModel("user/vipservice_list", false);
        request.addStringParams("vip", "vip");
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String result) {
                // Only the "list" array of the response is used; a null parse result leaves the
                // screen as it was.
                model = JsonParser.parseListField(result, "list", Vip.class);
                if (null != model) {
                    refreshAdapter();
                }
            }
        });
    }

    private void refreshAdapter() {
        // The first call creates the adapter over model and attaches it; later calls only ask the
        // existing adapter to redraw.
        if (null == adapter) {
            adapter = new VipAdapter(context, model);
            // The listener receives the tapped Vip as obj and starts buying it.
            adapter.setClickListener((view, position, obj) -> {
                startPayment(obj);
            });
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onPostCreate, so the receiver lives from creation to
        // destruction of the activity.
        unregisterReceiver(payResultReceiver);
    }

    // Registered once: the pay result also comes while the payment screen covers this one.
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.gz.gartarex.corn_pay_broadcast");
        // RECEIVER_NOT_EXPORTED, a constant from API 33, limits delivery to broadcasts from this
        // app; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
    }

    private void startPayment(Vip info) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/vipservice_buy", context);
        request.addStringParams("vip_id", info.getVip_id());
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String result) {
                // Payment types come from the "payment" array and the paylog id from the same
                // response; optString gives "" when the key is absent, and a parse error also
                // falls back to "".
                List<PayType> list = JsonParser.parseListField(result, "payment", PayType.class);
                String paylogId;
                try {
                    paylogId = new JSONObject(result).optString("paylog_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                    paylogId = "";
                }
                final String finalPaylogId = paylogId;
                DialogHelper.showPayTypeDialog(VipActivity.this, list, new DialogHelper.StringCallback() {
                    @Override
                    public void onResult(String obj) {
                        // With no paylog id the chosen payment type is dropped without a message.
                        if (finalPaylogId.equals("")) {
                            return;
                        }
                        // The dialog returns the payment type as a string; Integer.parseInt throws
                        // NumberFormatException if it is not a decimal integer.
                        PaymentHelper.startPayment(VipActivity.this, finalPaylogId, Integer.parseInt(obj));
                    }
                });
            }
        });
    }
}
