/*
 * Shows one row of checkable values per style from a StyleCombinations and keeps, per row, the
 * prime of the chosen value in selectedPrimes. Each check change runs selectPrime, which stores
 * the prime, enables in every row only the values whose prime times the other rows' chosen primes
 * is a recorded combination, and then passes the listener the relation stored under the product of
 * all chosen primes, or null. setStyle must run first, since it sizes selectedPrimes and builds
 * the rows; the value primes and the map come from StyleCombinations.assignPrimes.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.UI.AutoLineViewGroup;
import com.example.ksbk.mybaseproject.widget.check.CheckGroup;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class ProductStyleView extends LinearLayout {

    public interface OnStyleSelectedListener{
        void onSelected(ProductStyle.Relation relation);
    }

    /**
     * 保存各种颜色尺码规格的选择列表
     */
    List<CheckGroup> entries=new ArrayList<>();
    Context context;
    StyleCombinations combinations;
    OnStyleSelectedListener listener;

    /**
     * One slot per style, indexed like the rows; 0 means never chosen and -1 means deselected, and
     * only positive slots enter any product.
     */
    long[] selectedPrimes;

    /*
    * 除指定规格外，其余已选规格质数的乘积
    * */
    private long productExcluding(int indexToExclude)
    {
        // Starting at 1 means no other choice yields 1; e.g. slots {2, 0, 7} with index 0 excluded
        // give 7, because the zero slot is skipped.
        long product=1;

        for (int i = 0; i < selectedPrimes.length; i++) {
            long p=selectedPrimes[i];
            if(i==indexToExclude)
                continue;
            if(p>0)
                product*=p;
        }

        return product;
    }

    private void buildViews() {
        removeAllViews();
        entries.clear();

        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // Top margin in raw pixels, shared by every row view.
        params.topMargin=60;

        for (int i = 0; i < combinations.getStyles().size(); i++) {
            ProductStyle style=combinations.getStyles().get(i);

            // Inflated without attaching so that addView below can apply the margin params.
            View view= LayoutInflater.from(context).inflate(R.layout.item_style_style,this,false);

            TextView textView=view.findViewById(R.id.title);

            textView.setText(style.getTitle());

            addView(view,params);

            AutoLineViewGroup group=view.findViewById(R.id.content);

            CheckGroup checkGroup=new CheckGroup(group);
            // Copied into a final local so each row's listener updates its own slot.
            final int index=i;

            checkGroup.setOnSelectListener(new CheckGroup.OnSelectListener() {
                @Override
                public void onSelected(ViewGroup container, int checkedId) {

                    View view=container.findViewById(checkedId);

                    // No child with checkedId means the row was cleared, so -1 takes its prime out
                    // of every product.
                    if(view==null)
                    {
                        selectPrime(index, -1);
                        return;
                    }

                    // Each checkbox carries its DataBean as tag, set in the inner loop below.
                    ProductStyle.DataBean bean=(ProductStyle.DataBean)view.getTag();

                    selectPrime(index, bean.getPrime());
                }
            });

            entries.add(checkGroup);

            for (int j = 0; j < style.getData().size(); j++) {
                ProductStyle.DataBean bean=style.getData().get(j);
                CheckBox checkBox=(CheckBox) LayoutInflater.from(context).inflate(R.layout.style_checkbox,
                        group,false);
                checkBox.setTag(bean);
                checkBox.setText(bean.getValue());
                checkGroup.addView(checkBox);
            }

        }
    }

    /**
     * Every row is refreshed, not only the changed one, because each row's enabled state depends
     * on the choices in all other rows.
     */
    private void selectPrime(int type, long prime) {

        selectedPrimes[type]=prime;


        for (int i = 0; i < selectedPrimes.length; i++) {

            updateEnabled(i);
        }

        reportSelection();


    }

    private void init(Context context)
    {
        setOrientation(VERTICAL);
        this.context=context;
    }

    /**
     * e.g. if the other rows' choices multiply to 3 and an option's prime is 5, the option stays
     * enabled only if key 15 maps to an entry with a positive count; with no other choice the key
     * is the prime alone.
     */
    private void updateEnabled(int type) {
        ViewGroup viewGroup=entries.get(type).getContainer();

        long otherSelected=productExcluding(type);

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View view=viewGroup.getChildAt(i);

            ProductStyle.DataBean bean=(ProductStyle.DataBean)
                    view.getTag();
            // An untagged child ends the scan, leaving any later children as they were.
            if(bean==null)
                return;
            long nextValue=otherSelected*bean.getPrime();
            CombinationEntry entry=combinations.getCombinations()
                    .get(nextValue);
            if(entry!=null&&entry.getCount()>0)
            {
                view.setEnabled(true);
            }else{

                view.setEnabled(false);
            }

        }


    }

    public ProductStyleView(Context context) {
        super(context);
        init(context);
    }

    /*
    * 响应选中状态的变化
    * */
    private void reportSelection() {

        // Without a listener nothing is computed and applySelection is not called.
        if(listener==null)
            return;

        long selectedValue=1;

        for (int i = 0; i < selectedPrimes.length; i++) {
            long p=selectedPrimes[i];
            if(p>0)
                selectedValue*=p;

        }

        combinations.applySelection(selectedPrimes);

        // Only a relation's full value set stores the relation, so a partial selection reaches the
        // null branch; e.g. a relation with primes 2 and 3 is reported only once both are chosen,
        // under key 6.
        CombinationEntry entry= combinations.getCombinations().get(selectedValue);

        if(entry!=null)
        {
            ProductStyle.Relation relation= entry.getRelation();
            if(relation!=null)
            {
                listener.onSelected(relation);
                return;
            }
        }

        listener.onSelected(null);

    }

    public ProductStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnSelectedListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }

    public void setStyle(StyleCombinations combinations) {

        this.combinations=combinations;

        // A fresh zero-filled array drops any earlier selection before the rows are rebuilt.
        this.selectedPrimes=new long[combinations.getStyles().size()];

        buildViews();
    }
}
