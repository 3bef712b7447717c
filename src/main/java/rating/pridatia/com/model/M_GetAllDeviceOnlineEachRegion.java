/*
 * Holds a region-level device response: a status flag, a result code and description, two integer
 * totals, an object with three integer counts, and a list of per-region records. Every member only
 * stores or returns a value. The totals are kept as given and are not computed from the list, so
 * nothing here keeps them in step. The nested classes are static, so each can be built without an
 * outer instance.
 */
package rating.pridatia.com.model;

import java.util.List;

public class M_GetAllDeviceOnlineEachRegion {

    private boolean status;
    private String result_code;
    /**
     * Defaults to 0 when never set, and no setter here checks for negative values.
     */
    private int AllDeviceRegistered;
    private int SummaryViewerTotals;
    /**
     * Starts null, so getSummaryViewers().getYoutube() and the other counts throw a
     * NullPointerException until setSummaryViewers has run.
     */
    private SummaryViewersBean SummaryViewers;
    private String result_desc;
    private List<ReturnDataBean> ReturnData;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getAllDeviceRegistered() {
        return AllDeviceRegistered;
    }

    public void setAllDeviceRegistered(int AllDeviceRegistered) {
        this.AllDeviceRegistered = AllDeviceRegistered;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public int getSummaryViewerTotals() {
        return SummaryViewerTotals;
    }

    /**
     * The parameter name differs from the capitalized field only in case, which is why the
     * assignment works without this; giving the parameter the field's exact name would make it
     * assign to itself and leave the field unchanged.
     */
    public void setSummaryViewerTotals(int summaryViewerTotals) {
        SummaryViewerTotals = summaryViewerTotals;
    }

    public SummaryViewersBean getSummaryViewers() {
        return SummaryViewers;
    }

    public void setSummaryViewers(SummaryViewersBean summaryViewers) {
        SummaryViewers = summaryViewers;
    }

    public List<ReturnDataBean> getReturnData() {
        return ReturnData;
    }

    /**
     * Stores the caller's list itself, so later additions or removals made by the caller show up
     * in getReturnData.
     */
    public void setReturnData(List<ReturnDataBean> ReturnData) {
        this.ReturnData = ReturnData;
    }

    public static class SummaryViewersBean {

        private int Satellite;
        private int Youtube;
        private int InternetTV;

        public int getSatellite() {
            return Satellite;
        }

        public void setSatellite(int Satellite) {
            this.Satellite = Satellite;
        }

        public int getYoutube() {
            return Youtube;
        }

        public void setYoutube(int Youtube) {
            this.Youtube = Youtube;
        }

        public int getInternetTV() {
            return InternetTV;
        }

        public void setInternetTV(int InternetTV) {
            this.InternetTV = InternetTV;
        }
    }

    public static class ReturnDataBean {

        /**
         * sum_all_devices and count_all_devices are set separately, and nothing relates them to
         * each other or to AllDeviceRegistered.
         */
        private int sum_all_devices;
        private int count_all_devices;
        private String province_region;
        private String name;

        public int getSum_all_devices() {
            return sum_all_devices;
        }

        public void setSum_all_devices(int sum_all_devices) {
            this.sum_all_devices = sum_all_devices;
        }

        public int getCount_all_devices() {
            return count_all_devices;
        }

        public void setCount_all_devices(int count_all_devices) {
            this.count_all_devices = count_all_devices;
        }

        public String getProvince_region() {
            return province_region;
        }

        public void setProvince_region(String province_region) {
            this.province_region = province_region;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
