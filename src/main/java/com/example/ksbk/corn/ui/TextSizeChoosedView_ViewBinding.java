/*
 * Links TextSizeChoosedView's fields to views found by id in a source view and routes cancel view
 * clicks to the view's onClick(). unbind() clears those fields and the click listener, and may run
 * only once.
 */
package com.example.ksbk.corn.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class TextSizeChoosedView_ViewBinding<T extends TextSizeChoosedView> implements Unbinder {
    protected T target;
    
    /**
     * Kept so unbind() can remove the click listener set on it.
     */
    private View cancelView;

    public TextSizeChoosedView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife uses the description string in the error it raises when the view is missing.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a click that follows another too closely.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Each call both finds the view and casts it to the given type, failing with the
        // description if either step fails.
        target.textSmall = Utils.findRequiredViewAsType(source, R.id.text_small, "field 'textSmall'", RadioButton.class);
        target.textCenter = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'textCenter'", RadioButton.class);
        target.textBig = Utils.findRequiredViewAsType(source, R.id.text_big, "field 'textBig'", RadioButton.class);
        target.textSizeChoose = Utils.findRequiredViewAsType(source, R.id.text_size_choose, "field 'textSizeChoose'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancelTv = null;
        target.textSmall = null;
        target.textCenter = null;
        target.textBig = null;
        target.textSizeChoose = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
