/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, address and mobile number.
 * onCreate loads the profile from the server, and showUserInfo fills the bound views from the
 * shared userInfo field. Clicks arrive at onClick, which opens a picker, an input dialog or a
 * bottom sheet; each edit then posts one authenticated request. A successful reply updates only
 * the matching row, except for the avatar and the address, which reload the whole profile. An
 * avatar change runs as a chain: compress, upload the file, parse the returned list, save it, then
 * reload the profile, with loadingDialog shown from start to end.
 */
package com.example.ksbk.corn.me.info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.http.HttpClient;
import app.util.Logger;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.javaBean.UserInfo;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.example.ksbk.mybaseproject.Util.CountdownHelper;
import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.LoadingDialog;
import com.gz.gartarex.corn.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends BaseModelActivity {
    ImageView ivIcon;
    RelativeLayout rayHeadImg;
    TextViewLay tvlName;
    TextViewLay tvlSex;
    TextViewLay tvlAddress;
    TextView tvAddress;
    LinearLayout layAddress;
    TextViewLay tvlMobile;

    /**
     * Holds the paths from the image picker; it is cleared on each result, so only the latest
     * selection is kept.
     */
    private List<String> selectedImages;
    /**
     * Last profile parsed by loadUserInfo; it is also passed to the address screen, so it is null
     * until the first load succeeds.
     */
    private UserInfo userInfo;
    /**
     * A new dialog is created for each avatar upload and dismissed at whichever step of the chain
     * ends it.
     */
    private LoadingDialog loadingDialog;


    /**
     * The dialog is already closed when this runs, and there is no fault override, so on failure
     * the mobile row keeps its old text.
     */
    private void savePhone(final String phone, String password, String securityCode) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/phone_save", context);
        request.addStringParams("phone", phone);
        request.addStringParams("password", password);
        request.addStringParams("security_code", securityCode);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                Logger.showToast(context, getString(R.string.personal_modifySuccess));
                tvlMobile.setRightText(phone);
            }
        });
    }

    /**
     * An empty or null list from the upload ends the chain here, and the dialog is dismissed
     * without saving.
     */
    private void saveAvatar(List<String> images) {
        if (images == null || images.size() == 0) {
            loadingDialog.dismiss();
            return;
        }
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/avator_save", context);
        // Every path returned by the upload is sent under the one "avator" key as a string array.
        request.addStringParams("avator", images.toArray(new String[0]));
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultFault(String errNo, String errMsg) {
                super.onResultFault(errNo, errMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResultSuccess(String data) {
                Logger.showToast(context, getString(R.string.personal_modifySuccess));
                // Reloads the profile so the avatar shown comes from the server's value rather
                // than the local preview.
                loadUserInfo();
                loadingDialog.dismiss();
            }
        });
    }

    private void saveNickname(final String nickname) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/nickname_save", context);
        request.addStringParams("nickname", nickname);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                // The row changes only after the server accepts the name, never when the request
                // fails.
                tvlName.setRightText(nickname);
            }
        });
    }

    private void saveSex(final String sex) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/sex_save", context);
        request.addStringParams("sex", sex);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                // Any value other than "1" is shown as the woman label, which matches the "2" that
                // the sex dialog sends.
                tvlSex.setRightText(sex.equals("1") ? getString(R.string.text_man) : getString(R.string.text_woman));
            }
        });
    }


    private void uploadHeadImage(final String path) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading();
        // compress and upload off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compression and the request are built on a worker thread so that large images do
                // not block the UI thread.
                ByteArrayOutputStream data = ImageUtils.compressFile(path);

                // Uses the plain client with a fixed absolute URL instead of the authenticated
                // path helper that the save calls use.
                app.http.RequestBuilder request = HttpClient.getInstance().newRequest();
                request.setUrl("http://app.example/Home/Mobile/thumb_upload");

                request.addFileParams("headimg", data.toByteArray());

                request.postForm(new RequestBuilder.JsonResponseCallback() {
                    @Override
                    public void onResultFault(String errNo, String errMsg) {
                        super.onResultFault(errNo, errMsg);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResultSuccess(String data) {
                        // The server's reply is expected to hold a "headimg" list; that list is
                        // what the second, authenticated save stores.
                        List<String> avators = JsonParser.parseListField(data, "headimg", String.class);
                        saveAvatar(avators);
                    }
                });
            }
        }).start();
    }


    private void showMobileDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_mobile, null);
        final EditText editMobile = view.findViewById(R.id.edit_mobile);
        final EditText editPwd = view.findViewById(R.id.edit_pwd);
        final EditText editCode = view.findViewById(R.id.edit_code);
        final Button btnSendCode = view.findViewById(R.id.btn_sendCode);
        Button btnSubmit = view.findViewById(R.id.btn_submit);

        // Every listener below captures this dialog, so submitting can close it before the request
        // goes out.
        final Dialog dialog = DialogHelper.showBottomSheetTitle(PersonalInfoActivity.this, getString(R.string.personal_modifyMobile), view);

        btnSendCode.setOnClickListener(v -> {
            // Accepts only 11-digit numbers that start with 1 and have an allowed second digit.
            // For example, "13812345678" passes and "12812345678" fails; the same check runs again
            // on submit.
            if (!editMobile.getText().toString().matches("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[06-8])\\d{8}$")) {
                Logger.showToast(context, getString(R.string.personal_mobileMistake));
                return;
            }
            sendVerifyCode(btnSendCode, editMobile.getText().toString());
        });

        btnSubmit.setOnClickListener(v -> {
            String code = editCode.getText().toString();
            String mobile = editMobile.getText().toString();
            String pwd = editPwd.getText().toString();
            if (!mobile.matches("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[06-8])\\d{8}$")) {
                Logger.showToast(context, getString(R.string.personal_mobileMistake));
                return;
            }
            if (CommonUtil.isEmpty(pwd)) {
                Logger.showToast(context, getString(R.string.login_pwdHint));
                return;
            }
            if (CommonUtil.isEmpty(code)) {
                Logger.showToast(context, getString(R.string.mobile_codeHint));
                return;
            }


            // Closing comes before the request, so the user never waits on the sheet; the result
            // appears only in the mobile row.
            dialog.dismiss();
            savePhone(mobile, pwd, code);
        });


    }

    private void loadUserInfo() {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/userinfo_get", context);
        // Sends a constant marker parameter along with the authenticated session.
        request.addStringParams("userInfo", "userInfo");
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                userInfo = JsonParser.parseObject(data, UserInfo.class);
                // If parsing fails, the screen and any earlier userInfo are left unchanged.
                if (userInfo != null) {
                    showUserInfo();
                }
            }
        });
    }


    private void showUserInfo() {

        // A relative avatar path is prefixed with the server base, and any value containing "http"
        // is loaded as given; the placeholder shows until Glide finishes.
        DrawableTypeRequest<String> request = Glide.with(context).load(userInfo.getAvator().contains("http") ? userInfo.getAvator() : "http://app.example" + userInfo.getAvator());
        request.placeholder(R.drawable.avatar);
        request.into(ivIcon);
        tvlName.setRightText(userInfo.getNickname());
        tvlSex.setRightText(getString(userInfo.getSex().equals("1") ? R.string.text_man : R.string.text_woman));
        // An empty province switches to the single empty address row; otherwise the detailed
        // layout is shown.
        if (CommonUtil.isEmpty(userInfo.getProvince())) {
            tvlAddress.setVisibility(View.VISIBLE);
            layAddress.setVisibility(View.GONE);
        } else {
            tvlAddress.setVisibility(View.GONE);
            layAddress.setVisibility(View.VISIBLE);
            // The parts are joined with no separator, so "A", "B", "C", "D" show as "ABCD".
            tvAddress.setText(userInfo.getProvince() + userInfo.getCity() + userInfo.getCounty() + userInfo.getStreet());
        }
        // With no phone stored, the row shows the bind prompt instead of a number.
        tvlMobile.setRightText(CommonUtil.isEmpty(userInfo.getPhone()) ? getString(R.string.personal_bind) : userInfo.getPhone());


    }


    public void sendVerifyCode(Button btn, String mobile) {
        // Unlike the save calls, this request is not authenticated, and it flags the code as a
        // registration code with is_reg "1".
        app.http.RequestBuilder request = RequestBuilder.createRequest("mobile/verifyCode");
        request.addStringParams("phone", mobile);
        request.addStringParams("is_reg", "1");
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                // The countdown on the button starts only after the server confirms that the code
                // was sent.
                CountdownHelper.start(context, btn);
                Logger.showToast(context, R.string.verify_send);
            }
        });
    }


    // 17: head image picked, 18: address modified
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (selectedImages == null) {
                selectedImages = new ArrayList<>();
            }
            selectedImages.clear();
            // The picker returns its paths under "select_result"; the request code 17 matches the
            // one passed to openImageSelector in onClick.
            selectedImages.addAll(data.getStringArrayListExtra("select_result"));

            if (selectedImages.size() > 0) {
                // Shows the picked file at once as a local preview, before the upload and reload
                // replace it.
                Glide.with(context).load(selectedImages.get(0)).into(ivIcon);
                uploadHeadImage(selectedImages.get(0));
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            // The address screen saves on its own, so a refetch is enough to show the new address.
            loadUserInfo();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must come before loadUserInfo, because its callback writes into the bound views.
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.text_personalInfo, true);
        loadUserInfo();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ray_headImg:
                // Opens the selector with request code 17, which onActivityResult handles.
                ImageUtils.openImageSelector(PersonalInfoActivity.this, 1, 17, true);
                break;
            case R.id.tvl_name:
                DialogHelper.showInputDialog(context, getString(R.string.text_modifyName), InputType.TYPE_CLASS_TEXT, 8, nickname -> {
                    // An empty name is dropped without a request, so the nickname can never be
                    // cleared this way.
                    if (nickname.length() == 0) return;
                    saveNickname(nickname);
                });
                break;
            case R.id.tvl_sex:
                View sexView = LayoutInflater.from(this).inflate(R.layout.dialog_sex_select, null);
                RadioGroup rgSex = sexView.findViewById(R.id.rg_sex);
                Dialog dialog = DialogHelper.showBottomSheetView(PersonalInfoActivity.this, sexView, getString(R.string.text_selectSex));
                // A change of choice saves right away and closes the sheet; a check that matches
                // neither button still closes it.
                rgSex.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    switch (checkedId) {
                        case R.id.rb_man:
                            saveSex("1");
                            break;
                        case R.id.rb_woman:
                            saveSex("2");
                            break;
                    }
                    dialog.dismiss();
                });
                break;
            case R.id.tvl_address:
            case R.id.lay_address:
                // Request code 18 sends a refetch through onActivityResult once the address screen
                // returns RESULT_OK.
                startActivityForResult(new Intent(context, ModifyAddressActivity.class).putExtra("userInfo", userInfo), 18);
                break;
            case R.id.tvl_mobile:
                showMobileDialog();
                break;
        }
    }

}
