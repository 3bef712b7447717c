// Stand-in for the chart library's PieChart: keeps its data and draws one arc per entry, sized by
// its share of the total, with the formatted value on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws at once: the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieData data = getData();
        if (data != null && data.getDataSet() != null) {
            drawSlices(canvas, data, data.getDataSet());
        }
        super.onDraw(canvas);
    }

    private void drawSlices(Canvas canvas, PieData data, PieDataSet set) {
        float total = 0;
        for (PieEntry e : set.getValues()) {
            total += e.getValue();
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8);
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        float start = -90;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = 360 * value / total;
            paint.setColor(set.getColor(i));
            // Slices are drawn solid to the centre, while the library's PieChart cuts a hole in
            // the middle by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                paint.setColor(set.getValueTextColor());
                canvas.drawText(text, cx + (float) Math.cos(mid) * radius * 0.6f,
                        cy + (float) Math.sin(mid) * radius * 0.6f, paint);
            }
            start += sweep;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (getLegend().isEnabled()) {
            paint.setTextSize(dp(10));
            for (int i = 0; i < set.getEntryCount(); i++) {
                paint.setColor(set.getColor(i));
                String label = set.getEntryForIndex(i).getLabel();
                canvas.drawText(label == null ? "" : label, dp(4), dp(12) * (i + 1), paint);
            }
        }
    }
}
