/*
 * Shows the user's favorites in a tab layout tied to a pager holding one FavoriteFragment of type
 * "0". The caller picks a mode through start: mode 0 offers an edit action that switches the
 * fragment into selection mode and then a delete action, while mode 1 returns a tapped item as the
 * "favorite" extra with RESULT_OK and finishes. onCreate reads the mode before setupFragments and
 * setupViewPager, since the click listener depends on it, and every menu action ends with
 * invalidateOptionsMenu so onPrepareOptionsMenu shows the item for the new edit state.
 */
package com.example.ksbk.mybaseproject.Market.Favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Market.Favorite;
import com.example.ksbk.mybaseproject.UI.CustomViewPager;
import com.gz.gartarex.corn.R;

import app.common.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BasicActivity {

    /**
     * Callers match this code when the picked favorite comes back in mode 1.
     */
    public static final int REQUEST_CODE_FAVORITE=811;

    TabLayout tabLayout;
    CustomViewPager viewpager;

    List<FavoriteFragment> fragments=new ArrayList<>();
    int mode=0;
    boolean editMode=false;

    /**
     * Mode 0 manages favorites; mode 1 returns the tapped item as this screen's result.
     */
    public static void start(Activity activity,int mode){

        Intent intent=new Intent(activity,FavoriteActivity.class);
        intent.putExtra("mode",mode);
        activity.startActivityForResult(intent,REQUEST_CODE_FAVORITE);
    }

    private void setTabsClickable(boolean enable) {

        // Treats the tab layout's first child as the strip holding one view per tab.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {

            View tabView = tabStrip.getChildAt(i);

            if (tabView != null) {
                tabView.setClickable(enable);
            }
        }
    }

    /**
     * Built at field initialization; getCount is 1, so only the page at position 0 and its title
     * are used.
     */
    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return getString(R.string.favorite_product);
                case 1:
                    return getString(R.string.favorite_store);
                default:
                    return super.getPageTitle(position);
            }
        }
    };

    private void setupFragments()
    {
        FavoriteFragment favoriteFragment=FavoriteFragment.newInstance("0");

        fragments.add(favoriteFragment);
    }

    private void setupViewPager()
    {
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);

        // Fragments must already be filled by setupFragments, or get(0) fails.
        FavoriteFragment favoriteFragment = fragments.get(0);

        // Only in mode 1 does a tap pick an item; in mode 0 the fragment keeps whatever listener
        // it had.
        if (mode==1){
            favoriteFragment.setItemClickListener(new ItemClickListener<Favorite>() {
                @Override
                public void onItemClick(RecyclerView.Adapter parent,
                                        View v, int position, Favorite item) {
                    Intent intent=new Intent();
                    intent.putExtra("favorite", item);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        setTabsClickable(!editMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite);

        ButterKnife.bind(this);

        setToolbarTitleRes(R.string.favorite_folder,true);

        mode=getIntent().getIntExtra("mode",0);

        setupFragments();
        setupViewPager();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on each call, so only one action shows at a time.
        menu.clear();

        if (mode==0) {

            int titleResId;
            int itemId;

            // Ids 666 and 1 are the values that onOptionsItemSelected switches on.
            if (editMode){
                itemId=666;
                titleResId=R.string.delete;

            }
            else{
                itemId=1;
                titleResId=R.string.compile;
            }

            menu.add(Menu.NONE, itemId, Menu.NONE, titleResId)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // With a single tab, the selected position is 0 and this is the only fragment.
        FavoriteFragment fragment=(FavoriteFragment)pagerAdapter.getItem(tabLayout.getSelectedTabPosition());

        int id = item.getItemId();

        switch (id)
        {
            case 1:
                setEditMode(true);
                fragment.setEditMode(true);
                break;
            case 666:
                // Deleting comes before leaving edit mode, so the current selection is what gets
                // sent.
                fragment.deleteSelected();
                fragment.setEditMode(false);
                setEditMode(false);
                break;
            default:
                break;
        }

        // Triggers onPrepareOptionsMenu so the menu item matches the new edit state.
        invalidateOptionsMenu();

        return super.onOptionsItemSelected(item);
    }
}
