/*
 * Shows the main menu for the logged-in user: package image, channel name and logo, the latest
 * rating figures, and five feature tiles. Everything it shows comes from static state in
 * File_Confix_Data: m_login_user must be set before this screen starts, and getRefreshMainPageData
 * is replaced on each successful refresh. A refresh shows pd_Dialog and calls MainMenuConnect with
 * this activity as the delegate. GetRefreshMainPageDataFinish then closes the dialog, parses the
 * JSON with Gson, stores it and fills the counters through SetData. When the app goes to the
 * background, a two-minute timer starts that clears check_time_out, and the next onStart then
 * opens MainActivity instead of refreshing.
 */
package com.pridatia.psirating;

import APIConnect.DelegateMainMenu;
import APIConnect.MainMenuConnect;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatia.psirating.databasedata.DatabaseCharnelAll;
import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import java.util.HashMap;
import java.util.List;

import rating.pridatia.com.model.M_GetRefreshMainPageData;

/**
 * Implements DelegateMainMenu so that MainMenuConnect can hand the refresh result back through
 * GetRefreshMainPageDataFinish.
 */
public class MainActivity_Menu extends AppCompatActivity implements DelegateMainMenu {
    private ImageView Image_Pangket, image_chanel;
    private TextView name_chernel, text_date_time, count_rating;
    private TextView count_views, count_ordinal, count_all_channel;

    private LinearLayout button_ch5;
    private DatabaseDeviceToken storagetoken;

    private DatabaseCharnelAll datacharnelal;
    private MainMenuConnect httpClientList;
    /**
     * Created by SetDialog in onCreate. onStart, the update button, the callback and onDestroy all
     * call it, so SetDialog has to run before any of them.
     */
    private TransparentProgressDialog pd_Dialog;

    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(this, R.mipmap.ic_launcher_load_psi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Within this class, storagetoken and datacharnelal are only read and emptied, at logout.
        storagetoken = new DatabaseDeviceToken(this);//save device token
        datacharnelal = new DatabaseCharnelAll(this);
        // The same client object is later used by clear() to cancel the request made for this
        // delegate.
        httpClientList = new MainMenuConnect(this);
        setContentView(R.layout.activity_main_menu_admin);
        Image_Pangket = findViewById(R.id.Image_Pangket);
        // If m_login_user or its package data is null, this chained call throws
        // NullPointerException and onCreate fails.
        Glide.with(this).load(File_Confix_Data.m_login_user.getPackageData().getImage()).placeholder(R.drawable.logo_psi_load).into(Image_Pangket);
        //  reviewdata_charnel

        ImageView reviewdata_charnel = findViewById(R.id.reviewdata_charnel);
        reviewdata_charnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_Menu.this, MainActivity_DetailChanel.class);
                startActivity(intent);
            }
        });

        SetDialog();
        image_chanel = findViewById(R.id.image_chanel);
        name_chernel = findViewById(R.id.name_chernel);
        text_date_time = findViewById(R.id.text_date_time);
        count_rating = findViewById(R.id.count_rating);
        count_views = findViewById(R.id.count_views);
        count_ordinal = findViewById(R.id.count_ordinal);
        count_all_channel = findViewById(R.id.count_all_channel);
        name_chernel.setText(File_Confix_Data.m_login_user.getChannelData().getChannel_name());
        Glide.with(this)
                .load(File_Confix_Data.m_login_user.getChannelData().getChannel_logo())
                .placeholder(R.drawable.logo_psi_load)
                .into(image_chanel);
        //download request//
        ImageView update_data = findViewById(R.id.update_data);
        update_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when isOnline is true. Otherwise only a toast appears,
                // and the progress dialog is not shown, so nothing is left waiting for a callback
                // to dismiss it.
                if (isOnline() == true) {
                    pd_Dialog.show();
                    SetLoadDataNew();
                } else {
                    Toast.makeText(MainActivity_Menu.this, "Please connect to the internet.", Toast.LENGTH_LONG).show();
                }
            }
        });
        ImageView logout = findViewById(R.id.logout);
