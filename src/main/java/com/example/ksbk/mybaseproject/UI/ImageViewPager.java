/*
 * Shows a list of image strings as an endlessly swipeable banner with a row of indicator dots and
 * optional timed paging. setImages stores the list, rebuilds the dots and binds one shared
 * adapter, which maps any page position to an image by taking the position modulo the list size
 * and loads it with Glide. When auto scroll is on, a Handler posts itself a message every 2500 ms
 * to move forward one page. Page-change callbacks move the dot highlight and, in auto mode, pause
 * the timer while the user drags and resume it when the pager is idle. Attaching and detaching the
 * view restarts and removes the pending advance.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gz.gartarex.corn.R;

import java.util.List;

public class ImageViewPager extends LinearLayout {

    // what: 1 = advance one page, 2 = stop auto scroll, 3 = restart auto scroll, 4 = sync current page
    class AutoScrollHandler extends Handler {
        /**
         * Mirrors the pager position so message 1 can step from it; message 4 from the page
         * listener keeps it in step after manual swipes.
         */
        private int currentPage = 0;

        /**
         * The no-argument Handler constructor ties messages to the looper of the thread that
         * builds the view, so handleMessage runs where the pager may be touched.
         */
        protected AutoScrollHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (context==null)return;
            switch (msg.what) {
            case 1:
                // After startAutoScroll, the pager sits near Integer.MAX_VALUE / 2 and message 4
                // has synced currentPage to it, so this moves one page on and the adapter's modulo
                // wraps it back into the list.
                currentPage++;
                viewPager.setCurrentItem(currentPage);
                // Clearing any queued advance before posting the next leaves one 2500 ms tick
                // pending, so repeated triggers do not speed the rotation up.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case 2:
                // Only the pending advance is dropped; currentPage keeps its value for the next
                // restart.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                break;
            case 3:
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case 4:
                // arg1 carries the page the user landed on, so the next advance continues from
                // there instead of jumping back.
                currentPage = msg.arg1;
                break;
            default:
                break;
            }
        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages let the user keep swiping; only position % images.size()
            // decides what is shown. An empty list has no pages.
            return images.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the ImageView returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With 3 images, position 7 shows image 1. Pages exist only for a non-empty list.
            int index = position % images.size();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(images.get(index)).into(imageView);
            container.addView(imageView);
            // The click reports the list index, not the pager position, together with the image
            // string.
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, index,images.get(index));
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, so the container only holds the pages
            // the pager keeps alive.
            container.removeView((View) object);
        }
    }

    Context context;
    private List<String> images;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private AutoScrollHandler handler;
    private ImagePagerAdapter adapter;
    private ItemClickListener itemClickListener;
    /**
     * Child index in dotLayout of the lit dot; each page-change callback dims it, lights the new
     * one and stores the new index.
     */
    private int currentIndex = 0;
    /**
     * Set by startAutoScroll; onAttachedToWindow reads it to restart the timer after a reattach.
     */
    private boolean autoScroll = false;

    public ImageViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Adds 0.5 before truncating so the result rounds: 6 dp at density 2.75 gives 16.5 + 0.5 = 17
     * px.
     */
    private int dpToPx(float dpValue) {
        float scale = MyApplication.appContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The handler exists before any listener can post to it; inflating with attachToRoot true puts
     * the layout's views under this LinearLayout, and the pager and dot row are found there.
     */
    private void initView() {
        if (handler == null) {
            handler = new AutoScrollHandler();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_vp, this, true);
        viewPager = view.findViewById(R.id.viewpager);
        dotLayout = view.findViewById(R.id.dot_lay);

        // Moves the dot highlight on every page change, with or without auto scroll; pages only
        // exist once setImages has stored the list this reads.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 10 with 4 images lights dot 2.
                int newPosition = position % images.size();
                ((ImageView) dotLayout.getChildAt(currentIndex)).setImageResource(R.drawable.ic_welcome_dot);
                ((ImageView) dotLayout.getChildAt(newPosition)).setImageResource(R.drawable.ic_welcome_cur_dot);
                currentIndex = newPosition;

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Rebuilds one dot per image and highlights the first, as setting the adapter again takes the
     * pager back to page 0. The adapter is created once and reused.
     */
    private void setupDots() {
        currentIndex = 0;
        // Each dot is 6 dp square with 3 dp on either side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
        params.setMargins(dpToPx(3), 0, dpToPx(3), 0);
        dotLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(i == currentIndex ? R.drawable.ic_welcome_cur_dot : R.drawable.ic_welcome_dot);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            dotLayout.addView(imageView, params);
        }
        if (adapter == null) {
            adapter = new ImagePagerAdapter();
        }
        viewPager.setAdapter(adapter);

    }

    /**
     * Does nothing before a list is stored. Otherwise it marks auto mode, queues the first
     * advance, and adds a second page listener that syncs the handler's page, moves the dots and
     * pauses the timer during drags.
     */
    public void startAutoScroll() {
        if (images == null)
            return;
        autoScroll = true;
        handler.sendEmptyMessageDelayed(1, 2500);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Message 4 hands the new position to the handler so its next advance starts from
                // the page now shown.
                handler.sendMessage(Message.obtain(handler, 4, position, 0));
                int newPosition = position % images.size();
                ((ImageView) dotLayout.getChildAt(currentIndex)).setImageResource(R.drawable.ic_welcome_dot);
                ((ImageView) dotLayout.getChildAt(newPosition)).setImageResource(R.drawable.ic_welcome_cur_dot);
                currentIndex = newPosition;

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {
                // pause while the user drags, resume once the pager is idle
                switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    handler.sendEmptyMessage(2);
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Going idle also follows each automatic page change; a duplicate advance
                    // queued here is cleared the next time the handler runs message 1.
                    handler.sendEmptyMessageDelayed(1, 2500);
                    break;
                default:
                    break;
                }
            }

        });
        // start in the middle so the endless pager can be swiped both ways
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2);

    }

    /**
     * The list is kept as given and read by the adapter and listeners on each page; setupDots runs
     * first so the dots and adapter exist before auto scroll selects the middle page.
     */
    public void setImages(List<String> images, boolean autoScroll) {
        this.images = images;
        setupDots();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a pager that scrolled itself before it was taken off the screen carries on
        if (autoScroll && !handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 2500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the advance message is removed; autoScroll stays set so onAttachedToWindow can
        // restart the timer.
        handler.removeMessages(1);
    }

    public void setDotVisibility(int visibility) {
        dotLayout.setVisibility(visibility);
    }

    /**
     * Read at click time, so it may be set before or after setImages.
     */
    public void setItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
