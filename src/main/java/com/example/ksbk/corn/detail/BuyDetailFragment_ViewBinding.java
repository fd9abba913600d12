/*
 * Binds BuyDetailFragment's view fields for ButterKnife. The constructor looks up each required
 * view by id in the inflated layout, checks its type and stores it on the fragment. unbind nulls
 * those fields and drops the fragment reference. Because of that, a second unbind fails with
 * IllegalStateException instead of silently doing nothing.
 */
package com.example.ksbk.corn.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class BuyDetailFragment_ViewBinding<T extends BuyDetailFragment> implements Unbinder {
    protected T target;

    public BuyDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or of the wrong
        // type.
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
        target.maskingImg = Utils.findRequiredViewAsType(source, R.id.masking_img, "field 'maskingImg'", ImageView.class);
        target.buyBt = Utils.findRequiredViewAsType(source, R.id.buy_bt, "field 'buyBt'", Button.class);
        target.creditTv = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'creditTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailTitle = null;
        target.detailTime = null;
        target.detailContent = null;
        target.maskingImg = null;
        target.buyBt = null;
        target.creditTv = null;
        this.target = null;
    }
}
