/*
 * Daily sign-in screen. onCreate starts an asynchronous load of the user's sign-in record, then
 * installs a calendar selection rule that marks the days found in that record. Until the load
 * finishes, signIn is null and no day is marked. Tapping submit posts a sign-in; on success the
 * screen shows the server message, adds today's date to the loaded list, redraws the calendar and
 * disables the button.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.LoadingDialog;
import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Setting.SignIn;
import com.example.ksbk.mybaseproject.UI.CalendarView.CalendarSelectionListener;
import com.example.ksbk.mybaseproject.UI.CalendarView.CalendarView;
import com.example.ksbk.mybaseproject.UI.CalendarView.WeekView;
import com.example.ksbk.mybaseproject.Util.DateUtil;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends BasicActivity {

    TextView headHint;
    TextView dataTime;
    WeekView weekview;
    CalendarView calendar;
    Button submit;

    /**
     * Only isSelected has logic; onSelected and onUnselected have empty bodies, so those callbacks
     * have no effect here.
     */
    private void initCalendar() {
        calendar.setSelectedManager(new CalendarSelectionListener() {
            @Override
            public void onSelected(int year, int month, int day) {
            }

            // a day counts as selected when it is in the sign-in list
            @Override
            public boolean isSelected(int year, int month, int day) {
                if (signIn != null) {
                    // Days are compared as yyyy-MM-dd text, the same pattern used when today's
                    // date is added after signing in, so dates from both sources match.
                    String dateStr = DateUtil.formatDate(year, month, day, "yyyy-MM-dd");
                    if (signIn.getSignList().contains(dateStr)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onUnselected(int year, int month, int day) {
            }
        });
    }

    /**
     * Null until loadSignDetail succeeds; the calendar rule and the sign-in callback both read it
     * and check for null first.
     */
    SignIn signIn;

    private void loadSignDetail() {
        LoadingDialog.showMessage("");
        RequestBuilder.createAuthenticatedRequest("user/sign_detail", context)
                .postJson(new RequestBuilder.JsonResponseCallback() {
                    @Override
                    public void onResultSuccess(String response) {
                        LoadingDialog.dismiss();
                        signIn = JsonParser.parseObject(response, SignIn.class);
                        signIn.init();
                        // postInvalidate asks for a redraw, so the selection rule is checked again
                        // against the loaded list; it may be called from any thread.
                        calendar.postInvalidate();
                    }
                });
    }

    public void onClick() {
        LoadingDialog.showMessage("");
        RequestBuilder.createAuthenticatedRequest("user/signIn", context)
                .postJson(new RequestBuilder.JsonResponseCallback() {

                    @Override
                    public void onResultFault(String code, String errorMessage) {
                        super.onResultFault(code, errorMessage);
                        // Fault code "108" disables the button; any other fault code leaves it
                        // enabled for another attempt.
                        if (code.equals("108")) submit.setEnabled(false);
                    }

                    @Override
                    public void onRawResponse(String response) {
                        // The loading dialog is closed here, not in the success or fault branch.
                        super.onRawResponse(response);
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onResultSuccess(String response) {
                        try {
                            JSONObject jso = new JSONObject(response);
                            // getString throws JSONException if "msg" is missing, which skips the
                            // list update, the redraw and disabling the button; the error is only
                            // logged.
                            String headString = jso.getString("msg");
                            headHint.setText(headString);
                            headHint.setVisibility(View.VISIBLE);
                            if (signIn != null) {
                                // Today's date, formatted with app.util.DateUtil rather than the
                                // project's DateUtil, is added locally so the calendar shows the
                                // new sign-in without a reload. If the detail load has not
                                // finished, this step is skipped.
                                signIn.getSignList().add(app.util.DateUtil.formatTime(app.util.DateUtil.currentTimeSeconds(), "yyyy-MM-dd"));
                            }
                            calendar.postInvalidate();
                            submit.setEnabled(false);
                        } catch (JSONException e) {
                            Logger.logError(e);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.sign_in, true);
        // The request is asynchronous, so initCalendar runs before signIn is set; the null check
        // in isSelected covers that gap.
        loadSignDetail();
        initCalendar();
    }
}
