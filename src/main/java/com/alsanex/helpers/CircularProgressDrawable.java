/*
 * Drawable that shows progress as an outlined circle with a filled pie wedge whose angle follows
 * the drawable's level. The bounds set the oval and arc rectangles, the level sets the sweep, and
 * draw paints both with one shared Paint, switching its style between the two shapes.
 */
package com.alsanex.helpers;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class CircularProgressDrawable extends Drawable{
    Paint paint;
    final float startAngle;
    float sweepAngle;
    RectF ovalBounds;
    RectF arcBounds;

    public CircularProgressDrawable() {
        startAngle = 0.0F;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // Rotating by -90 degrees about the centre moves angle 0 from three o'clock to twelve
        // o'clock, so the wedge grows clockwise from the top.
        canvas.rotate(-90, this.getBounds().centerX(), this.getBounds().centerY());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(ovalBounds, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(arcBounds, 0, sweepAngle, true, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        ovalBounds = arcBounds = new RectF(bounds);
        // Half the stroke width, rounded to the nearest pixel: a 5 px stroke gives (int)(2.5 +
        // 0.5) = 3.
        int inset = (int) (paint.getStrokeWidth() / 2.0f + 0.5f);
        arcBounds.inset(inset, inset);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected boolean onLevelChange(int level) {
        float previousSweepAngle = sweepAngle;
        // Each level unit is 3.6 degrees: level 25 gives 90, and level 100 gives a full 360
        // circle.
        sweepAngle = startAngle + (level * 360.0F / 100.0F);
        return sweepAngle != previousSweepAngle;
    }



}
