/*
 * Shows a live breakdown of online devices by region and by province, with viewer totals split
 * into satellite, internet TV and YouTube and drawn as a pie chart. Loading is a chain of three
 * requests. onStart or a type change calls SetLoadDataNew, and each delegate callback stores its
 * parsed model in the static File_Confix_Data holder and fires the next request: province regions,
 * then devices per region, then provinces of the selected region. The last callback calls SetData,
 * which rebuilds the province list, the region list and the chart from the stored models. The
 * progress dialog stays up from the first request until the chain ends or fails.
 */
package com.pridatia.psirating;

import APIConnect.DelegateReawtime;
import APIConnect.ReawTimeConnect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import rating.pridatia.com.model.M_GetAllDeviceOnlineEachProvinceByRegionName;
import rating.pridatia.com.model.M_GetAllDeviceOnlineEachRegion;
import rating.pridatia.com.model.M_GetAllProvinceRegion;

/**
 * Receives the three request results through the DelegateReawtime callbacks. The callbacks rely on
 * fields set earlier in the chain, such as name_provi and potition_id_channel_id.
 */
public class MainActivity_reawtime extends AppCompatActivity implements DelegateReawtime {
    private TextView title_tv, ip_tv;
    /**
     * Opened before a load chain starts and dismissed by whichever callback ends the chain,
     * whether it succeeds or fails.
     */
    private TransparentProgressDialog pd_Dialog;
    /**
     * Built once in onCreate with this activity. All three requests go through it, and clear()
     * passes the activity back to it on destroy.
     */
    private ReawTimeConnect httpClientList;
    private LinearLayout add_data_top1, add_data_provinceRegion;
    private TextView set_id_devie;
    private ImageView re_image;
    private TextView text_data_rajain, data_select;
    private TextView total_online_all;
    private TextView name_POPULATION_, name_DEVICE_;
    private RelativeLayout totaldevice_all;

    private TextView text_satellite, text_internettv, text_youtube, summaryViewerTotals;
    private PieChart pieChart;

    /**
     * Choices for the type picker. Their positions matter because the picker's click handler maps
     * the chosen index back to a label.
     */
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Region display names, indexed like getAllDeviceOnlineEachRegion's return data, so index i
     * here and in that list refer to the same region.
     */
    private String[] CLUBS;
    /**
     * The province_region key of each region, at the same indexes as CLUBS. The entry at
     * potition_id_channel_id is sent as the region in the province request.
     */
    private String[] name_provi;
    /**
     * Whether add_item_top1 builds a row for the region at each index. It is rebuilt from the
     * region list on every region response.
     */
    private boolean[] check_provie;
    /**
     * Value sent as select_type in the region and province requests. The label "DTV & SAT" is
     * stored as "Satellite", and SetData maps it back for display.
     */
    private String select_type = "Satellite";

    /**
     * Index into CLUBS of the region whose name is shown as the header and as the title of the "No
     * data" prompt.
     */
    private int potition = 0;
    /**
     * Index of the region that is highlighted in the region list and whose provinces are
     * requested. A region tap sets it together with potition.
     */
    private int potition_id_channel_id = 0;

    /**
     * Builds the progress dialog. onCreate must call this before onStart, because onStart shows
     * pd_Dialog.
     */
    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(MainActivity_reawtime.this, R.mipmap.ic_launcher_load_psi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_test);

        total_online_all = findViewById(R.id.total_online_all);
        totaldevice_all = findViewById(R.id.totaldevice_all);
        set_id_devie = findViewById(R.id.set_id_devie);
        name_POPULATION_ = findViewById(R.id.name_POPULATION_);
        name_DEVICE_ = findViewById(R.id.name_DEVICE_);
        httpClientList = new ReawTimeConnect(MainActivity_reawtime.this);

        // A status of 0 in the user's package hides the population and device headers. INVISIBLE
        // keeps their space, so the columns below stay aligned.
        if (File_Confix_Data.m_login_user.getPackageData().getShow_population_and_devices_status() == 0) {
            name_POPULATION_.setVisibility(View.INVISIBLE);
            name_DEVICE_.setVisibility(View.INVISIBLE);
        }

