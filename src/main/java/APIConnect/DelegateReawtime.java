package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcomes of the three ReawTimeConnect requests.
 */
public interface DelegateReawtime {
	void GetAllProvinceRegionFinish(HashMap<String, Object> postResult);

	void GetAllDeviceOnlineEachRegionFinish(HashMap<String, Object> postResult);

	void GetAllDeviceOnlineEachProvinceByRegionNameFinish(HashMap<String, Object> postResult);
}
