/*
 * Finds #topic# markers in text, either to color them in a SpannableString or to return their
 * names. Matching is non-overlapping and needs at least one non-# character between the hashes, so
 * "##" never matches and "#a#b#" yields only "#a#".
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带话题符号的评论
 */

public class TopicTextUtils {
    public static SpannableString highlightTopics(Context context, String raw) {
        SpannableString ss = new SpannableString(raw);
        // In "hi #news# and #tech#", two spans are set, covering "#news#" and "#tech#" including
        // the hashes.
        Pattern pattern = Pattern.compile("#[^#]+#");
        Matcher matcher = pattern.matcher(raw);
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Same coloring with a caller-given regex and color value; each non-overlapping match gets its
     * own span.
     */
    public static SpannableString highlightMatches(CharSequence raw, String regex, int color) {
        SpannableString ss = new SpannableString(raw);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(raw.toString());
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(color),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static List<String> extractTopics(String raw) {
        List<String> result = new ArrayList<>();
        Pattern pattern = Pattern.compile("#[^#]+#");
        Matcher matcher = pattern.matcher(raw);
        while (matcher.find()) {
            String found = matcher.group();
            // Strips the surrounding hashes, so "#news#" becomes "news"; text without markers
            // gives an empty list.
            result.add(found.substring(1, found.length() - 1));
        }
        return result;
    }
}
