// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.widget;

import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/** Keeps the view's android:background resource and sets it again through the skin. */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View mView;
    private int mBackgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void applySkin() {
        mBackgroundResId = checkResourceId(mBackgroundResId);
        if (mBackgroundResId == INVALID_ID) {
            return;
        }
        if ("color".equals(mView.getResources().getResourceTypeName(mBackgroundResId))) {
            mView.setBackgroundColor(SkinCompatResources.getInstance().getColor(mBackgroundResId));
        } else {
            ViewCompat.setBackground(mView, SkinCompatResources.getInstance().getDrawable(mBackgroundResId));
        }
    }
}
