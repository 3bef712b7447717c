/*
 * Shows, for one chosen month and year, a side-by-side comparison of two TV channels' ratings and
 * watch times across seven regions. onStart asks RegionConnect for the full channel list.
 * GetAllChannelRatingFinish stores that list in File_Confix_Data, picks the first channel from the
 * logged-in user's first related category, and fires two comparison requests, one per channel
 * index (potitioncharnel_p1 and compare1). Each request returns through its own DelegateRegion
 * callback, which parses the JSON with Gson, stores the model in a static field of
 * File_Confix_Data and calls SetData or SetData2 to fill one column of TextViews. The month picker
 * and the two channel search dialogs only change potition_id or a channel index and resend the
 * requests that depend on it, so the channel list must be loaded before any of them is used.
 */
package com.pridatia.psirating;

import APIConnect.DelegateRegion;
import APIConnect.RegionConnect;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.Gson;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.sample.customdialogs.ContactSearchDialogCompat;
import ir.mirrajabi.searchdialog.sample.customdialogs.models.ContactModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import rating.pridatia.com.model.M_GetAllChannelRating;
import rating.pridatia.com.model.M_GetCompareChannelByRegion;
import rating.pridatia.com.model.M_GetCompareChannelByRegion1;

/**
 * Acts as the DelegateRegion for its own RegionConnect, so each response to the three requests
 * comes back into one of the three ...Finish methods below. The int fields potition_id,
 * potitioncharnel_p1 and compare1 decide what each request asks for.
 */
public class MainActivity_Rating_Region extends AppCompatActivity implements DelegateRegion {

    /**
     * Holds 23 "month year" labels built in onCreate. A label's position in the adapter is the
     * same index into File_Confix_Data.mONTH_, mONTH_1 and yEAR_, which is why the picker stores
     * the clicked position directly in potition_id.
     */
    private ArrayAdapter<String> arrayAdapter;

    /**
     * Shown before requests and dismissed at the top of every ...Finish callback and in onDestroy.
     * It must exist before onStart runs, which is why SetDialog is called first in onCreate.
     */
    private TransparentProgressDialog pd_Dialog;
    private RegionConnect httpClientList;
    /**
     * Fields ending in a single digit (name_region1, rating1, p1 and so on) form the column
     * SetData2 fills for the compare1 channel. Fields with a doubled digit (name_region11,
     * rating11, p11 ...) form the column SetData fills for the potitioncharnel_p1 channel. In both
     * groups the digits 1 to 7 follow the same region order: Bangkok, Central, Northern,
     * NorthEastern, Western, Eastern, Southern.
     */
    private  TextView   name_title_dat_charnel,name_region1,name_region11
            ,name_region2,name_region22,name_region33,name_region44,name_region55,name_region66
            ,name_region77,name_region3,name_region4,name_region5,name_region6,name_region7
            ,rating7,rating6,rating5,rating4,rating3,rating2,rating1,rating77,rating66
            ,rating55,rating44,rating33,rating22,rating11,datetime1,rating37
            ,p1,p2,p3,p4,p5,p6,p7
            ,p11,p22,p33,p44,p55,p66,p77
            ,chanel_t_1,chanel_t_2;
    /**
     * Index into File_Confix_Data.getAllChannelRating's channel list for the first compared
     * channel. It starts at 0, is replaced in GetAllChannelRatingFinish by the channel matching
     * the user's first related category, and can later be changed by a pick in DialogCharnel.
     */
    private int potitioncharnel_p1=0;
    /**
     * Index of the chosen period in the month and year arrays. It stays 0 until the user picks
     * from the month dialog, and both request builders and the datetime1 label read it.
     */
    int potition_id=0;
    /**
     * Index into the channel list for the second compared channel. Unlike potitioncharnel_p1 it is
     * not set on load, so SetLoadGetCompare1 asks for the channel at index 0 until the user picks
     * one in DialogCharnel1.
     */
    int compare1=0;

