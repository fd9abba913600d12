/*
 * Previews an article the user may not read yet, showing its title, issue time and HTML content,
 * together with the purchase controls. The controls are configured in onResume from the current
 * login state. A logged-in user gets a money button and/or a credit link, depending on which
 * prices are positive. A logged-out user gets a login button. Each payment path first asks the
 * server for a paylog id and then hands it to PaymentHelper with a payment type. Money payments
 * also let the user pick that type from the methods the server lists.
 */
package com.example.ksbk.corn.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.http.RequestBuilder;
import app.util.Logger;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.PayType;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.corn.util.DialogHelper;
import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDetailFragment extends Fragment {

    ArticleBean article;

    TextView detailTitle;

    TextView detailTime;

    TextView detailContent;

    ImageView maskingImg;

    Button buyBt;

    TextView creditTv;

    public BuyDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The article travels as a Parcelable under "bean" and is read back in onCreate.
     */
    public static BuyDetailFragment newInstance(ArticleBean article) {
        BuyDetailFragment fragment = new BuyDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = getArguments().getParcelable("bean");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_article_detail_buy, container, false);
        // Fills the view fields through the generated binding. This must run before any of the
        // setText calls below.
        ButterKnife.bind(this, view);

        detailTitle.setText(article.getTitle());
        detailTime.setText(DateUtil.formatDateTime(article.getIssueTime()));
        if (article.getContent() != null) {
            // Decoded twice. The first pass turns escaped entities into markup text, and the
            // second renders that markup: "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>", then a bold
            // "hi".
            detailContent.setText(Html.fromHtml(Html.fromHtml(article.getContent()).toString()));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the controls match the login state at that moment.
        if (CommonUtil.isLoggedIn(getContext())) {
            if (article.getPrice() > 0) {
                buyBt.setText(String.format(getString(R.string.article_buy_money), article.getPrice()));
                buyBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWithMoney();
                    }
                });
            } else {
                // A price of 0 or less means no money purchase is offered.
                buyBt.setVisibility(View.GONE);
            }
            // When the credit price is not positive, creditTv keeps whatever visibility the layout
            // gives it.
            if (article.getCreditPrice() > 0) {
                creditTv.setVisibility(View.VISIBLE);
                creditTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                creditTv.setText(String.format(getString(R.string.article_buy_credit), article.getCreditPrice()));
                creditTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payWithCredit();
                    }
                });
            }
        } else {
            buyBt.setText(R.string.login_checkmore);
            buyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 4626: 登录页的请求码
                    BuyDetailFragment.this.getActivity().startActivityForResult(new Intent(getContext(), LoginActivity.class), 4626);
                }
            });
        }
    }

    private void payWithCredit() {
        // Asks the server for a credit-payment log id. The response's paylog_id is then passed to
        // PaymentHelper.
        RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("article/pay_credit", getContext(), true);
        requestBuilder.addStringParams("article_id", article.getArticleId());
        requestBuilder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String paylogId = jsonObject.optString("paylog_id");
                    if (paylogId != null) {
                        // 6: 积分支付
                        PaymentHelper.startPayment(getActivity(), paylogId, 6);
                    }
                } catch (JSONException e) {
                    Logger.logError(e);
                }
            }
        });
    }

    private void payWithMoney() {
        RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("article/pay", getContext(), true);
        requestBuilder.addStringParams("article_id", article.getArticleId());
        requestBuilder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

                // The payment methods come from the "payment" list. The log id is read separately,
                // and a parse error leaves it as "".
                List<PayType> payTypeList = JsonParser.parseListField(response, "payment", PayType.class);
                String paylogId = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    paylogId = jsonObject.optString("paylog_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String logId = paylogId;
                DialogHelper.showPayTypeDialog(getActivity(), payTypeList, new DialogHelper.StringCallback() {
                    @Override
                    public void onResult(String operate) {
                        // Without a log id, the user's choice in the dialog is ignored.
                        if (logId.equals("")) {
                            return;
                        }
                        // The dialog reports the chosen payment type as a numeric string, which is
                        // passed on as the type code.
                        PaymentHelper.startPayment(getActivity(), logId, Integer.parseInt(operate));
                    }
                });
            }
        });
    }

}
