/*
 * Holds the answer to a channel-list request: a status flag, result code and description, and a
 * list of ChannelListBean entries. It has only plain getters and setters with no checks, so unset
 * fields keep Java defaults: status reads false and the strings null.
 * M_GetCompareManualChannelsSelectOptions inherits this whole shape.
 */
package rating.pridatia.com.model;

import java.util.List;

/**
 * Response listing every channel with its id, name and logo address. ChannelList is null until
 * set.
 */
public class M_GetAllChannelRating {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Capitalised, unlike the other fields; the accessors keep the names getChannelList and
     * setChannelList.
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

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getChannelList.
     */
    public void setChannelList(List<ChannelListBean> ChannelList) {
        this.ChannelList = ChannelList;
    }

    /**
     * Static, so entries can be created without an enclosing response object.
     */
    public static class ChannelListBean {

        /**
         * An int, so it can be compared with == to an unboxed channel id. Unset it reads 0.
         */
        private int channel_id;
        private String channel_name;
        /**
         * Logo address kept as text; null when the answer leaves it out.
         */
        private String channel_logo;

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_logo() {
            return channel_logo;
        }

        public void setChannel_logo(String channel_logo) {
            this.channel_logo = channel_logo;
        }
    }
}
