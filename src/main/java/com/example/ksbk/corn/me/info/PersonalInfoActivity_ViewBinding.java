/*
 * Connects the activity's layout views to the target's fields, and routes clicks on the clickable
 * ones to target.onClick. The constructor looks up each view in source, checks its type, stores it
 * in the target, and attaches a DebouncingOnClickListener. It also keeps each clickable view
 * privately so that unbind can detach the listeners later. unbind clears the target's fields and
 * these references, and it can run only once per binding.
 */
package com.example.ksbk.corn.me.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields are kept only so that unbind can remove their listeners; the target's own
     * fields point to the same objects.
     */
    private View headImgView;

    private View nameView;

    private View sexView;

    private View addressView;

    private View addressLayView;

    private View mobileView;

    private View submitView;

    /**
     * If a required view is missing from source, ButterKnife throws, and the quoted field
     * description appears in the error.
     */
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ray_headImg, "field 'rayHeadImg' and method 'onClick'");
        // castView checks that the found view is the declared type before it is stored in the
        // target.
        target.rayHeadImg = Utils.castView(view, R.id.ray_headImg, "field 'rayHeadImg'", RelativeLayout.class);
        headImgView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so double taps do not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvl_name, "field 'tvlName' and method 'onClick'");
        target.tvlName = Utils.castView(view, R.id.tvl_name, "field 'tvlName'", TextViewLay.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvl_sex, "field 'tvlSex' and method 'onClick'");
        target.tvlSex = Utils.castView(view, R.id.tvl_sex, "field 'tvlSex'", TextViewLay.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvl_address, "field 'tvlAddress' and method 'onClick'");
        target.tvlAddress = Utils.castView(view, R.id.tvl_address, "field 'tvlAddress'", TextViewLay.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onClick'");
        target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
        addressLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvl_mobile, "field 'tvlMobile' and method 'onClick'");
        target.tvlMobile = Utils.castView(view, R.id.tvl_mobile, "field 'tvlMobile'", TextViewLay.class);
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This button is only given a click listener; no field is set in the target.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is cleared at the end, so a second unbind fails here instead of touching
        // already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.rayHeadImg = null;
        target.tvlName = null;
        target.tvlSex = null;
        target.tvlAddress = null;
        target.tvAddress = null;
        target.layAddress = null;
        target.tvlMobile = null;

        // Removing the listeners drops their references to the target, so the views no longer hold
        // the activity.
        headImgView.setOnClickListener(null);
        headImgView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        addressLayView.setOnClickListener(null);
        addressLayView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
