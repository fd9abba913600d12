/*
 * Static helpers shared by the app: opening a one-key share panel for an article, underlining a
 * TextView, checking whether a skin is applied, reading the saved login flag, and testing a string
 * for null or emptiness. The class holds no state. DateUtil uses isEmpty as its guard before it
 * parses timestamps.
 */
package com.example.ksbk.corn.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.widget.TextView;

import app.util.PrefsHelper;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gz.gartarex.corn.R;

import skin.support.SkinCompatManager;

public class CommonUtil {
    //使用ShareSDK一键分享内容
    public static void shareContent(Context activity, String content, String articleId) {
        //分享链接
        String shareWebPage = "http://app.example/share/share/index/id/" + articleId;

        // The SDK is initialised before the OnekeyShare is built and shown, so the panel opens on
        // a ready SDK.
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(content);
// titleUrl是标题的网络链接
        oks.setTitleUrl(shareWebPage);
// text是分享文本
        oks.setText(content);
// imageUrl是图片的网络路径,写死的路径
        oks.setImageUrl("http://app.example/uploads/adPic/2017-05-11/5914252c93f9b.png");
        oks.setUrl(shareWebPage);
        oks.setComment("");
        // The site name is read from the app_name string resource, so the Context passed in must
        // be able to resolve resources.
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl(shareWebPage);
// 启动分享GUI
        oks.show(activity);

    }

    //添加下划线
    public static void underlineText(TextView textView) {
        // setFlags replaces every existing paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on just below.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    //是否已设置皮肤
    public static boolean hasSkinName() {
        Log.i("Log", "skinName=" + SkinCompatManager.getInstance().getCurSkinName());
        // An empty current skin name counts as no skin, so only a non-empty name returns true.
        if (SkinCompatManager.getInstance().getCurSkinName().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    //登录状态
    public static boolean isLoggedIn(Context context) {
        // Returns the boolean that PrefsHelper holds under "isLogin"; nothing in this class writes
        // it.
        return PrefsHelper.getInstance(context).getBoolean("isLogin");
    }

    /**
     * Both null and "" count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
