package com.pridatia.psirating;

import android.content.Context;
import android.widget.TextView;

import apiserver.ApiServer;
import device.Device;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app on the Robolectric device against the stand-in API server with its data file as
 * shipped, driving it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Device device;

    @Before
    public void startServerAndDevice() {
        ApiServer.start();
        ApiServer.reset();
        ApiServer.setStoreVersion(null);
        device = new Device();
    }

    @After
    public void serverBackOn() {
        ApiServer.start();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected void signIn(String email, String password) {
        device.launch();
        device.type("username", email);
        device.type("password_user", password);
        device.tap("login");
    }

    /** A month picker's label of the month that many months before the current one, as "December 2026". */
    protected static String month(int monthsBefore) {
        return YearMonth.now().minusMonths(monthsBefore).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }

    protected String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** The open dialog's text in the view with that id of the android package (title, message). */
    protected String dialogText(int id) {
        return ((TextView) device.dialog().findViewById(id)).getText().toString();
    }
}
