/*
 * Each group pairs an R.styleable int array with the indexes of its attributes. A view passes the
 * array to obtainStyledAttributes and reads each value from the TypedArray at the matching index
 * constant, e.g. the RatingBarPlus_numStars position in a TypedArray made with RatingBarPlus. An
 * index is only valid with its own array: used with a TypedArray from another array, it reads an
 * unrelated attribute or none. The values come from R, so renaming an attribute in the resources
 * needs the matching constant here renamed too.
 */
package com.example.ksbk.mybaseproject;

import com.gz.gartarex.corn.R;

/**
 * The app's styleable arrays and their indexes, under the names the custom views read them by.
 */
public final class StyleableAttrs {
    /**
     * AutoLineViewGroup has two attributes, lineSpace and itemSpace, at these positions.
     */
    public static final int[] AutoLineViewGroup = R.styleable.AutoLineViewGroup;
    public static final int AutoLineViewGroup_lineSpace = R.styleable.AutoLineViewGroup_lineSpace;
    public static final int AutoLineViewGroup_itemSpace = R.styleable.AutoLineViewGroup_itemSpace;

    /**
     * CustomViewPager has a single attribute, slideAble.
     */
    public static final int[] CustomViewPager = R.styleable.CustomViewPager;
    public static final int CustomViewPager_slideAble = R.styleable.CustomViewPager_slideAble;

    /**
     * ItemEditLay's seven indexes are positions in its array; the order in which they are declared
     * here carries no meaning.
     */
    public static final int[] ItemEditLay = R.styleable.ItemEditLay;
    public static final int ItemEditLay_editTextSize = R.styleable.ItemEditLay_editTextSize;
    public static final int ItemEditLay_editColor = R.styleable.ItemEditLay_editColor;
    public static final int ItemEditLay_editInputType = R.styleable.ItemEditLay_editInputType;
    public static final int ItemEditLay_editFocus = R.styleable.ItemEditLay_editFocus;
    public static final int ItemEditLay_titleIcon = R.styleable.ItemEditLay_titleIcon;
    public static final int ItemEditLay_rightIcon = R.styleable.ItemEditLay_rightIcon;
    public static final int ItemEditLay_titleText = R.styleable.ItemEditLay_titleText;

    /**
     * Each PointRangeView constant is the position of that attribute in the array, not a value of
     * the attribute.
     */
    public static final int[] PointRangeView = R.styleable.PointRangeView;
    public static final int PointRangeView_inactiveColor = R.styleable.PointRangeView_inactiveColor;
    public static final int PointRangeView_currentPoint = R.styleable.PointRangeView_currentPoint;
    public static final int PointRangeView_rangeMode = R.styleable.PointRangeView_rangeMode;
    public static final int PointRangeView_activeColor = R.styleable.PointRangeView_activeColor;
    public static final int PointRangeView_pointCount = R.styleable.PointRangeView_pointCount;

    /**
     * RatingBarPlus has eight attributes; every constant here must be read from a TypedArray made
     * with RatingBarPlus.
     */
    public static final int[] RatingBarPlus = R.styleable.RatingBarPlus;
    public static final int RatingBarPlus_numStars = R.styleable.RatingBarPlus_numStars;
    public static final int RatingBarPlus_rating = R.styleable.RatingBarPlus_rating;
    public static final int RatingBarPlus_stepSize = R.styleable.RatingBarPlus_stepSize;
    public static final int RatingBarPlus_isIndicator = R.styleable.RatingBarPlus_isIndicator;
    public static final int RatingBarPlus_bgStar = R.styleable.RatingBarPlus_bgStar;
    public static final int RatingBarPlus_sizeMode = R.styleable.RatingBarPlus_sizeMode;
    public static final int RatingBarPlus_intervalSpace = R.styleable.RatingBarPlus_intervalSpace;
    public static final int RatingBarPlus_frontStar = R.styleable.RatingBarPlus_frontStar;

    /**
     * TextViewLay has six attributes, for the left and right texts, their sizes, the left image
     * and the right arrow.
     */
    public static final int[] TextViewLay = R.styleable.TextViewLay;
    public static final int TextViewLay_rightArrow = R.styleable.TextViewLay_rightArrow;
    public static final int TextViewLay_leftImage = R.styleable.TextViewLay_leftImage;
    public static final int TextViewLay_leftText = R.styleable.TextViewLay_leftText;
    public static final int TextViewLay_leftTextSize = R.styleable.TextViewLay_leftTextSize;
    public static final int TextViewLay_rightText = R.styleable.TextViewLay_rightText;
    public static final int TextViewLay_rightTextSize = R.styleable.TextViewLay_rightTextSize;

    public static final int[] SkinTextAppearance = R.styleable.SkinTextAppearance;
    /**
     * The android_ prefix is how R names a framework attribute, here android:textColor, inside a
     * custom styleable.
     */
    public static final int SkinTextAppearance_android_textColor = R.styleable.SkinTextAppearance_android_textColor;

    // The design library's TabLayout: its indexes are those of support library 28.0.0.
    public static final int[] TabLayout = R.styleable.TabLayout;
    /**
     * These four take their positions from TabLayout's own array above.
     */
    public static final int TabLayout_tabIndicatorColor = R.styleable.TabLayout_tabIndicatorColor;
    public static final int TabLayout_tabSelectedTextColor = R.styleable.TabLayout_tabSelectedTextColor;
    public static final int TabLayout_tabTextAppearance = R.styleable.TabLayout_tabTextAppearance;
    public static final int TabLayout_tabTextColor = R.styleable.TabLayout_tabTextColor;

    /**
     * Private, so the class cannot be made into instances; it only holds constants.
     */
    private StyleableAttrs() {
    }
}
