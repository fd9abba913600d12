/*
 * Binds ForumCenterActivity's tab layout, pager and list views by id into its fields, and unbind
 * clears them once.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class ForumCenterActivity_ViewBinding<T extends ForumCenterActivity> implements Unbinder {
    protected T target;

    public ForumCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target makes a second unbind throw, so the fields are cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tabLayout = null;
        target.viewpager = null;
        target.recycler = null;
        
        this.target = null;
    }
}
