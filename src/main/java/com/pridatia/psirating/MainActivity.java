/*
 * Runs the landscape sign-in screen. onCreate prepares the shared date range and the 24-month
 * table in File_Confix_Data. On each onResume it reads any stored device token, and when online it
 * compares the installed version with the one VersionChecker reports. reqActive then either signs
 * in again from the stored row or shows the login form. Both paths call LoginUser with this
 * activity as delegate, and GetLoginUserFinish either saves the session and opens
 * MainActivity_Menu or clears the stored rows and returns to the form.
 */
package com.pridatia.psirating;

import APIConnect.DelegateLoginUser;
import APIConnect.LoginUser;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.Gson;
import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import rating.pridatia.com.model.M_Login;

public class MainActivity extends AppCompatActivity implements DelegateLoginUser {

    private Rating_Global globalvariable;
    /**
     * Each row is read back as a map whose col1, col2, col3 and Code entries are used below.
     */
    private DatabaseDeviceToken storagetoken;

    private EditText username,password_user;

    private LoginUser httpClientListlogin;
    private TransparentProgressDialog pd_Dialog;
    /**
     * Sent with every login request. onResume refills it from the first stored row, and failed
     * logins reset it to an empty string.
     */
    private String storage_token="";
    /**
     * Must run before reqActive shows the dialog; onCreate calls it, and onCreate always comes
     * before onResume.
     */
    private void SetDialog() {
        pd_Dialog = new TransparentProgressDialog(this, R.mipmap.ic_launcher_load_psi);
    }

    /**
     * Resets the shared Rating_Global selection to a whole-day window from 00:00 to 23:59.
     * Check-in is taken from today with offset 0, and check-out from that same date offset by
     * AmountDate, which was just set to 0.
     */
    private void Setdata_DatTime() {
        globalvariable.Time_HOUR_OF_DAY_In=0;
        globalvariable.Time_MINUTE_In=0;
        globalvariable.Time_HOUR_OF_DAY_Out=23;
        globalvariable.Time_MINUTE_Out=59;
        globalvariable.AmountDate=0;

        GregorianCalendar mCheckin = Rating_DateUtilities.DateCalculate(Rating_DateUtilities.DateToDay(), 0);
        GregorianCalendar mCheckOut = Rating_DateUtilities.DateCalculate(Rating_DateUtilities.DateCalculate
                (Rating_DateUtilities.DateToDay(), 0), globalvariable.AmountDate);

        globalvariable.DateCheckin = mCheckin;
        globalvariable.DateCheckOut = mCheckOut;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        storagetoken = new DatabaseDeviceToken(MainActivity.this);
        httpClientListlogin = new LoginUser(MainActivity.this);
        globalvariable = Rating_Global.getInstance();
        Setdata_DatTime();
        //Date
        Date date = new Date();
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar  = Calendar.getInstance();
        calendar.setTime(date);
        int mDate = calendar.get(Calendar.DAY_OF_MONTH);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth =calendar.get(Calendar.MONTH);

        String[] monthString = {getString(R.string.January), getString(R.string.February), getString(R.string.March),
                getString(R.string.April), getString(R.string.May), getString(R.string.June), getString(R.string.July),
                getString(R.string.August), getString(R.string.September), getString(R.string.October), getString(R.string.November),
                getString(R.string.December)};
        // The loop uses android.icu date formats, which exist only from API 24, so on older
        // devices the month arrays stay unfilled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Steps back one month per pass for 24 passes. Example starting in February (mMonth 1)
            // of year Y: index 0 gets Y and 2, then mMonth becomes 0; index 1 gets Y and 1, then
            // the wrap sets mYear to Y-1 and mMonth to 12, which the decrement turns into 11;
            // index 2 gets Y-1 and 12.
            for(int i=0;i<24;i++){
                DateFormat year = new SimpleDateFormat("yyyy");
                DateFormat mMonths = new SimpleDateFormat("MMMM");

                Calendar fCalendar = Calendar.getInstance();
                fCalendar.set(mYear, mMonth,mDate);
                File_Confix_Data.yEAR_[i] = year.format(fCalendar.getTime());
                // The month name is looked up by the 0-based month, while mONTH_1 stores the
                // 1-based number.
                File_Confix_Data.mONTH_[i] = monthString[mMonth];
                File_Confix_Data.yEAR_1[i] = mYear;
                File_Confix_Data.mONTH_1[i] = mMonth+1;

                PSI_Debug.out(File_Confix_Data.yEAR_[i]+"  "+File_Confix_Data.mONTH_[i]);
                PSI_Debug.out(mMonths.format(fCalendar.getTime()));

                PSI_Debug.out("mONTH : "+mMonth);

                // The value 12 is set here rather than 11 because the decrement after this check
                // runs on every pass, including the wrap.
                if(mMonth==0){
                    mYear=mYear-1;
                    mMonth=12;
                }
                mMonth=mMonth-1;

            }
        }



        SetDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        storage_token="";
        if (storagetoken.SelectAllData().size() > 0) {
            storage_token=storagetoken.SelectAllData().get(0).get("col1"); //token
        }
        // When offline, the version check is skipped and startup goes straight to reqActive.
        if (isOnline()) {
            // The store page is read in the background; its answer carries the start on.
            VersionChecker versionChecker = new VersionChecker() {
                @Override
                protected void onPostExecute(String latestVersion) {
                    PSI_Debug.out("latestVersion "+latestVersion);
                    PSI_Debug.out("versionName "+BuildConfig.VERSION_NAME);
                    // A null or empty result is treated like a match, so startup goes on. Only a
                    // different non-empty string brings up the update prompt.
                    if ((latestVersion != null) && (!latestVersion.isEmpty())) {
                        if (latestVersion.equals(BuildConfig.VERSION_NAME)) {
                            PSI_Debug.out("latestVersion "+latestVersion);
                            PSI_Debug.out("versionName "+BuildConfig.VERSION_NAME);
                            reqActive();
                        }else{
                            popupUpdateVersion(latestVersion);
                        }
                    }else{
                        PSI_Debug.out("latestVersion "+latestVersion);
                        PSI_Debug.out("versionName "+BuildConfig.VERSION_NAME);
                        reqActive();
                    }

                }
            };
            versionChecker.execute();
        }else {
            reqActive();
        }
    }

    /**
     * Automatic sign-in needs both the LOGINUSER flag, which is set to "true" after a successful
     * login, and at least one token row. It then sends col2 and col3 of the first row, which
     * GetLoginUserFinish inserted as email and password. When offline, only a toast appears and no
     * layout is set.
     */
    private void reqActive() {
        PSI_Debug.out("reqActive");
        if( (getSharedPreferences("LOGINUSER", MODE_PRIVATE).getString("loginuser", "").equals("true")) &&(storagetoken.SelectAllData().size()>0) ){
            if (isOnline()) {
                pd_Dialog.show(); PSI_Debug.out("col3");
                SetLogin(storagetoken.SelectAllData().get(0).get("col2"),storagetoken.SelectAllData().get(0).get("col3"));
            }else{
                Toast.makeText(MainActivity.this,"Please connect to the internet.",Toast.LENGTH_LONG).show();
            }
        } else {
            setContentView(R.layout.activity_main_login);SetDataLogin();
        }
    }

    /**
     * The button handler checks the username, then the password, and sends them only when the
     * device is online.
     */
    private void SetDataLogin() {
        Date date = new Date();
        Calendar calendar  = Calendar.getInstance();
        calendar.setTime(date);
        int mYear = calendar.get(Calendar.YEAR);
        TextView copyright = findViewById(R.id.textView3);
        copyright.setText("Power by "+mYear+" Example Labs Ltd");

        username = findViewById(R.id.username);
        password_user = findViewById(R.id.password_user);

        Button B = findViewById(R.id.login);
        B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String usernameS = username.getText().toString();
                String password_s = password_user.getText().toString();
                if ((usernameS.equals(""))||(usernameS==null)) {
                    username.setError("กรอก อีเมล");
                } else if ((password_s.equals(""))||(password_s==null)) {
                    password_user.setError("กรอกรหัสผ่าน");
                } else {
                    if ((password_s.equals(""))||(password_s==null)) {
                        password_user.setError("กรอกรหัสผ่าน");
                    }else {
                        if (isOnline()) {
                            pd_Dialog.show();
                            SetLogin(username.getText().toString(),password_user.getText().toString());
                        }else{  Toast.makeText(MainActivity.this,"Please connect to the internet.",Toast.LENGTH_LONG).show(); }
                    }
                }
            }
        });
    }


    /**
     * This activity is passed as the delegate, and GetLoginUserFinish handles the reply.
     */
    private void SetLogin(String email_que, String password_que) {
        httpClientListlogin.LoginUser_httpClient(MainActivity.this,email_que,password_que,storage_token);
    }

    /**
     * A network that is still connecting counts as online; getActiveNetworkInfo returns null when
     * no network is active.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Not" continues startup through
     * reqActive. "Update" opens the store listing through the market scheme and falls back to the
     * web page when no app handles that scheme; it does not call reqActive.
     */
    private void popupUpdateVersion(final String version) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                dialog.setTitle("Update version app rating");
                dialog.setCancelable(false);
                dialog.setMessage("New app  "+MainActivity.this.getString(R.string.app_name)+" version "+version);
                dialog.setNegativeButton("Not", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reqActive();
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                final AlertDialog alert = dialog.create();
                alert.show();

                // The buttons exist only after show, so their colour is set afterwards.
                final Button pb = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                pb.setTextColor(Color.WHITE);
                final Button nb = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                nb.setTextColor(Color.WHITE);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not leaked.
        if (pd_Dialog.isShowing()) {
            pd_Dialog.dismiss();
        }
        clear();
        super.onDestroy();
    }
    private void clear() {
        httpClientListlogin.cancelListBookingLoad(getApplicationContext());
    }

    private void popup(int t_num, String title, String status_code, String txt_cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(status_code);
        builder.setNegativeButton(txt_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    public void GetLoginUserFinish(HashMap<String, Object> map) {
        pd_Dialog.dismiss();
        if ((boolean) map.get("Status")) {
            String jsonString = (String) map.get("Data");PSI_Debug.out("GetLoginUserFinish "+jsonString);
            Gson gson = new Gson();
            // The parsed reply's own status decides whether the login succeeded, separately from
            // the request Status above.
            M_Login m_login = gson.fromJson(jsonString.toString(),M_Login.class);
            if(m_login.isStatus()){
                String email = (String)(map.get("email"));
                String passwordS = (String)(map.get("password"));

                SharedPreferences EMAILS = getSharedPreferences("EMAILS", MODE_PRIVATE);
                SharedPreferences.Editor editor_email = EMAILS.edit();
                editor_email.putString("email",email);
                editor_email.commit();

                SharedPreferences PASSWORDS = getSharedPreferences("PASSWORDS", MODE_PRIVATE);
                SharedPreferences.Editor editor_password = PASSWORDS.edit();
                // The password is kept only in the token row that the automatic sign-in reads.
                editor_password.remove("password");
                editor_password.commit();

                File_Confix_Data.email=email;
                File_Confix_Data.password=passwordS;
                // A row is inserted only when the table is empty, so an existing row keeps its
                // older token and credentials. The column order is token, email, password, then
                // blank fields.
                if(storagetoken.SelectAllData().size()<=0) {
                    storagetoken.InsertData(null, m_login.getStorage_token(), email, passwordS,  "", "", "", "", "", "", "");
                }

                File_Confix_Data.m_login_user=m_login;

                // This flag lets reqActive sign in automatically on the next resume.
                SharedPreferences LOGINUSERS = getSharedPreferences("LOGINUSER", MODE_PRIVATE);
                SharedPreferences.Editor editor_loginuser = LOGINUSERS.edit();
                editor_loginuser.putString("loginuser", "true");
                editor_loginuser.commit();

                SharedPreferences FROFILES = getSharedPreferences("FROFILE", MODE_PRIVATE);
                SharedPreferences.Editor editor_FROFILES = FROFILES.edit();
                editor_FROFILES.putString("profileuser", jsonString);
                editor_FROFILES.commit();

                File_Confix_Data.check_time_out=true;
                // MainActivity is not finished, so it stays beneath the menu.
                startActivity(new Intent(MainActivity.this, MainActivity_Menu.class));
            }
            else {
                // Result code "-10" resets at once: the login form is shown and every token row is
                // deleted by its Code, so the next resume will not sign in automatically. The
                // warning below is still shown for this result as for every other failure.
                if(m_login.getResult_code().equals("-10")){
                    setContentView(R.layout.activity_main_login);SetDataLogin();
                    storage_token="";
                    for (HashMap<String, String> row : storagetoken.SelectAllData()) {
                        storagetoken.DeleteData(row.get("Code"));
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PromptDialog(MainActivity.this)
                                .setDialogType(PromptDialog.DIALOG_TYPE_WARNING)
                                .setAnimationEnable(true)
                                .setTitleText(m_login.getResult_desc().toString())
                                .setPositiveListener(MainActivity.this.getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(PromptDialog dialog) {
                                        // Pressing OK clears the token and all stored rows again
                                        // and shows the form once more, so every failed result
                                        // ends on an empty login screen.
                                        storage_token="";
                                        for (HashMap<String, String> row : storagetoken.SelectAllData()) {
                                            storagetoken.DeleteData(row.get("Code"));
                                        }
                                        setContentView(R.layout.activity_main_login);SetDataLogin();
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }else {
            // When the request itself fails, the stored rows and the login flag are left
            // untouched.
            this.popup(0,"", (String) map.get("Error"), this.getString(R.string.Done));
        }
    }
    @Override
    public void onBackPressed(){

    }

}
