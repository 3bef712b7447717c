package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcome of LoginUser.LoginUser_httpClient as a map with the keys Status, Data and
 * Error.
 */
public interface DelegateLoginUser {
	void GetLoginUserFinish(HashMap<String, Object> map);
}
