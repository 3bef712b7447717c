// Stand-in for the chart library's PieData: the one data set a pie chart draws and how its values
// are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private PieDataSet dataSet;
    private PercentFormatter valueFormatter;

    /** A pie has one data set: a second call replaces the first. */
    public void addDataSet(PieDataSet set) {
        dataSet = set;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }
}
