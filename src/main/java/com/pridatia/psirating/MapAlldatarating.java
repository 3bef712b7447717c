/*
 * Shows one province's devices as clustered markers on a Google map, with a summary panel of
 * population and device counts. onCreate wires the back, panel and tab buttons, starts the map
 * loading and fills the panel from the shared File_Confix_Data region result. onStart and each tab
 * click send a request through MapAllData with the province id and the chosen type. The reply
 * arrives in GetDeviceLocationByProvinceFinish, which stores the parsed device list back in
 * File_Confix_Data and draws it. onMapReady draws that same stored list if the reply came first,
 * so the markers are drawn once both the map and the reply exist, whichever comes first.
 */
package com.pridatia.psirating;

import APIConnect.DelegateMaps;
import APIConnect.MapAllData;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;

import java.text.DecimalFormat;
import java.util.HashMap;

import rating.pridatia.com.model.M_GetAllDeviceOnlineEachProvinceByRegionName;
import rating.pridatia.com.model.M_GetDeviceLocationByProvince;

public class MapAlldatarating extends FragmentActivity implements OnMapReadyCallback, DelegateMaps
{

    /**
     * Progress overlay shown before each request and dismissed when the reply arrives or the
     * activity is destroyed.
     */
    private TransparentProgressDialog pd_Dialog;
    /**
     * Null until onMapReady runs, and stays null if Play services are unavailable; callers of
     * addDataGoogleMap check it first.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mSupportMapfragment;
    /**
     * Each request passes this activity, and its reply comes back through
     * GetDeviceLocationByProvinceFinish; onDestroy cancels the client's calls.
     */
    private MapAllData httpClientList;
    /**
     * Rebuilt on every draw, so items from an earlier reply are not kept in it.
     */
    private ClusterManager<MyItem> mClusterManager;

    private Button chanel_click_1, chanel_click_2;

    /**
     * Sent as the request's type parameter: the Device tab sets it to all and the Active tab to
     * active. The initial value matches the Device tab, which starts styled as selected.
     */
    private String type_active = "all";

    /**
     * Builds the progress overlay once; onStart, the tab handlers and onDestroy all use this
     * instance, so it must run before them.
     */
    private void SetDialog()
    {
        pd_Dialog = new TransparentProgressDialog(this, R.mipmap.ic_launcher_load_psi);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_mapsreltimedata);


