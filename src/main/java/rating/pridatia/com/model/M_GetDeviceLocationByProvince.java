package rating.pridatia.com.model;

import java.util.List;

/**
 * Response with the places of one province's devices: status, result code and description, and a
 * list of latitude and longitude pairs. The list is null until set.
 */
public class M_GetDeviceLocationByProvince {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Lower-case unlike the capitalised lists of the other responses. May be empty, and callers
     * that read the first entry must check its size.
     */
    private List<DevicesBean> devices;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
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

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public static class DevicesBean {

        /**
         * Held as text, not numbers, so callers parse them; null or non-numeric text makes
         * Double.parseDouble throw.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
