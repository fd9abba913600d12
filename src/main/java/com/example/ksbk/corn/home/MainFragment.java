/*
 * Builds the home screen from three parts: a view pager, a left drawer with a two-level classify
 * menu, and a slide-down top grid menu opened from the toolbar. On the pager, page 0 carries the
 * fixed login_log title and page p belongs to classify p − 1. onCreateView sets up all three
 * around the still-empty classifyList. loadClassifyList then fills the list, first from the cached
 * JSON and then from the network, and each time refreshMenus passes it to the three adapters and
 * the dot indicator. menuState records whether the top menu is shown; the toolbar item, the arrow,
 * the gray overlay and the drag handler all read or set it.
 */
package com.example.ksbk.corn.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.callback.ItemClickListener;
import app.util.PrefsHelper;

import com.example.ksbk.corn.adapter.HomeTopAdapter;
import com.example.ksbk.corn.adapter.MenuOneAdapter;
import com.example.ksbk.corn.adapter.MenuTwoAdapter;
import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.corn.search.SearchActivity;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.UI.PointRangeView;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {


    /**
     * Selects page 0, and only if the drawer has a second child, closes the start drawer and makes
     * that child invisible.
     */
    public void resetToHome() {
        viewpager.setCurrentItem(0);
        if (drawerLayout == null) return;
        if (drawerLayout.getChildCount() > 1 && drawerLayout.getChildAt(1) != null) {
            drawerLayout.closeDrawer(Gravity.START);
            drawerLayout.getChildAt(1).setVisibility(View.INVISIBLE);
            drawerLayout.invalidate();
        }
    }

    /**
     * loadClassifyList replaces this list instead of mutating it. The adapters built from the
     * original empty list receive the new one only through the setters in refreshMenus.
     */
    List<ClassifyBean> classifyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toobarTitle = view.findViewById(R.id.toobar_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarIcon(R.drawable.slider_left_topbar_normal);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);


        toobarTitle.setText(R.string.login_log);
        // These calls create pageAdapter, menuOneAdapter and topAdapter, which refreshMenus uses.
        // loadClassifyList can call refreshMenus right away from the cache, so it must run after
        // all three.
        initViewPager();
        initMenus();
        initTopMenu();


        loadClassifyList();

        btnSubmit.setOnClickListener(v -> {
            // onActivityResult ignores this request code and rechecks the login state for any
            // returning activity.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 4626);
        });
        laySearch.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
            drawerLayout.closeDrawer(Gravity.START);

        });

        return view;
    }

    private void setToolbarIcon(int rid) {
        toolbar.setNavigationIcon(rid);
    }

    GridView menuTop_gv;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The login button's visibility is refreshed on every press of this item. menuState then
        // decides between opening and closing, so the item works as a toggle.
        if (item.getItemId() == R.id.home_right_menu) {
            if (CommonUtil.isLoggedIn(getContext())) {
                btnSubmit.setVisibility(View.GONE);

            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }
            if (menuState == 0)
                toggleTopMenu(true);
            else
                toggleTopMenu(false);
        }
        return super.onOptionsItemSelected(item);
    }

    Toolbar toolbar;


    Animation showAnim, hideAnim;

    Button btnSubmit;

    LinearLayout laySearch;

    ImageView ivArrow;

    View grayLayout;

    RelativeLayout fayTopMenu;

    /**
     * Showing clears any leftover drag scroll so the menu returns at full size. Hiding leaves the
     * menu visible until hideAnim ends, and then hideAnimListener sets it to GONE so the slide-out
     * can play. The gray overlay changes at once in both directions.
     */
    private void toggleTopMenu(boolean show) {
        if (show) {

            fayTopMenu.scrollTo(0, 0);

            menuState = 1;
            fayTopMenu.setVisibility(View.VISIBLE);
            fayTopMenu.startAnimation(showAnim);
            grayLayout.setVisibility(View.VISIBLE);
        } else {
            menuState = 0;
            fayTopMenu.startAnimation(hideAnim);
            grayLayout.setVisibility(View.GONE);

        }
    }

    private class GridViewItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            toggleTopMenu(false);
            // Grid index p maps to pager page p + 1, because page 0 has no classify. For example,
            // tapping the first cell (p = 0) scrolls smoothly to page 1.
            viewpager.setCurrentItem(position + 1, true);
        }
    }

    Animation.AnimationListener hideAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Visibility is switched off only at the end of the animation; setting it earlier
            // would cut the slide-out short.
            fayTopMenu.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    MainPageAdapter pageAdapter;

    ViewPager viewpager;
    PointRangeView pointRangeView;
    DrawerLayout drawerLayout;
    RecyclerView recyclerMenuOne;
    RecyclerView recyclerMenuTwo;
    TextView toobarTitle;
    LinearLayout menuLeft;


    private void initTopMenu() {
        // At this point the adapter holds the initial empty list, and refreshMenus later supplies
        // the loaded one through setItems.
        topAdapter = new HomeTopAdapter(getContext(), classifyList);
        menuTop_gv.setAdapter(topAdapter);

        menuTop_gv.setOnItemClickListener(new GridViewItemListener());


        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_down_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_down_out);
        hideAnim.setAnimationListener(hideAnimListener);

        ivArrow.setOnClickListener(view -> {
            if (menuState == 1)
                toggleTopMenu(false);
        });
        fayTopMenu.setOnTouchListener(fayTopMenuTouchListener);

        grayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTopMenu(false);
            }
        });


    }

    // Lets the top menu be dragged upwards and closes it once pulled past a fifth of its height
    View.OnTouchListener fayTopMenuTouchListener = new View.OnTouchListener() {
        private float lastY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging up makes lastY larger than y, so scrollY grows, and it is clamped
                    // at 0 so the menu cannot be pulled below its resting position. For example,
                    // scrollY 0, lastY 300 and y 260 give 40.
                    int scrollY = (int) Math.max(fayTopMenu.getScrollY() + lastY - event.getY(), 0);
                    fayTopMenu.scrollTo(0, scrollY);
                    lastY = event.getY();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // With the integer division and a height of 500, a release after more than
                    // 100px of upward scroll closes the menu; any smaller scroll snaps it back.
                    if (fayTopMenu.getScrollY() > fayTopMenu.getHeight() / 5)
                        toggleTopMenu(false);
                    else
                        fayTopMenu.scrollTo(0, 0);
                    break;

            }
            // Consuming every event keeps the move and up events coming to this listener for the
            // whole drag.
            return true;
        }
    };
    HomeTopAdapter topAdapter;

    private void initViewPager() {
        pageAdapter = new MainPageAdapter(getChildFragmentManager(), classifyList);
        viewpager.setAdapter(pageAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The dots are 1-based, so page p lights dot p + 1.
                pointRangeView.setCurrentPoint(position + 1);
                if (position == 0) {
                    toobarTitle.setText(R.string.login_log);
                } else {
                    // Page p shows the name of classify p − 1. This relies on classifyList being
                    // the same list that pageAdapter was given in refreshMenus.
                    toobarTitle.setText(classifyList.get(position - 1).getClassifyName());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Dot 1 is set by hand because onPageSelected does not fire for the page shown at start.
        pointRangeView.setCurrentPoint(1);
    }

    private void loadClassifyList() {
        // An empty cached string skips the early render. Otherwise the last saved response is
        // shown before the network replies.
        String local = PrefsHelper.getInstance(getContext()).getString("classify_list");
        if (!local.isEmpty()) {
            classifyList = JsonParser.parseListField(local, "list", ClassifyBean.class);
            refreshMenus();
        }
        RequestBuilder.createRequest("home/classify_list")
                .postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String resultStr) {
                // The raw result string is cached before parsing, so the next creation can render
                // the menus from it before its own request returns.
                PrefsHelper.getInstance(getContext()).put("classify_list", resultStr);
                classifyList = JsonParser.parseListField(resultStr, "list", ClassifyBean.class);
                refreshMenus();
            }
        });
    }

    private void refreshMenus() {
        // All three adapters and the dot count are updated before the empty-list check, so an
        // empty response still resets them.
        menuOneAdapter.setItems(classifyList);
        menuOneAdapter.notifyDataSetChanged();

        pageAdapter.setClassifyBeans(classifyList);
        pageAdapter.notifyDataSetChanged();


        topAdapter.setItems(classifyList);
        topAdapter.notifyDataSetChanged();

        // The number of dots follows pageAdapter's page count and not classifyList's size.
        pointRangeView.setSumPoint(pageAdapter.getCount());

        // The second-level menu needs at least one classify; with an empty list the previous
        // second-level adapter stays in place.
        if (classifyList == null || classifyList.size() == 0) return;
        // By default this shows the subclassifies of classify 0, which is page 1. Sub-item q
        // selects sub-page q + 1, for example q = 0 gives selectPage(1).
        MenuTwoAdapter menuTwoAdapter = new MenuTwoAdapter(getContext(), classifyList.get(0).getSubClassify());
        menuTwoAdapter.setOnItemClickListener(new ItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(RecyclerView.Adapter holder, View view, int position, ClassifyBean bean) {
                viewpager.setCurrentItem(1);
                Fragment currentFragment = pageAdapter.currentFragment;
                // The sub-page is selected only when pageAdapter's current fragment is a
                // SubClassifyFragment; otherwise only the page changes.
                if (currentFragment instanceof SubClassifyFragment) {
                    ((SubClassifyFragment) currentFragment).selectPage(position + 1);
                }
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        recyclerMenuTwo.setAdapter(menuTwoAdapter);
    }

    MenuOneAdapter menuOneAdapter;

    private void initMenus() {
        recyclerMenuOne.setLayoutManager(new LinearLayoutManager(getContext()));
        menuOneAdapter = new MenuOneAdapter(getContext(), classifyList);
        recyclerMenuOne.setAdapter(menuOneAdapter);
        recyclerMenuOne.addItemDecoration(new DividerDecoration(getContext(), R.color.gray2_bg, 3, 1, 10, 50, null));

        menuOneAdapter.setOnItemClickListener(new ItemClickListener<ClassifyBean>() {
            @Override
            public void onItemClick(RecyclerView.Adapter holder, View view, int position, ClassifyBean bean) {
                // The tapped first-level row is highlighted, and the second level is rebuilt from
                // that classify's subclassifies.
                menuOneAdapter.setSelectedPosition(position);
                menuOneAdapter.notifyDataSetChanged();

                // The inner callback has its own position parameter that hides this one, so the
                // outer index is captured here.
                final int finalPosition = position;
                MenuTwoAdapter menuTwoAdapter = new MenuTwoAdapter(getContext(), classifyList.get(position).getSubClassify());
                menuTwoAdapter.setOnItemClickListener(new ItemClickListener<ClassifyBean>() {
                    @Override
                    public void onItemClick(RecyclerView.Adapter holder, View view, int position, ClassifyBean bean) {
                        // Classify i maps to page i + 1 and sub-item q to sub-page q + 1. For
                        // example, the second classify's third item gives page 2 and
                        // selectPage(3).
                        viewpager.setCurrentItem(finalPosition + 1);
                        Fragment currentFragment = pageAdapter.currentFragment;
                        // As in the handler of the first menu: skipped while the page is not a SubClassifyFragment yet.
                        if (currentFragment instanceof SubClassifyFragment) {
                            ((SubClassifyFragment) currentFragment).selectPage(position + 1);
                        }
                        drawerLayout.closeDrawer(Gravity.START);

                    }
                });
                recyclerMenuTwo.setAdapter(menuTwoAdapter);
            }
        });

        recyclerMenuTwo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerMenuTwo.addItemDecoration(new DividerDecoration(getContext(), R.color.transparent, 20, 0));

        // This toggles the drawer and swaps the icon. The drawer listener below sets the same
        // icons too, so opening or closing by swipe keeps the icon in step.
        toolbar.setNavigationOnClickListener(view -> {
            int rid;
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                rid = R.drawable.slider_left_topbar_normal;
            } else {
                drawerLayout.openDrawer(Gravity.START);
                rid = R.drawable.slider_left_topbar_pressed;
            }
            setToolbarIcon(rid);
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View opendContent) {
                setToolbarIcon(R.drawable.slider_left_topbar_pressed);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View closedContent) {
                setToolbarIcon(R.drawable.slider_left_topbar_normal);
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar menu is cleared before inflating, so repeated calls do not stack duplicate
        // items. The passed-in menu is not used.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.home_menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean hadShown = PrefsHelper.getInstance(getContext()).getBoolean("DIRECT_IS_SHOWNED");
        if (!hadShown) {
            // The guide opens on each activity creation until MainDirectActivity has stored its
            // flag.
            startActivity(new Intent(getContext(), MainDirectActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This only hides the button; re-showing it happens in onOptionsItemSelected.
        if (CommonUtil.isLoggedIn(getContext())) {
            btnSubmit.setVisibility(View.GONE);
        }

    }

    /**
     * 0 means the top menu is hidden and 1 means it is shown. Only toggleTopMenu changes it.
     */
    private int menuState = 0;
}
