/*
 * Shows one article: its title and time, its HTML body in a WebView, ads, related articles, paged
 * comments and attachments. onCreate reads the article from the arguments, and onCreateView builds
 * the page. A worker thread styles the HTML and writes it to a cache file, then sends the file
 * path to imageHandler, which hides the progress view and loads that file. Once the page has
 * loaded, injected script calls ImageJsInterface when an image is tapped; it stores the URLs and
 * posts to the same handler, which opens the picture browser. Comment loading runs through the
 * adapter's paging listener into loadComments, while posting a comment and liking one update the
 * adapter's data in place.
 */
package com.example.ksbk.corn.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.callback.ItemClickListener;
import app.common.paging.PagingListener;
import app.util.Logger;
import app.util.PrefsHelper;
import com.squareup.okhttp.Request;

import com.example.ksbk.corn.adapter.DetailFileAdapter;
import com.example.ksbk.corn.adapter.detail.DetailAdvertAdapter;
import com.example.ksbk.corn.adapter.detail.DetailCommentAdapter;
import com.example.ksbk.corn.adapter.detail.DetailRelatedAdapter;
import com.example.ksbk.corn.javaBean.AdvertBean;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.CommentBean;
import com.example.ksbk.corn.ui.ActionSheetDialog;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.corn.util.HtmlCacheUtil;
import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.UI.PictureBrowserDialog;
import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.example.ksbk.mybaseproject.Util.LinearLayoutManagerWrapper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.LoadManager.RecyclerScrollView;
import com.gz.gartarex.corn.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import skin.support.SkinCompatManager;

public class TextDetailFragment extends Fragment {

    TextView detailTitle;
    TextView detailTime;
    RecyclerView detailAdvert;
    RecyclerView detailRelated;
    RecyclerView detailComment;
    FloatingActionButton forumAddFbtn;
    WebView detailWeb;
    RelativeLayout content;
    RecyclerScrollView scrollView;
    EditText editCommon;
    Button btnSend;
    LinearLayout layCommon;
    TextView tvFile;
    RecyclerView recyclerFile;
    LinearLayout layProgress;
    /**
     * X of the last ACTION_DOWN, kept for the swipe-to-close check on ACTION_UP; it stays 0 until
     * the first press.
     */
    private float touchStartX = 0;
    /**
     * Set only in onCreate from the "bean" argument and dereferenced throughout onCreateView, so
     * the fragment must be created through newInstance.
     */
    ArticleBean article;

    DetailAdvertAdapter advertAdapter;
    DetailRelatedAdapter relatedAdapter;
    DetailCommentAdapter commentAdapter;
    WebSettings webSettings;
    /**
     * Written by ImageJsInterface from page script and read by imageHandler when it opens the
     * picture browser.
     */
    private String [] imageUrls;
    private String clickedImageUrl;


