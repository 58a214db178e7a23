/*
 * Places children left to right and wraps to a new row when the next child would pass the inner
 * width. onMeasure measures each child and sums the line heights to get its own size. onLayout
 * then regroups the measured children into rows and records each row's views, height and start x
 * in three parallel lists before positioning them. The container gravity shifts whole rows, while
 * each child's FlowLayoutParams gravity moves it within its row. The lists are rebuilt on every
 * onLayout call and only carry data between its two loops.
 */
package com.alsanex.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alsanex.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * Index i of rows, rowHeights and rowOffsets describes the same row.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowOffsets = new ArrayList<>();
    /**
     * The default is start and top. hasRtlSupport is true on API 14 and later, so START is picked
     * there and LEFT below.
     */
    private int gravity = (hasRtlSupport() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the FlowLayout styleable is passed to setGravity. A value of -1 (unset) or 0
        // keeps the default. recycle sits in finally so the TypedArray is released even if reading
        // throws.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        try {
            final int count = array.getInt(0, -1);
            if (count > 0) {
                setGravity(count);
            }
        } finally {
            array.recycle();
        }
    }

    /**
     * True on API 14 or later, false below.
     */
    private static boolean hasRtlSupport() {
        if (Build.VERSION.SDK_INT >= 14)
            return true;
        return false;
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
        // Children added without params get these, filling the parent in both directions.
        return new FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(this.getContext(), attrs);
    }

    protected FlowLayoutParams copyLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check. ViewGroup then converts them through
        // generateLayoutParams(LayoutParams), which builds a FlowLayoutParams whose gravity is -1.
        return super.checkLayoutParams(p) && p instanceof FlowLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return copyLayoutParams(p);
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows from an earlier pass out of this one.
        rows.clear();
        rowHeights.clear();
        rowOffsets.clear();

        // width is the inner width without horizontal padding, and it is the limit rows wrap at.
        // height is the full view height, padding included.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();
        int measuredHeight = 0;
        int measuredWidth = 0;

        int rowHeight = 0;
        int rowWidth = 0;
        int offsetFactor = 0;
        int contentHeight = getPaddingTop();

        List<View> row = new ArrayList<>();

        // Share of the free row width placed before the row, in halves
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            // Example: with an inner width of 300, a row 200 wide leaves 100 free. Factor 1 starts
            // it 50 past the left padding and factor 2 starts it 100 past. START and END mask down
            // to the LEFT and RIGHT bits here, so the layout direction is not consulted.
            case Gravity.CENTER_HORIZONTAL:
                offsetFactor = 1;
                break;
            case Gravity.RIGHT:
                offsetFactor = 2;
                break;
            default:
                offsetFactor = 0;
                break;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            // GONE children take no space and join no row.
            if (child.getVisibility() != GONE) {
                final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                measuredWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                measuredHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                // A child that would overflow closes the current row before joining a new one.
                // Example: width 300 with slots 120, 120 and 100 gives sums of 120 and 240, then
                // 340 > 300, so the third child starts row two. If the first visible child alone
                // is wider than width, an empty row of height 0 is closed first. An overflowing
                // row gets a negative free width, so centered or right gravity shifts it left.
                if (rowWidth + measuredWidth > width) {
                    rowHeights.add(Integer.valueOf(rowHeight));
                    rows.add(row);
                    rowOffsets.add(Integer.valueOf(
                            (int) ((width - rowWidth) * (offsetFactor / 2f)) + getPaddingLeft()));
                    contentHeight += rowHeight;
                    row = new ArrayList<>();
                    rowHeight = 0;
                    rowWidth = 0;
                }
                rowWidth += measuredWidth;
                rowHeight = Math.max(rowHeight, measuredHeight);
                row.add(child);
            }
        }

        // The loop never closes the last row, so it is closed here. With no visible children, this
        // still adds one empty row of height 0.
        rowHeights.add(Integer.valueOf(rowHeight));
        rows.add(row);
        rowOffsets.add(Integer.valueOf((int) ((width - rowWidth) * (offsetFactor / 2f)) + getPaddingLeft()));
        contentHeight += rowHeight;

        // offsetFactor is reused as a pixel shift shared by all rows. Example: height 400 and
        // contentHeight 250 give 75 for CENTER_VERTICAL and 150 for BOTTOM. contentHeight includes
        // the top padding but not the bottom padding.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                offsetFactor = (height - contentHeight) / 2;
                break;
            case Gravity.BOTTOM:
                offsetFactor = height - contentHeight;
                break;
            default:
                offsetFactor = 0;
                break;
        }

        int left = 0;
        final int rowCount = rows.size();
        int top = getPaddingTop();
        for (int i = 0; i < rowCount; ++i) {
            rowHeight = rowHeights.get(i).intValue();
            row = rows.get(i);
            left = rowOffsets.get(i).intValue();

            final int count = row.size();
            for (int j = 0; j < count; ++j) {
                final View child = row.get(j);
                if (child.getVisibility() != GONE) {
                    final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                    // A child whose height is MATCH_PARENT is measured again so it fills the row
                    // height minus its vertical margins. Example: row 48 with margins 4 and 4
                    // gives an exact 40. Its width follows the onMeasure rules: MATCH_PARENT fills
                    // the inner width less margins, a fixed size stays exact, and other values are
                    // AT_MOST the inner width.
                    if (params.height == FlowLayoutParams.MATCH_PARENT) {
                        int widthMode = MeasureSpec.EXACTLY;
                        if (params.width == FlowLayoutParams.MATCH_PARENT) {
                            measuredWidth = width - params.leftMargin - params.rightMargin;
                        } else if (params.width >= 0) {
                            measuredWidth = params.width;
                        } else {
                            measuredWidth = width;
                            widthMode = MeasureSpec.AT_MOST;
                        }
                        child.measure(MeasureSpec.makeMeasureSpec(measuredWidth, widthMode),
                                MeasureSpec.makeMeasureSpec(
                                        rowHeight - params.topMargin - params.bottomMargin,
                                        MeasureSpec.EXACTLY));
                    }

                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = child.getMeasuredHeight();

                    measuredHeight = 0;
                    // Child gravity only moves the child within its row, measured from the row
                    // top. params.gravity is matched as an exact value, so a combination such as
                    // BOTTOM|LEFT falls to the default and stays at the top. Example: row 60,
                    // child 30, no margins gives 15 for CENTER and 30 for BOTTOM.
                    if (Gravity.isVertical(params.gravity)) {
                        switch (params.gravity) {
                            case Gravity.CENTER_VERTICAL:
                            case Gravity.CENTER:
                                measuredHeight = (rowHeight - childHeight - params.topMargin - params.bottomMargin) / 2;
                                break;
                            case Gravity.BOTTOM:
                                measuredHeight = rowHeight - childHeight - params.topMargin - params.bottomMargin;
                                break;
                            default:
                                break;
                        }
                    }
                    // Margins, the row's start x, the in-row shift and the vertical gravity shift
                    // are all added to the left and top edges. Width and height equal the measured
                    // size.
                    child.layout(params.leftMargin + left, params.topMargin + top + measuredHeight + offsetFactor,
                            left + childWidth + params.leftMargin,
                            childHeight + top + params.topMargin + measuredHeight + offsetFactor);
                    // The step is the child's full slot, margins included, which is the same width
                    // summed when the rows were formed.
                    left += childWidth + params.leftMargin + params.rightMargin;
                }
            }
            // The next row begins below the tallest slot of this one.
            top += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super sets here is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // desiredWidth is the wrap limit. If it is 0 or less, each child with a nonzero slot width
        // starts its own line.
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int desiredHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int lineWidth = 0;
        int lineHeight = 0;
        int slotWidth = 0;
        int measuredHeight = 0;
        int measuredSlotWidth = MeasureSpec.EXACTLY;
        int measuredSlotHeight = MeasureSpec.EXACTLY;

        View child = null;
        boolean needsNewLine = false;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // needsNewLine marks the last child, whose line must still be added to width and
            // height. It is set even when that child is GONE, which is why the GONE branch also
            // closes the line.
            needsNewLine = i == childCount - 1;

            child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                if (needsNewLine) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }

            // This measurement is overwritten by the explicit child.measure below, so the sizes
            // that count come from the rules that follow.
            measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, height);

            final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            measuredSlotWidth = MeasureSpec.EXACTLY;
            // For width, MATCH_PARENT becomes the exact inner width minus margins, a fixed size
            // stays exact, and other values become AT_MOST the inner width. For height, a fixed
            // size is exact. Other values are AT_MOST the spec height, or UNSPECIFIED with size 0
            // when the parent sets no limit. MATCH_PARENT height is stretched later in onLayout.
            if (params.width == FlowLayoutParams.MATCH_PARENT) {
                slotWidth = desiredWidth - params.leftMargin - params.rightMargin;
            } else {
                if (params.width >= 0) {
                    slotWidth = params.width;
                } else {
                    slotWidth = desiredWidth;
                    measuredSlotWidth = MeasureSpec.AT_MOST;
                }
            }
            measuredSlotHeight = MeasureSpec.EXACTLY;
            if (params.height >= 0) {
                measuredHeight = params.height;
            } else {
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    measuredHeight = 0;
                    measuredSlotHeight = MeasureSpec.UNSPECIFIED;
                } else {
                    measuredHeight = desiredHeightSize;
                    measuredSlotHeight = MeasureSpec.AT_MOST;
                }
            }
            child.measure(MeasureSpec.makeMeasureSpec(slotWidth, measuredSlotWidth),
                    MeasureSpec.makeMeasureSpec(measuredHeight, measuredSlotHeight));

            // slotWidth is reused to hold the measured width plus horizontal margins.
            slotWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            lineWidth += slotWidth;
            // On overflow, the previous line's width and height are committed and the child starts
            // a new line alone. Example: limit 300 with slots 120, 120 and 100 makes width 240,
            // adds line one's height, and sets lineWidth to 100.
            if (lineWidth > desiredWidth) {
                width = Math.max(width, lineWidth - slotWidth);
                height += lineHeight;
                lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                lineWidth = slotWidth;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }
            if (needsNewLine) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // Horizontal padding is added to the widest line, while height already began with the
        // vertical padding. In EXACTLY mode the spec sizes are used instead of these values.
        width = getPaddingLeft() + getPaddingRight() + width;
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? MeasureSpec.getSize(widthMeasureSpec) : width,
                (heightMode == MeasureSpec.EXACTLY) ? desiredHeightSize : height);
    }

    /**
     * Fills in any missing axis: with no horizontal bits it adds START (LEFT below API 14), and
     * with no vertical bits it adds TOP. So 0 becomes START|TOP. The equality test compares the
     * raw argument before that filling. Any change triggers a new layout pass.
     */
    @TargetApi(14)
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= hasRtlSupport() ?
                        Gravity.START : Gravity.LEFT;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * Child params that add a gravity placing the child vertically within its row. -1 means none,
     * which keeps the child at the row top.
     */
    public static class FlowLayoutParams extends MarginLayoutParams {

        public int gravity = -1;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Index 0 of FlowLayout_Layout is read as the child gravity. The array is recycled
            // even if reading throws.
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                gravity = array.getInt(0, -1);
            } finally {
                array.recycle();
            }
        }

        /**
         * Params converted through this constructor keep gravity -1 from the field initializer.
         */
        public FlowLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
