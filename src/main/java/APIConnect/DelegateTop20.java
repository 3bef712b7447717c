package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcomes of the Top20 requests.
 */
public interface DelegateTop20 {
	void GetCompareChannelTopTwentyRatingFinish(HashMap<String, Object> result);

	void GetChannelGraphRatingByMonthYearFinish(HashMap<String, Object> result);
}
