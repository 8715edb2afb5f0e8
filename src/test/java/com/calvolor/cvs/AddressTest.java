package com.calvolor.cvs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.ui.activity.AddAddressActivity;
import com.calvolor.cvs.ui.activity.AddressManagerActivity;
import com.calvolor.cvs.ui.activity.GoSettleActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MapActivity;
import com.calvolor.cvs.widget.custom.InputView;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.Data;
import stub.host.ShadowGeocodeSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: delivery addresses, added with a place picked on the map, edited and deleted from the mine
 * tab, and chosen for delivery from the cart. AMap's reverse geocoding answers from
 * {@link ShadowGeocodeSearch}.
 */
@Config(qualifiers = "w360dp-h1400dp", shadows = ShadowGeocodeSearch.class)
public class AddressTest extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void noShopNorAddress() throws Exception {
        HeaderValues.SHOP_ID = "";
        Values.ADDRESSBEAN = null;
        // AMap's servers are not here: the map draws nothing and asks them nothing.
        MapsInitializer.setNetworkEnable(false);
        // A ButterKnife click takes the next one only after a runnable on the main looper, which
        // an earlier test may have left unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens the screen that the given one starts, as the system would. */
    private <T extends Activity> T next(final Activity from, Class<T> expected) {
        waitUntil("next screen", new Callable<Boolean>() {
            public Boolean call() { return shadowOf(from).peekNextStartedActivity() != null; }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Waits until the screen has closed and hands its result to the one below. */
    private static void back(final Activity closed, Activity below) {
        waitUntil(closed.getClass().getSimpleName() + " closes", new Callable<Boolean>() {
            public Boolean call() { return closed.isFinishing(); }
        });
        shadowOf(below).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
    }

    private static void waitShown(final Activity a, final String shown) {
        waitUntil(shown, new Callable<Boolean>() {
            public Boolean call() { return texts(a.getWindow().getDecorView()).contains(shown); }
        });
    }

    /** Clicks the row or button that shows this text. */
    private static boolean tap(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view with this id. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity a, int field, String text) {
        ((InputView) a.findViewById(field)).setText(text);
    }

    private static Data.Address address(String name, String signArea, String latitude, String longitude) {
        Data.Address a = new Data.Address();
        a.id = state().nextId();
        a.name = name;
        a.mobile = "13900000009";
        a.signArea = signArea;
        a.address = "1层";
        a.latitude = latitude;
        a.longitude = longitude;
        return a;
    }

    @Test
    public void addEditAndDeleteFromTheMineTab() {
        Data.User u = signIn("0");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        waitShown(main, "收货地址");
        assertTrue(tap(main.getWindow().getDecorView(), "收货地址"));
        AddressManagerActivity list = next(main, AddressManagerActivity.class);
        list.findViewById(R.id.ll_add_address).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);

        // The place: the map centres on the device's position and lists what AMap finds there.
        add.findViewById(R.id.it_address).performClick();
        MapActivity map = next(add, MapActivity.class);
        final ListView places = (ListView) map.findViewById(R.id.lv_map_list);
        waitUntil("places around", new Callable<Boolean>() {
            public Boolean call() { return places.getAdapter() != null && places.getAdapter().getCount() > 0; }
        });
        places.performItemClick(null, 0, 0);
        back(map, add);
        assertEquals("国贸大厦", ((InputView) add.findViewById(R.id.it_address)).getText());
        type(add, R.id.it_contact_name, "王五");
        type(add, R.id.it_contact_tel, "13911112222");
        type(add, R.id.it_contact_detail_address, "2单元301");
        add.findViewById(R.id.rb_woman).performClick();
        add.findViewById(R.id.bt_save).performClick();
        back(add, list);
        waitShown(list, "国贸大厦 2单元301");
        assertEquals(1, u.addresses.size());
        Data.Address saved = u.addresses.get(0);
        assertEquals("王五 13911112222 1 39.9089 116.4597", saved.name + " " + saved.mobile + " " + saved.sex
                + " " + saved.latitude + " " + saved.longitude);

        assertTrue(tap(list.getWindow().getDecorView(), "编辑"));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("王五", ((InputView) edit.findViewById(R.id.it_contact_name)).getText());
        type(edit, R.id.it_contact_detail_address, "2单元302");
        edit.findViewById(R.id.bt_save).performClick();
        back(edit, list);
        waitShown(list, "国贸大厦 2单元302");
        assertEquals("2单元302 39.9089", saved.address + " " + saved.latitude);

        assertTrue(tap(list.getWindow().getDecorView(), "删除"));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        final View rows = list.findViewById(R.id.lrl_list);
        waitUntil("row removed", new Callable<Boolean>() {
            public Boolean call() { return !texts(rows).contains("王五"); }
        });
        assertTrue(u.addresses.isEmpty());
    }

    /** A place must be picked and the mobile must be one; neither form reaches the list. */
    @Test
    public void saveChecksTheForm() {
        Data.User u = signIn("0");
        AddAddressActivity add = open(AddAddressActivity.class,
                new Intent().putExtra(AddAddressActivity.TYPE, AddAddressActivity.ADD_ADDRESS));
        type(add, R.id.it_contact_name, "王五");
        type(add, R.id.it_contact_tel, "1391111");
        type(add, R.id.it_contact_detail_address, "2单元301");
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("你填写的信息不能为空", ShadowToast.getTextOfLatestToast());

        Data.Address edited = address("王五", "国贸大厦", "39.9089", "116.4597");
        u.addresses.add(edited);
        AddressBean bean = new AddressBean();
        bean.setId(String.valueOf(edited.id));
        bean.setName(edited.name);
        bean.setMobile(edited.mobile);
        bean.setSignArea(edited.signArea);
        bean.setAddress(edited.address);
        bean.setLatitude(edited.latitude);
        bean.setLongitude(edited.longitude);
        Intent intent = new Intent().putExtra(AddAddressActivity.TYPE, AddAddressActivity.UPDATE_ADDRESS)
                .putExtra(AddAddressActivity.ADDRESS_INFO, bean);
        final AddAddressActivity edit = open(AddAddressActivity.class, intent);
        type(edit, R.id.it_contact_tel, "1391111");
        edit.findViewById(R.id.bt_save).performClick();
        waitUntil("refusal", new Callable<Boolean>() {
            public Boolean call() { return "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()); }
        });
        assertFalse(add.isFinishing() || edit.isFinishing());
        assertEquals("13900000009", edited.mobile);
    }

    @Test
    public void anAddressChosenInTheCartIsWhereTheOrderGoes() {
        Data.User u = signIn("0");
        u.addresses.add(address("张三", "国贸大厦", "39.9089", "116.4597"));
        Data.Address other = address("李四", "建外SOHO", "39.9050", "116.4600");
        u.addresses.add(other);
        Data.CartItem item = new Data.CartItem();
        item.productId = 10005;
        item.num = 2;
        state().cart("u" + u.userId, state().shop("BJ0001")).items.put(item.productId, item);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_shop_cart).performClick();
        waitShown(main, "国贸大厦1层");

        shown(main.getWindow().getDecorView(), R.id.rl_shop_address).performClick();
        AddressManagerActivity list = next(main, AddressManagerActivity.class);
        waitShown(list, "李四 先生");
        assertTrue(tap(list.getWindow().getDecorView(), "李四 先生"));
        assertTrue(list.isFinishing());
        waitShown(main, "建外SOHO1层");
        shown(main.getWindow().getDecorView(), R.id.bt_settlement).performClick();
        GoSettleActivity settle = next(main, GoSettleActivity.class);
        assertEquals(String.valueOf(other.id), settle.getIntent().getStringExtra("addressId"));
    }
}
