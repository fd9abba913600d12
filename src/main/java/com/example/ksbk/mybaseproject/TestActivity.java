/*
 * A test screen: a button opens a RegionChooseFragment, and a RatingBarPlus shows a toast on each
 * progress change.
 */
package com.example.ksbk.mybaseproject;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.example.ksbk.mybaseproject.Address.RegionChooseFragment;
import com.example.ksbk.mybaseproject.UI.RatingBarPlus;
import com.gartarex.ksbk.baseprojectlib.Base.ToolbarActivity;
import com.gz.gartarex.corn.R;

import app.util.Logger;

public class TestActivity extends ToolbarActivity {
    RecyclerView recycler;
    RegionChooseFragment regionChooser;
    Button testButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // testButton and ratingBar are looked up directly with findViewById, not through
        // TestActivity_ViewBinding.
        testButton=findViewById(R.id.button) ;

        // A single fragment instance is created here and reused for every tap.
        regionChooser=new RegionChooseFragment();
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is shown with an empty tag.
                regionChooser.show(getSupportFragmentManager(), "");
            }
        });


        RatingBarPlus ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnProgressChangeListener(new RatingBarPlus.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(float progress) {
                // The leading space is followed by the float's text form, so a progress of 3.5
                // shows " 3.5".
                Logger.showToast(context, " " + progress);
            }
        });
    }


}
