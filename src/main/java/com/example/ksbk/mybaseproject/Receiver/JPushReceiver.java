/*
 * Handles JPush broadcasts. Registration, custom-message and notification-received broadcasts are
 * only logged, while a tapped notification's extra JSON decides which screen opens. For a tap,
 * msg_type 3 opens WebActivity with content as the URL, and msg_type 5 opens ArticleDetailActivity
 * with content as the article id and is_bigpage as its type; any other type opens nothing. When
 * ActivityStack reports a top activity the target is started alone; otherwise MainActivity is
 * started beneath it, so backing out of the target lands on the main screen.
 */
package com.example.ksbk.mybaseproject.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.ActivityStack;
import app.util.Logger;

import cn.jpush.android.api.JPushInterface;

import com.example.ksbk.corn.MainActivity;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受推送通知
 */
public class JPushReceiver extends BroadcastReceiver {
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the registration branch and the unhandled branch reach the shared log call at the
        // end with this value. The other branches log and return on their own.
        String message;
        if (null == nm) {
            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            message = "JPush用户注册成功";

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            message = "接受到推送下来的自定义消息";
            Logger.print(message);
            logExtras(context,bundle);
            return;

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            message = "接受到推送下来的通知";
            Logger.print(message);
            logExtras(context,bundle);
            return;

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.print("用户点击打开了通知");
            // The custom JSON attached to the push is the only routing input, so a tap without it
            // does nothing.
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (CommonUtil.isEmpty(json)){return;}
            try {
                JSONObject object = new JSONObject(json);
                // optInt yields 0 for a missing or non-numeric key, so such a payload matches no
                // case and nothing opens.
                int type = object.optInt("msg_type");
                String content = object.optString("content");
                int isbigpage = object.optInt("is_bigpage");
                switch (type){
                    case 1:  //不处理
                        break;
                    case 3:   //URL,打开跳转
                        // A screen is already open, so only the target is started. NEW_TASK is
                        // needed because a receiver's context is not an activity.
                        if (ActivityStack.getInstance().getTopActivity()!=null){
                            Intent targetIntent = new Intent(context,WebActivity.class);
                            targetIntent.putExtra("url",content);
                            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivities(new Intent[]{targetIntent});
                        }else{
                            // MainActivity comes first in the array so it sits beneath the web
                            // page. The flags go on this first intent, which is the one the new
                            // task starts from.
                            Intent mainIntent = new Intent(context,MainActivity.class);
                            Intent targetIntent = new Intent(context,WebActivity.class);
                            targetIntent.putExtra("url",content);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivities(new Intent[]{mainIntent,targetIntent});
                        }
                        break;
                    case 5:  //文章详情
                        if (ActivityStack.getInstance().getTopActivity()!=null){
                            Intent targetIntent = new Intent(context,ArticleDetailActivity.class);
                            targetIntent.putExtra("articleId",content);
                            // The is_bigpage value is forwarded unchanged as the detail screen's
                            // type.
                            targetIntent.putExtra("type",isbigpage);
                            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivities(new Intent[]{targetIntent});
                        }else{
                            Intent mainIntent = new Intent(context,MainActivity.class);
                            Intent targetIntent = new Intent(context,ArticleDetailActivity.class);
                            targetIntent.putExtra("articleId",content);
                            targetIntent.putExtra("type",isbigpage);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivities(new Intent[]{mainIntent,targetIntent});
                        }
                        break;
                }

            } catch (JSONException e) {
                // Malformed JSON is only printed, and the tap then opens nothing.
                e.printStackTrace();
            }
            return;

        } else {
            // Any other JPush action is logged together with its action string.
            message = "极光Unhandled intent - " + intent.getAction();
        }
        Logger.print(message);
    }

    private void logExtras(Context context,Bundle bundle){
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }
}
