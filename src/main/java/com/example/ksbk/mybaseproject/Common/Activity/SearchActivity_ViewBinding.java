/*
 * Binds SearchActivity's views by id into its fields and wires the cancel button to onClick.
 * unbind clears those fields and the listener, and may be called only once.
 */
package com.example.ksbk.mybaseproject.Common.Activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View cancelView;

    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change surfaces at bind time.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditTextPlus.class);
        View view;
        // The view is kept in cancelView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancelAction' and method 'onClick'");
        target.cancelAction = Utils.castView(view, R.id.cancel_action, "field 'cancelAction'", Button.class);
        cancelView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.searchEdit = null;
        target.cancelAction = null;
        target.recycler = null;
        target.tabLayout = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
