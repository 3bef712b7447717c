// Stand-in for the app's web API server (not the real one): the functions the app posts to.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers each function from the data file: every figure is looked up, summed, ranked or derived
 * by a rule here, none is stored as an answer. Each answer starts with status, result_code and
 * result_desc, then the keys of the model the app parses it into. Passwords changed and storage
 * tokens issued live in memory only.
 */
final class ApiFunctions {

    static final String CODE_OK = "200";
    static final String CODE_WRONG_SIGN_IN = "-1";
    static final String CODE_ACCESS_DENIED = "-2";
    static final String CODE_UNKNOWN_FUNCTION = "-3";
    static final String CODE_BAD_REQUEST = "-4";
    static final String CODE_NOT_FOUND = "-5";
    static final String CODE_SESSION_EXPIRED = "-10";

    static final String[] DEVICE_TYPES = {"Satellite", "InternetTV", "Youtube"};

    private final ApiData data;
    /** Storage token to the id of the user it was issued to. */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    ApiFunctions(ApiData data) {
        this.data = data;
    }

    /** True when the request's username, password and secretkey headers are the data file's. */
    boolean acceptsHeaders(String username, String password, String secretkey) {
        return data.api.username.equals(username) && data.api.password.equals(password)
                && data.api.secretkey.equals(secretkey);
    }

    /** The store version the data file gives. */
    String storeVersion() {
        return data.store == null ? null : data.store.version;
    }

    String storePackage() {
        return data.store == null ? null : data.store.package_;
    }

    ApiData.Website website() {
        return data.website;
    }

    /** Answers one function; body is the request's JSON object, never null. */
    synchronized JsonObject call(String function, JsonObject body) {
        switch (function) {
            case "SetUserLogin":
                return setUserLogin(body);
            case "GetRefreshMainPageData":
                return getRefreshMainPageData(body);
            case "SetNewPassword":
                return setNewPassword(body);
            case "GetAllChannelRating":
                return getAllChannelRating(body);
            case "GetCompareChannelByRegion":
            case "GetCompareChannelByRegion1":
                return getCompareChannelByRegion(body);
            case "GetCompareChannelTopTwentyRating":
                return getCompareChannelTopTwentyRating(body, null);
            case "GetCompareManualChannelsSelectOptions":
                return getAllChannelRating(body);
            case "GetCompareManualChannels":
                return getCompareChannelTopTwentyRating(body, picked(body));
            case "GetTVProgramRating":
                return getTVProgramRating(body);
            case "GetAllChannelRatingWithChannelProgram":
                return getAllChannelRatingWithChannelProgram(body);
            case "GetChannelGraphRatingByMonthYear":
                return getChannelGraphRatingByMonthYear(body);
            case "GetAllProvinceRegion":
                return getAllProvinceRegion(body);
            case "GetAllDeviceOnlineEachRegion":
                return getAllDeviceOnlineEachRegion(body);
            case "GetAllDeviceOnlineEachProvinceByRegionName":
                return getAllDeviceOnlineEachProvinceByRegionName(body);
            case "GetDeviceLocationByProvince":
                return getDeviceLocationByProvince(body);
            default:
                return refused(CODE_UNKNOWN_FUNCTION, "Unknown function");
        }
    }

    // ---- sign-in, main menu, password ----

