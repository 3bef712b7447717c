package rating.pridatia.com.model;

/**
 * Response with the figures of the signed-in user's channel shown on the main menu: status, result
 * code and description, and one MainPageData object, null until set.
 */
public class M_GetRefreshMainPageData {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Capitalised field name. Renaming it changes what field-based mapping sees, while the
     * accessors stay the same.
     */
    private MainPageDataBean MainPageData;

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

    public MainPageDataBean getMainPageData() {
        return MainPageData;
    }

    public void setMainPageData(MainPageDataBean MainPageData) {
        this.MainPageData = MainPageData;
    }

    public static class MainPageDataBean {

        /**
         * Held as text and shown as it comes.
         */
        private String rating;
        /**
         * Unset ints read 0, so a missing count looks like a real zero. ordinal is the channel's
         * rank and all_channel the number ranked; nothing here keeps the first within the second.
         */
        private int count_views;
        private int ordinal;
        private int all_channel;
        /**
         * The spelling follows the JSON key, so it must stay as it is.
         */
        private String lastest_updated;

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public int getCount_views() {
            return count_views;
        }

        public void setCount_views(int count_views) {
            this.count_views = count_views;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getAll_channel() {
            return all_channel;
        }

        public void setAll_channel(int all_channel) {
            this.all_channel = all_channel;
        }

        public String getLastest_updated() {
            return lastest_updated;
        }

        public void setLastest_updated(String lastest_updated) {
            this.lastest_updated = lastest_updated;
        }
    }
}
