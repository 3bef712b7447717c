/*
 * Signs in and opens the profile, then checks the shown user fields. It then checks that one link
 * opens Termandconnition and that, after going back, the password link opens the password editing
 * screen.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The profile. */
public class ProfileTest extends AppTest {

    @Test
    public void showsTheUserAndLinksToThePackageAndThePassword() {
        signIn("somchai@example.com", "rating123");
        device.tap("profile_user");

        assertEquals("somchai@example.com", text("username"));
        assertEquals("Somchai", text("firstname"));
        assertEquals("Jaidee", text("lastname"));
        assertEquals("081-234-5678", text("phone_text"));
        assertEquals("somchai@example.com", text("email_"));
        device.tap("onclick_PACKAGE");
        assertTrue(device.current() instanceof Termandconnition);
        // Going back returns to the profile, so that the password link can be tapped.
        device.back();
        device.tap("cheng_password");
        assertTrue(device.current() instanceof MainActivity_Profile_EditePassword);
    }
}
