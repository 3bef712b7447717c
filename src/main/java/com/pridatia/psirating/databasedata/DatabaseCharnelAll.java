package com.pridatia.psirating.databasedata;

import android.content.Context;

/**
 * The channels picked for comparison, in rows of the same shape as DatabaseDeviceToken: the
 * channel id in col1 and its name in col2.
 */
public class DatabaseCharnelAll extends DatabaseDeviceToken {

    public DatabaseCharnelAll(Context context) {
        super(context, "charnelall.db");
    }
}
