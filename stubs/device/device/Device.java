// The device's part of the run command (and of the tests): stands in for the phone a user holds.
// It starts the app's launcher activity on Robolectric, keeps the stack of screens the app opens
// and closes, does what a user does (type, tap, back) and tells what the screen shows.
package device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.maps.android.clustering.ClusterManager;
import com.pridatia.psirating.TransparentProgressDialog;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent outside itself (a store link, a web page), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    private CharSequence shownToast;
    private NetworkInfo connected;

    /** Starts the launcher activity, as the home screen does, and waits until the app settles. */
    public Activity launch() {
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Network on or off, as the phone's settings do. */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected == null) {
            connected = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    /** Leaves the app with the home key for the given time, then comes back to it. */
    public void away(Duration time) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf(am).setTasks(Collections.singletonList(home));
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // Only pause and stop run here; on a phone, leaving with the home key also saves the
        // activity's instance state, which this does not do.
        top.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(am).setTasks(Collections.emptyList());
        top.restart().resume();
        settle();
    }

    /** Runs the main thread, with its clock keeping pace, until nothing has happened for a while. */
    public void settle() {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = followScreens() || busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets the whole text in one step, with no key events or focus change, unlike typing on a
     * phone, where each key goes through the keyboard.
     */
    public void type(String id, String text) {
        ((EditText) view(id)).setText(text);
        settle();
    }

    public void tap(String id) {
        // performClick runs the click handling directly, with no touch events or pressed state,
        // unlike a finger tap.
        view(id).performClick();
        settle();
    }

    /** Taps the right end of a field, where its icon sits. */
    public void tapEnd(String id) {
        View v = view(id);
        float x = v.getRight() - 1, y = v.getTop() + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // These touch events go straight to this view, not through the activity's window as a
        // finger's would, so the activity's own dispatchTouchEvent never sees them.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps a button, a row or any text the screen shows: the open dialog first, then the screen. */
    public void tapText(String text) {
        for (View root : roots()) {
            if (tapText(root, text, true) || tapText(root, text, false)) {
                settle();
                return;
            }
        }
        throw new IllegalStateException("no \"" + text + "\" on the screen");
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // onBackPressed is called directly, so no back key event is sent and key handlers such
            // as onKeyDown do not run as they would for the phone's back key.
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    public void screenshot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // The dialog is drawn centred over the screen without the dimming a phone puts behind
            // a dialog.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The open dialog on top, leaving out the progress dialog. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof TransparentProgressDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The screen's name, its visible texts by view id, field errors, the open dialog and a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("[" + current().getClass().getSimpleName() + "]\n");
        describe(current().getWindow().getDecorView(), out, "  ");
        if (current() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SupportMapFragment) {
                    ((SupportMapFragment) fragment).getMapAsync(map -> describe(map, out));
                }
            }
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  dialog:\n");
            describe(dialog.getWindow().getDecorView(), out, "    ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(shownToast)) {
            out.append("  toast: ").append(toast).append('\n');
        }
        shownToast = toast;
        return out.toString();
    }

    public View view(String id) {
        for (View root : roots()) {
            for (String pkg : new String[]{context.getPackageName(), "android"}) {
                int res = context.getResources().getIdentifier(id, "id", pkg);
                View v = res == 0 ? null : root.findViewById(res);
                if (v != null && v.isShown()) {
                    return v;
                }
            }
        }
        throw new IllegalStateException("no view " + id + " on the screen");
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private void start(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(screen, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /** Opens the screens the app started and closes the ones it finished; true when one changed. */
    private boolean followScreens() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf((android.app.Application) context).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                start(next);
            } else {
                outside.add(next);
            }
            changed = true;
        }
        while (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
            top.pause();
            stack.get(stack.size() - 1).restart().resume();
            top.stop().destroy();
            changed = true;
        }
        return changed;
    }

    /** A background task (the store page) is running or a progress dialog shows. */
    private static boolean busy() {
        if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            return true;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static boolean tapText(View v, String text, boolean exact) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                if (matches(rowText(list.getAdapter(), i), text, exact)) {
                    // The click gets a freshly built row view from the adapter, not the row shown
                    // on screen that a finger would touch.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
            return false;
        }
        if (v instanceof TextView && matches(((TextView) v).getText().toString(), text, exact)) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) {
                    // Clicks the nearest view at or above the text that has a click listener,
                    // where a finger tap would go to the view the touch lands on.
                    return c.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text, exact)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(String shown, String text, boolean exact) {
        return exact ? shown.trim().equalsIgnoreCase(text) : shown.toLowerCase().contains(text.toLowerCase());
    }

    private static String rowText(Adapter adapter, int i) {
        Object item = adapter.getItem(i);
        return item instanceof Searchable ? ((Searchable) item).getTitle() : String.valueOf(item);
    }

    private static void describe(GoogleMap map, StringBuilder out) {
        CameraPosition camera = map.getCameraPosition();
        out.append("  map: camera ").append(camera.target.latitude).append(',').append(camera.target.longitude)
                .append(" zoom ").append(camera.zoom);
        if (map.getOnCameraIdleListener() instanceof ClusterManager) {
            out.append(", ").append(((ClusterManager<?>) map.getOnCameraIdleListener()).getItems().size()).append(" items");
        }
        out.append('\n');
    }

    private void describe(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? context.getResources().getResourceEntryName(v.getId()) : "-";
        if (v instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) v).getCount(); i++) {
                out.append(indent).append("row: ").append(rowText(((AdapterView<?>) v).getAdapter(), i)).append('\n');
            }
            return;
        }
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            if (text.length() > 0) {
                boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
                out.append(indent).append(id).append(": ").append(hidden ? "(hidden)" : text.getText()).append('\n');
            }
            if (text.getError() != null) {
                out.append(indent).append(id).append(" error: ").append(text.getError()).append('\n');
            }
        } else if (v instanceof WebView) {
            out.append(indent).append(id).append(": ").append(((WebView) v).getUrl()).append('\n');
        } else if (v instanceof LineChart && ((LineChart) v).getData() != null) {
            for (LineDataSet set : ((LineChart) v).getData().getDataSets()) {
                out.append(indent).append(id).append(": ").append(set.getLabel());
                for (Entry e : set.getValues()) {
                    out.append(' ').append(e.getY());
                }
                out.append(", top ").append(((LineChart) v).getAxisLeft().getAxisMaximum()).append('\n');
            }
        } else if (v instanceof PieChart && ((PieChart) v).getData() != null) {
            out.append(indent).append(id).append(":");
            for (PieEntry e : ((PieChart) v).getData().getDataSet().getValues()) {
                out.append(' ').append(e.getValue()).append('%');
            }
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }
}
