package com.example.ksbk.corn.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.example.ksbk.mybaseproject.StyleableAttrs;
import com.gz.gartarex.corn.R;

import skin.support.widget.a_2;
import skin.support.widget.c_2;
import skin.support.widget.g;

/**
 * Tab layout whose indicator colour, tab text colour and selected tab text colour come from
 * resource ids kept in fields, so a() can resolve and apply them again later.
 */
public class SkinMaterialTabLayoutPlus extends TabLayout implements g {

    private a_2 skinHelper;
    private int indicatorColorResId = 0;
    private int tabTextColorResId = 0;
    private int selectedTabTextColorResId = 0;

    public SkinMaterialTabLayoutPlus(Context context) {
        this(context, null);
    }
    public SkinMaterialTabLayoutPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMaterialTabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TabLayout,
                defStyleAttr, 0);

        indicatorColorResId = a.getResourceId(
                3, 0);

        // Falls back to R.style.TextAppearance_Design_Tab when index 14 is unset. That
        // appearance's colour (index 3) is only the base tab text colour.
        final int tabTextAppearance =
                a.getResourceId(14, R.style.TextAppearance_Design_Tab);
        TypedArray ta = context.obtainStyledAttributes(tabTextAppearance,
                StyleableAttrs.SkinTextAppearance);
        try {
            tabTextColorResId = ta.getResourceId(3,0);
        } finally {
            ta.recycle();
        }

        // An explicit colour at index 15 overrides the one taken from the text appearance.
        if (a.hasValue(15)) {
            tabTextColorResId = a.getResourceId(15,0);
        }

        if (a.hasValue(13)) {
            selectedTabTextColorResId = a.getResourceId(13,0);
        }

        skinHelper = new a_2(this);
        skinHelper.a(attrs, defStyleAttr);

        a.recycle();
        // Applies the colours at once, so the tabs have them before the first draw.
        a();
    }

    @Override
    public void a() {
        indicatorColorResId = c_2.a(indicatorColorResId);
        if(indicatorColorResId != 0){
            setSelectedTabIndicatorColor(f.a.f.a.a_2.a().a(indicatorColorResId));
        }

        tabTextColorResId = c_2.a(tabTextColorResId);
        if(tabTextColorResId != 0){
            setTabTextColors(f.a.f.a.a_2.a().b(tabTextColorResId));
        }

        // Must run after the tab text colour step. The unselected colour is taken from the default
        // of whatever getTabTextColors() returns by then.
        selectedTabTextColorResId = c_2.a(selectedTabTextColorResId);
        if(selectedTabTextColorResId != 0){
            int color = f.a.f.a.a_2.a().a(selectedTabTextColorResId);
            if(getTabTextColors() != null){
                setTabTextColors(getTabTextColors().getDefaultColor(), color);
            }
        }

        if (skinHelper != null) {
            skinHelper.a();
        }
    }
}
