/*
 * Shows one electronic recharge card, lets the user pick a quantity and an invoice, and creates an
 * order that opens the payment page. onCreate binds the views, disables pay, and asks
 * CardRechargePresenter for card details using the proTypeCode and productId Intent extras; the
 * presenter answers through the CardRechargeContract.View callbacks. Every quantity change is sent
 * to the presenter for pricing, and a failed price request rolls the count back by one. The loaded
 * bean, the count cur_num and the invoice fields are shared by the click handler, onActivityResult
 * and craeteOrder, and bean must be set before any price or order request is built.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gigamole.library.ShadowLayout;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CalculationCardBean;
import com.calvolor.cvs.bean.CardCreateOrderBean;
import com.calvolor.cvs.bean.RechargeCardDetailBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.contract.CardRechargeContract;
import com.calvolor.cvs.presenter.CardRechargePresenter;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 电子充值卡详情界面
 */
public class ElectronicRechargeCardActivity extends BaseActivity implements CardRechargeContract.View {

    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.card_shadow)
    ShadowLayout cardShadow;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_instruction)
    TextView cardInstruction;
    @BindView(R.id.card_amount)
    TextView cardAmount;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.card_invoice_content)
    TextView cardInvoiceContent;
    @BindView(R.id.card_invoices_raised)
    TextView cardInvoicesRaised;
    @BindView(R.id.card_identification_code)
    TextView cardIdentificationCode;
    @BindView(R.id.total_account)
    TextView totalAccount;
    @BindView(R.id.card_divider1)
    View divider;
    @BindView(R.id.card_invoice)
    TextView cardInvoice;
    @BindView(R.id.pay)
    TextView cardPay;

    @BindView(R.id.card_add)
    TextView cardAdd;

    /**
     * Created in getIntentData, so it is null until that call and every later request goes through
     * it.
     */
    private CardRechargePresenter presenter;
    /**
     * Card detail from the last non-null showCardInfo result; it stays null until then, and the
     * add button ignores clicks while it is null.
     */
    private RechargeCardDetailBean bean;

    /**
     * Number of cards chosen, starting at 0; the subtract button never takes it below 0.
     */
    private int cur_num;
    /**
     * The invoice the user asked for; invoiceType stays empty when none is wanted.
     */
    private String invoiceType;
    /**
     * Copied from the invoice page's result and sent with the order only while invoiceType is
     * non-empty.
     */
    private String invoiceTitle;
    private String invoiceContent;
    private String invoiceTaxNum;
    /**
     * Direction of the last quantity change, true after add and false after subtract, read by
     * onCalculateFiled to undo that change.
     */
    private boolean isAdd;

    /**
     * Request codes for the invoice page and the login page; only LOGINCODE is checked in
     * onActivityResult.
     */
    private final int INVOICECODE = 0;
    private final int LOGINCODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electornic_recharge_card_layout);
        ButterKnife.bind(this);
        initView();
        // getIntentData creates the presenter, so nothing that uses presenter may run before this
        // call.
        getIntentData();
    }

    /**
     * 初始化界面
     */
    public void initView() {
        setStatusBar(R.color.white);
        titleBarTvTitle.setText(R.string.electronic_recharge_card);
        // The invoice detail rows stay hidden until an invoice is chosen on the invoice page.
        setInvoiceShow(View.GONE);
        // Pay stays disabled and grey until at least one card is added.
        cardPay.setClickable(false);
        cardPay.setBackgroundColor(getResources().getColor(R.color.grey_cc));
        cardShadow.setIsShadowed(true);
        cardShadow.setShadowAngle(45);
        cardShadow.setShadowRadius(20);
        cardShadow.setShadowDistance(10);
        cardShadow.setShadowColor(Color.DKGRAY);
    }

    /**
     * 获取Intent传递过来的值
     */
    public void getIntentData() {
        Intent intent = getIntent();
        String proTypeCode = intent.getStringExtra("proTypeCode");
        String productId = intent.getStringExtra("productId");
        presenter = new CardRechargePresenter(this);
        presenter.getCardInfo(proTypeCode, productId);
        // The loading view is hidden again by showCardInfo or onLoadFailed.
        showLoadingView();
    }

    @OnClick({R.id.card_invoice_layout, R.id.card_add, R.id.card_sub, R.id.pay, R.id.title_bar_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_invoice_layout:
                Intent intent = new Intent(this, FaPiaoActivity.class);
                startActivityForResult(intent, INVOICECODE);
                break;
            case R.id.card_add:
                // Without card details there is no product id or type for the price request, so
                // the click does nothing.
                if (bean == null) {
                    break;
                }
                // The count is raised before the server prices it, and onCalculateFiled lowers it
                // again on failure: 2 becomes 3, and a failed price request sets it back to 2.
                cur_num++;
                isAdd = true;
                calculationCardPrice(cur_num);
                cardPay.setClickable(true);
                cardPay.setBackgroundColor(getResources().getColor(R.color.bg_ff6706_color));
                break;
            case R.id.card_sub:
                // At 0 the click changes nothing but keeps pay disabled.
                if (cur_num > 0) {
                    isAdd = false;
                    --cur_num;
                    // Reaching 0 disables pay, yet the price for 0 cards is still requested so the
                    // total is refreshed.
                    if (cur_num == 0) {
                        cardPay.setClickable(false);
                        cardPay.setBackgroundColor(getResources().getColor(R.color.grey_cc));
                    }
                    calculationCardPrice(cur_num);
                } else {
                    cardPay.setClickable(false);
                    cardPay.setBackgroundColor(getResources().getColor(R.color.grey_cc));
                }
                break;
            case R.id.pay:
                // Without a login the login page opens, and a RESULT_OK from it makes
                // onActivityResult call craeteOrder, so the order goes on without a second tap.
                if (SharedPreferencesUtil.isLogin(ElectronicRechargeCardActivity.this)) {
                    craeteOrder();
                } else {
                    ToastUtil.show(ElectronicRechargeCardActivity.this, "尚未登录", Toast.LENGTH_SHORT);
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, LOGINCODE);
                }
                break;
            case R.id.title_bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 869 is the result code returned by the invoice page
        if (resultCode == FaPiaoActivity.RESULT_CODE) {
            String invoiceFlag = data.getStringExtra("invoiceFlag");
            // A non-empty invoice type later tells craeteOrder to send invoice fields.
            if (invoiceFlag.equals("1")) {
                setInvoiceShow(View.VISIBLE);
                invoiceContent = data.getStringExtra("invoiceContent");
                invoiceType = data.getStringExtra("invoiceType");
                invoiceTitle = data.getStringExtra("invoiceTitle");
                // Type "2" is the only type that carries a taxpayer number; for any other type the
                // number becomes an empty string and its row is hidden.
                if (invoiceType.equals("2")) {

                    invoiceTaxNum = data.getStringExtra("invoiceTaxNum");
                    cardIdentificationCode.setText("纳税人识别号:" + invoiceTaxNum);
                } else {
                    invoiceTaxNum = "";
                    cardIdentificationCode.setVisibility(View.GONE);
                }
                cardInvoicesRaised.setText("发票抬头:" + invoiceTitle);
                cardInvoiceContent.setText("发票内容:" + invoiceContent);
                // The label is cleared because the detail rows now describe the chosen invoice.
                cardInvoice.setText("");
            } else {
                // Any flag other than "1" means no invoice: the rows hide and invoiceType becomes
                // empty, so craeteOrder leaves out the invoice fields.
                cardInvoice.setText("无需发票");
                setInvoiceShow(View.GONE);
                invoiceType = "";
            }
        } else if (requestCode == LOGINCODE && resultCode == RESULT_OK) {
            craeteOrder();
        }
    }

    /**
     * Shows or hides the four invoice detail views together; callers pass View.VISIBLE or
     * View.GONE.
     */
    public void setInvoiceShow(int invoiceShow) {
        cardIdentificationCode.setVisibility(invoiceShow);
        cardInvoiceContent.setVisibility(invoiceShow);
        cardInvoicesRaised.setVisibility(invoiceShow);
        divider.setVisibility(invoiceShow);
    }

    @Override
    public void showCardInfo(RechargeCardDetailBean detailBean) {
        hideLoadingView();
        // Any exception while filling the views is logged as JSON, and the page keeps whatever it
        // had shown so far.
        try {
            if (detailBean != null) {
                bean = detailBean;
                cardName.setText(detailBean.getProductName());
                cardInstruction.setText(detailBean.getDescription());
                cardAmount.setText("¥" + detailBean.getActivityPrice());
                // With no stock, pay shows a sold-out label and both pay and add stop responding,
                // so no quantity can be chosen.
                if (detailBean.getStock() == 0) {
                    cardPay.setText("抢光啦");
                    cardPay.setClickable(false);
                    cardPay.setBackgroundColor(getResources().getColor(R.color.grey_cc));
                    cardAdd.setClickable(false);
                }
                // Uses the first product image, and falls back to the share URL only when the
                // image list is null or empty.
                ImageLoadUtils.loadImage(this, detailBean.getProImg() == null || detailBean.getProImg().isEmpty() ? detailBean.getWechatShareUrl() : detailBean.getProImg().get(0), cardImg, R.drawable.bg_sku_loading_375_390);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, JSON.toJSONString(e));
        }
    }

    @Override
    public void showCardPrice(CalculationCardBean calculation) {
        // A null result leaves the previous total on screen; the loading view is hidden either
        // way.
        if (calculation != null) {
            totalAccount.setText("¥" + calculation.getOrderPayableAmount());
        }
        hideLoadingView();
    }

    @Override
    public void onLoadFailed() {
        hideLoadingView();
    }

    @Override
    public void onCalculateFiled() {
        hideLoadingView();
        // Undoes the change that triggered the failed calculation so the count matches the total
        // still shown: after add takes 0 to 1 and fails, the count returns to 0 and pay is
        // disabled again.
        if (isAdd) {
            cardNum.setText(String.valueOf(--cur_num));
        } else {
            cardNum.setText(String.valueOf(++cur_num));
        }
        if (cur_num == 0) {
            cardPay.setClickable(false);
            cardPay.setBackgroundColor(getResources().getColor(R.color.grey_cc));
        }
    }

    @Override
    public void createOrderSucess(CardCreateOrderBean orderBean) {
        // Opens the payment page with the new order id as orderSn; a null result opens nothing.
        if (orderBean != null) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("orderFrom", 2);
            intent.putExtra("fromFlag", 2);
            intent.putExtra("orderSn", String.valueOf(orderBean.getOrderId()));
            startActivity(intent);
        }

    }

    /**
     * Shows the count and asks the presenter to price it; the products string joins id, type and
     * count with commas, so id 15, type 3 and 2 cards give "15,3,2". The answer arrives in
     * showCardPrice or onCalculateFiled.
     */
    public void calculationCardPrice(int cardAccount) {
        showLoadingView();
        cardNum.setText(String.valueOf(cur_num));
        String proTypeCode = bean.getProductId() + "," + bean.getProductType() + "," + cardAccount;
        presenter.getCardPrice(proTypeCode);
    }

    /**
     * Builds the order request in the same id,type,count form using cur_num, adds the four invoice
     * fields only when invoiceType is non-empty, and gets its reply through createOrderSucess.
     */
    public void craeteOrder() {

        String proTypeCode = bean.getProductId() + "," + bean.getProductType() + "," + cur_num;
        Map<String,String> map = new HashMap<>();
        map.put("isBill","false");
        map.put("products",proTypeCode);
        if(!TextUtils.isEmpty(invoiceType)){
            map.put("invoiceTitle", invoiceTitle);
            map.put("invoiceContent", invoiceContent);
            map.put("invoiceTaxnum", invoiceTaxNum);
            map.put("invoiceType", invoiceType);
        }
        LogUtils.e(TAG,JSON.toJSONString(map));
        presenter.createOrder(map);
    }

}
