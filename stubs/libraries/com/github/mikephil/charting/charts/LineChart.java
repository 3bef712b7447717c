// Stand-in for the chart library's LineChart: keeps its data and axes and draws each data set as
// straight lines between its points, with the x labels under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;

public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept but never drawn here, while the library's LineChart draws a right
     * axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final float[] extraOffsets = new float[4];
    private final DecimalFormat number = new DecimalFormat("0.###");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Extra space in dp around the drawing, left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** Draws at once: the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        if (data != null) {
            drawLines(canvas, data);
        }
        super.onDraw(canvas);
    }

    private void axisText(AxisBase axis) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTypeface(axis.getTypeface());
    }

    private void drawLines(Canvas canvas, LineData data) {
        float left = dp(extraOffsets[0] + 32), top = dp(extraOffsets[1] + 16);
        float right = getWidth() - dp(extraOffsets[2] + 16), bottom = getHeight() - dp(extraOffsets[3] + 48);
        float maxX = 1, maxY = 0;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMaximum())) {
            maxY = axisLeft.getAxisMaximum();
        }
        if (maxY <= 0) {
            maxY = 1;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
            axisText(axisLeft);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("0", left - dp(4), bottom, paint);
            canvas.drawText(number.format(maxY), left - dp(4), top + dp(axisLeft.getTextSize()), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        for (LineDataSet set : data.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * e.getX() / maxX;
                float y = bottom - (bottom - top) * e.getY() / maxY;
                paint.setColor(set.getColor());
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(4), paint);
                paint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, dp(2), paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTypeface(null);
                canvas.drawText(number.format(e.getY()), x, y - dp(6), paint);
                if (xAxis.isEnabled()) {
                    String label = xAxis.getValueFormatter() != null
                            ? xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis) : number.format(e.getX());
                    axisText(xAxis);
                    canvas.save();
                    canvas.rotate(xAxis.getLabelRotationAngle(), x, bottom + dp(12));
                    canvas.drawText(label, x, bottom + dp(12), paint);
                    canvas.restore();
                }
                lastX = x;
                lastY = y;
            }
        }
        if (getLegend().isEnabled()) {
            float y = getHeight() - dp(4);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                paint.setTextSize(dp(10));
                canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), dp(4), y, paint);
                y -= dp(12);
            }
        }
    }
}
