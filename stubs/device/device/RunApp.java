// The run command's entry (see README): starts the stand-in API server and the app on the
// Robolectric device, then does the user actions of the file named by -Dactions, one a line,
// printing what the screen shows after each.
package device;

import apiserver.ApiServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        ApiServer.start();
        Device device = new Device();
        boolean started = false;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("actions")))) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (words[0]) {
                case "store-version": ApiServer.setStoreVersion(words[1]); continue;
                case "network": device.network(words[1].equals("on")); continue;
                case "server": if (words[1].equals("on")) ApiServer.start(); else ApiServer.stop(); continue;
                default:
            }
            if (!started) {
                device.launch();
                started = true;
                System.out.print(device.screen());
                if (words[0].equals("start")) {
                    continue;
                }
            }
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                act(device, words, rest);
            } catch (IllegalStateException e) {
                System.out.println("  " + e.getMessage());
            }
            for (android.content.Intent intent : device.outside) {
                System.out.println("  opened outside the app: " + intent.getAction() + " " + intent.getData());
            }
            device.outside.clear();
            System.out.print(device.screen());
        }
        if (!started) {
            device.launch();
            System.out.print(device.screen());
        }
    }

    private static void act(Device device, String[] words, String rest) throws Exception {
        switch (words[0]) {
            case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
            case "tap": if (rest.startsWith("\"")) device.tapText(rest.substring(1, rest.length() - 1)); else device.tap(rest); break;
            case "tap-end": device.tapEnd(rest); break;
            case "back": device.back(); break;
            case "away": device.away(java.time.Duration.ofSeconds(Long.parseLong(rest))); break;
            case "wait": device.settle(); break;
            case "screenshot": device.screenshot(rest); System.out.println("  saved " + rest); break;
            default: throw new IllegalArgumentException("unknown action: " + words[0]);
        }
    }
}
