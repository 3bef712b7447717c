/*
 * Checks the list screens reached from the menu and the profile: programme ratings for the current
 * month, the review of every channel with its programme, and the in-app website. The last test
 * covers the two failure paths, a server refusal and a stopped server.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.LinearLayout;

import apiserver.ApiServer;

import org.junit.Test;

/** The TV programme rating, the channel review and the website. */
public class ListScreensTest extends AppTest {

    @Test
    public void listsTheChannelsProgrammes() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch5");

        // The month picker opens on the current month.
        assertEquals(month(0), text("datetime1"));
        assertEquals(3, ((LinearLayout) device.view("top1")).getChildCount());
        assertTrue(device.screen().contains("text_number1: 06:00-08:00\n  text_number2: Sports Live\n  text_number3: 1.777\n"));
    }

    @Test
    public void reviewsEveryChannelWithItsProgramme() {
        signIn("somchai@example.com", "rating123");
        device.tap("reviewdata_charnel");

        // One row per channel in the shipped data, twenty-four in all.
        assertEquals(24, ((LinearLayout) device.view("top1")).getChildCount());
        assertTrue(device.screen().contains("text_number1: Krungthep News 24\n  text_number2: Late Show\n  text_number3: 3.376\n"));
    }

    @Test
    public void showsTheWebsiteInsideTheApp() {
        signIn("somchai@example.com", "rating123");
        device.tap("profile_user");
        device.tap("onclick_PACKAGE");

        assertEquals(context().getString(R.string.url_website), ((WebView) device.view("webview")).getUrl());
    }

    @Test
    public void aRefusedRequestShowsItsReasonAndATransportErrorThePopup() {
        signIn("somchai@example.com", "rating123");
        // A user id the server does not know makes it answer with a refusal, whose reason appears
        // as the dialog title.
        File_Confix_Data.m_login_user.getUserData().setUser_id(999);
        device.tap("button_ch5");
        assertTrue(device.screen().contains("title: Unknown user."));

        // Stopping the server turns the next request into a transport error, shown as a popup
        // message here rather than the toast the password screen uses.
        ApiServer.stop();
        device.tapText("OK");
        device.back();
        device.tap("reviewdata_charnel");
        assertTrue(device.screen().contains("message: " + context().getString(R.string.Connection_Error)));
    }
}
