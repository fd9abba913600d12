/*
 * Inflates its own layout into itself and wires the minus and plus buttons to setNumber. setNumber
 * is the one place that clamps and displays the value, so number and the shown text always match.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LayoutIds;

import com.gz.gartarex.corn.R;

/**
 * A count to pick with minus and plus buttons; it does not go below 1.
 */
public class CountView extends LinearLayout {
    private int number = 1;
    private TextView numberView;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.kbase_count_view, this, true);
        numberView = findViewById(R.id.count_number);
        findViewById(R.id.count_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumber(number - 1);
            }
        });
        findViewById(R.id.count_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumber(number + 1);
            }
        });
        // Shows the starting value 1, since the inflated text view holds no number until setNumber
        // runs.
        setNumber(number);
    }

    public void setNumber(int number) {
        // Values below 1 become 1: minus at 1 tries 0 and stays at 1, and setNumber(-5) gives 1.
        this.number = Math.max(1, number);
        numberView.setText(String.valueOf(this.number));
    }

    public int getNumber() {
        return number;
    }
}
