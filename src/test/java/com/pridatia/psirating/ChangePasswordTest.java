/*
 * Drives the change-password screen from the profile menu through sign-in on the device. Each test
 * calls openScreen first, so it starts signed in with the shipped password. It checks where the
 * new password is stored, which inputs are refused before any request, the show/hide and clear
 * controls, and how a server refusal differs from a lost connection.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import apiserver.ApiServer;

import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the password. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void theNewPasswordIsSavedAndOnlyItSignsIn() {
        // Goes through sign-in, so the screen opens with the signed-in user's reply and saved
        // password in place.
        openScreen();
        change("rating123", "newpass1", "newpass1");

        assertTrue(device.current() instanceof MainActivity_Profile);
        // The first row of the token table holds the password in col3, so a successful change
        // overwrites it there.
        assertEquals("newpass1", new DatabaseDeviceToken(context()).SelectAllData().get(0).get("col3"));
        device.back();
        device.tap("logout");
        signIn("somchai@example.com", "rating123");
        // After the change the old password is refused by the server, not just by the app.
        assertTrue(device.screen().contains("title: Incorrect e-mail or password."));
        device.tapText("OK");
        signIn("somchai@example.com", "newpass1");
        assertTrue(device.current() instanceof MainActivity_Menu);
    }

    @Test
    public void theChecksStopABadChangeBeforeItIsSent() {
        openScreen();

        // The checks run one at a time, each showing its own message. A five-character current
        // password, then a five-character new one, then a five-character confirmation each raise a
        // toast.
        change("12345", "newpass1", "newpass1");
        assertEquals("กรอก รหัสผ่านปัจจุบัน", ShadowToast.getTextOfLatestToast());
        change("rating123", "short", "newpass1");
        assertEquals("กรอก รหัสผ่านใหม่มากกว่า 6", ShadowToast.getTextOfLatestToast());
        change("rating123", "newpass1", "newpa");
        assertEquals("กรอก ยืนยันรหัสผ่านใหม่มากกว่า 6", ShadowToast.getTextOfLatestToast());
        // A current password of the right length that differs from the saved one is marked as an
        // error on its field rather than toasted.
        change("rating124", "newpass1", "newpass1");
        assertEquals("กรอก รหัสผ่านปัจจุบัน ไม่ถูกต้อง", ((EditText) device.view("password_user1")).getError().toString());
        change("rating123", "newpass1", "newpass2");
        assertEquals("ยืนยันรหัสผ่านใหม่ ไม่เหมือนกัน", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts changed the password held in memory.
        assertEquals("rating123", File_Confix_Data.password);
    }

    @Test
    public void theEyeShowsAndHidesAFieldAndClearEmptiesThemAll() {
        openScreen();
        device.type("password_user1", "rating123");

        // Tapping the end of a field toggles it between shown and masked text, so two taps return
        // it to masked.
        device.tapEnd("password_user1");
        assertTrue(field("password_user1").getTransformationMethod() instanceof HideReturnsTransformationMethod);
        device.tapEnd("password_user1");
        assertTrue(field("password_user1").getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each field keeps its own state: toggling the first leaves the second masked.
        device.tapEnd("password_user2");
        assertTrue(field("password_user2").getTransformationMethod() instanceof PasswordTransformationMethod);
        device.type("password_user3", "newpass1");
        device.tap("crel");
        assertEquals("", text("password_user1") + text("password_user2") + text("password_user3"));
    }

    @Test
    public void aRefusalOrALostConnectionIsReported() {
        openScreen();
        // Changing the stored user id makes the server refuse the request, which shows the reason
        // in a dialog and keeps the screen open.
        File_Confix_Data.m_login_user.getUserData().setUser_id(999);

        change("rating123", "newpass1", "newpass1");
        assertTrue(device.screen().contains("title: Unknown user."));
        assertTrue(device.current() instanceof MainActivity_Profile_EditePassword);

        device.tapText("OK");
        // With the server stopped, the failure comes back as a toast and the progress dialog is
        // closed.
        ApiServer.stop();
        change("rating123", "newpass1", "newpass1");
        assertEquals(context().getString(R.string.Connection_Error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void openScreen() {
        signIn("somchai@example.com", "rating123");
        device.tap("profile_user");
        device.tap("cheng_password");
    }

    private void change(String current, String password, String confirmation) {
        device.type("password_user1", current);
        device.type("password_user2", password);
        device.type("password_user3", confirmation);
        device.tap("confrim");
    }

    private EditText field(String id) {
        return (EditText) device.view(id);
    }
}
