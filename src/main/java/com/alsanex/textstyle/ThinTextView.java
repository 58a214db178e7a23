package com.alsanex.textstyle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's thin-weight text view. The font files are not part of the project, so it keeps the
 * default typeface.
 */
public class ThinTextView extends AppCompatTextView {

    public ThinTextView(Context context) {
        super(context);
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
