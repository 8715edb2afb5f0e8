/*
 * Exercises the address screens under Robolectric on a tall screen, checking each saved change
 * against the backend user's address list. Tests seed addresses and carts directly with
 * AppTest.address and cart, then drive AddAddressActivity, MapActivity, LocationSearchActivity and
 * AddressManagerActivity. A child screen's result reaches the screen below through back(), which
 * the map and edit screens need to fill the form and refresh the list.
 */
package com.calvolor.cvs;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.amap.api.maps2d.MapsInitializer;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.ui.activity.AddAddressActivity;
import com.calvolor.cvs.ui.activity.AddressManagerActivity;
import com.calvolor.cvs.ui.activity.LocationSearchActivity;
import com.calvolor.cvs.ui.activity.GoSettleActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MapActivity;
import com.calvolor.cvs.widget.custom.InputView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.host.ShadowGeocodeSearch;
import stub.host.ShadowPoiSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Delivery addresses, added with a place picked on the map, edited and deleted from the mine
 * tab, and chosen for delivery from the cart. AMap's reverse geocoding and place search answer from
 * {@link ShadowGeocodeSearch} and {@link ShadowPoiSearch}.
 */
@Config(qualifiers = "w360dp-h1400dp", shadows = {ShadowGeocodeSearch.class, ShadowPoiSearch.class})
public class AddressTest extends AppTest {

    /** AMap's servers are not here: the map draws nothing and asks them nothing. */
    @Before
    public void noMapServers() {
        MapsInitializer.setNetworkEnable(false);
    }

    @Test
    public void addEditAndDeleteFromTheMineTab() {
        Data.User u = signIn("0");
        AddressManagerActivity list = fromMine("收货地址", AddressManagerActivity.class);
        list.findViewById(R.id.ll_add_address).performClick();
        AddAddressActivity add = follow(list, AddAddressActivity.class);

        // The place: the map centres on the device's position and lists what AMap finds there.
        add.findViewById(R.id.it_address).performClick();
        MapActivity map = follow(add, MapActivity.class);
        final ListView places = (ListView) map.findViewById(R.id.lv_map_list);
        // The place list fills once the device position is reverse geocoded through
        // ShadowGeocodeSearch, so the test polls for a non-empty adapter.
        waitUntil("places around", new Callable<Boolean>() {
            public Boolean call() { return places.getAdapter() != null && places.getAdapter().getCount() > 0; }
        });
        // Picking the first place closes the map; back hands its result to the add screen, which
        // puts the place name in the address row.
        places.performItemClick(null, 0, 0);
        back(map, add);
        assertEquals("国贸大厦", ((InputView) add.findViewById(R.id.it_address)).getText());
        type(add, R.id.it_contact_name, "王五");
        // The keyboard's action key in the name field sends no key event.
        ((InputView) add.findViewById(R.id.it_contact_name)).getEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
        type(add, R.id.it_contact_tel, "13911112222");
        type(add, R.id.it_contact_detail_address, "2单元301");
        // This choice is stored as sex 1, as the assertion below shows.
        add.findViewById(R.id.rb_woman).performClick();
        add.findViewById(R.id.bt_save).performClick();
        back(add, list);
        shows(list, "国贸大厦 2单元301");
        // Exactly one address was created, with the picked place's coordinates 39.9089, 116.4597.
        assertEquals(1, u.addresses.size());
        Data.Address saved = u.addresses.get(0);
        assertEquals("王五 13911112222 1 39.9089 116.4597", saved.name + " " + saved.mobile + " " + saved.sex
                + " " + saved.latitude + " " + saved.longitude);

        // Editing opens the same form prefilled; the backend updates the record in place, so the
        // saved object shows the new detail and the old latitude.
        tap(list, "编辑");
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        assertEquals("王五", ((InputView) edit.findViewById(R.id.it_contact_name)).getText());
        type(edit, R.id.it_contact_detail_address, "2单元302");
        edit.findViewById(R.id.bt_save).performClick();
        back(edit, list);
        shows(list, "国贸大厦 2单元302");
        assertEquals("2单元302 39.9089", saved.address + " " + saved.latitude);

        // Delete asks first; the test then waits for the row to leave the list before checking the
        // backend.
        tap(list, "删除");
        confirm();
        final View rows = list.findViewById(R.id.lrl_list);
        waitUntil("row removed", new Callable<Boolean>() {
            public Boolean call() { return !texts(rows).contains("王五"); }
        });
        assertTrue(u.addresses.isEmpty());
    }

    /** A place searched by name on the map screen moves the map there. */
    @Test
    public void searchedPlaceMovesTheMap() {
        MapActivity map = open(MapActivity.class, null);
        click(map, R.id.tv_location_search);
        LocationSearchActivity search = follow(map, LocationSearchActivity.class);
        type(search, R.id.tv_tool_location_search, "望京");
        final ListView results = (ListView) search.findViewById(R.id.lv_location_search_list);
        // Results come from ShadowPoiSearch for the typed keyword.
        shows(results, "望京SOHO");
        results.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        final ListView places = (ListView) map.findViewById(R.id.lv_map_list);
        // The place list reloads asynchronously around the chosen place, so the test polls its
        // text.
        waitUntil("places around 望京SOHO", new Callable<Boolean>() {
            public Boolean call() { return texts(places).startsWith("望京SOHO"); }
        });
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
        // Every field but the place is filled, and saving shows the empty-field toast.
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("你填写的信息不能为空", ShadowToast.getTextOfLatestToast());

        // The edit form is prefilled from a bean built from a backend address, so only the short
        // mobile can fail, and the record keeps its old mobile.
        Data.Address edited = address(u, "王五", "13900000009", "国贸大厦", "1层", "39.9089", "116.4597");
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
        toast("手机号格式不正确");
        assertFalse(add.isFinishing() || edit.isFinishing());
        assertEquals("13900000009", edited.mobile);
    }

    @Test
    public void anAddressChosenInTheCartIsWhereTheOrderGoes() {
        Data.User u = signIn("0");
        address(u, "张三", "13900000009", "国贸大厦", "1层", "39.9089", "116.4597");
        Data.Address other = address(u, "李四", "13900000009", "建外SOHO", "1层", "39.9050", "116.4600");
        // Product 10005 twice in the user's cart at shop BJ0001; the cart tab first shows the
        // first address.
        cart(u, "BJ0001", 10005, 2);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_shop_cart).performClick();
        shows(main, "国贸大厦1层");

        shown(main.getWindow().getDecorView(), R.id.rl_shop_address).performClick();
        AddressManagerActivity list = follow(main, AddressManagerActivity.class);
        shows(list, "李四 先生");
        // A row tapped in the list opened from the cart chooses that address and closes the list.
        tap(list, "李四 先生");
        assertTrue(list.isFinishing());
        shows(main, "建外SOHO1层");
        shown(main.getWindow().getDecorView(), R.id.bt_settlement).performClick();
        GoSettleActivity settle = follow(main, GoSettleActivity.class);
        // The settlement screen gets the chosen address's id as addressId, so the order goes to
        // the second address.
        assertEquals(String.valueOf(other.id), settle.getIntent().getStringExtra("addressId"));
    }
}
