/*
 * Builds styled SpannableStrings for TextViews. highlightText colours every occurrence of a
 * keyword red. buildSizedSpans sets the first character to 14dp and the text from the first "/" to
 * the end to 12dp.
 */
package com.example.ksbk.corn.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.gz.gartarex.corn.R;

public class SpanUtil {
    /**
     * 将关键字标红
     */
    public static SpannableString highlightText(Context activity, String fullString, String keyWord) {
        SpannableString spannableString = new SpannableString(fullString);
        int startIndex = 0;
        // Matches never overlap, because after a hit the search resumes past the matched text. For
        // "aaa" with keyword "aa", only the first two characters are coloured.
        while (startIndex < fullString.length()) {
            //提取关键词的位置
            int index = fullString.indexOf(keyWord, startIndex);
            if (index == -1) {
                break;
            }
            // Each span uses the app_red colour resource and covers index up to index plus the
            // keyword length.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.app_red)),
                    index, index + keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //更新搜索位置,已经搜索的不再搜索
            startIndex = index + keyWord.length();
        }
        return spannableString;
    }

    /**
     * 创建不同大小的span:首字符一种大小,从"/"开始到结尾另一种大小
     */
    public static SpannableString buildSizedSpans(String fullString) {
        SpannableString spannableString = new SpannableString(fullString);

        // The second constructor argument true makes both sizes dp rather than pixels.
        spannableString.setSpan(
                new AbsoluteSizeSpan(14, true),//dp
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // The 12dp span starts at the first "/". For "5/10" it covers "/10", while "5" keeps the
        // 14dp span. Without a "/", indexOf returns -1 and setSpan throws.
        spannableString.setSpan(
                new AbsoluteSizeSpan(12, true),//dp
                spannableString.toString().indexOf("/"),
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }
}