    /**
     * Stores the article under "bean", the key onCreate reads back; the article travels as a
     * Parcelable.
     */
    public static TextDetailFragment newInstance(ArticleBean article) {
        TextDetailFragment fragment = new TextDetailFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("bean", article);
        fragment.setArguments(arg);
        return fragment;
    }
    /**
     * lastNumber is the paging cursor taken from the adapter: getNextNumber for more,
     * getFirstNumber for a refresh. The same cursor goes with the response's "list" array to
     * JsonParser.loadPagedList, and a failure is reported to the adapter through loadFailed.
     */
    private void loadComments(final int lastNumber) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("article/comment", getContext(), false);
        request.addStringParams("article_id", article.getArticleId());
        request.addIntParams("last_number", lastNumber);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                JsonParser.loadPagedList(commentAdapter, response, "list", lastNumber, CommentBean.class);
            }

            @Override
            public void onFailure(Request request, Exception error) {
                super.onFailure(request, error);
                commentAdapter.loadFailed();
            }
        });
    }

    /**
     * Nothing is reloaded on success: the local bean gets one more like and is marked liked, and
     * only its row is redrawn. For example, a comment at position 3 with 4 likes shows 5 after
     * notifyItemChanged(3).
     */
    private void likeComment(final int position, final CommentBean comment) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("article/comment_like", getContext(), true);
        request.addStringParams("article_id", article.getArticleId());
        request.addStringParams("comment_id", comment.getCommentId());
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                // 手动刷新评论点赞状态
                comment.setLikeNum(comment.getLikeNum() + 1);
                comment.setIsLike(1);
                commentAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The ad hit is reported without authentication, and the response is ignored.
     */
    private void reportAdClick(String id) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("home/ad_num");
        request.addStringParams("id", id);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

            }
        });
    }



    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must be an ArticleDetailActivity, or this cast throws. Attaching registers a
        // touch interceptor that lets a rightward swipe close the page.
        ArticleDetailActivity activity = (ArticleDetailActivity) getActivity();
        activity.setTouchListener(new ArticleDetailActivity.OnTouchInterceptListener() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                int action =event.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        touchStartX =  event.getX();// 记录按下时的x
                        break;
                    case MotionEvent.ACTION_UP:
                        // Worked case: a press at x=120 and a release at x=480 give a start below
                        // 500 and a distance of 360, which is over 300. If the WebView cannot
                        // scroll further left, it is destroyed and the activity finishes with the
                        // exit animation.
                        if (touchStartX<500&&event.getX()- touchStartX > 300 && !detailWeb.canScrollHorizontally(-1)){
                        //从左侧向右滑动时关闭页面
                            detailWeb.destroy();
                            //关闭activity
                            getActivity().finish();
                            getActivity().overridePendingTransition(0,R.anim.activity_finish_anim);
                        }
                        break;
                }
                // Always returns false, so the interceptor never reports the event as handled.
                return false;
            }
        });
    }

    // arg1 为1时打开图片浏览, 否则加载缓存的网页文件
    Handler imageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1==1){
                // Without stored tap data there is nothing to browse.
                if(imageUrls==null||clickedImageUrl==null){
                    return;
                }
                final List<String> urls = new ArrayList<>();
                int position = 0;
                // Copies the URLs and finds the tapped one's index. With duplicates the last match
                // wins: ["a","b","a"] with "a" tapped gives 2. With no match the browser opens at
                // 0.
                for(int i=0;i<imageUrls.length;i++){
                    urls.add(imageUrls[i]);
                    if(clickedImageUrl.equals(imageUrls[i])){
                        position=i;
                    }
                }
                PictureBrowserDialog pictureBrowserDialog = new PictureBrowserDialog(getContext(),urls,position);
                // A long press offers a one-item sheet, and choosing the item saves the image
                // currently shown in the browser.
                pictureBrowserDialog.setOnItemLongClickListener(new PictureBrowserDialog.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(final int currentPosition) {
                        final List<String> items = new ArrayList<>();
                        items.add("保存图片");
                        ActionSheetDialog sheetDialog = new ActionSheetDialog(getContext(), new com.example.ksbk.mybaseproject.callback.ItemClickListener<String>() {
                            @Override
                            public void onItemClick(View view, int position, String item) {
                                // 调用Util工具保存
                                ImageUtils.saveImage(getContext(),urls.get(currentPosition));
                            }
                        });
                        sheetDialog.setItems(items);
                        sheetDialog.show();
                    }
                });
                pictureBrowserDialog.show();
            }else {
                layProgress.setVisibility(View.GONE);
                String  fileHtml = "file://"+msg.getData().getString("filepath");
                detailWeb.loadUrl(fileHtml);
            }

        }
    };

    public TextDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = getArguments().getParcelable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_detail_text, container, false);
        // Binding must come first, because every view field used below is filled in by it.
        ButterKnife.bind(this, view);

        detailTitle.setText(article.getTitle());
        detailTime.setText(DateUtil.formatDateTime(article.getIssueTime()));

        // setupWebView assigns webSettings, which applyTextSize needs, so this order is required.
        setupWebView();
        applyTextSize();
        final String  html = article.getContent() ;
        // Html.fromHtml(...).toString() keeps the text of the parsed content, with entities
        // decoded and tags dropped; that result goes on to the dark-style and Jsoup steps.
        final String styledHtml=prependDarkStyle(Html.fromHtml(html).toString());
        //使用jsoup改变图片样式
        new Thread(new Runnable() {
            @Override
            public void run() {
                String  imageHtml= addImageStyles(styledHtml);
                Message message = Message.obtain();
                message.arg1=2;
                Bundle bundle = new Bundle();
                String  repImageHtml = imageHtml.replaceAll("/uploads/tmp_pic","http://news.example/uploads/tmp_pic");
                // The cache file is named after the article id, so reopening the same article
                // rewrites the same file.
                String imgPath =HtmlCacheUtil.cacheHtml(repImageHtml,article.getArticleId()+".html");
                bundle.putString("content",imageHtml);
                bundle.putString("filepath",imgPath);
                message.setData(bundle);
                imageHandler.sendMessage(message);
            }
        }).start();

        // 初始化广告
        advertAdapter = new DetailAdvertAdapter(getContext(), article.getAdvert());
        detailAdvert.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        detailAdvert.setAdapter(advertAdapter);
        advertAdapter.setOnItemClickListener(new ItemClickListener<AdvertBean>() {
            @Override
            public void onItemClick(RecyclerView.Adapter holder, View view, int position, AdvertBean item) {
                // Type 5 opens another article and type 3 opens a web page; other types only
                // navigate nowhere. Every click is reported, whatever the type.
                if (item.getRedirectType() == 5) {
                    ArticleDetailActivity.launch(getContext(), item.getArticleId(), item.getIs_bigpage());
                } else if (item.getRedirectType() == 3) {
                    WebActivity.showWebPage(getContext(), item.getUrl());
                }
                reportAdClick(item.getId());
            }
        });

        // 初始化相关文章
        relatedAdapter = new DetailRelatedAdapter(getContext(), article.getRelatedArticle());
        detailRelated.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        detailRelated.setAdapter(relatedAdapter);
        detailRelated.addItemDecoration(new DividerDecoration(getContext(), R.color.gray_line, 2, 2, 0, 0, null));
        relatedAdapter.setOnItemClickListener(new ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(RecyclerView.Adapter holder, View view, int position, ArticleBean item) {
                ArticleDetailActivity.launch(getContext(), item.getArticleId(), item.getIsBig());
            }
        });

        // 初始化评论界面
        detailComment.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        detailComment.addItemDecoration(new DividerDecoration(getContext(), R.color.gray_line, 2, 2, 80, 0, null));
        commentAdapter = new DetailCommentAdapter(getContext());
        detailComment.setAdapter(commentAdapter);
        // Scrolling near the end calls loadMore, which reaches onLoadMore below and fetches the
        // next page.
        scrollView.setNeedMoreRequest(new RecyclerScrollView.OnNeedMoreRequestListener() {
            @Override
            public void onNeedMoreRequest() {
                commentAdapter.loadMore();
            }
        });
        commentAdapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                loadComments(commentAdapter.getNextNumber());
            }

            @Override
            public void onRefresh() {
                loadComments(commentAdapter.getFirstNumber());
            }

            @Override
            public void onDataUpdated(List oldList, List newList) {
                commentAdapter.notifyDataSetChanged();
            }
        });
        commentAdapter.setLikeListener(new DetailCommentAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position, CommentBean comment) {
                likeComment(position, comment);
            }
        });

        // 设置发送评论按钮行为
        setupSendButton();
        // The first comment load; it has to come after setPagingListener, since refresh reaches
        // loadComments through onRefresh.
        commentAdapter.refresh();

        detailWeb.setHorizontalScrollBarEnabled(true);

        // With no attachments only the label is hidden, and the list is left without an adapter.
        if(article.getEnclosure().size()==0){
            tvFile.setVisibility(View.GONE);
        }else {
            recyclerFile.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            recyclerFile.addItemDecoration(new DividerDecoration(getContext(), R.color.gray_line, 1, 0));
            DetailFileAdapter fileAdapter = new DetailFileAdapter(getContext(),article.getEnclosure());
            recyclerFile.setAdapter(fileAdapter);
        }


        return view;
    }


    /**
     * Every img and table gets its style attribute replaced so it fits the page width with auto
     * height. Jsoup.parse wraps a fragment in html/head/body, so a full document is returned.
     */
    public static String addImageStyles(String html) {
        //使用Jsoup将图片和表格的样式改变
        Element document = Jsoup.parse(html);
        ArrayList<Element> elementImg = document.select("img");
        ArrayList<Element> elementTables = document.select("table");
        if (elementImg.size()!=0) {
            for (Element ele : elementImg) {
                String addStyle = "max-width:100%;width:100%;height:auto !important;";
                ele.attr("style", addStyle);
            }
        }
        if(elementTables.size()!=0){
            for(Element ele : elementTables){
                String addStyle = "max-width:100%;width:100%;height:auto !important;";
                ele.attr("style",addStyle);
            }
        }
        return document.toString();
    }

    /**
     * The server answers with the created comment, which is inserted at the top. The input panel
     * is then closed, the text cleared and the keyboard hidden.
     */
    private void postComment(String text) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("article/comment_issue", getContext(), false);
        request.addStringParams("article_id", article.getArticleId());
        request.addStringParams("content", text);
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                CommentBean comment = JsonParser.parseObject(response, CommentBean.class);
                commentAdapter.getDataList().add(0, comment);
                commentAdapter.notifyDataSetChanged();
                layCommon.setVisibility(View.GONE);
                editCommon.setText("");
                // 隐藏键盘, unless the page was left before the answer (no context, no keyboard)
                InputMethodManager inputMethodManager=getContext() == null ? null : (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager!=null){
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    private void setupSendButton() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so blank or whitespace-only text only shows a toast and
                // sends nothing.
                String text = editCommon.getText().toString().trim();
                if (text.isEmpty()) {
                    Logger.showToast(getContext(), "请输入评论内容");
                    return;
                }
                postComment(text);
            }
        });
    }

    /**
     * The transparent background lets the layout show through. JavaScript must be on for the
     * image-tap script injected after load, and the app cache is capped at 8 MiB in the app's
     * cache directory.
     */
    private void setupWebView() {
        detailWeb.setBackgroundColor(Color.TRANSPARENT);
        webSettings = detailWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 启动缓存
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024L);
        String appCachePath = MyApplication.appContext.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        detailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Collects every image src and gives each image an onclick that calls
                // imgClick.startPhotoActivity with the URLs joined by "\n" and the tapped src.
                // "imgClick" must match the name given to addJavascriptInterface, and "\n" must
                // match the split in ImageJsInterface.
                detailWeb.loadUrl("javascript:(function(){\n" +
                        "    var imgs = document.getElementsByTagName(\"img\");\n" +
                        "    var images = new Array(imgs.length);\n" +
                        "    for(var i = 0; i < imgs.length; i++){\n" +
                        "         images[i] = imgs[i].src\n" +
                        "    };\n" +
                        "    for(var i = 0; i < imgs.length; i++)\n" +
                        "    {\n" +
                        "        imgs[i].onclick = function()\n" +
                        "        {\n" +
                        "            imgClick.startPhotoActivity(images.join(\"\\n\"), this.src);\n" +
                        "        }\n" +
                        "    }\n" +
                        "})()");


                // 计算WebView的高度
                detailWeb.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted so it runs after the current layout pass. measure(0, 0) measures
                        // both sides as UNSPECIFIED, and the measured height is fixed as the
                        // layout height, so the WebView grows to its content inside the outer
                        // scroll view.
                        detailWeb.measure(0, 0);
                        int measuredHeight = detailWeb.getMeasuredHeight();
                        ViewGroup.LayoutParams params = detailWeb.getLayoutParams();
                        params.height = measuredHeight;
                        detailWeb.setLayoutParams(params);
                    }
                });
            }
        });

        detailWeb.addJavascriptInterface(new ImageJsInterface(),"imgClick");
    }
    /**
     * If the current skin name is not empty, a style block is prepended that gives every element a
     * dark background and paragraphs white text. Otherwise the HTML is returned as it is.
     */
    public String prependDarkStyle(String html) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (!manager.getCurSkinName().equals("")) {
            return "<style>" +
                    "* {" +
                    "background:#333333;" +
                    "}" +
                    "p {" +
                    "color:#FFFFFF !important;" +
                    "}" +
                    "</style>" + html;
        }
        return html;
    }

    /**
     * Reads the saved radio-button id under "text_size" (default text_center) and sets text zoom
     * to 320, 280 or 240 percent. An unknown id leaves the zoom as it was, and webSettings must
     * already be set.
     */
    public void applyTextSize() {
        int id = PrefsHelper.getInstance(getContext()).getPrefs().getInt("text_size", R.id.text_center);
        switch (id) {
            case R.id.text_big:
                webSettings.setTextZoom(320);
                break;
            case R.id.text_center:
                webSettings.setTextZoom(280);
                break;
            case R.id.text_small:
                webSettings.setTextZoom(240);
                break;
            default:
                break;
        }
    }


    /**
     * Called by the view binding when the floating button is clicked; it toggles the comment
     * panel. Showing the panel focuses the input and toggles the soft keyboard, and hiding it
     * closes the keyboard.
     */
    public void onClick(){
        if (layCommon.getVisibility() == View.GONE) {
            layCommon.setVisibility(View.VISIBLE);
            editCommon.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            layCommon.setVisibility(View.GONE);
            // 隐藏键盘
            InputMethodManager imm=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null){
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /***
     * 网页中点击图片时调用的JS接口
     */
    public class ImageJsInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String imageUrls,String clickedImageUrl) {
            // Splitting on "\n" undoes the join in the injected script.
            TextDetailFragment.this.imageUrls=imageUrls.split("\n");
            TextDetailFragment.this.clickedImageUrl=clickedImageUrl;
            Message message = Message.obtain();
            message.arg1=1;
            imageHandler.sendMessage(message);
        }
    }


}
