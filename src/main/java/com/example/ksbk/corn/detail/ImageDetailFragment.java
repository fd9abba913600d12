/*
 * Shows an article's images in a swipeable pager, with a caption per page taken from the same
 * index of the article's contents list. The article arrives through the fragment arguments and is
 * read in onCreate. onCreateView binds the views and fills the pager, while onActivityCreated and
 * onAttach wire up touch handling on the caption and on the host activity. Swiping the caption
 * flips pages, and each page change rewrites the caption and the page counter. Tapping the icon
 * slides the caption in or out.
 */
package com.example.ksbk.corn.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.ui.ActionSheetDialog;
import com.example.ksbk.corn.ui.ViewPagerWrap;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailFragment extends Fragment {

    TextView articleTime;
    ViewPagerWrap viewpager;
    TextView articleTitle;
    ImageView articleIconImg;
    TextView articleIconText;
    LinearLayout articleIcon;
    TextView pageNum;
    TextView pageSum;
    DetailPagerAdapter pagerAdapter;
    ArticleBean article;
    /**
     * Set once a drag on the caption has flipped a page, so one gesture moves at most one page;
     * cleared on each ACTION_DOWN.
     */
    boolean pageChanged = false;
    /**
     * Shared by both height animators: each frame sets the caption height in pixels to the
     * animated integer.
     */
    ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int val = (Integer) valueAnimator.getAnimatedValue();
            articleTitle.setHeight(val);
        }
    };
    /**
     * Measured at each touch-down: expanded is line height times line count, collapsed is line
     * height times four. A line height of 40 with 6 lines gives 240 and 160.
     */
    int expandedHeight, collapsedHeight;

    public ImageDetailFragment() {
    }

    /**
     * Stores the article in the arguments under "bean", which onCreate reads back, including after
     * the fragment is recreated.
     */
    public static ImageDetailFragment newInstance(ArticleBean bean) {
        ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        imageDetailFragment.setArguments(bundle);
        return imageDetailFragment;
    }

    /**
     * Start point of the current touch on the caption, in the caption's own coordinates.
     */
    float touchStartY;
    float touchStartX;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Horizontal swipes on the title change the page, vertical swipes collapse or expand the title
        articleTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pageChanged = false;
                        touchStartY = motionEvent.getY();
                        touchStartX = motionEvent.getX();
                        // Recomputed for each gesture because the caption text changes with the
                        // page.
                        expandedHeight = articleTitle.getLineHeight() * articleTitle.getLineCount();
                        collapsedHeight = articleTitle.getLineHeight() * 4;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // A drag more than 300 px right moves back one page and a drag more than
                        // 300 px left moves forward one, never past either end; pageChanged stops
                        // the same drag from flipping again.
                        if (motionEvent.getX() - touchStartX > 300 && viewpager.getCurrentItem() > 0 && !pageChanged) {
                            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1, true);
                            pageChanged = true;
                            return false;
                        } else if (motionEvent.getX() - touchStartX < -300 && viewpager.getCurrentItem() < pagerAdapter.getCount() - 1 && !pageChanged) {
                            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
                            pageChanged = true;
                            return false;
                        }
                        // Captions of four lines or fewer have nothing to collapse, so vertical
                        // drags do nothing for them.
                        if (collapsedHeight >= expandedHeight)
                            return false;
                        // Dragging down more than 200 px shrinks the caption from its full height
                        // to four lines, unless it is already at that height.
                        if (motionEvent.getY() - touchStartY > 200 && articleTitle.getHeight() != collapsedHeight) {
                            //向下滑
                            ValueAnimator downAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
                            downAnimator.addUpdateListener(listener);
                            downAnimator.setDuration(500);
                            downAnimator.start();
                            return true;
                        } else if (touchStartY - motionEvent.getY() > 200 && articleTitle.getHeight() == collapsedHeight) {
                            //向上滑
                            ValueAnimator upAnimator = ValueAnimator.ofInt(articleTitle.getHeight(), expandedHeight);
                            upAnimator.addUpdateListener(listener);
                            upAnimator.setDuration(500);
                            upAnimator.start();
                            return true;
                        }
                }
                // Every other action, ACTION_DOWN included, is consumed so that the following move
                // events reach this listener.
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A single-finger swipe to the right on the first page closes the activity
        ((ArticleDetailActivity) getActivity()).setTouchListener(new ArticleDetailActivity.OnTouchInterceptListener() {
            @Override
            public boolean handleTouch(MotionEvent motionEvent) {
                // Gestures with more than one finger, such as a pinch-zoom on a PhotoView, never
                // close the screen.
                boolean touchEnabled = motionEvent.getPointerCount() == 1;
                // Tracked only on the first page, where no earlier page exists to swipe back to.
                // Returning false lets the activity keep dispatching the event.
                if (viewpager.getCurrentItem() == 0) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            swipeStartX = motionEvent.getX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_UP:
                            // Checked on both move and up, so the activity closes as soon as the
                            // finger is more than 300 px right of the down point. No enter
                            // animation runs, and the exit uses activity_finish_anim.
                            if (touchEnabled && (motionEvent.getX() - swipeStartX) > 300) {
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, R.anim.activity_finish_anim);
                            }
                            break;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The parcelable that newInstance stored; onCreateView reads its thumbnails, contents
            // and issue time.
            article = getArguments().getParcelable("bean");
        }
    }

    /**
     * X of the last ACTION_DOWN seen by the activity-level listener while the first page is
     * showing.
     */
    float swipeStartX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article_detail_image, container, false);
        // Fills the view fields, so it must run before any of them is used below.
        ButterKnife.bind(this, rootView);
        pagerAdapter = new DetailPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        articleTime.setText(DateUtil.formatDateTime(article.getIssueTime()));
        // Caption for page 0; the page-change listener replaces it as pages change.
        articleTitle.setText(article.getContents().get(0));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                articleTitle.setText(article.getContents().get(position));
                // Pages are shown 1-based and zero-padded: position 4 shows "05".
                pageNum.setText(String.format("%02d", position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the starting expanded state, so the icon starts rotated and the caption slides
        // in.
        animateArticle(articleExpanded);
        articleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                articleExpanded = !articleExpanded;
                animateArticle(articleExpanded);
            }
        });
        pageNum.setText(String.format("%02d", 1));
        // The total counts the thumbnails, while getCount uses the smaller of the thumbnail and
        // contents counts.
        pageSum.setText(String.format("/%02d", article.getThumb().size()));
        return rootView;
    }

    /**
     * Starts true; each icon tap flips it.
     */
    boolean articleExpanded = true;

    /**
     * Rotates the icon forward or back and keeps the end rotation through fill-after, swaps the
     * label, and slides the caption. When expanding, the caption is made visible before it slides
     * in; when collapsing, it is hidden only once the slide-out ends, so it stays visible while
     * moving.
     */
    private void animateArticle(boolean articleExpanded) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), articleExpanded ? R.anim.rotate_half_cycle : R.anim.rotate_hale_cycle_back);
        anim.setFillAfter(true);
        articleIconImg.startAnimation(anim);
        if (articleExpanded) {
            articleIconText.setText(R.string.article_packup);
            articleTitle.setVisibility(View.VISIBLE);
            Animation downAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.screen_down_in);
            articleTitle.startAnimation(downAnimation);
        } else {
            articleIconText.setText(R.string.article_unfold);
            Animation upAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.screen_down_out);
            upAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    articleTitle.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            articleTitle.startAnimation(upAnimation);
        }
    }

    /**
     * Builds one zoomable PhotoView per page and uses Glide to load that position's thumbnail into
     * it.
     */
    public class DetailPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Pages run only as far as both lists have entries, so each page has an image and a
            // caption: 5 thumbnails and 3 contents give 3 pages.
            return Math.min(article.getThumb().size(), article.getContents().size());
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(getContext());
            container.addView(photoView);
            Glide.with(getContext())
                    .load(FormValidator.toImageUrl(article.getThumb().get(position)))
                    .into(photoView);
            // A long press opens an action sheet holding one item; picking it saves the image at
            // this page's URL, and the picked index is not checked.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<String> items = new ArrayList<>();
                    items.add("保存图片");
                    ActionSheetDialog dialog = new ActionSheetDialog(getContext(), new ItemClickListener<String>() {
                        @Override
                        public void onItemClick(View v, int index, String data) {
                            ImageUtils.saveImage(getContext(), FormValidator.toImageUrl(article.getThumb().get(position)));
                        }
                    });
                    dialog.setItems(items);
                    dialog.show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView made in instantiateItem.
            container.removeView((View) object);
        }
    }
}
