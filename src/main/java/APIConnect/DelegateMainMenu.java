package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcome of MainMenuConnect.GetRefreshMainPageData.
 */
public interface DelegateMainMenu {
	void GetRefreshMainPageDataFinish(HashMap<String, Object> arrayData);
}
