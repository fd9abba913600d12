/*
 * Looks up comment_et and send_bt under source, requiring each to exist with the expected type,
 * and stores them in the target InputEditText's fields; unbind nulls those fields and drops the
 * target.
 */
package com.example.ksbk.mybaseproject.UI.Forum;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class InputEditText_ViewBinding<T extends InputEditText> implements Unbinder {
    protected T target;

    public InputEditText_ViewBinding(T target, View source) {
        this.target = target;

        target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditTextPlus.class);
        target.sendBt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'sendBt'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentEt = null;
        target.sendBt = null;

        this.target = null;
    }
}
