package com.alsanex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The scratch card for a credit reward: the same card with a gold cover.
 */
public class ScratchCardViewCredit extends ScratchCardView {

    public ScratchCardViewCredit(Context context) {
        super(context);
    }

    public ScratchCardViewCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScratchCardViewCredit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCoverColor() {
        return Color.parseColor("#D4AF37");
    }
}
