package stub.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (build/start.sh), with Robolectric standing in for the
 * device: it starts the backend stand-in on 127.0.0.1 (which points the base-URL setting at it),
 * launches the manifest's launcher activity on a device that has its Android id
 * ({@link DeviceApplication}), runs the main looper, opens each activity the app starts in the
 * order started, drops each that finishes and prints each screen that opens with the texts it shows
 * ("[web]" and the URL a web view loaded last, "[dialog]" and "[popup]" for the windows over it,
 * "[toast]"); another app's screen (a start with no component: the dialer, a picker) is printed as
 * "[intent]" with its action and data. The device is at {@link ShadowAMapLocationClient}'s fix
 * (FIX=LAT,LNG,CITY,PLACE in the environment moves it, FIX=none gives none) and the user allows
 * what the app asks for ("[asks]"). A crash prints its trace and exits with 1.
 * Each line on stdin is a user's action, on the topmost window: "tap TEXT" (the visible view
 * showing TEXT or one of its lines, a picture described by TEXT, or the list row it is in; "#NAME"
 * is the view with that id; "tap TEXT N" the N-th that takes a tap; a disabled view takes none),
 * "type HINT=VALUE" (the field with that hint, or #NAME), "enter" (the keyboard's action key in the
 * field typed into last), "swipe" (the visible pager one page on; "swipe TEXT", named as by tap,
 * the pager that view is on), "scroll" (the visible list a screen down), "pull" (a finger from the
 * window's middle half its height down: the pull-to-refresh list under it refreshes), "back" (the
 * back key), "wait" (time passes), "page NAME JSON" (the page in the web view calls the app's JS
 * bridge handler NAME with JSON, as Robolectric's WebView runs no page script; a "javascript:" URL
 * is the bridge's answer to the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class,
        shadows = {ShadowAMapLocationClient.class, ShadowGeocodeSearch.class, ShadowPoiSearch.class})
public class Start {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toasts;
    private EditText typed;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.print(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        System.out.println("backend stand-in at " + Backend.start().baseUrl);
    }

    @Test
    public void run() throws Exception {
        String fix = System.getenv("FIX");
        if ("none".equals(fix)) {
            ShadowAMapLocationClient.fix = null;
        } else if (fix != null) {
            String[] at = fix.split(",");
            ShadowAMapLocationClient.fix = ShadowAMapLocationClient.at(Double.parseDouble(at[0]), Double.parseDouble(at[1]), at[2], at[3]);
        }
        // AMap's servers are not here: the map draws nothing and asks them nothing.
        MapsInitializer.setNetworkEnable(false);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        settle(3000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            System.out.println("> " + line);
            act(line.trim());
            settle(1500);
        }
    }

    private void act(String line) {
        Activity top = top().get();
        // The topmost window (a dialog or popup over the screen) takes the user's touches and keys.
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        if (line.startsWith("tap ") || line.startsWith("swipe ")) {
            String what = line.substring(line.indexOf(' ') + 1);
            Matcher nth = Pattern.compile("(.+) (\\d+)").matcher(what);
            View v = tapped(root, what, 1);
            if (v == null && nth.matches()) {
                v = tapped(root, nth.group(1), Integer.parseInt(nth.group(2)));
            }
            if (v == null) {
                System.out.println("no view shows " + what);
            } else if (line.startsWith("swipe ")) {
                // The pager the view is on.
                while (!(v instanceof ViewPager) && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                swipe(v instanceof ViewPager ? (ViewPager) v : null);
            } else if (!v.isEnabled()) {
                System.out.println(what + " is disabled");
            } else if (v.isClickable()) {
                v.performClick();
            } else {
                // A row of a list: the list reports the click.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        } else if (line.startsWith("type ") && line.contains("=")) {
            String hint = line.substring(5, line.indexOf('='));
            int id = id(root, hint);
            for (View v : shown(root, new ArrayList<View>())) {
                if (v instanceof EditText && (v.getId() == id || hint.equals(String.valueOf(((EditText) v).getHint())))) {
                    typed = (EditText) v;
                    typed.setText(line.substring(line.indexOf('=') + 1));
                    return;
                }
            }
            System.out.println("no field " + hint);
        } else if (line.equals("enter") && typed != null) {
            typed.onEditorAction(typed.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (line.equals("swipe")) {
            swipe(first(root, ViewPager.class));
        } else if (line.equals("scroll")) {
            for (View v : shown(root, new ArrayList<View>())) {
                if (v instanceof ViewGroup && v.canScrollVertically(1)) {
                    if (v instanceof AbsListView) {
                        ((AbsListView) v).scrollListBy(v.getHeight());
                    } else {
                        v.scrollBy(0, v.getHeight());
                    }
                    break;
                }
            }
        } else if (line.equals("pull")) {
            // A finger from the middle of the window half its height down, in small moves.
            float x = root.getWidth() / 2f;
            float y = root.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y + Math.min(i, 10) * y / 10, 0));
            }
        } else if (line.startsWith("page ")) {
            String[] call = line.substring(5).split(" ", 2);
            BridgeWebView web = first(top.getWindow().getDecorView(), BridgeWebView.class);
            if (web == null) {
                System.out.println("no web page");
            } else {
                ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME))
                        .callHandler(call[0], call.length > 1 ? call[1] : "", "cb_1");
            }
        } else if (line.equals("back")) {
            // The device's back key, pressed and released.
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Turns the pager one page on. */
    private static void swipe(ViewPager pager) {
        if (pager != null && pager.getAdapter() != null) {
            pager.setCurrentItem(Math.min(pager.getCurrentItem() + 1, pager.getAdapter().getCount() - 1));
        }
    }

    /**
     * Runs the main looper for about the given time, following activity starts and finishes. The
     * same time passes for the app's other threads (network, Rx timers) as for the looper.
     */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis && !stack.isEmpty(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            follow();
        }
        if (!stack.isEmpty()) {
            print();
        }
    }

