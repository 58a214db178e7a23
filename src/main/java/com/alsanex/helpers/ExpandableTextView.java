/*
 * A vertical LinearLayout that shows a text child clipped to a set number of lines with a toggle
 * child below it, and animates between clipped and full height on click. setText marks the view
 * for measuring; the next onMeasure lays the text out unlimited to record fullTextHeight, then
 * clipped to record collapsedHeight. onClick flips the state and runs an ExpandAnimation that
 * moves the layout height between those sizes while fading the text up from fadeAlpha.
 * setTextWithExpandState keeps each position's state in a caller-owned SparseBooleanArray, where a
 * missing entry means collapsed.
 */
package com.alsanex.helpers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();
    protected TextView tagView;
    protected TextView moreButton;
    /**
     * Set by setText and cleared by the next onMeasure that runs while visible, so the multi-pass
     * measure runs once per text change.
     */
    private boolean needsMeasure;
    /**
     * Text opacity when an animation starts; it rises linearly to 1, e.g. 0.7 at start and 0.85
     * halfway.
     */
    private float fadeAlpha;
    /**
     * True from click until the animation ends; while true, onInterceptTouchEvent takes all
     * touches away from the children.
     */
    private boolean animating;
    private OnExpandStateChangeListener expandStateListener;
    private SparseBooleanArray expandStates;
    /**
     * Height of this layout minus the text view's height, captured after layout; subtracted from
     * each animated height to get the text view's max height.
     */
    private int heightOffset;
    /**
     * Height the text needs with no line limit, including compound padding.
     */
    private int fullTextHeight;
    private int maxCollapsedLines;
    private boolean collapsed = true;
    /**
     * Measured height of the whole layout with the text clipped; the collapse animation ends here.
     */
    private int collapsedHeight;
    /**
     * Key into expandStates for this row.
     */
    private int position;
    private int animationDuration;


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * The top of the line just past the last line equals the total text height; top and bottom
     * compound padding are added. Example: 5 lines of 40 px with 8 px padding each side gives 200
     * + 16 = 216. Needs an existing layout, so call only after measuring.
     */
    private static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int desired = layout.getLineTop(textView.getLineCount());

        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return desired + padding;
    }

    /**
     * The layout must contain children with ids tv_tag and tv_view_more; both the text and the
     * button toggle on click.
     */
    private void initViews() {
        tagView = (TextView) findViewById(R.id.tv_tag);
        tagView.setOnClickListener(this);
        moreButton = (TextView) findViewById(R.id.tv_view_more);
        moreButton.setText(collapsed ? getContext().getString(R.string.view_more) : getContext().getString(R.string.view_profile));
        moreButton.setOnClickListener(this);
    }

    /**
     * Attributes are read by index 0, 1 and 2, so they follow the order of the ExpandableTextView
     * styleable; the defaults are 2 lines, 300 ms and 0.7 opacity. The view starts hidden until
     * setText gives it non-empty text.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(0, 2);
        animationDuration = typedArray.getInt(1, 300);
        fadeAlpha = typedArray.getFloat(2, 0.7f);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(GONE);
    }

    /**
     * On API 11 and later the alpha is set directly; before that, a zero-length AlphaAnimation
     * with fillAfter holds the same opacity.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        if (supportsViewAlpha()) {
            v.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    private static boolean supportsViewAlpha() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Missing entries default to true, so rows never toggled show collapsed. The height is reset
     * to WRAP_CONTENT because an earlier animation leaves a fixed pixel height in the layout
     * params, which must already exist.
     */
    public void setTextWithExpandState(CharSequence text, SparseBooleanArray expandStates, int pos) {
        this.expandStates = expandStates;
        this.position = pos;

        boolean stateIndexIsCollapsed = expandStates.get(pos, true);
        clearAnimation();
        collapsed = stateIndexIsCollapsed;
        setText(text);
        moreButton.setText(collapsed ? getContext().getString(R.string.view_more) : getContext().getString(R.string.view_profile));
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public TextView getButton() {
        return moreButton;
    }

    /**
     * Returns an empty string before the children are inflated.
     */
    public CharSequence getText() {
        if (tagView == null) {
            return "";
        }
        return tagView.getText();
    }

    @Override
    public void onClick(View v) {

        // Acts only when the text view reports more than two lines.
        if (tagView.getLineCount() > 2) {
            collapsed = !collapsed;
            moreButton.setText(collapsed ? getContext().getString(R.string.view_more) : getContext().getString(R.string.view_profile));
            if (expandStates != null) {
                expandStates.put(position, collapsed);
            }
            animating = true;
            Animation animation;
            if (collapsed) {
                // Collapsing shrinks from the current height to collapsedHeight from the last
                // measure.
                animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
            } else {
                // Expanding adds the hidden text height: with a 140 px layout, an 80 px text view
                // and 200 px of full text, the target is 140 + 200 - 80 = 260.
                animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - tagView.getHeight());
            }
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    setViewAlpha(tagView, fadeAlpha);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    animating = false;
                    if (expandStateListener != null) {
                        expandStateListener.onExpandStateChanged(tagView, !collapsed);
                    }
                }
            });
            // Stops any running animation so two animations never drive the height together.
            clearAnimation();
            startAnimation(animation);
        }
    }

    /**
     * Wires the children once inflation completes; super is not called.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    /**
     * With unlimited lines, text that fits maxCollapsedLines keeps the first measurement. Longer
     * text records fullTextHeight, is clipped, and is measured again for collapsedHeight; an
     * expanded view is then measured a third time unclipped, so its final size is the full one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        moreButton.setText(getContext().getString(R.string.view_profile));
        tagView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tagView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        fullTextHeight = getTextHeight(tagView);
        tagView.setMaxLines(maxCollapsedLines);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(collapsed ? getContext().getString(R.string.view_more) : getContext().getString(R.string.view_profile));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so it runs after layout, when both getHeight values are real.
        tagView.post(new Runnable() {
            @Override
            public void run() {
                heightOffset = getHeight() - tagView.getHeight();
            }
        });
        collapsedHeight = getMeasuredHeight();
        if (!collapsed) {
            tagView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Null or empty text hides the whole view, and the next onMeasure then skips the expand logic.
     */
    public void setText(CharSequence text) {
        needsMeasure = true;
        tagView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public interface OnExpandStateChangeListener {

        /**
         * isExpanded is true after an expand animation ends and false after a collapse.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Inner class that reads the outer view's animationDuration, tagView, heightOffset and
     * fadeAlpha.
     */
    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation: from 140 to 260 at time 0.5 gives 200, and the text view may
            // then be at most 200 - heightOffset tall.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            tagView.setMaxHeight(newHeight - heightOffset);
            // The fade is skipped when fadeAlpha is exactly 1.
            if (Float.compare(fadeAlpha, 1f) != 0) {
                setViewAlpha(tagView, fadeAlpha + (1 - fadeAlpha) * interpolatedTime);
            }
            // Writing the height into the layout params and requesting layout each frame moves the
            // view's real bounds, as willChangeBounds reports.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
