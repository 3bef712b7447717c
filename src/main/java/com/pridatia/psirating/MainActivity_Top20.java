/*
 * Shows a monthly ranking of up to twenty channels and, for one chosen row, a line chart of that
 * channel's rating by period plus gender and age pie charts. onStart and the month picker call
 * SetLoadDataDat, which asks the Top20 client for the ranking of the month at potition_id.
 * GetCompareChannelTopTwentyRatingFinish stores that ranking in File_Confix_Data, finds the
 * logged-in user's channel, and calls SetData, which requests the graph for the highlighted row
 * and rebuilds the list. GetChannelGraphRatingByMonthYearFinish stores the graph in
 * File_Confix_Data, and setGraph draws it. The ranking must already be stored when the graph
 * arrives, because setGraph reads the title's channel name from it.
 */
package com.pridatia.psirating;

import APIConnect.DelegateTop20;
import APIConnect.Top20;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.refactor.lib.colordialog.PromptDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rating.pridatia.com.model.M_GetChannelGraphRatingByMonthYear;
import rating.pridatia.com.model.M_GetCompareChannelTopTwentyRating;

public class MainActivity_Top20 extends AppCompatActivity implements DelegateTop20 {
    /**
     * Container that add_item_top1 clears and refills with one inflated row per ranked channel.
     */
    private LinearLayout add_data_top1;
    private TextView count_pot_1, count_pot_2, count_pot_3, count_pot_4;
    private TextView counta1, countg1, counta2, countg2, counta3, counta4, datetime1;
    /**
     * Built in onCreate with this activity, which implements DelegateTop20; both requests also
     * pass this activity, and the results come back through the two Finish methods.
     */
    private Top20 httpClientList;
    private TransparentProgressDialog pd_Dialog;
    private Button more;
    /**
     * Index of the selected month into File_Confix_Data.mONTH_, mONTH_1 and yEAR_; it starts at 0,
     * so the first load uses the first month.
     */
    private int potition_id = 0;
    /**
     * Ranking row whose graph is shown and whose list row is highlighted; reset to 0 when a new
     * ranking is shorter than this index.
     */
    private int potition_id_channel_id = 0;
    private LineChart chart;
    private Rating_Global globalvariable;
    private PieChart pieChart, pieChart1;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Row of the logged-in user's channel in the current ranking; read only while check_pot is
     * true.
     */
    private int position_pont = 0;
    private boolean check_pot = false;
    /**
     * Number of list rows drawn: the ranking size capped at 20 after a load, or the full size
     * after "more" is pressed.
     */
    private int position_lng = 0;
    private TextView set_name, showe_grap_user;
    /**
     * X-axis labels that setGraph fills and the axis formatter reads, one per rating period.
     */
    protected String[] mMonths = null;

