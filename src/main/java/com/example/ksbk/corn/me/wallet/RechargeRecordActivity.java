/*
 * Paged list of either recharge or consumption records, chosen by the "status" extra. findViews
 * picks the endpoint, title and empty text from that status. initAdapter passes the status to the
 * adapter. loadData posts the cursor as last_number and hands the response to
 * JsonParser.loadPagedList. loadData depends on findViews having run, since recordUrl is set only
 * there.
 */
package com.example.ksbk.corn.me.wallet;

import android.os.Bundle;

import com.example.ksbk.corn.BaseLoadMoreActivity;
import com.example.ksbk.corn.adapter.RechargeRecordAdapter;
import com.example.ksbk.corn.javaBean.RechargeRecord;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback;
import com.gz.gartarex.corn.R;

public class RechargeRecordActivity extends BaseLoadMoreActivity {

    private String recordUrl;
    private int recordStatus;

    @Override
    protected void findViews() {
        super.findViews();
        // Defaults to 1, so a missing extra shows recharge records; any value other than 1 selects
        // consumption records.
        recordStatus = getIntent().getIntExtra("status", 1);

        if (recordStatus == 1) {
            recordUrl = "user/recharge_record";
            setTitle(getString(R.string.text_rechargeRecord));
            emptyView.setText(R.string.recharge_record_no);
        } else {
            recordUrl = "user/record";
            setTitle(getString(R.string.text_consumeRecord));
            emptyView.setText(R.string.recharge_consume_no);
        }
    }


    @Override
    protected void initAdapter() {
        // The adapter receives recordStatus, so findViews must have set it beforehand.
        adapter = new RechargeRecordAdapter(context, recyclerView, recordStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(final int lastNumber) {
        app.http.RequestBuilder requestBuilder = RequestBuilder.createAuthenticatedRequest(recordUrl, context);
        requestBuilder.addStringParams("record", "record");
        requestBuilder.addIntParams("last_number", lastNumber);

        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

                // Ends the pull-to-refresh indicator before parsing, so it stops whatever the
                // response contains.
                ptrFrame.refreshComplete();
                // Parses the "list" array as RechargeRecord rows into the adapter, together with
                // the cursor this request used.
                JsonParser.loadPagedList(adapter, response, "list", lastNumber, RechargeRecord.class);
            }
        });
    }

}
