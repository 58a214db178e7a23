package com.tortavia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The benchmark bands behind one bar: four lines (red, orange, yellow and green percentile
 * limits) through the points of the bar's cell, x and y in dp from the top of the chart.
 * preparePoints turns them into pixels and preparePaths into paths; with showGradiant the area
 * under the top line is shaded.
 */
public class GraphCanvas extends View {
    private List<Point2> pointsRed = new ArrayList<>();
    private List<Point2> pointsOrange = new ArrayList<>();
    private List<Point2> pointsYellow = new ArrayList<>();
    private List<Point2> pointsGreen = new ArrayList<>();
    private final List<Path> paths = new ArrayList<>();
    private final List<List<Point2>> pixelPoints = new ArrayList<>();
    private final int[] colors = {Color.parseColor("#D32F2F"), Color.parseColor("#F57C00"), Color.parseColor("#FBC02D"), Color.parseColor("#388E3C")};
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showGradiant;

    public GraphCanvas(Context context) {
        this(context, null);
    }

    public GraphCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public List<Point2> getPointsRed() { return pointsRed; }

    public List<Point2> getPointsOrange() { return pointsOrange; }

    public void setPointsYellow(List<Point2> points) { pointsYellow = points; }

    public void setPointsGreen(List<Point2> points) { pointsGreen = points; }

    public void setShowGradiant(boolean show) { showGradiant = show; }

    /** Converts the dp points of the four lines to pixels, each line sorted by x. */
    public void preparePoints() {
        pixelPoints.clear();
        for (List<Point2> line : java.util.Arrays.asList(pointsRed, pointsOrange, pointsYellow, pointsGreen)) {
            List<Point2> px = new ArrayList<>();
            if (line != null) for (Point2 p : line) px.add(new Point2(dp(p.getX()), dp(p.getY())));
            px.sort((a, b) -> Float.compare(a.getX(), b.getX()));
            pixelPoints.add(px);
        }
    }

    public void preparePaths() {
        paths.clear();
        for (List<Point2> line : pixelPoints) {
            Path path = new Path();
            for (int i = 0; i < line.size(); i++) {
                if (i == 0) path.moveTo(line.get(i).getX(), line.get(i).getY());
                else path.lineTo(line.get(i).getX(), line.get(i).getY());
            }
            paths.add(path);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showGradiant && !pixelPoints.isEmpty() && pixelPoints.get(pixelPoints.size() - 1).size() > 1) {
            List<Point2> top = pixelPoints.get(pixelPoints.size() - 1);
            Path area = new Path(paths.get(paths.size() - 1));
            area.lineTo(top.get(top.size() - 1).getX(), getHeight());
            area.lineTo(top.get(0).getX(), getHeight());
            area.close();
            fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.argb(60, 56, 142, 60), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawPath(area, fillPaint);
        }
        for (int i = 0; i < paths.size(); i++) {
            linePaint.setColor(colors[i % colors.length]);
            canvas.drawPath(paths.get(i), linePaint);
        }
    }
}
