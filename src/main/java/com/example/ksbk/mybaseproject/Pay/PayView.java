/*
 * Builds a single-choice list of payment methods on a ListView. init fills payTypes with two
 * entries, wxpay first, attaches an adapter that reads that same list, and checks row 0, so
 * getSelect returns the wxpay entry until the user taps another row.
 */
package com.example.ksbk.mybaseproject.Pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.ksbk.mybaseproject.Bean.PayBean;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class PayView extends ListView {

    List<PayBean> payTypes = new ArrayList<>();
    Context context;
    PayListAdapter adapter;

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        payTypes.add(new PayBean(2,"wxpay","微信"));
        payTypes.add(new PayBean(1,"alipay","支付宝"));
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new PayListAdapter();
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView moves the check itself in single-choice mode; this only makes the
                // rows redraw after the tap.
                adapter.notifyDataSetChanged();
            }
        });
        setItemChecked(0,true);
    }

    public PayBean getSelect(){
        // Relies on a checked row; init checks row 0, so getCheckedItemPosition gives 0 or the
        // last tapped row.
        return payTypes.get(getCheckedItemPosition());
    }

    private class PayListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return payTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return payTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return View.inflate(context, R.layout.activity_blank,null);
        }
    }

    public void setBalance(float b){
        adapter.notifyDataSetChanged();
    }
}
