/*
 * Tests the top-twenty ranking screen opened through button_ch2. It covers the rows, the user's
 * own rank, the extra rows behind the more button, and a picked row's graph and figures. It also
 * covers how a month change treats the picked row and an unranked channel, and how the top of the
 * graph's left axis is set. The axis test feeds hand-built JSON through the screen's finish
 * callback.
 */
package com.pridatia.psirating;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;

import java.util.HashMap;

import org.junit.Test;

/** Top twenty. */
public class Top20Test extends AppTest {

    /**
     * The expected text for both the rank label and the dialog title of an unranked channel. It is
     * compared exactly.
     */
    private static final String NOT_RANKED = "ข้อมูลผู้รับชมยังไม่เพียงพอต่อการจัดอันดับ";

    private int rows() {
        return ((ViewGroup) device.view("top1")).getChildCount();
    }

    private LineChart chart() {
        return (LineChart) device.view("chart");
    }

    @Test
    public void showsTheRankingAndARowsGraph() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch2");
        // Twenty rows show at first. The more button adds the rest, 24 in this data, and then
        // hides itself.
        assertEquals(20, rows());
        assertEquals("1,029 h 59 m 34 s", text("text_number4"));
        assertEquals("3", text("count_pot_1"));
        assertEquals("PSI One HD", text("count_pot_2"));
        assertEquals("2.865", text("count_pot_3"));

        device.tap("more");
        assertEquals(24, rows());
        assertEquals(View.GONE, device.current().findViewById(R.id.more).getVisibility());

        device.tapText("Siam Today");
        assertEquals("Data from Siam Today", text("set_name"));
        assertEquals("Siam Today", chart().getData().getDataSets().get(0).getLabel());
        assertEquals("79,996 ", text("countg1"));
        assertEquals("85,206 ", text("countg2"));
        assertEquals("28,755 ", text("counta1"));
        assertEquals("41,076 ", text("counta4"));
    }

    @Test
    public void aRowPickedPastTheEndOfTheNextMonthsRankingFallsBackToTheTop() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch2");
        device.tap("more");
        device.tapText("Coral Reef TV");
        device.tap("getAllProvinceRegion_click");
        // The picked row lies past the end of the month(1) ranking, so the graph shows the top
        // channel of that month instead.
        device.tapText(month(1));
        assertEquals("Data from Krungthep News 24", text("set_name"));
    }

    @Test
    public void anUnrankedChannelGetsTheNotEnoughViewersText() {
        signIn("anan@example.com", "anan4567");
        device.tap("button_ch2");
        device.tap("getAllProvinceRegion_click");
        device.tapText(month(1));
        assertEquals(NOT_RANKED, text("count_pot_1"));
        assertEquals(View.GONE, device.current().findViewById(R.id.count_pot_2).getVisibility());

        // For an unranked channel, more shows a dialog instead of adding rows, so the count stays
        // at 20.
        device.tap("more");
        assertEquals(NOT_RANKED, dialogText(android.R.id.title));
        device.tapText("OK");
        assertEquals(20, rows());

        device.tap("getAllProvinceRegion_click");
        device.tapText(month(0));
        assertEquals("21", text("count_pot_1"));
        assertEquals("Jasmine Variety", text("count_pot_2"));
    }

    @Test
    public void leftAxisTopFollowsTheHighestRating() {
        signIn("somchai@example.com", "rating123");
        device.tap("button_ch2");
        MainActivity_Top20 screen = (MainActivity_Top20) device.current();
        // Each pair is the single period's rating and the expected axis top: 3.2 gives 4, 0.3
        // gives 0.5, 0.02 gives 0.05, 0.003 gives 0.005 and 0.7 gives 1.
        String[][] cases = {{"3.2", "4"}, {"0.3", "0.5"}, {"0.02", "0.05"}, {"0.003", "0.005"}, {"0.7", "1"}};
        for (String[] c : cases) {
            HashMap<String, Object> answer = new HashMap<>();
            answer.put("Status", true);
            // The JSON is written leniently, with unquoted names and single quotes. It carries
            // just one rating point plus a gender entry and four age entries, the first of which
            // alone has a total.
            answer.put("Data", "{status:true,RatingData:{channel_name:X,rating_by_period:[{date:'01-12',rating:'" + c[0]
                    + "'}]},PieChartData:{GenderData:{male:1,totals:1},AgeData:[{totals:1},{},{},{}]}}");
            screen.GetChannelGraphRatingByMonthYearFinish(answer);
            assertEquals(Float.parseFloat(c[1]), chart().getAxisLeft().getAxisMaximum(), 1e-6);
        }
    }
}
