/*
 * Drives the order checkout screen. It renders a SettleInfoBean as cost lines, coupon, delivery or
 * pickup details, balance and points switches and a goods strip, then turns the user's choices
 * into an order request. The choices live in plain fields (cartId, addressId, coupon, invoice
 * data, isUseBalance, isUseScore) and in the view tags of mItvTime and mItvPeisongPlan, which
 * carry the delivery time and delivery type codes. Picking a time, returning a coupon or flipping
 * an eligible switch calls GoSettlePresenter.getSettleInfo with all of these values, and
 * showSettleInfo redraws the screen from whatever bean it receives. Invoice and coupon choices
 * come back from child activities; the pay button builds the map in creatOrder, and goPayActivity
 * routes onward once an OrderSuccessBean arrives.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.GoSettleGoodsAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.GoSettlePresenter;
import com.calvolor.cvs.util.BaseBottomDialog;
import com.calvolor.cvs.util.BottomDialog;
import com.calvolor.cvs.util.ButtonUtils;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.RichRecyclerView;
import com.calvolor.cvs.widget.SwitchButton;
import com.calvolor.cvs.widget.custom.ItemTextView;
import com.calvolor.cvs.widget.custom.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the GoSettleContract.View for GoSettlePresenter. showSettleInfo and goPayActivity are
 * the two contract callbacks implemented here.
 */
public class GoSettleActivity extends BaseActivity implements GoSettleContract.View {

