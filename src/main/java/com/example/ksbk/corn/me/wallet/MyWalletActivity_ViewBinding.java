/*
 * ButterKnife binding for MyWalletActivity: the constructor looks up the four views in the source
 * layout, assigns them to the activity's fields, and routes clicks on the two record links to
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.example.ksbk.corn.me.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View rechargeRecordView;
    private View consumeRecordView;

    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View tv_rechargeRecordView = Utils.findRequiredView(source, R.id.tv_rechargeRecord, "field 'tvRechargeRecord' and method 'onViewClicked'");
        target.tvRechargeRecord = Utils.castView(tv_rechargeRecordView, R.id.tv_rechargeRecord, "field 'tvRechargeRecord'", TextView.class);
        rechargeRecordView = tv_rechargeRecordView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens
        // one record screen.
        tv_rechargeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_consumeRecordView = Utils.findRequiredView(source, R.id.tv_consumeRecord, "field 'tvConsumeRecord' and method 'onViewClicked'");
        target.tvConsumeRecord = Utils.castView(tv_consumeRecordView, R.id.tv_consumeRecord, "field 'tvConsumeRecord'", TextView.class);
        consumeRecordView = tv_consumeRecordView;
        tv_consumeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.recycler = null;
        target.tvRechargeRecord = null;
        target.tvConsumeRecord = null;

        rechargeRecordView.setOnClickListener(null);
        rechargeRecordView = null;
        consumeRecordView.setOnClickListener(null);
        consumeRecordView = null;

        this.target = null;
    }
}
