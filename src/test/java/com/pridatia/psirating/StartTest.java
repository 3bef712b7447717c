/*
 * Checks the app's start in three cases. The login screen must appear with the 24-month tables
 * filled. A store-version server that never answers must not hold the start. A sign-in saved by
 * the first launch must lead a second launch straight to the menu.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import device.Device;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start. */
public class StartTest extends AppTest {

    @Test
    public void showsTheLoginScreenWithTheMonthTablesFilled() {
        device.launch();
        assertTrue(device.current() instanceof MainActivity);
        assertEquals("Login", text("login"));

        Calendar month = Calendar.getInstance();
        String[] names = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths();
        // Index 0 is the current month and each later index is one month earlier. In March, for
        // example, index 2 is January and index 3 is December of the previous year, which is why
        // the year columns are checked as well.
        for (int i = 0; i < 24; i++) {
            assertEquals(names[month.get(Calendar.MONTH)], File_Confix_Data.mONTH_[i]);
            assertEquals(month.get(Calendar.MONTH) + 1, File_Confix_Data.mONTH_1[i]);
            assertEquals(month.get(Calendar.YEAR), File_Confix_Data.yEAR_1[i]);
            assertEquals("" + month.get(Calendar.YEAR), File_Confix_Data.yEAR_[i]);
            month.add(Calendar.MONTH, -1);
        }
    }

    @Test
    public void aStorePageThatDoesNotAnswerDoesNotHoldUpTheStart() throws Exception {
        ApiServer.stop();
        MainActivity start;
        // Binds the server's port but never answers, so the version request hangs. While the
        // socket is open the login view must be absent, and it must appear once the socket is
        // closed and the app settles.
        try (ServerSocket silent = new ServerSocket(ApiServer.PORT, 50, InetAddress.getByName(ApiServer.HOST))) {
            start = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull(start.findViewById(R.id.login));
        }
        device.settle();
        assertNotNull(start.findViewById(R.id.login));
    }

    @Test
    public void aSavedSignInSignsInByItself() {
        signIn("somchai@example.com", "rating123");

        Device again = new Device();
        again.launch();
        assertTrue(again.current() instanceof MainActivity_Menu);
    }
}
