// Stand-in for the chart library's XAxis: where and how the x labels are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private IAxisValueFormatter valueFormatter;
    private float labelRotationAngle;

    /** The stand-in draws the labels at the bottom. */
    public void setPosition(XAxisPosition position) {
    }

    /** Kept only; the stand-in draws one label per point. */
    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Degrees, clockwise. */
    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
