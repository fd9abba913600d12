// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), not the real one. There is no QQ app: login
// signs nobody in. It answers on the main looper with onCancel, unless a test has set nextLoginResult, which is
// then handed (once) to onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** For tests: the answer of the next login (a JSONObject with openid, access_token...), or null for cancel. */
    public static Object nextLoginResult;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Opens no QQ login screen, unlike the real SDK; always returns 0 and answers only on a later
     * main-looper pass.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final Object result = nextLoginResult;
        nextLoginResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) listener.onComplete(result);
                else listener.onCancel();
            }
        });
        return 0;
    }

    /** The stand-in starts no QQ screen, so no activity result is ever its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
