// Stand-in for the app's web API server (not the real one): the contents of its data file.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file data.json as plain Gson beans, field names as its keys. The answers are computed
 * from these by ApiFunctions; nothing here holds an answer.
 */
final class ApiData {

    /** The header values every request must carry. */
    Api api;
    /** The store page's package id and current version. */
    Store store;
    Website website;
    List<Package> packages;
    List<User> users;
    List<Channel> channels;
    /** In the order the screens list them. */
    List<Region> regions;
    List<Province> provinces;
    List<Device> devices;
    /** Names of the age groups, youngest first; the audience matrices have one column each. */
    List<String> age_groups;
    /** Keyed "YYYY-MM"; once loaded, the latest month is the current one (see shiftMonths). */
    Map<String, Month> months;
    List<Program> programs;

    static final class Api {
        String username;
        String password;
        String secretkey;
    }

    static final class Store {
        /** The app's package id, the id= the store page answers for. */
        @SerializedName("package")
        String package_;
        String version;
    }

    static final class Website {
        String title;
        String text;
    }

    /** A package: its name, image and the eight menu flags (1 open, 0 locked or hidden). */
    static final class Package {
        String id;
        String name;
        String image;
        int compare_channel_menu_status;
        int top_twenty_channels_menu_status;
        int compare_channel_by_region_menu_status;
        int realtime_viewers_menu_status;
        int show_tv_program_status;
        int show_population_and_devices_status;
        int show_total_device_status;
        int show_latlon_map_status;
    }

    static final class User {
        int id;
        String email;
        /** Changed in memory by SetNewPassword; the file keeps the first one. */
        String password;
        String firstname;
        String lastname;
        String telephone;
        /** Id of a Package. */
        @SerializedName("package")
        String package_;
        int channel_id;
    }

    static final class Channel {
        int id;
        String name;
        String logo;
    }

    static final class Region {
        /** The name requests use, as in the app's region fields (Bangkok ... Southern). */
        String key;
        String name;
        String short_name;
        /** TV households, the weight of the region in a channel's national rating. */
        int households;
    }

    static final class Province {
        int id;
        String name;
        /** Key of its Region. */
        String region;
        int population;
    }

    static final class Device {
        int id;
        int province_id;
        /** Satellite, InternetTV or Youtube. */
        String type;
        double latitude;
        double longitude;
        boolean online;
    }

    /** A channel's programme; its rating in a month is the channel's national rating times share. */
    static final class Program {
        int channel_id;
        String name;
        String time;
        double share;
    }

    static final class Month {
        /** When the month's figures were last brought in, "yyyy-MM-dd HH:mm". */
        String updated;
        /**
         * Channel id, then region key, then [rating, watch seconds, audience devices]. A region
         * missing or null had no audience; a channel missing had none anywhere.
         */
        Map<String, Map<String, List<Double>>> ratings;
        /** Channel id, then viewers by gender (male, female, not specified) and age group. */
        Map<String, List<List<Integer>>> audience;
    }

    /**
     * Reads the data file: the file named by the system property apiserver.data if set, else
     * data.json beside this class on the class path, else stubs/server/apiserver/data.json under
     * the working directory or under the project holding the compiled classes.
     */
    static ApiData load() {
        Gson gson = new Gson();
        String named = System.getProperty("apiserver.data");
        try {
            if (named != null && !named.isEmpty()) {
                return parse(gson, Files.newInputStream(new File(named).toPath()));
            }
            InputStream onClassPath = ApiData.class.getResourceAsStream("data.json");
            if (onClassPath != null) {
                return parse(gson, onClassPath);
            }
            for (File candidate : candidates()) {
                if (candidate.isFile()) {
                    return parse(gson, Files.newInputStream(candidate.toPath()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the API server's data file: " + e, e);
        }
        throw new IllegalStateException("Cannot find the API server's data file stubs/server/apiserver/data.json");
    }

    private static File[] candidates() {
        String relative = "stubs/server/apiserver/data.json";
        File fromProject = null;
        try {
            URL classes = ApiData.class.getProtectionDomain().getCodeSource().getLocation();
            // target/test-classes or target/classes: the project is two levels up.
            File project = new File(classes.toURI()).getParentFile().getParentFile();
            fromProject = new File(project, relative);
        } catch (Exception e) {
            // No code source to go by; the working directory is still tried.
        }
        return fromProject == null ? new File[]{new File(relative)} : new File[]{new File(relative), fromProject};
    }

    private static ApiData parse(Gson gson, InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ApiData data = gson.fromJson(reader, ApiData.class);
            if (data == null || data.api == null || data.users == null || data.channels == null
                    || data.regions == null || data.months == null) {
                throw new IOException("data file lacks api, users, channels, regions or months");
            }
            shiftMonths(data, LocalDateTime.now());
            return data;
        }
    }

    /**
     * Moves the file's months so that its latest stands for the month of now and each earlier one
     * for the month as many months before it, their last updates by the same number of months. A
     * last update that would then be later than now is the start of today instead.
     */
    private static void shiftMonths(ApiData data, LocalDateTime now) {
        YearMonth latest = null;
        for (String key : data.months.keySet()) {
            YearMonth month = YearMonth.parse(key);
            if (latest == null || month.isAfter(latest)) {
                latest = month;
            }
        }
        if (latest == null) {
            return;
        }
        long shift = ChronoUnit.MONTHS.between(latest, YearMonth.from(now));
        DateTimeFormatter updatedFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        Map<String, Month> shifted = new LinkedHashMap<>();
        for (Map.Entry<String, Month> entry : data.months.entrySet()) {
            Month month = entry.getValue();
            if (month.updated != null) {
                LocalDateTime updated = LocalDateTime.parse(month.updated, updatedFormat).plusMonths(shift);
                month.updated = (updated.isAfter(now) ? now.toLocalDate().atStartOfDay() : updated).format(updatedFormat);
            }
            shifted.put(YearMonth.parse(entry.getKey()).plusMonths(shift).toString(), month);
        }
        data.months = shifted;
    }
}
