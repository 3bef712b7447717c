/*
 * Holds a response made of a status flag, a result code and description, and one object with seven
 * String fields, each tied to a fixed region name. A region's value is read through its own named
 * getter, and there is no lookup by a string key, so adding a region means adding a field with its
 * getter and setter.
 */
package rating.pridatia.com.model;

public class M_GetAllProvinceRegion {

    private boolean status;
    /**
     * Starts null, so calling a region getter on getProvinceRegion() throws a NullPointerException
     * until setProvinceRegion has run.
     */
    private ProvinceRegionBean ProvinceRegion;
    private String result_code;
    private String result_desc;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ProvinceRegionBean getProvinceRegion() {
        return ProvinceRegion;
    }

    public void setProvinceRegion(ProvinceRegionBean ProvinceRegion) {
        this.ProvinceRegion = ProvinceRegion;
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

    public static class ProvinceRegionBean {

        /**
         * All seven fields are Strings stored as given, and an unset region reads back as null
         * rather than an empty string.
         */
        private String Bangkok;
        private String Central;
        private String Northern;
        private String NorthEastern;
        private String Western;
        private String Eastern;
        private String Southern;


        public String getBangkok() {
            return Bangkok;
        }

        /**
         * Stores the value without trimming or checking it, and getBangkok returns that same
         * String object.
         */
        public void setBangkok(String Bangkok) {
            this.Bangkok = Bangkok;
        }

        public String getCentral() {
            return Central;
        }

        public void setCentral(String Central) {
            this.Central = Central;
        }

        public String getNorthern() {
            return Northern;
        }

        public void setNorthern(String Northern) {
            this.Northern = Northern;
        }

        public String getNorthEastern() {
            return NorthEastern;
        }

        public void setNorthEastern(String NorthEastern) {
            this.NorthEastern = NorthEastern;
        }

        public String getWestern() {
            return Western;
        }

        public void setWestern(String Western) {
            this.Western = Western;
        }

        public String getEastern() {
            return Eastern;
        }

        public void setEastern(String Eastern) {
            this.Eastern = Eastern;
        }

        public String getSouthern() {
            return Southern;
        }

        public void setSouthern(String Southern) {
            this.Southern = Southern;
        }
    }
}
