/*
 * Search screen with one text box, three tabs and one RecyclerView whose adapter is swapped per
 * tab. Typing, the keyboard search action and tab selection all call performSearch, which picks
 * the person, forum or theme endpoint from the selected tab position. Each response callback first
 * drops the answer if its keyword no longer matches the box, then refills the adapter at that
 * tab's index in adapters. The adapters list and the tab order must stay aligned, and onCreate
 * builds the adapters before the tabs so every listener finds them.
 */
package com.example.ksbk.mybaseproject.Common.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.callback.ItemClickListener;
import app.http.RequestBuilder;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.Bean.User;
import com.example.ksbk.mybaseproject.ForumSpace.Adapter.ForumAdapter;
import com.example.ksbk.mybaseproject.ForumSpace.ForumDetailActivity;
import com.example.ksbk.mybaseproject.ForumSpace.ForumListActivity;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.adapter.KeywordTextAdapter;
import com.example.ksbk.mybaseproject.adapter.UserListAdapter;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BasicActivity {

    /**
     * Views assigned by SearchActivity_ViewBinding during ButterKnife.bind; they are
     * package-private so the binding class can set and clear them.
     */
    EditTextPlus searchEdit;
    Button cancelAction;
    RecyclerView recycler;
    TabLayout tabLayout;

    /**
     * Indexed by tab position: 0 holds the UserListAdapter, 1 the ForumAdapter and 2 the
     * KeywordTextAdapter, as added in initRecycler; the search callbacks cast by these indexes.
     */
    List<RecyclerView.Adapter> adapters;

    // Unchecked cast of the element type, the list itself is returned unchanged
    @SuppressWarnings("unchecked")
    public static <T> List<T> castList(List<?> list, Class<T> cls) {
        return (List<T>) list;
    }

    /**
     * An empty key sends no request and leaves the current results on screen. A position with no
     * case, such as -1 when no tab is selected, also does nothing.
     */
    private void performSearch(final String key) {
        if(key.isEmpty()) return;

        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                searchPerson(key);
                break;
            case 1:
                searchForum(key);
                break;
            case 2:
                searchTheme(key);
                break;
        }
    }

    private void searchForum(final String keyword) {

        RequestBuilder builder = createModel("Discuz/Forum/search_forum", false);
        builder.addStringParams("key", keyword);
        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                if (!keyword.equals(searchEdit.getText().toString())) return;   // an answer for an earlier key
                ForumAdapter forumAdapter = (ForumAdapter) adapters.get(1);
                forumAdapter.setKeyword(keyword);
                // Clearing before adding replaces the previous results instead of appending the
                // new search to them.
                forumAdapter.getDataList().clear();
                forumAdapter.getDataList().addAll(JsonParser.parseListField(data, "list", Post.class));
                forumAdapter.notifyDataSetChanged();
            }
        });
    }

    private void searchPerson(final String keyword) {
        RequestBuilder builder = createModel( "Discuz/Forum/search_person", false);
        builder.addStringParams("key", keyword);
        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                if (!keyword.equals(searchEdit.getText().toString())) return;
                UserListAdapter userListAdapter = (UserListAdapter) adapters.get(0);
                userListAdapter.setKeyword(keyword);
                userListAdapter.setItems(JsonParser.parseListField(data, "list", User.class));
                userListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void searchTheme(final String keyword) {
        RequestBuilder builder = createModel("Discuz/Forum/search_theme", false);
        builder.addStringParams("key", keyword);
        builder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResultSuccess(String data) {
                if (!keyword.equals(searchEdit.getText().toString())) return;
                KeywordTextAdapter textAdapter = (KeywordTextAdapter) adapters.get(2);
                textAdapter.setKeyword(keyword);
                // The raw List lets the parsed strings go to setItems whatever element type it
                // declares; this unchecked use is what the annotation on the method covers.
                List list = JsonParser.parseListField(data, "list", String.class);
                textAdapter.setItems(list);
                textAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the three adapters in tab order, each with a click handler that opens another screen
     * for the clicked item.
     */
    private void initRecycler() {
        adapters = new ArrayList<>();

        UserListAdapter userListAdapter = new UserListAdapter(context);
        userListAdapter.setOnItemClickListener(new ItemClickListener<User>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position, User data) {
                // User rows open ForumListActivity with the user's id and true; theme rows below
                // pass the item's text and false instead.
                ForumListActivity.start(context, data.getId(), true);
            }
        });
        adapters.add(userListAdapter);

        ForumAdapter forumAdapter = new ForumAdapter(context, recycler);
        forumAdapter.setOnItemClickListener(new ItemClickListener<Post>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position, Post data) {
                ForumDetailActivity.start(context, data.getId());
            }
        });
        adapters.add(forumAdapter);

        KeywordTextAdapter textAdapter = new KeywordTextAdapter(context);
        textAdapter.setOnItemClickListener(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View v, int position, Object data) {
                ForumListActivity.start(context, data.toString(), false);
            }
        });
        adapters.add(textAdapter);

        recycler.setLayoutManager(new LinearLayoutManager(context));

        recycler.addItemDecoration(new DividerDecoration(context, R.color.transparent_black, 5, 5));
        // The first tab is selected automatically when it is added, before the selection listener
        // exists, so the adapter for tab 0 is attached here rather than by that listener.
        recycler.setAdapter(adapters.get(0));
    }

    private void initSearchBox() {
        // Shows a search key on the keyboard; the listener returns true only for that action,
        // leaving other actions to the default handling.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // The ImageSpan over range 0 to 1 draws the search icon in place of the leading "1", so
        // the hint shows the icon before the hint text.
        SpannableString ss = new SpannableString("1" + getString(R.string.search_hint));
        Drawable searchIcon = getResources().getDrawable(R.drawable.ic_search);
        // Bounds are set to the icon's intrinsic size because ImageSpan draws the drawable at its
        // bounds, which would otherwise be empty.
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(searchIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(ss);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke can start a request. An answer for a key
                // that is no longer in the box is dropped, whatever order the answers arrive in.
                performSearch(s.toString());
            }
        });
    }

    /**
     * Tabs are added in the same order as the adapters in initRecycler; reordering only one of
     * them puts the wrong list and search under a tab's label.
     */
    private void initTabs() {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.search_person);
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(R.string.search_forum);
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(R.string.search_thumb);
        tabLayout.addTab(tab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the list for the new tab and reruns the current text against that tab's
                // endpoint, so the newly shown list matches the text in the box.
                RecyclerView.Adapter adapter = adapters.get(tab.getPosition());
                recycler.setAdapter(adapter);
                performSearch(searchEdit.getText().toString());
            }
        });
    }

    /**
     * Called by the binding's click listener on the cancel button; it only closes the screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        getToolbar().setVisibility(View.GONE);
        // initRecycler runs first because the tab listener and the search callbacks read adapters,
        // which it creates.
        initRecycler();
        initSearchBox();
        initTabs();
    }
}
