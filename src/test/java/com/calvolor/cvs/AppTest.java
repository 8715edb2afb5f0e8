package com.calvolor.cvs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.fragment.ClassifyFragment;
import com.calvolor.cvs.ui.fragment.ShopCartFragment;
import com.calvolor.cvs.util.ButtonUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.custom.InputView;
import com.calvolor.netlibrary.content.HeaderValues;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.Data;
import stub.host.ShadowAMapLocationClient;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on a free loopback port, and the base-URL
 * setting (the cvs.baseUrl property that BaseApplication reads) points at it before the app starts.
 * The stand-in's state lives as long as the test JVM, so each test makes its own users. The
 * device's location comes from {@link ShadowAMapLocationClient}. The screens a test opens are
 * closed after it, so that none of them hears a later test's events or answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public abstract class AppTest {
    protected static Backend backend;
    /** The cvs.hosts setting the stand-in made for itself. */
    private static String hosts;
    private static int phones = 1;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Points the settings at this stand-in: a test class with shadows of its own runs in another
     * sandbox, whose AppTest starts its own stand-in and points them there.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
            hosts = System.getProperty("cvs.hosts");
        }
        System.setProperty("cvs.baseUrl", backend.baseUrl);
        System.setProperty("cvs.hosts", hosts);
    }

    /**
     * The user allows what the app asks for (location, calls, storage); the device is where the
     * fix says. Each test starts as a fresh process would: with no shop or place chosen, the
     * classify and cart tabs not yet resumed, a new default EventBus, no click remembered for the
     * double-click guard, and ButterKnife's clicks
     * let through (a test that ends between a click and the looper run that re-enables them would
     * leave later clicks ignored).
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HeaderValues.SHOP_ID = null;
        HeaderValues.VENDORID = "10";
        HeaderValues.USER_CODE = null;
        Values.latitude = null;
        Values.longitude = null;
        Values.ADDRESSBEAN = null;
        Values.SHOP_CART_NUM = "0";
        Values.SHOP_NAME = "";
        Values.SHOP_ADDR = "";
        Values.SHOP_POINT = "";
        ClassifyFragment.isInit = false;
        ShopCartFragment.isInit = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field lastButton = ButtonUtils.class.getDeclaredField("lastButtonId");
        lastButton.setAccessible(true);
        lastButton.setInt(null, -1);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static State state() {
        return backend.state;
    }

    /**
     * A new user of the stand-in, signed in on this device as a login stores it: the token in the
     * login preferences and the request header.
     */
    protected static Data.User signIn(String balance) {
        Data.User u = new Data.User();
        u.phone = "139" + String.format("%08d", phones++);
        u.password = "abc123";
        u.balance = new BigDecimal(balance);
        state().addUser(u);
        String token = state().newToken(u);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setToken(context, token);
        SharedPreferencesUtil.setUserCode(context, u.userCode);
        return u;
    }

    /** Runs the main looper (and waits for the network threads) until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending network answers arrive and the main looper run for the given time. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** Starts a screen as the system would; it is closed after the test. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    /** Waits until the given screen starts another and opens that one, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    /** Waits until the given screen starts another; its intent. */
    protected static Intent started(final Activity from) {
        waitUntil(from.getClass().getSimpleName() + " starts a screen", new Callable<Boolean>() {
            public Boolean call() { return shadowOf(from).peekNextStartedActivity() != null; }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the given screen starts one of the expected kind; its intent. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = started(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the screen closes. */
    protected static void closes(final Activity screen) {
        waitUntil(screen.getClass().getSimpleName() + " closes", new Callable<Boolean>() {
            public Boolean call() { return screen.isFinishing(); }
        });
    }

    /** Waits until the screen has closed and hands its result to the one below. */
    protected static void back(Activity closed, Activity below) {
        closes(closed);
        shadowOf(below).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
    }

    /** The main screen once its home tab has found the shop and the shell has shown the guide tab. */
    protected MainActivity main() {
        return shopFound(open(MainActivity.class, null));
    }

    /** Waits until the main screen's home tab has found the shop and the shell shows the guide tab. */
    protected static MainActivity shopFound(final MainActivity main) {
        waitUntil("home finds the shop", new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.rb_guide).getVisibility() == View.VISIBLE; }
        });
        return main;
    }

    /** A new main screen on its mine tab, once user/main has filled it. */
    protected MainActivity mine() {
        return mine(open(MainActivity.class, null));
    }

    /** The mine tab once user/main has filled it (only its answer names the order shortcuts). */
    protected static MainActivity mine(MainActivity main) {
        click(main, R.id.rb_mine);
        shows(main, "待支付");
        return main;
    }

    /** Taps the mine tab's wallet box, link or function with the given name; the screen it opens. */
    protected <T extends Activity> T fromMine(String name, Class<T> expected) {
        MainActivity main = mine();
        tap(main, name);
        return follow(main, expected);
    }

    /** Waits until the visible views under root show all the texts. */
    protected static void shows(final View root, final String... shown) {
        waitUntil(String.join(", ", shown), new Callable<Boolean>() {
            public Boolean call() {
                String all = texts(root);
                for (String s : shown) {
                    if (!all.contains(s)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    protected static void shows(Activity screen, String... shown) {
        shows(screen.getWindow().getDecorView(), shown);
    }

    /** The page in the activity's web view calls a bridge handler; returns what the page got last. */
    protected static String page(Activity activity, int id, String handler, String data) {
        WebView web = (WebView) activity.findViewById(id);
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME))
                .callHandler(handler, data, "cb_1");
        settle(100);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Waits until the last toast says the text. */
    protected static void toast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /** The visible text view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        return first(root, 0, text);
    }

    /** The visible view under root with this id (lists and bars repeat ids in hidden rows), or null. */
    protected static View shown(View root, int id) {
        return first(root, id, null);
    }

    /** The shown row of a list that shows the text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static View first(View v, int id, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text == null ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the view that shows the text, or the row or button it is in, as a tap would, and lets
     * the main looper run (ButterKnife takes one click a frame).
     */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Clicks the view with this id and lets the main looper run. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field with this id: an EditText or a form row (InputView). */
    protected static void type(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        if (field instanceof InputView) {
            ((InputView) field).setText(text);
        } else {
            ((TextView) field).setText(text);
        }
    }

    /**
     * The dialog of this kind shown last, once one shows. Looked up by kind: a screen may show
     * another dialog (a loader, the newcomer offer) when a later answer arrives.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T dialog(final Class<T> kind) {
        final Dialog[] shown = new Dialog[1];
        waitUntil(kind.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    shown[0] = kind.isInstance(d) && d.isShowing() ? d : shown[0];
                }
                return shown[0] != null;
            }
        });
        return (T) shown[0];
    }

    /** Taps the confirm button of the question dialog shown last. */
    protected static void confirm() {
        dialog(OHMenuDialog.class).findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /** The user's cart at the shop, with the goods given as id, count pairs put in it. */
    protected static Data.Cart cart(Data.User u, String shop, long... goods) {
        synchronized (state()) {
            return put(state().cart("u" + u.userId, state().shop(shop)), goods);
        }
    }

    /** Puts the goods given as id, count pairs in the cart. */
    protected static Data.Cart put(Data.Cart cart, long... goods) {
        for (int i = 0; i < goods.length; i += 2) {
            Data.CartItem item = new Data.CartItem();
            item.productId = goods[i];
            item.num = (int) goods[i + 1];
            cart.items.put(item.productId, item);
        }
        return cart;
    }

    /** A new delivery address of the user. */
    protected static Data.Address address(Data.User u, String name, String mobile, String signArea, String address,
            String latitude, String longitude) {
        Data.Address a = new Data.Address();
        a.id = state().nextId();
        a.name = name;
        a.mobile = mobile;
        a.signArea = signArea;
        a.address = address;
        a.latitude = latitude;
        a.longitude = longitude;
        synchronized (state()) {
            u.addresses.add(a);
        }
        return a;
    }

    /** The alias the push service keeps for this device (set at sign-in, cleared at log-out). */
    protected static String alias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_alias", Context.MODE_PRIVATE)
                .getString("alias", null);
    }

    /** Every text that the visible views under root show, in layout order. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
