/*
 * Lists favorites of the type given in the fragment arguments, loaded page by page from
 * "follow/follow_list" into a FavoriteAdapter, with pull-to-refresh. The adapter is created in
 * onAttach, before onCreateView wires its paging listener, recycler and refresh handler, and
 * onActivityCreated starts the first load; refresh and load-more call loadPage with the adapter's
 * first or next number. In edit mode each row's open button gives way to a checkbox; checked items
 * collect in the adapter's selection list, which deleteSelected posts to "follow/follow_del" and
 * then clears. The item-click listener may be set before or after attach.
 */
package com.example.ksbk.mybaseproject.Market.Favorite;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.common.callback.ItemClickListener;
import app.common.paging.PagingListener;

import com.example.ksbk.mybaseproject.Bean.Market.Favorite;
import com.example.ksbk.mybaseproject.Market.Detail.DetailActivity;
import com.example.ksbk.mybaseproject.Market.Store.StoreActivity;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavoriteFragment extends Fragment {

    RecyclerView recycler;
    PtrClassicFrameLayout ptrlayout;
    /**
     * The fragment argument holding the type of favorites to list.
     */
    private static final String ARG_TYPE = "type";

    /**
     * "0" makes the row button open product detail and any other value the store; it is also sent
     * as the "type" request parameter.
     */
    private String type;

    FavoriteAdapter adapter;

    boolean editMode=false;

    ItemClickListener<Favorite> itemClickListener;

    public static FavoriteFragment newInstance(String type) {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TYPE,type);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * page is sent as last_number; on success the response's "list" array is handed to
     * JsonParser.loadPagedList with the page so the adapter can place it.
     */
    private void loadPage(final int page){
        app.http.RequestBuilder request=RequestBuilder.
                createAuthenticatedRequest("follow/follow_list", getContext());
        request.addIntParams("last_number",page);
        request.addStringParams("type",type);
        request.postJson(new RequestBuilder.JsonResponseCallback(){

            @Override
            public void onResultSuccess(String text) {
                JsonParser.loadPagedList(adapter,text,
                        "list",page,Favorite.class);
            }

            @Override
            public void onRawResponse(String text) {
                super.onRawResponse(text);
                // Runs on the raw-response callback so the pull-to-refresh indicator stops.
                ptrlayout.refreshComplete();
            }
        });

    }

    /**
     * Ids go into a JSON array under follow_id; an empty selection still posts an empty array, and
     * success reloads the list from the first page.
     */
    private void deleteFollows(List<Favorite> favorites){
        app.http.RequestBuilder request=RequestBuilder.
                createAuthenticatedRequest("follow/follow_del", getContext());

        JSONArray jsonArray=new JSONArray();
        for (Favorite favorite : favorites) {
            jsonArray.put(favorite.getFavoriteId());
        }

        request.addObjectParams("follow_id",jsonArray);
        request.postJson(new RequestBuilder.JsonResponseCallback(){
            @Override
            public void onResultSuccess(String text) {
                adapter.refresh();
            }
        });

    }

    /**
     * Stored so onAttach can pass it on when the adapter does not exist yet; otherwise it is
     * applied right away.
     */
    public void setItemClickListener(
            ItemClickListener<Favorite> itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter!=null) {
            adapter.setOnItemClickListener(itemClickListener);

        }

    }

    /**
     * Needs the adapter from onAttach; rebinding all rows swaps the button and checkbox
     * visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        adapter.notifyDataSetChanged();
    }

    public void clearSelection()
    {
        adapter.clearSelection();
    }

    public void deleteSelected()
    {

        // deleteFollows copies the ids into its JSON array before returning, so clearing the list
        // right after leaves the request intact.
        deleteFollows(getSelected());
        clearSelection();
    }

    public List<Favorite> getSelected()
    {
        // Returns the adapter's own list, not a copy, so later clears show through.
        return adapter.getSelected();
    }

    public FavoriteFragment() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load, after onCreateView has wired the paging listener that refresh relies on.
        adapter.refresh();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created here so the hosting activity can call setters before the view exists.
        adapter = new FavoriteAdapter(getContext());
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.simple_recyclerview,container,false);

        ButterKnife.bind(this,view);

        adapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {

                // Next number and first number come from the adapter's paging state.
                loadPage(adapter.getNextNumber());

            }

            @Override
            public void onDataUpdated(List oldData, List newData) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadPage(adapter.getFirstNumber());
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerDecoration(getContext(),
                R.color.transparent_black,10,10));

        // Adapter must already exist, which onAttach guarantees before onCreateView.
        recycler.setAdapter(adapter);

        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.refresh();
            }
        });

        return view;
    }

    /**
     * Paged list with load-more turned off and paging starting at 0, plus a selection list of
     * items checked in edit mode.
     */
    public class FavoriteAdapter extends LoadMoreAdapter<Favorite, FavoriteAdapter.FavoriteViewHolder> {


        private List<Favorite> selected;

        public FavoriteAdapter(Context context) {
            super(context);
            setLoadMoreEnabled(false);

            setFirstNumber(0);

            selected=new ArrayList<>();
        }

        /**
         * A true state adds the item at most once; false removes it, with both relying on Favorite
         * equality.
         */
        public void toggleSelection(Favorite item,boolean newState){
           if (newState&&!selected.contains(item))
           {
               selected.add(item);
           }else if (!newState){
               selected.remove(item);
           }
        }

        @Override
        protected FavoriteViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(getContext()).inflate(R.layout.item_favorite_list,
                    parent,false);
            return new FavoriteViewHolder(view);
        }

        @Override
        protected void onBindItem(FavoriteViewHolder holder, int position, final Favorite item) {
            // The image URL is the fixed base joined directly with the item's thumb path.
            Glide.with(getContext()).load("http://media.example"+item.getThumb()).into(holder.favImageview);

            holder.nameTextview.setText(item.getName());
            holder.valueTextview.setText(item.getDesc());

            holder.checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type.equals("0")){
                        DetailActivity.start(getContext(), item.getId());
                    }else{
                        StoreActivity.startStore(getContext(),item.getId());
                    }


                }
            });

            // Recycled holders get their checked state back from the selection list, not from the
            // reused view.
            holder.favCheckbox.setChecked(isSelected(item));

            holder.favCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the list state, so the list stays the source of truth even if
                    // the view drifts.
                    toggleSelection(item,!isSelected(item));
                }
            });

            // Edit mode hides the open button and shows the checkbox; otherwise the reverse.
            if(editMode)
            {
                holder.checkButton.setVisibility(View.GONE);
                holder.favCheckbox.setVisibility(View.VISIBLE);
            }else{
                holder.checkButton.setVisibility(View.VISIBLE);
                holder.favCheckbox.setVisibility(View.GONE);
            }
        }

        public boolean isSelected(Favorite item)
        {
            return selected.contains(item);
        }

        public void clearSelection()
        {
            selected.clear();
        }

        public List<Favorite> getSelected()
        {
            return selected;
        }

        public class FavoriteViewHolder extends RecyclerView.ViewHolder {
            CheckBox favCheckbox;
            ImageView favImageview;
            TextView nameTextview;
            TextView valueTextview;
            Button checkButton;

            public FavoriteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
