/*
 * Requests device locations for a province selection and passes the raw response to a map
 * delegate. GetDeviceLocationByProvince turns the caller's postlist into a JSON body, posts it
 * with fixed headers read from string resources, and its handler builds a Status/Data/Error map
 * for GetDeviceLocationByProvinceFinish. The delegate is a static field, so the most recent
 * constructor call decides which delegate gets every result. cancelhttpClientList stops requests
 * on the client from the latest call only.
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

public class MapAllData {
	/**
	 * Static; a newly constructed instance takes over callbacks for requests started by older
	 * instances.
	 */
	static DelegateMaps delegate;
	AsyncHttpClient httpClientList;
	String formatDate = "yyyy-MM-dd";

	public MapAllData(DelegateMaps mainmenu) {
		MapAllData.delegate = mainmenu;

	}

	public void cancelhttpClientList(Context context) {
		try {
			// Throws a NullPointerException, caught and logged, if no request has been made yet.
			// false does not interrupt requests already running.
			httpClientList.cancelRequests(context, false);
		} catch (Exception e) {
			PSI_Debug.out("CANCEL REQUEST Error ");
		}

	}

	public void GetDeviceLocationByProvince(final Context context, HashMap<String, Object> postlist) {

		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(R.string.function_GetDeviceLocationByProvince);

		// Each postlist entry becomes a top-level JSON field; the caller chooses the keys the
		// server expects.
		JSONObject json = new JSONObject(postlist);
		StringEntity se = null;
		try {
			// If this throws, se stays null and the request is sent with no body.
			se = new StringEntity(json.toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The field is overwritten on each call, so an earlier request can no longer be cancelled
		// through it.
		httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		// 120 seconds, in milliseconds.
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(R.string.function_GetDeviceLocationByProvince));
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			String resultfinal = null;

			@Override
			public void onStart() {

			}

			// Called for 2xx responses; Data holds the undecoded JSON text, or null if UTF-8
			// decoding failed.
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

				MapAllData.delegate.GetDeviceLocationByProvinceFinish(resultDatalistExtrasList);
			}

			// Status false and a null Data tell the delegate there is nothing to parse; statusCode
			// and error are not passed on.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				MapAllData.delegate.GetDeviceLocationByProvinceFinish(resultDatalistExtrasList);
			}

		});
	}


	/**
	 * Returns the MD5 of s as 32 lowercase hex digits, padding single-digit bytes such as 7 to
	 * "07". The digest uses the platform default charset, and the method returns "" if MD5 is
	 * missing.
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
