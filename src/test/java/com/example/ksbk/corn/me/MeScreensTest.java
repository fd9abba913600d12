/*
 * Drives each me-section screen under Robolectric against the stub server as seed user 3, checking
 * both what the screens show and which requests they send. Screens are opened straight from the
 * Intents the me tab would send. Results between screens are passed by hand: the
 * started-for-result Intent is taken from the shadow, the child screen is built from it, and its
 * result code and Intent are fed back with receiveResult. Dialogs are reached through the latest
 * shown dialog, and what the screens save is read back from the stub store through `me` or from
 * the recorded calls.
 */
package com.example.ksbk.corn.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.util.PrefsHelper;

import com.example.ksbk.corn.me.info.ModifyAddressActivity;
import com.example.ksbk.corn.me.info.PersonalInfoActivity;
import com.example.ksbk.corn.me.sign.SignActivity;
import com.example.ksbk.corn.me.wallet.MyWalletActivity;
import com.example.ksbk.corn.me.wallet.RechargeRecordActivity;
import com.example.ksbk.mybaseproject.AccountOperate.ResetPassWdActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.FeedBackActivity;
import com.gz.gartarex.corn.R;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.ArticleActs;
import stubserver.Json;
import stubserver.Store;
import testsupport.Server;
import testsupport.Wait;

