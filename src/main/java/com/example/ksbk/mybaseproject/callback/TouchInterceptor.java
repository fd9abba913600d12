package com.example.ksbk.mybaseproject.callback;

import android.view.MotionEvent;

/**
 * 触摸事件的调用
 */
public interface TouchInterceptor {

    /**
     * 分发触摸事件
     * @param ev 触摸事件
     * @return 是否处理
     */
    boolean dispatchTouchEvent(MotionEvent ev);
}
