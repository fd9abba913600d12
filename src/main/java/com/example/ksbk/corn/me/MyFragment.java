/*
 * Builds the personal-center screen: a profile header, three counters and a column of settings
 * rows. Each onResume checks login state: when logged in, loadUserInfo posts to user/center and
 * showUserInfo fills the views from the parsed UserInfo; otherwise the views go back to
 * placeholders. Every tap reaches onClick through MyFragment_ViewBinding. The first switch sends
 * logged-out users to LoginActivity for the protected ids, and the second starts the matching
 * screen. The userInfo field is shared between the network callback and onClick and stays null
 * until the first successful response. The theme row swaps the skin and hides the redraw behind a
 * fading snapshot of the window.
 */
package com.example.ksbk.corn.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import app.common.CryptoConfig;
import app.util.Logger;
import app.util.PrefsHelper;

import com.example.ksbk.corn.javaBean.UserInfo;
import com.example.ksbk.corn.me.info.PersonalInfoActivity;
import com.example.ksbk.corn.me.sign.SignActivity;
import com.example.ksbk.corn.me.wallet.MyWalletActivity;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

import skin.support.SkinCompatManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are assigned by MyFragment_ViewBinding during ButterKnife.bind and set back to null
 * by unbind, so they can only be used between onCreateView and onDestroyView.
 */
public class MyFragment extends Fragment {

    ShapeImageView sivIcon;
    TextView tvName;
    TextView tvRecharge;
    TextView tvBuyNum;
    LinearLayout layBuyRecord;
    TextView tvReadNum;
    LinearLayout layReadHistory;
    TextView tvIntegrationNum;
    LinearLayout layMyIntegration;
    TextViewLay tvlWallet;
    TextViewLay tvlVip;
    TextViewLay tvlMode;
    TextViewLay tvlCollection;
    TextViewLay tvlSet;
    TextViewLay tvlAbout;
    TextViewLay tvlContact;
    Button btnSubmit;
    ImageView ivVip;

    /**
     * Last parsed user/center response. It is null before the first success, and the onClick cases
     * that read it break out while it is null.
     */
    UserInfo userInfo;
    TextView tvLogin;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView. It must be unbound exactly once,
     * because a second unbind throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        // Binding has to come before setModeIcon, which reads tvlMode, a field that is null until
        // the binder assigns it.
        unbinder = ButterKnife.bind(this, view);
        setModeIcon();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets only when the fragment becomes visible while logged out. Unlike onResume, it
        // leaves tvLogin, tvlVip and ivVip unchanged.
        if (!hidden && !CommonUtil.isLoggedIn(getContext())) {
            sivIcon.setImageResource(R.drawable.avatar);
            tvName.setText("");
            tvlWallet.setRightText("");
            tvBuyNum.setText(getString(R.string.personal_null));
            tvReadNum.setText(getString(R.string.personal_null));
            tvIntegrationNum.setText(getString(R.string.personal_null));

            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from screens started here, such as login, profile or
        // wallet, so the data is fetched again and reflects any change made there.
        if (CommonUtil.isLoggedIn(getContext())) {
            btnSubmit.setVisibility(View.VISIBLE);
            tvLogin.setText(getString(R.string.sign_in));
            loadUserInfo();
        } else {
            tvLogin.setText(getString(R.string.login));
            sivIcon.setImageResource(R.drawable.avatar);
            tvName.setText("");
            tvlWallet.setRightText("");
            tvBuyNum.setText(getString(R.string.personal_null));
            tvReadNum.setText(getString(R.string.personal_null));
            tvIntegrationNum.setText(getString(R.string.personal_null));

            btnSubmit.setVisibility(View.GONE);

            // The VIP row and badge are cleared here because showUserInfo only writes them when
            // is_vip is 1 and never hides them.
            tvlVip.setRightText("");
            ivVip.setVisibility(View.GONE);
        }
    }

