package com.pridatia.psirating;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads this app's page in the app store and returns the current version it shows. Returns null
 * when the page cannot be had or shows no version, so the caller goes on signing in.
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    private static final Pattern SOFTWARE_VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)");

    @Override
    protected String doInBackground(String... urls) {
        try {
            URLConnection connection = new URL(CMApplication.getContext().getString(R.string.url_store_)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream(); Scanner page = new Scanner(in, "UTF-8")) {
                Matcher version = SOFTWARE_VERSION.matcher(page.useDelimiter("\\A").hasNext() ? page.next() : "");
                return version.find() ? version.group(1) : null;
            }
        } catch (Exception e) {
            PSI_Debug.out("VersionChecker " + e);
            return null;
        }
    }
}
