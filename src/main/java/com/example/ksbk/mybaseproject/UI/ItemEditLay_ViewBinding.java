/*
 * Binds ItemEditLay's title, input and icon fields by id from the inflated view, failing through
 * ButterKnife's Utils if an id is missing or has another type. unbind clears those fields and the
 * target reference and may run only once.
 */
package com.example.ksbk.mybaseproject.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class ItemEditLay_ViewBinding<T extends ItemEditLay> implements Unbinder {
    protected T target;


    public ItemEditLay_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.editText =Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditTextPlus.class);
        target.icon =Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.editText = null;
        target.icon=null;

        this.target = null;
    }
}
