/*
 * Checks the manual comparison screen: picks are added through the search dialog, stored on the
 * device, listed with their rank, name, rating and watch time, and requested again when the screen
 * reopens.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.pridatia.psirating.databasedata.DatabaseCharnelAll;

import org.junit.Test;

/** Compare picked channels. */
public class CompareChannelsTest extends AppTest {

    @Test
    public void comparesThePickedChannels() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch1");
        device.tap("add_charnel");
        device.type("edit", "golden");
        device.tapText("Golden Land TV");
        device.tap("add_charnel");
        device.tapText("Siam Today");

        assertEquals(2, ((LinearLayout) device.view("top1")).getChildCount());
        // Rows follow rank, not pick order: the second pick, ranked 2, comes before the first,
        // ranked 8.
        assertTrue(device.screen().contains("text_number1: 2\n  text_number2: Siam Today\n  text_number3: 3.125\n"
                + "  text_number4: 992 h 12 m 45 s\n  text_number1: 8\n  text_number2: Golden Land TV\n"));
    }

    @Test
    public void aPickIsKeptOnceAndAskedForAgainOnReturn() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch1");
        device.tap("add_charnel");
        device.tapText("Lanna TV");
        device.tap("add_charnel");
        device.tapText("Lanna TV");
        // Picking a channel already chosen adds no second stored row.
        assertEquals(1, new DatabaseCharnelAll(context()).SelectAllData().size());

        device.back();
        device.tap("button_ch1");
        // On return the stored pick is requested again and drawn as the only row.
        assertEquals(1, ((LinearLayout) device.view("top1")).getChildCount());
        assertEquals("Lanna TV", text("text_number2"));
    }
}
