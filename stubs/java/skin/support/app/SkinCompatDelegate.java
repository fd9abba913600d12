// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.app;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import skin.support.widget.SkinCompatSupportable;

/**
 * The activity's inflater factory (it hands view creation to AppCompat) and the one who re-skins
 * the activity: applySkin() reaches every SkinCompatSupportable view in its window.
 */
public class SkinCompatDelegate implements LayoutInflater.Factory2 {
    private final Context mContext;

    private SkinCompatDelegate(Context context) {
        mContext = context;
    }

    public static SkinCompatDelegate create(Context context) {
        return new SkinCompatDelegate(context);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (mContext instanceof AppCompatActivity) {
            // The library swaps standard widgets for their SkinCompat versions at this point; this
            // stub hands creation to AppCompat, so none of them become SkinCompat views.
            return ((AppCompatActivity) mContext).getDelegate().createView(parent, name, context, attrs);
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    public void applySkin() {
        if (mContext instanceof Activity) {
            // The library reskins the views it recorded while inflating; this stub walks the
            // window's view tree instead.
            View decor = ((Activity) mContext).getWindow().peekDecorView();
            if (decor != null) {
                applySkin(decor);
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
