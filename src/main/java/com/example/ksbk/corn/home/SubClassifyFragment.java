/*
 * Shows one top-level classification as a tab strip over a ViewPager of list pages, one page per
 * sub-classification. Callers build it through newInstance, which stores the classification and a
 * type in the arguments that onCreate reads back; type 1 adds a leading page listing the whole
 * classification. A pending tab and a page-change listener can be set before the view is created,
 * since onCreateView reads them once when it wires the tabs to the pager. The inner adapter turns
 * a pager position into a classification id and builds that page's list fragment.
 */
package com.example.ksbk.corn.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;

public class SubClassifyFragment extends Fragment {

    ClassifyBean classifyBean;
    int type = 1;

    TabLayout tabLayout;
    ViewPager viewpager;

    /**
     * classifyBean and type go into the arguments so they survive fragment recreation; onCreate
     * reads only those two back.
     */
    public static SubClassifyFragment newInstance(ClassifyBean classifyBean, int type) {
        SubClassifyFragment fragment = new SubClassifyFragment();
        Bundle args = new Bundle();
        args.putParcelable("classifyBean", classifyBean);
        args.putInt("type", type);
        args.putInt("position", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * -1 means no pending tab; it is honoured only for a type other than 1 and only when set
     * before onCreateView runs.
     */
    int pendingPosition = -1;

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    ViewPager.OnPageChangeListener pageChangeListener;

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Needs the view to exist, since viewpager is bound only in onCreateView.
     */
    public void selectPage(int position) {
        viewpager.setCurrentItem(position);
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            classifyBean = getArguments().getParcelable("classifyBean");
            // A missing sub-classification list becomes an empty one so the tab loop and the
            // adapter's size lookups need no null checks; with none and type 1 the pager still has
            // its single leading page.
            if (classifyBean.getSubClassify() == null) {
                classifyBean.setSubClassify(new ArrayList<>());
            }
        }
    }

    ClassifyFragmentAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subclassify, container, false);
        ButterKnife.bind(this, v);

        // For type 1 a first tab with the all string is added, then one tab per sub-classification
        // in list order.
        if (type == 1) {
            TabLayout.Tab allTab = tabLayout.newTab();
            allTab.setText(R.string.all);
            tabLayout.addTab(allTab);

            for (ClassifyBean subClassify : classifyBean.getSubClassify()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(subClassify.getClassifyName());
                tabLayout.addTab(tab);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The tab strip is taken as the TabLayout's first child and given vertical dividers
        // between tabs, padded by 20 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(20);

        // The child fragment manager makes the list pages belong to this fragment, so they go away
        // with it.
        adapter = new ClassifyFragmentAdapter(getChildFragmentManager());

        viewpager.setAdapter(adapter);
        // Both branches link the tabs to the pager; only the other branch then selects
        // pendingPosition, and only when it indexes an existing sub-classification, e.g. 0 to 2
        // when there are three.
        if (type == 1) {
            tabLayout.setupWithViewPager(viewpager);
        } else {
            tabLayout.setupWithViewPager(viewpager);
            if (pendingPosition >= 0 && pendingPosition < classifyBean.getSubClassify().size())
                tabLayout.getTabAt(pendingPosition).select();
        }

        // The listener is attached once per view creation and only if it was set beforehand.
        if (pageChangeListener != null) {
            viewpager.addOnPageChangeListener(pageChangeListener);
        }
        return v;
    }

    public class ClassifyFragmentAdapter extends FragmentPagerAdapter {
        public ClassifyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per sub-classification, plus the leading page with type 1. For example, 4
            // sub-classifications give 5 pages.
            return classifyBean.getSubClassify().size() + (type == 1 ? 1 : 0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With type 1, position 0 gets the fixed title and position n the name of
            // sub-classification n - 1; otherwise position n gets sub-classification n, as getItem.
            if (type != 1) return classifyBean.getSubClassify().get(position).getClassifyName();
            if (position == 0) return "所有";
            return classifyBean.getSubClassify().get(position - 1).getClassifyName();
        }

        @Override
        public Fragment getItem(int position) {
            // With type 1, position 0 lists the parent classification itself and position n
            // sub-classification n - 1; otherwise position n lists sub-classification n.
            ClassifyBean pageClassify;
            if (type == 1) {
                if (position == 0) {
                    pageClassify = classifyBean;
                } else {
                    pageClassify = classifyBean.getSubClassify().get(position - 1);
                }
            } else {
                pageClassify = classifyBean.getSubClassify().get(position);
            }
            return ClassifyListFragment.newInstance(pageClassify.getClassifyId());
        }
    }

}
