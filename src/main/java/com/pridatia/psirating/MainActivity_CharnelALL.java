/*
 * On every start the screen first asks for the channels one may compare and stores them in
 * File_Confix_Data.getSelectOptions, and only when that succeeds loads the comparison for the
 * channel ids kept in the local table. The add button opens a search dialog built from those
 * stored options. A new pick is written to the table and the comparison reloads.
 * RatingListActivity.request handles the progress dialog and transport errors, so each callback
 * here only checks the server's status flag.
 */
package com.pridatia.psirating;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.pridatia.psirating.databasedata.DatabaseCharnelAll;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.sample.customdialogs.ContactSearchDialogCompat;

import java.util.ArrayList;
import java.util.HashMap;

import rating.pridatia.com.model.M_GetAllChannelRating;
import rating.pridatia.com.model.M_GetCompareChannelTopTwentyRating;
import rating.pridatia.com.model.M_GetCompareManualChannels;
import rating.pridatia.com.model.M_GetCompareManualChannelsSelectOptions;

/**
 * Compares the channels the user picked, for the current month. The picks are kept in
 * DatabaseCharnelAll (channel id in col1, name in col2), so they stay until logout clears them.
 */
public class MainActivity_CharnelALL extends RatingListActivity {
    private DatabaseCharnelAll datacharnelal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This RatingListActivity overload sets the layout, title and back buttons, so it must run
        // before any findViewById below.
        onCreate(savedInstanceState, R.string.name_compare_channels);
        datacharnelal = new DatabaseCharnelAll(this);
        Button add_charnel = findViewById(R.id.add_charnel);
        // The shared list layout's add button is made visible only on this screen.
        add_charnel.setVisibility(View.VISIBLE);
        add_charnel.setOnClickListener(v -> DialogCharnel());
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen returns to the front, so the options and the
        // comparison are fetched again each time.
        super.onStart();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
        request(R.string.function_GetCompareManualChannelsSelectOptions, params, data -> {
            M_GetCompareManualChannelsSelectOptions get = new Gson().fromJson(data, M_GetCompareManualChannelsSelectOptions.class);
            // A false status means the server refused; transport failures never reach this
            // callback because request handles them with its own popup.
            if (get.isStatus()) {
                File_Confix_Data.getSelectOptions = get;
                LoadCompare();
            } else {
                refused(get.getResult_desc());
            }
        });
    }

    /**
     * Asks for the comparison of every kept channel and lists name, rating and watch time.
     */
    private void LoadCompare() {
        // col1 holds each channel id as text, written by DialogCharnel, and parseInt turns it
        // back; with no kept rows the list is sent empty.
        ArrayList<Integer> channel_ids = new ArrayList<>();
        for (HashMap<String, String> row : datacharnelal.SelectAllData()) {
            channel_ids.add(Integer.parseInt(row.get("col1")));
        }
        HashMap<String, Object> params = monthParams();
        // Added to the month parameters, so the request carries user_id, month, year and the id
        // list.
        params.put("channel_ids", channel_ids);
        request(R.string.function_GetCompareManualChannels, params, data -> {
            M_GetCompareManualChannels get = new Gson().fromJson(data, M_GetCompareManualChannels.class);
            if (get.isStatus()) {
                File_Confix_Data.getCompareManualChannels = get;
                // Clearing first stops a reload from doubling the rows.
                clearRows();
                for (M_GetCompareChannelTopTwentyRating.ChannelListBean channel : get.getChannelList()) {
                    // Splits on single spaces and reads pieces 0, 2 and 4 as hours, minutes and
                    // seconds, skipping the odd pieces; a text "A x B y C" becomes "A h B m C s"
                    // after decimalFormatString.
                    String[] time = channel.getWatch_time().split(" ");
                    addRow(channel.getOrdinal() + "", channel.getChannel_name(), channel.getRating(),
                            MainActivity_Top20.decimalFormatString(time[0]) + "h " + MainActivity_Top20.decimalFormatString(time[2]) + "m "
                                    + MainActivity_Top20.decimalFormatString(time[4]) + "s");
                }
            } else {
                refused(get.getResult_desc());
            }
        });
    }

    /**
     * Lists the channels one may compare; a pick not kept yet is kept and the comparison reloads.
     */
    private void DialogCharnel() {
        // Built from the options onStart's answer stored, so the list reflects the most recent
        // successful fetch.
        ArrayList<SampleModel> channels = new ArrayList<>();
        for (M_GetAllChannelRating.ChannelListBean channel : File_Confix_Data.getSelectOptions.getChannelList()) {
            channels.add(new SampleModel(channel.getChannel_name(), channel.getChannel_id()));
        }
        new ContactSearchDialogCompat<>(this, getString(R.string.name_Search_TV_channels), getString(R.string.name_Search_TV), null, channels,
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        // The id is compared as text against every kept row, and one match is
                        // enough to skip the insert, so no channel is kept twice.
                        boolean kept = false;
                        for (HashMap<String, String> row : datacharnelal.SelectAllData()) {
                            kept |= row.get("col1").equals("" + item.getChannel_id());
                        }
                        if (!kept) {
                            // A null code lets the database number the row; col3 to col10 are
                            // unused and stored empty.
                            datacharnelal.InsertData(null, "" + item.getChannel_id(), item.getTitle(), "", "", "", "", "", "", "", "");
                        }
                        dialog.dismiss();
                        // Reloads even when the pick was already kept.
                        LoadCompare();
                    }
                }).show();
    }
}