    private void follow() {
        // Robolectric hands the last start first: open them in the order started, the last on top.
        Activity from = top().get();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent next : started) {
            if (next.getComponent() != null) {
                open(next);
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The system asks the user, who allows it all (a result of 0 is PERMISSION_GRANTED).
                ShadowActivity.PermissionsRequest asked = shadowOf(from).getLastRequestedPermission();
                System.out.println("[asks] " + String.join(" ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                from.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            } else {
                // Another app's screen (the dialer, a browser, a picker): the device shows it.
                System.out.println("[intent] " + next.getAction() + " " + next.getDataString());
            }
        }
        // An activity that finished leaves the stack; the one under a finished top comes back.
        Activity finished = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean resumed = i == stack.size() - 1 && finished == null;
                ActivityController<? extends Activity> gone = stack.remove(i);
                (resumed ? gone.pause().stop() : gone).destroy();
                finished = resumed ? gone.get() : finished;
            }
        }
        if (finished != null && !stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(finished);
            shadowOf(top().get()).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            top().restart().start().resume();
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            for (int i = 0; i < stack.size(); i++) {
                if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    top().newIntent(intent).resume();
                    print();
                    return;
                }
            }
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            print();
        } catch (Exception e) {
            throw new IllegalStateException("cannot open " + intent, e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void print() {
        List<View> windows = windows();
        System.out.println("== " + top().get().getClass().getSimpleName() + " ==");
        StringBuilder out = new StringBuilder(texts(windows.get(0)));
        BridgeWebView web = first(windows.get(0), BridgeWebView.class);
        if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
            out.append("[web] ").append(shadowOf(web).getLastLoadedUrl()).append(" | ");
        }
        for (View window : windows.subList(1, windows.size())) {
            boolean popup = ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            out.append(popup ? "[popup] " : "[dialog] ").append(texts(window));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
        }
        System.out.println(out.toString().trim());
    }

    /** The top screen's window, then each dialog or popup that shows over it, the topmost last. */
    private List<View> windows() {
        View screen = top().get().getWindow().getDecorView();
        List<View> all = ((ShadowWindowManagerImpl) Shadow.extract(top().get().getWindowManager())).getViews();
        List<View> out = new ArrayList<>();
        out.add(screen);
        for (View window : all.subList(all.indexOf(screen) + 1, all.size())) {
            if (window.getVisibility() == View.VISIBLE) {
                out.add(window);
            }
        }
        return out;
    }

    /** The visible views under v (v too), in layout order; of a pager's pages, the one it shows. */
    private static List<View> shown(View v, List<View> out) {
        if (v.getVisibility() == View.VISIBLE && (!(v.getParent() instanceof ViewPager)
                || page(v) == ((ViewPager) v.getParent()).getCurrentItem())) {
            out.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The item of its pager that a page shows (ViewPager keeps it in its LayoutParams, unexposed). */
    private static int page(View v) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(v.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T first(View root, Class<T> type) {
        for (View v : shown(root, new ArrayList<View>())) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View v : shown(root, new ArrayList<View>())) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(((TextView) v).getText()).append(" | ");
            }
        }
        return out.toString();
    }

    /**
     * What a tap on the n-th visible view that shows TEXT (or one of its lines; a picture shows its
     * description), or that has the id #NAME, reaches: its first clickable view (the view itself,
     * or the page a pager shows), else its nearest clickable parent, else the list row it is in.
     * A view that takes no tap (a title repeating a button) is passed over.
     */
    private static View tapped(View root, String what, int n) {
        int id = id(root, what);
        for (View v : shown(root, new ArrayList<View>())) {
            CharSequence shows = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            if (id != 0 ? v.getId() != id : shows == null || !Arrays.asList(shows.toString().split("\n")).contains(what)) {
                continue;
            }
            for (View inside : shown(v, new ArrayList<View>())) {
                if (inside.isClickable()) {
                    v = inside;
                    break;
                }
            }
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if ((v.isClickable() || v.getParent() instanceof AdapterView) && --n == 0) {
                return v;
            }
        }
        return null;
    }

    /** The id that "#NAME" names, else 0. */
    private static int id(View root, String name) {
        return name.startsWith("#") ? root.getResources().getIdentifier(name.substring(1), "id", root.getContext().getPackageName()) : 0;
    }
}
