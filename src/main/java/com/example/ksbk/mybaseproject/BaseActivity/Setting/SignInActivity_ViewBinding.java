/*
 * Binds the two text views, week view, calendar and submit button of a SignInActivity by id,
 * checking each against the type its field expects, and sends submit taps to the activity's
 * onClick. unbind nulls all five fields, detaches the listener and can run only once.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ksbk.mybaseproject.UI.CalendarView.CalendarView;
import com.example.ksbk.mybaseproject.UI.CalendarView.WeekView;
import com.gz.gartarex.corn.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
    protected T target;

    public SignInActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headHint = Utils.findRequiredViewAsType(source, R.id.head_hint, "field 'headHint'", TextView.class);
        target.dataTime = Utils.findRequiredViewAsType(source, R.id.data_time, "field 'dataTime'", TextView.class);
        // Custom view types are checked as well: a layout that uses a different class for this id
        // makes binding throw.
        target.weekview = Utils.findRequiredViewAsType(source, R.id.weekview, "field 'weekview'", WeekView.class);
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // Debounced, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    private View submitView;

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headHint = null;
        target.dataTime = null;
        target.weekview = null;
        target.calendar = null;
        target.submit = null;

        // Uses the saved submitView because target.submit was already nulled above.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
