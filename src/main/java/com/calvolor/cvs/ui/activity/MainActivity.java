/*
 * Hosts the app's five bottom tabs (home, classify, guide, shop cart, mine) and switches among
 * their fragments by hiding the current one and showing or first adding the chosen one. A tab
 * change comes from a button click or from a new intent carrying a "WHERE" index. Each
 * RefreshShopCartNumEvent from EventBus makes MainPresenter fetch the cart count and the bottom
 * bar styling, and on the first event also the index action. The replies come back through the
 * MainContract.View methods, which restyle buttons, update the cart badge or build a new-user
 * dialog. Back must be pressed twice within two seconds to exit.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.config.glideutils.SDFileHelper;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.contract.UpdateContract;
import com.calvolor.cvs.event.OnAppLinkEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.ShowAddCartAnimationEvent;
import com.calvolor.cvs.presenter.MainPresenter;
import com.calvolor.cvs.presenter.UpdatePresenter;
import com.calvolor.cvs.ui.fragment.ClassifyFragment;
import com.calvolor.cvs.ui.fragment.GuideFragment;
import com.calvolor.cvs.ui.fragment.HomeFragment;
import com.calvolor.cvs.ui.fragment.ShopCartFragment;
import com.calvolor.cvs.ui.mine.MineFragment;
import com.calvolor.cvs.util.AnimationUtil;
import com.calvolor.cvs.util.BadgeViewUtil;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.CustomDialog;
import com.calvolor.cvs.widget.custom.reveallayout.CircularRevealButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the new-user dialog's views can send their clicks to the same
 * onClick that handles the tab buttons.
 */
public class MainActivity extends CheckPermissionsActivity implements View.OnClickListener,MainContract.View , UpdateContract.View {

	@BindView(R.id.rb_home)
	CircularRevealButton radioHome;
	@BindView(R.id.rb_mine)
	CircularRevealButton radioMine;
	@BindView(R.id.rl)
	RelativeLayout rl;
	/**
	 * Kept in the same order as radioButtons (0 home, 1 classify, 2 guide, 3 shop cart, 4 mine),
	 * and setIndexSelected depends on the two arrays matching.
	 */
	private BaseFragment[] fragments;
	/**
	 * Index of the fragment now shown. It starts at 0, so the first setIndexSelected(0) has
	 * nothing to hide.
	 */
	private int lastIndex;
	private SDFileHelper sdFileHelper;
	private MainPresenter mainPresenter;
	private CircularRevealButton radioButtons[];
	@BindView(R.id.rb_shop_cart)
	CircularRevealButton radioShopCart;
	@BindView(R.id.rb_classify)
	CircularRevealButton radioClassify;
	@BindView(R.id.rb_guide)
	CircularRevealButton radioGuide;
	private CustomDialog newDialog;
	/**
	 * mShaopView is the view the add-to-cart animation starts from. isFromHomeGoods tells the next
	 * showCartNum reply to play that animation instead of redrawing the badge.
	 */
	private ImageView mShaopView;private boolean isFromHomeGoods = false;
	/**
	 * Makes getIndexAction run only for the first refresh event.
	 */
	private boolean isFirstQueary=true;
	private UpdatePresenter mUpdatePresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy. The two subscriber methods below receive
		// cart refresh and add-to-cart animation events.
		EventBus.getDefault().register(this);
		sdFileHelper = new SDFileHelper(this);
		mainPresenter = new MainPresenter(this);
		mUpdatePresenter = new UpdatePresenter(this);
		// Update info is requested on launch, but showUpdateInfo does nothing with the reply.
		mUpdatePresenter.getUpdateInfo();