    /**
     * Must run before anything shows pd_Dialog; onStart, every click handler, both callbacks and
     * onDestroy use it without a null check.
     */
    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(this, R.mipmap.ic_launcher_load_psi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_top20);
        globalvariable = Rating_Global.getInstance();
        SetDialog();
        httpClientList = new Top20(this);
        more = findViewById(R.id.more);
        count_pot_1 = findViewById(R.id.count_pot_1);
        count_pot_2 = findViewById(R.id.count_pot_2);
        count_pot_3 = findViewById(R.id.count_pot_3);
        count_pot_4 = findViewById(R.id.count_pot_4);
        countg1 = findViewById(R.id.countg1);
        countg2 = findViewById(R.id.countg2);
        counta1 = findViewById(R.id.counta1);
        counta2 = findViewById(R.id.counta2);
        counta3 = findViewById(R.id.counta3);
        counta4 = findViewById(R.id.counta4);
        pieChart = findViewById(R.id.piechart);
        pieChart1 = findViewById(R.id.piechart2);
        // Points at the same view as count_pot_4 for now; add_item_top1 later reassigns this field
        // to the R.id.showe_grap_user view.
        showe_grap_user = findViewById(R.id.count_pot_4);
        add_data_top1 = findViewById(R.id.top1);
        chart = findViewById(R.id.chart);
        datetime1 = findViewById(R.id.datetime1);
        set_name = findViewById(R.id.set_name);
        // Single-choice rows for the month picker; the list index a user taps becomes potition_id.
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        // Fills exactly 23 entries, so mONTH_ and yEAR_ need at least 23 items; the entry matching
        // potition_id (0 at this point) also becomes the header date.
        for (int i = 0; i < 23; i++) {
            arrayAdapter.add(File_Confix_Data.mONTH_[i] + " " + File_Confix_Data.yEAR_[i]);
            if (potition_id == i) {
                datetime1.setText("" + File_Confix_Data.mONTH_[i] + " " + File_Confix_Data.yEAR_[i]);
            }
        }
        LinearLayout getAllProvinceRegion_click = findViewById(R.id.getAllProvinceRegion_click);
        getAllProvinceRegion_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity_Top20.this);
                alertbox.setTitle(getString(R.string.Select_Month_year));

                alertbox.setNegativeButton
                        (
                                getString(R.string.Select_Canceled),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                // The tapped index is stored before the online check, so potition_id holds the new
                // month even when no request is sent.
                alertbox.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int location) {
                        potition_id = location;
                        if (isOnline()) {
                            pd_Dialog.show();
                            // "more" is shown again because a fresh ranking draws at most twenty
                            // rows until it is pressed.
                            more.setVisibility(View.VISIBLE);
                            SetLoadDataDat();
                        } else {
                            // This handler already runs on the main thread, so runOnUiThread runs
                            // the dialog code at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new PromptDialog(MainActivity_Top20.this)
                                            .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                            .setAnimationEnable(true)
                                            .setTitleText(getString(R.string.Select_connect_internet))
                                            .setContentText("not internet")
                                            .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                                @Override
                                                public void onClick(PromptDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }

                            });
                        }
                    }
                });
                alertbox.show();
            }
        });
        // Both back images close the activity the same way.
        ImageView backhome1 = findViewById(R.id.backhome1);
        backhome1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ImageView backhome = findViewById(R.id.backhome);
        backhome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12"; a negative value also gets the prefix, so
     * -3 gives "0-3".
     */
    private static String padding_str(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Builds the rating line chart from File_Confix_Data.getGraph, fills the gender and age
     * counters, and then draws both pie charts. Every rating must parse as a float, every date
     * must have at least five characters, and the age data must hold at least four groups.
     */
    private void setGraph() {
        ArrayList<Entry> values = null;
        // Tracks the highest rating for the axis top; it starts at 0, so an empty series or one
        // with no positive value ends in the last branch, which sets a top of 0.
        float item = 0;
        mMonths = new String[File_Confix_Data.getGraph.getRatingData().getRating_by_period().size()];
        ArrayList<ArrayList<Entry>> graph = new ArrayList<ArrayList<Entry>>();

        // Runs once, so graph holds a single series, and graph.get(0) below is that series.
        for (int i = 0; i < 1; i++) {
            values = new ArrayList<>();
            for (int j = 0; j < File_Confix_Data.getGraph.getRatingData().getRating_by_period().size(); j++) {
                float val = Float.parseFloat(File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getRating());
                if (val > item) {
                    item = val;
                }
                // The label is the first five characters of the period's date, joined one by one;
                // a shorter date throws StringIndexOutOfBoundsException.
                mMonths[j] = File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getDate().charAt(0)
                        + "" +
                        File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getDate().charAt(1)
                        + "" +
                        File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getDate().charAt(2)
                        + "" +
                        File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getDate().charAt(3)
                        + "" +
                        File_Confix_Data.getGraph.getRatingData().getRating_by_period().get(j).getDate().charAt(4)

                ;
                // The x value is the list index, 0 to n-1, which the axis formatter maps back to
                // mMonths.
                values.add(new Entry(j, val));
            }
            graph.add(values);
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        Typeface tfLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Kanit-Regular.ttf");
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        xAxis.setTextSize(10f);
        xAxis.setTypeface(tfLight);
        // Asks for n-1 labels without forcing them, so the chart may show fewer when space is
        // short.
        xAxis.setLabelCount(mMonths.length - 1, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast and modulo keep the index in range: with 5 labels, x = 7 shows label 2.
                // An empty mMonths makes this an integer modulo by zero, which throws
                // ArithmeticException.
                return mMonths[(int) value % mMonths.length];
            }
        });
        // Tilts labels 70 degrees so five-character labels for many periods fit under the chart.
        xAxis.setLabelRotationAngle(70);
        chart.invalidate();
        // create dataset
        LineDataSet set1 = new LineDataSet(graph.get(0), File_Confix_Data.getGraph.getRatingData().getChannel_name());
        set1.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.colorPrimary));
        set1.setCircleColorHole(20);
        // Only the left axis shows values; the right one is switched off.
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setGranularity(1f);
        // Chooses the left axis top from the highest rating in the series: 3.2 gives 4, 0.7 gives
        // 1, 0.3 gives 0.5, 0.02 gives 0.05, 0.003 gives 0.005, and any other value is doubled, so
        // 0.07 gives 0.14.
        if (item > 1) {
            leftAxis.setAxisMaximum((int) Math.ceil(item));
        } else if (item > 0.4 && item <= 1) {
            leftAxis.setAxisMaximum((int) Math.ceil(item));
        } else if (item < 0.5 && item > 0.1) {
            leftAxis.setAxisMaximum(0.5f);
        } else if (item < 0.05 && item > 0.010) {
            leftAxis.setAxisMaximum(0.05f);
        } else if (item < 0.005 && item > 0.0010) {
            leftAxis.setAxisMaximum(0.005f);
        } else {
            leftAxis.setAxisMaximum(item + item);
        }
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        leftAxis.setTextSize(10f);
        leftAxis.setTypeface(tfLight);
        LineData data = new LineData();
        data.addDataSet(set1);
        // A single-space description stands in for the chart's default description text.
        Description update = new Description();
        update.setText(" ");
        chart.setDescription(update);
        chart.setExtraOffsets(10, 10, 10, 0);
        // Data is set before animateX, so the 2500 ms reveal plays over the new series.
        chart.setData(data);
        chart.animateX(2500);
        chart.invalidate();

        set_name = findViewById(R.id.set_name);

        // The title comes from the ranking row at potition_id_channel_id, so the ranking must be
        // stored and that index valid before this runs.
        set_name.setText(
                getString(R.string.name_data_frome_) + " " + File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(potition_id_channel_id).getChannel_name());
        // countg2 shows the female total plus the not-specified total, while countg1 shows the
        // male total alone.
        int male = File_Confix_Data.getGraph.getPieChartData().getGenderData().getFemale() + File_Confix_Data.getGraph.getPieChartData().getGenderData().getNotSpecify();
        countg1.setText(decimalFormat(File_Confix_Data.getGraph.getPieChartData().getGenderData().getMale()));
        countg2.setText(decimalFormat(male));

        // Reads age groups 0 to 3 by position; fewer than four groups throws
        // IndexOutOfBoundsException.
        counta1.setText(decimalFormat(File_Confix_Data.getGraph.getPieChartData().getAgeData().get(0).getTotals()));
        counta2.setText(decimalFormat(File_Confix_Data.getGraph.getPieChartData().getAgeData().get(1).getTotals()));
        counta3.setText(decimalFormat(File_Confix_Data.getGraph.getPieChartData().getAgeData().get(2).getTotals()));
        counta4.setText(decimalFormat(File_Confix_Data.getGraph.getPieChartData().getAgeData().get(3).getTotals()));
        SetGenderData(pieChart);
        SetAgeData(pieChart1);
    }

    /**
     * Turns the first four age groups into percentage slices of the sum over all groups. For
     * totals 30, 50, 20 and 0, the slices are 30, 50, 20 and 0.
     */
    private void SetAgeData(PieChart pieChart1) {
        /////////////   Age Data  //////////////////////
        int TotalsAge = 0;
        // Sums every age group, not just the four drawn, so any extra group makes the drawn slices
        // add up to less than 100.
        for (int i = 0; i < File_Confix_Data.getGraph.getPieChartData().getAgeData().size(); i++) {
            TotalsAge += File_Confix_Data.getGraph.getPieChartData().getAgeData().get(i).getTotals();
        }

        // The 100f makes the division float, so a total of zero gives NaN instead of an exception.
        float AntAge = (File_Confix_Data.getGraph.getPieChartData().getAgeData().get(0).getTotals() * 100f) / TotalsAge;
        float AntAge1 = (File_Confix_Data.getGraph.getPieChartData().getAgeData().get(1).getTotals() * 100f) / TotalsAge;
        float AntAge2 = (File_Confix_Data.getGraph.getPieChartData().getAgeData().get(2).getTotals() * 100f) / TotalsAge;
        float AntAge3 = (File_Confix_Data.getGraph.getPieChartData().getAgeData().get(3).getTotals() * 100f) / TotalsAge;

        List<PieEntry> pieEntries1 = new ArrayList<>();

        pieEntries1.add(new PieEntry(AntAge, ""));
        pieEntries1.add(new PieEntry(AntAge1, ""));
        pieEntries1.add(new PieEntry(AntAge2, ""));
        pieEntries1.add(new PieEntry(AntAge3, ""));


        // One colour per slice in entry order; the gender chart reuses the first two of these
        // colour resources.
        int[] piecolors1 = new int[]{
                getResources().getColor(R.color.center11),
                getResources().getColor(R.color.center22),
                getResources().getColor(R.color.center33),
                getResources().getColor(R.color.center44)};

        PieDataSet dataSet1 = new PieDataSet(pieEntries1, "");
        dataSet1.setColors(ColorTemplate.createColors(piecolors1));

        dataSet1.setValueTextColor(Color.WHITE);
        dataSet1.setValueTextSize(6f);

        PieData data1 = new PieData();
        Description updatePie_Age = new Description();
        updatePie_Age.setText(" ");
        pieChart1.setDescription(updatePie_Age);
        data1.addDataSet(dataSet1);
        // Values are already percentages and usePercentValues is not switched on, so the formatter
        // only adds the percent sign to them.
        data1.setValueFormatter(new PercentFormatter());
        pieChart1.setData(data1);
        pieChart1.animateXY(1200, 1200);
        // The legend is off because the entries have empty labels; the counters beside the charts
        // carry the numbers.
        pieChart1.getLegend().setEnabled(false);
        // update pie chart
        pieChart1.invalidate();
    }

    /**
     * Draws male and female as shares of getTotals; the not-specified count gets no slice. With
     * male 40, female 40 and not-specified 20 of 100, each slice fills half the circle but reads
     * 40 %.
     */
    private void SetGenderData(PieChart pieChart) {
        // pie chart
        float gender = (File_Confix_Data.getGraph.getPieChartData().getGenderData().getMale() * 100f) / File_Confix_Data.getGraph.getPieChartData().getGenderData().getTotals();
        float gender1 = (File_Confix_Data.getGraph.getPieChartData().getGenderData().getFemale() * 100f) / File_Confix_Data.getGraph.getPieChartData().getGenderData().getTotals();


        List<PieEntry> pieEntries = new ArrayList<>();

        pieEntries.add(new PieEntry(gender, ""));
        pieEntries.add(new PieEntry(gender1, ""));

        int[] piecolors = new int[]{
                getResources().getColor(R.color.center11),
                getResources().getColor(R.color.center22)};

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(ColorTemplate.createColors(piecolors));

        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(6f);

        PieData data = new PieData();
        Description updatePie_Gender = new Description();
        updatePie_Gender.setText(" ");
        pieChart.setDescription(updatePie_Gender);
        data.addDataSet(dataSet);
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);
        pieChart.animateXY(1200, 1200);
        pieChart.getLegend().setEnabled(false);
        // update pie chart
        pieChart.invalidate();
    }

    /**
     * Groups thousands and adds a trailing space: 1234567 gives "1,234,567 ". The grouping
     * separator follows the default locale.
     */
    public static String decimalFormat(int a) {
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String output = myFormatter.format(a);
        return output + " ";
    }

    /**
     * Sends the graph request for the highlighted row and then rebuilds the list right away,
     * without waiting for the graph response.
     */
    private void SetData() {
        LoadDataGraphRating(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(potition_id_channel_id).getChannel_id());
        add_item_top1();
    }

    /**
     * Fills the user's own summary row when check_pot is set, or shows a not-ranked message, then
     * rewires "more" for that case and redraws position_lng list rows. It is called again from
     * clicks, so each call replaces listeners and views instead of adding to them.
     */
    private void add_item_top1() {
        if (check_pot) {
            // A month where the channel was not ranked hid these and turned the first red.
            count_pot_2.setVisibility(View.VISIBLE);
            count_pot_3.setVisibility(View.VISIBLE);
            count_pot_4.setVisibility(View.VISIBLE);
            count_pot_1.setTextColor(count_pot_3.getTextColors());
            // Watch time is split on single spaces and tokens 0, 2 and 4 are read as hours,
            // minutes and seconds. A value like "1234 h 5 m 7 s" shows as "1,234  h 5  m 7  s";
            // fewer than five tokens throws.
            String text = File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(position_pont).getWatch_time();
            String[] arrOfStr = text.split(" ");
            String count1 = decimalFormatString(arrOfStr[0]);
            String count2 = decimalFormatString(arrOfStr[2]);
            String count3 = decimalFormatString(arrOfStr[4]);
            count_pot_4.setText(count1 + " h " + count2 + " m " + count3 + " s");
            count_pot_3.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(position_pont).getRating() + "");
            count_pot_2.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(position_pont).getChannel_name() + "");
            count_pot_1.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(position_pont).getOrdinal() + "");

            // Looks up the graph button here and replaces its listener on every call.
            showe_grap_user = findViewById(R.id.showe_grap_user);
            showe_grap_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pd_Dialog.show();
                    // Makes the user's row the highlighted one when it is within the ranking, then
                    // requests its graph.
                    if (File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().size() > position_pont) {
                        potition_id_channel_id = position_pont;
                    }
                    LoadDataGraphRating(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(position_pont).getChannel_id());
                }
            });
            // "more" widens the list to every channel in the ranking and redraws it; the spinner
            // closes and the button hides after a fixed second, whatever the redraw took.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pd_Dialog.show();
                    position_lng = File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().size();
                    add_item_top1();
                    // A Handler made without a looper argument binds to the current thread's
                    // looper, which is the main thread inside a click handler.
                    new Handler().postDelayed(new Runnable() {

                        @Override

                        public void run() {

                            pd_Dialog.dismiss();
                            more.setVisibility(View.GONE);
                        }

                    }, 1000);
                }
            });
        } else {

            // Hides the rank, rating and time views so that only the message in count_pot_1 shows.
            count_pot_2.setVisibility(View.GONE);
            count_pot_3.setVisibility(View.GONE);
            count_pot_4.setVisibility(View.GONE);
            count_pot_1.setText("ข้อมูลผู้รับชมยังไม่เพียงพอต่อการจัดอันดับ");
            count_pot_1.setTextColor(Color.RED);
            // Here "more" only explains why there is no rank, then hides itself.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new PromptDialog(MainActivity_Top20.this)
                                    .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                    .setAnimationEnable(true)
                                    .setTitleText("ข้อมูลผู้รับชมยังไม่เพียงพอต่อการจัดอันดับ")
                                    .setContentText(" ")
                                    .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                        @Override
                                        public void onClick(PromptDialog dialog) {
                                            dialog.dismiss();
                                            more.setVisibility(View.GONE);
                                        }
                                    }).show();
                        }
                    });

                }
            });

        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        add_data_top1.removeAllViews();
        // position_lng must not exceed the ranking size, or get(i) throws.
        for (int i = 0; i < position_lng; i++) {
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the item root's layout parameters, so addView
            // gives the row the container's default ones.
            View v = vi.inflate(R.layout.activity_main_item_top20, null);
            TextView getcontent1 = v.findViewById(R.id.text_number1);
            TextView getcontent_2 = v.findViewById(R.id.text_number2);
            TextView getcontent_3 = v.findViewById(R.id.text_number3);
            TextView getcontent_4 = v.findViewById(R.id.text_number4);
            LinearLayout set_bb = v.findViewById(R.id.bb);
            // Copies i into a variable that stays fixed for this row's listener.
            int row = i;
            // Tapping a row makes it the highlighted one, requests its graph and redraws the list
            // so the highlight moves.
            set_bb.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {

                                              potition_id_channel_id = row;
                                              pd_Dialog.show();
                                              LoadDataGraphRating(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(potition_id_channel_id).getChannel_id());
                                              add_item_top1();
                                          }
                                      }

            );

            // Odd rows are white and even rows light grey; the highlighted row gets a dark
            // background and white text in either case.
            if (i % 2 == 1) {
                set_bb.setBackgroundColor(Color.WHITE);
                if (potition_id_channel_id == i) {
                    getcontent1.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_2.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_3.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_4.setTextColor(Color.parseColor("#FFFFFF"));
                    set_bb.setBackgroundColor(Color.parseColor("#1E3770"));
                }
            } else {
                set_bb.setBackgroundColor(Color.parseColor("#F0F0F0"));
                if (potition_id_channel_id == i) {
                    getcontent1.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_2.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_3.setTextColor(Color.parseColor("#FFFFFF"));
                    getcontent_4.setTextColor(Color.parseColor("#FFFFFF"));
                    set_bb.setBackgroundColor(Color.parseColor("#1E3770"));
                }
            }

            String text = File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(i).getWatch_time();
            String[] arrOfStr = text.split(" ");
            String count1 = decimalFormatString(arrOfStr[0]);
            String count2 = decimalFormatString(arrOfStr[2]);
            String count3 = decimalFormatString(arrOfStr[4]);
            // Same token parsing as the summary row, but with the unit right after the number's
            // trailing space, e.g. "1,234 h 5 m 7 s".
            getcontent_4.setText(count1 + "h " + count2 + "m " + count3 + "s");
            getcontent_3.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(i).getRating() + "");
            getcontent_2.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(i).getChannel_name() + "");
            getcontent1.setText(File_Confix_Data.getCompareChannelTopTwentyRating.getChannelList().get(i).getOrdinal() + "");
            add_data_top1.addView(v);
        }
    }

    /**
     * parseInt throws NumberFormatException for any token that is not a plain integer, such as
     * "1.5" or an empty string.
     */
    public static String decimalFormatString(String a) {
        int number = Integer.parseInt(a);
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String output = myFormatter.format(number);
        return output + " ";
    }

    /**
     * check_pot is cleared before the request so a match from the previous month does not carry
     * over; position_pont is left as is because it is read only while check_pot is true.
     */
    private void SetLoadDataDat() {
        check_pot = false;
        // The request uses mONTH_1 while the on-screen labels use mONTH_; both are indexed by
        // potition_id.
        httpClientList.GetCompareChannelTopTwentyRating(this, File_Confix_Data.m_login_user.getUserData().getUser_id(),
                File_Confix_Data.mONTH_1[potition_id], File_Confix_Data.yEAR_[potition_id]);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the first check turns
        // into false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Runs on every start, including a return from the background, so the ranking is fetched again
     * each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isOnline()) {
            pd_Dialog.show();
            SetLoadDataDat();
        } else {
            new PromptDialog(this)
                    .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                    .setAnimationEnable(true)
                    .setTitleText("กรุณาเชื่อมต่ออินเตอร์เน็ท")
                    .setContentText("not internet")
                    .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(PromptDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Uses the same month and year index as the ranking, so the graph matches the month being
     * shown.
     */
    private void LoadDataGraphRating(int Channel_id) {
        httpClientList.GetChannelGraphRatingByMonthYear(this, Channel_id, File_Confix_Data.mONTH_1[potition_id], File_Confix_Data.yEAR_[potition_id]);
    }

    /**
     * Reads the keys "Status", "Data" and "Error" from the result; a missing "Status" makes the
     * Boolean unboxing throw NullPointerException.
     */
    @Override
    public void GetCompareChannelTopTwentyRatingFinish(HashMap<String, Object> result) {
        M_GetCompareChannelTopTwentyRating ranking;
        // The spinner is closed before parsing, so every later branch, including errors, leaves it
        // closed.
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }

        if ((Boolean) result.get("Status")) {
            String data = (String) result.get("Data");
            ranking = new Gson().fromJson(data.toString(), M_GetCompareChannelTopTwentyRating.class);
            if (ranking.isStatus()) {

                // Stored before the size check, so even an empty ranking replaces the previous one
                // that setGraph and add_item_top1 read.
                File_Confix_Data.getCompareChannelTopTwentyRating = ranking;
                if (ranking.getChannelList().size() > 0) {
                    // Caps the first view at twenty rows: 35 channels give 20 and 12 give 12; the
                    // rest appear when "more" is pressed.
                    if (ranking.getChannelList().size() > 20) {
                        position_lng = 20;
                    } else {
                        position_lng = ranking.getChannelList().size();
                    }
                    // Compares the first entry of the user's ChannelRelatedCategory with each
                    // channel id; the loop does not stop, so the last match wins.
                    for (int i = 0; i < ranking.getChannelList().size(); i++) {
                        if (File_Confix_Data.m_login_user.getChannelRelatedCategory().get(0) == ranking.getChannelList().get(i).getChannel_id()) {
                            check_pot = true;
                            position_pont = i;
                        }
                    }
                    // A row picked in a longer ranking may lie past the end of this one.
                    if (potition_id_channel_id >= ranking.getChannelList().size()) {
                        potition_id_channel_id = 0;
                    }
                    // Order matters: the stored ranking, position_lng, check_pot and a valid
                    // potition_id_channel_id must all be set before SetData uses them.
                    SetData();
                    datetime1.setText("" + File_Confix_Data.mONTH_[potition_id] + " " + File_Confix_Data.yEAR_[potition_id]);
                } else {
                    // With no channels only a warning appears; the list and charts on screen are
                    // not touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new PromptDialog(MainActivity_Top20.this)
                                    .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                    .setAnimationEnable(true)
                                    .setTitleText("No month data " + File_Confix_Data.mONTH_[potition_id] + " " + File_Confix_Data.yEAR_[potition_id])
                                    .setContentText(" ")
                                    .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                        @Override
                                        public void onClick(PromptDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });
                }
            } else {
                // The server answered but marked the request as failed; its result_desc becomes
                // the dialog title.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PromptDialog(MainActivity_Top20.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(ranking.getResult_desc().toString())
                                .setContentText(" ")
                                .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(PromptDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        } else {
            // The request itself failed, so the client's "Error" text is shown in a plain dialog.
            popup(0, "", (String) result.get("Error"), getString(R.string.Done));
        }
    }

    /**
     * Follows the same Status/Data/Error pattern as the ranking callback and stores the graph
     * where setGraph and both pie methods read it.
     */
    @Override
    public void GetChannelGraphRatingByMonthYearFinish(HashMap<String, Object> result) {
        M_GetChannelGraphRatingByMonthYear graph;
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        if ((Boolean) result.get("Status")) {
            String data = (String) result.get("Data");
            graph = new Gson().fromJson(data.toString(), M_GetChannelGraphRatingByMonthYear.class);
            if (graph.isStatus()) {
                File_Confix_Data.getGraph = graph;
                setGraph();
            } else {
                new PromptDialog(MainActivity_Top20.this)
                        .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                        .setAnimationEnable(true)
                        .setTitleText(graph.getResult_desc().toString())
                        .setContentText(" ")
                        .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {
            popup(0, "", (String) result.get("Error"), getString(R.string.Done));
        }
    }

    /**
     * Non-cancelable, so only the single negative button closes it; title_header and messages go
     * straight into the dialog.
     */
    private void popup(int backTitle, String title_header, String messages, String cancel_txt) {
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(MainActivity_Top20.this);
        builder1.setCancelable(false);
        builder1.setTitle(title_header);
        builder1.setMessage(messages);
        builder1.setNegativeButton(
                cancel_txt,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder1.show();
    }

    /**
     * Closes the spinner before teardown so no dialog window stays attached to the finished
     * activity.
     */
    protected void onDestroy() {
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }

    /**
     * Passes this activity to the client's cancel call before the superclass teardown in
     * onDestroy.
     */
    private void clear() {
        httpClientList.cancelhttpClientList(MainActivity_Top20.this);
    }
}
