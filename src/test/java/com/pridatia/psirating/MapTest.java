/*
 * Tests the device map of one province. Each test signs in, opens a province from the region lists
 * behind button_ch4, and then checks the header figures, the number of clustered items on the map,
 * or the collapsible data panel. The item count is read back from the map's camera-idle listener,
 * which the tests cast to a ClusterManager.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;

import org.junit.Test;

/** Device map of a province. */
public class MapTest extends AppTest {

    private void openKhonKaen() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch4");
        device.tapText("North Eastern");
        device.tapText("Khon Kaen");
    }

    /**
     * Reads the cluster item count through getMapAsync. The result is only correct if the callback
     * runs before the method returns; otherwise the -1 start value comes back. The cast assumes
     * the screen set its ClusterManager as the camera-idle listener.
     */
    private int items() {
        int[] n = {-1};
        ((SupportMapFragment) ((FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentById(R.id.mapnavs))
                .getMapAsync(map -> n[0] = ((ClusterManager<?>) map.getOnCameraIdleListener()).getItems().size());
        return n[0];
    }

    @Test
    public void showsTheProvinceAndItsDevicesPerTab() {
        openKhonKaen();
        assertEquals("Khon Kaen", text("name_provice"));
        assertEquals("1,802,872 ", text("population"));
        assertEquals("1 ", text("totla"));
        assertEquals("3 ", text("device"));
        // Switching tabs reloads the map. The first tab shows five items and the second shows two,
        // and going back to the first restores five.
        assertEquals(5, items());
        device.tap("chanel_click_2");
        assertEquals(2, items());
        device.tap("chanel_click_1");
        assertEquals(5, items());
    }

    @Test
    public void aTabWithNoDevicesShowsNone() {
        openKhonKaen();
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("Status", true);
        answer.put("Data", "{\"status\":true,\"devices\":[]}");
        ((MapAlldatarating) device.current()).GetDeviceLocationByProvinceFinish(answer);
        assertEquals(0, items());
    }

    @Test
    public void thePanelCollapsesAndOpens() {
        openKhonKaen();
        device.tap("cloas_data");
        assertEquals(View.INVISIBLE, device.current().findViewById(R.id.data_content).getVisibility());
        device.tap("open_data_open");
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.data_content).getVisibility());
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.cloas_data).getVisibility());
    }
}
