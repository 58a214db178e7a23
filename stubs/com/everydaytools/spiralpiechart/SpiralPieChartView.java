// Stand-in for SpiralPieChart (com.everydaytools.spiralpiechart, not served): a pie whose slices step inwards like a spiral; a tap reports the slice under it.
package com.everydaytools.spiralpiechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpiralPieChartView extends View {
    public interface OnPieClickListener {
        void onPieClick(int position);
    }

    private static final float START_ANGLE = -90f;
    private static final float STEP = 0.08f;

    private final List<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnPieClickListener onPieClickListener;

    public SpiralPieChartView(Context context) {
        this(context, null);
    }

    public SpiralPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDate(List<PieSlice> data) {
        slices.clear();
        if (data != null) slices.addAll(data);
        invalidate();
    }

    public void setOnPieClickListener(OnPieClickListener listener) {
        this.onPieClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float angle = START_ANGLE;
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            float radius = maxRadius * Math.max(0.2f, 1f - i * STEP);
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, angle, slice.getSweepAngle(), true, paint);
            angle += slice.getSweepAngle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = sliceAt(event.getX(), event.getY());
            if (position >= 0 && onPieClickListener != null) {
                onPieClickListener.onPieClick(position);
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int sliceAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) - START_ANGLE;
        while (degrees < 0) degrees += 360;
        float angle = 0;
        for (int i = 0; i < slices.size(); i++) {
            angle += slices.get(i).getSweepAngle();
            if (degrees < angle) return i;
        }
        return -1;
    }
}
