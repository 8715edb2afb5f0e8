/*
 * Builds the account page: a header with avatar and name, four order shortcuts, up to four wallet
 * entries, four bottom function entries and an invitation banner, all laid out from the user-page
 * response rather than fixed in code. UserInfoPresenter.getUserPage is requested from onResume,
 * pull-to-refresh, the error-view retry and RefreshUserInfoEvent, and its reply arrives in
 * showUserPage, which hands each list to one helper that maps entries onto fixed view slots by
 * their sort or position. A second, chained flow shows the member code dialog: a click on the code
 * entry or a shake calls getMemberCode, then getMemberCodeSuccess, getMemberValueSuccess and
 * getMemberBalanceSuccess run in turn and store userCode, integralNum and balanceNum before
 * showCode opens the dialog. Shake detection is started when the fragment resumes or is unhidden
 * and stopped when it pauses or is hidden.
 */
package com.calvolor.cvs.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;
import com.calvolor.cvs.config.glide.GlideCircleTransform;
import com.calvolor.cvs.contract.MemberContract;
import com.calvolor.cvs.contract.UserInfoContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.MemberPresenter;
import com.calvolor.cvs.presenter.UserInfoPresenter;
import com.calvolor.cvs.ui.activity.AddressManagerActivity;
import com.calvolor.cvs.ui.activity.AllOrdersActivity;
import com.calvolor.cvs.ui.activity.CardPackageActivity;
import com.calvolor.cvs.ui.activity.DiscountCouponActivity;
import com.calvolor.cvs.ui.activity.IdeaActivity;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.MemberShipPointActivity;
import com.calvolor.cvs.ui.activity.SettingActivity;
import com.calvolor.cvs.ui.activity.UserInfoActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceActivity;
import com.calvolor.cvs.ui.mine.member.MemberCenterActivity;
import com.calvolor.cvs.ui.scavenging.ScavengingActivity;
import com.calvolor.cvs.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.MemberCodeUtil;
import com.calvolor.cvs.util.NetWorkHelper;
import com.calvolor.cvs.util.SensorManagerUtil;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.MemberCodeDialog;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements UserInfoContract.View,MemberContract.View {
    /**
     * Whether the fragment is currently shown among sibling fragments; it starts true so the first
     * onResume loads data, and onHiddenChanged keeps it in step so a hidden fragment neither
     * reloads nor listens for shakes when its host resumes.
     */
    private boolean isShow = true;
    private AnimationDrawable headerAnimation;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    /**
     * Built in initView and handed to the user-info presenter; its retry button calls getUserPage
     * again.
     */
    private ErrorViewManager errorViewManager;
    private UserInfoPresenter mUserInfoPresenter;
    private MemberPresenter memberPresenter;
    /**
     * Created on the first showCode call and reused afterwards; the shake handler reads
     * isShowing() on it so a shake while the code is on screen sends no new request.
     */
    private MemberCodeDialog dialog;
    /**
     * Filled by getMemberCodeSuccess and read only when the balance reply arrives at the end of
     * the chain; the empty start value is replaced before showCode uses it in that chain.
     */
    private String userCode ="";
    //余额
    private String balanceNum;
    //积分
    private String integralNum;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.vip_center_tv)
    TextView vipCenterTv;
    @BindView(R.id.vip_code_tv)
    TextView vipCodeTv;
    @BindView(R.id.assets_frist_num_tv)
    TextView assetsFristNumTv;
    @BindView(R.id.assets_frist_name_tv)
    TextView assetsFristNameTv;
    @BindView(R.id.assets_four_num_tv)
    TextView assetsFourNumTv;
    @BindView(R.id.assets_four_name_tv)
    TextView assetsFourNameTv;
    @BindView(R.id.my_assets_ll)
    LinearLayout myAssetsLl;
    @BindView(R.id.assets_frist_ll)
    LinearLayout assetsFristLl;
    @BindView(R.id.assets_four_ll)
    LinearLayout assetsFourLl;
    @BindView(R.id.assets_second_num_tv)
    TextView assetsSecondNumTv;
    @BindView(R.id.assets_second_name_tv)
    TextView assetsSecondNameTv;
    @BindView(R.id.assets_second_ll)
    LinearLayout assetsSecondLl;
    @BindView(R.id.assets_three_num_tv)
    TextView assetsThreeNumTv;
    @BindView(R.id.assets_three_name_tv)
    TextView assetsThreeNameTv;
    @BindView(R.id.assets_three_ll)
    LinearLayout assetsThreeLl;
    @BindView(R.id.invitation)
    ImageView invitation;
    //扫物购
    @BindView(R.id.scan_buy_ll)
    RelativeLayout scanBuyLl;
    @BindView(R.id.scan_buy_tv)
    TextView scanBuyTv;
    //资产
    @BindView(R.id.my_assets_tv)
    TextView myAssetsTv;
    //订单
    @BindView(R.id.order_first_tv)
    TextView orderFirstTv;
    @BindView(R.id.order_second_tv)
    TextView orderSecondTv;
    @BindView(R.id.order_three_tv)
    TextView orderThreeTv;
    @BindView(R.id.order_four_tv)
    TextView orderFourTv;

    //底部
    @BindView(R.id.bottom_first_tv)
    TextView bottomFirstTv;
    @BindView(R.id.bottom_second_tv)
    TextView bottomSecondTv;
    @BindView(R.id.bottom_three_tv)
    TextView bottomThreeTv;
    @BindView(R.id.bottom_four_tv)
    TextView bottomFourTv;

    //客服电话
    private String kefuPhone;
    //关于页地址
    private String aboutUrl;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void afterInject() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Order matters: the error view manager must exist before it is given to the presenter, and
     * the presenter must exist before setPulltoRefresh installs a handler that calls it. The retry
     * listener reads mUserInfoPresenter only when clicked, which is after this method has assigned
     * it. The loading view stays up until the first response reaches the error view manager
     * through the presenter.
     */
    @Override
    public void initView() {
        errorViewManager = new ErrorViewManager.Builder(MineFragment.this)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        mUserInfoPresenter.getUserPage();
                    }
                }).create();
        mUserInfoPresenter = new UserInfoPresenter(this);
        mUserInfoPresenter.setErrorViewManager(errorViewManager);
        memberPresenter = new MemberPresenter(this);
        setPulltoRefresh();
        errorViewManager.showLoadingView();
    }

    /**
     * Installs the custom header and makes a pull of 0.8 times the header height enough to start a
     * refresh on release.
     */
    private void setPulltoRefresh() {
        ptrFrameLayout.initOHHomeHeader();
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the whole page; when the presenter reports completion,
                // refreshComplete plays the header animation.
                mUserInfoPresenter.getUserPage();
            }
        });
    }


    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

    }

     /**
      * With show/hide fragment switching onResume is not called again, so this is where shake
      * detection follows visibility; unhiding restarts the listener but does not reload the page,
      * only onResume does.
      */
     @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i("===hidden========>"+hidden);
        isShow = !hidden;
        if (hidden) {
            stopSensorManager();
        } else {
            startSensorManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so a fragment kept hidden behind a visible sibling does not fetch
        // data or register a shake listener when the activity resumes.
        if (isShow) {
            mUserInfoPresenter.getUserPage();
            startSensorManager();
        }
    }

    // 开启重力感应
    private void startSensorManager() {
        SensorManagerUtil.start(getActivity(), new SensorManagerUtil.OnShakeListener() {
            @Override
            public void onShake() {
                // A shake only requests a member code when logged in and no code dialog is
                // visible; otherwise repeated shakes would stack requests behind an open dialog.
                if (SharedPreferencesUtil.isLogin(getActivity())
                        && (dialog == null || !dialog.isShowing())) {
                    mUserInfoPresenter.getMemberCode();
                }
            }
        });
    }

    // 停止重力感应
    private void stopSensorManager() {
        SensorManagerUtil.stop();
    }

    @Override
    public void onPause() {
        // Stopping here means a shake cannot open the member code dialog while another activity is
        // in front.
        super.onPause();
        stopSensorManager();
    }

    /**
     * A null page is ignored and leaves every view as it was. The name shown is the nickname, or
     * the phone number when the nickname is empty, but the login placeholder wins whenever the
     * page says the user is not logged in. The avatar is loaded as a circle and falls back to the
     * default head icon when the image fails to load.
     */
    @Override
    public void showUserPage(UserPageBean userPageBean) {
        if (userPageBean != null) {
            //客服电话
            kefuPhone = userPageBean.getServiceNumber();
            //关于页地址
            aboutUrl = userPageBean.getAbout();
            String name = userPageBean.getNickName();
            if (TextUtils.isEmpty(name)){
                name = userPageBean.getPhoneNumber();
            }
            Glide.with(MineFragment.this)
                    .load(userPageBean.getUserImg())
                    .transform(new GlideCircleTransform(getContext()))
                    .error(R.drawable.icon_user_head)
                    .into(userHeadImg);

            usernameTv.setText(userPageBean.isLogin() ? name : "请登录");
            //我的订单
            showMyOrder(userPageBean);
            //我的资产
            showMyAssets(userPageBean);
            //底部
            showBottomLayout(userPageBean);
            //邀请
            chargeInvitation(userPageBean);
        }
    }

    /**
     * The invite code is stored before the list is checked, so the invitation click can read it
     * later even when no banner is shown. Only the first entry of type 7 is used and the loop
     * returns right after it: open 1 shows its image, anything else hides the banner. If the list
     * has entries but none of type 7, the banner keeps whatever visibility it had before.
     */
    public void chargeInvitation(UserPageBean userPageBean) {
        ArrayList<UserPageBean.ActivityList> lists = userPageBean.getActivityList();
        SharedPreferencesUtil.setInvitation(getContext(), userPageBean.getInviteCode());
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                UserPageBean.ActivityList list = lists.get(i);
                if (list.getType() == 7) {
                    if (list.getOpen() == 1) {
                        // The animated path is chosen only when the URL ends exactly in the
                        // lower-case suffix; any other URL is loaded as a still image.
                        if (list.getImgUrl().endsWith(".gif")) {
                            Glide.with(this).load(list.getImgUrl()).asGif().into(invitation);
                        } else {
                            Glide.with(this).load(list.getImgUrl()).into(invitation);
                        }
                        invitation.setVisibility(View.VISIBLE);
                    } else {
                        invitation.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        } else {
            invitation.setVisibility(View.GONE);
        }
    }

    private void showMyOrder(UserPageBean userPageBean) {
        // Each entry lands in the slot named by its sort value 1 to 4, so the response order does
        // not matter; other sort values are skipped, and when two entries share a sort the later
        // one overwrites the earlier.
        for (int j = 0; j < userPageBean.getOrderType().size(); j++) {
            UserPageBean.OrderType orderType = userPageBean.getOrderType().get(j);
            int sort = orderType.getSort();
            switch (sort) {
                case 1:
                    showOrderText(orderFirstTv, orderType);
                    break;
                case 2:
                    showOrderText(orderSecondTv, orderType);
                    break;
                case 3:
                    showOrderText(orderThreeTv, orderType);
                    break;
                case 4:
                    showOrderText(orderFourTv, orderType);
                    break;
            }
        }
    }

    /**
     * The name always replaces the text, while the icon changes only for types 1 to 4; another
     * type keeps the icon the view already had. The type is captured as a final so the click
     * listener can pass it to AllOrdersActivity as the type extra, and the login check runs at
     * click time, not when the page is shown.
     */
    private void showOrderText(TextView tv, UserPageBean.OrderType orderType) {
        tv.setText(orderType.getName());
        Drawable topDrawable = null;
        final int type = orderType.getType();
        switch (type) {
            case 1:
                topDrawable = this.getResources().getDrawable(R.drawable.icon_all_order);
                break;
            case 2:
                topDrawable = this.getResources().getDrawable(R.drawable.icon_may_to_pay);
                break;
            case 3:
                topDrawable = this.getResources().getDrawable(R.drawable.icon_receiving_goods);
                break;
            case 4:
                topDrawable = this.getResources().getDrawable(R.drawable.icon_back_goods);
                break;
        }
        if (topDrawable != null) {
            // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing for a drawable without bounds.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tv.setCompoundDrawables(null, topDrawable, null, null);
        }
        // This listener replaces the one ButterKnife bound to the order ids, so once the page has
        // loaded, order clicks go here and not through onViewClicked.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent orders = new Intent(getActivity(), AllOrdersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    orders.putExtras(bundle);
                    startActivity(orders);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }


    /**
     * The whole wallet block is hidden when the wallet is missing, its list is null or empty, or
     * it is flagged as not shown. Unlike orders, entries are placed by list position: index 0
     * fills the first slot, index 3 the fourth, and anything past four is ignored. With fewer than
     * four entries the remaining slots keep their earlier text and listeners.
     */
    private void showMyAssets(UserPageBean userPageBean) {
        // 我的钱包 ====================================================================
        UserPageBean.MyWallet myWallet = userPageBean.getMyWallet();
        if (myWallet == null || myWallet.list == null || myWallet.list.size() == 0 || !myWallet.isShow()){
            myAssetsTv.setVisibility(View.GONE);
            myAssetsLl.setVisibility(View.GONE);
        }else{
            myAssetsTv.setVisibility(View.VISIBLE);
            myAssetsLl.setVisibility(View.VISIBLE);
            List<UserPageBean.WalletInfo> list = myWallet.list;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                UserPageBean.WalletInfo walletInfo = list.get(i);
                String showText = walletInfo.showText;
                String name = walletInfo.name;
                String value = walletInfo.value;
                final int type = walletInfo.type;
                switch (i){
                    case 0:
                        assetsFristNumTv.setText(showText);
                        assetsFristNameTv.setText(name);
                        // Type 2, which setAssetsClickListener routes to the balance screen, gets
                        // an accent color for its number; every other type is drawn in the default
                        // dark color.
                        if (2 == type){
                            assetsFristNumTv.setTextColor(Color.parseColor("#FF6F13"));
                        }else {
                            assetsFristNumTv.setTextColor(Color.parseColor("#222222"));
                        }
                        setAssetsClickListener(assetsFristLl,type,value);
                        break;
                    case 1:
                        assetsSecondNumTv.setText(showText);
                        assetsSecondNameTv.setText(name);
                        if (2 == type){
                            assetsSecondNumTv.setTextColor(Color.parseColor("#FF6F13"));
                        }else {
                            assetsSecondNumTv.setTextColor(Color.parseColor("#222222"));
                        }
                        setAssetsClickListener(assetsSecondLl,type,value);
                        break;
                    case 2:
                        assetsThreeNumTv.setText(showText);
                        assetsThreeNameTv.setText(name);
                        if (2 == type){
                            assetsThreeNumTv.setTextColor(Color.parseColor("#FF6F13"));
                        }else {
                            assetsThreeNumTv.setTextColor(Color.parseColor("#222222"));
                        }
                        setAssetsClickListener(assetsThreeLl,type,value);
                        break;
                    case 3:
                        assetsFourNumTv.setText(showText);
                        assetsFourNameTv.setText(name);
                        if (2 == type){
                            assetsFourNumTv.setTextColor(Color.parseColor("#FF6F13"));
                        }else {
                            assetsFourNumTv.setTextColor(Color.parseColor("#222222"));
                        }
                        setAssetsClickListener(assetsFourLl,type,value);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * The wallet type picks the target screen: 1 card package, 2 balance, 3 points, 4 coupons,
     * each behind a login check made at click time; other types make the click do nothing. The
     * value is used only by type 3, which passes it on as the score extra, for example a value of
     * "120" opens the points screen with score "120". Each page load sets a new listener on the
     * slot and replaces the old one.
     */
    private void setAssetsClickListener(View v, final int type, final String value) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        if (SharedPreferencesUtil.isLogin(getActivity())) {
                            Intent intent1 = new Intent(v.getContext(), CardPackageActivity.class);
                            startActivity(intent1);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 2:
                        if (SharedPreferencesUtil.isLogin(getActivity())) {
                            Intent intent1 = new Intent(v.getContext(), BalanceActivity.class);
                            startActivity(intent1);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 3:
                        if (SharedPreferencesUtil.isLogin(getActivity())) {
                            Intent score = new Intent(v.getContext(), MemberShipPointActivity.class);
                            score.putExtra("score", value);
                            startActivity(score);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 4:
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            Intent discountCoupon = new Intent(getActivity(), DiscountCouponActivity.class);
                            startActivity(discountCoupon);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                }
            }
        });
    }

    private void showBottomLayout(UserPageBean userPageBean) {

        // Entries are placed by sort 1 to 4 like the orders; a closed entry is skipped, so its
        // slot keeps its layout text and any listener set by an earlier load.
        List<UserPageBean.FunctionArea> list = userPageBean.getFunctionArea();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            UserPageBean.FunctionArea area = list.get(i);
            int type = area.getType();
            int sort = area.getSort();
            switch (sort) {
                case 1:
                    if (area.isOpen()) {
                        bottomFirstTv.setText(area.getName());
                        setBottomView(bottomFirstTv, type);
                    }
                    break;
                case 2:
                    if (area.isOpen()) {
                        bottomSecondTv.setText(area.getName());
                        setBottomView(bottomSecondTv, type);
                    }
                    break;
                case 3:
                    if (area.isOpen()) {
                        bottomThreeTv.setText(area.getName());
                        setBottomView(bottomThreeTv, type);
                    }
                    break;
                case 4:
                    if (area.isOpen()) {
                        bottomFourTv.setText(area.getName());
                        setBottomView(bottomFourTv, type);
                    }
                    break;
            }
        }

    }

    /**
     * The function type picks icon and action: 2 address management and 5 feedback, both behind a
     * login check; 4 customer service and 6 settings, with no login check. Any other type leaves
     * the view with only its new name, keeping its previous icon and listener.
     */
    private void setBottomView(TextView v, int type) {
        switch (type) {
            case 2:
                Drawable topDrawable2 = this.getResources().getDrawable(R.drawable
                        .icon_address_manager);
                topDrawable2.setBounds(0, 0, topDrawable2.getMinimumWidth(), topDrawable2
                        .getMinimumHeight());
                v.setCompoundDrawables(null, topDrawable2, null, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            Intent address = new Intent(getActivity(), AddressManagerActivity.class);
                            startActivity(address);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }

                });
                break;
            case 4:
                Drawable topDrawable4 = this.getResources().getDrawable(R.drawable
                        .icon_kefu);
                topDrawable4.setBounds(0, 0, topDrawable4.getMinimumWidth(), topDrawable4
                        .getMinimumHeight());
                v.setCompoundDrawables(null, topDrawable4, null, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone number is read at click time, so it reflects the latest page
                        // load; while it is empty the click does nothing.
                        if (!TextUtils.isEmpty(kefuPhone)) {
                            new DialogManager.Builder(mActivity)
                                    .setTitleText("您是否拨打 " + kefuPhone + "?")
                                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in and places no call, so no call permission
                                            // is needed.
                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                                    Uri.parse("tel:" + kefuPhone));//跳转到拨号界面，同时传递电话号码
                                            startActivity(dialIntent);
                                        }
                                    }).build().show();
                        }
                    }
                });
                break;
            case 5:
                Drawable topDrawable5 = this.getResources().getDrawable(R.drawable
                        .icon_fankui);
                topDrawable5.setBounds(0, 0, topDrawable5.getMinimumWidth(), topDrawable5
                        .getMinimumHeight());
                v.setCompoundDrawables(null, topDrawable5, null, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SharedPreferencesUtil.isLogin(mActivity)) {
                            startActivity(new Intent(getActivity(), IdeaActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                break;
            case 6:
                Drawable topDrawable6 = this.getResources().getDrawable(R.drawable
                        .icon_setting);
                topDrawable6.setBounds(0, 0, topDrawable6.getMinimumWidth(), topDrawable6
                        .getMinimumHeight());
                v.setCompoundDrawables(null, topDrawable6, null, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent setting = new Intent(getActivity(), SettingActivity.class);
                        // Read at click time; before any page has loaded it is still null and the
                        // settings screen receives no URL.
                        setting.putExtra("about_url", aboutUrl);
                        startActivity(setting);
                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread so views can be touched directly. On logout the header is reset
     * at once, before any network reply; the presenter is null-checked because it only exists once
     * initView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshUserInfoEvent event) {
        if (!SharedPreferencesUtil.isLogin(mActivity)) {
            userHeadImg.setImageResource(R.drawable.icon_user_head);
            usernameTv.setText("请登录");
            invitation.setVisibility(View.GONE);
        }
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getUserPage();
        }
    }

    /**
     * The order ids are bound here too but have no case in the switch; clicks on them are served
     * by the listeners showOrderText installs.
     */
    @OnClick({R.id.vip_center_tv, R.id.vip_code_tv, R.id.username_tv, R.id.user_head_img, R
            .id.scan_buy_ll, R.id.order_first_tv, R.id.order_second_tv, R.id.order_three_tv,
            R.id.order_four_tv, R.id.invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitation:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    // The code read here is the one chargeInvitation stored on the last page load.
                    String invationCode = SharedPreferencesUtil.getInvitation(getContext());
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("invitationCode", invationCode);
                    intent.putExtra("url", "http://wechat.promo.example/promotion/#/invitation");
                    getContext().startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.scan_buy_ll:
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    //扫物购
                    Intent memberCenter = new Intent(getActivity(), ScavengingActivity.class);
                    startActivity(memberCenter);
                } else {
                    //登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.user_head_img:
            case R.id.username_tv:
                // Both checks are needed: a header still showing the login placeholder goes to
                // login even if the stored login flag says the user is logged in.
                if (SharedPreferencesUtil.isLogin(getActivity()) && !usernameTv.getText().equals
                        ("请登录")) {
                    //个人中心
                    Intent userInfo = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(userInfo);
                } else {
                    //登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.vip_center_tv:
                //会员中心
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    Intent memberCenter = new Intent(getActivity(), MemberCenterActivity.class);
                    startActivity(memberCenter);
                } else {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    // Only this login path passes a promotion type, marking that login started
                    // from the member center entry.
                    loginIntent.putExtra("promotionType", "2");
                    startActivity(loginIntent);
                }

                break;
            case R.id.vip_code_tv:
                //会员码
                if (SharedPreferencesUtil.isLogin(getActivity())) {
                    // Starts the member code chain that ends in showCode.
                    mUserInfoPresenter.getMemberCode();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * First step of the chain: the code is kept as text, then the points for the stored login
     * phone are requested.
     */
    @Override
    public void getMemberCodeSuccess(Object code) {
        userCode = code.toString();
        memberPresenter.getMemberValue(SharedPreferencesUtil.getLoginPhone(getContext()));
    }
    @Override
    public void refreshComplete(long currentTime) {
        // Plays the pull-to-refresh header animation using the time the presenter passes in.
        HeadAnimationUtils.startAnimaton(ptrFrameLayout, currentTime);
    }
    @Override
    public void getMemberValueSuccess(GrowthScoreValue value) {
        // Second step: the score is kept as text for the dialog before the balance is requested.
        integralNum = String.valueOf(value.getScore());
        memberPresenter.getMemberBalance();
    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean balance) {
        // Last step: with code, points and balance all in hand the dialog can be shown.
        balanceNum = balance.getBalance();
        try {
            LogUtils.i("===userCode=====>" + userCode);
            showCode(userCode);
        } catch (Exception e) {
        }
    }
    @Override
    public void getMemberDetailInfo(MemberDetailInfoBean info) {}
    @Override
    public void signIn(SignOkBean bean) {}
    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> values) {}
    @Override
    public void getMemberPointSuccess(List<ScoreValue> values) {}

    /**
     * The same dialog instance is filled again on each call: a barcode and a QR code are both
     * built from the code, and the avatar URL comes from preferences. Points and balance are set
     * only when non-empty, so the dialog keeps values from an earlier call when these fields are
     * empty. The close listener is reassigned each time and always refers to this one instance.
     * Any exception while building the images or the dialog is printed and no dialog is shown.
     */
    private void showCode(String code) {
        try {
            if (dialog == null) {
                dialog = new MemberCodeDialog(getActivity());
            }
            dialog.setBarCodeBitmap(BarCodeUtil.createOneQRCode(code));
            dialog.setUserCode(code);
            dialog.setHeadUrl(SharedPreferencesUtil.getUserHeadInfo(getActivity()));
            if (!TextUtils.isEmpty(integralNum)) {
                dialog.setIntegralNum(integralNum);
            }
            if (!TextUtils.isEmpty(balanceNum)) {
                dialog.setBalanceNum(balanceNum);
            }

            // getDimension converts the dp resource to pixels and the cast drops the fraction,
            // giving a square QR code of that many pixels per side.
            int w = (int) getResources().getDimension(R.dimen.dp180dp);
            dialog.setQRCodeBitmap(ScanCodeUtils.createImage(code, w, w, null));

            dialog.setOnCloseClickListener(new MemberCodeDialog.onCloseClickListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRefreshClick() {
                    // Online, the dialog closes and the whole chain runs again from getMemberCode.
                    // Offline, a code is built locally from the stored user code, salt and length,
                    // and shown with the points and balance kept from the last successful run.
                    if (NetWorkHelper.isNetworkConnected(getActivity())) {
                        dialog.dismiss();
                        mUserInfoPresenter.getMemberCode();
                    } else {
                        // Dismissed first because showCode reuses this same dialog instance and
                        // calls show() on it again.
                        dialog.dismiss();
                        showCode(MemberCodeUtil.encrypt(SharedPreferencesUtil.getDynamicSalt(getActivity()), SharedPreferencesUtil.getDynamicLength(getActivity()), Long.parseLong
                                (SharedPreferencesUtil.getUserCode(getActivity()))));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
