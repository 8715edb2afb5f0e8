/*
 * Bridges the scan-and-shop screen to ScanModel. Each public method asks the model for an
 * observable, subscribes an OHObserver to it, and forwards the result or failure to a matching
 * ScanContract.View callback. No state is kept between calls. Most callbacks re-read the view
 * through getView() and return early when it is null, so a reply that arrives after the screen is
 * detached is dropped. Some calls chain: a successful subProduct triggers getCartInfo. The
 * checkout and order requests bracket the call with showLoadingView and hideLoadingView.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.ReSelectStoreBean;
import com.calvolor.cvs.bean.ScanCheckOutBean;
import com.calvolor.cvs.bean.ScanLocBean;
import com.calvolor.cvs.bean.ScanShopBean;
import com.calvolor.cvs.bean.ScavengingGoodsBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ScanContract;
import com.calvolor.cvs.model.ScanModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ScanPresenter extends ScanContract.Presenter {
    public ScanPresenter(ScanContract.View view) {
        super(view);
    }

    @Override
    public ScanContract.Model initModel() {
        return new ScanModel();
    }

    @Override
    public void findShopList(String shopName, String latitude, String longitude) {
        // Searches shops by name around the given coordinates. Latitude and longitude stay strings
        // and are not parsed here, so any format rule lives in the model or on the server.
        getModel().findShopList(shopName, latitude, longitude).subscribe(new OHObserver<List<ScanLocBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // The stack trace is printed before the null check, so the failure is still logged
                // when the screen is already gone. Only an attached view gets locFail.
                if (getView() == null) {
                    return;
                }
                getView().locFail();
            }

            @Override
            public void onResultNext(List<ScanLocBean> s) {
                // A null view means the screen has been detached, so the list is discarded rather
                // than shown.
                if (getView() == null || getView() == null) {
                    return;
                }
                getView().showShopList(s);
            }
        });
    }

    @Override
    public void addProduct(String productId, int productNum) {
        // Adds productNum units of the product. A failure is reported through locFail, the same
        // callback findShopList uses, so the view cannot tell the two failures apart by callback
        // alone.
        getModel().addProduct(productId, productNum).subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (getView() == null) {
                    return;
                }
                getView().locFail();
            }

            @Override
            public void onResultNext(Object s) {
                if (getView() == null || getView() == null) {
                    return;
                }
                // Success only signals addProductSuccess. The cart is not reloaded here, unlike in
                // subProduct.
                getView().addProductSuccess();

            }
        });
    }

    @Override
    public void subProduct(String productId,int productNum) {
        // Removes productNum units of the product. A failure is only logged, and the view gets no
        // callback.
        getModel().subProduct(productId,productNum).subscribe(new OHObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();

            }

            @Override
            public void onResultNext(Object s) {
                if (getView() == null || getView() == null) {
                    return;
                }
                // Success reuses addProductSuccess and then calls getCartInfo. The view therefore
                // receives a fresh ShopCartListBean after each decrement.
                getView().addProductSuccess();
                getCartInfo();

            }
        });
    }

    @Override
    public void delProduct(String productId) {
    }

    @Override
    public void getCartInfo() {
        getModel().getCartInfo().subscribe(new OHObserver<ShopCartListBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Errors go to the error view manager rather than to the View contract. hideView
                // is called before handleException receives the exception.
                getErrorViewManager().hideView();
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(ShopCartListBean s) {
                if (getView() == null || getView() == null) {
                    return;
                }
                getView().showCartInfo(s);
            }
        });
    }

    @Override
    public void getProductDetailByUpc(String upc, String shopId) {
        // Looks up a scanned barcode within one shop and passes the ScavengingGoodsBean to
        // showProductUpc.
        getModel().getProductDetailByUpc(upc, shopId).subscribe(new OHObserver<ScavengingGoodsBean>() {
            @Override
            public void onError(Throwable e) {
                // This handler does not call super.onError and logs nothing. An attached view just
                // gets scanGoodsFail.
                if (getView() == null) {
                    return;
                }
                getView().scanGoodsFail();
            }

            @Override
            public void onResultNext(ScavengingGoodsBean s) {
                if (getView() == null || getView() == null) {
                    return;
                }
                getView().showProductUpc(s);
            }
        });
    }

    @Override
    public void hotProduct() {
        // The value delivered to onResultNext is not used by this presenter, and no error handler
        // is overridden.
        getModel().hotProduct().subscribe(new OHObserver<Object>() {
            @Override
            public void onResultNext(Object o) {

            }
        });
    }

    @Override
    public void getCartNum() {
        // Only the success path is overridden, so a failure produces no view callback here.
        getModel().getCartNum().subscribe(new OHObserver<Integer>() {
            @Override
            public void onResultNext(Integer integer) {
                if (getView() == null) {
                    return;
                }
                getView().showCartNum(integer);
            }
        });
    }

    @Override
    public void findShopById(String shopId) {
        getModel().findShopById(shopId).subscribe(new OHObserver<ScanShopBean>() {
            @Override
            public void onResultNext(ScanShopBean o) {
                if (getView() == null) {
                    return;
                }
                getView().findShopShow(o);
            }
        });
    }

    @Override
    public void getCheckOutInfo(String bagSize, String bagNumber, String orderRemark) {
        // The loading view is shown on subscribe. Both success and error hide it before delivering
        // showCheckOutInfo or checkOutInfoFail.
        getModel().getCheckOutInfo(bagSize,bagNumber,orderRemark).subscribe(new OHObserver<ScanCheckOutBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(ScanCheckOutBean o) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().showCheckOutInfo(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().checkOutInfoFail();
            }
        });
    }

    @Override
    public void reChooseShop(String storeId) {
        // Fetches replacement stores for the given store id and passes them to showShopNoGoods. An
        // error only reaches super.onError.
        getModel().reChooseShop(storeId).subscribe(new OHObserver<List<ReSelectStoreBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onResultNext(List<ReSelectStoreBean> o) {
                if (getView() == null) {
                    return;
                }
                getView().showShopNoGoods(o);
            }
        });
    }

    @Override
    public void reChooseShop(String bagSize, String bagNumber, String orderRemark) {

    }

    @Override
    public void getProductPromotionInfo(String productId, Integer productNum) {
        // Promotion details for a product and quantity arrive as the same ScavengingGoodsBean type
        // used for barcode lookups.
        getModel().getProductPromotionInfo(productId, productNum).subscribe(new OHObserver<ScavengingGoodsBean>() {
            @Override
            public void onResultNext(ScavengingGoodsBean o) {
                if (getView() == null) {
                    return;
                }
                getView().showProductPromotionInfo(o);
            }
        });
    }

    @Override
    public void creatOrder(Map<String, String> params) {
        // The params map is handed to the model as given. Success hides loading and passes the
        // OrderSuccessBean to goPayActivity, while an error only hides loading.
        getModel().creatOrder(params).subscribe(new OHObserver<OrderSuccessBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                    getView().showLoadingView();
                }
            }
            @Override
            public void onResultNext(OrderSuccessBean o) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().goPayActivity(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    @Override
    public void nearShop(String latitude,String longitude) {
        // Unlike findShopList, this request yields a single ScanLocBean. A failure is logged and
        // mapped to findNearShopError.
        getModel().nearShop(latitude,longitude).subscribe(new OHObserver<ScanLocBean>() {
            @Override
            public void onResultNext(ScanLocBean o) {
                if (getView() == null) {
                    return;
                }
                getView().nearShop(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (getView() == null) {
                    return;
                }
                getView().findNearShopError();
            }
        });
    }
}
