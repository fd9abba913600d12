/*
 * Shows a two-column grid of products from the goods list endpoint, with pull-to-refresh and
 * paging handled by a LoadMoreAdapter. A pull gesture, or the call at the end of
 * onActivityCreated, asks the adapter to refresh. The paging listener turns refresh and load-more
 * into loadProducts calls, and each reply writes its products into the adapter at the position the
 * server returns. Tapping a product opens its detail screen. onCreateView must run before
 * onActivityCreated, which attaches listeners to the adapter and layout created there.
 */
package com.example.ksbk.mybaseproject.Market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.callback.ItemClickListener;
import app.common.paging.PagingListener;
import app.util.Logger;

import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Market.Detail.DetailActivity;
import com.example.ksbk.mybaseproject.Market.ProductViewHolder.ProductItemBase;
import com.example.ksbk.mybaseproject.Market.ProductViewHolder.ProductItem_Normal;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListFragment extends Fragment {
    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    ProductAdapter adapter;

    /**
     * Builds every row as a ProductItem_Normal, and each holder fills itself from its Product.
     */
    public class ProductAdapter extends LoadMoreAdapter<Product, ProductItemBase> {
        public ProductAdapter(Context context) {
            super(context);
            // Loading more is switched off here, and the first page number is set to 0.
            setLoadMoreEnabled(false);
            setFirstNumber(0);
        }

        @Override
        protected void onBindItem(ProductItemBase holder, int position, Product item) {
            holder.bind(item);
        }

        @Override
        protected ProductItemBase onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new ProductItem_Normal(getContext(), parent);
        }
    }


    /**
     * Requests one page from lastNumber on, with every filter parameter sent as an empty string.
     * On success it stops the pull-to-refresh indicator, then hands the parsed products to the
     * adapter.
     */
    private void loadProducts(int lastNumber) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("goods/goods_list");
        request.addStringParams("cate_id", "");
        request.addStringParams("brand_id", "");
        request.addStringParams("start_price", "");
        request.addStringParams("end_price", "");
        request.addStringParams("order", "");
        request.addIntParams("last_number", lastNumber);

        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {
                try {
                    // Called before parsing, so the indicator stops even when the reply cannot be
                    // parsed.
                    ptrLayout.refreshComplete();

                    JSONObject json = new JSONObject(data);
                    final List<Product> pList = JsonParser.parseList(json.getString("list"),
                            Product.class);

                    // A negative last_number means the server has no further pages
                    int lastNumber = json.getInt("last_number");
                    // A reply of 20 passes 20 to replaceData along with the list. A reply of -1
                    // passes 0 instead and then marks that no more data exists.
                    if(lastNumber < 0) {
                        adapter.replaceData(0, pList);
                        adapter.setNoMoreData();
                    } else {
                        adapter.replaceData(lastNumber, pList);
                    }

                } catch (JSONException e) {
                    // A malformed reply is logged, and the adapter keeps its current data.
                    Logger.log(e);
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the view that onCreateView returns.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.simple_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        ptrLayout = view.findViewById(R.id.ptrlayout);

        adapter = new ProductAdapter(getContext());

        // Two items per row. The divider decoration receives the item_interval dimension for both
        // of its size arguments.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerDecoration(getContext(),
                R.color.transparent_black,
                getResources().getDimensionPixelSize(R.dimen.item_interval),
                getResources().getDimensionPixelSize(R.dimen.item_interval)));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh and load-more both lead to loadProducts and differ only in the page number they
        // pass.
        adapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                loadProducts(adapter.getNextNumber());
            }

            @Override
            public void onDataUpdated(List prevData, List newData) {
                // Any data change redraws the whole list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadProducts(adapter.getFirstNumber());
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener<Product>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position, Product product) {
                DetailActivity.start(getContext(), product.getProductID());
            }
        });

        // A pull gesture calls the adapter's refresh, the same call that starts the first load
        // below.
        ptrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.refresh();
            }
        });
        // Issued last, once the paging and click listeners are in place.
        adapter.refresh();
    }
}
