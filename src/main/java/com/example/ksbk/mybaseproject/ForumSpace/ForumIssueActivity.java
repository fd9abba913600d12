/*
 * Screen for writing and submitting a forum post. The text box colours #topic# spans and shows a
 * running character count. Buttons toggle a location fix, an image picker and an attached shared
 * favorite, and each fills a field (location, the image view's paths, favorite) that postForum
 * later reads. Submitting first uploads any chosen images and then sends the post with the
 * returned image names, the extracted topics and the optional share and location. A loading dialog
 * stays up until either request ends.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.http.RequestBuilder;
import app.util.BitmapUtil;
import app.util.LoadingDialog;
import app.util.Logger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Addess.LocationBean;
import com.example.ksbk.mybaseproject.Bean.Market.Favorite;
import com.example.ksbk.mybaseproject.Market.Favorite.FavoriteActivity;
import com.example.ksbk.mybaseproject.UI.AddImageView;
import com.example.ksbk.mybaseproject.UI.CheckableImageButton;
import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.example.ksbk.mybaseproject.location.LocationHelper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布帖子界面
 */
public class ForumIssueActivity extends BasicActivity {

    ImageView sharePic;
    ImageView shareDel;
    TextView shareName;
    TextView shareLink;
    FrameLayout shareItem;
    TextView forumAddress;
    TextView forumTextNum;
    CheckableImageButton forumKey;
    CheckableImageButton forumLocation;
    CheckableImageButton forumPic;
    CheckableImageButton forumLink;
    EditText forumEdittext;
    AddImageView forumAddimage;
    /**
     * Created in onCreate and stopped both in onDestroy and as soon as a location arrives.
     */
    LocationHelper locationHelper;
    /**
     * Set only by locationListener on a usable fix and cleared when the location button is
     * switched off. postForum sends it when it is non-null.
     */
    LocationBean location;
    /**
     * 分享信息
     */
    Favorite favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_issue);
        // bind must run before setupInputs, which uses the bound edit text, image view and
        // counter.
        ButterKnife.bind(this);

        setToolbarTitleRes(R.string.zone_submit_post, true);
        setupInputs();


        locationHelper = new LocationHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        locationHelper.stop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks to trigger submit.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.zone_submit)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                submit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupInputs() {
        forumAddimage.init(this, 9, 3, true);

        forumEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every foreground span is removed first, so a topic that stops matching after an
                // edit loses its colour. This also clears any other foreground colour span in the
                // text.
                ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
                for (int i = 0; i < spans.length; i++) {
                    s.removeSpan(spans[i]);
                }

                // 高亮 #话题#
                Pattern pattern = Pattern.compile("#[^#]+#");
                // The pattern matches non-empty text between two hashes. For example, "hi #cats#
                // ok" colours the six characters "#cats#", while "##" matches nothing. Matching
                // runs over a String copy, so adding spans does not disturb it.
                Matcher matcher = pattern.matcher(s.toString());
                while (matcher.find()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            getResources().getColor(R.color.colorAccent));
                    s.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Shows the current length over 140; for example, 12 characters gives "12/140".
                // The text itself is not cut here.
                forumTextNum.setText(String.format("%d/140", s.length()));
            }
        });
    }

    /**
     * All five clickable buttons route here. Each branch reads the button's checked state before
     * toggling, so isChecked means the state before this click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Removing the share hides the card and drops favorite, so postForum no longer sends a
            // share id. refreshShare then leaves the old texts as they are, because favorite is
            // null.
            case R.id.share_del:


                shareItem.setVisibility(View.GONE);
                favorite = null;
                refreshShare();

                break;
            case R.id.forum_key:
                int index = forumEdittext.getSelectionStart();
                Editable editable = forumEdittext.getText();
                // Example: with the cursor at 3 in "abc", the text becomes "abc# #" and the
                // selection covers 4..5, the space, so the next typed characters replace it inside
                // the hashes.
                editable.insert(index, "# #");
                forumEdittext.setSelection(index + 1, index + 2);
                break;
            case R.id.forum_location:
                // Switching off forgets the fix at once. Switching on only starts a request, and
                // the address appears later through locationListener.
                if (forumLocation.isChecked()) {
                    location = null;
                    forumAddress.setText("");
                } else {
                    locationHelper.startLocation(locationListener);
                }
                forumLocation.toggle();
                break;
            case R.id.forum_pic:
                if (forumPic.isChecked()) {
                    forumAddimage.setVisibility(View.GONE);
                } else {

                    forumAddimage.setVisibility(View.VISIBLE);
                }
                forumPic.toggle();
                break;
            // Turning the link on with no favorite yet opens FavoriteActivity to pick one, and its
            // result arrives in onActivityResult under FavoriteActivity.REQUEST_CODE_FAVORITE.
            // Turning it off only hides the card, so an already chosen favorite stays set for
            // postForum.
            case R.id.forum_link:
                if (forumLink.isChecked()) {
                    shareItem.setVisibility(View.GONE);
                } else {

                    shareItem.setVisibility(View.VISIBLE);
                    if (favorite == null) {
                        FavoriteActivity.start(this, 1);

                    }
                }
                forumLink.toggle();
                break;
        }
    }

    private void refreshShare() {
        if (favorite != null) {

            // Glide loads the thumbnail asynchronously, while the name and URL are set right away.
            Glide.with(context).load(favorite.getThumb()).into(sharePic);

            shareName.setText(favorite.getName());
            shareLink.setText(favorite.getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 102 with RESULT_OK carries the chosen image paths in the "select_result"
        // string list extra, and these replace the image view's path list.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (forumAddimage == null)
                return;

            forumAddimage.setPathList(pathList);

        } else if (resultCode == Activity.RESULT_OK && requestCode == FavoriteActivity.REQUEST_CODE_FAVORITE) {
            favorite = (Favorite) data.getSerializableExtra("favorite");
            refreshShare();
        }
    }

    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {

            // Stopping on the first callback makes this a single fix rather than continuous
            // updates.
            locationHelper.stop();

            // View updates are posted to the main thread, the only thread allowed to touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Only GPS, network and offline results count as a fix. Any other type shows
                    // the failure text and leaves location as it was.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                            || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                            || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                        location = new LocationBean();
                        // The shown label is the city and district joined by a middle dot, and the
                        // coordinates are narrowed from double to float.
                        location.setLocation(bdLocation.getCity() + "·" + bdLocation.getDistrict());
                        location.setLongitude((float) bdLocation.getLongitude());
                        location.setLatitude((float) bdLocation.getLatitude());

                        forumAddress.setText(location.getLocation());
                    } else {
                        forumAddress.setText(R.string.zone_location_fail);
                    }
                }
            });


        }
    };

    private void submit() {
        final String text = forumEdittext.getText().toString();
        // Empty text returns before the dialog is shown, so nothing is sent and no dialog needs
        // dismissing.
        if (text.isEmpty()) {
            return;
        }
        LoadingDialog.showMessage("", false);


        // Images are uploaded only when the picture button is on and at least one path is chosen.
        // Otherwise the post goes out with an empty thumb array.
        if (forumPic.isChecked() && forumAddimage.getPathList().size() != 0) {
            RequestBuilder builder = com.example.ksbk.mybaseproject.network.RequestBuilder.createThumbUploadRequest(context, false);
            List<String> pathList = forumAddimage.getPathList();
            for (String path : pathList) {
                // Each image is decoded with a 400 by 400 sample target, compressed to JPEG and
                // added under the repeated form field "thumb[]" in list order.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmap(path, 400, 400);

                ByteArrayOutputStream baos = ImageUtils.compressToJpeg(bitmap);
                byte[] data = baos.toByteArray();
                builder.addFileParams("thumb[]", data);
            }
            builder.postForm(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
                @Override
                public void onResultSuccess(String data) {

                    // The upload response's "thumb" list holds the image names the post refers to.
                    // Topics are extracted only now, from the text captured when submit began.
                    final List<String> thumbs = JsonParser.parseListField(data, "thumb", String.class);

                    List<String> themes = TopicTextUtils.extractTopics(text);

                    postForum(thumbs, themes, text);
                }

                @Override
                public void onResultFault(String code, String msg) {
                    // On upload failure the dialog closes and no post is sent.
                    super.onResultFault(code, msg);
                    LoadingDialog.dismiss();
                }
            });
        } else {
            List<String> themes = TopicTextUtils.extractTopics(text);
            postForum(new ArrayList<String>(), themes, text);
        }

    }

    private void postForum(List<String> thumbs, List<String> themes, String text) {

        // The post goes as JSON, and thumb and theme are always sent as arrays, possibly empty.
        RequestBuilder builder = createModel("Discuz/Forum/posting", false);

        builder.addStringParams("content", text);
        builder.addJsonArray("thumb", thumbs.toArray(new String[0]));
        builder.addJsonArray("theme", themes.toArray(new String[0]));

        // The share and location fields are added only when present and are left out otherwise.
        if (favorite != null)
            builder.addStringParams("share", favorite.getId());

        if (location != null) {
            builder.addStringParams("location", location.getLocation());
            builder.addStringParams("longitude", String.valueOf(location.getLongitude()));
            builder.addStringParams("latitude", String.valueOf(location.getLatitude()));
        }

        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {

                // Success closes the screen. On failure only the dialog closes, so the input stays
                // for another try.
                Logger.show(context, R.string.submit_success);
                LoadingDialog.dismiss();

                finish();
            }

            @Override
            public void onResultFault(String code, String message) {
                super.onResultFault(code, message);

                LoadingDialog.dismiss();
            }
        });
    }
}
