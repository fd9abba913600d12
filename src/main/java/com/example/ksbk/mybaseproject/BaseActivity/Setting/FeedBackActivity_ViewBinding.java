/*
 * Binds the FeedBackActivity text field and submit button by id and makes a tap on the button call
 * the activity's no-argument onClick. unbind reverses this and can run only once.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, since onClick takes no parameters.
                target.onClick();
            }
        });
    }

    /**
     * Kept so unbind can detach the listener after target.submit has been nulled.
     */
    private View submitView;

    @Override
    public void unbind() {
        // Copying target to a local and checking it for null makes a second unbind fail with
        // IllegalStateException before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.editText = null;
        target.submit = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
