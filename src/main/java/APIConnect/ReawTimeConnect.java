/*
 * Fetches region and province listings and per-region or per-province online-device data through
 * three JSON POST calls that follow one pattern. Each method serializes the caller's postlist,
 * creates a new client with fixed headers read from string resources plus a function header naming
 * the endpoint, and posts to the URL made from the base resource and that function. The handlers
 * fill a Status/Data/Error map and call the matching Finish method on one static delegate. All
 * three calls overwrite the same client field, so cancelhttpClientList affects only the most
 * recently started request.
 */
package APIConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pridatia.psirating.PSI_Debug;
import com.pridatia.psirating.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class ReawTimeConnect {
	/**
	 * Static, so it is shared by every instance and all three request types; a new constructor
	 * call redirects callbacks that are still pending.
	 */
	static DelegateReawtime delegate;
	AsyncHttpClient httpClientList;

	public ReawTimeConnect(DelegateReawtime mainmenu) {
		ReawTimeConnect.delegate = mainmenu;

	}

	public void cancelhttpClientList(Context context) {
		try {
			// If no request has started, the field is null and the exception is only logged. If
			// several requests overlap, only the last client is cancelled, and false lets running
			// requests complete.
			httpClientList.cancelRequests(context, false);
		} catch (Exception e) {
			PSI_Debug.out("CANCEL REQUEST Error ");
		}

	}

	/**
	 * Posts postlist to the GetAllProvinceRegion endpoint; the result arrives later via
	 * GetAllProvinceRegionFinish, not as a return value.
	 */
	public void GetAllProvinceRegion(final Context context, HashMap<String, Object> postlist) {

		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_GetAllProvinceRegion);

		// Keys and values of postlist become the JSON body; for an empty map the body is {}.
		JSONObject json = new JSONObject(postlist);
		StringEntity se = null;
		try {
			// On failure se stays null and the request is still posted without an entity.
			se = new StringEntity(json.toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Replaces any client created by an earlier method of this class, which can no longer be
		// cancelled through the field.
		httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		// 120000 ms gives a two-minute timeout.
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(R.string.function_GetAllProvinceRegion));
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// 2xx only. Data is the response as a UTF-8 string, left null if decoding fails, while
			// Status is still true.
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				try {
					resultfinal = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				resultDatalistExtrasList.put("Status", true);
				resultDatalistExtrasList.put("Data", resultfinal);
				resultDatalistExtrasList.put("Error", "");

				ReawTimeConnect.delegate.GetAllProvinceRegionFinish(resultDatalistExtrasList);
			}

			// Any non-2xx status or network failure yields Status false and the generic
			// Connection_Error text.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				ReawTimeConnect.delegate.GetAllProvinceRegionFinish(resultDatalistExtrasList);
			}

		});
	}

	/**
	 * Same request flow as GetAllProvinceRegion, but for online devices per region; it reports to
	 * GetAllDeviceOnlineEachRegionFinish.
	 */
	public void GetAllDeviceOnlineEachRegion(final Context context, HashMap<String, Object> postlist) {

		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_GetAllDeviceOnlineEachRegion);

		JSONObject json = new JSONObject(postlist);
		StringEntity se = null;
		try {
			// A null se here still leads to a POST with an empty body.
			se = new StringEntity(json.toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Overwrites the shared field; calling this while another request runs leaves the earlier
		// one out of reach of cancelhttpClientList.
		httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(R.string.function_GetAllDeviceOnlineEachRegion));
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// Success path: the raw body string goes to Data for the delegate to parse.
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				try {
					resultfinal = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

				resultDatalistExtrasList.put("Status", true);
				resultDatalistExtrasList.put("Data", resultfinal);
				resultDatalistExtrasList.put("Error", "");

				ReawTimeConnect.delegate.GetAllDeviceOnlineEachRegionFinish(resultDatalistExtrasList);
			}

			// Errors are collapsed into one message; the delegate cannot tell a timeout from a
			// server error.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				ReawTimeConnect.delegate.GetAllDeviceOnlineEachRegionFinish(resultDatalistExtrasList);
			}

		});
	}

	/**
	 * Fetches online devices per province for the region given in postlist, reporting through
	 * GetAllDeviceOnlineEachProvinceByRegionNameFinish.
	 */
	public void GetAllDeviceOnlineEachProvinceByRegionName(final Context context, HashMap<String, Object> postlist) {

		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_GetAllDeviceOnlineEachProvinceByRegionName);

		JSONObject json = new JSONObject(postlist);
		StringEntity se = null;
		try {
			se = new StringEntity(json.toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Like the other two methods, this takes over the shared client field.
		httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(R.string.function_GetAllDeviceOnlineEachProvinceByRegionName));
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// Status true with Data set to the UTF-8 text, or null if conversion failed.
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				try {
					resultfinal = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
				resultDatalistExtrasList.put("Status", true);
				resultDatalistExtrasList.put("Data", resultfinal);
				resultDatalistExtrasList.put("Error", "");

				ReawTimeConnect.delegate.GetAllDeviceOnlineEachProvinceByRegionNameFinish(resultDatalistExtrasList);
			}

			// Failure path: Status false, Data null, and the localized connection error text.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				ReawTimeConnect.delegate.GetAllDeviceOnlineEachProvinceByRegionNameFinish(resultDatalistExtrasList);
			}

		});
	}

	/**
	 * Returns the MD5 hex string of s in the platform default charset. Each byte is masked to
	 * 0..255, so -128 becomes 128 and gives "80", and 0 is padded to "00". Returns "" if MD5 is
	 * unsupported.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			MessageDigest digest = MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