        SetDialog();
        // Devices kept from the last province shown are not this one's.
        File_Confix_Data.getDeviceLocationByProvince = null;
        // Must be created before onStart, which sends the first request through it.
        httpClientList=new MapAllData(this);
        findViewById(R.id.backhome1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();

            }
        });
        findViewById(R.id.backhome).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();

            }
        });
        final LinearLayout open_data= findViewById(R.id.open_data_open);
        final LinearLayout cloas_data= findViewById(R.id.cloas_data);
        final LinearLayout data_content= findViewById(R.id.data_content);

        // The reopen control starts hidden because the panel starts open. Closing uses INVISIBLE,
        // which keeps the panel's space in the layout, while reopening hides the control with
        // GONE.
        open_data.setVisibility(View.GONE);
        cloas_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                cloas_data.setVisibility(View.INVISIBLE);
                data_content.setVisibility(View.INVISIBLE);
                open_data.setVisibility(View.VISIBLE);
            }
        });
        open_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                open_data.setVisibility(View.GONE);
                cloas_data.setVisibility(View.VISIBLE);
                data_content.setVisibility(View.VISIBLE);
            }
        });




        chanel_click_1=findViewById(R.id.chanel_click_1);
        chanel_click_2=findViewById(R.id.chanel_click_2);

        // Initial styling marks Device as the selected tab: the selected button gets the
        // button_accest1 background with white text, the other gets border_2 with black text.
        chanel_click_2.setBackgroundResource(R.drawable.border_2);
        chanel_click_2.setTextColor(getResources().getColor(R.color.colorBlack)) ;
        chanel_click_2.setText("Active");

        chanel_click_1.setBackgroundResource(R.drawable.button_accest1);
        chanel_click_1.setTextColor(getResources().getColor(R.color.colorWhite));
        chanel_click_1.setText("Device");


        chanel_click_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // type_active is set before SetLoadDataNew reads it, so the request carries the
                // newly chosen tab.
                type_active="all";
                chanel_click_2.setBackgroundResource(R.drawable.border_2);
                chanel_click_2.setTextColor(getResources().getColor(R.color.colorBlack)) ;

                chanel_click_1.setBackgroundResource(R.drawable.button_accest1);
                chanel_click_1.setTextColor(getResources().getColor(R.color.colorWhite));

                    // Offline, the tab still looks selected but no request is sent and the map
                    // keeps the previous markers.
                    if(isOnline())
                    {
                        pd_Dialog.show();
                        SetLoadDataNew();
                    }
                    else
                    {
                        Toast.makeText(MapAlldatarating.this,"กรุณาเชื่อมต่ออินเตอร์เน็ต",Toast.LENGTH_LONG).show();
                    }

            }
        });

        chanel_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                type_active="active";
                chanel_click_2.setBackgroundResource(R.drawable.button_accest1);
                chanel_click_2.setTextColor(getResources().getColor(R.color.colorWhite));
                chanel_click_1.setBackgroundResource(R.drawable.border_2);
                chanel_click_1.setTextColor(getResources().getColor(R.color.colorBlack));
                    if(isOnline())
                    {
                        pd_Dialog.show();
                        SetLoadDataNew();
                    }
                    else
                    {
                        Toast.makeText(MapAlldatarating.this,"กรุณาเชื่อมต่ออินเตอร์เน็ต",Toast.LENGTH_LONG).show();
                    }

            }
        });



        // Without Play services the error dialog is shown and the map is never requested, so
        // mGoogleMap stays null and replies are parsed and stored but not drawn.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            final Dialog errorDialog = GooglePlayServicesUtil
                    .getErrorDialog(resultCode, this, 10);
            errorDialog.show();
        } else {
            // getMapAsync calls onMapReady later on the main thread; the map cannot be used before
            // then.
            mSupportMapfragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.mapnavs);
            mSupportMapfragment.getMapAsync(this);
        }

        TextView name_provice=findViewById(R.id.name_provice) ;
        TextView totla=findViewById(R.id.totla) ;
        TextView population=findViewById(R.id.population) ;
        TextView device=findViewById(R.id.device) ;

        // The panel reads the entry at File_Confix_Data.devices_s_potition of the region result,
        // which must already be set with the index in range or this throws. It is filled once here
        // and not refreshed by the tab buttons.
        String population_string=decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(File_Confix_Data.devices_s_potition).getPopulation());
        String device_string=decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(File_Confix_Data.devices_s_potition).getCount_all_devices());
        population.setText(population_string);
        device.setText(device_string);

        String totla_string=decimalFormat(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(File_Confix_Data.devices_s_potition).getTotal_devices());
        name_provice.setText(File_Confix_Data.getEachProvinceByRegionName.getReturnData().getDevices_by_province().get(File_Confix_Data.devices_s_potition).getProvince_region());
        totla.setText(totla_string);

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Loading here rather than in onCreate refetches the data each time the activity becomes
        // visible again. The result is drawn in GetDeviceLocationByProvinceFinish once onMapReady
        // has set mGoogleMap, or else by onMapReady.
        if(isOnline())
        {
            pd_Dialog.show();
            SetLoadDataNew();
        }
        else
        {
            Toast.makeText(MapAlldatarating.this,"กรุณาเชื่อมต่ออินเตอร์เน็ต",Toast.LENGTH_LONG).show();
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * True when there is an active network that is connected or connecting; it does not check that
     * the server is reachable.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)  getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }



    /**
     * Sends the province_id from File_Confix_Data and the current type_active; the reply comes
     * back in GetDeviceLocationByProvinceFinish.
     */
    private void SetLoadDataNew()
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("province_id",File_Confix_Data.getProvince_id);
        params.put("type",type_active);
        httpClientList.GetDeviceLocationByProvince(MapAlldatarating.this,params);


    }


    private void addDataGoogleMap()
    {
        // Clearing first removes markers from the previous reply before the new cluster manager
        // adds its own.
        mGoogleMap.clear();
        // The camera centres on the first device; with no devices it stays where it is.
        if (!File_Confix_Data.getDeviceLocationByProvince.getDevices().isEmpty()) {
            LatLng firstDevice = new LatLng(
                    Double.parseDouble( File_Confix_Data.getDeviceLocationByProvince.getDevices().get(0).getLatitude())
                    , Double.parseDouble( File_Confix_Data.getDeviceLocationByProvince.getDevices().get(0).getLongitude()));

            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(firstDevice));
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(8));
        }
        // A new manager replaces the previous one. Registering it as the camera-idle and
        // marker-click listener lets it recluster and draw its markers when the camera stops, such
        // as after the zoom animation.
        mClusterManager = new ClusterManager<MyItem>(this, mGoogleMap);
        mClusterManager.setAnimation(false);
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
        {
            @Override
            public void onCameraChange(CameraPosition cameraPosition)
            {
                // The test is strict: at zoom 12 every camera change clears all markers, while at
                // zoom 11.5 nothing is cleared.
                if (cameraPosition.zoom > 11.5)
                {
                    mGoogleMap.clear();

                }
            }
        });
        addItems();
    }

    /**
     * Adds one cluster item per device by parsing the latitude and longitude strings; a
     * non-numeric string makes Double.parseDouble throw NumberFormatException, which nothing here
     * catches.
     */
    private void addItems()
    {
        double lat = 0;
        double lng = 0;

        for (int i=0; i<File_Confix_Data.getDeviceLocationByProvince.getDevices().size(); i++)
        {
            lat =Double.parseDouble(File_Confix_Data.getDeviceLocationByProvince.getDevices().get(i).getLatitude());
            lng =Double.parseDouble(File_Confix_Data.getDeviceLocationByProvince.getDevices().get(i).getLongitude());

            final MyItem offsetItem = new MyItem(lat,lng);
            mClusterManager.addItem(offsetItem);
        }

    }



    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        mGoogleMap = googleMap;

        // Both permissions must already be granted, since none are requested here. Zoom controls
        // are enabled only inside this branch, so without the permissions the map shows none.
        if (ContextCompat.checkSelfPermission(MapAlldatarating.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MapAlldatarating.this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(true);

        }
        // A reply that came before the map is drawn now.
        if (File_Confix_Data.getDeviceLocationByProvince != null) {
            addDataGoogleMap();
        }

    }

    /**
     * Groups digits by thousands with the default locale's separator and appends a space, e.g.
     * 1234567 gives "1,234,567 " in an English locale.
     */
    public static String decimalFormat(int number) {
        DecimalFormat formatter =  new DecimalFormat("#,###");
        String yourFormattedString = formatter.format(number);
        return yourFormattedString + " ";
    }



    @Override
    public void GetDeviceLocationByProvinceFinish(HashMap<String, Object> result) {
        // The overlay is dismissed first so it goes away for success, server refusal and transport
        // error alike.
        if (pd_Dialog.isShowing())
        {
            pd_Dialog.dismiss();
        }
        // The delegate map must carry a Boolean under Status; a missing value makes the unboxing
        // in the if throw.
        Boolean Status = (Boolean) result.get("Status");
        if (Status) {
            String Data = (String) result.get("Data");
            // Data holds the JSON body. The parsed model's own status decides between storing and
            // drawing the devices or showing its result_desc in a warning.
            M_GetDeviceLocationByProvince getDeviceLocationByProvince = new Gson().fromJson(Data.toString(), M_GetDeviceLocationByProvince.class);
            if (getDeviceLocationByProvince.isStatus()) {
                File_Confix_Data.getDeviceLocationByProvince = getDeviceLocationByProvince;
                // Before onMapReady, or without Play services, there is no map yet to draw on.
                if (mGoogleMap != null) {
                    addDataGoogleMap();
                }

            } else {
                new PromptDialog(this)
                        .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                        .setAnimationEnable(true)
                        .setTitleText(getDeviceLocationByProvince.getResult_desc().toString())
                        .setContentText("Check  email or password")
                        .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();

            }

        } else {
            // On transport failure the Error text is shown in a dialog with an empty title.
            String strError = (String) result.get("Error");
            popup(0, "", strError, getString(R.string.Done));
        }

    }

    /**
     * The dialog cannot be dismissed with back or an outside touch; only its one button closes it.
     */
    private void popup(int tags, String title, String detail, String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapAlldatarating.this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(detail);
        builder.setNegativeButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy()
    {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }

    private void clear() {
        // Cancels the client's requests tied to this activity.
        httpClientList.cancelhttpClientList(MapAlldatarating.this);


    }
}
