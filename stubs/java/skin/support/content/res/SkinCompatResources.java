// Stand-in for the skin-support library (skin.support), not the real one: the skin's resources are the
// app's own, <name>_<skin> overriding <name> (skin "night.skin" -> suffix "night").
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

public class SkinCompatResources {
    private static volatile SkinCompatResources sInstance;
    private final Resources mResources;
    private String mSuffix = "";

    private SkinCompatResources(Context context) {
        mResources = context.getResources();
    }

    public static void init(Context context) {
        sInstance = new SkinCompatResources(context);
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /** "" is the default skin. */
    public void setupSkin(String skinName) {
        int dot = skinName.indexOf('.');
        mSuffix = dot < 0 ? skinName : skinName.substring(0, dot);
    }

    /**
     * Example with skin "night.skin": R.color.bg is looked up as color "bg_night" in the same
     * package, and when no such resource exists getIdentifier gives 0, so R.color.bg itself is
     * used.
     */
    private int skinResId(int resId) {
        if (mSuffix.isEmpty()) {
            return resId;
        }
        int id = mResources.getIdentifier(mResources.getResourceEntryName(resId) + "_" + mSuffix,
                mResources.getResourceTypeName(resId), mResources.getResourcePackageName(resId));
        return id != 0 ? id : resId;
    }

    public int getColor(int resId) {
        return ResourcesCompat.getColor(mResources, skinResId(resId), null);
    }

    public ColorStateList getColorStateList(int resId) {
        return ResourcesCompat.getColorStateList(mResources, skinResId(resId), null);
    }

    public Drawable getDrawable(int resId) {
        return ResourcesCompat.getDrawable(mResources, skinResId(resId), null);
    }
}
