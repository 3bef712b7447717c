package rating.pridatia.com.model;

import java.util.List;

/**
 * Response for one channel's month: status, result code and description, RatingData with the
 * channel name and its rating per period, and PieChartData with the audience by gender and by age
 * group. Both objects are null until set.
 */
public class M_GetChannelGraphRatingByMonthYear {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Capitalised field names. Renaming one changes what field-based mapping sees, while the
     * accessors stay the same.
     */
    private RatingDataBean RatingData;
    private PieChartDataBean PieChartData;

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

    public RatingDataBean getRatingData() {
        return RatingData;
    }

    public void setRatingData(RatingDataBean RatingData) {
        this.RatingData = RatingData;
    }

    public PieChartDataBean getPieChartData() {
        return PieChartData;
    }

    public void setPieChartData(PieChartDataBean PieChartData) {
        this.PieChartData = PieChartData;
    }

    public static class RatingDataBean {

        private String channel_name;
        /**
         * One entry per period, in date order. Null until set, so check it before iterating.
         */
        private List<RatingByPeriodBean> rating_by_period;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public List<RatingByPeriodBean> getRating_by_period() {
            return rating_by_period;
        }

        public void setRating_by_period(List<RatingByPeriodBean> rating_by_period) {
            this.rating_by_period = rating_by_period;
        }

        public static class RatingByPeriodBean {

            /**
             * Text whose first five characters label the graph, such as "01/12" from
             * "01/12/2026"; a shorter date makes that labelling throw.
             */
            private String date;
            /**
             * Held as text, not a number. Callers parse it as a float, so null or non-numeric
             * text throws.
             */
            private String rating;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }
        }
    }

    public static class PieChartDataBean {

        private GenderDataBean GenderData;
        /**
         * One entry per age group, youngest first. Callers read the first four, so fewer throw.
         */
        private List<AgeDataBean> AgeData;

        public GenderDataBean getGenderData() {
            return GenderData;
        }

        public void setGenderData(GenderDataBean GenderData) {
            this.GenderData = GenderData;
        }

        public List<AgeDataBean> getAgeData() {
            return AgeData;
        }

        public void setAgeData(List<AgeDataBean> AgeData) {
            this.AgeData = AgeData;
        }

        /**
         * Viewer counts by gender. Nothing here keeps totals equal to male, female and notSpecify
         * together, and callers divide by totals, so it must not be 0.
         */
        public static class GenderDataBean {

            private int male;
            private int female;
            private int notSpecify;
            private int totals;

            public int getMale() {
                return male;
            }

            public void setMale(int male) {
                this.male = male;
            }

            public int getFemale() {
                return female;
            }

            public void setFemale(int female) {
                this.female = female;
            }

            public int getNotSpecify() {
                return notSpecify;
            }

            public void setNotSpecify(int notSpecify) {
                this.notSpecify = notSpecify;
            }

            public int getTotals() {
                return totals;
            }

            public void setTotals(int totals) {
                this.totals = totals;
            }
        }

        public static class AgeDataBean {

            private int totals;

            public int getTotals() {
                return totals;
            }

            public void setTotals(int totals) {
                this.totals = totals;
            }
        }
    }
}
