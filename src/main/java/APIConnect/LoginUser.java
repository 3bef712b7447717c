/*
 * Sends a login request carrying email, password and a storage token as a JSON POST, and reports
 * the outcome to a delegate through a result map. LoginUser_httpClient builds the body and a
 * client whose fixed headers are read from string resources. The library later calls onSuccess or
 * onFailure, and each fills the map and calls GetLoginUserFinish. The delegate is static, so the
 * most recently constructed instance's delegate receives every callback, including those for
 * requests started earlier.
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

public class LoginUser {

	/**
	 * Static, so each constructor call replaces it for all instances and for requests still
	 * pending.
	 */
	static DelegateLoginUser delegate;
	AsyncHttpClient httpClientList;
	String formatDate = "yyyy-MM-dd";

	public LoginUser(DelegateLoginUser mainmenu) {
		LoginUser.delegate = mainmenu;

	}

	public void cancelListBookingLoad(Context context) {
		try {
			// Before any login call this field is null; the resulting exception is caught and only
			// logged. Passing false lets requests that are already running finish instead of
			// interrupting them.
			httpClientList.cancelRequests(context, false);
		} catch (Exception e) {
			PSI_Debug.out("CANCEL REQUEST Error ");
		}

	}

	public void LoginUser_httpClient(final Context context, String email, String password, String login_topic) {
		// Final so the anonymous handler can fill it; the delegate receives this same map object.
		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_SetUserLogin);
		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("email", email);
		params.put("password", password);
		params.put("storage_token", login_topic);

		JSONObject json = new JSONObject(params);
		StringEntity se = null;
		try {
			// If encoding fails, se stays null and the request is still posted, without a body.
			se = new StringEntity(json.toString(), "application/json", "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		// Value in milliseconds, so 120 seconds.
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(R.string.function_SetUserLogin));
		// email and password are used inside the handler, so they must stay effectively final in
		// this method.
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// Runs for 2xx responses. Data is the body decoded as UTF-8, or null if decoding
			// throws. The credentials are echoed back so the delegate can keep them.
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
				resultDatalistExtrasList.put("email", email);
				resultDatalistExtrasList.put("password", password);

				LoginUser.delegate.GetLoginUserFinish(resultDatalistExtrasList);
			}

			// Covers both non-2xx responses and connection errors; the delegate gets only the
			// generic resource message, not statusCode or error.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				LoginUser.delegate.GetLoginUserFinish(resultDatalistExtrasList);

			}

		});
	}

	/**
	 * Returns the MD5 of s's bytes in the platform default charset as lowercase hex. Each byte is
	 * masked to 0..255 and padded to two digits, so 10 becomes "0a" and -1 becomes "ff", giving 32
	 * characters. Returns "" if MD5 is unavailable.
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
