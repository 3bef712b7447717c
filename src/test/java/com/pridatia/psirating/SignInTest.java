/*
 * Covers signing in: a good sign-in and what it stores, empty fields, a wrong password, a saved
 * token the server rejects at start, and a missing network or server. The stored sign-in is read
 * back through DatabaseDeviceToken, where the tests expect col1 to hold the token, col2 the e-mail
 * and col3 the password. The LOGINUSER preference flag is read back as well.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import apiserver.ApiServer;

import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign in. */
public class SignInTest extends AppTest {

    @Test
    public void signsInAndSavesTheSignIn() {
        signIn("somchai@example.com", "rating123");

        assertTrue(device.current() instanceof MainActivity_Menu);
        HashMap<String, String> saved = new DatabaseDeviceToken(context()).SelectAllData().get(0);
        // The token is checked only by its length of 32 characters.
        assertEquals(32, saved.get("col1").length());
        assertEquals("somchai@example.com", saved.get("col2"));
        assertEquals("rating123", saved.get("col3"));
        // The password must not be kept in the PASSWORDS preferences, and the LOGINUSER flag must
        // hold the text "true".
        assertFalse(context().getSharedPreferences("PASSWORDS", 0).contains("password"));
        assertEquals("true", context().getSharedPreferences("LOGINUSER", 0).getString("loginuser", ""));
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() {
        device.launch();
        device.tap("login");
        // The error texts are compared exactly. Once the e-mail is filled in, the password field
        // gets its own error, and no dialog or saved sign-in may appear.
        assertEquals("กรอก อีเมล", error("username"));

        device.type("username", "somchai@example.com");
        device.tap("login");
        assertEquals("กรอกรหัสผ่าน", error("password_user"));
        assertNull(device.dialog());
        assertTrue(new DatabaseDeviceToken(context()).SelectAllData().isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        signIn("somchai@example.com", "rating124");

        assertTrue(device.screen().contains("title: Incorrect e-mail or password."));
        device.tapText("OK");
        assertTrue(device.current() instanceof MainActivity);
        assertTrue(new DatabaseDeviceToken(context()).SelectAllData().isEmpty());
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsClearedAndTheLoginScreenShows() {
        DatabaseDeviceToken saved = new DatabaseDeviceToken(context());
        // Stores a token the server never issued and sets the logged-in flag, so the start tries
        // to sign in with that token.
        saved.InsertData(null, "not-issued", "somchai@example.com", "rating123", "", "", "", "", "", "", "");
        context().getSharedPreferences("LOGINUSER", 0).edit().putString("loginuser", "true").commit();

        device.launch();

        assertTrue(saved.SelectAllData().isEmpty());
        assertEquals("Login", text("login"));
        assertTrue(device.screen().contains("title: Session expired, please sign in again."));
    }

    @Test
    public void withoutNetworkOrServerTheUserIsTold() {
        device.launch();
        device.type("username", "somchai@example.com");
        device.type("password_user", "rating123");

        // With the network off the app only raises a toast. With the network back but the server
        // stopped, the connection error string must show as a message.
        device.network(false);
        device.tap("login");
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());

        device.network(true);
        ApiServer.stop();
        device.tap("login");
        assertTrue(device.screen().contains("message: " + context().getString(R.string.Connection_Error)));
    }

    /**
     * Reads a field's error text. A field with no error makes toString throw, which fails the
     * test.
     */
    private String error(String id) {
        return ((TextView) device.view(id)).getError().toString();
    }
}
