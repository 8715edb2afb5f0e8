/*
 * Presenter for the home screen. It loads the home list, three member values, a nearby shop, a
 * paged list of other shops, and adds or removes products. A nearby-shop result writes the shop
 * ids into static HeaderValues fields and the name and address into static Values fields. It then
 * posts EventBus events so other subscribers can refresh, and reloads home info. Those static
 * fields are shared across the process, so every later reader sees the last shop found. subProduct
 * also reloads home info after a successful change.
 */
package com.calvolor.cvs.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.OnSelectAddressEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.model.HomeModel;
import com.calvolor.cvs.ui.activity.HomeOutOfActivity;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.netlibrary.content.HeaderValues;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @Override
    public HomeContract.Model initModel() {
        return new HomeModel();
    }

    @Override
    public void getHomeInfo() {

        // The start time is captured before the request and passed to refreshComplete on both
        // success and error. The view therefore gets when the refresh began, not when it ended.
        final long currentTime = System.currentTimeMillis();
        getModel().getHomeInfo().subscribe(new OHObserver<List<HomeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(List<HomeBean> homeBeanList) {
                long temp = System.currentTimeMillis();
                if(getView() != null) {
                    // The loader is hidden and the list shown before refreshComplete, which comes
                    // last in both callbacks.
                    getView().hideLoadingView();
                    getView().showHomeInfo(homeBeanList);
                    getView().refreshComplete(currentTime);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                    // Home errors go to the error-view manager, unlike the member calls below,
                    // which only print the stack trace.
                    getErrorViewManager().handleException(e);
                    getView().refreshComplete(currentTime);
                }
            }
        });

    }

    /**
     * getMemberCode, getMemberBalance and getMemberValue follow one pattern. On success the raw
     * result goes to a matching view method. On error nothing reaches the view beyond the base
     * handling and a printed stack trace.
     */
    @Override
    public void getMemberCode() {
        getModel().getMemberCode().subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();

            }

            @Override
            public void onResultNext(Object s) {
                if (getView() == null) return;
                if (getView() != null) {
                    getView().getMemberCodeSuccess(s);
                }

            }
        });
    }

    @Override
    public void getMemberBalance() {
        getModel().getMemberBalance().subscribe(new OHObserver<MemberBalanceBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(MemberBalanceBean s) {
                if(getView() == null) return;
                if(getView() != null) {
                    getView().getMemberBalanceSuccess(s);
                }
            }
        });
    }

    /**
     * phone is passed to the model unchanged.
     */
    @Override
    public void getMemberValue(String phone) {
        getModel().getMemberValue(phone).subscribe(new OHObserver<GrowthScoreValue>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(GrowthScoreValue s) {
                if(getView() == null) return;
                if(getView() != null) {
                    getView().getMemberValueSuccess(s);
                }
            }
        });
    }

    @Override
    public void getNearShopInfo(String longitude, String latitude, String addressName, final Context context) {
                    LogUtils.e(longitude + ":" + latitude);
                    getModel().getNearShopInfo(longitude, latitude, addressName, context).subscribe(new OHObserver<NearShopBean>() {
                        // On success, HeaderValues.SHOP_ID takes shopSn and HeaderValues.VENDORID
                        // takes vendorId. Values.SHOP_POINT and Values.SHOP_ADDR both take the
                        // same address field.
                        @Override
                        public void onResultNext(final NearShopBean nearShopBean) {
                            //附近门店信息获取成功
                            HeaderValues.SHOP_ID = nearShopBean.shopSn;
                            HeaderValues.VENDORID = nearShopBean.vendorId;
                            LogUtils.e("SHOP_ID = " + HeaderValues.SHOP_ID);
                            Values.SHOP_NAME = nearShopBean.shopName;
                            Values.SHOP_POINT = nearShopBean.address;
                            Values.SHOP_ADDR = nearShopBean.address;
                            // The events are posted only after the static fields are set, so
                            // subscribers that read Values or HeaderValues see the new shop.
                            EventBus.getDefault().post(new RefreshShopCartNumEvent());
                            EventBus.getDefault().post(new InitShopPointEvent());
                            EventBus.getDefault().post(new OnSelectAddressEvent());
                            // exceedDistance decides the next step. "0" reloads home info only.
                            // null or "1" opens HomeOutOfActivity from context, then reloads. Any
                            // other value, for example "2", updates the shared fields and posts
                            // the events but reloads nothing.
                            if (nearShopBean.exceedDistance != null && nearShopBean.exceedDistance.equals("0")) {
                                getHomeInfo();
                            } else if (nearShopBean.exceedDistance == null || nearShopBean.exceedDistance.equals("1")) {
                                Intent intent = new Intent(context, HomeOutOfActivity.class);
                                context.startActivity(intent);
                                getHomeInfo();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if(getView() != null) {
                                // Zero is passed because no refresh start time was recorded in
                                // this path.
                                getView().refreshComplete(0);
                                getErrorViewManager().handleException(e);
                            }
                        }
                    });
    }

    /**
     * The same model lookup as getNearShopInfo, with three differences: SHOP_ADDR is not set, an
     * extra ShopCartListBean event is posted, and home info is always reloaded. exceedDistance is
     * never read, so HomeOutOfActivity is not opened from here.
     */
    @Override
    public void getNearShop(String longitude, String latitude, String addressName, final Context context) {
        LogUtils.e(longitude + ":" + latitude);
        getModel().getNearShopInfo(longitude, latitude, addressName, context).subscribe(new OHObserver<NearShopBean>() {
            @Override
            public void onResultNext(final NearShopBean nearShopBean) {
                //附近门店信息获取成功
                HeaderValues.SHOP_ID = nearShopBean.shopSn;
                HeaderValues.VENDORID = nearShopBean.vendorId;
                LogUtils.e("SHOP_ID = " + HeaderValues.SHOP_ID);
                Values.SHOP_NAME = nearShopBean.shopName;
                Values.SHOP_POINT = nearShopBean.address;
                EventBus.getDefault().post(new RefreshShopCartNumEvent());
                EventBus.getDefault().post(new InitShopPointEvent());
                // A new ShopCartListBean is posted as the event object itself, so subscribers to
                // that type are notified.
                EventBus.getDefault().post(new ShopCartListBean());
                EventBus.getDefault().post(new OnSelectAddressEvent());

                getHomeInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().refreshComplete(0);
                    getErrorViewManager().handleException(e);
                }
            }
        });
    }

    /**
     * v is held by the callbacks and handed back to addShopCarSuccess unchanged. The empty-message
     * ApiException case also counts as success here.
     */
    @Override
    public void addProduct(String productId, final View v) {
        getModel().addProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView() != null)
                    getView().showLoadingView();
            }

            @Override
            public void onResultNext(Object s) {
                if(getView() != null) {
                    getView().hideLoadingView();
                    getView().addShopCarSuccess(v);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                    if (e instanceof ApiException && TextUtils.isEmpty(((ApiException) e).message)) {
                        getView().addShopCarSuccess(v);
                    }
                }
            }
        });
    }

    @Override
    public void subProduct(String productId) {
        getModel().subProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView() != null)
                    getView().showLoadingView();
            }

            @Override
            public void onResultNext(Object s) {
                // The loader is not hidden here. It stays up through the reload until getHomeInfo
                // hides it on success or on error.
                if(getView() != null)
                    getHomeInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void getOutOfNearShop(String shopName, String vendorId, final String latitude, final String longitude, int currentPage, int pageSize) {

        // currentPage and pageSize reach the model unchanged; paging is counted there.
        getModel().getOutOfNearShop(shopName, vendorId, latitude, longitude, currentPage, pageSize).subscribe(new OHObserver<List<OutOfShopBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are only printed, so the view keeps whatever list it already shows.
                e.printStackTrace();

            }

            @Override
            public void onResultNext(List<OutOfShopBean> s) {
                if (getView() == null) return;
                if (getView() != null) {
                    getView().showOutOfNearShop(s);
                }

            }
        });
    }

}