    private JsonObject setUserLogin(JsonObject body) {
        String email = text(body, "email");
        String password = text(body, "password");
        String token = text(body, "storage_token");
        ApiData.User user = userByEmail(email);
        boolean tokenSent = token != null && !token.isEmpty();
        if (tokenSent) {
            Integer owner = tokens.get(token);
            if (owner == null || user == null || owner != user.id) {
                return refused(CODE_SESSION_EXPIRED, "Session expired, please sign in again.");
            }
        }
        if (user == null || password == null || !password.equals(user.password)) {
            return refused(CODE_WRONG_SIGN_IN, "Incorrect e-mail or password.");
        }
        ApiData.Package pack = packageOf(user);
        ApiData.Channel channel = channel(user.channel_id);
        if (pack == null || channel == null) {
            return refused(CODE_NOT_FOUND, "This account has no package or channel yet.");
        }
        if (!tokenSent) {
            token = newToken();
            tokens.put(token, user.id);
        }

        JsonObject answer = ok();
        answer.addProperty("storage_token", token);
        JsonObject userData = new JsonObject();
        userData.addProperty("user_id", user.id);
        userData.addProperty("user_email", user.email);
        userData.addProperty("user_firstname", user.firstname);
        userData.addProperty("user_lastname", user.lastname);
        userData.addProperty("user_telephone", user.telephone);
        answer.add("UserData", userData);
        JsonObject packageData = new JsonObject();
        packageData.addProperty("name", pack.name);
        packageData.addProperty("image", pack.image);
        packageData.addProperty("compare_channel_menu_status", pack.compare_channel_menu_status);
        packageData.addProperty("top_twenty_channels_menu_status", pack.top_twenty_channels_menu_status);
        packageData.addProperty("compare_channel_by_region_menu_status", pack.compare_channel_by_region_menu_status);
        packageData.addProperty("realtime_viewers_menu_status", pack.realtime_viewers_menu_status);
        packageData.addProperty("show_tv_program_status", pack.show_tv_program_status);
        packageData.addProperty("show_population_and_devices_status", pack.show_population_and_devices_status);
        packageData.addProperty("show_total_device_status", pack.show_total_device_status);
        packageData.addProperty("show_latlon_map_status", pack.show_latlon_map_status);
        answer.add("PackageData", packageData);
        JsonObject channelData = new JsonObject();
        channelData.addProperty("channel_name", channel.name);
        channelData.addProperty("channel_logo", channel.logo);
        answer.add("ChannelData", channelData);
        JsonArray related = new JsonArray();
        related.add(channel.id);
        answer.add("ChannelRelatedCategory", related);
        return answer;
    }

    /** The user's channel in the latest month of the data: rating, views, rank and count ranked. */
    private JsonObject getRefreshMainPageData(JsonObject body) {
        ApiData.User user = user(number(body, "user_id"));
        if (user == null) {
            return refused(CODE_NOT_FOUND, "Unknown user.");
        }
        String latest = null;
        for (String key : data.months.keySet()) {
            if (latest == null || key.compareTo(latest) > 0) {
                latest = key;
            }
        }
        if (latest == null) {
            return refused(CODE_NOT_FOUND, "No rating data yet.");
        }
        List<Ranked> ranking = ranking(latest);
        JsonObject page = new JsonObject();
        Ranked own = null;
        for (Ranked ranked : ranking) {
            if (ranked.channel.id == user.channel_id) {
                own = ranked;
            }
        }
        page.addProperty("rating", own == null ? "-" : rating(own.rating));
        page.addProperty("count_views", audienceTotal(data.months.get(latest), user.channel_id));
        page.addProperty("ordinal", own == null ? 0 : own.ordinal);
        page.addProperty("all_channel", ranking.size());
        page.addProperty("lastest_updated", data.months.get(latest).updated);
        JsonObject answer = ok();
        answer.add("MainPageData", page);
        return answer;
    }

    private JsonObject setNewPassword(JsonObject body) {
        ApiData.User user = user(number(body, "user_id"));
        if (user == null) {
            return refused(CODE_NOT_FOUND, "Unknown user.");
        }
        String password = text(body, "new_password");
        if (password == null || password.length() < 6) {
            return refused(CODE_BAD_REQUEST, "The new password must have at least 6 characters.");
        }
        user.password = password;
        JsonObject answer = ok();
        answer.addProperty("result_desc", "Password changed.");
        return answer;
    }

    // ---- channels and ratings ----

