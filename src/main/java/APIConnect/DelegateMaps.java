package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcome of MapAllData.GetDeviceLocationByProvince.
 */
public interface DelegateMaps {
	void GetDeviceLocationByProvinceFinish(HashMap<String, Object> _rv_Object);
}