    /**
     * Request code passed with ChoiceCouponActivity. onActivityResult tells the results apart by
     * resultCode, not by this value.
     */
    private static final int COUPON_REQUEST = 0x01E5;
    /**
     * Request code for FaPiaoActivity. As with the coupon code, the result is matched on its
     * resultCode.
     */
    private static final int FA_PIAO_REQUEST_CODE = 0x00;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.itv_fapiao)
    ItemTextView mItvFapiao;
    @BindView(R.id.itv_peisong_plan)
    ItemTextView mItvPeisongPlan;
    @BindView(R.id.itv_select_coupon)
    ItemTextView mItvSelectCoupon;
    @BindView(R.id.itv_time)
    ItemTextView mItvTime;
    @BindView(R.id.itv_all_price)
    ItemTextView mItvAllPrice;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    private Unbinder mUnbinder;
    @BindView(R.id.swipe_content)
    RelativeLayout mSwipeContent;
    @BindView(R.id.bt_go_pay)
    Button mBtGoPay;
    @BindView(R.id.tv_ordersNum)
    TextView mTvOrdersNum;
    @BindView(R.id.rl_goods_total_num)
    RelativeLayout mRlGoodsTotalNum;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.iv_orderEnter)
    ImageView mIvOrderEnter;
    private GoSettlePresenter mGoSettlePresenter;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    private List<SettleInfoBean.DeliveryType> deliveryTypeList;
    @BindView(R.id.tv_self_point)
    TextView mTvSelfPoint;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_orderType)
    RelativeLayout rl_orderType;
    @BindView(R.id.tv_all_price_value)
    TextView tv_all_price_value;
    @BindView(R.id.ll_name_phone)
    LinearLayout mLlNamePhone;
    @BindView(R.id.tv_must_pay)
    TextView mTvMustPay;
    /**
     * Copied from the current bean each time the time dialog is built; the list index doubles as
     * the RadioButton id.
     */
    private List<SettleInfoBean.DeliveryTime> mDeliveryTimeList;
    private String cartId;//购物车ID
    private String addressId;//配送地址ID
    /**
     * Invoice fields filled from the FaPiaoActivity result. They are sent with the order only when
     * invoiceFlag is "1", and the tax, address and bank fields only when invoiceType is also "2".
     * Values from an earlier result stay in place if a later result clears the flag.
     */
    private String invoiceFlag;
    private String invoiceTitle;
    private String invoiceType;
    private String invoiceContent;
    private String invoiceTaxNum;
    private String expressAddress;
    private String bankName;
    /**
     * Coupon chosen for recalculation and ordering. It is set from the bean's couponId on first
     * render, then replaced by the ChoiceCouponActivity result; "-1" marks "no coupon".
     */
    private String couponId;
    /**
     * Coupon id reported by the latest bean, or null when it is empty. It is handed to
     * ChoiceCouponActivity so that screen knows the current coupon.
     */
    private String couponCode;
    /**
     * Raw text of the "配送费" cost entry from the latest bean. It keeps its old value, or null, if a
     * refreshed bean has no such entry.
     */
    private String freight;
    private SettleInfoBean settleInfoBean;
    @BindView(R.id.rl_goods)
    RelativeLayout mRlGoods;
    @BindView(R.id.rrv_all_goods)
    RichRecyclerView mRrvAllGoods;
    @BindView(R.id.msv_scrollview)
    MyScrollView myScrollView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.score_select_bg)
    RelativeLayout score_select_bg;
    @BindView(R.id.yue_select_bg)
    RelativeLayout yue_select_bg;
    @BindView(R.id.score_on)
    ImageView score_on;
    @BindView(R.id.score_off)
    ImageView score_off;
    @BindView(R.id.yue_on)
    ImageView yue_on;
    @BindView(R.id.yue_off)
    ImageView yue_off;
    @BindView(R.id.tv_jifenScore)
    TextView tv_jifenScore;
    @BindView(R.id.tv_YueScore)
    TextView tv_YueScore;
    @BindView(R.id.tv_balance_deduction)
    TextView tv_balance_deduction;
    @BindView(R.id.tv_deduction_value)
    TextView tv_deduction_value;
    @BindView(R.id.tv_jiFenValue)
    TextView tvJiFenValue;
    @BindView(R.id.tv_tv_yuEValue)
    TextView tvTvYuEValue;
    @BindView(R.id.rl_jiFen)
    RelativeLayout rl_jiFen;
    @BindView(R.id.tv_jiFen)
    TextView tvJiFen;
    @BindView(R.id.sc_button)
    SwitchButton scButton;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.rl_yuEPay_des)
    RelativeLayout rl_yuEPay_des;
    @BindView(R.id.rl_yuEPay)
    RelativeLayout rl_yuEPay;
    @BindView(R.id.rl_jiFen_des)
    RelativeLayout rl_jiFen_des;
    @BindView(R.id.tv_yuE)
    TextView tvYuE;
    @BindView(R.id.ll_account_balance)
    LinearLayout llAccountBalance;
    @BindView(R.id.scc_button)
    SwitchButton sccButton;
    @BindView(R.id.rb_useYue)
    CheckBox rb_useYue;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.iv_orderTimeEnter)
    ImageView ivOrderTimeEnter;
    @BindView(R.id.tv_product_com_only)
    TextView tvProductComOnly;
    @BindView(R.id.tv_product_com_only_name)
    TextView tvProductComOnlyName;
    @BindView(R.id.tv_detail_date_only)
    TextView tvDetailDateOnly;
    @BindView(R.id.tv_detail_date_only_name)
    TextView tvDetailDateOnlyName;
    @BindView(R.id.tv_detail_tip_only)
    TextView tvDetailTipOnly;
    @BindView(R.id.tv_detail_tip_only_name)
    TextView tvDetailTipOnlyName;

    /**
     * Index of the RadioButton to pre-check in the time dialog. It keeps its previous value when
     * no option matches the displayed time.
     */
    private int currentTimeIndex = 0;
    private int currentTypeIndex = 0;
    private boolean isNeedUpdateType = true;
    /**
     * Starts true so each render shows the first delivery time in tvOrderTime. Once the user picks
     * a time it becomes false, so later renders keep the chosen label.
     */
    private boolean isNeedUpdateTime = true;
    public static final String SETTLE_INFO_BEAN = "SettleInfoBean";
    /**
     * Flags sent as "0" or "1" to both getSettleInfo and creatOrder. They also decide whether the
     * deduction amounts in tv_YueScore and tv_jifenScore are visible.
     */
    private String isUseBalance = "0";
    private String isUseScore = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_settle);
        mUnbinder = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("订单结算");
        // Stays disabled until showSettleInfo runs, which enables it even when the bean is null.
        mBtGoPay.setEnabled(false);
        mGoSettlePresenter = new GoSettlePresenter(this);
        Intent intent = getIntent();
        // The cart and address ids read here are reused unchanged for every recalculation and for
        // the order itself.
        if (intent != null) {
            cartId = intent.getStringExtra("cartId");
            addressId = intent.getStringExtra("addressId");
            settleInfoBean = (SettleInfoBean) intent.getSerializableExtra(SETTLE_INFO_BEAN);
            // The first render comes straight from the bean passed in by the launching screen,
            // without a network round trip.
            showSettleInfo(settleInfoBean);
        }

        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bean the tap does nothing. With a bean but no phone number the user sees
                // a toast instead.
                if (settleInfoBean != null) {
                    if (settleInfoBean.getShopPhone() != null) {

                        new DialogManager.Builder(GoSettleActivity.this).setTitleText("您是否拨打 " + settleInfoBean.getShopPhone() + "?").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to start the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + settleInfoBean.getShopPhone()));
                                startActivity(intent);
                            }
                        }).build().show();
                    }
                    else {
                        showToast("该门店没有联系电话");
                    }
                }
            }
        });

        score_select_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch works only when the available score parses as an integer greater than
                // 10; for example, "8" fails and "25" passes. Otherwise the else branch forces the
                // off look and hides the deduction amount.
                if (Integer.valueOf(settleInfoBean.getScoreVO().getAvailableScore())>10) {
                    // The visibility of score_off is the switch state: visible means off, so this
                    // tap turns points on. The other case turns them off.
                    if (score_off.getVisibility() == View.VISIBLE) {
                        score_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_on));
                        score_off.setVisibility(View.INVISIBLE);
                        score_on.setVisibility(View.VISIBLE);
                        isUseScore = "1";
                        // Recalculates with every current choice: the time tag, the delivery-type
                        // tag, couponId and both usage flags.
                        mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
                    }else if(score_off.getVisibility() == View.INVISIBLE){
                        score_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_off));
                        score_off.setVisibility(View.VISIBLE);
                        score_on.setVisibility(View.INVISIBLE);
                        isUseScore = "0";
                        mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
                    }
                }
                else {
                    ToastUtil.show(GoSettleActivity.this, "积分不满足使用条件", Toast.LENGTH_SHORT);
                    score_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_off));
                    score_on.setVisibility(View.INVISIBLE);
                    score_off.setBackground(getContext().getResources().getDrawable(R.drawable.switch_point_off));
                    tv_jifenScore.setVisibility(View.INVISIBLE);
                }
            }
        });


        yue_select_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cuts the first character and the last three from the balance text before parsing
                // it as an integer. For text shaped like "¥12.00" that gives 12. Only a positive
                // result lets the switch change; zero shows the toast and forces the off look.
                if (Integer.valueOf(settleInfoBean.getAvailableBalance().substring(1, settleInfoBean.getAvailableBalance().length() - 3)) > 0) {
                    // Same state convention as the score switch: a visible yue_off means the
                    // balance switch is off.
                    if (yue_off.getVisibility() == View.VISIBLE) {
                        yue_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_on));
                        yue_off.setVisibility(View.INVISIBLE);
                        yue_on.setVisibility(View.VISIBLE);
                        isUseBalance = "1";
                        mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
                    }else if(yue_off.getVisibility() == View.INVISIBLE){
                        yue_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_off));
                        yue_off.setVisibility(View.VISIBLE);
                        yue_on.setVisibility(View.INVISIBLE);
                        isUseBalance = "0";
                        mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
                    }
                }
                else {
                    ToastUtil.show(GoSettleActivity.this, "余额不满足使用条件", Toast.LENGTH_SHORT);
                    yue_select_bg.setBackground(getContext().getResources().getDrawable(R.drawable.switch_bg_off));
                    yue_on.setVisibility(View.INVISIBLE);
                    yue_off.setBackground(getContext().getResources().getDrawable(R.drawable.switch_point_off));
                    tv_YueScore.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound before the presenter's unSubscribe call.
        mUnbinder.unbind();
        mGoSettlePresenter.unSubscribe();
    }

    /**
     * A single handler serves all listed ids. The time row and the order-type row both open the
     * same time dialog.
     */
    @OnClick({R.id.navigation_bar_iv_back, R.id.rl_orderType, R.id.itv_fapiao, R.id.itv_peisong_plan, R.id.itv_select_coupon, R.id.itv_time, R.id.bt_go_pay, R.id.rl_goods_total_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_goods_total_num:
                Intent intent = new Intent(getContext(), SettleGoodsListActivity.class);
                // Passes the bean's full goods list to the list screen; the goods strip's item
                // click does the same.
                intent.putExtra("goods_list", settleInfoBean.getOpList());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.itv_fapiao://发票
                Intent intentFaPiao = new Intent(this, FaPiaoActivity.class);
                Bundle bundle = new Bundle();
                // The invoice options from the bean always go along. The previous choices are
                // added only when an invoice is already selected, so the invoice screen can show
                // them again.
                bundle.putSerializable("invoice", settleInfoBean.getInvoiceContentList());
                intentFaPiao.putExtras(bundle);
                intentFaPiao.putExtra("invoiceFlag", invoiceFlag);
                if ("1".equals(invoiceFlag)) {
                    intentFaPiao.putExtra("invoiceType", invoiceType);
                    intentFaPiao.putExtra("invoiceTitle", invoiceTitle);
                    intentFaPiao.putExtra("invoiceTaxNum", invoiceTaxNum);
                    intentFaPiao.putExtra("expressAddress", expressAddress);
                    intentFaPiao.putExtra("bankName", bankName);
                    intentFaPiao.putExtra("invoiceContent", invoiceContent);
                }
                startActivityForResult(intentFaPiao, FA_PIAO_REQUEST_CODE);
                break;
            case R.id.itv_select_coupon:
                Intent intentCoupon = new Intent(this, ChoiceCouponActivity.class);
                System.out.println(freight);
                // Drops the first character of the fee text, so "¥5.00" becomes "5.00". When no
                // fee entry has been seen, null is sent.
                String freightValue = freight == null ? null : freight.substring(1, freight.length());
                System.out.println(freightValue);
                intentCoupon.putExtra("freight", freightValue);
                intentCoupon.putExtra("couponCode", couponCode);
                startActivityForResult(intentCoupon, COUPON_REQUEST);
                break;
            case R.id.itv_time:
                showTimeDialog();
                break;
            case R.id.rl_orderType:
                showTimeDialog();
                break;
            case R.id.bt_go_pay:
                // creatOrder runs only when ButtonUtils.isFastDoubleClick returns false for this
                // button's id.
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_go_pay)) {
                    creatOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order parameters from the current fields and view tags and passes them to the
     * presenter. With no bean nothing is sent.
     */
    private void creatOrder() {
        if (settleInfoBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("cartId", cartId);

            map.put("isUseBalance",isUseBalance);
            map.put("isUseScore",isUseScore);

            // The tag holds "0" for delivery or "1" for pickup, as set in showSettleInfo.
            map.put("deliveryType", (String) mItvPeisongPlan.getTag());
            // An untouched time row has no tag, and that case is sent as "0". Choosing the first
            // option also sets "0", while any other choice sends its label text.
            map.put("deliveryTime", mItvTime.getTag() == null ? "0" : (String) mItvTime.getTag());
            map.put("addressId", addressId);
            map.put("orderRemark", mEtRemark.getText().toString());
            // Without a chosen coupon the key is left out entirely. The "-1" marker is non-empty,
            // so it is still sent.
            if (!TextUtils.isEmpty(couponId)) {
                map.put("couponId", couponId);
            }
            // With invoiceFlag "1" the title, content, flag and type are sent. Type "2" adds tax
            // number, express address and bank name.
            if (!TextUtils.isEmpty(invoiceFlag) && invoiceFlag.equals("1")) {
                map.put("invoiceTitle", invoiceTitle);
                map.put("invoiceContent", invoiceContent);
                map.put("invoiceFlag", invoiceFlag);
                map.put("invoiceType", invoiceType);
                if (!TextUtils.isEmpty(invoiceType) && invoiceType.equals("2")) {
                    map.put("invoiceTaxNum", invoiceTaxNum);
                    map.put("expressAddress", expressAddress);
                    map.put("bankName", bankName);
                }
            }else{
                // A null or empty flag, and any value other than "1", is sent as "0".
                map.put("invoiceFlag", "0");
            }
            mGoSettlePresenter.creatOrder(map);
        }

    }

    /**
     * Branches on resultCode alone and reads extras from data directly, so both child screens are
     * expected to return a non-null Intent with their result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ChoiceCouponActivity.ChoiceCoupon_RESULT_CODE) {
            couponId = data.getStringExtra("couponId");
            // TextUtils.equals copes with a null couponId. For "-1" the row text is set here; any
            // other id gets its amount text on the next render.
            if (TextUtils.equals("-1", couponId)) {
                mItvSelectCoupon.setText("不使用优惠券");
                mItvSelectCoupon.setContentTextColor(getResources().getColor(R.color.text_999_color));
            }
            // The tag takes precedence over the bean's couponId in later renders and is the coupon
            // source for the time dialog.
            mItvSelectCoupon.setTag(couponId);
            // Only a coupon change triggers recalculation; an invoice change just updates fields
            // and the row text.
            mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
        } else if (resultCode == FaPiaoActivity.RESULT_CODE) {
            invoiceFlag = data.getStringExtra("invoiceFlag");
            // Any flag other than "1" shows "无需发票" and leaves the stored invoice fields as they
            // were.
            if (invoiceFlag.equals("1")) {
                invoiceContent = data.getStringExtra("invoiceContent");
                invoiceType = data.getStringExtra("invoiceType");
                invoiceTitle = data.getStringExtra("invoiceTitle");
                if (invoiceType.equals("2")) {
                    invoiceTaxNum = data.getStringExtra("invoiceTaxNum");
                    expressAddress = data.getStringExtra("expressAddress");
                    bankName = data.getStringExtra("bankName");
                }
                mItvFapiao.setText(invoiceTitle);
            } else {
                mItvFapiao.setText("无需发票");
            }
        }
    }

    private void showTimeDialog() {
        BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v, BaseBottomDialog dialog) {
                initTimeDialogView(v, dialog);
            }
        }).setLayoutRes(R.layout.select_time_dialog_layout).setDimAmount(0.5f).setTag("BottomDialog").show();
    }

    /**
     * Adds one RadioButton per delivery time from the current bean and pre-checks the option whose
     * text matches the displayed time. A tap stores the choice in the time tag and label, closes
     * the dialog and requests a recalculation.
     */
    private void initTimeDialogView(View v, final BaseBottomDialog dialog) {
        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.rg_selected_time);
        mDeliveryTimeList = settleInfoBean.getDeliveryTimeList();
        String currentTime = mItvTime.getText();
        for (int i = 0; i < mDeliveryTimeList.size(); i++) {
            final RadioButton mRadioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button_item, radioGroup, false);
            // With duplicate labels the last match wins, because the loop keeps overwriting
            // currentTimeIndex.
            if (currentTime.equals(mDeliveryTimeList.get(i).getDeliveryTimes())) {
                currentTimeIndex = i;
            }
            // Using the loop index as the view id lets radioGroup.check(currentTimeIndex) select
            // the button by its position.
            mRadioButton.setId(i);
            final String tempTime = mDeliveryTimeList.get(i).getDeliveryTimes();
            mRadioButton.setText(tempTime);
            radioGroup.addView(mRadioButton);
            mRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first option (id 0) is encoded as "0" rather than its label; for
                    // example, picking position 2 stores that option's text as the tag.
                    if (mRadioButton.getId() == 0) {
                        mItvTime.setTag("0");
                    } else {
                        mItvTime.setTag(tempTime);
                    }
                    mItvTime.setText(tempTime);
                    tvOrderTime.setText(tempTime);
                    dialog.dismiss();
                    // From now on showSettleInfo leaves tvOrderTime showing the user's choice
                    // instead of the first option.
                    isNeedUpdateTime = false;
                    // This local couponId shadows the field and is read from the coupon row's tag;
                    // it falls back to "" when no tag is set.
                    String couponId = "";
                    if (mItvSelectCoupon.getTag() != null) {
                        couponId = (String) mItvSelectCoupon.getTag();
                    }

                    mGoSettlePresenter.getSettleInfo(cartId, addressId, (String) mItvTime.getTag(), (String) mItvPeisongPlan.getTag(), couponId,isUseBalance,isUseScore);
                }
            });
        }
        radioGroup.check(currentTimeIndex);
    }

    /**
     * Renders a bean into every section of the screen and refreshes couponId, couponCode and
     * freight from it. It reads the first delivery time and the first cost entry, so both lists
     * need at least one element.
     */
    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        //滚动到顶部
        myScrollView.fullScroll(ScrollView.FOCUS_UP);
        this.settleInfoBean = settleInfoBean;
        // Enabled before the null check, so even a null bean re-enables paying.
        mBtGoPay.setEnabled(true);

        mLlContent.removeAllViews();
        if (settleInfoBean != null) {
            tv_balance_deduction.setText("余额剩余" + settleInfoBean.getAvailableBalance() + "，");
            tv_deduction_value.setText(settleInfoBean.getBalanceAmount());

            // Each "0" flag hides its section, and any other value shows it. The flags are
            // compared with equals, so the bean needs them to be non-null.
            if(settleInfoBean.getIsShowInvoice().equals("0")){
                mItvFapiao.setVisibility(View.GONE);
            }else{
                mItvFapiao.setVisibility(View.VISIBLE);
            }

            if(settleInfoBean.getIsShowBalance().equals("0")){
                rl_yuEPay.setVisibility(View.GONE);
                rl_yuEPay_des.setVisibility(View.GONE);

            }else{
                rl_yuEPay.setVisibility(View.VISIBLE);
                rl_yuEPay_des.setVisibility(View.VISIBLE);
            }

            if(settleInfoBean.getIsShowScore().equals("0")){
                rl_jiFen.setVisibility(View.GONE);
                rl_jiFen_des.setVisibility(View.GONE);
            }else {
                rl_jiFen.setVisibility(View.VISIBLE);
                rl_jiFen_des.setVisibility(View.VISIBLE);
            }

            tvYuE.setText("剩余余额" + settleInfoBean.getAvailableBalance() + "可抵");
            tvTvYuEValue.setText(settleInfoBean.getAvailableBalance());
            tvJiFen.setText("剩余积分" + settleInfoBean.getScoreVO().getTotalScore() + ",可用积分" + settleInfoBean.getScoreVO().getAvailableScore() + ",可抵");
            tvJiFenValue.setText("¥" + settleInfoBean.getScoreVO().getAvailableAmount());

            // The deduction amounts are always filled in but only shown while the matching usage
            // flag is "1".
            tv_jifenScore.setText(settleInfoBean.getScoreAmount());
            if(isUseScore.equals("0")) {
                tv_jifenScore.setVisibility(View.INVISIBLE);
            }else{
                tv_jifenScore.setVisibility(View.VISIBLE);
            }


            tv_YueScore.setText(settleInfoBean.getBalanceAmount());
            if(isUseBalance.equals("0")) {
                tv_YueScore.setVisibility(View.INVISIBLE);
            }else{
                tv_YueScore.setVisibility(View.VISIBLE);
            }


            //根据首个配送时间来判断自提和配送
            if ("尽快送达（一小时内）".equals(settleInfoBean.getDeliveryTimeList().get(0).getDeliveryTimes())) {
                tvOrderType.setText("配送订单");
                // This tag is the deliveryType value sent to getSettleInfo and creatOrder: "0" for
                // delivery here, "1" for pickup below.
                mItvPeisongPlan.setTag("0");
                mTvSelfPoint.setVisibility(View.GONE);
                mVLine.setVisibility(View.GONE);
                mIvCallPhone.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(settleInfoBean.getAcceptName())) {
                    mTvNamePhone.setText(settleInfoBean.getAcceptName() + "      " + settleInfoBean.getAcceptPhone());
                } else {
                    // Without a recipient name, spaces stand in its place so the phone number
                    // keeps roughly the same position.
                    mTvNamePhone.setText("           " + settleInfoBean.getAcceptPhone());
                }
                mTvAddress.setText(settleInfoBean.getDeliveryAddress());

            } else {
                // The pickup branch shows the shop's name and address in the recipient rows and
                // shows the call button.
                mItvPeisongPlan.setTag("1");
                tvOrderType.setText("自提订单");
                mVLine.setVisibility(View.VISIBLE);
                mIvCallPhone.setVisibility(View.VISIBLE);
                mTvNamePhone.setText(settleInfoBean.getShopName());
                mTvAddress.setText(settleInfoBean.getShopAddress());
            }

            // Only applies the first option's text while the user has not chosen a time in the
            // dialog.
            if (isNeedUpdateTime) {
                tvOrderTime.setText(settleInfoBean.getDeliveryTimeList().get(0).getDeliveryTimes());
            }

            // Matches cost entries by exact name: "包装费" goes to the packaging row, "配送费" to the
            // fee row and also into freight, and "促销优惠" to the promotion row. Other names are
            // ignored.
            List<SettleInfoBean.PriceInfo> costList = settleInfoBean.getCostList();
            for (int i = 0; i < costList.size(); i++) {
                if (costList.get(i).getName().equals("包装费")) {

                    tvDetailDateOnly.setText(costList.get(i).getValue());
                }
                if (costList.get(i).getName().equals("配送费")) {
                    tvDetailTipOnly.setText(costList.get(i).getValue());
                    freight = costList.get(i).getValue();
                }
                if (costList.get(i).getName().equals("促销优惠")) {
                    tvProductComOnly.setText(costList.get(i).getValue());
                }
            }


            if (!TextUtils.isEmpty(settleInfoBean.getCouponId())) {
                couponCode = settleInfoBean.getCouponId();
            }else{
                couponCode = null;
            }

            // 如果有可用优惠券
            if (settleInfoBean.getCouponVos() != null && settleInfoBean.getCouponVos().size() > 0) {
                // Before any coupon row tag exists, the bean's own coupon id is adopted and copied
                // into couponId. After that, the tag wins.
                String id;
                if(mItvSelectCoupon.getTag() == null){
                    id = settleInfoBean.getCouponId();
                    couponId = id;
                }else{
                    id = (String) mItvSelectCoupon.getTag();
                }

                // The row text changes only if the id matches one of the listed coupons. With no
                // match, the previous text stays.
                for (int i = 0; i < settleInfoBean.getCouponVos().size(); i++) {
                    if (TextUtils.equals(id, settleInfoBean.getCouponVos().get(i).getCouponId())) {
                        mItvSelectCoupon.setText("-¥" + settleInfoBean.getCouponVos().get(i).getCouponAmount());
                        mItvSelectCoupon.setContentTextColor(getResources().getColor(R.color.text_ff6706_color));
                    }
                }
            } else {
                mItvSelectCoupon.setContentTextColor(getResources().getColor(R.color.text_999_color));
                mItvSelectCoupon.setText("无可用优惠券");
            }
            // The first cost entry fills the total-value row, separate from the matched names
            // above.
            mItvAllPrice.setText("合计：" + settleInfoBean.getTotalPrice());
            tv_all_price_value.setText(settleInfoBean.getCostList().get(0).getValue());
            mTvMustPay.setText(settleInfoBean.getPayablePrice());
            ArrayList<SettleInfoBean.GoodsBean> opList = settleInfoBean.getOpList();
            // Sums the goods quantities, each parsed as an int; for example, quantities "2" and
            // "3" give "共5个". A total of 0 leaves the count text unchanged.
            int allCount = 0;
            for (SettleInfoBean.GoodsBean goodsBean : opList) {
                allCount += Integer.parseInt(goodsBean.getNum());
            }
            if (allCount > 0) {
                mTvOrdersNum.setText("共" + allCount + "个");
            }

            showGoods(settleInfoBean.getOpList());
        }
    }

    /**
     * Chooses the next screen from the created order, then tells listeners to refresh the cart
     * count in every branch.
     */
    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {
        //跳转到支付成功页或支付页
        if (orderSuccessBean.getReceivableAmount() == 0.0) {
            // A receivable amount of exactly 0.0 needs no payment, so the order goes straight to
            // the success screen with its id and amount.
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            intent.putExtra("orderPrice", "" + orderSuccessBean.getReceivableAmount());
            startActivity(intent);
        } else if (orderSuccessBean.getOrderStatus().equals("10")) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            intent.putExtra("orderPrice", "" + orderSuccessBean.getReceivableAmount());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("fromFlag", 0);
            intent.putExtra("orderSn", orderSuccessBean.getOrderId());
            startActivity(intent);
        }
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }

    /**
     * Builds a new horizontal layout manager and adapter on every render, replacing the previous
     * goods strip.
     */
    private void showGoods(ArrayList<SettleInfoBean.GoodsBean> opList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRrvAllGoods.setLayoutManager(mLayoutManager);
        final GoSettleGoodsAdapter goSettleGoodsAdapter = new GoSettleGoodsAdapter(this, opList);
        mRrvAllGoods.setAdapter(goSettleGoodsAdapter);
        // Tapping the strip opens the same goods-list screen as the goods-count row, using the
        // list the adapter reports.
        goSettleGoodsAdapter.setOnItemClickListener(new GoSettleGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(ArrayList<SettleInfoBean.GoodsBean> opList) {
                Intent intent = new Intent(getContext(), SettleGoodsListActivity.class);
                intent.putExtra("goods_list", opList);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }

            @Override
            public void onComplete(int time) {

            }
        });
    }


}
