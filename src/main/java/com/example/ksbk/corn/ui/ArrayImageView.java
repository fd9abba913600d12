/*
 * Lays out three image views of equal width in a horizontal row, created at construction.
 * setPathList() normalises each of the first three paths through FormValidator, turns it into an
 * image URL and loads it into a view with Glide. Any view without a path is cleared.
 */
package com.example.ksbk.corn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.Util.FormValidator;

import java.util.List;

public class ArrayImageView extends LinearLayout {

    private int childCount = 3;

    public ArrayImageView(Context context) {
        super(context);
        initChildViews();
    }

    public ArrayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews();
    }

    private void initChildViews() {
        for (int i = 0; i < childCount; i++) {
            addChildImageView(i);
        }
    }

    private void addChildImageView(int index) {
        ImageView imageView = new ImageView(getContext());
        // A width of 0 with a weight of 1 splits the row equally among the children. Every view
        // after the first gets a 5 pixel left gap.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (index != 0) {
            params.leftMargin = 5;
        }
        addView(imageView, params);
    }

    /**
     * pathList must be non-null. Paths beyond the third are ignored. With two paths, the first two
     * views load images and the third is cleared.
     */
    public void setPathList(List<String> pathList) {
        for (int i = 0; i < childCount; i++) {
            if (i < pathList.size()) {
                String path = FormValidator.normalizePath(pathList.get(i));
                if (getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) getChildAt(i);
                    Glide.with(getContext())
                            .load(FormValidator.toImageUrl(path))
                            .into(imageView);
                }
            } else {
                if (getChildAt(i) instanceof ImageView) {
                    ((ImageView) getChildAt(i)).setImageDrawable(null);
                }
            }
        }
    }
}
