// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), not the real one: show() shares
// nothing; it only records the share in lastShare (keys "title", "titleUrl", "text", "imageUrl",
// "url", "comment", "site", "siteUrl") for a test to read.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    /** The params of the last share shown, or null. */
    public static HashMap<String, Object> lastShare;
    private final HashMap<String, Object> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * Shows no share menu, unlike the real OnekeyShare; lastShare gets a copy of params, so later
     * setter calls leave that record unchanged.
     */
    public void show(Context context) {
        lastShare = new HashMap<>(params);
    }
}