        title_tv = findViewById(R.id.title_tv);
        ip_tv = findViewById(R.id.ip_tv);
        title_tv.setText(" DTV & SAT");
        ip_tv.setText(" DTV & IPTV");

        // The total-devices block is shown only when the package's show_total_device_status is
        // non-zero.
        if (File_Confix_Data.m_login_user.getPackageData().getShow_total_device_status() == 0) {
            totaldevice_all.setVisibility(View.INVISIBLE);
        } else {
            totaldevice_all.setVisibility(View.VISIBLE);
        }

        SetDialog();

        add_data_top1 = findViewById(R.id.top1);
        re_image = findViewById(R.id.re_image);
        re_image.setVisibility(View.GONE);

        text_data_rajain = findViewById(R.id.text_data_rajain);
        add_data_provinceRegion = findViewById(R.id.add_data_provinceRegion);

        text_satellite = findViewById(R.id.text_satellite);
        text_internettv = findViewById(R.id.text_internettv);
        text_youtube = findViewById(R.id.text_youtube);
        summaryViewerTotals = findViewById(R.id.summaryViewerTotals);

        data_select = findViewById(R.id.data_select);

        pieChart = findViewById(R.id.piechart);

        // The picker uses the single-choice row layout. The label strings added here are compared
        // literally in the click handler below.
        arrayAdapter = new ArrayAdapter<String>(MainActivity_reawtime.this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("DTV & SAT");
        arrayAdapter.add("Youtube");

        LinearLayout getAllProvinceRegion_click = findViewById(R.id.getAllProvinceRegion_click);

        getAllProvinceRegion_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity_reawtime.this);
                builderSingle.setTitle(getString(R.string.Select_Month_year));
                builderSingle.setNegativeButton(getString(R.string.Select_Canceled), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so it indexes arrayAdapter in the order the
                        // items were added.
                        String strName = arrayAdapter.getItem(which);

                        // The first item's label differs from its request value, so it is
                        // translated to "Satellite". Any other label is sent unchanged.
                        if (strName.equals("DTV & SAT")) {
                            select_type = "Satellite";
                        } else {
                            select_type = strName;
                        }

                        // A type change restarts the whole chain from the province-region request
                        // rather than reloading only the current region.
                        if (isOnline()) {
                            pd_Dialog.show();
                            SetLoadDataNew();
                        } else {
                            new PromptDialog(MainActivity_reawtime.this)
                                    .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                    .setAnimationEnable(true)
                                    .setTitleText(getString(R.string.Select_connect_internet))
                                    .setContentText("Not internet")
                                    .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                        @Override
                                        public void onClick(PromptDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                    }
                });

