/*
 * Holds a channel comparison response split by region: a status flag, a result code and
 * description, and a RegionDataBean holding one object per named region. Each of the seven region
 * beans carries the same eight fields (two ints, four Strings, two untyped lists), yet each is its
 * own class. A value of one region type therefore cannot be passed where another is expected, and
 * code that treats regions alike has to handle each getter separately. Callers walk
 * getRegionData() and then a region getter such as getNorthern(), and both steps return null until
 * set.
 */
package rating.pridatia.com.model;

import java.util.List;

public class M_GetCompareChannelByRegion {

    private boolean status;
    /**
     * Starts null, so getRegionData().getBangkok() or any other region getter chained after it
     * throws a NullPointerException until setRegionData has been called with a non-null object.
     */
    private RegionDataBean RegionData;
    private String result_code;
    private String result_desc;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public RegionDataBean getRegionData() {
        return RegionData;
    }

    public void setRegionData(RegionDataBean RegionData) {
        // Stores the given reference as is, so a caller who keeps it and later sets a region on it
        // changes what this response returns.
        this.RegionData = RegionData;
    }

    /**
     * result_code and result_desc are plain Strings returned exactly as stored, and nothing here
     * reads them or links them to status.
     */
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

    /**
     * Holds one bean per region in seven separate fields rather than a collection, so code that
     * visits every region has to call the seven getters one by one. Any region left unset comes
     * back as null while the rest may be filled.
     */
    public static class RegionDataBean {

        /**
         * Each field has its own declared type, so a CentralBean, for example, cannot be passed to
         * setBangkok even though both carry identical fields. Code that copies or converts between
         * regions must read and write each field by hand.
         */
        private BangkokBean Bangkok;
        private CentralBean Central;
        private NorthernBean Northern;
        private NorthEasternBean NorthEastern;
        private WesternBean Western;
        private EasternBean Eastern;
        private SouthernBean Southern;

        /**
         * Returns the stored reference, so edits made through it, such as setRating on the
         * returned bean, are seen by every later reader of this RegionDataBean.
         */
        public BangkokBean getBangkok() {
            return Bangkok;
        }

        public void setBangkok(BangkokBean Bangkok) {
            this.Bangkok = Bangkok;
        }

        public CentralBean getCentral() {
            return Central;
        }

        public void setCentral(CentralBean Central) {
            this.Central = Central;
        }

        public NorthernBean getNorthern() {
            return Northern;
        }

        public void setNorthern(NorthernBean Northern) {
            this.Northern = Northern;
        }

        public NorthEasternBean getNorthEastern() {
            return NorthEastern;
        }

        public void setNorthEastern(NorthEasternBean NorthEastern) {
            this.NorthEastern = NorthEastern;
        }

        public WesternBean getWestern() {
            return Western;
        }

        public void setWestern(WesternBean Western) {
            this.Western = Western;
        }

        public EasternBean getEastern() {
            return Eastern;
        }

        public void setEastern(EasternBean Eastern) {
            this.Eastern = Eastern;
        }

        public SouthernBean getSouthern() {
            return Southern;
        }

        public void setSouthern(SouthernBean Southern) {
            this.Southern = Southern;
        }

        /**
         * Bangkok's channel figures: two ints, four Strings and two untyped lists, stored exactly
         * as set with no checks, so negative numbers, empty strings or null lists pass through
         * unchanged.
         */
        public static class BangkokBean {

            /**
             * Kept as an int while the related watch_time is a String, so only this one can be
             * summed or compared directly. Nothing here keeps the two consistent with each other.
             */
            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            /**
             * Stored as text, so a caller that needs a number must parse it and deal with a
             * malformed or null value itself, since this class does no conversion.
             */
            private String rating;
            private String watch_time;
            private String name;
            /**
             * Because of the wildcard element type, the getters return elements as Object and a
             * reader must cast each one. Through this List<?> type, nothing other than null can be
             * added.
             */
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Hands back the same list object that was set, not a copy, so removing elements from
             * the result also changes what this bean holds.
             */
            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            /**
             * Accepts a list of any element type because of the wildcard, so the compiler does not
             * check that its elements match what readers will cast them to.
             */
            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * Has the same eight fields as BangkokBean but is a separate class, so a change to a field
         * in one region bean leaves the other six untouched.
         */
        public static class CentralBean {

            private int watch_time_summary;
            /**
             * Defaults to 0 when never set, so a region with zero devices and a region whose count
             * was never filled look the same.
             */
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            private String name;
            /**
             * Starts null, so calling size() or iterating before setWatch_time_array runs throws a
             * NullPointerException.
             */
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            /**
             * No trimming or format check happens here; the string stored is the string later
             * returned.
             */
            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * Northern region figures with the same layout as the other region beans, and its getters
         * and setters do plain field reads and writes.
         */
        public static class NorthernBean {

            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            /**
             * name and short_name are two independent Strings, and setting one does not fill or
             * change the other.
             */
            private String name;
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            /**
             * Returns the text form of the watch time as stored; it is not derived from
             * watch_time_summary or watch_time_array.
             */
            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * NorthEastern region figures, reached through RegionDataBean.getNorthEastern(). A null
         * return there means this object was never set, not that its fields are empty.
         */
        public static class NorthEasternBean {

            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            private String name;
            private List<?> watch_time_array;
            /**
             * Untyped like watch_time_array. The two lists are separate references, and nothing
             * ties their lengths or ordering to each other or to total_devices.
             */
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            /**
             * Any int is accepted, including negatives, and it is stored without comparing it
             * against the size of the devices list.
             */
            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * Western region figures. Like the others it declares no constructor, so a new instance
         * starts with its ints at 0 and its Strings and lists at null.
         */
        public static class WesternBean {

            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            private String name;
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            /**
             * Returns the last value passed to setTotal_devices, or 0 if it was never called.
             */
            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * Eastern region figures, declared as a static nested class so it can be created on its
         * own without an enclosing RegionDataBean instance.
         */
        public static class EasternBean {

            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            private String name;
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Shows the same shared-reference behaviour as the other region beans: the caller and
             * this bean see one list object.
             */
            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }

        /**
         * Southern region figures, the last of the seven region beans held by RegionDataBean.
         */
        public static class SouthernBean {

            /**
             * A plain int with no bounds check, so a caller that adds these values across regions
             * must watch for int overflow in its own sum.
             */
            private int watch_time_summary;
            private int total_devices;
            private String short_name;
            private String rating;
            private String watch_time;
            private String name;
            private List<?> watch_time_array;
            private List<?> devices;

            public int getWatch_time_summary() {
                return watch_time_summary;
            }

            public void setWatch_time_summary(int watch_time_summary) {
                this.watch_time_summary = watch_time_summary;
            }

            public int getTotal_devices() {
                return total_devices;
            }

            public void setTotal_devices(int total_devices) {
                this.total_devices = total_devices;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            /**
             * Returns the stored text without parsing, so a null here means setRating was never
             * called or was given null.
             */
            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getWatch_time() {
                return watch_time;
            }

            public void setWatch_time(String watch_time) {
                this.watch_time = watch_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<?> getWatch_time_array() {
                return watch_time_array;
            }

            public void setWatch_time_array(List<?> watch_time_array) {
                this.watch_time_array = watch_time_array;
            }

            public List<?> getDevices() {
                return devices;
            }

            /**
             * Replaces the whole list reference, and the previous list, if any, is no longer
             * referenced by this bean.
             */
            public void setDevices(List<?> devices) {
                this.devices = devices;
            }
        }
    }
}