/** The me screens, opened by the Intents the me tab sends, for seed user 3 (who has the me records). */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    /**
     * Holds the JPEG written for the avatar upload; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Stub server rule built with "3", the seed user whose stored record setUp keeps in `me`.
     */
    @Rule
    public final Server server = new Server("3");
    Store.User me;

    @Before
    public void setUp() {
        // Kept so assertions can read what the screens saved, such as nickname, sex or the new
        // phone, straight from the store rather than from the UI.
        me = server.store.users.get("3");
    }

    @After
    public void tearDown() {
        // The avatar test puts its file path in this static list for the selector to hand back;
        // clearing it keeps that path out of later tests in the same JVM.
        MultiImageSelectorActivity.picked.clear();
    }

    /**
     * Returns the latest dialog only once it exists and is showing, so a test never acts on a
     * dialog that is still being built or already gone.
     */
    static Dialog dialog() {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The right-hand text of a TextViewLay row of the screen. */
    static String right(Activity screen, int row) {
        // The row id must exist on this screen; text then looks up tv_right_text inside that row.
        return text(screen.findViewById(row), R.id.tv_right_text);
    }

    /**
     * Gives -1 while no adapter is set, so a wait such as count(list) == 3 keeps polling and the
     * titles loop runs zero times instead of failing on null.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Header and article titles of a record list. */
    static List<String> titles(RecyclerView list) {
        // A row with an article_title view is an article and any other is a group header whose
        // label is in tv_time; the buy list, for example, reads header, title, header, title,
        // header, title.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            out.add(text(r, r.findViewById(R.id.article_title) != null ? R.id.article_title : R.id.tv_time));
        }
        return out;
    }

    /**
     * Taps the first entry of the pay-type grid in the open pay dialog; the callers then expect
     * the pay_fail toast.
     */
    static void payWithAlipay() {
        GridView types = (GridView) dialog().findViewById(R.id.gridView);
        // performItemClick needs a real row view, so one is made from the adapter for position 0,
        // with id 0.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
    }

    /**
     * Waits for the name row to read the seed user's name, so later steps start only after the
     * profile request has answered.
     */
    PersonalInfoActivity info() {
        PersonalInfoActivity a = open(PersonalInfoActivity.class, new Intent());
        Wait.until(() -> "Tester Three".equals(right(a, R.id.tvl_name)));
        return a;
    }

    @Test
    public void infoShowsTheProfileUploadsTheAvatarAndSavesNameAndSex() throws Exception {
        PersonalInfoActivity a = info();
        // Sex and mobile come from user 3's seed record.
        assertEquals("男 13800000003", right(a, R.id.tvl_sex) + " " + right(a, R.id.tvl_mobile));
        // Granted before the avatar tap so the screen goes on to start the image picker for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String jpg = dir.newFile("me.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A 1600 by 400 bitmap saved as JPEG at quality 90 gives the upload a real image file.
            Bitmap.createBitmap(1600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MultiImageSelectorActivity.picked.add(jpg);
        click(a.findViewById(R.id.ray_headImg));
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The selector is only created, never shown; its result, built from the picked list, is
        // handed back to the info screen as if the file had been chosen.
        Activity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        shadowOf(a).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The upload takes two requests: the file goes to thumb_upload under the field headimg,
        // then the returned path is saved through avator_save.
        assertEquals("[headimg]", server.call("Home/Mobile/thumb_upload", 1).files.toString());
        assertEquals("/uploads/avatar/u1.png", server.call("user/avator_save", 1).p("avator"));
        Wait.toast(a.getString(R.string.personal_modifySuccess));

        // The name dialog's positive button saves the new nickname, and the row changes once the
        // save answers.
        click(a.findViewById(R.id.tvl_name));
        ((EditText) dialog().findViewById(R.id.edit_input)).setText("玉米达人");
        dialog().findViewById(R.id.dialog_positive).performClick();
        Wait.until(() -> "玉米达人".equals(right(a, R.id.tvl_name)));
        click(a.findViewById(R.id.tvl_sex));
        // Picking the woman button stores sex 2 in the profile, as the store check below shows.
        dialog().findViewById(R.id.rb_woman).performClick();
        Wait.until(() -> "女".equals(right(a, R.id.tvl_sex)));
        assertEquals("玉米达人/2", me.profile.get("nickname") + "/" + me.profile.get("sex"));
    }

    @Test
    public void mobileNeedsAGoodNumberItsCodeAndThePassword() {
        PersonalInfoActivity a = info();
        // The number is checked before a code is asked for: 12800000009 is refused on the device
        // with no verifyCode request, while 13900000009 passes.
        click(a.findViewById(R.id.tvl_mobile));
        Dialog d = dialog();
        EditText mobile = (EditText) d.findViewById(R.id.edit_mobile);
        mobile.setText("12800000009");
        d.findViewById(R.id.btn_sendCode).performClick();
        Wait.toast(a.getString(R.string.personal_mobileMistake));
        assertTrue(server.calls("mobile/verifyCode").isEmpty());
        mobile.setText("13900000009");
        d.findViewById(R.id.btn_sendCode).performClick();
        Wait.toast(a.getString(R.string.verify_send));
        ((EditText) d.findViewById(R.id.edit_code)).setText(server.store.lastCode("13900000009"));
        // Submitting with the code but no password only shows the password hint.
        d.findViewById(R.id.btn_submit).performClick();
        Wait.toast(a.getString(R.string.login_pwdHint));
        ((EditText) d.findViewById(R.id.edit_pwd)).setText("123456");
        d.findViewById(R.id.btn_submit).performClick();
        // Once the change succeeds, the new number shows on the row and is stored on the user.
        Wait.until(() -> "13900000009".equals(right(a, R.id.tvl_mobile)));
        assertEquals("13900000009", me.phone);
    }

    @Test
    public void addressComesFromThePickerAndTheStreetAndEmptyIsRefused() {
        PersonalInfoActivity a = info();
        click(a.findViewById(R.id.tvl_address));
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        // setup() runs the address screen through create, start and resume so its rows can be
        // clicked.
        ModifyAddressActivity m = Robolectric.buildActivity(ModifyAddressActivity.class, edit.intent).setup().get();
        click(m.findViewById(R.id.tvl_province));
        // Confirming the picker without turning a wheel gives 广东省 as the province and, in the save
        // below, 广州市 as the city.
        dialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("广东省", right(m, R.id.tvl_province));
        // With the street still empty, submit is refused with the input hint and no address_save
        // request.
        click(m.findViewById(R.id.btn_submit));
        Wait.toast(m.getString(R.string.personal_inputHint));
        assertTrue(server.calls("user/address_save").isEmpty());

        click(m.findViewById(R.id.tvl_street));
        ((EditText) dialog().findViewById(R.id.edit_input)).setText("天河路1号");
        dialog().findViewById(R.id.dialog_positive).performClick();
        click(m.findViewById(R.id.btn_submit));
        assertEquals("广州市", server.call("user/address_save", 1).p("city"));
        // The screen finishes after saving; its result is passed back by hand, and the info
        // screen's address line then ends with the street.
        Wait.until(m::isFinishing);
        shadowOf(a).receiveResult(edit.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        Wait.until(() -> text(a, R.id.tv_address).endsWith("天河路1号"));
    }

    @Test
    public void rechargeStaysUnpaidAndTheLinksOpenRechargeAndConsumeRecords() {
        // The wallet takes the balance as a double extra, and 20.5 shows as ¥20.50 with two
        // decimals.
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class).putExtra("balance", 20.5)).setup();
        MyWalletActivity a = c.get();
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler);
        Wait.until(() -> count(grid) == 3);
        // Cycling the screen through pause, stop, restart and resume before paying makes the
        // single-toast check below cover a screen that has come back to the front.
        c.pause().stop().restart().resume();   // back from another screen
        // The second of the three options, position 1, sends recharge_id 2.
        row(grid, 1).performClick();
        assertEquals("2", server.call("user/recharge_add", 1).p("recharge_id"));
        payWithAlipay();
        Wait.toast(a.getString(R.string.pay_fail));
        assertEquals(1, ShadowToast.shownToastCount());   // the result is handled once
        // After the failed payment the balance still shows the passed-in value.
        assertEquals("¥20.50", text(a, R.id.tv_money));

        // Pass 1 opens the recharge records from tv_rechargeRecord and pass 2 the consume records
        // from tv_consumeRecord; a recharge row reads + 50, a spend -2.50, and each screen's empty
        // label holds its own no-records text.
        for (int status = 1; status <= 2; status++) {
            click(a.findViewById(status == 1 ? R.id.tv_rechargeRecord : R.id.tv_consumeRecord));
            RechargeRecordActivity r = open(RechargeRecordActivity.class, shadowOf(a).getNextStartedActivity());
            RecyclerView list = (RecyclerView) r.findViewById(R.id.recycler);
            Wait.until(() -> count(list) > 0);
            assertEquals(status == 1 ? "+ 50" : "-2.50", text(row(list, 0), R.id.tv_payStatus));
            assertEquals(r.getString(status == 1 ? R.string.recharge_record_no : R.string.recharge_consume_no),
                    text(r, R.id.tv_Empty));
        }
    }

    @Test
    public void vipPlansAreListedAndABuyStaysUnpaid() {
        VipActivity a = open(VipActivity.class, new Intent());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        Wait.until(() -> count(list) == 2);
        // Of the two plans, the second row's price reads ¥150/年, and its buy button sends vip_id
        // 2.
        assertEquals("¥150/年", text(row(list, 1), R.id.tv_price));
        row(list, 1).findViewById(R.id.btn_submit).performClick();
        assertEquals("2", server.call("user/vipservice_buy", 1).p("vip_id"));
        payWithAlipay();
        Wait.toast(a.getString(R.string.pay_fail));
        // A failed VIP payment leaves the screen open instead of finishing it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void buyAndReadRecordsAreGroupedAndARowOpensItsArticle() {
        BuyRecordActivity buy = open(BuyRecordActivity.class, new Intent());
        RecyclerView list = (RecyclerView) buy.findViewById(R.id.recycler);
        // Six rows: three age headers, each followed by one bought article, as the titles list
        // shows.
        Wait.until(() -> count(list) == 6);
        assertEquals(List.of("一周内", "玉米价格周报：东北产区走势", "一个月内", "图集：病虫害识别", "更早", "田间管理：追肥的时机"), titles(list));
        // A header row opens nothing, while an article row opens its article with the articleId
        // and int type extras, here 6 and 2.
        row(list, 0).performClick();
        assertNull(shadowOf(buy).getNextStartedActivity());
        row(list, 3).performClick();
        Intent article = shadowOf(buy).getNextStartedActivity();
        assertEquals("6/2", article.getStringExtra("articleId") + "/" + article.getIntExtra("type", 0));

        ReadRecordActivity read = open(ReadRecordActivity.class, new Intent());
        RecyclerView reads = (RecyclerView) read.findViewById(R.id.recycler);
        // Five rows: two articles under the first header and one under the last, with no middle
        // group.
        Wait.until(() -> count(reads) == 5);
        assertEquals(List.of("一周内", "春播玉米的选种要点", "农机补贴新政解读", "更早", "储粮防霉小常识"), titles(reads));   // 40 days ago
    }

    @Test
    public void collectionEditSelectsAllAndDeletesThemButNotNone() {
        CollectionActivity a = open(CollectionActivity.class, new Intent());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        Wait.until(() -> count(list) == 6);
        TextView delete = (TextView) a.findViewById(R.id.btn_delete);
        // Menu item 1 turns on edit mode, which shows the lay_collect bar with select-all and
        // delete.
        shadowOf(a).clickMenuItem(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_collect).getVisibility());
        // Delete with nothing selected only shows the choose-an-item toast.
        click(delete);
        Wait.toast("请选择要删除的项~");
        // Tapping a row's content selects it, and the delete label counts the selection in
        // parentheses.
        row(list, 1).findViewById(R.id.lay_content).performClick();
        assertEquals("删除(1)", delete.getText().toString());
        // Select-all picks three articles although the list has six rows, and delete sends their
        // ids as one JSON array string.
        click(a.findViewById(R.id.btn_allSelect));
        assertEquals("删除(3)", delete.getText().toString());
        click(delete);
        assertEquals("[\"1\",\"5\",\"8\"]", server.call("user/collect_delete", 1).p("article_id"));
        // After the delete the list is empty and tvEmpty shows; menu item 2 then leaves edit mode
        // and hides the bar.
        Wait.until(() -> count(list) == 0 && a.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        shadowOf(a).clickMenuItem(2);
        assertEquals(View.GONE, a.findViewById(R.id.lay_collect).getVisibility());
    }

    @Test
    public void pointsSignInOnceADayAndTheTabsSwitchLists() {
        // Changes made through ArticleActs to the articles and to user 3's purchases before the
        // screen opens are what its lists then load.
        ArticleActs articles = ArticleActs.of(server.store);
        articles.articles.get("2").put("is_bigpage", 0);   // a one-icon row
        // Gives user 3's purchase of article 2 a price of 10 credits, which the first used row
        // shows.
        articles.purchasesOf("3").get("2").creditPrice = 10;
        // The starting credit total, 120, comes in as the integration extra.
        SignActivity a = open(SignActivity.class, new Intent().putExtra("integration", 120));
        RecyclerView used = (RecyclerView) a.findViewById(R.id.recycler1), earned = (RecyclerView) a.findViewById(R.id.recycler2);
        Wait.until(() -> count(used) == 2 && count(earned) == 2);
        assertEquals("玉米价格周报：东北产区走势 消耗10积分", text(row(used, 0), R.id.tv_title) + " " + text(row(used, 0), R.id.tv_buyType));
        assertEquals("消耗20积分", text(row(used, 1), R.id.tv_buyType));
        GridView thumbs = (GridView) row(used, 1).findViewById(R.id.igv);   // a cell is as high as a column is wide
        assertTrue(thumbs.getColumnWidth() > 0 && thumbs.getHeight() >= thumbs.getColumnWidth());
        a.findViewById(R.id.tv_sign).performClick();
        // Signing in adds 5 to the shown total (120 + 5 = 125) and one row to the earned list (2
        // to 3).
        Wait.toast("签到成功，获得5积分");
        assertEquals("125", text(a, R.id.tv_integrationNum));
        Wait.until(() -> count(earned) == 3);
        // A second sign-in on the same day is refused with a toast.
        a.findViewById(R.id.tv_sign).performClick();
        Wait.toast("今天已经签到过了");
        // btn_get switches to the earned list: recycler2 becomes visible and recycler1 gone.
        a.findViewById(R.id.btn_get).performClick();
        assertEquals(View.VISIBLE + "/" + View.GONE, earned.getVisibility() + "/" + used.getVisibility());
    }

    @Test
    public void fontSizeIsStoredPasswordOpensResetAndFeedbackRefusesEmpty() {
        SetActivity a = open(SetActivity.class, new Intent());
        click(a.findViewById(R.id.tvl_textSize));
        // Picking text_big and then closing with cancel_tv still keeps the choice.
        dialog().findViewById(R.id.text_big).performClick();
        dialog().findViewById(R.id.cancel_tv).performClick();
        // The stored text_size value is the resource id of the chosen option itself, and the row
        // then reads 大.
        assertEquals(R.id.text_big, PrefsHelper.getInstance(a).getPrefs().getInt("text_size", 0));
        Wait.until(() -> "大".equals(right(a, R.id.tvl_textSize)));
        click(a.findViewById(R.id.tvl_modifyPwd));
        assertEquals(ResetPassWdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.tvl_advice));
        FeedBackActivity f = open(FeedBackActivity.class, shadowOf(a).getNextStartedActivity());
        // Empty feedback sends no feedbackAdd request; with text, the content is sent,
        // submit_success is toasted and the screen finishes.
        click(f.findViewById(R.id.submit));
        assertTrue(server.calls("Feedback/feedbackAdd").isEmpty());
        ((EditText) f.findViewById(R.id.edit_text)).setText("希望增加字号");
        click(f.findViewById(R.id.submit));
        assertEquals("希望增加字号", server.call("Feedback/feedbackAdd", 1).p("content"));
        Wait.toast(f.getString(R.string.submit_success));
        assertTrue(f.isFinishing());
    }

    @Test
    public void updateSaysNewestElseOffersTheDownload() {
        SetActivity a = open(SetActivity.class, new Intent());
        click(a.findViewById(R.id.tvl_update));
        // With no me_versions seeded, the check reports the installed version as the newest.
        Wait.toast(a.getString(R.string.present_version_newer));
        // Seeding version 12 with a memo and an apk link makes the next check open a dialog whose
        // message is that memo.
        server.store.seedList("me_versions").add(Json.obj("version", 12, "memo", "修复若干问题", "downloadurl", "http://app.example/corn-12.apk"));
        click(a.findViewById(R.id.tvl_update));
        assertEquals("修复若干问题", text(dialog().getWindow().getDecorView(), R.id.dialog_message));
        // External storage is marked mounted before confirming; the download then shows a
        // ProgressDialog and ends by starting an Intent with the apk MIME type.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
    }

    @Test
    public void contactShowsItsRows() {
        ContactActivity c = open(ContactActivity.class, new Intent());
        assertEquals(c.getString(R.string.text_contactUs), text(c, R.id.toobar_title));
        // isShown is true only if the row and all its parents are visible.
        for (int row : new int[]{R.id.tvl_mobile, R.id.tvl_wx, R.id.tvl_qq}) assertTrue(c.findViewById(row).isShown());
    }
}
