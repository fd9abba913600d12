/*
 * Shows one classify's sub-pages in a hosted SubClassifyFragment and adds a drag-right-to-close
 * gesture on top of them. onCreate reads the bean and start position from the intent, adds the
 * fragment, and installs a page listener that keeps pageIndex and pageOffset current.
 * dispatchTouchEvent combines those fields, the touch slop and the pager's ability to scroll back
 * to decide when to claim a gesture. Once isSwiping is set, the remaining events of that gesture
 * go to onTouchEvent, which slides the fragment container and, on release, either finishes or
 * snaps back.
 */
package com.example.ksbk.corn.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.util.Logger;

import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gz.gartarex.corn.R;

public class ClassifyListActivity extends BasicActivity {

    ClassifyBean classifyBean;

    SubClassifyFragment subClassifyFragment;

    View fragmentContainer;

    // Takes over the touch stream for a swipe-back gesture when dragging right on the first, unscrolled page
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unclaimed, and the down point becomes the reference for
                // the slop and direction tests.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                isSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // All four must hold: a rightward move beyond touchSlop, more horizontal than
                // vertical, a pager that cannot scroll back, and page 0 fully settled. For
                // example, with a slop of 16, a down at (100,50) and a move to (120,55) qualify.
                if (!isSwiping && event.getX() - lastTouchX > touchSlop &&
                        Math.abs(event.getX() - lastTouchX) > Math.abs(event.getY() - lastTouchY) &&
                        !subClassifyFragment.getViewpager().canScrollHorizontally(-1) &&
                        pageOffset == 0 && pageIndex == 0) {
                    isSwiping = true;
                    // Moving the reference to the claim point makes the first scrollBy start from
                    // here, so the content does not jump by the slop distance.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }
                break;

        }
        // super.dispatchTouchEvent is skipped from here on, so child views get none of this
        // gesture's events until the next ACTION_DOWN clears isSwiping.
        if (isSwiping) {
            return onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classifylist);

        classifyBean = getIntent().getParcelableExtra("bean");
        int position = getIntent().getIntExtra("position", 0);

        setToolbarTitle(classifyBean.getClassifyName(), true);
        fragmentContainer = findViewById(R.id.fragment);
        subClassifyFragment = SubClassifyFragment.newInstance(classifyBean, 2);
        subClassifyFragment.setPendingPosition(position);
        subClassifyFragment.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset is 0 only when a page is fully settled, which is what the page-0 test
                // in dispatchTouchEvent relies on.
                pageIndex = position;
                pageOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, subClassifyFragment, "");
        transaction.commit();

        // touchSlop stays 0 until this line, so the slop test depends on onCreate having finished.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Drags the content sideways and closes the screen once it has been pulled far enough
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("onTouchEvent : " + event.getX() + "  " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A drag to the right makes lastTouchX - x negative, so the content moves right
                // and getScrollX becomes negative. For example, a 50px drag gives a scrollX of
                // -50.
                fragmentContainer.scrollBy((int) (lastTouchX - event.getX()), 0);
                lastTouchX = event.getX();
                break;


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The screen closes only after more than 200px of rightward drag. A cancel is
                // handled like a release, so an interrupted drag also either closes or snaps back.
                if (fragmentContainer.getScrollX() < -200)
                    finish();
                else {
                    fragmentContainer.scrollTo(0, 0);

                }
                break;

        }

        // Every event is consumed while swiping.
        return true;
    }

    float lastTouchX, lastTouchY;
    float pageOffset = 0;

    /**
     * Starting at -1 blocks the swipe until the listener's onPageScrolled has set a real page
     * index.
     */
    int pageIndex = -1;

    int touchSlop = 0;

    boolean isSwiping = false;


}
