package rating.pridatia.com.model;

import java.util.List;

/**
 * Response ranking the channels of one month: status, result code and description, and
 * ChannelList in rank order. The list may be longer than twenty and may be empty.
 */
public class M_GetCompareChannelTopTwentyRating {

    private boolean status;
    private String result_code;
    private String result_desc;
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

        private int channel_id;
        /**
         * 1 for the highest rating. Nothing here keeps it equal to the entry's place in the list.
         */
        private int ordinal;
        private String channel_name;
        /**
         * Held as text, not a number, and shown as it comes.
         */
        private String rating;
        /**
         * Text like "12 h 5 m 30 s": callers split it on spaces and read whole numbers at tokens
         * 0, 2 and 4.
         */
        private String watch_time;

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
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
    }
}
