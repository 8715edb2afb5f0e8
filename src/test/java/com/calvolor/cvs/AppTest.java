package com.calvolor.cvs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.util.ButtonUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.content.HeaderValues;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.Backend;
import stub.backend.Data;
import stub.host.ShadowAMapLocationClient;
import stub.backend.State;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on a free loopback port, and the base-URL
 * setting (the cvs.baseUrl property that BaseApplication reads) points at it before the app starts.
 * The stand-in's state lives as long as the test JVM, so each test makes its own users. The
 * device's location comes from {@link ShadowAMapLocationClient}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class)
public abstract class AppTest {
    protected static Backend backend;
    private static int phones = 1;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        System.setProperty("cvs.baseUrl", backend.baseUrl);
    }

    /**
     * The user allows location when the app asks; the device is where the fix says. Each test
     * starts as a fresh process would: with no shop or place chosen, a new default EventBus (the
     * screens of earlier tests stay registered on the old one), no click remembered for the
     * double-click guard, and ButterKnife's clicks let through (a test that ends between a click
     * and the looper run that re-enables them would leave later clicks ignored).
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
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

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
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
