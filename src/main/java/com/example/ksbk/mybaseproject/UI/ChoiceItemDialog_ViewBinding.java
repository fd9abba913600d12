/*
 * Implements the ButterKnife binding for ChoiceItemDialog. The constructor finds content_view in
 * the source view and assigns it to the dialog's field, throwing if the view is absent or not a
 * LinearLayout. unbind clears the field once and throws on a second call.
 */
package com.example.ksbk.mybaseproject.UI;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gz.gartarex.corn.R;

public class ChoiceItemDialog_ViewBinding<T extends ChoiceItemDialog> implements Unbinder{
    protected T target;

    public ChoiceItemDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentView = null;

        this.target = null;
    }
}
