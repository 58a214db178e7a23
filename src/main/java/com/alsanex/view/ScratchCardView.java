package com.alsanex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A card cover that the user scratches off with a finger. The cover is a grid of cells; a touch
 * clears the cells under it, and the listener hears what percentage of the card is now visible.
 */
public class ScratchCardView extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCardView view, float visiblePercent);
    }

    private static final int GRID = 20;
    private final boolean[][] cleared = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private OnScratchListener onScratchListener;

    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverPaint.setColor(getCoverColor());
    }

    protected int getCoverColor() {
        return Color.parseColor("#B0B0B0");
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        this.onScratchListener = onScratchListener;
    }

    public float getVisiblePercent() {
        int count = 0;
        for (boolean[] row : cleared) {
            for (boolean cell : row) {
                if (cell) count++;
            }
        }
        return count * 100f / (GRID * GRID);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                if (!cleared[x][y]) {
                    canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, coverPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The finger clears a square of cells around it, three cells each way.
            int cx = (int) (event.getX() * GRID / getWidth());
            int cy = (int) (event.getY() * GRID / getHeight());
            for (int x = Math.max(0, cx - 3); x <= Math.min(GRID - 1, cx + 3); x++) {
                for (int y = Math.max(0, cy - 3); y <= Math.min(GRID - 1, cy + 3); y++) {
                    cleared[x][y] = true;
                }
            }
            invalidate();
            if (onScratchListener != null) {
                onScratchListener.onScratch(this, getVisiblePercent());
            }
        }
        return true;
    }
}
