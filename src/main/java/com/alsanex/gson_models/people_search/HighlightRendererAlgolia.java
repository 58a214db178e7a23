/*
 * Turns a string carrying <em>…</em> markers into a Spannable with the tags removed and each
 * marked run drawn in the accent colour. renderHighlights walks the matches left to right and
 * tracks where each marked run lands in the output.
 */
package com.alsanex.gson_models.people_search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alsanex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightRendererAlgolia {
  /**
   * Group 1 is the marked text. A run that contains '<' does not match, so its tags stay in the
   * output as literal text.
   */
  static final Pattern HIGHLIGHT_PATTERN = Pattern.compile("<em>([^<]*)</em>");
  private Context context;

  public HighlightRendererAlgolia(Context context) {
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
      // Output offset where the marked text begins. For "ab<em>cd</em>e" the first match starts at
      // 2, so spanStart is 0 + 2 = 2, the span covers 2..4, and the result reads "abcde".
      int spanStart = numCharSkipped + (m.start()-lastIdx);


      String highlighted = m.group(1);
      spannable.append(highlighted);
      // Set highlighted span color
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
      spannable.setSpan(colorSpan, spanStart, spanStart + highlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // This now equals the builder's length, so the next spanStart is measured in output
      // characters rather than input characters.
      numCharSkipped = spanStart + highlighted.length();
      lastIdx = m.end();
    }

    // Appends whatever follows the last match; when nothing matched, the whole input is copied
    // unchanged.
    spannable.append(highlightedString.substring(lastIdx));

    return spannable;

  }


}
