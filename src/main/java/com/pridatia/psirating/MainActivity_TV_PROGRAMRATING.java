/*
 * On every start the screen asks for the programme ratings of the month at index 0, stores the
 * parsed answer in File_Confix_Data.tvProgramRating and rebuilds the rows. A refusal shows the
 * server's result_desc instead.
 */
package com.pridatia.psirating;

import android.os.Bundle;

import com.google.gson.Gson;

import rating.pridatia.com.model.M_GetTVProgramRating;

/**
 * The user's channel's programmes of the current month with their ratings.
 */
public class MainActivity_TV_PROGRAMRATING extends RatingListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.string.name_tv_program_rating);
    }

    @Override
    protected void onStart() {
        super.onStart();
        request(R.string.function_GetTVProgramRating, monthParams(), data -> {
            M_GetTVProgramRating get = new Gson().fromJson(data, M_GetTVProgramRating.class);
            if (get.isStatus()) {
                File_Confix_Data.tvProgramRating = get;
                clearRows();
                for (M_GetTVProgramRating.ProgramListBean program : get.getProgramList()) {
                    // Three texts per row: time, name, rating; addRow leaves the fourth cell
                    // empty.
                    addRow(program.getProgram_time(), program.getProgram_name(), program.getRating());
                }
            } else {
                refused(get.getResult_desc());
            }
        });
    }
}
