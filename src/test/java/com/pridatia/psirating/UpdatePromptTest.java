/*
 * Checks the store-version prompt at start. A newer version set on the test server brings up an
 * update offer, and accepting it opens the store page. Declining the offer leaves the login
 * screen. The same version, or no server at all, starts without any dialog.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import apiserver.ApiServer;
import device.Device;

import org.junit.Test;

/** The update prompt. */
public class UpdatePromptTest extends AppTest {

    @Test
    public void aNewerStoreVersionOffersTheUpdateAndNotCarriesOn() {
        ApiServer.setStoreVersion("1.7.0");
        device.launch();
        assertTrue(device.screen().contains("Update version app rating"));
        device.tapText("Update");
        // Accepting the update must send a VIEW intent outside the app, carrying the store's
        // details link for this package.
        assertEquals(new Intent(Intent.ACTION_VIEW).getAction(), device.outside.get(0).getAction());
        assertEquals("market://details?id=com.pridatia.psirating", device.outside.get(0).getDataString());

        device = new Device();
        device.launch();
        device.tapText("Not");
        assertNull(device.dialog());
        assertEquals("Login", text("login"));
    }

    @Test
    public void theSameVersionOrNoStoreGoesStraightOn() {
        device.launch();
        assertNull(device.dialog());

        ApiServer.stop();
        device = new Device();
        device.launch();
        assertNull(device.dialog());
        assertEquals("Login", text("login"));
    }
}
