/*
 * Bottom sheet where the user picks a style, quantity and remark for the product before an action.
 * DetailActivity stores the product and style combinations with setData and opens the dialog with
 * showAt. Each show rebuilds the content: a ProductStyleView fed with the combinations, a quantity
 * row and a remark row. Picking in the style view records selectedStyle; submit copies the style,
 * count and remark into the product, hands it to the callback and dismisses. Views are bound in
 * onCreate, which Dialog runs on the first show, so populateViews must run only after
 * super.show().
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.util.Logger;

import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.callback.Consumer;
import com.gartarex.ksbk.baseprojectlib.UI.CountView;
import com.gz.gartarex.corn.R;

public class DetailDialog extends Dialog {

    ImageView shumb;
    ImageView cancel;
    TextView  productName;
    TextView  productPrice;
    LinearLayout  styleContent;
    Button  submit;
    CountView countView;
    EditText  remarkEdit;
    Product product;
    StyleCombinations styleGroup;
    ProductStyle.Relation selectedStyle;
    ProductStyleView styleView;
    Consumer<Product> callback;

    public DetailDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * Rebuilds styleContent on every show. removeAllViews drops the previous rows so repeated
     * shows do not stack them, and the three rows share one layout params object with a 60 px top
     * margin.
     */
    private void populateViews(){
        Glide.with(getContext()).load("http://shop.example"+product.getProductThum()).into(shumb);
        productName.setText(product.getProductName());
        // The unit is prefixed and the price shown to two decimals, e.g. unit "$" and price 12.5
        // give "$  12.50".
        productPrice.setText(String.format(product.getMoneyUnit()+"  %.2f",product.getProductPrice()));
        styleContent.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 60;
        styleView = new ProductStyleView(getContext());
        styleContent.addView(styleView,lp);
        styleView.setStyle(styleGroup);
        styleView.setOnSelectedListener(new ProductStyleView.OnStyleSelectedListener() {
            @Override
            public void onSelected(ProductStyle.Relation style) {
                selectedStyle = style;
            }
        });
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_style_buynum, styleContent, false);
        styleContent.addView(item,lp);
        countView = item.findViewById(R.id.content);
        // Quantity and remark start from the product's current values, so reopening shows what was
        // last submitted.
        countView.setNumber(product.getCurrentNum());
        item = LayoutInflater.from(getContext()).inflate(R.layout.item_style_remark, styleContent, false);
        styleContent.addView(item,lp);
        remarkEdit = item.findViewById(R.id.edit_text);
        remarkEdit.setText(product.getCurrentRemark());
        // Focus is requested on the count view once every row is added, so it starts there rather
        // than in the remark field.
        countView.setFocusable(true);
        countView.setFocusableInTouchMode(true);
        countView.requestFocus();
        countView.requestFocusFromTouch();
    }

    /**
     * A plain show also refreshes the content when data is set, but leaves the window width and
     * gravity unchanged.
     */
    @Override
    public void show() {
        super.show();
        if (product != null) {
            populateViews();
        }
    }

    /**
     * 设置dialog显示的宽度
     */
    public void showAt(Activity activity){
        super.show();
        if (product != null) {
            populateViews();
        }
        // Runs after super.show(), once the window exists, to stretch it to the display's full
        // width and pin it to the bottom.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Only stored here; the views refresh on the next show. A style picked for earlier data is
     * dropped.
     */
    public void setData(Product product,StyleCombinations styleGroup){
        this.product = product;
        this.styleGroup = styleGroup;
        // Cleared so a submit cannot apply a relation from older combinations to the new product.
        this.selectedStyle = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        ButterKnife.bind(this);

    }

    public void setCallback(Consumer<Product> callback) {
        this.callback = callback;
    }

    /**
     * Cancel falls through to dismiss. Submit stays open with a prompt while no callback or no
     * style is set; otherwise it writes style, count and remark into the product given to setData
     * before calling back, so the activity reads them from its own reference. Other ids return
     * without dismissing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.submit:
                if (callback == null) {
                    Logger.show(getContext(),R.string.please_choose_style);
                    return;
                }
                if (selectedStyle == null) {
                    Logger.show(getContext(), R.string.please_choose_style);
                    return;
                }
                product.setCurrentStyle(selectedStyle);
                product.setCurrentNum(countView.getNumber());
                product.setCurrentRemark(remarkEdit.getText().toString());
                callback.accept(product);
                break;
            default:
                return;
        }
        dismiss();
    }
}
