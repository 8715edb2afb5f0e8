/*
 * Shows the address list that the presenter loads and lets the user add, edit, delete or pick an
 * address. The list is loaded in onCreate, on pull-to-refresh, and when the add/edit screen
 * returns the matching result code. The presenter reports back through showAddressList,
 * refreshComplete and deleteIndex. The adapter is built on the first list delivery, together with
 * its swipe-delete, edit and tap listeners, and later deliveries only replace its data. When the
 * screen was opened with WHERE set to 3, tapping an address copies it into shared static values,
 * posts a RefreshShopEvent and closes the screen.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.AddressAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.AddressContract;
import com.calvolor.cvs.event.RefreshShopEvent;
import com.calvolor.cvs.presenter.AddressManagerPresenter;
import com.calvolor.cvs.ui.fragment.ShopCartFragment;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>地址管理
 */

public class AddressManagerActivity extends BaseActivity implements AddressContract.View{
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.lrl_list)
    RecyclerView mLRecyclerView;

    private Unbinder mBind;
    private AddressManagerPresenter mAddressManagerPresenter;
    //用来判断从哪个页面进入，3 为点餐页面
    private int where;
    /**
     * Equals 0 and is shared by the add and the edit launch, so onActivityResult cannot tell the
     * two apart; either one leads to the same list reload.
     */
    private final static int REQUEST_CODE = 0b0;
    /**
     * Stays null until the presenter first calls showAddressList; deleteIndex dereferences it, so
     * a delete callback must only arrive after a list has been shown.
     */
    private AddressAdapter addressAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化UI
        setContentView(R.layout.activity_address_manager);
        //ButterKnife绑定
        mBind = ButterKnife.bind(this);
        //下拉刷新
        setPulltoRefresh();
        // When the WHERE extra is missing, where stays 0, so taps on addresses do nothing.
        Intent intent = getIntent();
        if (intent != null) {
            where = intent.getIntExtra("WHERE", 0);
        }
        //标题内容设置
        mNavigationBarTvTitle.setText("地址管理");
        //presenter
        mAddressManagerPresenter = new AddressManagerPresenter(this);
        //获取地址列表
        mAddressManagerPresenter.getAllAddress();
    }

    /**
     * 设置下拉刷新
     */
    private void setPulltoRefresh() {
        ptrFrameLayout.initOHHeader();
        // The refresh fires once the header has been pulled to 0.8 of its height.
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        // setPulltoRefresh runs before the presenter is assigned, but the handler only reads
        // mAddressManagerPresenter when a refresh starts, and by then onCreate has finished.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mAddressManagerPresenter.getAllAddress();
            }
        });

    }

    @OnClick({R.id.navigation_bar_iv_back, R.id.ll_add_address})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_add_address://添加地址
                // A user who is not logged in goes to LoginActivity without a result code, so the
                // list is not reloaded when they come back.
                if (SharedPreferencesUtil.isLogin(this)) {
                    Intent addAddress = new Intent(this, AddAddressActivity.class);
                    addAddress.putExtra("type",AddAddressActivity.ADD_ADDRESS);
                    startActivityForResult(addAddress, REQUEST_CODE);
                } else {
                    Intent login = new Intent(this, LoginActivity.class);
                    startActivity(login);
                }
                break;
            case R.id.navigation_bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showAddressList(List<AddressBean> addressBeenList) {
        // The layout manager and all listeners are set up once, on the first delivery; later
        // refreshes go through the else branch and only swap the list and redraw.
        if (addressAdapter == null) {
            mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            addressAdapter = new AddressAdapter(this, addressBeenList);
            mLRecyclerView.setAdapter(addressAdapter);
            //侧滑删除
            addressAdapter.setOnDelListener(new AddressAdapter.onSwipeListener() {
                @Override
                public void onDel(final int pos, String id) {
                    // The row is not removed here; the presenter deletes by id and later calls
                    // deleteIndex with the same pos, which removes the row from the adapter list.
                    new DialogManager.Builder(AddressManagerActivity.this)
                            .setTitleText("您是否确定要删除该地址?")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                    //删除地址
                                    mAddressManagerPresenter.deleteAddress(pos, id);
                                    ohMenuDialog.dismiss();
                                }
                            })
                            .build().show();
                }

                @Override
                public void onUpdate(int pos, AddressBean addressBean) {
                    // Editing reuses AddAddressActivity in UPDATE_ADDRESS mode with the selected
                    // bean and the shared request code, so a successful save also reloads the
                    // list.
                    Intent intent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                    intent.putExtra("type",AddAddressActivity.UPDATE_ADDRESS);
                    intent.putExtra("address_info",addressBean);
                    startActivityForResult(intent,REQUEST_CODE);
                }
            });
            addressAdapter.setOnClickListener(new AddressAdapter.OnClickListener() {
                @Override
                public void onClick(AddressBean addressBean) {
                    // Selection only counts when the screen was opened with WHERE 3; from any
                    // other caller a tap is ignored.
                    if (3 == where) {
                        //更新全局门店
                        Values.ADDRESSBEAN = addressBean;
                        Values.longitude = addressBean.getLongitude();
                        Values.latitude = addressBean.getLatitude();
                        HeaderValues.VENDORID = "10";
                        EventBus.getDefault().post(new RefreshShopEvent(addressBean.getLongitude(), addressBean.getLatitude(), addressBean.getSignArea()));
                        ShopCartFragment.isInit = false;
                        Values.SHOP_POINT = addressBean.getSignArea();
                        // finish only schedules the close, so the line after it still runs and
                        // SHOP_CART_REFRESH is set before the activity goes away.
                        AddressManagerActivity.this.finish();
                        Values.SHOP_CART_REFRESH = true;
                    }
                }
            });
        } else {
            addressAdapter.setAddressBeanList(addressBeenList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example a cancelled edit, leaves the current list as it is.
        if (requestCode==REQUEST_CODE&&resultCode==AddAddressActivity.RESULTCODE_ADDRESSMANAGER){
            //刷新地址列表
            mAddressManagerPresenter.getAllAddress();
        }

    }

    /**
     * 下拉刷新完成
     */
    @Override
    public void refreshComplete(long timeSpan) {
        // Passes the presenter's timeSpan on to the header animation, which ends the
        // pull-to-refresh state.
        HeadAnimationUtils.startAnimaton(ptrFrameLayout,timeSpan);
    }

    /**
     * 删除地址回调
     */
    @Override
    public void deleteIndex(int pos) {
        //刷新recyclerview
        addressAdapter.getAddressBeanList().remove(pos);
        // The item is removed from the backing list before any notify call, so the adapter counts
        // match. If rows follow the removed one, only those rows are rebound so that their stored
        // positions stay current. For example, with 5 rows, deleting pos 1 leaves 4 and rebinds
        // range (1, 3). Deleting the last row makes pos equal the new size, and a full refresh is
        // used instead.
        addressAdapter.notifyItemRemoved(pos);
        if (pos!=addressAdapter.getAddressBeanList().size()){
            addressAdapter.notifyItemRangeChanged(pos,addressAdapter.getAddressBeanList().size()-pos);
        }else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound and the presenter's subscriptions are released, so no late
        // callback reaches this screen.
        mBind.unbind();
        mAddressManagerPresenter.unSubscribe();
    }
}
