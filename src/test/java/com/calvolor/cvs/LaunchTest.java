package com.calvolor.cvs;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.SplashActivity;
import com.calvolor.cvs.ui.activity.WelcomeActivity;
import com.calvolor.cvs.ui.fragment.HomeFragment;
import com.calvolor.cvs.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen opens the welcome guide on the first run and the main screen later. */
public class LaunchTest extends AppTest {

    /** The screen the splash moves on to once it has ticked; it closes itself. */
    private <T extends Activity> T splashOpens(Class<T> next) {
        SplashActivity splash = open(SplashActivity.class, null);
        T opened = follow(splash, next);
        assertTrue(splash.isFinishing());
        return opened;
    }

    @Test
    public void firstRunShowsWelcomeThenMain() {
        WelcomeActivity welcome = splashOpens(WelcomeActivity.class);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_welcome);
        View enter = welcome.findViewById(R.id.bt_welcome_enter);
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        enter.performClick();

        MainActivity main = follow(welcome, MainActivity.class);
        assertTabs(main);
    }

    @Test
    public void laterRunGoesStraightToMainWithHomeShown() {
        SharedPreferencesUtil.firstOpen(RuntimeEnvironment.getApplication());
        MainActivity main = splashOpens(MainActivity.class);
        assertTabs(main);
        assertTrue(main.findViewById(R.id.rb_home).isSelected());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        // The home tab found the nearest shop, and the shell then asked for the bottom bar: five
        // entries show the guide tab.
        shopFound(main);
        // Index data that comes after the second tick has moved on starts no second screen.
        SplashActivity late;
        synchronized (state()) {
            late = open(SplashActivity.class, null);
            started(late, MainActivity.class);
        }
        settle(2000);
        assertNull(shadowOf(late).getNextStartedActivity());
        // Not yet allowed, the call 联系门店 makes is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        String[] asked = shadowOf(open(SplashActivity.class, null)).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked));
    }

    private static void assertTabs(MainActivity main) {
        String shown = texts(main.findViewById(R.id.ll_main_bottom));
        for (String tab : new String[]{"首页", "分类", "购物车", "我的"}) {
            assertTrue(shown, shown.contains(tab));
        }
    }
}
