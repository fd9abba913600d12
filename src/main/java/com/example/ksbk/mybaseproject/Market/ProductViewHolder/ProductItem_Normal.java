/*
 * Renders one product as a thumbnail, name and price row. The constructor inflates
 * item_product_normal without attaching it to the parent and lets ButterKnife fill the view
 * fields; bind then loads the image with Glide and sets the texts.
 */
package com.example.ksbk.mybaseproject.Market.ProductViewHolder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.gz.gartarex.corn.R;

public class ProductItem_Normal extends ProductItemBase {
    ImageView productThum;
    TextView productName;
    TextView productPrice;
    Context context;

    public ProductItem_Normal(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_product_normal, parent, false));
        ButterKnife.bind(this,itemView);
        this.context = context;
    }
    @Override
    public void bind(Product product) {
        // The thumbnail path is appended to a fixed host prefix, so getProductThum is expected to
        // return a path relative to it.
        Glide.with(context).load("http://store.example"+product.getProductThum()).into(productThum);
        productName.setText(product.getProductName());
        SpannableString ss =new SpannableString(product.getMoneyUnit()+"  "+product.getProductPrice());
        // Only the currency unit is shrunk to three quarters size; for unit "¥" and price 12 the
        // text is "¥  12" with only the first character scaled.
        ss.setSpan(new RelativeSizeSpan(0.75f),0,product.getMoneyUnit().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPrice.setText(ss);
    }
}
