// Stand-in for ShareSDK (cn.sharesdk.framework), not the real one: it connects to nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Does nothing here; the real ShareSDK initializes its platforms.
     */
    public static void initSDK(Context context) {
    }
}
