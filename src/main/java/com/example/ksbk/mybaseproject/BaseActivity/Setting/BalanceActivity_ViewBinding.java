/*
 * Wires a BalanceActivity to its layout. The constructor finds six views by id and assigns them to
 * the activity's fields. For each of the four buttons it also keeps the view in a private field
 * and attaches a debouncing listener that passes the tap to target.onClick. unbind must run at
 * most once, after construction: it nulls the activity fields, detaches the listeners from the
 * saved views and drops them, then clears target so a repeat call throws IllegalStateException.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
    protected T target;

    /**
     * target is final so the anonymous listeners can capture it, and they call it directly rather
     * than through this.target.
     */
    public BalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
        View view;
        // Lookup and type check are split so the same untyped view can be kept and given a
        // listener; either step throws with the description string if the id is missing or the
        // view is not a Button.
        view = Utils.findRequiredView(source, R.id.recharge_record, "field 'rechargeRecord' and method 'onClick'");
        target.rechargeRecord = Utils.castView(view, R.id.recharge_record, "field 'rechargeRecord'", Button.class);
        rechargeRecordView = view;
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.encashmentbutton, "field 'encashmentbutton' and method 'onClick'");
        target.encashmentbutton = Utils.castView(view, R.id.encashmentbutton, "field 'encashmentbutton'", Button.class);
        encashmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditTextPlus.class);
        view = Utils.findRequiredView(source, R.id.recharge_imm, "field 'rechargeImm' and method 'onClick'");
        target.rechargeImm = Utils.castView(view, R.id.recharge_imm, "field 'rechargeImm'", Button.class);
        rechargeImmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_transfer, "field 'rechargeTransfer' and method 'onClick'");
        target.rechargeTransfer = Utils.castView(view, R.id.recharge_transfer, "field 'rechargeTransfer'", Button.class);
        rechargeTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * These saved views exist so unbind can remove the listeners, because the matching activity
     * fields are nulled before that step.
     */
    private View rechargeRecordView;
    private View encashmentView;
    private View rechargeImmView;
    private View rechargeTransferView;

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.accountBalance = null;
        target.rechargeRecord = null;
        target.encashmentbutton = null;
        target.rechargeMoney = null;
        target.rechargeImm = null;
        target.rechargeTransfer = null;

        // Removing each listener also drops its captured reference to target.
        rechargeRecordView.setOnClickListener(null);
        rechargeRecordView = null;
        encashmentView.setOnClickListener(null);
        encashmentView = null;
        rechargeImmView.setOnClickListener(null);
        rechargeImmView = null;
        rechargeTransferView.setOnClickListener(null);
        rechargeTransferView = null;

        this.target = null;
    }
}
