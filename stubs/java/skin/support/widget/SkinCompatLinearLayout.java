// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout whose background follows the skin. */
public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {
    /**
     * Unlike the library's class, a later setBackgroundResource() is not passed to this helper.
     */
    private final SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        mBackgroundTintHelper.applySkin();
    }
}