//sign Out
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //logout//
                for (HashMap<String, String> row : storagetoken.SelectAllData()) {
                    storagetoken.DeleteData(row.get("Code"));
                }
                for (HashMap<String, String> row : datacharnelal.SelectAllData()) {
                    datacharnelal.DeleteData(row.get("Code"));
                }
// save loginuser//
                SharedPreferences Loginuser = getSharedPreferences("LOGINUSER", MODE_PRIVATE);
                SharedPreferences.Editor editor = Loginuser.edit();
                // The login flag is stored as the string "false", not as a boolean.
                editor.putString("loginuser", "false");
                // commit() writes synchronously, so the flag is saved before MainActivity starts.
                editor.commit();
                Intent intent = new Intent(MainActivity_Menu.this, MainActivity.class);
                startActivity(intent);
            }
        });
//account user//
        ImageView profile_user = findViewById(R.id.profile_user);
        profile_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_Menu.this, MainActivity_Profile.class);
                startActivity(intent);
            }
        });
        TextView profile_user1 = findViewById(R.id.profile_user1);
        profile_user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
//set back ground image Menu Layout//
        LinearLayout button_ch1 = findViewById(R.id.button_ch1);
        // All five tiles follow one rule. A package status of 0 gives the "locked" drawable (b11
        // here), and a click shows SetDialogData. Any other value, for example 1, gives b1, and a
        // click opens the feature screen.
        if (File_Confix_Data.m_login_user.getPackageData().getCompare_channel_menu_status() == 0) {
            button_ch1.setBackgroundResource(R.drawable.b11);
        } else {
            button_ch1.setBackgroundResource(R.drawable.b1);
        }
        button_ch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time. If m_login_user changes after onCreate,
                // the click follows the new value while the background keeps the one chosen in
                // onCreate.
                if (File_Confix_Data.m_login_user.getPackageData().getCompare_channel_menu_status() == 0) {
                    SetDialogData();

                } else {
                    Intent intent = new Intent(MainActivity_Menu.this, MainActivity_CharnelALL.class);
                    startActivity(intent);
                }

            }
        });
//set back ground Layout//
        LinearLayout button_ch2 = findViewById(R.id.button_ch2);
        // Top-twenty tile: status 0 shows b22 and the unavailable dialog; any other value opens
        // MainActivity_Top20.
        if (File_Confix_Data.m_login_user.getPackageData().getTop_twenty_channels_menu_status() == 0) {
            button_ch2.setBackgroundResource(R.drawable.b22);
        } else {
            button_ch2.setBackgroundResource(R.drawable.b2);
        }
        button_ch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (File_Confix_Data.m_login_user.getPackageData().getTop_twenty_channels_menu_status() == 0) {
                    SetDialogData();

                } else {
                    Intent intent = new Intent(MainActivity_Menu.this, MainActivity_Top20.class);
                    startActivity(intent);
                }
            }
        });
//set back ground Layout//
        LinearLayout button_ch3 = findViewById(R.id.button_ch3);
        // Region tile: status 0 shows b33 and the unavailable dialog; any other value opens
        // MainActivity_Rating_Region.
        if (File_Confix_Data.m_login_user.getPackageData().getCompare_channel_by_region_menu_status() == 0) {
            button_ch3.setBackgroundResource(R.drawable.b33);
        } else {
            button_ch3.setBackgroundResource(R.drawable.b3);
        }
        button_ch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (File_Confix_Data.m_login_user.getPackageData().getCompare_channel_by_region_menu_status() == 0) {
                    SetDialogData();
                } else {
                    Intent intent = new Intent(MainActivity_Menu.this, MainActivity_Rating_Region.class);
                    startActivity(intent);
                }

            }
        });
