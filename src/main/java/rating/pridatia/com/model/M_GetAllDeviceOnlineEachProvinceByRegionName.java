/*
 * Holds a per-province device response: a status flag, a result code and description, and one
 * nested object that carries a list of province records. Values go in through the setters and come
 * out through the getters, with no checks or derived values. The records sit two levels down,
 * reached by getReturnData().getDevices_by_province(), so both links must be non-null before the
 * list is walked.
 */
package rating.pridatia.com.model;

import java.util.List;

public class M_GetAllDeviceOnlineEachProvinceByRegionName {

    private boolean status;
    /**
     * Starts null, so chaining getDevices_by_province() onto getReturnData() throws a
     * NullPointerException until setReturnData is given an object.
     */
    private ReturnDataBean ReturnData;
    private String result_code;
    private String result_desc;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ReturnDataBean getReturnData() {
        return ReturnData;
    }

    public void setReturnData(ReturnDataBean ReturnData) {
        this.ReturnData = ReturnData;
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

    public static class ReturnDataBean {
        /**
         * The setter keeps the caller's list reference and the getter returns that same object, so
         * changes made to the list by either side show up on the other.
         */
        private List<DevicesByProvinceBean> devices_by_province;

        public List<DevicesByProvinceBean> getDevices_by_province() {
            return devices_by_province;
        }

        public void setDevices_by_province(List<DevicesByProvinceBean> devices_by_province) {
            this.devices_by_province = devices_by_province;
        }

        public static class DevicesByProvinceBean {

            /**
             * The four int fields default to 0 when never set, so a 0 read back cannot be told
             * apart from a value that was never supplied.
             */
            private int province_id;
            private int total_devices;
            private int count_all_devices;
            private int population;
            private String province_region;

            public int getProvince_id() {
                return province_id;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public int getCount_all_devices() {
                return count_all_devices;
            }

            public void setCount_all_devices(int count_all_devices) {
                this.count_all_devices = count_all_devices;
            }

            public int getPopulation() {
                return population;
            }

            public void setPopulation(int population) {
                this.population = population;
            }

            public String getProvince_region() {
                return province_region;
            }

            public void setProvince_region(String province_region) {
                this.province_region = province_region;
            }
        }
    }
}
