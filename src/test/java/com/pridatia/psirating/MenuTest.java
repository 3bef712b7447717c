/*
 * Checks the main menu after sign-in: the channel figures and their formatting, a locked entry,
 * the refresh button, back and logout, and a return after time away from the app. Several tests
 * call the screen's finish callbacks directly with a hand-built map, where Status is true and Data
 * holds the JSON reply text.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pridatia.psirating.databasedata.DatabaseCharnelAll;
import com.pridatia.psirating.databasedata.DatabaseDeviceToken;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import org.junit.Test;

/** The main menu. */
public class MenuTest extends AppTest {

    @Test
    public void showsTheChannelsFiguresAndOpensAnOpenEntry() {
        signIn("malee@example.com", "malee2026");

        assertEquals("Golden Land TV", text("name_chernel"));
        assertEquals("1.200", text("count_rating"));
        assertEquals("55.07k", text("count_views"));
        assertEquals("8", text("count_ordinal"));
        assertEquals("/24", text("count_all_channel"));
        // The data file's latest update, the 17th at 06:00, moved to this month; not later than now.
        LocalDateTime updated = YearMonth.now().atDay(17).atTime(6, 0);
        // Early in a month the 17th is still ahead, so the expected stamp falls back to today at
        // midnight. For example, on the 3rd at 09:00 the label must read the 3rd at 00:00.
        if (updated.isAfter(LocalDateTime.now())) {
            updated = LocalDate.now().atStartOfDay();
        }
        // The expected label has two spaces after "on", and the text is compared exactly.
        assertEquals("Update on  " + updated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), text("text_date_time"));
        device.tap("button_ch2");
        assertTrue(device.current() instanceof MainActivity_Top20);
    }

    @Test
    public void aLockedEntryOffersTheWebsite() {
        signIn("malee@example.com", "malee2026");

        device.tap("button_ch5");
        assertTrue(device.screen().contains("message: This menu unavailable. Please visit our website for contact."));
        device.tapText("Visit our website");
        assertTrue(device.current() instanceof Termandconnition);
    }

    @Test
    public void viewCountsAreShortenedByCuttingDigits() {
        signIn("somchai@example.com", "rating123");
        MainActivity_Menu menu = (MainActivity_Menu) device.current();

        // Each pair is a raw view count and its expected label. Digits are cut, not rounded: 56789
        // gives 56.78k and 123456789 gives 123.4m. A six-digit count such as 123456 and a
        // three-digit one such as 999 are shown unchanged.
        String[][] shown = {{"999", "999"}, {"1234", "1.23k"}, {"56789", "56.78k"}, {"123456", "123456"},
                {"1234567", "1.23m"}, {"12345678", "12.34m"}, {"123456789", "123.4m"}};
        for (String[] views : shown) {
            HashMap<String, Object> answer = new HashMap<>();
            answer.put("Status", true);
            answer.put("Data", "{\"status\":true,\"MainPageData\":{\"count_views\":" + views[0] + "}}");
            menu.GetRefreshMainPageDataFinish(answer);
            assertEquals(views[1], text("count_views"));
        }
    }

    @Test
    public void refreshReloadsTheFigures() {
        signIn("somchai@example.com", "rating123");
        ((TextView) device.view("count_rating")).setText("");

        device.tap("update_data");
        assertEquals("2.865", text("count_rating"));
    }

    @Test
    public void backDoesNothingAndLogoutClearsTheSignInAndThePicks() {
        signIn("somchai@example.com", "rating123");
        DatabaseCharnelAll picks = new DatabaseCharnelAll(context());
        // Stores two picked channels, so the test can see that logout empties this table as well
        // as the saved sign-in.
        picks.InsertData(null, "2", "Siam Today", "", "", "", "", "", "", "", "");
        picks.InsertData(null, "7", "Andaman HD", "", "", "", "", "", "", "", "");

        // Back on the menu must leave the same menu on top. Logout then returns to the login
        // screen and empties both tables.
        device.back();
        assertTrue(device.current() instanceof MainActivity_Menu);
        device.tap("logout");
        assertEquals("Login", text("login"));
        assertTrue(new DatabaseDeviceToken(context()).SelectAllData().isEmpty());
        assertTrue(picks.SelectAllData().isEmpty());
    }

    @Test
    public void twoMinutesAwayMakesTheNextStartSignInAgain() {
        signIn("somchai@example.com", "rating123");
        Activity menu = device.current();

        // After 90 seconds away the very same menu instance is still on top. After two more
        // minutes a menu is shown again, but it is a different instance.
        device.away(Duration.ofSeconds(90));
        assertSame(menu, device.current());
        device.away(Duration.ofMinutes(2));
        assertTrue(device.current() instanceof MainActivity_Menu);
        assertNotSame(menu, device.current());
    }
}
