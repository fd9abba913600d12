/*
 * Builds the app's dialogs. showBottomSheetView and showBottomSheetTitle put a caller-supplied
 * view inside a shared layout that has a title and a cancel button. Only showBottomSheetView also
 * stretches the layout to screen width and pins it to the bottom. showPayTypeDialog fills a
 * one-row grid of pay types inside that bottom sheet, and showInputDialog builds a titled
 * text-input alert. Both of these report the user's choice through StringCallback.
 */
package com.example.ksbk.corn.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ksbk.corn.adapter.PayTypeAdapter;
import com.example.ksbk.corn.javaBean.PayType;
import com.example.ksbk.mybaseproject.UI.CustomDialog;
import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.gz.gartarex.corn.R;

import java.util.List;

public class DialogHelper {

    /**
     * 显示底部抽出菜单栏,类似iOS样式
     */
    public static Dialog showBottomSheetView(Activity activity, View view, String title) {

        // The dialog is final so the cancel lambda can capture it and dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View baseView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_base_view, null);

        TextView tv_title = baseView.findViewById(R.id.tv_title);
        TextView tv_cancel = baseView.findViewById(R.id.tv_cancel);
        LinearLayout bottomView = baseView.findViewById(R.id.bottomView);
        tv_title.setText(title);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        // The supplied view is added to the container as it is. If it already has a parent,
        // addView throws IllegalStateException.
        bottomView.addView(view);


        // 将布局设置给Dialog
        dialog.setContentView(baseView);
        /*获取对话框所在的窗体*/
        Window dialogWindow = dialog.getWindow();
        /*获取布局参数*/
        ViewGroup.LayoutParams params = baseView.getLayoutParams();
        /*宽度设置成全屏*/
        params.width = ScreenUtil.getDisplayMetrics(activity).widthPixels;
        // Only the width is changed here. The params object exists because setContentView attached
        // baseView; a view inflated with a null parent has no params before that. Writing the
        // params back makes the full-screen width take effect.
        baseView.setLayoutParams(params);
        /*显示在底部*/
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 显示对话框
        dialog.show();
        // The dialog is returned already showing so callers can dismiss it later, as
        // showPayTypeDialog does after a pick.
        return dialog;

    }

    /**
     * Uses the same title-and-cancel frame as showBottomSheetView, but with a different style, the
     * title as the second argument, and no width or gravity changes. The window therefore keeps
     * the style's default size and position.
     */
    public static Dialog showBottomSheetTitle(Activity activity, String dialogName, View view) {

        final Dialog dialog = new Dialog(activity, R.style.CustomDialogStyle);
        View baseView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_base_view, null);

        TextView tv_title = baseView.findViewById(R.id.tv_title);
        TextView tv_cancel = baseView.findViewById(R.id.tv_cancel);
        LinearLayout bottomView = baseView.findViewById(R.id.bottomView);
        tv_title.setText(dialogName);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        bottomView.addView(view);


        // 将布局设置给Dialog
        dialog.setContentView(baseView);

        // 显示对话框
        dialog.show();
        return dialog;

    }

    /*显示支付方式选择框*/
    public static void showPayTypeDialog(Activity activity, List<PayType> payTypeList, StringCallback callback) {
        View baseView = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_type, null);
        GridView gridView = baseView.findViewById(R.id.gridView);
        // One column per pay type keeps every option on a single row. An empty list sets zero
        // columns.
        gridView.setNumColumns(payTypeList.size());
        gridView.setAdapter(new PayTypeAdapter(payTypeList, activity));

        // The sheet is shown before the item listener is attached, so the listener can capture the
        // returned dialog and close it.
        Dialog dialog = showBottomSheetView(activity, baseView, "选择支付方式");

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            //回调
            callback.onResult(payTypeList.get(position).getPay_id());
            // The dismissal comes after the callback, so the callback runs while the sheet is
            // still on screen.
            dialog.dismiss();
        });
    }

    /**
     * @param dialogName 对话框名称
     * @param inputType  输入的格式
     * @param maxLength  输入框限制长度
     * @param callback   回调接口
     */
    public static void showInputDialog(Context context, String dialogName, int inputType, int maxLength, StringCallback callback) {
        CustomDialog.AlertBuilder alertBuilder = new CustomDialog.AlertBuilder(context);
        alertBuilder.setTitleColor(R.color.app_blue);
        // Falls back to the title "提示" when no dialog name is given.
        alertBuilder.setTitle(CommonUtil.isEmpty(dialogName) ? "提示" : dialogName);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        EditText editText = view.findViewById(R.id.edit_input);
        // The LengthFilter caps typed input at maxLength characters and replaces any filters set
        // in the layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(inputType);

        alertBuilder.setView(view);

        // Confirm passes the trimmed text, which can itself be empty. A caller therefore cannot
        // tell an empty confirm from a cancel by the value alone.
        alertBuilder.setPositiveButton("确认", (dialog, which) -> {
            //回调
            callback.onResult(editText.getText().toString().trim());
        });
        alertBuilder.setNegativeButton("取消", (dialog, which) -> {
            // Cancel reports an empty string, not null.
            callback.onResult("");
            dialog.dismiss();
        });

        alertBuilder.create().show();
    }

    /**
     * A single-method callback that carries either the chosen pay id or the entered text.
     */
    public interface StringCallback {
        void onResult(String result);
    }
}
