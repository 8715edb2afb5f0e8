package stub.host;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (build/start.sh), with Robolectric standing in for the
 * device: it starts the backend stand-in on 127.0.0.1 (which points the base-URL setting at it),
 * launches the manifest's launcher activity, runs the main looper, starts each activity the app
 * starts and prints each screen that opens with the texts it shows ("[web]" and the URL a web view
 * loaded last, "[dialog]", "[toast]"). The device is at {@link ShadowAMapLocationClient}'s fix
 * (FIX=LAT,LNG,CITY,PLACE in the environment moves it) and the user allows location.
 * Each line on stdin is a user's action, on the dialog while one shows: "tap TEXT" (the visible
 * view showing TEXT, or a picture described by TEXT, or the list row it is in), "type HINT=VALUE"
 * (the field with that hint), "enter" (the keyboard's action key in the field typed into last),
 * "swipe" (the visible pager one page on), "scroll" (the visible list a screen down), "back",
 * "wait" (time passes), "page NAME JSON" (the page in the web view calls the app's JS bridge
 * handler NAME with JSON, as Robolectric's WebView runs no page script; a "javascript:" URL is the
 * bridge's answer to the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMapLocationClient.class, ShadowGeocodeSearch.class, ShadowPoiSearch.class})
public class Start {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;
    private EditText typed;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        System.out.println("backend stand-in at " + Backend.start().baseUrl);
    }

    @Test
    public void run() throws Exception {
        // The user allows location when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String fix = System.getenv("FIX");
        if (fix != null) {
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
        Dialog dialog = dialog();
        // A showing dialog takes the user's touches; the screen under it takes none.
        View root = (dialog != null ? dialog.getWindow() : top.getWindow()).getDecorView();
        if (line.startsWith("tap ")) {
            View v = tapped(root, line.substring(4));
            if (v == null) {
                System.out.println("no view shows " + line.substring(4));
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
            for (View v : shown(root, new ArrayList<View>())) {
                if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
                    typed = (EditText) v;
                    typed.setText(line.substring(line.indexOf('=') + 1));
                    return;
                }
            }
            System.out.println("no field " + hint);
        } else if (line.equals("enter") && typed != null) {
            typed.onEditorAction(typed.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (line.equals("swipe")) {
            ViewPager pager = first(root, ViewPager.class);
            if (pager != null && pager.getAdapter() != null) {
                pager.setCurrentItem(Math.min(pager.getCurrentItem() + 1, pager.getAdapter().getCount() - 1));
            }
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
            if (dialog != null) {
                dialog.dismiss();
            } else {
                top.onBackPressed();
            }
        }
    }

    /** Runs the main looper for about the given time, following activity starts and finishes. */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis && !stack.isEmpty(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            follow();
        }
        if (!stack.isEmpty()) {
            print(top());
        }
    }

    private void follow() {
        Activity top = top().get();
        ShadowActivity shadow = shadowOf(top);
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        if (top.isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> back = top();
                shadowOf(back.get()).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                back.restart().start().resume();
                print(back);
            }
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
                    print(top());
                    return;
                }
            }
            if (!stack.isEmpty() && !top().get().isFinishing()) {
                top().pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            print(top());
        } catch (Exception e) {
            throw new IllegalStateException("cannot open " + intent, e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void print(ActivityController<? extends Activity> screen) {
        System.out.println("== " + screen.get().getClass().getSimpleName() + " ==");
        View decor = screen.get().getWindow().getDecorView();
        StringBuilder out = new StringBuilder(texts(decor));
        BridgeWebView web = first(decor, BridgeWebView.class);
        if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
            out.append("[web] ").append(shadowOf(web).getLastLoadedUrl()).append(" | ");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("[dialog] ").append(texts(dialog.getWindow().getDecorView()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("[toast] ").append(toast);
            lastToast = toast;
        }
        System.out.println(out.toString().trim());
    }

    /** The dialog on the screen, or null. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible views under v (v too), in layout order. */
    private static List<View> shown(View v, List<View> out) {
        if (v.getVisibility() == View.VISIBLE) {
            out.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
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
     * What a tap on the first visible view showing text reaches (a picture shows its description):
     * the view or its nearest clickable parent, else the list row it is in. A text that takes no
     * tap (a title repeating a button) is passed over.
     */
    private static View tapped(View root, String text) {
        for (View v : shown(root, new ArrayList<View>())) {
            CharSequence shows = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            if (shows == null || !text.equals(shows.toString())) {
                continue;
            }
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
        }
        return null;
    }
}
