package APIConnect;

import java.util.HashMap;

/**
 * Receives the outcomes of the RegionConnect requests.
 */
public interface DelegateRegion {
	void GetAllChannelRatingFinish(HashMap<String, Object> hashMap);

	void GetCompareChannelByRegionFinish(HashMap<String, Object> hashMap);

	void GetCompareChannelByRegion1Finish(HashMap<String, Object> hashMap);
}
