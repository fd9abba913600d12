/*
 * Reads the tab layout's indicator, tab text and selected tab text colour resource ids from XML
 * attributes once in the constructor and stores them. applySkin() then turns each stored id into a
 * colour through SkinCompatResources and sets it on the TabLayout. The constructor ends by calling
 * applySkin(), and the skin library can call it again later. A background helper created in the
 * constructor handles the background in the same way.
 */
package com.example.ksbk.corn.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.example.ksbk.mybaseproject.StyleableAttrs;
import com.gz.gartarex.corn.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Tab layout whose indicator colour, tab text colour and selected tab text colour come from
 * resource ids kept in fields, so applySkin() can resolve and apply them again later.
 */
public class SkinMaterialTabLayoutPlus extends TabLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper;
    /**
     * A value of 0 means the attribute was not set, so applySkin() skips that colour and leaves
     * the TabLayout's own value.
     */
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
        // Attributes are read with defStyleAttr as the default style and no default style
        // resource. The array stays open until the end of the constructor, after the last read
        // from it.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TabLayout,
                defStyleAttr, 0);

        indicatorColorResId = a.getResourceId(
                StyleableAttrs.TabLayout_tabIndicatorColor, 0);

        // Falls back to R.style.TextAppearance_Design_Tab when tabTextAppearance is unset. That
        // appearance's colour is only the base tab text colour.
        final int tabTextAppearance =
                a.getResourceId(StyleableAttrs.TabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab);
        // Only the text colour is taken from the appearance. The array is recycled in finally so
        // it is released even if the read throws.
        TypedArray ta = context.obtainStyledAttributes(tabTextAppearance,
                StyleableAttrs.SkinTextAppearance);
        try {
            tabTextColorResId = ta.getResourceId(StyleableAttrs.SkinTextAppearance_android_textColor,0);
        } finally {
            ta.recycle();
        }

        // An explicit tabTextColor overrides the one taken from the text appearance.
        if (a.hasValue(StyleableAttrs.TabLayout_tabTextColor)) {
            tabTextColorResId = a.getResourceId(StyleableAttrs.TabLayout_tabTextColor,0);
        }

        if (a.hasValue(StyleableAttrs.TabLayout_tabSelectedTextColor)) {
            selectedTabTextColorResId = a.getResourceId(StyleableAttrs.TabLayout_tabSelectedTextColor,0);
        }

        // The helper reads the background attributes itself. It must exist before applySkin() runs
        // at the end, or the null check there skips it.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        indicatorColorResId = SkinCompatHelper.checkResourceId(indicatorColorResId);
        if(indicatorColorResId != 0){
            setSelectedTabIndicatorColor(SkinCompatResources.getInstance().getColor(indicatorColorResId));
        }

        tabTextColorResId = SkinCompatHelper.checkResourceId(tabTextColorResId);
        if(tabTextColorResId != 0){
            setTabTextColors(SkinCompatResources.getInstance().getColorStateList(tabTextColorResId));
        }

        // This must follow the tab text colours, because setTabTextColors above replaces the whole
        // colour list and would drop a selected colour set earlier. The new pair keeps the list's
        // default colour as the normal colour, e.g. a grey default plus a red selected colour. If
        // no colour list is set, the selected colour is not applied.
        selectedTabTextColorResId = SkinCompatHelper.checkResourceId(selectedTabTextColorResId);
        if(selectedTabTextColorResId != 0){
            int color = SkinCompatResources.getInstance().getColor(selectedTabTextColorResId);
            if(getTabTextColors() != null){
                setTabTextColors(getTabTextColors().getDefaultColor(), color);
            }
        }

        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
