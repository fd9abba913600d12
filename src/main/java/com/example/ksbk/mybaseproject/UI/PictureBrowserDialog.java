/*
 * Shows a list of image URLs as swipeable, zoomable pages in a full-width centered dialog, with a
 * row of dots and an "n/total" label that track the current page. onCreate builds everything: it
 * fills the adapter, adds one dot per URL, jumps to the start page and hooks a page listener that
 * moves the highlight. currentPosition is shared by the dot setup and that listener, so it must be
 * a valid index into imageUrls. Tapping a page closes the dialog, and a long press passes the page
 * index to the optional listener.
 */
package com.example.ksbk.mybaseproject.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ksbk.corn.ui.ViewPagerWrap;
import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览窗口
 */

public class PictureBrowserDialog extends Dialog {
    private Context context;
    private List<String> imageUrls; // 多图Url
    /**
     * Starting page index, later updated on every page change; it is the index of the dot that is
     * currently highlighted.
     */
    private int currentPosition = 0; // 起始Item位置
    private OnItemLongClickListener itemLongClickListener; // item长按监听器
    private LinearLayout indicatorLayout;

    public PictureBrowserDialog(Context context, List<String> imgUrls, int position) {
        // The long-press listener is read when the press happens, so it can be set before or after
        // show().
        super(context, R.style.Alert_Dialog_Style);
        this.context = context;
        this.imageUrls = imgUrls;
        this.currentPosition = position;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) { // 设置item监听器
        this.itemLongClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_browser);
        ViewPagerWrap viewPager = findViewById(R.id.images_viewpager);
        // Keeps one page on each side of the current one alive, so up to three PhotoViews exist at
        // a time.
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(1);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(context);
        photoPagerAdapter.setUrls(imageUrls);
        viewPager.setAdapter(photoPagerAdapter);

        indicatorLayout = findViewById(R.id.ll_container);
        // Each dot is 6dp square with 3dp margins on each side, so the centres of neighbouring
        // dots are 12dp apart.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(6f),
                ScreenUtil.dpToPx(6f));
        imageParams.setMargins(ScreenUtil.dpToPx(3f), 0, ScreenUtil.dpToPx(3f), 0);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView image = new ImageView(context);
            image.setImageResource(i == currentPosition ? R.drawable.ic_welcome_cur_dot : R.drawable.ic_welcome_dot);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            indicatorLayout.addView(image, imageParams);
        }
        // The listener is added after this call, so the start page is not reported through it; the
        // loop above already highlighted its dot.
        viewPager.setCurrentItem(currentPosition);
        final TextView positionText = findViewById(R.id.tv_position);
        positionText.setText((currentPosition + 1) + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old dot using the previous currentPosition before it is overwritten;
                // from page 0 to page 1 of five, dot 0 is cleared, dot 1 is lit and the label
                // reads "2/5".
                ImageView currentPointImage = (ImageView) indicatorLayout.getChildAt(currentPosition);
                currentPointImage.setImageResource(R.drawable.ic_welcome_dot);
                ImageView newPointImage = (ImageView) indicatorLayout.getChildAt(position);
                newPointImage.setImageResource(R.drawable.ic_welcome_cur_dot);
                currentPosition = position;
                positionText.setText((currentPosition + 1) + "/" + imageUrls.size());
            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.alpha = 1;
        // Stretches the dialog to the full screen width while leaving the height to the layout.
        attributes.width = ScreenUtil.getScreenWidth();
        window.setAttributes(attributes);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * viewpager 图片展示 适配器
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private View primaryView;
        /**
         * Copied from the caller's list in setUrls, so getCount follows this list rather than the
         * caller's.
         */
        private List<String> urls = new ArrayList<String>();

        private Context context;

        PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        void setUrls(List<String> urls) {
            this.urls.clear();
            this.urls.addAll(urls);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // is enough.
            return object == view;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            if (primaryView == null) {
                primaryView = container;
            }

            // getContext() here is the dialog's context, while Glide below loads the URL into the
            // view with the outer context field.
            final PhotoView image = new PhotoView(getContext());
            try {
                String url = urls.get(position);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onItemLongClick(position);
                        }
                        return true;
                    }
                });
                com.bumptech.glide.Glide.with(PictureBrowserDialog.this.context).load(url).into(image);
                container.addView(image);
            } catch (Exception e) {
                // Any exception is printed and the PhotoView is still returned as this page's key.
                e.printStackTrace();
            }
            return image;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every page as changed, so a data-set change makes the pager rebuild all of
            // its pages.
            return POSITION_NONE;
        }

        // 移除position位置的界面
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            View v = (View) object;
            if (v instanceof ImageView) {
                v.destroyDrawingCache();
            }
            view.removeView(v);
        }
    }
}
