/*
 * Sets up the process-wide application object. Multidex is installed when the base context is
 * attached. onCreate then writes a signing-certificate hash into File_Confix_Data.KeyHash, formats
 * a start-up time string and publishes the application context for static use.
 */
package com.pridatia.psirating;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CMApplication extends Application {

    String dateS;
    DateFormat df;
    /**
     * Static so that getContext can serve code that has no Context of its own; it stays null until
     * onCreate has run.
     */
    private static Context context;
    String ViewTypeNotification="";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        printHashKey();
        this.initFont();
        df = new SimpleDateFormat("EEE  d MMM yyyy   HH:mm");
        dateS = df.format(Calendar.getInstance().getTime());
        context = getApplicationContext();
    }
    public static Context getContext() {
        return context;
    }
    private void initFont() {
    }
    /**
     * Each signature of the named package is hashed with SHA and Base64-encoded, and with several
     * signatures the last one wins. If the package is not found or SHA is unavailable, the
     * exception is swallowed and KeyHash keeps its default of a single space.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.pridatia.PSIRemote", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                File_Confix_Data.KeyHash=Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", File_Confix_Data.KeyHash);
                PSI_Debug.out("KeyHash "+File_Confix_Data.KeyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }
}
