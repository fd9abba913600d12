/*
 * Shows the product's main detail: a photo pager, name, price, monthly sales and freight, plus a
 * style row whose text the activity fills in. Once the detail loads, the activity calls
 * setProductData, which stores the data and renders it at once, and setStyleListener, which sends
 * style-row taps back so the activity can open the style dialog. Views are bound in onCreateView,
 * so setProductData and setStyleText need the view to exist.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Bean.Photo;
import com.example.ksbk.mybaseproject.UI.ImageViewPager;
import com.example.ksbk.mybaseproject.common.CurrencyConstants;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends Fragment {


    ImageViewPager iamgeViewPager;
    TextView       title;
    TextView       productPrice;
    TextView       saleNum;
    TextView       freight;
    LinearLayout   freightLy;
    TextView       styleContent;
    LinearLayout   productStyle;
    LinearLayout   buyAppreise;
    Product product;
    List<Photo> photos;
    StyleListener styleListener;

    public interface StyleListener{
        void onStyleClick();
    }

    public DetailFragment() {
    }

    /**
     * photos must be non-null. Each photo path is prefixed with the site host before it goes to
     * the pager.
     */
    private void renderProduct(){
        List<String> images = new ArrayList<>();
        for (Photo photo : photos) {
            images.add("http://shop.example"+ photo.getUrl());
        }
        iamgeViewPager.setImages(images,false);
        title.setText(product.getProductName());
        SpannableString span = new SpannableString(CurrencyConstants.defaultCurrency + String.format("  %.2f", product.getProductPrice()));
        // Only the currency symbol is drawn at 70% size; e.g. symbol "$" and price 9.5 give "$
        // 9.50" with just "$" scaled.
        span.setSpan(new RelativeSizeSpan(0.7f), 0,CurrencyConstants.defaultCurrency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPrice.setText(span);
        // month_sale is used as a format string with the sale count as its argument.
        saleNum.setText(String.format(getString(R.string.month_sale),product.getSaleNumber()));
        // Freight shows the symbol, a space and the raw value, without rounding.
        freight.setText(CurrencyConstants.defaultCurrency+" "+ product.getFreight());
    }

    public void setProductData(Product product,List<Photo> photos){
        this.product = product;
        this.photos = photos;
        renderProduct();
    }

    public void setStyleListener(StyleListener styleListener) {
        this.styleListener = styleListener;
    }

    public void setStyleText(String text){
        styleContent.setText(text);
    }

    /**
     * Only the style row has behaviour, and only when a listener is set; freight and buy_appreise
     * taps arrive but do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.freight_ly:
                break;
            case R.id.product_style:
                if (styleListener != null) {
                    styleListener.onStyleClick();
                }
                break;
            case R.id.buy_appreise:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail,container,false);
        ButterKnife.bind(this, view);

        return view;
    }
}
