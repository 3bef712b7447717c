// Stand-in for the chart library's YAxis: a value axis whose top can be fixed.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float axisMaximum = Float.NaN;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The value set, or NaN when none was (the chart then uses its highest value). */
    public float getAxisMaximum() {
        return axisMaximum;
    }
}
