package APIConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pridatia.psirating.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts postlist as the JSON body to one function of the web API, with the same headers and
 * timeout as the other connectors, and hands the outcome to finish as a map with the keys Status,
 * Data and Error.
 */
public final class ApiRequest {

	public interface Finish {
		void done(HashMap<String, Object> result);
	}

	private ApiRequest() {
	}

	/**
	 * Returns the client that carries the request, so the caller can cancel it.
	 */
	public static AsyncHttpClient post(final Context context, int function, HashMap<String, Object> postlist, final Finish finish) {
		final HashMap<String, Object> resultDatalistExtrasList = new HashMap<String, Object>();
		String urlapi = context.getString(R.string.url_Api_) + context.getString(function);
		StringEntity se = null;
		try {
			se = new StringEntity(new JSONObject(postlist).toString(), "application/json", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AsyncHttpClient httpClientList = new AsyncHttpClient();
		httpClientList.setURLEncodingEnabled(true);
		httpClientList.setTimeout(120000);
		httpClientList.addHeader("username", context.getString(R.string.username_));
		httpClientList.addHeader("password", context.getString(R.string.password_));
		httpClientList.addHeader("secretkey", context.getString(R.string.secretkey_));
		httpClientList.addHeader("function", context.getString(function));
		httpClientList.post(context, urlapi, se, "application/json", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String resultfinal = null;
				try {
					resultfinal = new String(responseBody, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				resultDatalistExtrasList.put("Status", true);
				resultDatalistExtrasList.put("Data", resultfinal);
				resultDatalistExtrasList.put("Error", "");
				finish.done(resultDatalistExtrasList);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				resultDatalistExtrasList.put("Status", false);
				resultDatalistExtrasList.put("Data", null);
				resultDatalistExtrasList.put("Error", context.getString(R.string.Connection_Error));
				finish.done(resultDatalistExtrasList);
			}
		});
		return httpClientList;
	}
}
