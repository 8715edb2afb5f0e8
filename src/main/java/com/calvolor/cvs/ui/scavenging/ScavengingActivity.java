/*
 * Every server call goes through ScanPresenter, and each answer comes back through one of the
 * ScanContract.View callbacks below, which update the screen and often start the next request. The
 * screen keeps shopId, cartId, the last checkout result and the bag choice that was priced as
 * shared state between those callbacks. A shop must be set before any scan is looked up. Checkout
 * is a two-step order: pricing shows the amounts and the submit button, and any change to the cart
 * or the shop hides both again, so an order is only placed for the cart that was just priced.
 */
package com.calvolor.cvs.ui.scavenging;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.ScanShopCartAdapter;
import com.calvolor.cvs.adapter.ScanViewPagerAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.ReSelectStoreBean;
import com.calvolor.cvs.bean.ScanCheckOutBean;
import com.calvolor.cvs.bean.ScanLocBean;
import com.calvolor.cvs.bean.ScanShopBean;
import com.calvolor.cvs.bean.ScavengingGoodsBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.ScanContract;
import com.calvolor.cvs.presenter.ScanPresenter;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.LocationHandler;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码购: in-store self checkout. The nearest shop is found from the known point (or a fresh fix);
 * each product code that arrives through {@link #onScanResult(String)} is looked up in that shop
 * and put in the scan cart. Checkout prices the cart with the bag choice, the order is created and
 * paid on PayActivity with fromFlag 1. There is no camera here: the code is typed in.
 */
public class ScavengingActivity extends BaseActivity implements ScanContract.View, View.OnClickListener,
        ScanShopCartAdapter.OnViewClickListener {

    /**
     * Created in onCreate before findShop, so every callback below can use it.
     */
    private ScanPresenter presenter;
    private TextView shopNameText;
    private EditText codeInput;
    private TextView odenTab;
    private TextView hotTab;
    private ViewPager foodPager;
    private RadioGroup bagSizeGroup;
    private EditText bagNumberInput;
    private EditText remarkInput;
    private TextView checkoutAmountsText;
    private TextView cartNumText;
    private TextView totalText;
    private View submitButton;
    private ScanShopCartAdapter cartAdapter;
    /**
     * The adapter is given this very list; it is only cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current cart.
     */
    private final List<ShopCartListBean.CartProductList> cartList = new ArrayList<ShopCartListBean.CartProductList>();
    private LocationHandler locationHandler;
    private String latitude;
    private String longitude;
    /**
     * Empty until nearShop or a picked shop is applied in setShop; until then onScanResult turns
     * every code away.
     */
    private String shopId;
    /**
     * Set from each cart reply and sent with the order.
     */
    private String cartId;
    /**
     * Non-null only between a checkout reply and the next hidePricedOrder; submitOrder reads its
     * couponId.
     */
    private ScanCheckOutBean checkOutBean;
    /**
     * The bag size and count sent to checkout are kept here and reused by submitOrder, so the
     * order carries the values that were priced even if the inputs change afterwards.
     */
    private String pricedBagSize;
    private String pricedBagNumber;
    /**
     * The shop picked from the list, taken on once the server has moved the cart there.
     */
    private ScanLocBean pickedShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scavenging);
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("扫码购");
        shopNameText = (TextView) findViewById(R.id.tv_scan_shop_name);
        codeInput = (EditText) findViewById(R.id.et_scan_code);
        odenTab = (TextView) findViewById(R.id.tv_scan_tab_oden);
        hotTab = (TextView) findViewById(R.id.tv_scan_tab_hot);
        foodPager = (ViewPager) findViewById(R.id.vp_scan);
        bagSizeGroup = (RadioGroup) findViewById(R.id.rg_bag_size);
        bagNumberInput = (EditText) findViewById(R.id.et_bag_number);
        remarkInput = (EditText) findViewById(R.id.et_order_remark);
        checkoutAmountsText = (TextView) findViewById(R.id.tv_checkout_amounts);
        cartNumText = (TextView) findViewById(R.id.tv_scan_cart_num);
        totalText = (TextView) findViewById(R.id.tv_scan_total);
        submitButton = findViewById(R.id.bt_scan_submit);
        // All seven views share this activity as click listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.title_bar_iv_back, R.id.tv_scan_change_shop, R.id.bt_scan_code,
                R.id.tv_scan_tab_oden, R.id.tv_scan_tab_hot, R.id.bt_scan_checkout, R.id.bt_scan_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        foodPager.setAdapter(new ScanViewPagerAdapter(getSupportFragmentManager(), this));
        foodPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab matching the selected page is drawn in colorPrimary and the other one in
                // the plain text colour.
                odenTab.setTextColor(getResources().getColor(position == ScanViewPagerAdapter.VIEW_FIRST ? R.color.colorPrimary : R.color.text_222_color));
                hotTab.setTextColor(getResources().getColor(position == ScanViewPagerAdapter.VIEW_SECOND ? R.color.colorPrimary : R.color.text_222_color));
            }
        });
        RecyclerView cartView = (RecyclerView) findViewById(R.id.rv_scan_cart);
        cartView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new ScanShopCartAdapter(this, cartList);
        cartAdapter.setOnViewClickListener(this);
        cartView.setAdapter(cartAdapter);
        presenter = new ScanPresenter(this);
        // The retry button of the error view reads the cart again.
        presenter.setErrorViewManager(new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        presenter.getCartInfo();
                    }
                })
                .create());
        // Everything that depends on a shop waits for the nearShop callback that findShop leads
        // to.
        findShop();
    }

    /**
     * The point the home page located is used when there is one; otherwise a one-shot fix.
     */
    private void findShop() {
        if (!TextUtils.isEmpty(Values.latitude) && !TextUtils.isEmpty(Values.longitude)) {
            latitude = Values.latitude;
            longitude = Values.longitude;
            presenter.nearShop(latitude, longitude);
            return;
        }
        locationHandler = new LocationHandler(this).init(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 is a usable fix; on any other code the user is asked to pick
                // a shop by hand.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    presenter.nearShop(latitude, longitude);
                } else {
                    shopNameText.setText("定位失败，请手动选择门店");
                }
                // The handler is destroyed after the first callback, success or not, so only one
                // fix is ever taken.
                locationHandler.destroyAMapLocation();
            }
        }).startAMapLocation();
    }

    /**
     * Where a scanned product code arrives: a device's scanner calls this with the code it read.
     */
    public void onScanResult(String code) {
        // Without a shop there is nothing to look the code up in.
        if (TextUtils.isEmpty(shopId)) {
            showToast("请先选择门店");
            return;
        }
        presenter.getProductDetailByUpc(code, shopId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.tv_scan_change_shop:
                // An empty keyword with the current point asks for the shops around it; the reply
                // goes to showShopList.
                presenter.findShopList("", latitude, longitude);
                break;
            case R.id.bt_scan_code:
                // Surrounding blanks are trimmed; the field is cleared before the lookup so the
                // next code can be typed at once.
                String code = codeInput.getText().toString().trim();
                if (!code.isEmpty()) {
                    codeInput.setText("");
                    onScanResult(code);
                }
                break;
            case R.id.tv_scan_tab_oden:
                foodPager.setCurrentItem(ScanViewPagerAdapter.VIEW_FIRST);
                break;
            case R.id.tv_scan_tab_hot:
                foodPager.setCurrentItem(ScanViewPagerAdapter.VIEW_SECOND);
                break;
            case R.id.bt_scan_checkout:
                // Pricing needs something in the cart.
                if (cartList.isEmpty()) {
                    showToast("购物车是空的");
                    break;
                }
                // Old amounts and the submit button go away while the new pricing is on its way.
                hidePricedOrder();
                pricedBagSize = getBagSize();
                pricedBagNumber = getBagNumber();
                presenter.getCheckOutInfo(pricedBagSize, pricedBagNumber, remarkInput.getText().toString().trim());
                break;
            case R.id.bt_scan_submit:
                submitOrder();
                break;
        }
    }

    private String getBagSize() {
        // Any checked button other than rb_bag_big, and no checked button at all, counts as small.
        return bagSizeGroup.getCheckedRadioButtonId() == R.id.rb_bag_big ? "big" : "small";
    }

    private String getBagNumber() {
        String number = bagNumberInput.getText().toString().trim();
        // An empty field means no bags; any other text is sent as typed.
        return number.isEmpty() ? "0" : number;
    }

    /**
     * The scan order goes to orderSettle/create with the scan cart, the bags and the remark that
     * were priced, and the coupon checkout chose.
     */
    private void submitOrder() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cartId", TextAssert.assertText(cartId));
        map.put("bagSize", pricedBagSize);
        map.put("bagNumber", pricedBagNumber);
        map.put("orderRemark", remarkInput.getText().toString().trim());
        // couponId is sent only when the last checkout chose a coupon.
        if (checkOutBean != null && !TextUtils.isEmpty(checkOutBean.couponId)) {
            map.put("couponId", checkOutBean.couponId);
        }
        presenter.creatOrder(map);
    }

    // ---- ScanShopCartAdapter: one more or one fewer of a cart row, and its promotion at that count.
    @Override
    public void addOrDelClick(boolean isAdd, String productId, String productNum) {
        // num is the count after this tap; productNum "3" with isAdd false gives 2, and the
        // promotion is asked for at 2. Text that is not a whole number throws here.
        int num = Integer.parseInt(productNum) + (isAdd ? 1 : -1);
        if (isAdd) {
            presenter.addProduct(productId, 1);
        } else {
            presenter.subProduct(productId, 1);
        }
        // At 0 there is no count left to price a promotion for.
        if (num > 0) {
            presenter.getProductPromotionInfo(productId, num);
        }
    }

    // ---- ScanContract.View
    @Override
    public void nearShop(ScanLocBean scanLocBean) {
        setShop(scanLocBean);
    }

    private void setShop(ScanLocBean shop) {
        // Applies a shop: prices differ per shop, so the priced order is hidden, then cart and
        // count are read again and each food page attached to the fragment manager reloads its
        // list.
        shopId = shop.getShopId();
        shopNameText.setText(shop.getShopName());
        hidePricedOrder();
        presenter.getCartInfo();
        presenter.getCartNum();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof ScanHotFoodsFragment) {
                ((ScanHotFoodsFragment) page).loadFoods();
            }
        }
    }

    @Override
    public void findNearShopError() {
        shopNameText.setText("附近没有可用门店，请手动选择");
    }

    @Override
    public void showShopList(final List<ScanLocBean> shops) {
        // A missing or empty list ends in a toast and no dialog.
        if (shops == null || shops.isEmpty()) {
            showToast("没有可选门店");
            return;
        }
        String[] names = new String[shops.size()];
        for (int i = 0; i < shops.size(); i++) {
            // Each entry shows the shop name with its address on the line below.
            names[i] = shops.get(i).getShopName() + "\n" + TextAssert.assertText(shops.get(i).getAddress());
        }
        new AlertDialog.Builder(this)
                .setTitle("选择门店")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The shop is remembered because the reply to reChooseShop,
                        // showShopNoGoods, does not carry it; setShop waits for that reply.
                        pickedShop = shops.get(which);
                        presenter.reChooseShop(pickedShop.getShopId());
                    }
                })
                .show();
    }

    /**
     * The cart has moved to the picked shop; the goods it does not sell are listed once.
     */
    @Override
    public void showShopNoGoods(List<ReSelectStoreBean> goods) {
        // The shop is taken on even when every good is in stock, before any list is shown.
        setShop(pickedShop);
        if (goods == null || goods.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ReSelectStoreBean bean : goods) {
            // Each line reads name, " x" and count, for example "Milk x2"; the trailing newline is
            // trimmed below.
            text.append(bean.productName).append(" x").append(bean.number).append("\n");
        }
        new AlertDialog.Builder(this)
                .setTitle("以下商品在该门店无货")
                .setMessage(text.toString().trim())
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Reported when the shop list or adding a product failed.
     */
    @Override
    public void locFail() {
        showToast("操作失败，请重试");
    }

    @Override
    public void showProductUpc(ScavengingGoodsBean goodsBean) {
        // After a successful lookup one piece is added and the promotion is asked for at the count
        // it will then have: a cartNumber of 2 asks at 3.
        showToast("已加入：" + goodsBean.getProductName());
        presenter.addProduct(String.valueOf(goodsBean.getProductId()), 1);
        presenter.getProductPromotionInfo(String.valueOf(goodsBean.getProductId()), goodsBean.getCartNumber() + 1);
    }

    @Override
    public void scanGoodsFail() {
        showToast("该门店没有此商品");
    }

    /**
     * Called after adding and after taking away: the cart and its count are read again.
     */
    @Override
    public void addProductSuccess() {
        // Any pricing done before this change no longer fits the cart.
        hidePricedOrder();
        presenter.getCartInfo();
        presenter.getCartNum();
    }

    @Override
    public void showCartInfo(ShopCartListBean listBean) {
        // A reply without cartProductList leaves the cart empty.
        cartList.clear();
        if (listBean.cartProductList != null) {
            cartList.addAll(listBean.cartProductList);
        }
        cartAdapter.notifyDataSetChanged();
        // Kept for submitOrder.
        cartId = listBean.cartId;
        totalText.setText("合计：¥" + TextAssert.assertText(listBean.amountPayable));
    }

    @Override
    public void showCartNum(Integer cartNum) {
        // A null count shows as 0.
        cartNumText.setText("共" + (cartNum == null ? 0 : cartNum) + "件");
    }

    @Override
    public void showCheckOutInfo(ScanCheckOutBean bean) {
        // Kept so submitOrder can send the coupon that was chosen.
        checkOutBean = bean;
        checkoutAmountsText.setText("商品金额：¥" + TextAssert.assertText(bean.productAmount)
                + "\n包装费：¥" + TextAssert.assertText(bean.packageAmount)
                + "\n促销优惠：-¥" + TextAssert.assertText(bean.promotionAmount)
                + "\n优惠券：-¥" + TextAssert.assertText(bean.couponAmount)
                + "\n应付：¥" + TextAssert.assertText(bean.receivableAmount));
        // Submit becomes visible only here, after a successful pricing.
        checkoutAmountsText.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * A changed cart or shop needs pricing again before an order.
     */
    private void hidePricedOrder() {
        // Clearing checkOutBean also drops the coupon, so no coupon from an earlier pricing
        // reaches the order.
        checkOutBean = null;
        checkoutAmountsText.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void checkOutInfoFail() {
        showToast("结算失败，请重试");
    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {
        Intent intent = new Intent(this, PayActivity.class);
        // The new order's id goes as ORDER_SN with fromFlag 1, the same pair the failure screen
        // uses to pay again.
        intent.putExtra(PayActivity.ORDER_SN, orderSuccessBean.getOrderId());
        intent.putExtra("fromFlag", 1);
        startActivity(intent);
        // This screen is closed, so leaving PayActivity does not come back to it.
        finish();
    }

    /**
     * The goods' promotions ("promotionList", as on the cart rows) and what its count comes to after
     * them, under its cart row; nothing for goods without promotions.
     */
    @Override
    public void showProductPromotionInfo(ScavengingGoodsBean goodsBean) {
        StringBuilder text = new StringBuilder();
        // A null or non-list promotionList adds no text.
        if (goodsBean.getPromotionList() instanceof List) {
            for (Object item : (List<?>) goodsBean.getPromotionList()) {
                Map<?, ?> promotion = (Map<?, ?>) item;
                text.append("【").append(promotion.get("promotionTag")).append("】").append(promotion.get("name")).append("  ");
            }
        }
        if (text.length() > 0) {
            // The subtotal shows two decimals, so 12.5 becomes 12.50; it is added only when there
            // was at least one promotion.
            text.append("促销后小计¥").append(String.format("%.2f", goodsBean.getActivityAmount()));
        }
        // The row is matched by product id, and gets an empty string when the goods have no
        // promotions.
        cartAdapter.setPromotionText(String.valueOf(goodsBean.getProductId()), text.toString());
    }

    /**
     * No screen hands this one a shop id to look up (the shop is the nearest or one picked from
     * the list), so findShopById is not asked for.
     */
    @Override
    public void findShopShow(ScanShopBean scanShopBean) {
    }
}
