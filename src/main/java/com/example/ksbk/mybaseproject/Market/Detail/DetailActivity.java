/*
 * Shows one product's detail screen. onCreate reads the goods id from the launching intent, builds
 * the style dialog, finds the embedded DetailFragment, then posts goods/goods_detail. When the
 * response arrives, the parsed product, photos and style combinations go into the fragment and the
 * dialog, and the dialog's callback is wired to productCallback. A tap on a bottom button sets
 * pendingAction and then either acts at once or first opens the dialog so a style can be chosen.
 * productCallback then writes the chosen style text into the fragment and resumes the pending
 * action.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.http.RequestBuilder;
import app.util.Logger;

import com.example.ksbk.mybaseproject.Activity.Main.MainActivity;
import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.Bean.Photo;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BasicActivity {


    CheckBox collect;

    Button cusServie;

    Button store;

    Button addCart;

    Button immediatelyOrder;
    LinearLayout operateLl;

    DetailFragment fragment;
    DetailDialog dialog;

    String                  goodsId = "";
    Product                 product;
    List<Photo>             photos;
    List<ProductStyle>      styles;
    StyleCombinations       styleGroup;
    // What to do once a style is chosen: 0 nothing, 1 add to cart, 2 order now
    int pendingAction =0;

    /**
     * Launches the screen with the id stored under the "id" extra, which onCreate reads back into
     * goodsId, so the two keys must match.
     */
    public static void start(Context context,String goodsId){
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id",goodsId);
        context.startActivity(intent);
    }

    /**
     * Posts the product's current quantity, remark and selected style id with goodsId to
     * order/addCart. getCurrentStyle() must be non-null here; callers reach this only once a style
     * is set, either already on the product or through the dialog callback.
     */
    private void addToCart() {
        RequestBuilder rb = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("order/addCart", context);
        rb.addIntParams("goods_number", product.getCurrentNum());
        rb.addStringParams("goods_id", goodsId);
        rb.addStringParams("remark", product.getCurrentRemark());
        rb.addStringParams("property", product.getCurrentStyle().getId());
        rb.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultFault(String code, String message) {
                // On failure the base handling runs first, then the server's message is shown.
                super.onResultFault(code, message);
                Logger.show(context, message);
            }

            @Override
            public void onResultSuccess(String response) {
                // Success shows a fixed confirmation message; the response body is not read.
                Logger.show(context, "已添加至购物车");
            }
        });
    }

    private void placeOrder() {

    }

    /**
     * Fetches the detail for goodsId and builds all the state the screen needs. The response holds
     * "detail" (the product), "photo" (a list) and "property", itself an object whose "detail"
     * lists the style groups and whose "contrast" lists the relations between them.
     */
    private void loadProduct() {
        RequestBuilder rb = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("goods/goods_detail", context);
        rb.addStringParams("goods_id", goodsId);
        rb.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultFault(String code, String message) {
                super.onResultFault(code, message);
                Logger.show(DetailActivity.this, message);
            }

            @Override
            public void onResultSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    product = JsonParser.parseObject(jsonObject.getString("detail"), Product.class);
                    photos = JsonParser.parseList(jsonObject.getString("photo"), Photo.class);
                    // From here jsonObject points at the nested property object, so the next two
                    // reads are relative to it.
                    jsonObject = jsonObject.getJSONObject("property");
                    styles = JsonParser.parseList(jsonObject.getString("detail"), ProductStyle.class);
                    List<ProductStyle.Relation> mappings = JsonParser.parseList(jsonObject.getString("contrast"),ProductStyle.Relation.class);
                    styleGroup = new StyleCombinations(styles, mappings);
                    styleGroup.assignPrimes();
                    fragment.setProductData(product,photos);
                    setTitle(product.getProductName());
                    // Tapping the style row in the fragment opens the dialog with pendingAction
                    // reset to 0, so submitting only updates the style text and triggers neither
                    // cart nor order.
                    fragment.setStyleListener(new DetailFragment.StyleListener() {
                        @Override
                        public void onStyleClick() {
                            pendingAction=0;
                            dialog.showAt(DetailActivity.this);
                        }
                    });
                    // setData clears any style picked earlier in the dialog, and the callback is
                    // attached only once data exists.
                    dialog.setData(product,styleGroup);
                    dialog.setCallback(productCallback);
                } catch (JSONException e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Runs when the dialog's submit succeeds, receiving the product with style, quantity and
     * remark already set. For each style group it appends the first value whose id appears in the
     * chosen relation's contrast list, then two spaces; a group with no match adds only the
     * spaces. Example: groups colour {red, blue} and size {S, M}, with a contrast holding the ids
     * of blue and M, give "blue  M  ".
     */
    Consumer<Product> productCallback = new Consumer<Product>() {
        @Override
        public void accept(Product product) {
            ProductStyle.Relation style = product.getCurrentStyle();
            StringBuilder builder = new StringBuilder();
            for (ProductStyle ps : styleGroup.getStyles()) {
                for (ProductStyle.DataBean idAndValue : ps.getData()) {
                    if (style.getContrast().contains(idAndValue.getId())) {
                        builder.append(idAndValue.getValue());
                        break;
                    }
                }
                builder.append("  ");
            }
            fragment.setStyleText(builder.toString());
            // pendingAction 0, set by a style-row tap, matches no case, so only the text is
            // updated.
            switch (pendingAction){
                case 1:
                    addToCart();
                    break;
                case 2:
                    placeOrder();
                    break;
            }
        }
    };

    /**
     * pendingAction is set before the dialog opens, so the dialog callback knows what to resume
     * once a style is picked. Until the detail has loaded there is no product, and a tap does
     * nothing.
     */
    public void onClick(View v) {
        if (product == null) return;
        switch (v.getId()) {
            case R.id.add_cart:
                pendingAction = 1;
                // With a style already chosen the action runs at once; otherwise the dialog opens
                // and productCallback runs the action after submit.
                if (product.getCurrentStyle() == null) {
                    dialog.showAt(this);
                } else {
                    addToCart();
                }
                break;
            case R.id.immediately_order:
                pendingAction = 2;
                if (product.getCurrentStyle() == null) {
                    dialog.showAt(this);
                } else {
                    placeOrder();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // The title starts from an empty string resource and is replaced with the product name
        // once the detail loads.
        setToolbarTitleRes(R.string.empty, true);
        goodsId = getIntent().getStringExtra("id");
        dialog = new DetailDialog(context);
        FragmentManager fm = getSupportFragmentManager();
        fragment = (DetailFragment) fm.findFragmentById(R.id.fragment);

        // Runs last because its response handler uses goodsId, dialog and fragment, all assigned
        // above.
        loadProduct();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single always-visible cart icon with item id 2, which onOptionsItemSelected
        // matches.
        MenuItem addCartItem = menu.add(Menu.NONE, 2, Menu.NONE, "");
        addCartItem.setIcon(R.drawable.cart_botbar_normal);
        addCartItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Opens MainActivity with 2; every item, this one included, is then also passed to the
            // base class.
            case 2:
                MainActivity.start(context, 2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
