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
 * The host's part of the start command (build/start.sh): Robolectric stands in for the device.
 * It starts the backend stand-in on 127.0.0.1 (which points the base-URL setting at it), launches
 * the manifest's launcher activity, runs the main looper and starts each activity the app starts,
 * printing every screen that opens with the texts it shows. The device's location is
 * {@link ShadowAMapLocationClient}'s fix, and the user allows location. Lines on stdin are a user's actions:
 * "tap TEXT" clicks the visible view showing TEXT (a picture button: described by TEXT),
 * "type HINT=VALUE" fills the field with that hint,
 * "enter" presses the keyboard's action key (e.g. search) in the field typed into last,
 * "swipe" turns the visible pager one page on, "scroll" moves the visible list a screen down,
 * "back" presses back, "wait" lets time pass. FIX=LAT,LNG,CITY,PLACE in the environment puts the
 * device elsewhere.
 * "page NAME JSON" is the script of the page in the visible web view calling the app's JS bridge
 * handler NAME with JSON (Robolectric's WebView runs no page script); a web view's screen shows
 * "[web]" and the URL it loaded last (a "javascript:" one is the bridge's answer to the page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMapLocationClient.class, ShadowGeocodeSearch.class, ShadowPoiSearch.class})
public class Start {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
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
        Activity top = top().activity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top.getWindow().getDecorView();
        if (line.startsWith("tap ")) {
            View v = find(root, line.substring(4), false);
            while (v != null && !v.isClickable() && v.getParent() instanceof View
                    && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v == null) {
                System.out.println("no view shows " + line.substring(4));
            } else if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                // A row of a list: the list reports the click.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            } else {
                v.performClick();
            }
        } else if (line.startsWith("type ") && line.contains("=")) {
            String hint = line.substring(5, line.indexOf('='));
            View v = find(root, hint, true);
            if (v instanceof EditText) {
                typed = (EditText) v;
                typed.setText(line.substring(line.indexOf('=') + 1));
            } else {
                System.out.println("no field " + hint);
            }
        } else if (line.equals("enter")) {
            if (typed != null) {
                typed.onEditorAction(typed.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            }
        } else if (line.equals("swipe")) {
            ViewPager pager = pager(root);
            if (pager != null && pager.getAdapter() != null) {
                pager.setCurrentItem(Math.min(pager.getCurrentItem() + 1, pager.getAdapter().getCount() - 1));
            }
        } else if (line.startsWith("page ")) {
            String[] call = line.substring(5).split(" ", 2);
            BridgeWebView web = webView(top.getWindow().getDecorView());
            if (web == null) {
                System.out.println("no web page");
            } else {
                ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME))
                        .callHandler(call[0], call.length > 1 ? call[1] : "", "cb_1");
            }
        } else if (line.equals("scroll")) {
            View list = scrollable(root);
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight());
            } else if (list != null) {
                list.scrollBy(0, list.getHeight());
            }
        } else if (line.equals("back")) {
            if (dialog != null && dialog.isShowing()) {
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
        Screen top = top();
        ShadowActivity shadow = shadowOf(top.activity());
        Intent next = shadow.getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        if (top.activity().isFinishing()) {
            stack.remove(stack.size() - 1);
            top.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Screen back = top();
                shadowOf(back.activity()).receiveResult(top.intent, shadow.getResultCode(), shadow.getResultIntent());
                back.controller.restart().start().resume();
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
                if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                    }
                    top().controller.newIntent(intent).resume();
                    print(top());
                    return;
                }
            }
            if (!stack.isEmpty() && !top().activity().isFinishing()) {
                top().controller.pause().stop();
            }
            stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent));
            print(top());
        } catch (Exception e) {
            throw new IllegalStateException("cannot open " + intent, e);
        }
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    private void print(Screen screen) {
        System.out.println("== " + screen.activity().getClass().getSimpleName() + " ==");
        StringBuilder out = new StringBuilder();
        texts(screen.activity().getWindow().getDecorView(), out);
        BridgeWebView web = webView(screen.activity().getWindow().getDecorView());
        if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
            out.append("[web] ").append(shadowOf(web).getLastLoadedUrl()).append(" | ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog] ");
            texts(dialog.getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("[toast] ").append(toast);
            lastToast = toast;
        }
        System.out.println(out.toString().trim());
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            out.append(text.length() > 0 ? text : "").append(text.length() > 0 ? " | " : "");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String text, boolean hint) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            CharSequence shown = hint ? ((TextView) v).getHint() : ((TextView) v).getText();
            // a tap passes over a text that nothing takes clicks on (a title repeating a button)
            if (shown != null && shown.toString().equals(text) && (hint || tappable(v))) {
                return v;
            }
        } else if (!hint && v.isClickable() && text.equals(String.valueOf(v.getContentDescription()))) {
            // a picture button, by its description (e.g. 增加)
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean tappable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v.isClickable() || v.getParent() instanceof AdapterView;
    }

    private static BridgeWebView webView(View v) {
        if (v instanceof BridgeWebView && v.isShown()) {
            return (BridgeWebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View scrollable(View v) {
        if (v instanceof ViewGroup && v.isShown() && v.canScrollVertically(1)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewPager pager(View v) {
        if (v instanceof ViewPager && v.isShown()) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
