package APIConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.pridatia.psirating.PSI_Debug;
import com.pridatia.psirating.R;

import java.util.HashMap;

/**
 * Loads the month's channel ranking and one channel's rating graph. Each request reports to its
 * own delegate method with a map holding the keys Status, Data and Error.
 */
public class Top20 {
	/**
	 * Static, so every instance reports to the delegate passed to the most recent constructor.
	 */
	static DelegateTop20 delegate;
	AsyncHttpClient httpClientList;

	public Top20(DelegateTop20 mainmenu) {
		Top20.delegate = mainmenu;
	}

	/**
	 * Cancels only the most recently started request. Before any request the field is null, and
	 * the exception is caught and only logged.
	 */
	public void cancelhttpClientList(Context context) {
		try {
			httpClientList.cancelRequests(context, false);
		} catch (Exception e) {
			PSI_Debug.out("CANCEL REQUEST Error ");
		}
	}

	public void GetCompareChannelTopTwentyRating(final Context context, int user_id, int month, String year) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("month", month);
		params.put("year", year);
		httpClientList = ApiRequest.post(context, R.string.function_GetCompareChannelTopTwentyRating, params,
				result -> Top20.delegate.GetCompareChannelTopTwentyRatingFinish(result));
	}

	public void GetChannelGraphRatingByMonthYear(final Context context, int channel_id, int month, String year) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("channel_id", channel_id);
		params.put("month", month);
		params.put("year", year);
		httpClientList = ApiRequest.post(context, R.string.function_GetChannelGraphRatingByMonthYear, params,
				result -> Top20.delegate.GetChannelGraphRatingByMonthYearFinish(result));
	}
}
