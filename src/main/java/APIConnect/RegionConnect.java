package APIConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.pridatia.psirating.File_Confix_Data;
import com.pridatia.psirating.PSI_Debug;
import com.pridatia.psirating.R;

import java.util.HashMap;

/**
 * Loads the channel list and each channel's ratings by region. Each request reports to its own
 * delegate method with a map holding the keys Status, Data and Error.
 */
public class RegionConnect {
	/**
	 * Static, so every instance reports to the delegate passed to the most recent constructor.
	 */
	static DelegateRegion delegate;
	AsyncHttpClient httpClientList;

	public RegionConnect(DelegateRegion mainmenu) {
		RegionConnect.delegate = mainmenu;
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

	public void GetAllChannelRating(final Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
		httpClientList = ApiRequest.post(context, R.string.function_GetAllChannelRating, params,
				result -> RegionConnect.delegate.GetAllChannelRatingFinish(result));
	}

	public void GetCompareChannelByRegion(final Context context, HashMap<String, Object> postlist) {
		httpClientList = ApiRequest.post(context, R.string.function_GetCompareChannelByRegion, postlist,
				result -> RegionConnect.delegate.GetCompareChannelByRegionFinish(result));
	}

	/**
	 * The same request as GetCompareChannelByRegion, for the second channel: it answers through
	 * GetCompareChannelByRegion1Finish.
	 */
	public void GetCompareChannelByRegion1(final Context context, HashMap<String, Object> postlist) {
		httpClientList = ApiRequest.post(context, R.string.function_GetCompareChannelByRegion, postlist,
				result -> RegionConnect.delegate.GetCompareChannelByRegion1Finish(result));
	}
}
