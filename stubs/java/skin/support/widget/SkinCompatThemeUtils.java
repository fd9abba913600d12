// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

/** Resource ids behind theme attributes (INVALID_ID when unset). */
public class SkinCompatThemeUtils {
    public static int getColorPrimaryResId(Context context) {
        return getResId(context, android.support.v7.appcompat.R.attr.colorPrimary);
    }

    public static int getStatusBarColorResId(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return SkinCompatHelper.INVALID_ID;
        }
        return getResId(context, android.R.attr.statusBarColor);
    }

    private static int getResId(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int resId = a.getResourceId(0, SkinCompatHelper.INVALID_ID);
        a.recycle();
        return resId;
    }
}
