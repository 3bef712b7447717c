/*
 * Tests the real-time viewers screen reached through button_ch4: the totals, the split by type and
 * its pie chart, and the region and province rows. It also covers how the type picker, a region
 * row, the package limits and a refused server answer change the screen. Row checks go through
 * shows, which looks for consecutive lines in the text dump of the screen.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;

/** Real-time viewers. */
public class RealtimeTest extends AppTest {

    private void open(String email, String password) {
        signIn(email, password);
        device.tap("button_ch4");
    }

    /** The screen shows these lines one after the other, as Device.screen writes them. */
    private void shows(String... texts) {
        String screen = device.screen();
        // The lines are joined with a newline and two spaces, the indent of the activity's own
        // views. A closing newline is added so that a cut-off last line cannot match. The whole
        // dump serves as the failure message.
        assertTrue(screen, screen.contains(String.join("\n  ", texts) + "\n"));
    }

    @Test
    public void showsViewersByRegionAndProvince() {
        open("somchai@example.com", "rating123");
        assertEquals("99 ", text("total_online_all"));
        assertEquals("59 ", text("summaryViewerTotals"));
        assertEquals("28 9 22 ", text("text_satellite") + text("text_internettv") + text("text_youtube"));
        // The shares are 28, 9 and 22 of 59, which come to 47.45, 15.25 and 37.29 and are cut to
        // 47, 15 and 37.
        shows("piechart: 47.0% 15.0% 37.0%"); // int shares of 59
        shows("name_r: Bangkok", "p1: 4 ", "device: 9 ", "name_r: Central");
        shows("name_provice: Bangkok", "totla: 3 ", "population: 5,494,932 ", "device: 4 ", "name_provice: Samut Prakan");

        // With this account a province row opens the map screen. For the limited account below,
        // the same tap stays on this screen.
        device.tapText("Pathum Thani");
        assertTrue(device.current() instanceof MapAlldatarating);
    }

    @Test
    public void theTypePickerAndARegionRowReload() {
        open("somchai@example.com", "rating123");
        device.tap("getAllProvinceRegion_click");
        device.tapText("Youtube");
        shows("data_select: Youtube");
        shows("name_r: Bangkok", "p1: 9 ", "device: 12 ");

        device.tapText("Western");
        // Dialog lines sit four spaces deep in the dump, so the two spaces written here add to the
        // two that the join inserts.
        shows("dialog:", "  title: Western", "  message: No data");
        device.tapText("OK");
        // A region with no data leaves the list of province rows empty once the dialog is closed.
        assertEquals(0, ((ViewGroup) device.view("add_data_provinceRegion")).getChildCount());

        device.tapText("North Eastern");
        shows("text_data_rajain:  North Eastern");
        shows("name_provice: Nakhon Ratchasima", "totla: 3 ", "population: 2,648,927 ", "device: 4 ");
    }

    @Test
    public void packageFlagsHideColumnsTotalAndMap() {
        open("malee@example.com", "malee2026");
        // For the limited account the population, device and total-device columns are hidden, and
        // the rows then carry no device figures.
        for (int id : new int[]{R.id.name_POPULATION_, R.id.name_DEVICE_, R.id.totaldevice_all}) {
            assertEquals(View.INVISIBLE, device.current().findViewById(id).getVisibility());
        }
        shows("name_r: Bangkok", "p1: 4 ", "name_r: Central");
        shows("name_provice: Bangkok", "totla: 3 ", "name_provice: Samut Prakan");

        device.tapText("Pathum Thani");
        assertTrue(device.current() instanceof MainActivity_reawtime);
    }

    @Test
    public void aRefusedStepStopsTheChain() {
        open("somchai@example.com", "rating123");
        ((TextView) device.view("text_data_rajain")).setText("before");
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("Status", true);
        // The transport reports success but the JSON status is false. The server's result_desc
        // must become the dialog title, and nothing further may load.
        answer.put("Data", "{\"status\":false,\"result_desc\":\"X\"}");
        ((MainActivity_reawtime) device.current()).GetAllProvinceRegionFinish(answer);
        device.settle();
        assertEquals("X", dialogText(android.R.id.title));
        assertEquals("before", text("text_data_rajain"));
    }
}
