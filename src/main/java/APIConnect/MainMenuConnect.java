/*
 * Asks the server for refreshed main-page data for the logged-in user and hands the outcome to a
 * delegate as a map with Status, Data and Error. GetRefreshMainPageData reads the user id from the
 * shared File_Confix_Data login object, posts it as JSON with fixed headers read from string
 * resources, and the library's callbacks fill the map and call GetRefreshMainPageDataFinish. The
 * delegate is static, so the latest constructor call decides who receives every callback.
 */
package APIConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pridatia.psirating.File_Confix_Data;
import com.pridatia.psirating.PSI_Debug;
import com.pridatia.psirating.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class MainMenuConnect {
	/**
	 * Shared by all instances; constructing a new one redirects callbacks of requests already in
	 * flight.
	 */
	static DelegateMainMenu delegate;
	AsyncHttpClient httpClientListGetRefresh;

	public MainMenuConnect(DelegateMainMenu mainmenu) {
		MainMenuConnect.delegate = mainmenu;
	}

	public void cancelGetRefreshMainPageData(Context context) {
		try {
			// If no refresh has been started, this field is null; the exception is caught and
			// logged. false leaves running requests uninterrupted.
			httpClientListGetRefresh.cancelRequests(context, false);
		} catch (Exception e) {
			PSI_Debug.out("CANCEL REQUEST Error ");
		}

	}

	public void GetRefreshMainPageData(final Context context) {

		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_GetRefreshMainPageData);
		HashMap<String, Object> params = new HashMap<String, Object>();

		// Requires a completed login: if m_login_user or its user data is null, this throws before
		// any request is made.
		params.put("user_id", File_Confix_Data.m_login_user.getUserData().getUser_id());
		JSONObject json = new JSONObject(params);
		StringEntity se = null;
		try {
			// On encoding failure se remains null and the POST goes out without a body.
			se = new StringEntity(json.toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Each call creates a new client and overwrites the field, so a later cancel reaches only
		// the latest request.
		httpClientListGetRefresh = new AsyncHttpClient();
		httpClientListGetRefresh.setURLEncodingEnabled(true);
		// 120000 ms, that is two minutes.
		httpClientListGetRefresh.setTimeout(120000);
		httpClientListGetRefresh.addHeader("username", context.getString(R.string.username_));
		httpClientListGetRefresh.addHeader("password", context.getString(R.string.password_));
		httpClientListGetRefresh.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientListGetRefresh.addHeader("function", context.getString(R.string.function_GetRefreshMainPageData));
		httpClientListGetRefresh.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// Reached for 2xx statuses; the UTF-8 body goes to Data as a raw string, or null if
			// decoding fails.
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

				MainMenuConnect.delegate.GetRefreshMainPageDataFinish(resultDatalistExtrasList);
			}

			// Network errors, timeouts and non-2xx statuses all map to the same Connection_Error
			// text.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				MainMenuConnect.delegate.GetRefreshMainPageDataFinish(resultDatalistExtrasList);
			}

		});
	}

	/**
	 * Returns the lowercase hex MD5 of s using the default charset. Masking with 0xFF turns byte
	 * -16 into 240, giving "f0", and the while loop pads 5 to "05". Returns "" when MD5 is
	 * unavailable.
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
