/*
 * Tests the screen that compares two channels region by region, reached through button_ch3. By
 * default it sets the user's channel against the first channel, with a rating and a watch time in
 * hours, minutes and seconds for each of seven regions. The tests also check that changing the
 * month or the second channel reloads the figures. The last test calls the static thousands
 * formatter directly.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** Compare two channels by region. */
public class RegionTest extends AppTest {

    private void open() {
        signIn("malee@example.com", "malee2026");
        device.tap("button_ch3");
    }

    @Test
    public void comparesTheUsersChannelWithTheFirstInSevenRegions() {
        open();
        assertEquals(month(0), text("datetime1"));
        assertEquals("Golden Land TV", text("chanel_t_1"));
        assertEquals("PSI One HD", text("chanel_t_2"));
        assertTrue(text("name_title_dat_charnel").endsWith("Golden Land TV AND PSI One HD"));
        assertEquals("1.318", text("rating11"));
        assertEquals("56 h 28 m 23 s", text("p11"));
        assertEquals("2.889", text("rating1"));
        assertEquals("180 h 58 m 29 s", text("p1"));
        // Each region i has two watch-time fields, pi and pii (p1 and p11 up to p7 and p77), and
        // all of them must use the "h m s" form.
        for (int i = 1; i <= 7; i++) {
            assertTrue(text("p" + i + i).matches("\\d+ h \\d+ m \\d+ s"));
            assertTrue(text("p" + i).matches("\\d+ h \\d+ m \\d+ s"));
        }
    }

    @Test
    public void pickersReloadAndARegionWithoutRatingShowsADash() {
        open();
        device.tap("getAllProvinceRegion_click");
        device.tapText(month(2));
        assertEquals(month(2), text("datetime1"));
        assertEquals("1.232", text("rating11"));
        assertEquals("3.516", text("rating1"));

        device.tap("chanel_click_2");
        // A search with no match leaves the list empty. Backing out must keep the earlier second
        // channel and its figures.
        device.type("edit", "zzz");
        assertEquals(0, ((ListView) device.view("list")).getCount());
        device.back();
        assertEquals("PSI One HD", text("chanel_t_2"));
        assertEquals("3.516", text("rating1"));

        device.tap("chanel_click_2");
        device.type("edit", "andaman");
        device.tapText("Andaman HD");
        assertEquals("Andaman HD", text("chanel_t_2"));
        assertTrue(text("name_title_dat_charnel").endsWith("Golden Land TV AND Andaman HD"));
        assertEquals("2.026", text("rating1"));
        // The new second channel has no rating for region seven, so both its rating and its time
        // show a dash. The first channel's figure stays as it was.
        assertEquals("-", text("rating7"));
        assertEquals("-", text("p7"));
        assertEquals("1.232", text("rating11"));
    }

    @Test
    public void watchTimeGroupsThousands() {
        // Expects digits grouped with commas and a trailing space.
        assertEquals("12,345 ", MainActivity_Rating_Region.decimalFormatString("12345"));
    }
}