		initFragment();
	}

	/**
	 * Builds the new-user dialog at most once, and only when the server asks for it and no user is
	 * logged in. Both dialog views send their clicks to onClick, and the image is loaded from
	 * imgUrl.
	 */
	public void initNewDialog(boolean isShow, String imgUrl){
		if(newDialog ==null && isShow && !SharedPreferencesUtil.isLogin(this)) {
			newDialog = DialogUtils.createCommonDialog(R.layout.dialog_new_people_layout, this, 0, DensityUtil.getScreenHeight(this));
			newDialog.findViewById(R.id.new_people_delete).setOnClickListener(this);
			newDialog.findViewById(R.id.new_people_img).setOnClickListener(this);
			ImageView imageView = (ImageView) newDialog.findViewById(R.id.new_people_img);;
			ImageLoadUtils.loadImage(this, imgUrl, imageView);
		}
	}

	private void initFragment() {
		// Buttons are listed in tab order, so index i selects fragments[i].
		radioButtons = new CircularRevealButton[]{radioHome, radioClassify, radioGuide, radioShopCart, radioMine};
		HomeFragment homeFragment = HomeFragment.newInstance();
		ClassifyFragment classifyFragment = ClassifyFragment.newInstance();
		GuideFragment guideFragment = GuideFragment.newInstance();

		ShopCartFragment shopCarFragment = ShopCartFragment.newInstance();
		MineFragment mineFragment = MineFragment.newInstance();
		fragments = new BaseFragment[]{homeFragment, classifyFragment, guideFragment, shopCarFragment, mineFragment};
		setIndexSelected(0);
		radioButtons[0].setChecked(true);
	}

	/**
	 * Checks only the chosen button, then in one transaction hides the previous fragment and shows
	 * the chosen one, adding it to main_container the first time. For example, going from 0 to 3
	 * with tab 3 never opened hides home, adds and shows the shop cart, and sets lastIndex to 3.
	 * Picking the current tab again skips the hide and just shows it again.
	 */
	private void setIndexSelected(int index) {
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setChecked(i == index);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (lastIndex != index) {
			ft.hide(fragments[lastIndex]);
		}
		if (!fragments[index].isAdded()) {
			ft.add(R.id.main_container, fragments[index]).show(fragments[index]);
		} else {
			ft.show(fragments[index]);
		}
		ft.commit();
		lastIndex = index;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null){
			// A value of -1 marks an intent with no tab request, and such an intent is ignored.
			// Any other value is used as an index into fragments.
			int index=intent.getIntExtra("WHERE",-1);
			if(index>=0){
				// For the classify tab, a non-empty proTypeCode is treated as a deep link. The
				// intent is posted as an OnAppLinkEvent and also handed to the classify fragment
				// before that tab is shown.
				if(index==1){
					final String proTypeCode = intent.getStringExtra("proTypeCode");
					if(!TextUtils.isEmpty(proTypeCode)){
						EventBus.getDefault().post(new OnAppLinkEvent(intent));
						fragments[index].setAppLinkIntent(intent);
					}

				}
				setIndexSelected(index);

			}
		}
	}

	@Override
	@OnClick({R.id.rb_home, R.id.rb_classify, R.id.rb_guide, R.id.rb_shop_cart, R.id.rb_mine})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rb_home:
				setIndexSelected(0);
				break;
			case R.id.rb_classify:
				setIndexSelected(1);
				break;
			case R.id.rb_guide:
				setIndexSelected(2);
				break;
			case R.id.rb_shop_cart:
				setIndexSelected(3);
				break;
			case R.id.rb_mine:
				setIndexSelected(4);
				break;
			// Tapping the new-user image opens login with the newPerson flag and promotion type
			// "2".
			case R.id.new_people_img:
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("newPerson", true);
				intent.putExtra("promotionType", "2");
				startActivity(intent);
				// falls through to dismiss the dialog
			case R.id.new_people_delete:
				if(newDialog!=null){
					newDialog.dismiss();
				}
				break;

		}
	}

	/**
	 * Runs on a background thread. Each event refreshes the cart count and the bottom bar, while
	 * the index action is fetched only for the first one.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onRefreshData(RefreshShopCartNumEvent event){
		mainPresenter.showCartNum();
		mainPresenter.getBottomBarInfo();
		if (isFirstQueary){
			mainPresenter.getIndexAction();
			isFirstQueary = false ;
		}
	}


	@Override
	protected void onDestroy() {
		mainPresenter.unSubscribe();
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {
		// Only a list of five entries makes the guide button visible. With fewer entries its
		// visibility is left as it was, and initBottomBar reads that visibility to map entries to
		// buttons.
		if (bottomBarBeen.size() == 5) {
			radioGuide.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < bottomBarBeen.size(); i++) {
			BottomBarBean mBottomBarBean = bottomBarBeen.get(i);
			Drawable normalBitmap = sdFileHelper.getFileBitmap(mBottomBarBean.getImgUrl());
			Drawable activityBitmap = sdFileHelper.getFileBitmap(mBottomBarBean.getActiveImgUrl());
			// A button is styled only when both of its icons are already cached on disk. Otherwise
			// both images are saved so a later call can use them, and the button keeps its current
			// look for now.
			if (normalBitmap != null && activityBitmap != null) {
				initBottomBar(mBottomBarBean, normalBitmap, activityBitmap, i);
			} else {
				sdFileHelper.savePicture(mBottomBarBean.getImgUrl());
				sdFileHelper.savePicture(mBottomBarBean.getActiveImgUrl());
			}
		}
	}

	@Override
	public void showIndexAction(SplashBean bean) {
		if(bean!=null){
			// Any exception while building the dialog is caught here, so it does not leave this
			// view callback.
			try{
				initNewDialog(bean.isShowNewerImage(),bean.getNewerImage());
			}catch (Exception e){

			}
		}
	}

	@Override
	public void showUpdateInfo(UpdateBean updateBean) {
	}

	/**
	 * Maps an entry's position to a button and shifts for a hidden guide tab. With guide GONE,
	 * entry 2 styles the shop cart and entry 3 styles mine. With guide shown, 2 is guide, 3 is
	 * shop cart and 4 is mine. Positions above 4 are ignored.
	 */
	private void initBottomBar(BottomBarBean mBottomBarBean, Drawable normaldrawable, Drawable activitydrawable, int currentIndex) {
		switch (currentIndex) {
			case 0:
				initRadioButton(radioHome, normaldrawable, activitydrawable, mBottomBarBean);
				break;
			case 1:
				initRadioButton(radioClassify, normaldrawable, activitydrawable, mBottomBarBean);
				break;
			case 2:
				if (radioGuide.getVisibility() == View.GONE) {
					initRadioButton(radioShopCart, normaldrawable, activitydrawable, mBottomBarBean);
				} else {
					initRadioButton(radioGuide, normaldrawable, activitydrawable, mBottomBarBean);
				}
				break;
			case 3:
				if (radioGuide.getVisibility() == View.GONE) {
					initRadioButton(radioMine, normaldrawable, activitydrawable, mBottomBarBean);
				} else {
					initRadioButton(radioShopCart, normaldrawable, activitydrawable, mBottomBarBean);
				}
				break;
			case 4:
				initRadioButton(radioMine, normaldrawable, activitydrawable, mBottomBarBean);
				break;
			default:
				break;
		}
	}

	private void initRadioButton(CircularRevealButton radio, Drawable normaldrawable, Drawable activitydrawable, BottomBarBean mBottomBarBean) {
		radio.setDeFocusDrawable(normaldrawable);
		radio.setFocusDrawable(activitydrawable);
		radio.setText(mBottomBarBean.getTitle());
	}

	@Override
	public void showCartNum(ShopCartNumBean shopCartNumBean) {
		// The total is also stored in the shared static Values.SHOP_CART_NUM.
		Values.SHOP_CART_NUM=shopCartNumBean.totalNum;
		// After an add-to-cart event, the new count is shown by animating from the tapped view to
		// the cart button. Otherwise the badge on the cart button is redrawn with the total.
		if (isFromHomeGoods){
			AnimationUtil.addCart(getContext(), mShaopView, rl, radioShopCart);
			isFromHomeGoods = false;
		}else{
			BadgeViewUtil.initBadgeView(this,radioShopCart,21,-1,shopCartNumBean.totalNum);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showAddCartAnimation(ShowAddCartAnimationEvent event){
		// The flag is set before the count is requested, so the reply takes the animation branch
		// in showCartNum.
		isFromHomeGoods = true;
		mainPresenter.showCartNum();
		mShaopView = (ImageView) event.getView();
	}

	/**
	 * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
	 * always show the hint.
	 */
	private long firstTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    //双击退出
		boolean result = false;
		// If more than 2000 ms have passed since the hint, the hint is shown again and the window
		// restarts. Otherwise the activity finishes and the process exits. For example, presses at
		// t=0 and t=1500 exit, while presses at t=0 and t=2500 show the hint twice.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if((System.currentTimeMillis() - firstTime) > 2000){

				ToastUtil.show(this,"再按一次退出程序", Toast.LENGTH_SHORT);
				firstTime = System.currentTimeMillis();
			} else{

				finish();
				System.exit(0);
			}
			// The back key is consumed in both branches, so the default back handling never runs.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