                builderSingle.show();

            }
        });

        ImageView backhome1 = findViewById(R.id.backhome1);
        backhome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView backhome = findViewById(R.id.backhome);
        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fills the region list with one row per region whose check_provie flag is set. Each row shows
     * the sum and count of devices from the matching entry in getAllDeviceOnlineEachRegion. Needs
     * CLUBS and check_provie to be built first, which SetData and the region callback do.
     */
    private void add_item_top1() {

        if (File_Confix_Data.m_login_user.getPackageData().getShow_population_and_devices_status() == 0) {
            set_id_devie.setVisibility(View.INVISIBLE);
        }

        // Clears the rows from the previous load so that repeated loads don't stack duplicates.
        add_data_top1.removeAllViews();
        // q counts only the rows actually added, so the stripe colours alternate on visible rows
        // even when some region indexes are skipped.
        int q = 0;
        for (int i = 0; i < CLUBS.length; i++) {

            if (this.check_provie[i]) {

                final LayoutInflater vi = (LayoutInflater) MainActivity_reawtime.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(R.layout.activity_main_item_retime_, null);

                TextView name = v.findViewById(R.id.name_r);
                TextView p1 = v.findViewById(R.id.p1);
                ImageView next1 = v.findViewById(R.id.next1);
                ImageView image_regien = v.findViewById(R.id.image_regien);
                TextView device = v.findViewById(R.id.device);

                LinearLayout bb = v.findViewById(R.id.bb);

                if (File_Confix_Data.m_login_user.getPackageData().getShow_population_and_devices_status() == 0) {
                    device.setVisibility(View.INVISIBLE);
                }

                // Copied into a final local because the click listener captures it. Without the
                // copy, every listener would see the loop's last index.
                final int region = i;
                // Tapping a region makes it the selected one and reloads from the per-region
                // request. The province-region request is skipped because its result is already
                // stored.
                bb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        potition_id_channel_id = region;
                        potition = region;
                        pd_Dialog.show();
                        PSI_Debug.out("setOnClickListener");
                        SetLoadDataNewGetAllDeviceOnlineEachRegion();
                    }
                });

                // Odd visible rows get a white background and even ones light grey. The selected
                // region, where i equals potition_id_channel_id, overrides either with dark blue
                // and white text and keeps its arrow. Other rows hide the arrow. For example, with
                // regions 0 to 2 all shown and region 1 selected, the backgrounds are grey, dark
                // blue and grey.
                if (q % 2 == 1) {
                    bb.setBackgroundColor(Color.WHITE);

                    if (potition_id_channel_id == i) {
                        name.setTextColor(Color.parseColor("#FFFFFF"));
                        p1.setTextColor(Color.parseColor("#FFFFFF"));
                        device.setTextColor(Color.parseColor("#FFFFFF"));
                        bb.setBackgroundColor(Color.parseColor("#1E3770"));
                    } else {
                        next1.setVisibility(View.INVISIBLE);
                    }

                } else {
                    bb.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    if (potition_id_channel_id == i) {
                        name.setTextColor(Color.parseColor("#FFFFFF"));
                        p1.setTextColor(Color.parseColor("#FFFFFF"));
                        device.setTextColor(Color.parseColor("#FFFFFF"));
                        bb.setBackgroundColor(Color.parseColor("#1E3770"));
                    } else {
                        next1.setVisibility(View.INVISIBLE);
                    }
                }

                // Values are read at index i of the full region list, not q, because CLUBS and
                // check_provie use the same indexes as that list.
                String count_all_devices = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().get(i).getCount_all_devices());
                String sum_all_devices = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().get(i).getSum_all_devices());
                image_regien.setVisibility(View.GONE);
                p1.setText(sum_all_devices);
                name.setText("" + CLUBS[i]);
                device.setText(count_all_devices);
                add_data_top1.addView(v);
                q++;
            }

        }

    }

    /**
     * Redraws the whole screen from the models stored by the callbacks. It sets the header name,
     * the province and region lists, the three viewer totals, the registered total, the type label
     * and the pie chart.
     */
    private void SetData() {

        // Rebuilt on every call, so the names always match the latest region response.
        CLUBS = new String[File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().size()];
        for (int i = 0; i < File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().size(); i++) {
            CLUBS[i] = File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().get(i).getName();
        }

        // The header is set only when at least one region came back. potition must still be a
        // valid index into the new list.
        if (CLUBS.length > 0) {
            text_data_rajain.setText(" " + CLUBS[potition]);
        }

        // add_item_region also calls add_item_top1 when it finishes, so both lists are rebuilt by
        // this one call.
        add_item_region();

        String text_satellite_1 = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getSatellite());
        String text_internet_tv_tv_1 = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getInternetTV());
        String text_youtube_1 = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getYoutube());

        text_satellite.setText("" + text_satellite_1);
        text_internettv.setText("" + text_internet_tv_tv_1);
        text_youtube.setText("" + text_youtube_1);

        // total_online_all shows the number of registered devices, while summaryViewerTotals shows
        // the total used as the pie chart's denominator.
        String summary_viewer_totals = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewerTotals());
        String all_device_registered = decimalFormat(File_Confix_Data.getAllDeviceOnlineEachRegion.getAllDeviceRegistered());

        summaryViewerTotals.setText("" + summary_viewer_totals);
        total_online_all.setText("" + all_device_registered);

        // The stored request value "Satellite" is shown as its picker label. Any other type is
        // shown as it is.
        if (select_type.equals("Satellite")) {
            data_select.setText("DTV & SAT");
        } else {
            data_select.setText("" + select_type);
        }

        set(pieChart);
    }

    /**
     * Fills the province list from getEachProvinceByRegionName with each province's name, total,
     * population and device count. When the package allows the map, a tap stores the province's
     * index and id in File_Confix_Data and opens MapAlldatarating. It then rebuilds the region
     * list.
     */
    private void add_item_region() {
        add_data_provinceRegion.removeAllViews();
        // One row per entry in devices_by_province. An empty list leaves the container empty, and
        // the province callback then shows a "No data" prompt.
        for (int z = 0; z < File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().size(); z++) {
            final LayoutInflater vi = (LayoutInflater) MainActivity_reawtime.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.activity_main_item_region, null);
            TextView name_provice = v.findViewById(R.id.name_provice);
            TextView totla = v.findViewById(R.id.totla);
            TextView population = v.findViewById(R.id.population);
            TextView device = v.findViewById(R.id.device);

            String population_string = decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(z).getPopulation());
            String device_string = decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(z).getCount_all_devices());
            population.setText(population_string);
            device.setText(device_string);

            // Same package flag as the headers in onCreate, applied per row so that the values
            // line up under the hidden headers.
            if (File_Confix_Data.m_login_user.getPackageData().getShow_population_and_devices_status() == 0) {
                population.setVisibility(View.INVISIBLE);
                device.setVisibility(View.INVISIBLE);
            }

            String total_devices = decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(z).getTotal_devices());
            name_provice.setText(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(z).getProvince_region());
            totla.setText(total_devices);
            LinearLayout active_data = v.findViewById(R.id.active_data);
            final int devices_s = z;
            // devices_s is captured per row, so each tap stores its own province's index and id
            // before MapAlldatarating starts.
            active_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the map flag is off, the tap does nothing.
                    if (File_Confix_Data.m_login_user.getPackageData().getShow_latlon_map_status() == 1) {
                        File_Confix_Data.devices_s_potition = devices_s;
                        File_Confix_Data.getProvince_id = File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(devices_s).getProvince_id();
                        Intent intent = new Intent(MainActivity_reawtime.this, MapAlldatarating.class);
                        MainActivity_reawtime.this.startActivity(intent);
                    }
                }
            });

            // With the map enabled, rows use the selector drawables; otherwise they use plain
            // colours. Both alternate by z, with odd rows white.
            if (File_Confix_Data.m_login_user.getPackageData().getShow_latlon_map_status() == 1) {
                if (z % 2 == 1) {
                    active_data.setBackgroundResource(R.drawable.b_select_wiite);
                } else {
                    active_data.setBackgroundResource(R.drawable.b_select_gra);
                }
            } else {
                if (z % 2 == 1) {
                    active_data.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    active_data.setBackgroundColor(Color.parseColor("#F0F0F0"));
                }
            }
            add_data_provinceRegion.addView(v);

        }
        add_item_top1();
    }

    /**
     * Starts the chain by sending the stored email and password. GetAllProvinceRegionFinish
     * receives the reply.
     */
    private void SetLoadDataNew() {
        HashMap<String, Object> dataPost = new HashMap<>();
        dataPost.put("email", File_Confix_Data.email);
        dataPost.put("password", File_Confix_Data.password);
        httpClientList.GetAllProvinceRegion(MainActivity_reawtime.this, dataPost);
    }

    /**
     * Sends only the current select_type. GetAllDeviceOnlineEachRegionFinish receives the reply.
     * It is also called directly when a region is tapped.
     */
    private void SetLoadDataNewGetAllDeviceOnlineEachRegion() {
        HashMap<String, Object> dataPost = new HashMap<>();
        dataPost.put("select_type", select_type);
        httpClientList.GetAllDeviceOnlineEachRegion(MainActivity_reawtime.this, dataPost);
    }


    /**
     * Needs name_provi from the region callback. potition_id_channel_id must be a valid index into
     * it, or the array access throws.
     */
    private void SetLoadDataNewGetAllDeviceOnlineEachProvinceByRegionName() {
        HashMap<String, Object> dataPost = new HashMap<>();
        dataPost.put("province_region", name_provi[potition_id_channel_id]);
        dataPost.put("select_type", select_type);
        httpClientList.GetAllDeviceOnlineEachProvinceByRegionName(MainActivity_reawtime.this, dataPost);
    }


    /**
     * Uses the active network's state. It returns false when there is no active network, and also
     * when that network is neither connected nor connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from the map screen, so the screen reloads each
        // time it becomes visible.
        if (isOnline()) {
            pd_Dialog.show();
            SetLoadDataNew();
        } else {
            Toast.makeText(MainActivity_reawtime.this, "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a three-slice pie of each viewer type's share of the summary total. Each share is
     * computed as count times 100 divided by the total. With int operands this truncates before
     * the float conversion. For example, 1 of 3 viewers gives 100/3 = 33, shown as 33.0.
     */
    private void set(PieChart chart) {
        int total = File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewerTotals();
        // No viewers at all: show zero shares instead of dividing by zero
        float satellite = total == 0 ? 0 : (File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getSatellite() * 100) / total;
        float cable_tv = total == 0 ? 0 : (File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getInternetTV() * 100) / total;
        float youtube = total == 0 ? 0 : (File_Confix_Data.getAllDeviceOnlineEachRegion.getSummaryViewers().getYoutube() * 100) / total;

        ArrayList<PieEntry> entries = new ArrayList<>();
        // The entry order (satellite, internet TV, YouTube) must match the colour order in colors
        // (center1, center2, center3), or the slices get the wrong colours.
        entries.add(new PieEntry(satellite, ""));
        entries.add(new PieEntry(cable_tv, ""));
        entries.add(new PieEntry(youtube, ""));

        // Colours come from resources in slice order, and ColorTemplate.createColors turns them
        // into the list the data set expects.
        int[] colors = {getResources().getColor(R.color.center1),
                getResources().getColor(R.color.center2),
                getResources().getColor(R.color.center3)};

        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(ColorTemplate.createColors(colors));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(11.0f);
        PieData pieData = new PieData();
        Description description = new Description();
        description.setText(" ");
        chart.setDescription(description);
        pieData.addDataSet(set);
        // PercentFormatter appends a percent sign to each slice value. The values are already
        // percentages, which is why the raw shares are multiplied by 100 above.
        pieData.setValueFormatter(new PercentFormatter());
        chart.setData(pieData);
        // Animates both axes over 1200 ms each time the chart gets new data. The legend is hidden
        // because the entry labels are empty.
        chart.animateXY(1200, 1200);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Formats a count with grouping separators and adds one trailing space, for example 1234567
     * becomes "1,234,567 ". The separator follows the default locale. Every number on this screen
     * goes through it.
     */
    public static String decimalFormat(int number) {
        DecimalFormat m_decimalFormat = new DecimalFormat("#,###");
        return m_decimalFormat.format(number) + " ";
    }


    @Override
    public void GetAllProvinceRegionFinish(HashMap<String, Object> postResult) {
        // Status is the transport result and must be a Boolean, because the unboxing cast would
        // throw on null. On failure, Error holds the message shown in the popup.
        if ((boolean) postResult.get("Status")) {
            String Data = (String) postResult.get("Data");
            // Data is the raw JSON reply. Its own status field is checked separately from the
            // transport Status.
            final M_GetAllProvinceRegion getProvinceRegion = new Gson().fromJson(Data.toString(), M_GetAllProvinceRegion.class);

            if (getProvinceRegion.isStatus()) {
                File_Confix_Data.getAllProvinceRegion = getProvinceRegion;
                // Success moves the chain on to the per-region request and keeps the progress
                // dialog open.
                SetLoadDataNewGetAllDeviceOnlineEachRegion();
            } else {
                // On a server-side rejection the chain stops here, so the dialog is closed and
                // result_desc is shown on the UI thread.
                if (pd_Dialog.isShowing()) {
                    pd_Dialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        new PromptDialog(MainActivity_reawtime.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getProvinceRegion.getResult_desc().toString())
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
            if (pd_Dialog.isShowing()) {
                pd_Dialog.dismiss();
            }
            // A transport failure ends the chain and shows a non-cancelable popup with the error
            // text.
            popup(0, "", (String) postResult.get("Error"), getString(R.string.Done));
        }

    }

    @Override
    public void GetAllDeviceOnlineEachRegionFinish(HashMap<String, Object> postResult) {
        if ((boolean) postResult.get("Status")) {
            String Data = (String) postResult.get("Data");
            final M_GetAllDeviceOnlineEachRegion getAllDeviceOnlineEachRegion = new Gson().fromJson(Data.toString(), M_GetAllDeviceOnlineEachRegion.class);

            if (getAllDeviceOnlineEachRegion.isStatus()) {

                File_Confix_Data.getAllDeviceOnlineEachRegion = getAllDeviceOnlineEachRegion;
                // Stores the region model first, because SetData and add_item_top1 read the region
                // list from File_Confix_Data rather than from this local.
                name_provi = new String[File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().size()];
                for (int i = 0; i < File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().size(); i++) {
                    name_provi[i] = File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().get(i).getProvince_region();
                }

                // A fresh array sized to the current region list. This keeps add_item_top1's
                // indexes in range when the number of regions changes.
                check_provie = new boolean[name_provi.length];

                // A flag is set when some region shares its province_region name. Because
                // name_provi[j] was read from entry j, entry j itself matches.
                for (int j = 0; j < name_provi.length; j++) {
                    this.check_provie[j] = false;
                    for (int i = 0; i < File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().size(); i++) {
                        if (File_Confix_Data.getAllDeviceOnlineEachRegion.getReturnData().get(i).getProvince_region().equals(name_provi[j])) {
                            this.check_provie[j] = true;
                        }
                    }
                }

                // The next request uses name_provi at potition_id_channel_id, which was just built
                // above.
                SetLoadDataNewGetAllDeviceOnlineEachProvinceByRegionName();
            } else {
                if (pd_Dialog.isShowing()) {
                    pd_Dialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        new PromptDialog(MainActivity_reawtime.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getAllDeviceOnlineEachRegion.getResult_desc().toString())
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
            if (pd_Dialog.isShowing()) {
                pd_Dialog.dismiss();
            }
            popup(0, "", (String) postResult.get("Error"), getString(R.string.Done));
        }
    }

    /**
     * Last step of the chain. The dialog is closed first, so every branch below leaves it
     * dismissed.
     */
    @Override
    public void GetAllDeviceOnlineEachProvinceByRegionNameFinish(HashMap<String, Object> postResult) {
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        if ((boolean) postResult.get("Status")) {
            String Data = (String) postResult.get("Data");
            final M_GetAllDeviceOnlineEachProvinceByRegionName getEachProvinceByRegionName = new Gson().fromJson(Data.toString(), M_GetAllDeviceOnlineEachProvinceByRegionName.class);
            if (getEachProvinceByRegionName.isStatus()) {
                File_Confix_Data.getEachProvinceByRegionName = getEachProvinceByRegionName;
                // SetData runs in both branches, so the chart and region list still refresh when
                // the selected region has no provinces.
                if (File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().size() > 0) {
                    SetData();
                } else {
                    SetData();
                    // The prompt's title reads CLUBS[potition], which SetData has just rebuilt
                    // from the current region list.
                    new PromptDialog(MainActivity_reawtime.this)
                            .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                            .setAnimationEnable(true)
                            .setTitleText(CLUBS[potition])
                            .setContentText("No data")
                            .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        new PromptDialog(MainActivity_reawtime.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getEachProvinceByRegionName.getResult_desc().toString())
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
            // Same error popup as the earlier steps. The dialog was already dismissed at the top
            // of this method.
            popup(0, "", (String) postResult.get("Error"), getString(R.string.Done));
        }
    }

    /**
     * Shows a non-cancelable dialog with a single dismiss button. The user must tap ok_button to
     * close it.
     */
    private void popup(int tags, String Title, String message, String ok_button) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity_reawtime.this);
        builder.setCancelable(false);
        builder.setTitle(Title);
        builder.setMessage(message);
        builder.setNegativeButton(ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The progress dialog is dismissed before teardown so no window remains attached to a
     * destroyed activity. clear() then hands the activity to the HTTP client.
     */
    @Override
    protected void onDestroy() {
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }

    /**
     * Passes this activity to the client's cancelhttpClientList. It is called only from onDestroy.
     */
    private void clear() {
        httpClientList.cancelhttpClientList(MainActivity_reawtime.this);
    }
}
