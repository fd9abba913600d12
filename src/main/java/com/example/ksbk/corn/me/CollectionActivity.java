/*
 * Lists the user's collected articles in pages with recency header rows, and adds an edit mode for
 * selecting and deleting collections. selectedStates is a list of flags shared with
 * SelectableArticleAdapter and kept index-aligned with its rows, header rows included: loadData
 * appends one flag per row and onRefresh clears them. The options menu toggles editMode, which
 * decides whether a row tap opens the article or toggles its flag. It also shows the bottom bar
 * whose buttons select all rows or post the selected ids to user/collect_delete.
 */
package com.example.ksbk.corn.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Logger;

import com.example.ksbk.corn.BaseLoadMoreActivity;
import com.example.ksbk.corn.adapter.SelectableArticleAdapter;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseLoadMoreActivity<List<ArticleBean>> implements View.OnClickListener {
    private SelectableArticleAdapter selectableAdapter;
    /**
     * One flag per adapter row, by position; this same list instance is handed to the adapter, so
     * it is changed in place and never replaced.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    /**
     * 0 is browsing and 1 is editing; any value other than 0 behaves like editing for row taps and
     * the menu.
     */
    private int editMode = 0;
    /**
     * Cached number of true flags, recomputed by refreshSelection and shown on the delete button.
     */
    private int selectedCount = 0;
    private LinearLayout collectLayout;
    private Button allSelectButton;
    private Button deleteButton;
    private boolean needWeekHeader = true;
    private boolean needMonthHeader = true;
    private boolean needOtherHeader = true;

    /**
     * Sends all ids as one JSON array in a single request; on success onRefresh resets the headers
     * and the selection, and the adapter is refreshed.
     */
    private void deleteCollections(List<String> ids) {
        app.http.RequestBuilder builder = RequestBuilder.createAuthenticatedRequest("user/collect_delete", context);
        builder.addJsonArray("article_id", ids.toArray(new String[ids.size()]));
        builder.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                onRefresh();
                selectableAdapter.refresh();
            }
        });
    }

    /**
     * Position -1 redraws every row (used after select-all), otherwise only the toggled row. In
     * both cases the count is rebuilt by scanning every flag rather than adjusted by one, so it
     * stays right after bulk changes.
     */
    private void refreshSelection(int position) {
        if (position == -1) {
            selectableAdapter.notifyDataSetChanged();//全选
        } else {
            selectableAdapter.notifyItemChanged(position);//部分选
        }
        selectedCount = 0;
        for (Boolean bool : selectedStates) {
            if (bool) selectedCount += 1;
        }
        deleteButton.setText(String.format(getString(R.string.collect_delete), selectedCount));
    }

    @Override
    protected void loadData(final int lastNumber) {
        app.http.RequestBuilder requestBuilder = createModel("user/collect_list", false);
        requestBuilder.addStringParams("collection", "collection");
        requestBuilder.addIntParams("last_number", lastNumber);
        requestBuilder.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                ptrFrame.refreshComplete();
                List<ArticleBean> beans = JsonParser.parseListField(response, "list", ArticleBean.class);
                if (beans.size() == 0 && lastNumber == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                List<ArticleBean> result = new ArrayList<>();
                for (ArticleBean bean : beans) {
                    // Headers here are chosen from create_time rather than the pay time used on
                    // the purchase record screen.
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 0 && needWeekHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_week));
                        result.add(item);
                        needWeekHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 1 && needMonthHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_month));
                        result.add(item);
                        needMonthHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 2 && needOtherHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_other));
                        result.add(item);
                        needOtherHeader = false;
                    }
                    result.add(bean);
                }
                // A flag is added for every row, header rows included, so flag i matches adapter
                // position i; this holds on a reload only because onRefresh has emptied the list
                // first.
                for (int i = 0; i < result.size(); i++) {
                    selectedStates.add(false);
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int last_number = jsonObject.optInt("last_number", -1);
                if (lastNumber == adapter.getFirstNumber()) {
                    adapter.replaceData(last_number, result);
                } else {
                    adapter.addData(last_number, result);
                }
                if (last_number < 0) {
                    adapter.setNoMoreData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void findViews() {
        ptrFrame = findViewById(R.id.ptr);
        recyclerView = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.tvEmpty);
        collectLayout = findViewById(R.id.lay_collect);
        allSelectButton = findViewById(R.id.btn_allSelect);
        deleteButton = findViewById(R.id.btn_delete);
        // The initial label shows the zero count, since refreshSelection has not run yet.
        deleteButton.setText(String.format(getString(R.string.collect_delete), selectedCount));
        deleteButton.setOnClickListener(this);
        allSelectButton.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        needWeekHeader = true;
        needMonthHeader = true;
        needOtherHeader = true;
        // Clearing the flags keeps them aligned with the reloaded rows; the label is reset
        // directly because no row change calls refreshSelection here.
        selectedStates.clear();
        selectedCount = 0;
        deleteButton.setText(String.format(getString(R.string.collect_delete), selectedCount));
    }

    @Override
    protected void initAdapter() {
        selectableAdapter = new SelectableArticleAdapter(context, recyclerView, selectedStates);
        // The adapter's selection control toggles the flag in any mode; e.g. tapping position 3
        // while its flag is false sets it true, and the button then shows the new count.
        selectableAdapter.setSelectClickListener((view, position, item) -> {
            selectedStates.set(position, !selectedStates.get(position));
            refreshSelection(position);
        });
        selectableAdapter.setClickListener((v, position, item) -> {
            // In browsing mode a tap opens the article; in edit mode the whole row acts like the
            // selection control.
            if (editMode == 0) {
                ArticleDetailActivity.launch(context, item.getArticleId(), item.getIsBig());
            } else {
                selectedStates.set(position, !selectedStates.get(position));
                refreshSelection(position);
            }

        });
        // Also stored as the base adapter, so the replace/append and paging calls in loadData
        // reach this same instance.
        adapter = selectableAdapter;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration(context, R.color.transparent, 1, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_allSelect:
                // Only rows with a create_time are selected, which leaves header rows out; rows
                // already selected stay selected, and nothing is deselected here.
                for (int x = 0; x < selectableAdapter.getDataList().size(); x++) {
                    if (!CommonUtil.isEmpty(selectableAdapter.getItem(x).getCreate_time()))
                        selectedStates.set(x, true);
                }
                refreshSelection(-1);
                break;
            case R.id.btn_delete:
                List<String> deleteArticleIds = new ArrayList<>();
                // Each position with a true flag is mapped to the article id at the same position
                // in the adapter's data.
                for (int x = 0; x < selectedStates.size(); x++) {
                    if (selectedStates.get(x)) {
                        deleteArticleIds.add(selectableAdapter.getDataList().get(x).getArticleId());
                    }
                }
                // Either check being empty stops the request, e.g. when no row is selected the
                // user gets a toast instead.
                if (selectedCount == 0 || deleteArticleIds.size() == 0) {
                    Logger.showToast(context, "请选择要删除的项~");
                } else {
                    deleteCollections(deleteArticleIds);
                }

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.text_myCollection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before initAdapter has run there is no adapter to toggle, so the item is not handled.
        if (selectableAdapter == null) return false;
        int id = item.getItemId();
        switch (id) {
            // Ids 1 (edit) and 2 (finish) are the ones added in onPrepareOptionsMenu.
            case 1:
                editMode = 1;
                selectableAdapter.setScrollState(1);//1为编辑模式，可点击
                selectableAdapter.notifyDataSetChanged();
                collectLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Leaving edit mode hides the bar but keeps the flags, so entering it again shows
                // the earlier selection.
                editMode = 0;
                selectableAdapter.setScrollState(0);
                selectableAdapter.notifyDataSetChanged();
                collectLayout.setVisibility(View.GONE);
                break;
        }
        invalidateOptionsMenu();//重新调用onCreateOptionsMenu
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is rebuilt from scratch each time, so it holds exactly one item matching
        // editMode.
        menu.clear();
        MenuItem item = null;
        if (editMode == 0) {
            item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.collect_edit);
        } else {
            item = menu.add(Menu.NONE, 2, Menu.NONE, R.string.collect_finish);
        }
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
}
