/*
 * Drives the shopping cart screen through ShopCartModel: loading the cart, changing quantities,
 * deleting and selecting items, and fetching the store address. Only getCartList delivers a full
 * ShopCartListBean. The cart-editing calls end, on success or failure alike, by asking the view to
 * refreshShopCart, which leaves any reload to the view. Callbacks re-read the view and skip their
 * view calls when it is null.
 */
package com.calvolor.cvs.presenter;

import android.content.Context;
import android.view.View;

import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.model.ShopCartModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ShopCartPresenter extends ShopCartContract.Presenter {

    /**
     * Holds the Context given at construction for the life of the presenter.
     */
    private Context mContext;

    public ShopCartPresenter(Context context, ShopCartContract.View view) {
        super(view);
        mContext = context;
    }

    @Override
    public ShopCartContract.Model initModel() {
        return new ShopCartModel();
    }

    @Override
    public void getCartList() {
        // Start time of the request. It is passed to refreshComplete on both success and error.
        final long currentTime = System.currentTimeMillis();
        getModel().getCartList().subscribe(new OHObserver<ShopCartListBean>() {
            @Override
            public void onResultNext(ShopCartListBean shopCartListBean) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().showCartList(shopCartListBean);
                getView().refreshComplete(currentTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().refreshComplete(currentTime);
                }
                // The error manager is called outside the null check, so it runs even when the
                // view is gone.
                getErrorViewManager().handleException(e);
            }
        });
    }

    @Override
    public void addProduct(String productId, final View view) {
        // The View passed in is handed back unchanged to refreshShopCart on both outcomes, whereas
        // the other edits below pass null.
        getModel().addProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(Object object) {
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(view);
            }

            // Failure takes the same path as success, so the view reacts identically to both
            // outcomes.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(view);
            }
        });
    }

    @Override
    public void subProduct(String productId) {
        // Decrements by product id alone, with no quantity argument. Both outcomes call
        // refreshShopCart(null).
        getModel().subProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(null);
            }
        });
    }

    @Override
    public void deleteProduct(String productIds) {
        // Several products travel as one productIds string, so the caller must join the ids in the
        // form the model expects. Loading is shown on subscribe, and both outcomes hide it before
        // refreshing.
        getModel().deleteProduct(productIds).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() == null) {
                    return;
                }
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().refreshShopCart(null);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().refreshShopCart(null);

            }
        });
    }

    @Override
    public void chooseProduct(String chooseType,String productIds) {
        // chooseType and productIds go to the model as given. Loading is shown on subscribe, and
        // both outcomes ask for refreshShopCart(null).
        getModel().chooseProduct(chooseType,productIds).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() == null) {
                    return;
                }
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(Object o) {
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().refreshShopCart(null);
            }
        });
    }

    @Override
    public void getPayStatus(String orderSn, String orderFrom) {

    }

    @Override
    public void getShopAddrInfo(String addressId, String longitude, String latitude) {
        // The argument order here is longitude then latitude, the reverse of ScanPresenter's
        // coordinate methods. Only success is handled, through shopAddrInfo.
        getModel().getShopAddrInfo(addressId, longitude, latitude).subscribe(new OHObserver<ShopAddressBean>() {
            @Override
            public void onResultNext(ShopAddressBean shopAddressBean) {
                if (getView() == null) {
                    return;
                }
                getView().shopAddrInfo(shopAddressBean);
            }
        });
    }

    @Override
    public void shareCount(String userCode, String vendorId) {
        // The response value is not used; only the request is made.
        getModel().shareCount(userCode,vendorId).subscribe(new OHObserver<Object>() {
            @Override
            public void onResultNext(Object o) {

            }
        });
    }


    @Override
    public void getPayPlatform(String orderSn, String orderFrom) {
    }

    @Override
    public void getPayInfo(Map<String, String> prams) {
    }
}