    private JsonObject getAllChannelRating(JsonObject body) {
        if (user(number(body, "user_id")) == null) {
            return refused(CODE_NOT_FOUND, "Unknown user.");
        }
        JsonArray list = new JsonArray();
        for (ApiData.Channel channel : data.channels) {
            JsonObject row = new JsonObject();
            row.addProperty("channel_id", channel.id);
            row.addProperty("channel_name", channel.name);
            row.addProperty("channel_logo", channel.logo);
            list.add(row);
        }
        JsonObject answer = ok();
        answer.add("ChannelList", list);
        return answer;
    }

    /** The channel's seven regions in one month; a region without audience has no rating. */
    private JsonObject getCompareChannelByRegion(JsonObject body) {
        if (body.has("user_id") && user(number(body, "user_id")) == null) {
            return refused(CODE_NOT_FOUND, "Unknown user.");
        }
        ApiData.Channel channel = channel(number(body, "channel_id"));
        if (channel == null) {
            return refused(CODE_NOT_FOUND, "Unknown channel.");
        }
        String monthKey = monthKey(body);
        if (monthKey == null) {
            return refused(CODE_BAD_REQUEST, "A month (1-12) and a year are required.");
        }
        ApiData.Month month = data.months.get(monthKey);
        Map<String, List<Double>> byRegion = month == null || month.ratings == null ? null
                : month.ratings.get(String.valueOf(channel.id));
        JsonObject regions = new JsonObject();
        for (ApiData.Region region : data.regions) {
            List<Double> figures = byRegion == null ? null : byRegion.get(region.key);
            boolean watched = figures != null && figures.size() >= 3 && figures.get(0) != null;
            JsonObject row = new JsonObject();
            row.addProperty("name", region.name);
            row.addProperty("short_name", region.short_name);
            row.addProperty("rating", watched ? rating(figures.get(0)) : null);
            row.addProperty("watch_time", watched ? watchTime(figures.get(1).longValue()) : null);
            row.addProperty("watch_time_summary", watched ? figures.get(1).longValue() : 0);
            row.addProperty("total_devices", watched ? figures.get(2).intValue() : 0);
            regions.add(region.key, row);
        }
        JsonObject answer = ok();
        answer.add("RegionData", regions);
        return answer;
    }

