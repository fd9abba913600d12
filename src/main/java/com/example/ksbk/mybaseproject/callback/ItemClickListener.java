/*
 * Callback for a clicked list row, giving its view, position and data.
 */
package com.example.ksbk.mybaseproject.callback;

import android.view.View;

/**
 * 列表项点击的回调
 */
public interface ItemClickListener<T> {

    void onItemClick(View view, int position, T data);
}
