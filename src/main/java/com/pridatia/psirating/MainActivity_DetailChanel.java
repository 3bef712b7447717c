/*
 * On every start the screen asks for all channels' ratings for the month at index 0, stores the
 * parsed answer in File_Confix_Data.getAllChannelRatingProgram and rebuilds the rows as channel,
 * programme and rating. A refusal shows the server's result_desc instead.
 */
package com.pridatia.psirating;

import android.os.Bundle;

import com.google.gson.Gson;

import rating.pridatia.com.model.M_GetAllChannelRatingWithChannelProgram;

/**
 * Every channel of the current month with its rating and its best-rated programme.
 */
public class MainActivity_DetailChanel extends RatingListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.string.name_channel_review);
    }

    @Override
    protected void onStart() {
        super.onStart();
        request(R.string.function_GetAllChannelRatingWithChannelProgram, monthParams(), data -> {
            M_GetAllChannelRatingWithChannelProgram get = new Gson().fromJson(data, M_GetAllChannelRatingWithChannelProgram.class);
            if (get.isStatus()) {
                File_Confix_Data.getAllChannelRatingProgram = get;
                // Clearing first stops a restart from doubling the rows.
                clearRows();
                for (M_GetAllChannelRatingWithChannelProgram.ChannelListBean channel : get.getChannelList()) {
                    addRow(channel.getChannel_name(), channel.getProgram_name(), channel.getRating());
                }
            } else {
                refused(get.getResult_desc());
            }
        });
    }
}
