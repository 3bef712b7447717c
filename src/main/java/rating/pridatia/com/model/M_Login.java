/*
 * Carries the sign-in reply, which the app keeps after sign-in and reads again for later screens
 * and requests. The top level holds the outcome (status, result code and description) and the
 * storage token. Three nested beans hold the user, the package with its per-menu flags, and the
 * user's channel. A list holds related channel ids. Every member is a plain field with a getter
 * and setter and no checks, so whatever a reply leaves out reads as null, 0 or false.
 */
package rating.pridatia.com.model;

import java.util.List;

/**
 * Sign-in response: status, result code and description, the storage token, and the user's
 * details, package and channel. The objects are null until set, which is how a refused sign-in
 * reads.
 */
public class M_Login {

    /**
     * An unset boolean reads false, so a reply that leaves it out reads as a failed sign-in.
     */
    private boolean status;
    /**
     * Text, not a number, so it is compared with equals, as with "-10".
     */
    private String result_code;
    private String result_desc;
    /**
     * Text kept as it comes, null until set; nothing here checks its form.
     */
    private String storage_token;
    /**
     * The object fields are capitalised like their JSON keys. Renaming one changes what
     * field-based mapping sees, while the accessors stay the same.
     */
    private UserDataBean UserData;
    private PackageDataBean PackageData;
    private ChannelDataBean ChannelData;
    /**
     * Ids of the user's channels. Callers read the first entry, so it must not be empty after a
     * successful sign-in.
     */
    private List<Integer> ChannelRelatedCategory;

    /**
     * Check this or result_code before reading the object fields, since they are null on a refused
     * sign-in.
     */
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

    public String getStorage_token() {
        return storage_token;
    }

    public void setStorage_token(String storage_token) {
        this.storage_token = storage_token;
    }

    /**
     * Hands back the held object itself, so changes made through it are seen by every later reader
     * of this reply; the tests rely on this to alter the user id after sign-in.
     */
    public UserDataBean getUserData() {
        return UserData;
    }

    public void setUserData(UserDataBean UserData) {
        this.UserData = UserData;
    }

    public PackageDataBean getPackageData() {
        return PackageData;
    }

    public void setPackageData(PackageDataBean PackageData) {
        this.PackageData = PackageData;
    }

    public ChannelDataBean getChannelData() {
        return ChannelData;
    }

    public void setChannelData(ChannelDataBean ChannelData) {
        this.ChannelData = ChannelData;
    }

    /**
     * Returns the held list, not a copy, and null when the reply had no such key.
     */
    public List<Integer> getChannelRelatedCategory() {
        return ChannelRelatedCategory;
    }

    public void setChannelRelatedCategory(List<Integer> ChannelRelatedCategory) {
        this.ChannelRelatedCategory = ChannelRelatedCategory;
    }

    /**
     * The signed-in user's id and contact details; the strings are null until set, the id 0.
     */
    public static class UserDataBean {

        /**
         * Later requests take the id from here: after the tests set it to 999 past sign-in, the
         * server answers those requests with "Unknown user.".
         */
        private int user_id;
        private String user_email;
        private String user_firstname;
        private String user_lastname;
        private String user_telephone;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        public String getUser_firstname() {
            return user_firstname;
        }

        public void setUser_firstname(String user_firstname) {
            this.user_firstname = user_firstname;
        }

        public String getUser_lastname() {
            return user_lastname;
        }

        public void setUser_lastname(String user_lastname) {
            this.user_lastname = user_lastname;
        }

        public String getUser_telephone() {
            return user_telephone;
        }

        public void setUser_telephone(String user_telephone) {
            this.user_telephone = user_telephone;
        }
    }

    /**
     * The package's name and image, and one flag per menu or figure: 1 opens it, 0 locks or hides
     * it. Unset flags read 0, so a missing flag locks its menu.
     */
    public static class PackageDataBean {

        /**
         * Name and image are text shown as they come; the eight int fields below are the flags the
         * class comment describes.
         */
        private String name;
        private String image;
        /**
         * The first four flags gate menus, the last four gate figures or views; a value other than
         * 0 or 1 is not rejected here.
         */
        private int compare_channel_menu_status;
        private int top_twenty_channels_menu_status;
        private int compare_channel_by_region_menu_status;
        private int realtime_viewers_menu_status;
        private int show_tv_program_status;
        private int show_population_and_devices_status;
        private int show_total_device_status;
        private int show_latlon_map_status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getCompare_channel_menu_status() {
            return compare_channel_menu_status;
        }

        public void setCompare_channel_menu_status(int compare_channel_menu_status) {
            this.compare_channel_menu_status = compare_channel_menu_status;
        }

        public int getTop_twenty_channels_menu_status() {
            return top_twenty_channels_menu_status;
        }

        public void setTop_twenty_channels_menu_status(int top_twenty_channels_menu_status) {
            this.top_twenty_channels_menu_status = top_twenty_channels_menu_status;
        }

        public int getCompare_channel_by_region_menu_status() {
            return compare_channel_by_region_menu_status;
        }

        public void setCompare_channel_by_region_menu_status(int compare_channel_by_region_menu_status) {
            this.compare_channel_by_region_menu_status = compare_channel_by_region_menu_status;
        }

        public int getRealtime_viewers_menu_status() {
            return realtime_viewers_menu_status;
        }

        public void setRealtime_viewers_menu_status(int realtime_viewers_menu_status) {
            this.realtime_viewers_menu_status = realtime_viewers_menu_status;
        }

        public int getShow_tv_program_status() {
            return show_tv_program_status;
        }

        public void setShow_tv_program_status(int show_tv_program_status) {
            this.show_tv_program_status = show_tv_program_status;
        }

        public int getShow_population_and_devices_status() {
            return show_population_and_devices_status;
        }

        public void setShow_population_and_devices_status(int show_population_and_devices_status) {
            this.show_population_and_devices_status = show_population_and_devices_status;
        }

        public int getShow_total_device_status() {
            return show_total_device_status;
        }

        public void setShow_total_device_status(int show_total_device_status) {
            this.show_total_device_status = show_total_device_status;
        }

        public int getShow_latlon_map_status() {
            return show_latlon_map_status;
        }

        public void setShow_latlon_map_status(int show_latlon_map_status) {
            this.show_latlon_map_status = show_latlon_map_status;
        }
    }

    /**
     * The user's own channel as the menu shows it, its name and logo text, each null until set.
     */
    public static class ChannelDataBean {

        private String channel_name;
        private String channel_logo;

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
