/*
 * A plain holder that DetailChanel fills with Gson, which matches JSON keys to field names. Fields
 * absent from the answer keep Java defaults: status false, the others null. Ratings stay text and
 * reach the rows as sent.
 */
package rating.pridatia.com.model;

import java.util.List;

/**
 * Response listing every channel for one month with its rating and its best-rated programme.
 */
public class M_GetAllChannelRatingWithChannelProgram {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Capitalised field name; renaming it changes the JSON key Gson fills, while the accessors
     * stay the same.
     */
    private List<ChannelListBean> ChannelList;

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

    public List<ChannelListBean> getChannelList() {
        return ChannelList;
    }

    public void setChannelList(List<ChannelListBean> ChannelList) {
        this.ChannelList = ChannelList;
    }

    public static class ChannelListBean {

        private String channel_name;
        private String program_name;
        /**
         * Text, not a number, so addRow shows it unchanged.
         */
        private String rating;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getProgram_name() {
            return program_name;
        }

        public void setProgram_name(String program_name) {
            this.program_name = program_name;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
