/*
 * Implements an image button that keeps a checked flag and reflects it in two places. The drawable
 * state gains state_checked, so selector drawables switch images, and the accessibility info marks
 * the button as checkable and checked. setChecked and toggle are the only ways to change the flag,
 * and they refresh both places only when the value actually changes.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import com.gz.gartarex.corn.R;

public class CheckableImageButton extends AppCompatImageButton implements Checkable{

    public CheckableImageButton(Context context) {
        this(context,null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Uses the imageButtonStyle theme attribute as the default style.
        this(context,attrs,R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setAccessibilityDelegate(this,new AccessibilityDelegateCompat(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(isChecked());
            }
        });
    }

    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that merging the checked state fits into the array the
        // parent builds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()){
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    public void setChecked(boolean checked) {
        if (this.checked!=checked){
            this.checked = checked;
            refreshDrawableState();
            // Notifies accessibility services so they re-read the checked value.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
