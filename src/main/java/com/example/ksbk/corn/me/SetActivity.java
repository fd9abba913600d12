/*
 * Settings screen that shows the stored text-size choice and routes taps on its rows to a size
 * dialog, password reset, feedback or a version check. SetActivity_ViewBinding fills the two row
 * fields and sends clicks on all four rows to onClick. refreshTextSizeText reads the "text_size"
 * preference once in onCreate and again each time the size dialog closes, so the label tracks
 * whatever the dialog saved.
 */
package com.example.ksbk.corn.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;

import app.util.PrefsHelper;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.ui.TextSizeChoosedView;
import com.example.ksbk.mybaseproject.AccountOperate.ResetPassWdActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.FeedBackActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.FeedbackSender;
import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

public class SetActivity extends BaseModelActivity {

    /**
     * Set by SetActivity_ViewBinding during ButterKnife.bind; null before onCreate reaches that
     * call.
     */
    TextViewLay tvlTextSize;
    TextViewLay tvlUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must run before refreshTextSizeText, which writes into tvlTextSize.
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.set, true);
        refreshTextSizeText();
    }

    public void onClick(View view) {
        // Stays null for the rows handled in place (text size and update), so only the password
        // and feedback rows reach startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tvl_textSize:
                final TextSizeChoosedView textSizeChoosed = new TextSizeChoosedView(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(textSizeChoosed);
                final AlertDialog dialog = builder.create();
                // The dialog view's cancel label closes the dialog by hand.
                textSizeChoosed.cancelTv.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                // Added after show but still fires on the later dismissal, whether from the cancel
                // label or any other close, so the row label re-reads the preference on every
                // path.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshTextSizeText();
                    }
                });
                break;

            case R.id.tvl_modifyPwd:
                intent = new Intent(context, ResetPassWdActivity.class);
                break;

            case R.id.tvl_advice:
                intent = new Intent(context, FeedBackActivity.class);
                break;

            case R.id.tvl_update:
                FeedbackSender update = new FeedbackSender(context);
                update.checkVersion();
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * With nothing stored the default text_center shows the "center" label; a stored id matching
     * none of the three cases leaves the label as it was.
     */
    private void refreshTextSizeText() {
        // The stored value is the view id of the chosen text size option
        int textSize = PrefsHelper.getInstance(context).getPrefs().getInt("text_size", R.id.text_center);
        switch (textSize) {
            case R.id.text_big:
                tvlTextSize.setRightText(getString(R.string.big));
                break;
            case R.id.text_center:
                tvlTextSize.setRightText(getString(R.string.center));
                break;
            case R.id.text_small:
                tvlTextSize.setRightText(getString(R.string.small));
                break;
        }
    }
}