//set back ground//
        LinearLayout button_ch4 = findViewById(R.id.button_ch4);
        // Realtime viewers tile: status 0 shows b44 and the unavailable dialog; any other value
        // opens MainActivity_reawtime.
        if (File_Confix_Data.m_login_user.getPackageData().getRealtime_viewers_menu_status() == 0) {
            button_ch4.setBackgroundResource(R.drawable.b44);

        } else {
            button_ch4.setBackgroundResource(R.drawable.b4);
        }
        button_ch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (File_Confix_Data.m_login_user.getPackageData().getRealtime_viewers_menu_status() == 0) {
                    SetDialogData();
                } else {
                    Intent intent = new Intent(MainActivity_Menu.this, MainActivity_reawtime.class);
                    startActivity(intent);
                }
            }
        });
//set B5//
        button_ch5 = findViewById(R.id.button_ch5);
        // TV program tile, held in the button_ch5 field unlike the other four local tiles: status
        // 0 shows b55; any other value opens MainActivity_TV_PROGRAMRATING.
        if (File_Confix_Data.m_login_user.getPackageData().getShow_tv_program_status() == 0) {
            button_ch5.setBackgroundResource(R.drawable.b55);
        } else {
            button_ch5.setBackgroundResource(R.drawable.b5);
        }
        button_ch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (File_Confix_Data.m_login_user.getPackageData().getShow_tv_program_status() == 0) {
                    SetDialogData();

                } else {
                    Intent intent = new Intent(MainActivity_Menu.this, MainActivity_TV_PROGRAMRATING.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reads File_Confix_Data.getRefreshMainPageData directly. Call it only after
     * GetRefreshMainPageDataFinish has stored a result, because a null there throws.
     */
    private void SetData() {
        // The label text, two spaces, then the server's timestamp string as received.
        text_date_time.setText("" + getString(R.string.name_update_on) + "  " + File_Confix_Data.getRefreshMainPageData.getMainPageData().getLastest_updated());
        count_rating.setText("" + File_Confix_Data.getRefreshMainPageData.getMainPageData().getRating());

        // The view count is shortened by cutting digits, not rounding: 1234 shows "1.23k",
        // 56789 shows "56.78k" and 1234567 shows "1.23m". Values under 1000, including zero and
        // negatives, and from 100000 to 999999 are shown unchanged.
        int number = File_Confix_Data.getRefreshMainPageData.getMainPageData().getCount_views();
        // Digits are picked from the decimal string by position. Each range check guarantees the
        // string is long enough for the indexes it reads.
        String num = Integer.toString(number);
        PSI_Debug.out(num);
        String count = num;
        if (number >= 1000 && number <= 9999) {
            count = "" + num.charAt(0) + "." + num.charAt(1) + num.charAt(2) + "k";
        } else if (number >= 10000 && number <= 99999) {
            count = "" + num.charAt(0) + num.charAt(1) + "." + num.charAt(2) + num.charAt(3) + "k";
        }
        if (number >= 1000 && number <= 9999) {
            count = "" + num.charAt(0) + "." + num.charAt(1) + num.charAt(2) + "k";
        } else if (number >= 1000000 && number <= 9999999) {
            count = "" + num.charAt(0) + "." + num.charAt(1) + num.charAt(2) + "m";
        } else if (number >= 10000000 && number <= 99999999) {
            count = "" + num.charAt(0) + num.charAt(1) + "." + num.charAt(2) + num.charAt(3) + "m";
        } else if (number >= 100000000 && number <= 999999999) {
            count = "" + num.charAt(0) + num.charAt(1) + num.charAt(2) + "." + num.charAt(3) + "m";
        }
        count_views.setText("" + count);

        // Ordinal and total are shown as a pair. Ordinal 5 and all_channel 20 display as "5" and
        // "/20".
        count_ordinal.setText("" + File_Confix_Data.getRefreshMainPageData.getMainPageData().getOrdinal());
        count_all_channel.setText("/" + File_Confix_Data.getRefreshMainPageData.getMainPageData().getAll_channel());
    }

    /**
     * Counts a network that is still connecting as online, so a request may go out before the link
     * is usable. Returns false when there is no active network.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only leaving the app starts the timer. Opening another screen of this app keeps this
        // package on top, so no timer runs.
        if (isApplicationSentToBackground(this)) {
            // User pressed Home button.
            startTimer();
            PSI_Debug.out("Home Pressed..!");
        }
    }

    /**
     * Holds the most recently started timer, which is the one cancelTimer stops.
     */
    CountDownTimer cTimer = null;

    //start timer function
    void startTimer() {
        // Runs 120000 ms with a tick every 1000 ms, logging about 120 countdown lines. After two
        // minutes in the background, onFinish clears the session flag.
        cTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                PSI_Debug.out("onUserLeaveHintseconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // Once false, the next onStart sends the user to MainActivity. Nothing in this
                // class sets the flag back to true.
                File_Confix_Data.check_time_out = false;
            }
        };
        cTimer.start();
    }

    //cancel timer
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first display and on every return. If online with check_time_out still true, it
        // stops a pending timer and refreshes. If the flag has expired, it opens MainActivity. If
        // offline, it only shows a toast, and the counters keep whatever they last showed.
        if (isOnline() == true) {
            if (File_Confix_Data.check_time_out) {
                cancelTimer();
                pd_Dialog.show();
                SetLoadDataNew();
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }

        } else {
            Toast.makeText(this, "Not Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes the top task from getRunningTasks(1). If that task's top activity belongs to another
     * package, the app is treated as backgrounded. An empty list gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * arrayData carries "Status" (a Boolean), "Data" (a JSON string) and "Error" (a message). The
     * dialog is dismissed first, so it closes on every outcome.
     */
    @Override
    public void GetRefreshMainPageDataFinish(HashMap<String, Object> arrayData) {
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        // There are two failure levels. A transport failure (Status false) shows the Error text in
        // popup. A reply whose JSON status is false shows its result_desc in a warning
        // PromptDialog.
        if ((boolean) arrayData.get("Status") == true) {
            String data = (String) arrayData.get("Data");
            final Gson gson = new Gson();
            // A null "Data" with Status true would throw at toString() before parsing.
            final M_GetRefreshMainPageData getRefreshMainPageData = gson.fromJson(data.toString(), M_GetRefreshMainPageData.class);
            if (getRefreshMainPageData.isStatus()) {
                // Stored globally first, because SetData reads only this static field and not the
                // local variable.
                File_Confix_Data.getRefreshMainPageData = getRefreshMainPageData;
                SetData();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PromptDialog dialog = new PromptDialog(MainActivity_Menu.this);
                        dialog.setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(getRefreshMainPageData.getResult_desc().toString())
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
            // The empty title leaves only the error message and a Done button that closes the
            // dialog.
            popup(0, "", (String) arrayData.get("Error"), getString(R.string.Done));
        }
    }

    private void SetLoadDataNew() {
        httpClientList.GetRefreshMainPageData(this);
    }

    ///alert dialog
    private void popup(final int tags, String title, String message, String tv) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_Menu.this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(tv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before destruction so that it does not stay attached to a window
        // that is going away.
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }

    private void clear() {
        // Asks MainMenuConnect to cancel the refresh request registered for this delegate.
        httpClientList.cancelGetRefreshMainPageData(this);
    }

    /**
     * Shown for any tile whose package status is 0. "Close" only dismisses it. "Visit our website"
     * opens the Termandconnition screen. The HTML font colour #ff000000 is opaque black.
     */
    private void SetDialogData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("PSI RATING");
        builder.setMessage("This menu unavailable. Please visit our website for contact.");
        builder.setPositiveButton(Html.fromHtml("<font color='#ff000000'>Close</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#ff000000'>Visit our website</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity_Menu.this, Termandconnition.class);
                startActivity(intent);
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Left empty and without a super call, so the back key does not close the menu.
     */
    @Override
    public void onBackPressed() {
    }
}
