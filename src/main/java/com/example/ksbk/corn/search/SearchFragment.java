/*
 * Lets the user search articles by keyword, by a time range, or by both, and reopen earlier
 * searches from a saved history. The recycler first shows the history list. A keyboard action or a
 * tapped history entry swaps in the paged results adapter, whose refresh and load-more callbacks
 * call search with the current searchKey and a page number. Time filters come from the preset
 * buttons or a two-step month picker; these write startTime and endTime and show tvSearchTime.
 * Search sends those bounds only while tvSearchTime is visible, and each request with lastNumber 0
 * also saves a SearchRecord to the local database.
 */
package com.example.ksbk.corn.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.Logger;
import app.common.paging.PagingListener;

import com.example.ksbk.corn.adapter.SearchRecordAdapter;
import com.example.ksbk.corn.adapter.SearchAdapter;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.SearchBean;
import com.example.ksbk.corn.javaBean.SearchRecord;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.UI.ClearEditText;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.UI.WheelView;
import com.example.ksbk.mybaseproject.Util.LinearLayoutManagerWrapper;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    Unbinder unbinder;
    ClearEditText search;
    ImageView ivDelete;
    TextView tvSearchTime;
    RecyclerView recycler;
    TextView tvEmpty;
    private SearchRecordAdapter recordAdapter;
    private SearchAdapter pageAdapter;
    /**
     * startTime and endTime are the bounds sent with a request. startLabel and pickedStartTime
     * hold the start month chosen in the picker until an end month is accepted.
     */
    private String startTime, endTime, startLabel, pickedStartTime;
    /**
     * Static, so every instance shares it. onCreateView resets it to empty, and the text watcher
     * keeps it equal to the trimmed field text.
     */
    public static String searchKey = "";

    public SearchFragment() {
        // Required empty public constructor
    }


    /**
     * Loads one page of results into pageAdapter. lastNumber is the paging number the adapter
     * hands out, and a value of 0 also marks a new search to be recorded.
     */
    private void search(String keyword, final int lastNumber) {
        // With no time chip and a keyword trimmed to nothing, there is nothing to search on, so
        // the adapter is told the load failed and the user is prompted.
        if (tvSearchTime.getVisibility() == View.GONE && CommonUtil.isEmpty(keyword)) {
            pageAdapter.loadFailed();
            Logger.showMessage(getContext(), "请输入搜索关键词或者选择搜索时间段");
            return;
        }
        app.http.RequestBuilder request = RequestBuilder.createRequest("search/search");
        request.addStringParams("keyword", keyword);
        request.addIntParams("last_number", lastNumber);
        // While the chip is shown, both bounds must be set, or no request is sent.
        if (tvSearchTime.getVisibility() == View.VISIBLE) {
            if (!CommonUtil.isEmpty(startTime) && !CommonUtil.isEmpty(endTime)) {
                request.addStringParams("start_time", startTime);
                request.addStringParams("end_time", endTime);
            } else {
                return;
            }
        }
        //保存搜索记录, once: when the first page is asked for
        if (lastNumber == 0) {
            // The bounds are stored even when the chip is hidden, but timeDuration is then empty,
            // so applySearchRecord keeps the chip hidden and search ignores them.
            SearchRecord record = new SearchRecord();
            record.setSearchKey(keyword);
            record.setStartTime(CommonUtil.isEmpty(startTime) ? "" : startTime);
            record.setEndTime(CommonUtil.isEmpty(endTime) ? "" : endTime);
            record.setTimeDuration(tvSearchTime.getVisibility() == View.VISIBLE
                    ? tvSearchTime.getText().toString() : "");
            record.setCreateTime(String.valueOf(new Date().getTime()));
            CacheDb.peekInstance().getSession().getSearchRecordDao().save(record);
        }
        //提交请求
        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultFault(String errorCode, String errorMsg) {
                super.onResultFault(errorCode, errorMsg);
                pageAdapter.loadFailed();
            }

            @Override
            public void onResultSuccess(String response) {
                // Results go to the adapter before the view check, so the adapter is fed even if
                // the screen has been left.
                JsonParser.loadPagedList(pageAdapter, response, "list", lastNumber, SearchBean.class);
                // The screen was left before the answer: its views are unbound.
                if (tvEmpty == null) return;
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray list = obj.getJSONArray("list");
                    // The empty hint shows only when the first page comes back with no items; an
                    // empty later page hides it instead.
                    if (list.length() == 0 && lastNumber == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts a saved search back on screen and runs it at once.
     */
    private void applySearchRecord(SearchRecord record) {
        searchKey = record.getSearchKey();
        startTime = record.getStartTime();
        endTime = record.getEndTime();
        // setText fires searchWatcher, which overwrites searchKey with the trimmed text, so the
        // assignment above ends up as the trimmed key.
        search.setText(record.getSearchKey());
        // Hidden first, so a record without a time range clears any chip left from an earlier
        // choice.
        tvSearchTime.setVisibility(View.GONE);
        if(!CommonUtil.isEmpty(record.getTimeDuration())){
            tvSearchTime.setVisibility(View.VISIBLE);
            tvSearchTime.setText(record.getTimeDuration());
            tvSearchTime.setText(record.getTimeDuration());
            // The colour follows the label. The three preset labels from string resources get
            // blue, red and orange, and anything else, such as a picked "year.month-year.month"
            // range, gets green, as showTimePicker gives it.
            if (record.getTimeDuration().equals(getString(R.string.search_oneDay))) {
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_blue_radius_50));
            } else if (record.getTimeDuration().equals(getString(R.string.search_sevenDay))) {
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_red_radius_50));
            } else if (record.getTimeDuration().equals(getString(R.string.search_oneMonth))) {
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_orange_radius_50));
            } else {
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_green_radius_50));
            }
        }
        refreshResults();
    }

    /**
     * Builds the results adapter once and reuses it later. The listeners read searchKey when they
     * fire, so paging uses the field's current text, not the text at creation.
     */
    private void initAdapter() {
        if (pageAdapter == null) {
            pageAdapter = new SearchAdapter(getContext(), recycler);
            pageAdapter.setPagingListener(new PagingListener() {
                // Load-more asks for the adapter's next page number and refresh asks for its
                // first, both going through search.
                @Override
                public void onLoadMore() {
                    search(searchKey, pageAdapter.getNextNumber());
                }

                @Override
                public void onDataUpdated(List items, List newItems) {
                    pageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onRefresh() {
                    search(searchKey, pageAdapter.getFirstNumber());
                }
            });
            pageAdapter.setClickListener(new ItemClickListener<SearchBean>() {
                @Override
                public void onItemClick(View v, int position, SearchBean bean) {
                    // Opens the tapped result's article with its id and big-page flag.
                    ArticleDetailActivity.launch(getContext(), bean.getArticle_id(), bean.getIs_bigpage());
                }
            });
        }
    }

    /**
     * Sets the adapter on each call because onCreateView leaves the history adapter on the
     * recycler. It then asks the results adapter to refresh and closes the keyboard.
     */
    private void refreshResults() {
        initAdapter();
        recycler.setAdapter(pageAdapter);
        pageAdapter.refresh();
        // Uses the decor view's window token, so the keyboard closes whichever field holds focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence key, int start, int before, int count) {
            // The icon tests the raw text while searchKey is trimmed, so typing "  " shows the
            // delete icon yet leaves searchKey empty.
            if (!key.toString().equals("")) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            searchKey = key.toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent container, so the root's layout params are not resolved against
        // one.
        View view = inflater.inflate((R.layout.fragment_search), null);
        unbinder = ButterKnife.bind(this, view);
        // Cleared because the static key may still hold text from an earlier instance.
        searchKey = "";
        search.addTextChangedListener(searchWatcher);
        // Any editor action starts a search, and returning true marks the action as handled.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchKey = v.getText().toString().trim();
                refreshResults();
                return true;
            }
        });
        //搜索历史
        recycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        recycler.addItemDecoration(new DividerDecoration(getContext(), R.color.transparent, 15, 0));
        //加载历史搜索记录
        List<SearchRecord> list = CacheDb.peekInstance().getSession().getSearchRecordDao().loadAll();
        Collections.reverse(list);
        recordAdapter = new SearchRecordAdapter(getContext(), list);
        // Tapping a history entry restores its key and time range and reruns it through
        // applySearchRecord.
        recordAdapter.setClickListener(new ItemClickListener<SearchRecord>() {
            @Override
            public void onItemClick(View v, int position, SearchRecord bean) {
                applySearchRecord(bean);
            }
        });
        // History stays on the recycler until refreshResults swaps in the results adapter.
        recycler.setAdapter(recordAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which lets a late network answer find tvEmpty
        // null and stop.
        unbinder.unbind();
    }

    /**
     * Handles clicks on the delete icon, the time chip and the four time buttons, wired up by the
     * binding class. None of these starts a search on its own.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text also runs searchWatcher, which hides the icon and empties
                // searchKey.
                search.setText("");
                break;
            case R.id.tv_searchTime:
                // Hiding the chip drops the time filter from later searches. startTime and endTime
                // keep their values, but search sends them only while the chip is visible.
                tvSearchTime.setVisibility(View.GONE);
                break;
            case R.id.tv_time1:
                tvSearchTime.setVisibility(View.VISIBLE);
                tvSearchTime.setText("近1天");
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_blue_radius_50));
                // Each preset range ends now and starts the given number of days earlier: 1, 7 or
                // 30.
                endTime = DateUtil.currentTimestamp();
                startTime = DateUtil.timestampDaysAgo(1);
                break;
            case R.id.tv_time2:
                tvSearchTime.setVisibility(View.VISIBLE);
                tvSearchTime.setText("近7天");
                endTime = DateUtil.currentTimestamp();
                startTime = DateUtil.timestampDaysAgo(7);
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_red_radius_50));
                break;
            case R.id.tv_time3:
                endTime = DateUtil.currentTimestamp();
                startTime = DateUtil.timestampDaysAgo(30);
                tvSearchTime.setVisibility(View.VISIBLE);
                tvSearchTime.setText("近1个月");
                tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_orange_radius_50));
                break;
            case R.id.tv_time4:
                // Starts the two-step picker with the start month; the end month picker follows on
                // confirm.
                showTimePicker(0);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet with year and month wheels. Mode 0 picks the start month, and any other
     * value picks the end month.
     */
    private void showTimePicker(final int mode) {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_time, null);
        final Dialog dialog = DialogHelper.showBottomSheetView(getActivity(), dialogView, mode == 0 ? "开始时间选择" : "结束时间选择");
        WheelView wv_year = dialogView.findViewById(R.id.wv_year);
        WheelView wv_month = dialogView.findViewById(R.id.wv_month);
        Button btnSubmit = dialogView.findViewById(R.id.btn_submit);
        wv_month.setTextSize(18);
        wv_year.setTextSize(18);
        // One-element arrays, so the anonymous listeners can change the chosen values.
        final String[] pickedYear = new String[1];
        final String[] pickedMonth = new String[1];
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        // Years run from the current one down to 2000, newest first, so index 0 is the current
        // year.
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 2000; i--) {
            yearList.add(String.valueOf(i));
        }
        wv_year.setItems(yearList);
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        wv_month.setItems(monthList);

        // The choices start at the first items because the listeners only record changes.
        // Confirming without turning either wheel therefore uses the current year and month 1.
        pickedYear[0] = yearList.get(0);
        wv_year.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int index, String item) {
                pickedYear[0] = item;
            }
        });
        pickedMonth[0] = monthList.get(0);
        wv_month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onChanged(int index, String item) {
                pickedMonth[0] = item;
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isEmpty(pickedYear[0]) && !CommonUtil.isEmpty(pickedMonth[0])) {
                    Calendar cale = Calendar.getInstance();
                    int year = cale.get(Calendar.YEAR);
                    // A later month is refused only in the current year. With Calendar.MONTH at 3,
                    // month is 4, so picking 5 is rejected while 4 passes.
                    if (Integer.parseInt(pickedYear[0]) == year) {
                        int month = cale.get(Calendar.MONTH) + 1;//设置月从0开始。
                        if (Integer.parseInt(pickedMonth[0]) > month) {
                            Logger.showMessage(getContext(), "您选择的时间有误, 请重新选择");
                            return;
                        }
                    }
                    if (mode == 0) {
                        // The 1-based picked month is passed minus one here, while the end branch
                        // passes it unchanged to reach the month after.
                        pickedStartTime = DateUtil.timestampOfMonth(Integer.parseInt(pickedYear[0]), Integer.parseInt(pickedMonth[0]) - 1);
                        startLabel = pickedYear[0] + "." + pickedMonth[0];
                        dialog.dismiss();
                        // The picked start is kept aside until the end is confirmed; the bounds in
                        // use stay as they are if the end picker is closed.
                        showTimePicker(1);
                    } else {
                        // The last second of the end month: one before the first of the next month.
                        String pickedEndTime = String.valueOf(Long.parseLong(DateUtil.timestampOfMonth(Integer.parseInt(pickedYear[0]), Integer.parseInt(pickedMonth[0]))) - 1);
                        // Equal months pass, so start and end may be the same month. On a reversed
                        // range the dialog stays open for another choice, and the bounds are set only
                        // once the range is right.
                        if (Long.parseLong(pickedStartTime) > Long.parseLong(pickedEndTime)) {
                            Logger.showMessage(getContext(), "您选择的时间有误, 请重新选择");
                        } else {
                            startTime = pickedStartTime;
                            endTime = pickedEndTime;
                            dialog.dismiss();
                            tvSearchTime.setVisibility(View.VISIBLE);
                            tvSearchTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rectangle_green_radius_50));
                            // The label joins both picks; for example, start month 3 and end month
                            // 5 of year Y give "Y.3-Y.5".
                            tvSearchTime.setText(startLabel + "-" + pickedYear[0] + "." + pickedMonth[0]);
                        }
                    }
                }
            }
        });
    }
}
