package com.alsanex.helpers.personality_box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the compliments a user received as a pie, one slice per item sized by its percentage.
 * A tap reports the index of the slice under the finger.
 */
public class PieView extends View {

    public interface PieClickListener {
        void onPieClick(int position);
    }

    private final List<PersonalityItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieClickListener onPieClickListener;

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPieClickListener(PieClickListener listener) {
        onPieClickListener = listener;
    }

    public void setDate(List<PersonalityItem> data) {
        items.clear();
        items.addAll(data);
        invalidate();
    }

    public List<PersonalityItem> getItems() {
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        bounds.set(0, 0, size, size);
        float start = -90;
        for (PersonalityItem item : items) {
            float sweep = item.getPercentage() * 360f / 100f;
            paint.setColor(item.getColor());
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onPieClickListener != null && !items.isEmpty()) {
            float size = Math.min(getWidth(), getHeight());
            double angle = Math.toDegrees(Math.atan2(event.getY() - size / 2, event.getX() - size / 2)) + 90;
            if (angle < 0) angle += 360;
            float start = 0;
            for (int i = 0; i < items.size(); i++) {
                start += items.get(i).getPercentage() * 360f / 100f;
                if (angle <= start) {
                    onPieClickListener.onPieClick(i);
                    break;
                }
            }
        }
        return true;
    }
}
