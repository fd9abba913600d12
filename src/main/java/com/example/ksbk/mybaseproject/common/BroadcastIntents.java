package com.example.ksbk.mybaseproject.common;

import android.content.Intent;
import android.os.Bundle;

/**
 *@说明: 发送的广播意图
 **/
public class BroadcastIntents {
    /**
     * 创建用来发送登录或退出登录的通知的Intent
     *
     *
     * @param act  登录动作
     * @param data  附带的信息
     * @return 来发送登录或退出登录的通知的Intent
     */
    public static Intent createLoginIntent(String act, Bundle data) {
        // Receivers must register for this exact action string.
        Intent intent = new Intent("com.gz.gartarex.corn_logining_broadcast");
        // 标明当前的登录动作
        intent.putExtra("com.gz.gartarex.corn_key_act", act);
        // The info key is shared with the pay intent, but here it carries a Bundle, which may be
        // null. Read it as a Bundle.
        intent.putExtra("com.gz.gartarex.corn_key_info", data);
        return intent;
    }

    /**
     * 创建用来发送支付完成的通知的Intent
     *
     * @param result 支付结果
     * @param info  附带的信息
     * @return 用来发送支付完成的通知的Intent
     */
    public static Intent createPayIntent(boolean result, String  info) {
        Intent intent = new Intent("com.gz.gartarex.corn_pay_broadcast");
        // 支付结果
        intent.putExtra("com.gz.gartarex.corn_key_result", result);
        // Same info key as the login intent, but here it holds a String.
        intent.putExtra("com.gz.gartarex.corn_key_info", info);
        return intent;
    }
}