    /**
     * Only wires views and listeners. No data is requested here because onStart, which follows
     * onCreate, sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_rating_region);

        // pd_Dialog must exist before onStart calls show on it.
        SetDialog();

        // The activity passes itself so RegionConnect can deliver its results to the
        // DelegateRegion callbacks of this class.
        httpClientList = new RegionConnect(this);

        name_title_dat_charnel  = findViewById(R.id.name_title_dat_charnel);


        name_region1  = findViewById(R.id.name_region1);
        name_region11  = findViewById(R.id.name_region11);
        name_region2  = findViewById(R.id.name_region2);
        name_region22  = findViewById(R.id.name_region22);
        name_region33  = findViewById(R.id.name_region33);
        name_region44  = findViewById(R.id.name_region44);
        name_region55  = findViewById(R.id.name_region55);
        name_region66  = findViewById(R.id.name_region66);
        name_region77  = findViewById(R.id.name_region77);
        name_region3  = findViewById(R.id.name_region3);
        name_region4  = findViewById(R.id.name_region4);
        name_region5  = findViewById(R.id.name_region5);
        name_region6  = findViewById(R.id.name_region6);
        name_region7  = findViewById(R.id.name_region7);

        rating7  = findViewById(R.id.rating7);
        rating6  = findViewById(R.id.rating6);
        rating5  = findViewById(R.id.rating5);
        rating4  = findViewById(R.id.rating4);
        rating3  = findViewById(R.id.rating3);
        rating2  = findViewById(R.id.rating2);
        rating1  = findViewById(R.id.rating1);
        rating77  = findViewById(R.id.rating77);
        rating66  = findViewById(R.id.rating66);
        rating55  = findViewById(R.id.rating55);
        rating44  = findViewById(R.id.rating44);
        rating33  = findViewById(R.id.rating33);
        rating22  = findViewById(R.id.rating22);
        rating11  = findViewById(R.id.rating11);

        p1  = findViewById(R.id.p1);
        p2  = findViewById(R.id.p2);
        p3  = findViewById(R.id.p3);
        p4  = findViewById(R.id.p4);
        p5  = findViewById(R.id.p5);
        p6  = findViewById(R.id.p6);
        p7  = findViewById(R.id.p7);

        p11  = findViewById(R.id.p11);
        p22  = findViewById(R.id.p22);
        p33  = findViewById(R.id.p33);
        p44  = findViewById(R.id.p44);
        p55  = findViewById(R.id.p55);
        p66  = findViewById(R.id.p66);
        p77  = findViewById(R.id.p77);

        datetime1  = findViewById(R.id.datetime1);
        chanel_t_1  = findViewById(R.id.chanel_t_1);
        chanel_t_2  = findViewById(R.id.chanel_t_2);

        // Both back icons (backhome1 and backhome) simply finish the activity. Any pending request
        // is then handed to cancelhttpClientList through onDestroy.
        ImageView back = findViewById(R.id.backhome1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        ImageView backhome   =findViewById(R.id.backhome);
        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               finish();
            }
        });

        // Builds exactly 23 entries, so File_Confix_Data.mONTH_ and yEAR_ must each hold at least
        // 23 items or this throws ArrayIndexOutOfBoundsException. The entry at potition_id (0
        // here) also becomes the initial datetime1 text.
        arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i <23; i++) {
            arrayAdapter.add(File_Confix_Data.mONTH_[i] +" " +File_Confix_Data.yEAR_[i]);
            if (potition_id==i)
            {
                datetime1.setText(File_Confix_Data.mONTH_[i] +" " +File_Confix_Data.yEAR_[i]);
            }
        }
        LinearLayout getAllProvinceRegion_click=findViewById(R.id.getAllProvinceRegion_click);
        getAllProvinceRegion_click.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Month picker: a single-choice list over arrayAdapter, with a cancel button that
                // changes nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_Rating_Region.this);
                builder.setTitle(getString(R.string.Select_Month_year));
                builder.setNegativeButton(getString(R.string.Select_Canceled), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked position in arrayAdapter, so it indexes the month
                        // and year arrays directly. It is stored before the connectivity check, so
                        // even when offline the new period is kept for the next request. datetime1
                        // keeps the old period until a response arrives.
                        potition_id=which;
                        if(isOnline())
                        {
                            // One progress dialog covers both requests, and whichever response
                            // comes back first dismisses it.
                            pd_Dialog.show();
                            // Both channels are reloaded because both comparison columns depend on
                            // the period.
                            SetLoadGetCompareChannelByRegion();
                            SetLoadGetCompare1();
                        }
                        else
                        {
                            // When offline, a warning prompt is shown and nothing is requested.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    new PromptDialog(MainActivity_Rating_Region.this)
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
                builder.show();
            }
        });

        // setting click
        LinearLayout chanel_cliceck1=findViewById(R.id.chanel_click_1);
        // The first channel row opens the search dialog with poti 0, which makes a pick update
        // potitioncharnel_p1.
        chanel_cliceck1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogCharnel(0);
            }
        });

        // setting click
        LinearLayout chanel_cliceck_2=findViewById(R.id.chanel_click_2);
        // The second channel row uses DialogCharnel1, which writes compare1 instead.
        chanel_cliceck_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogCharnel1(0);
            }
        });
    }

    /**
     * Opens a searchable list of every loaded channel (built by createSampleContacts). On
     * selection it finds the chosen channel's index by matching the item title against the channel
     * names. The poti argument selects which field receives the index; only 0 is handled, and the
     * one caller passes 0. Only the first channel's comparison is requested again, since the
     * second column's data does not change.
     */
    private  void  DialogCharnel(final  int  poti)
    {
        ContactSearchDialogCompat<ContactModel> dialogs = new ContactSearchDialogCompat<>(
                this,
                getString(R.string.name_Search_TV_channels),
                getString(R.string.name_Search_TV),
                null,
                createSampleContacts(),
                new SearchResultListener<ContactModel>()
                {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, ContactModel item, int position)
                    {
                        // The scan has no break, so if two channels share a name the last one
                        // wins. Matching uses exact, case-sensitive String.equals.
                        int potition=0;
                        boolean found=false;
                        for (int i = 0; i < File_Confix_Data.getAllChannelRating.getChannelList().size(); i++)
                        {
                            if (File_Confix_Data.getAllChannelRating.getChannelList().get(i).getChannel_name().equals(item.getTitle()))
                            {
                                found=true;
                                potition=i;
                            }
                        }

                        // The index is stored even when nothing matched, in which case potition is
                        // still 0. No request is sent then, and the stored index takes effect at
                        // the next request.
                        if (poti==0)
                        {
                            potitioncharnel_p1=potition;
                        }

                        // Only a matched title triggers a reload and shows the progress dialog.
                        if(found==true)
                        {
                            pd_Dialog.show();
                            SetLoadGetCompareChannelByRegion();
                        }
                        // The search dialog is closed whether or not a channel matched.
                        dialog.dismiss();
                    }
                });

