/*
 * Strips <em>…</em> markers from a string and returns a Spannable in which each marked run is
 * shown bold on a light-blue background. A single left-to-right pass copies the plain and marked
 * text into one builder and records the output offsets of every marked run.
 */
package com.alsanex.gson_models.people_search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;

import com.alsanex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightRendererPeopleSearch {
    /**
     * Only a marked run without '<' matches; any other tags are left in the text as written.
     */
    static final Pattern HIGHLIGHT_PATTERN = Pattern.compile("<em>([^<]*)</em>");

    private Context context;

    public HighlightRendererPeopleSearch(Context context) {
        this.context = context;
    }

    public Spannable renderHighlights(String highlightedString) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Matcher m = HIGHLIGHT_PATTERN.matcher(highlightedString);
        int lastIdx = 0;
        int numCharSkipped = 0;
        while (m.find()) {
            // Copy the non-highlighted region
            String nonHighlighted = highlightedString.substring(lastIdx, m.start());
            spannable.append(nonHighlighted);
            // Input offsets differ from output offsets because the tags are dropped. For
            // "x<em>yz</em>", spanStart is 0 + 1 = 1 and the spans cover 1..3 of "xyz".
            int spanStart = numCharSkipped + (m.start() - lastIdx);

            String highlighted = m.group(1);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            spannable.append(highlighted);

            // Set highlighted span color and type face
            BackgroundColorSpan colorSpan = new BackgroundColorSpan(context.getResources().getColor(R.color.blue_lite));
            spannable.setSpan(colorSpan, spanStart, spanStart + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE stops text later appended
            // at either edge from inheriting the style.
            spannable.setSpan(boldStyle, spanStart, spanStart + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tracks the builder's current length for the next match's offset.
            numCharSkipped = spanStart + highlighted.length();
            lastIdx = m.end();
        }

        // Adds the text after the final match, or the whole input if nothing matched.
        spannable.append(highlightedString.substring(lastIdx));

        return spannable;
    }
}
