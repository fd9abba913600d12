/*
 * Connects ClassifyListFragment's two view fields to the inflated layout. The constructor looks up
 * recycler and ptrlayout in the source view and assigns them to the target. unbind nulls both
 * fields and drops the target, so it may be called only once.
 */
package com.example.ksbk.corn.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassifyListFragment_ViewBinding<T extends ClassifyListFragment> implements Unbinder {
    protected T target;

    public ClassifyListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and it
        // names the field in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.ptrlayout = null;

        this.target = null;
    }
}