    /**
     * Every channel rated in the month (or only those in picked, when given), highest rating first;
     * an empty list for a month without data.
     */
    private JsonObject getCompareChannelTopTwentyRating(JsonObject body, Set<Integer> picked) {
        JsonObject refusal = refusedUserOrMonth(body);
        if (refusal != null) {
            return refusal;
        }
        String monthKey = monthKey(body);
        JsonArray list = new JsonArray();
        for (Ranked ranked : ranking(monthKey)) {
            if (picked != null && !picked.contains(ranked.channel.id)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("channel_id", ranked.channel.id);
            row.addProperty("channel_name", ranked.channel.name);
            row.addProperty("rating", rating(ranked.rating));
            row.addProperty("watch_time", watchTime(ranked.watchSeconds));
            row.addProperty("ordinal", ranked.ordinal);
            list.add(row);
        }
        JsonObject answer = ok();
        answer.add("ChannelList", list);
        return answer;
    }

    /**
     * The channel's daily ratings of the month and its audience by gender and age. A day's rating
     * is the month's national rating times 1 + 0.15 sin(0.8 day + channel id), plus a tenth on
     * Saturdays and Sundays; the days run to the month's end, or to the day of its last update
     * when that falls in the month.
     */
    private JsonObject getChannelGraphRatingByMonthYear(JsonObject body) {
        ApiData.Channel channel = channel(number(body, "channel_id"));
        if (channel == null) {
            return refused(CODE_NOT_FOUND, "Unknown channel.");
        }
        String monthKey = monthKey(body);
        if (monthKey == null) {
            return refused(CODE_BAD_REQUEST, "A month (1-12) and a year are required.");
        }
        ApiData.Month month = data.months.get(monthKey);
        Double national = month == null ? null : nationalRating(month, channel.id);
        List<List<Integer>> audience = month == null || month.audience == null ? null
                : month.audience.get(String.valueOf(channel.id));
        YearMonth yearMonth = YearMonth.parse(monthKey);
        if (national == null || audience == null || audienceTotal(month, channel.id) <= 0) {
            return refused(CODE_NOT_FOUND, "No rating for " + channel.name + " in "
                    + String.format(Locale.US, "%02d/%d", yearMonth.getMonthValue(), yearMonth.getYear()) + ".");
        }

        int lastDay = yearMonth.lengthOfMonth();
        if (month.updated != null && month.updated.startsWith(monthKey + "-") && month.updated.length() >= 10) {
            lastDay = Math.min(lastDay, Integer.parseInt(month.updated.substring(8, 10)));
        }
        JsonArray periods = new JsonArray();
        for (int day = 1; day <= lastDay; day++) {
            LocalDate date = yearMonth.atDay(day);
            boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
            double factor = 1 + 0.15 * Math.sin(0.8 * day + channel.id) + (weekend ? 0.1 : 0);
            JsonObject period = new JsonObject();
            period.addProperty("date", String.format(Locale.US, "%02d/%02d/%d", day, date.getMonthValue(), date.getYear()));
            period.addProperty("rating", rating(Math.max(0.001, national * factor)));
            periods.add(period);
        }
        JsonObject ratingData = new JsonObject();
        ratingData.addProperty("channel_name", channel.name);
        ratingData.add("rating_by_period", periods);

        String[] genders = {"male", "female", "notSpecify"};
        JsonObject genderData = new JsonObject();
        int[] ageTotals = new int[data.age_groups.size()];
        int totals = 0;
        for (int g = 0; g < genders.length; g++) {
            int sum = 0;
            List<Integer> byAge = g < audience.size() ? audience.get(g) : null;
            for (int a = 0; byAge != null && a < byAge.size() && a < ageTotals.length; a++) {
                int viewers = byAge.get(a) == null ? 0 : byAge.get(a);
                sum += viewers;
                ageTotals[a] += viewers;
            }
            genderData.addProperty(genders[g], sum);
            totals += sum;
        }
        genderData.addProperty("totals", totals);
        JsonArray ageData = new JsonArray();
        for (int a = 0; a < ageTotals.length; a++) {
            JsonObject group = new JsonObject();
            group.addProperty("age_group", data.age_groups.get(a));
            group.addProperty("totals", ageTotals[a]);
            ageData.add(group);
        }
        JsonObject pie = new JsonObject();
        pie.add("GenderData", genderData);
        pie.add("AgeData", ageData);

        JsonObject answer = ok();
        answer.add("RatingData", ratingData);
        answer.add("PieChartData", pie);
        return answer;
    }

    // ---- regions, provinces and devices ----

    private JsonObject getAllProvinceRegion(JsonObject body) {
        ApiData.User user = userByEmail(text(body, "email"));
        String password = text(body, "password");
        if (user == null || password == null || !password.equals(user.password)) {
            return refused(CODE_WRONG_SIGN_IN, "Incorrect e-mail or password.");
        }
        JsonObject names = new JsonObject();
        for (ApiData.Region region : data.regions) {
            names.addProperty(region.key, region.name);
        }
        JsonObject answer = ok();
        answer.add("ProvinceRegion", names);
        return answer;
    }

    /** Per region the devices of the chosen type and how many are online; totals over all types. */
    private JsonObject getAllDeviceOnlineEachRegion(JsonObject body) {
        String type = deviceType(text(body, "select_type"));
        if (type == null) {
            return refused(CODE_BAD_REQUEST, "Unknown select_type: use Satellite, InternetTV or Youtube.");
        }
        JsonArray rows = new JsonArray();
        for (ApiData.Region region : data.regions) {
            int all = 0;
            int online = 0;
            for (ApiData.Device device : data.devices) {
                ApiData.Province province = province(device.province_id);
                if (province != null && region.key.equals(province.region) && type.equals(device.type)) {
                    all++;
                    if (device.online) {
                        online++;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", region.name);
            row.addProperty("province_region", region.key);
            row.addProperty("count_all_devices", all);
            row.addProperty("sum_all_devices", online);
            rows.add(row);
        }
        JsonObject viewers = new JsonObject();
        int viewerTotals = 0;
        for (String each : DEVICE_TYPES) {
            int online = 0;
            for (ApiData.Device device : data.devices) {
                if (device.online && each.equals(device.type)) {
                    online++;
                }
            }
            viewers.addProperty(each, online);
            viewerTotals += online;
        }
        JsonObject answer = ok();
        answer.addProperty("AllDeviceRegistered", data.devices.size());
        answer.add("SummaryViewers", viewers);
        answer.addProperty("SummaryViewerTotals", viewerTotals);
        answer.add("ReturnData", rows);
        return answer;
    }

    /** The region's provinces with population, devices of the chosen type and those online. */
    private JsonObject getAllDeviceOnlineEachProvinceByRegionName(JsonObject body) {
        String asked = text(body, "province_region");
        ApiData.Region region = null;
        for (ApiData.Region each : data.regions) {
            if (asked != null && (each.key.equalsIgnoreCase(asked.trim()) || each.name.equalsIgnoreCase(asked.trim()))) {
                region = each;
            }
        }
        if (region == null) {
            return refused(CODE_NOT_FOUND, "Unknown region.");
        }
        String type = deviceType(text(body, "select_type"));
        if (type == null) {
            return refused(CODE_BAD_REQUEST, "Unknown select_type: use Satellite, InternetTV or Youtube.");
        }
        JsonArray rows = new JsonArray();
        for (ApiData.Province province : data.provinces) {
            if (!region.key.equals(province.region)) {
                continue;
            }
            int all = 0;
            int online = 0;
            for (ApiData.Device device : data.devices) {
                if (device.province_id == province.id && type.equals(device.type)) {
                    all++;
                    if (device.online) {
                        online++;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("province_id", province.id);
            row.addProperty("province_region", province.name);
            row.addProperty("population", province.population);
            row.addProperty("count_all_devices", all);
            row.addProperty("total_devices", online);
            rows.add(row);
        }
        JsonObject returnData = new JsonObject();
        returnData.add("devices_by_province", rows);
        JsonObject answer = ok();
        answer.add("ReturnData", returnData);
        return answer;
    }

    /** Places of the province's devices of every type: all of them, or only those online. */
    private JsonObject getDeviceLocationByProvince(JsonObject body) {
        ApiData.Province province = province(number(body, "province_id"));
        if (province == null) {
            return refused(CODE_NOT_FOUND, "Unknown province.");
        }
        String type = text(body, "type");
        boolean onlyOnline;
        if ("all".equalsIgnoreCase(type)) {
            onlyOnline = false;
        } else if ("active".equalsIgnoreCase(type)) {
            onlyOnline = true;
        } else {
            return refused(CODE_BAD_REQUEST, "Unknown type: use all or active.");
        }
        JsonArray places = new JsonArray();
        for (ApiData.Device device : data.devices) {
            if (device.province_id == province.id && (device.online || !onlyOnline)) {
                JsonObject place = new JsonObject();
                place.addProperty("latitude", String.format(Locale.US, "%.6f", device.latitude));
                place.addProperty("longitude", String.format(Locale.US, "%.6f", device.longitude));
                places.add(place);
            }
        }
        if (places.size() == 0) {
            return refused(CODE_NOT_FOUND, "No " + (onlyOnline ? "active " : "") + "devices to show in " + province.name + ".");
        }
        JsonObject answer = ok();
        answer.add("devices", places);
        return answer;
    }

    // ---- ranking and figures ----

    private static final class Ranked {
        ApiData.Channel channel;
        double rating;
        long watchSeconds;
        int ordinal;
    }

    /** The refusal of a body without a known user_id or without a valid month and year, else null. */
    private JsonObject refusedUserOrMonth(JsonObject body) {
        if (user(number(body, "user_id")) == null) {
            return refused(CODE_NOT_FOUND, "Unknown user.");
        }
        if (monthKey(body) == null) {
            return refused(CODE_BAD_REQUEST, "A month (1-12) and a year are required.");
        }
        return null;
    }

    /** The channel ids of the body's channel_ids array. */
    private static Set<Integer> picked(JsonObject body) {
        Set<Integer> picked = new HashSet<>();
        if (body.has("channel_ids") && body.get("channel_ids").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("channel_ids")) {
                picked.add(id.getAsInt());
            }
        }
        return picked;
    }

    /** The user's channel's programmes in the month, by time, each rated by its share of the channel's rating. */
    private JsonObject getTVProgramRating(JsonObject body) {
        JsonObject refusal = refusedUserOrMonth(body);
        if (refusal != null) {
            return refusal;
        }
        ApiData.User user = user(number(body, "user_id"));
        String monthKey = monthKey(body);
        ApiData.Month month = data.months.get(monthKey);
        Double national = month == null ? null : nationalRating(month, user.channel_id);
        JsonArray list = new JsonArray();
        for (ApiData.Program program : programs(user.channel_id)) {
            if (national != null) {
                JsonObject row = new JsonObject();
                row.addProperty("program_name", program.name);
                row.addProperty("program_time", program.time);
                row.addProperty("rating", rating(national * program.share));
                list.add(row);
            }
        }
        JsonObject answer = ok();
        answer.add("ProgramList", list);
        return answer;
    }

    /** Every channel rated in the month, highest first, with its rating and its best-rated programme. */
    private JsonObject getAllChannelRatingWithChannelProgram(JsonObject body) {
        JsonObject refusal = refusedUserOrMonth(body);
        if (refusal != null) {
            return refusal;
        }
        String monthKey = monthKey(body);
        JsonArray list = new JsonArray();
        for (Ranked ranked : ranking(monthKey)) {
            ApiData.Program best = null;
            for (ApiData.Program program : programs(ranked.channel.id)) {
                best = best == null || program.share > best.share ? program : best;
            }
            JsonObject row = new JsonObject();
            row.addProperty("channel_name", ranked.channel.name);
            row.addProperty("program_name", best == null ? "-" : best.name);
            row.addProperty("rating", rating(ranked.rating));
            list.add(row);
        }
        JsonObject answer = ok();
        answer.add("ChannelList", list);
        return answer;
    }

    /** The channel's programmes, by time of day. */
    private List<ApiData.Program> programs(int channelId) {
        List<ApiData.Program> programs = new ArrayList<>();
        for (ApiData.Program program : data.programs) {
            if (program.channel_id == channelId) {
                programs.add(program);
            }
        }
        programs.sort((a, b) -> a.time.compareTo(b.time));
        return programs;
    }

    /** Channels with a rating in the month, highest first (ties by channel id), ordinals 1..n. */
    private List<Ranked> ranking(String monthKey) {
        List<Ranked> ranking = new ArrayList<>();
        ApiData.Month month = data.months.get(monthKey);
        if (month == null) {
            return ranking;
        }
        for (ApiData.Channel channel : data.channels) {
            Double national = nationalRating(month, channel.id);
            if (national == null) {
                continue;
            }
            Ranked ranked = new Ranked();
            ranked.channel = channel;
            ranked.rating = Math.round(national * 1000) / 1000.0;
            ranked.watchSeconds = watchSeconds(month, channel.id);
            ranking.add(ranked);
        }
        Collections.sort(ranking, (a, b) -> a.rating != b.rating ? Double.compare(b.rating, a.rating)
                : Integer.compare(a.channel.id, b.channel.id));
        for (int i = 0; i < ranking.size(); i++) {
            ranking.get(i).ordinal = i + 1;
        }
        return ranking;
    }

    /**
     * The regions' ratings weighted by their TV households, a region without audience counting 0;
     * null when no region had audience.
     */
    private Double nationalRating(ApiData.Month month, int channelId) {
        Map<String, List<Double>> byRegion = month.ratings == null ? null : month.ratings.get(String.valueOf(channelId));
        if (byRegion == null) {
            return null;
        }
        double weighted = 0;
        double households = 0;
        boolean watched = false;
        for (ApiData.Region region : data.regions) {
            households += region.households;
            List<Double> figures = byRegion.get(region.key);
            if (figures != null && !figures.isEmpty() && figures.get(0) != null) {
                weighted += figures.get(0) * region.households;
                watched = true;
            }
        }
        return watched && households > 0 ? weighted / households : null;
    }

    private long watchSeconds(ApiData.Month month, int channelId) {
        Map<String, List<Double>> byRegion = month.ratings.get(String.valueOf(channelId));
        long seconds = 0;
        for (ApiData.Region region : data.regions) {
            List<Double> figures = byRegion == null ? null : byRegion.get(region.key);
            if (figures != null && figures.size() >= 2 && figures.get(1) != null) {
                seconds += figures.get(1).longValue();
            }
        }
        return seconds;
    }

    /** Viewers of the channel in the month, summed over its audience records. */
    private int audienceTotal(ApiData.Month month, int channelId) {
        List<List<Integer>> audience = month == null || month.audience == null ? null
                : month.audience.get(String.valueOf(channelId));
        int total = 0;
        if (audience != null) {
            for (List<Integer> byAge : audience) {
                for (Integer viewers : byAge) {
                    total += viewers == null ? 0 : viewers;
                }
            }
        }
        return total;
    }

    static String rating(double rating) {
        return String.format(Locale.US, "%.3f", rating);
    }

    /** Seconds as "H h M m S s", as the screens split it on spaces. */
    static String watchTime(long seconds) {
        return (seconds / 3600) + " h " + (seconds % 3600 / 60) + " m " + (seconds % 60) + " s";
    }

    // ---- look-ups ----

    private ApiData.User user(Integer id) {
        for (ApiData.User user : data.users) {
            if (id != null && user.id == id) {
                return user;
            }
        }
        return null;
    }

    private ApiData.User userByEmail(String email) {
        for (ApiData.User user : data.users) {
            if (email != null && user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private ApiData.Package packageOf(ApiData.User user) {
        for (ApiData.Package pack : data.packages) {
            if (pack.id.equals(user.package_)) {
                return pack;
            }
        }
        return null;
    }

    private ApiData.Channel channel(Integer id) {
        for (ApiData.Channel channel : data.channels) {
            if (id != null && channel.id == id) {
                return channel;
            }
        }
        return null;
    }

    private ApiData.Province province(Integer id) {
        for (ApiData.Province province : data.provinces) {
            if (id != null && province.id == id) {
                return province;
            }
        }
        return null;
    }

    private static String deviceType(String asked) {
        for (String type : DEVICE_TYPES) {
            if (asked != null && type.equalsIgnoreCase(asked.trim())) {
                return type;
            }
        }
        return null;
    }

    /** "YYYY-MM" from the body's month and year, or null when either is missing or out of range. */
    private static String monthKey(JsonObject body) {
        Integer month = number(body, "month");
        Integer year = number(body, "year");
        if (month == null || year == null || month < 1 || month > 12 || year < 1900 || year > 9999) {
            return null;
        }
        return String.format(Locale.US, "%04d-%02d", year, month);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xFF));
        }
        return token.toString();
    }

    // ---- request values, taken leniently: 3, 3.0 and "3" are all 3 ----

    static Integer number(JsonObject body, String key) {
        String value = text(body, key);
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return null;
        }
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("result_code", CODE_OK);
        answer.addProperty("result_desc", "Success");
        return answer;
    }

    static JsonObject refused(String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("result_code", code);
        answer.addProperty("result_desc", description);
        return answer;
    }
}