        dialogs.show();
    }
    /**
     * Mirror of DialogCharnel for the second channel: a pick writes compare1 and reloads only the
     * compare1 column through SetLoadGetCompare1.
     */
    private  void  DialogCharnel1(final  int  poti)
    {
        ContactSearchDialogCompat<ContactModel> dialogs = new ContactSearchDialogCompat<>(
                this,
                getString(R.string.name_Search_TV_channels),
                getString(R.string.name_Search_TV),
                null,
                createSampleContacts(),
                new SearchResultListener<ContactModel>()
                {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, ContactModel item, int position)
                    {
                        int potition=0;
                        boolean found=false;
                        for (int i = 0; i < File_Confix_Data.getAllChannelRating.getChannelList().size(); i++)
                        {
                            if (File_Confix_Data.getAllChannelRating.getChannelList().get(i).getChannel_name().equals(item.getTitle()))
                            {
                                found=true;
                                potition=i;
                            }
                        }

                        // As in DialogCharnel, an unmatched title stores 0 here without sending a
                        // request.
                        if (poti==0)
                        {
                            compare1=potition;
                        }

                        if(found==true)
                        {
                            pd_Dialog.show();
                            SetLoadGetCompare1();
                        }
                        dialog.dismiss();
                    }
                });

        dialogs.show();
    }


    /**
     * Fills the doubled-digit column from File_Confix_Data.getCompareChannelByRegion, one region
     * block at a time in the fixed order Bangkok to Southern. A region with a non-null rating
     * shows its name, rating and a formatted watch time. A null rating shows "-" for rating and
     * time and leaves that region's name view as it was. It is called only after
     * GetCompareChannelByRegionFinish has stored a successful response.
     */
    private void SetData()
    {
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getBangkok().getRating() != null)
        {
            name_region11.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getBangkok().getName());
            rating11.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getBangkok().getRating());
            // watch_time is split on single spaces, and tokens 0, 2 and 4 are parsed as whole
            // numbers while tokens 1 and 3 are ignored. For example "1234 a 5 b 6" gives "1,234 h
            // 5 m 6 s", since decimalFormatString adds the grouping comma and a trailing space.
            // Fewer than five tokens throw ArrayIndexOutOfBoundsException, a non-integer token
            // throws NumberFormatException, and a null watch_time throws NullPointerException;
            // none of these are caught here.
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getBangkok().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p11.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating11.setText("-");
            p11.setText("-");
        }
        // Each remaining block repeats the Bangkok steps with its own region getter and its own
        // doubled-digit views.
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getCentral().getRating() != null)
        {
            name_region22.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getCentral().getName());
            rating22.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getCentral().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getCentral().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p22.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating22.setText("-");
            p22.setText("-");
        }
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthern().getRating() != null)
        {
            name_region33.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthern().getName());
            rating33.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthern().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthern().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p33.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating33.setText("-");
            p33.setText("-");
        }
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthEastern().getRating() != null)
        {
            name_region44.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthEastern().getName());
            rating44.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthEastern().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getNorthEastern().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p44.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating44.setText("-");
            p44.setText("-");
        }
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getWestern().getRating() != null)
        {
            name_region55.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getWestern().getName());
            rating55.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getWestern().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getWestern().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p55.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating55.setText("-");
            p55.setText("-");
        }
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getEastern().getRating() != null)
        {
            name_region66.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getEastern().getName());
            rating66.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getEastern().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getEastern().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p66.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating66.setText("-");
            p66.setText("-");
        }
        if (File_Confix_Data.getCompareChannelByRegion.getRegionData().getSouthern().getRating() != null)
        {
            name_region77.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getSouthern().getName());
            rating77.setText(File_Confix_Data.getCompareChannelByRegion.getRegionData().getSouthern().getRating());
            String watch_time = File_Confix_Data.getCompareChannelByRegion.getRegionData().getSouthern().getWatch_time();
            String[] words = watch_time.split(" ");
            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);
            p77.setText(hours +"h "  +minutes +"m "  +seconds +"s");
        }
        else
        {
            rating77.setText("-");
            p77.setText("-");
        }
        // The header is rebuilt from both indices, so it names the compare1 channel even when only
        // the first column was refreshed. SetData2 writes the same header with the prefix
        // "COMPARISON BETWEEN - ", so the text shown depends on which response arrived last.
        chanel_t_1.setText(File_Confix_Data.getAllChannelRating.getChannelList().get(potitioncharnel_p1).getChannel_name());
        name_title_dat_charnel.setText("COMPARE BETWEEN - " + File_Confix_Data.getAllChannelRating.getChannelList().get(potitioncharnel_p1).getChannel_name() + " AND " + File_Confix_Data.getAllChannelRating.getChannelList().get(compare1).getChannel_name());
    }

    /**
     * Same logic as SetData but for the single-digit column: it reads File_Confix_Data.getCompare1
     * and names the compare1 channel in chanel_t_2. It is called only from
     * GetCompareChannelByRegion1Finish after a successful response.
     */
    private void SetData2()
    {

        if (File_Confix_Data.getCompare1.getRegionData().getBangkok().getRating() != null)
        {
            name_region1.setText(File_Confix_Data.getCompare1.getRegionData().getBangkok().getName());
            rating1.setText(File_Confix_Data.getCompare1.getRegionData().getBangkok().getRating());
            // Same token rule as in SetData: tokens 0, 2 and 4 must be integers, and at least five
            // tokens must be present.
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getBangkok().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p1.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating1.setText("-");
            p1.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getCentral().getRating() != null)
        {
            name_region2.setText(File_Confix_Data.getCompare1.getRegionData().getCentral().getName());
            rating2.setText(File_Confix_Data.getCompare1.getRegionData().getCentral().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getCentral().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p2.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating2.setText("-");
            p2.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getNorthern().getRating() != null)
        {
            name_region3.setText(File_Confix_Data.getCompare1.getRegionData().getNorthern().getName());
            rating3.setText(File_Confix_Data.getCompare1.getRegionData().getNorthern().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getNorthern().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p3.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating3.setText("-");
            p3.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getNorthEastern().getRating() != null)
        {
            name_region4.setText(File_Confix_Data.getCompare1.getRegionData().getNorthEastern().getName());
            rating4.setText(File_Confix_Data.getCompare1.getRegionData().getNorthEastern().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getNorthEastern().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p4.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating4.setText("-");
            p4.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getWestern().getRating() != null)
        {
            name_region5.setText(File_Confix_Data.getCompare1.getRegionData().getWestern().getName());
            rating5.setText(File_Confix_Data.getCompare1.getRegionData().getWestern().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getWestern().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p5.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating5.setText("-");
            p5.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getEastern().getRating() != null)
        {
            name_region6.setText(File_Confix_Data.getCompare1.getRegionData().getEastern().getName());
            rating6.setText(File_Confix_Data.getCompare1.getRegionData().getEastern().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getEastern().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p6.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating6.setText("-");
            p6.setText("-");
        }

        if (File_Confix_Data.getCompare1.getRegionData().getSouthern().getRating() != null)
        {
            name_region7.setText(File_Confix_Data.getCompare1.getRegionData().getSouthern().getName());
            rating7.setText(File_Confix_Data.getCompare1.getRegionData().getSouthern().getRating());
            String watch_time = File_Confix_Data.getCompare1.getRegionData().getSouthern().getWatch_time();
            String[] words = watch_time.split(" ");

            String hours=decimalFormatString(words[0]);
            String minutes=decimalFormatString(words[2]);
            String seconds=decimalFormatString(words[4]);

            p7.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
        else
        {
            rating7.setText("-");
            p7.setText("-");
        }

        // Both indices are looked up in the channel list. The list must therefore hold more than
        // compare1 and more than potitioncharnel_p1 entries, or get throws
        // IndexOutOfBoundsException.
        chanel_t_2.setText(File_Confix_Data.getAllChannelRating.getChannelList().get(compare1).getChannel_name());
        name_title_dat_charnel.setText("COMPARISON BETWEEN - " + File_Confix_Data.getAllChannelRating.getChannelList().get(potitioncharnel_p1).getChannel_name() + " AND " + File_Confix_Data.getAllChannelRating.getChannelList().get(compare1).getChannel_name());
    }

    /**
     * Builds the request for the first column. month comes from mONTH_1 while the labels use
     * mONTH_, both at potition_id, and year comes from yEAR_. channel_id is sent as a String and
     * user_id as getUser_id returns it. The channel list and m_login_user must already be loaded,
     * and the answer arrives in GetCompareChannelByRegionFinish.
     */
    private void  SetLoadGetCompareChannelByRegion()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
        params.put("channel_id", Integer.toString(File_Confix_Data.getAllChannelRating.getChannelList().get(potitioncharnel_p1).getChannel_id()));
        params.put("month",  File_Confix_Data.mONTH_1[potition_id]);
        params.put("year", File_Confix_Data.yEAR_[potition_id]);
        httpClientList.GetCompareChannelByRegion(MainActivity_Rating_Region.this, params);
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null). A network
     * that is still connecting counts as online.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Runs every time the activity becomes visible, so returning to it reloads the channel list
     * and, through its callback, both comparisons. When offline nothing is requested and no
     * message is shown, so the views keep their previous content.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if(isOnline())
        {
            pd_Dialog.show();
            LoadData_GetAllChannelRating();
        }

    }

    /**
     * Creates one ContactModel per loaded channel, holding its name and logo in list order.
     * Selections are mapped back by title, not by this order, and the method must run after the
     * channel list has been loaded.
     */
    private  ArrayList<ContactModel>  createSampleContacts()
    {
        ArrayList<ContactModel> contacts = new ArrayList<>();
        for (int i = 0; i < File_Confix_Data.getAllChannelRating.getChannelList().size(); i++)
        {
            contacts.add(new ContactModel(
                    File_Confix_Data.getAllChannelRating.getChannelList().get(i).getChannel_name(),
                    File_Confix_Data.getAllChannelRating.getChannelList().get(i).getChannel_logo()
            ));
        }
        return  contacts;
    }
    /**
     * The answer arrives in GetAllChannelRatingFinish, which starts the two comparison requests.
     */
    private  void  LoadData_GetAllChannelRating()
    {
        httpClientList.GetAllChannelRating(MainActivity_Rating_Region.this);
    }

    /**
     * Uses the same parameters as SetLoadGetCompareChannelByRegion but for the compare1 channel.
     * It is sent through GetCompareChannelByRegion1, so the answer lands in
     * GetCompareChannelByRegion1Finish and fills only the second column.
     */
    private void  SetLoadGetCompare1()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
        params.put("channel_id", Integer.toString(File_Confix_Data.getAllChannelRating.getChannelList().get(compare1).getChannel_id()));
        params.put("month",  File_Confix_Data.mONTH_1[potition_id]);
        params.put("year", File_Confix_Data.yEAR_[potition_id]);
        httpClientList.GetCompareChannelByRegion1(MainActivity_Rating_Region.this, params);
    }

    /**
     * Parses a whole number and formats it with the "#,###" pattern, which groups thousands with
     * the default locale's separator and drops leading zeros. For example "0045" gives "45 " and
     * "12345" gives "12,345 ". The result ends in a space, which separates the number from the
     * "h", "m" or "s" the callers append. It throws NumberFormatException for null, empty,
     * decimal-point or out-of-int-range input.
     */
    public  static  String decimalFormatString(String  givenString)
    {
        int  number=Integer.parseInt(givenString);
        DecimalFormat formatter   = new DecimalFormat("#,###");
        givenString =   formatter.format(number);
        return  givenString+" ";
    }

    /**
     * Shows a non-cancelable message dialog with one dismiss button, so the user must tap it to
     * close. It is used for transport errors reported under the "Error" key.
     */
    private void popup(int tags,String title,String  message,String button)
    {
        android.app.AlertDialog.Builder builder;
        builder = new android.app.AlertDialog.Builder(MainActivity_Rating_Region.this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton( button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The progress dialog is dismissed before super.onDestroy, so its window is not left attached
     * to a finishing activity. clear then passes this activity to RegionConnect's
     * cancelhttpClientList.
     */
    @Override
    protected void onDestroy()
    {
        if (pd_Dialog.isShowing())
        {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }

    private void clear()
    {
        httpClientList.cancelhttpClientList(MainActivity_Rating_Region.this);
    }

    /**
     * Creates the progress dialog with the ic_launcher_load_psi image. It must run before any show
     * call.
     */
    private void SetDialog()
    {
        pd_Dialog = new TransparentProgressDialog(MainActivity_Rating_Region.this, R.mipmap.ic_launcher_load_psi);
    }

    /**
     * Handles the first-column response. hashMap carries "Status" (Boolean) for the transport
     * result, "Data" (a JSON String) on success and "Error" (a String) on failure; a missing
     * Status throws NullPointerException on unboxing. A successful transport still goes through
     * the payload's own isStatus flag. If true, the model is stored, the period label is updated
     * and the column is filled. If false, the server's result_desc appears in a warning prompt.
     */
    @Override
    public void GetCompareChannelByRegionFinish(HashMap<String, Object> hashMap) {

        // With two requests pending, this dismisses the shared dialog even if the other response
        // has not arrived yet.
        if (pd_Dialog.isShowing())
        {
            pd_Dialog.dismiss();
        }
        Boolean status=(Boolean)hashMap.get("Status");
        if(status==true)
        {
            String  data =(String)hashMap.get("Data");
            Gson info_gson = new Gson();
            M_GetCompareChannelByRegion   getCompareChannelByRegion   = info_gson.fromJson(data.toString(),M_GetCompareChannelByRegion.class);
            if (getCompareChannelByRegion.isStatus()==true)
            {
                // The model is stored in the static field because SetData reads it from there
                // rather than taking a parameter.
                File_Confix_Data.getCompareChannelByRegion  = getCompareChannelByRegion;
                // The label changes only when new data has arrived, and it uses potition_id as it
                // stands at that moment.
                datetime1.setText(File_Confix_Data.mONTH_[potition_id] +" " +File_Confix_Data.yEAR_[potition_id]);
                SetData();
            }
            else
            {
                new PromptDialog(MainActivity_Rating_Region.this)
                        .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                        .setAnimationEnable(true)
                        .setTitleText(getCompareChannelByRegion.getResult_desc().toString())
                        .setContentText(" ")
                        .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
        else
        {
            // On transport failure the "Error" text is shown and the first column is left
            // unchanged.
            popup(0,"",(String)hashMap.get("Error"),getString(R.string.Done));
        }
    }

    /**
     * Handles the channel list response. On success it stores the list and sets potitioncharnel_p1
     * to the channel whose id equals the first id in the user's ChannelRelatedCategory. It then
     * sends both comparison requests at once; the progress dialog has just been dismissed and is
     * not shown again for them.
     */
    @Override
    public void GetAllChannelRatingFinish(HashMap<String, Object> hashMap) {
        if (pd_Dialog.isShowing())
        {
            pd_Dialog.dismiss();
        }
        Boolean status=(Boolean)hashMap.get("Status");
        if(status==true)
        {
            String  data =(String)hashMap.get("Data");
            Gson info_gson = new Gson();
            M_GetAllChannelRating getAllChannelRating   = info_gson.fromJson(data.toString(),M_GetAllChannelRating.class);
            if (getAllChannelRating.isStatus()==true)
            {
                File_Confix_Data.getAllChannelRating  = getAllChannelRating;
                // The loop has no break, so the last matching channel wins. If none matches,
                // potitioncharnel_p1 keeps its current value (0 on first load). An empty
                // ChannelRelatedCategory list throws IndexOutOfBoundsException when the channel
                // list is not empty.
                for (int i = 0; i < File_Confix_Data.getAllChannelRating.getChannelList().size(); i++)
                {

                  if(File_Confix_Data.getAllChannelRating.getChannelList().get(i).getChannel_id()== File_Confix_Data.m_login_user.getChannelRelatedCategory().get(0))
                  {
                      potitioncharnel_p1=i;
                  }
                }

                // Both requests go out back to back. Their callbacks may return in either order,
                // and each fills only its own column.
                SetLoadGetCompareChannelByRegion();
                SetLoadGetCompare1();
            }
            else
            {
                pd_Dialog.dismiss();
                // Shows the server's result_desc as a warning. No comparison request is sent, so
                // both columns keep their previous content.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        new PromptDialog(MainActivity_Rating_Region.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getAllChannelRating.getResult_desc().toString())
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
        }
        else
        {
            // On transport failure of the list request, the error is shown and no comparison
            // request follows.
            popup(0,"",(String)hashMap.get("Error"),getString(R.string.Done));
        }
    }

    /**
     * Second-column counterpart of GetCompareChannelByRegionFinish, with the same Status, Data and
     * Error keys. It stores M_GetCompareChannelByRegion1 in File_Confix_Data.getCompare1 and fills
     * the column through SetData2.
     */
    @Override
    public void GetCompareChannelByRegion1Finish(HashMap<String, Object> hashMap) {
        if (pd_Dialog.isShowing())
        {
            pd_Dialog.dismiss();
        }
        Boolean status=(Boolean)hashMap.get("Status");
        if(status==true)
        {
            String  data =(String)hashMap.get("Data");
            Gson info_gson = new Gson();
            M_GetCompareChannelByRegion1   getCompare1   = info_gson.fromJson(data.toString(),M_GetCompareChannelByRegion1.class);
            if (getCompare1.isStatus()==true)
            {
                // SetData2 reads this static field, so it must be assigned before the call.
                File_Confix_Data.getCompare1  = getCompare1;
                datetime1.setText(File_Confix_Data.mONTH_[potition_id] +" " +File_Confix_Data.yEAR_[potition_id]);
                SetData2();
            }
            else
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        new PromptDialog(MainActivity_Rating_Region.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getCompare1.getResult_desc().toString())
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
        }
        else
        {
            // On transport failure the "Error" text is shown in a non-cancelable popup and the
            // second column is left unchanged.
            popup(0,"",(String)hashMap.get("Error"),getString(R.string.Done));
        }
    }
}
