/*
 * Shows the shopping cart as an expandable list of stores with their products, lets the user tick
 * products, stores or everything, and keeps the selected count and money total on screen. loadCart
 * fetches the cart, replaces the store list, expands every group, links products to stores and
 * stores to the root selection model, and recomputes the totals. Every checkbox writes its state
 * into that StackModel tree, then redraws the list and calls refreshTotals. A long press on a
 * product opens an action dialog to edit it, move it to favorites or delete it, and each of those
 * paths reloads the cart after its server request succeeds. onCreateContent must run before
 * onActivityCreated, which puts the adapter on the list bound there.
 */
package com.example.ksbk.mybaseproject.Market;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.util.Logger;

import com.example.ksbk.mybaseproject.Bean.Market.CarProduct;
import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.Bean.Market.StackModel;
import com.example.ksbk.mybaseproject.Bean.Market.Store;
import com.example.ksbk.mybaseproject.Market.Detail.DetailActivity;
import com.example.ksbk.mybaseproject.Market.Detail.DetailDialog;
import com.example.ksbk.mybaseproject.Market.Detail.StyleCombinations;
import com.example.ksbk.mybaseproject.Market.Store.StoreActivity;
import com.example.ksbk.mybaseproject.UI.ChoiceItemDialog;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.example.ksbk.mybaseproject.callback.IndexedConsumer;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.Base.ToolbarFragment;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarFragment extends ToolbarFragment {
    /**
     * These four views are filled by CarFragment_ViewBinding when onCreateContent calls
     * ButterKnife.bind, and they are null before that.
     */
    ExpandableListView carList;
    AppCompatCheckBox carAllSelect;
    AppCompatTextView carAmount;
    AppCompatButton carSubmit;

    CarExpandableListAdapter adapter;
    DetailDialog detailDialog;
    ChoiceItemDialog choiceDialog;
    /**
     * Created in onCreateContent. bindStackParents makes it the parent of every loaded store.
     */
    StackModel allSelectModel;

    /**
     * The layout that onCreateContent inflates. It is protected and non-final, so a subclass may
     * assign another one.
     */
    protected int layoutResId = R.layout.fragment_car;

    /**
     * loadCart replaces this list as a whole. The adapter and the root model read the field on
     * every call, so they see the new list once notified. It starts empty, so nothing is listed
     * before the first load.
     */
    List<Store> stores = new ArrayList<>();

    /**
     * Posts the goods ID to the follow endpoint and, only when that succeeds, deletes the cart
     * line. Moving to favorites is therefore two requests in sequence, and a failed follow leaves
     * the cart unchanged.
     */
    private void addToFavorites(final CarProduct carProduct) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("follow/follow_add", getContext());
        request.addStringParams("goods_id", carProduct.getProductID());

        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {

                removeFromCart(carProduct.getCart_id());

            }
        });
    }

    /**
     * Deletes one cart line by its cart ID, then reloads the whole cart instead of removing the
     * row locally, so the rows and totals reflect the server's state.
     */
    private void removeFromCart(String cart_id) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("order/del_cart", getContext());
        request.addStringParams("cart_id", cart_id);

        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {

                loadCart();
            }
        });
    }

    /**
     * Sends the chosen style ID as property, plus the quantity and remark, for an existing cart
     * line identified by cart_id, and reloads the cart on success.
     */
    private void editCartItem(String goodsId, String cart_id, String property, int number, String remark) {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("order/edit_cart", getContext());
        request.addStringParams("cart_id", cart_id);
        request.addStringParams("goods_id",goodsId);
        request.addStringParams("property", property);
        request.addIntParams("goods_number", number);
        request.addStringParams("remark",remark);
        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {

                loadCart();
            }
        });
    }

    /**
     * Reads the fragment's stores field directly: each group is a store and each child is one of
     * its products.
     */
    class CarExpandableListAdapter extends BaseExpandableListAdapter {


        @Override
        public int getGroupCount() {
            return stores.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return stores.get(groupPosition).getProductList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return stores.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return stores.get(groupPosition).getProductList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Packs both positions into one number: group 2, child 5 gives 205.
            return groupPosition * 100 + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

            final GroupViewHolder holder;
            // A recycled header keeps its holder in its tag. A new header is inflated and its
            // holder stored there.
            if(convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.car_item_group,viewGroup,false);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }


            final Store store = stores.get(groupPosition);

            holder.checkbox.setChecked(store.getStackStatus());
            holder.storeName.setText(store.getStoreName());

            // The listener is set again on every bind, so a recycled header always acts on the
            // store it now shows. Redrawing the whole list lets any status StackModel changed in
            // other rows appear.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    store.setStackStatus(((CheckBox)view).isChecked());
                    CarExpandableListAdapter.this.notifyDataSetChanged();
                    refreshTotals();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store is looked up by position when the click happens.
                    String storeId = stores.get(groupPosition).getStoreID();
                    StoreActivity.startStore(getContext(), storeId);
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final ChildViewHolder holder;
            // A recycled view is reused only if it is a ViewGroup. Any other view is replaced by a
            // freshly inflated row.
            if(convertView == null || !(convertView instanceof ViewGroup)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.car_item_child, parent, false);

                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder)convertView.getTag();
            }
            // Hides the separator under a store's last product.
            holder.line.setVisibility(isLastChild ? View.GONE : View.VISIBLE);


            final CarProduct product = stores.get(groupPosition).getProductList().get(childPosition);
            holder.checkbox.setChecked(product.getStackStatus());
            holder.productName.setText(product.getProductName());

            Glide.with(getContext())
                    .load("http://shop.example"+product.getProductThum()).into(holder.productThum);
            // Shows the quantity as, for example, X3, and the price as plain number text.
            holder.productNum.setText("X"+product.getProductNum());
            holder.productPrice.setText(""+ product.getProductPrice());

            StringBuilder builder = new StringBuilder() ;
            // Joins every property value with two spaces: the values Red and L give "Red  L  ".
            for(Product.PropertyBean bean : product.getProperty().getProperty()){
                builder.append(bean.getValue()).append("  ");
            }
            holder.productStyle.setText(builder.toString());

            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    product.setStackStatus(((CheckBox)view).isChecked());
                    CarExpandableListAdapter.this.notifyDataSetChanged();
                    refreshTotals();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productID = stores.get(groupPosition).getProductList().get(childPosition).getProductID();
                    DetailActivity.start(getContext(), productID);
                }
            });

            // The single choiceDialog gets a new listener on each long press, so a choice always
            // acts on the product pressed last. Returning true consumes the long press, so the
            // row's click does not also fire.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    choiceDialog.setOnItemClickListener(new CartItemActionListener(product));
                    choiceDialog.showAtBottom(getActivity());
                    return true;
                }
            });


            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * ButterKnife.bind fills checkbox and storeName through the matching _ViewBinding class.
         */
        class GroupViewHolder {
            CheckBox checkbox;
            TextView storeName;

            GroupViewHolder (View v) {
                ButterKnife.bind(this, v);
            }
        }

        class ChildViewHolder {
            CheckBox checkbox;
            ImageView productThum;
            TextView productName;
            TextView productPrice;
            TextView productNum;
            TextView productStyle;
            View line;

            ChildViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }


    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot true, so inflate returns the container itself, and the
        // binding searches within it.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, true);
        ButterKnife.bind(this, view);

        setTitleText(R.string.shoping_cart);

        // Removes the group arrow and the list dividers. Product rows draw their own separator
        // line.
        carList.setGroupIndicator(null);
        carList.setDividerHeight(0);


        // Root of the selection tree: the stores are its children, and its status drives the "select all" box
        allSelectModel = new StackModel() {
            // Reads the stores field on each call, so it follows the list after loadCart replaces
            // it.
            @Override
            public List<? extends StackModel> getStackChild() {
                return stores;
            }

            @Override
            public StackModel getStackFather() {
                return null;
            }

            // Whenever the root's status is set, by any path, the select-all checkbox is updated
            // to match.
            @Override
            public void setStackStatus(boolean isChecked, int source) {
                super.setStackStatus(isChecked, source);
                carAllSelect.setChecked(isChecked);

            }
        };

        // Pushes the box's new state into the root model, then redraws rows and totals. adapter
        // stays null until onActivityCreated, hence the check.
        carAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                allSelectModel.setStackStatus(carAllSelect.isChecked());
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                refreshTotals();
            }
        });

        // The options are edit, move to favorites and delete. CartItemActionListener matches the
        // chosen label against these same strings.
        choiceDialog = new ChoiceItemDialog(getContext(), getString(R.string.compile), getString(R.string.cart_to_collect),
                getString(R.string.delete));

        detailDialog = new DetailDialog(getContext());


    }

    /**
     * Links each store to the root and each product to its store. loadCart calls this after every
     * reload, because the stores list then holds newly parsed objects.
     */
    void bindStackParents() {
        for(Store store : stores) {
            store.father = allSelectModel;
            for(CarProduct product : store.getProductList()) {
                product.father = store;
            }
        }
    }


    /**
     * Counts the ticked products and sums quantity times price. For example, ticked items of 2 at
     * 10.5 and 1 at 4 give count 2 and total 25.0. Store checkboxes are never counted themselves.
     */
    void refreshTotals() {
        int count = 0;
        float total = 0;
        for(Store store : stores) {
            for(CarProduct product : store.getProductList()) {
                if(product.getStackStatus()) {
                    count ++;
                    total += product.getProductNum() * product.getProductPrice();
                }
            }
        }

        carSubmit.setText(String.format(getString(R.string.clearing), count));

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(),
                R.style.TextMoney);
        SpannableString text = new SpannableString(String.format(getString(R.string.amountTo),
                "   ", total));
        // Style everything from the three-space placeholder on as money
        text.setSpan(textAppearanceSpan, 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        carAmount.setText(text);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Drawn first with the empty list, which shows count 0 and total 0.
        refreshTotals();

        adapter = new CarExpandableListAdapter();
        carList.setAdapter(adapter);

        // Consume group clicks so the groups stay expanded
        carList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
                                        long id) {
                return true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cart is fetched again each time the fragment becomes visible. Hiding it triggers
        // nothing.
        if(!hidden) {
            loadCart();
        }

    }

    /**
     * Chooses the action by comparing the label text with the three strings the dialog was built
     * with; the index is ignored. Any label, matched or not, dismisses the dialog.
     */
    private class CartItemActionListener implements IndexedConsumer<String> {

        public CartItemActionListener(CarProduct product) {
            this.product = product;
        }

        CarProduct product;

        @Override
        public void accept(int index, String label) {
            if(label.equals(getString(R.string.compile))){
                openProductDialog(product);
            } else if (label.equals(getString(R.string.cart_to_collect))){
                addToFavorites(product);
            } else if (label.equals(getString(R.string.delete))){
                removeFromCart(product.getCart_id());
            }
            choiceDialog.dismiss();
        }
    }



    /**
     * Fetches the product details and style data, builds the style combinations and shows the
     * detail dialog. When the user confirms, editCartItem receives the goods ID of the Product the
     * dialog returns, but the cart ID of the carProduct captured here.
     */
    private void openProductDialog(final CarProduct carProduct) {
        app.http.RequestBuilder request  = RequestBuilder.createAuthenticatedRequest("goods/goods_detail",getContext());
        request.addStringParams("goods_id",carProduct.getProductID());
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultFault(String code, String msg) {
                super.onResultFault(code, msg);
            }

            @Override
            public void onResultSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    Product product = JsonParser.parseObject(json.getString("detail"), Product.class);
                    JSONObject propertyJsonObject = json.getJSONObject("property");

                    List<ProductStyle> productStyles = JsonParser.parseList(propertyJsonObject.getString("detail"), ProductStyle.class);
                    List<ProductStyle.Relation> styleRelations = JsonParser.parseList(propertyJsonObject.getString("contrast"), ProductStyle.Relation.class);
                    StyleCombinations styleCombinations = new StyleCombinations(productStyles, styleRelations);
                    // assignPrimes runs before the combinations are passed to the dialog.
                    styleCombinations.assignPrimes();

                    detailDialog.setData(product, styleCombinations);

                    detailDialog.setCallback(new Consumer<Product>() {
                        @Override
                        public void accept(Product product) {
                            editCartItem(product.getProductID(), carProduct.getCart_id(), product.getCurrentStyle().getId(), product.getCurrentNum(),product.getCurrentRemark());
                        }
                    });

                    detailDialog.showAt(getActivity());




                } catch (JSONException e) {
                    // A malformed response is only logged, and no dialog opens.
                    Logger.log(e);
                }

            }
        });

    }

    public void onClick() {



    }

    /**
     * Fetches the cart and replaces stores with the parsed cart_list.
     */
    private void loadCart() {
        app.http.RequestBuilder request = RequestBuilder.createAuthenticatedRequest("order/cart", getContext());
        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    stores = JsonParser.parseList(json.getString("cart_list"), Store.class);

                    // The list is notified first, so it knows the new group count before each
                    // group is expanded.
                    adapter.notifyDataSetChanged();
                    for(int i = 0; i < stores.size(); i++) {
                        carList.expandGroup(i);
                    }
                    bindStackParents();
                    // An answer that comes after the screen was recreated finds this fragment detached
                    if (isAdded()) refreshTotals();
                } catch (JSONException e) {
                    Logger.log(e);
                }
            }
        });

    }
}
