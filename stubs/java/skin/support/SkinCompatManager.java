// Stand-in for the skin-support library (skin.support), not the real one. Skins ship inside the app:
// while skin "night.skin" (or "night") is loaded, a resource named <name>_night overrides <name> in
// the lookups made through SkinCompatResources. The chosen skin is kept in SharedPreferences.
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;

public class SkinCompatManager extends SkinObservable {
    private static volatile SkinCompatManager sInstance;
    private final Context mAppContext;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
        SkinCompatResources.init(mAppContext);
    }

    /** Called once by the application before any activity. */
    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mAppContext.getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }

    /** "" while the default skin is on. */
    public String getCurSkinName() {
        return prefs().getString("skin-name", "");
    }

    /** Loads the skin remembered from an earlier run, if any. */
    public void loadSkin() {
        String skinName = getCurSkinName();
        if (!skinName.isEmpty()) {
            loadSkin(skinName, null);
        }
    }

    /** Loads at once (the real library loads in the background); "" restores the default skin. */
    public void loadSkin(String skinName, SkinLoaderListener listener) {
        // onFailed is never called here: any name, even one with no matching resources, is saved
        // and counted a success, unlike the real library, which reports a skin it cannot load to
        // onFailed.
        if (listener != null) {
            listener.onStart();
        }
        SkinCompatResources.getInstance().setupSkin(skinName);
        prefs().edit().putString("skin-name", skinName).apply();
        notifyUpdateSkin();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null);
    }
}