    private void loadUserInfo() {
        // Authenticated POST to user/center. The response body is parsed directly into a UserInfo
        // in the callback.
        final app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/center", getContext());
        request.addStringParams("info", "info");

        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {
                userInfo = JsonParser.parseObject(data, UserInfo.class);
                // The response can arrive after onDestroyView, when the bound views are null.
                // Checking getView keeps showUserInfo from touching them then.
                if (userInfo != null && getView() != null) {
                    showUserInfo();
                }
            }
        });
    }

    /**
     * The row always names the mode a tap switches to. It offers night mode when getCurSkinName() is
     * empty and sun mode otherwise. This must stay in step with the tvl_mode case in onClick.
     */
    private void setModeIcon() {
        // An empty skin name means no skin is loaded and the default day theme is active.
        if (SkinCompatManager.getInstance().getCurSkinName().equals("")) {
            tvlMode.setLeftText(getString(R.string.text_nightMode));
            tvlMode.setLeftImg(R.drawable.oval);
        } else {
            tvlMode.setLeftText(getString(R.string.text_sunMode));
            tvlMode.setLeftImg(R.drawable.sun_icon);
        }
    }

    private void showUserInfo() {
        // An avatar value containing "http" is used as-is; otherwise it is treated as a server
        // path and appended to the fixed host. For example, "/img/a.png" becomes the host followed
        // by "/img/a.png". The placeholder shows while Glide loads.
        DrawableTypeRequest<String> request = Glide.with(getContext()).load(userInfo.getAvator().contains("http") ? userInfo.getAvator() : "http://api.example" + userInfo.getAvator());
        request.placeholder(R.drawable.avatar);
        request.into(sivIcon);
        tvName.setText(userInfo.getNickname());
        // Only is_vip equal to 1 shows the badge and the expiry date. Any other value leaves both
        // as they already were.
        if (userInfo.getIs_vip() == 1) {
            ivVip.setVisibility(View.VISIBLE);
            // vip_time is passed to DateUtil.formatTimestamp with the pattern yyyy.MM.dd, after a
            // fixed label.
            tvlVip.setRightText("到期日期:" + DateUtil.formatTimestamp(userInfo.getVip_time(), "yyyy.MM.dd"));
        }
        tvBuyNum.setText(String.valueOf(userInfo.getBuy_record()));
        tvReadNum.setText(String.valueOf(userInfo.getRead_record()));
        tvIntegrationNum.setText(String.valueOf(userInfo.getCredit()));
        // The balance arrives as a string and is converted to Double so the format pattern
        // receives a number.
        tvlWallet.setRightText(String.format(getString(R.string.personal_money), Double.valueOf(userInfo.getBalance())));
    }

    /**
     * Works in two passes. The first switch only checks login and redirects. tvl_mode, tvl_about,
     * tvl_yinsi, tvl_contact and btn_submit are not listed there, so they run without a login
     * check.
     */
    public void onClick(View view) {
        // these entries need a logged-in user
        switch (view.getId()) {
            case R.id.siv_icon:
            case R.id.tv_recharge:
            case R.id.lay_buyRecord:
            case R.id.lay_readHistory:
            case R.id.lay_myIntegration:
            case R.id.tvl_wallet:
            case R.id.tvl_vip:
            case R.id.tv_login:
            case R.id.tvl_collection:
            case R.id.tvl_set:
                if (!CommonUtil.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                break;
        }

        switch (view.getId()) {
            case R.id.siv_icon:
                startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                break;
            case R.id.tv_recharge:
                // userInfo is null until loadUserInfo succeeds, so a tap before then does nothing.
                if (userInfo == null) break;
                startActivity(new Intent(getContext(), MyWalletActivity.class)
                        .putExtra("balance", userInfo.getBalance()));
                break;
            case R.id.lay_buyRecord:
                startActivity(new Intent(getContext(), BuyRecordActivity.class));
                break;
            case R.id.lay_readHistory:
                startActivity(new Intent(getContext(), ReadRecordActivity.class));
                break;
            case R.id.lay_myIntegration:
                if (userInfo == null) break;
                startActivity(new Intent(getContext(), SignActivity.class)
                        .putExtra("integration", Integer.parseInt(userInfo.getCredit())));
                break;
            case R.id.tvl_wallet:
                if (userInfo == null) break;
                startActivity(new Intent(getContext(), MyWalletActivity.class)
                        .putExtra("balance", userInfo.getBalance()));
                break;
            case R.id.tvl_vip:
                startActivity(new Intent(getContext(), VipActivity.class));
                break;
            case R.id.tvl_mode:
                // Both branches end with the same label and icon that setModeIcon would choose for
                // the new state. They also set CryptoConfig.titleColor to the text color matching
                // that state.
                if (SkinCompatManager.getInstance().getCurSkinName().equals("")) {
                    SkinCompatManager.getInstance().loadSkin("night.skin", null);
                    CryptoConfig.titleColor = getResources().getColor(R.color.white);
                    tvlMode.setLeftText(getString(R.string.text_sunMode));
                    tvlMode.setLeftImg(R.drawable.sun_icon);
                } else {
                    CryptoConfig.titleColor = getResources().getColor(R.color.black_text);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    tvlMode.setLeftText(getString(R.string.text_nightMode));
                    tvlMode.setLeftImg(R.drawable.oval);
                }
                fadeScreenshot();
                break;
            case R.id.tvl_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            // The gate has already redirected logged-out users, so this path only runs while
            // logged in, when the label reads sign_in.
            case R.id.tv_login:
                signIn();
                break;
            case R.id.tvl_set:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
            case R.id.tvl_about:
                WebActivity.showWebPage(getContext(), "http://api.example/Home/Article/index/id/4");
                break;
            case R.id.tvl_yinsi:
                WebActivity.showWebPage(getContext(), "http://api.example/Home/Article/index/id/6");
                break;
            case R.id.tvl_contact:
                WebActivity.showWebPage(getContext(), "http://api.example/Home/Article/index/id/5");
                break;
            case R.id.btn_submit:
                // Clearing removes every preference, including the login state, and the flag is
                // written back afterwards so that it survives. Swapping the two lines would wipe
                // the flag as well.
                PrefsHelper.getInstance(getContext()).clear();
                PrefsHelper.getInstance(getContext()).put("DIRECT_IS_SHOWNED", true);
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    // covers the window with a snapshot of itself and fades it out after a theme switch
    private void fadeScreenshot() {
        // The snapshot view is added as the last child of the decor view, so it draws over the
        // whole window. Its alpha then goes from 1 to 0 over 300 ms. If the decor is not a
        // ViewGroup or capture fails, the skin changes without the fade.
        final View decorView = getActivity().getWindow().getDecorView();
        Bitmap bitmap = captureView(decorView);
        if (decorView instanceof ViewGroup && bitmap != null) {
            final ViewGroup viewGroup = (ViewGroup) decorView;
            final View view = new View(getContext());
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(view, params);
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removing the overlay at the end keeps repeated toggles from stacking
                    // snapshot views on the window.
                    viewGroup.removeView(view);
                }
            });
            anim.start();
        }
    }

    /**
     * Returns a bitmap of the view's drawing cache, or null when the cache could not be built.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            // createBitmap runs before the cache is disabled, because disabling it releases the
            // cached bitmap.
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * POSTs to user/sign and shows the server's msg. It then calls loadUserInfo so the displayed
     * counts match the server after signing. If the response is not valid JSON, both the message
     * and the reload are skipped.
     */
    private void signIn() {
        final app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("user/sign", getContext());
        request.addStringParams("sign", "sign");

        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    Logger.show(getContext(), object.optString("msg"));
                    loadUserInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
