// Stand-in for SparkButton (com.github.varunest:sparkbutton, not served): an image button that toggles between its active and inactive image on click.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SparkButton extends ImageView {
    private int activeImage;
    private int inactiveImage;
    private boolean checked;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                showImage();
                if (clickListener != null) clickListener.onClick(v);
            }
        });
    }

    private OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setActiveImage(int activeResource) {
        activeImage = activeResource;
        showImage();
    }

    public void setInactiveImage(int inactiveResource) {
        inactiveImage = inactiveResource;
        showImage();
    }

    private void showImage() {
        int resource = checked ? activeImage : inactiveImage;
        if (resource != 0) setImageResource(resource);
    }
}
