/*
 * Gathers the home screen's network calls over four service interfaces: IHomeService,
 * IShopCartService, IUserInfoService and IMemberService. Each method builds an anonymous
 * APIManager.onConvert whose onRestService forwards the captured arguments to one service method.
 * It then returns what ModelHelper.create produces for that service class. The one piece of
 * instance state is an RxCache-backed HomeCacheProvider built when the model is constructed. The
 * request methods share nothing else, so they can be called in any order.
 */
package com.calvolor.cvs.model;

import android.content.Context;

import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.cache.HomeCacheProvider;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IHomeService;
import com.calvolor.cvs.net.IMemberService;
import com.calvolor.cvs.net.IShopCartService;
import com.calvolor.cvs.net.IUserInfoService;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.util.List;

public class HomeModel implements HomeContract.Model {

    /**
     * RxCache stores its entries under the Values.file location and serialises them with Gson
     * through GsonSpeaker. using(HomeCacheProvider.class) returns an implementation of that
     * provider interface. As an instance field, a separate provider is built for each HomeModel.
     */
    private final HomeCacheProvider cacheProvider = new RxCache.Builder()
            .persistence(Values.file, new GsonSpeaker())
            .using(HomeCacheProvider.class);

    /**
     * HomeBean appears both in the callback's BaseResult<List<HomeBean>> and in the returned
     * Observable<List<HomeBean>>, so the two generic arguments must change together.
     */
    @Override
    public Observable<List<HomeBean>> getHomeInfo() {
        return ModelHelper.create(IHomeService.class, new APIManager.onConvert<IHomeService, List<HomeBean>>() {
            @Override
            public Observable<BaseResult<List<HomeBean>>> onRestService(IHomeService currencyRestService) {
                return currencyRestService.getHomeInfo();
            }
        });
    }

    /**
     * Logs a fixed marker on each call, then builds IHomeService.getNearShopInfo with longitude,
     * latitude and addressName in that order. Only these three strings reach the service.
     */
    @Override
    public Observable<NearShopBean> getNearShopInfo(final String longitude, final String latitude, final String addressName, Context context) {
        LogUtils.e("HomeModel    getNearShopInfo ");
        Observable<NearShopBean> locationBeanObservable = ModelHelper.create(IHomeService.class, new APIManager.onConvert<IHomeService, NearShopBean>() {
            @Override
            public Observable<BaseResult<NearShopBean>> onRestService(IHomeService currencyRestService) {
                return currencyRestService.getNearShopInfo(longitude, latitude, addressName);
            }
        });
        return locationBeanObservable;
    }

    /**
     * Same request as getNearShopInfo but without the log line. Both end in
     * IHomeService.getNearShopInfo with the same three arguments and the same NearShopBean result
     * type.
     */
    @Override
    public Observable<NearShopBean> getNearShop(final String longitude, final String latitude, final String addressName, Context context) {
        Observable<NearShopBean> locationBeanObservable = ModelHelper.create(IHomeService.class, new APIManager.onConvert<IHomeService, NearShopBean>() {
            @Override
            public Observable<BaseResult<NearShopBean>> onRestService(IHomeService iHomeService) {
                return iHomeService.getNearShopInfo(longitude, latitude, addressName);
            }
        });
        return locationBeanObservable;
    }

    /**
     * ==
     * 添加单商品接口
     * ==
     */
    @Override
    public Observable<Object> addProduct(final String productId) {
        // Uses the same IShopCartService.addProduct call as GuideModel, with the product id as its
        // only argument.
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService currencyRestService) {
                return currencyRestService.addProduct(productId);
            }
        });
    }

    /**
     * Takes no arguments, so nothing in this method selects whose code is fetched. The payload
     * stays typed as Object.
     */
    @Override
    public Observable<Object> getMemberCode() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IUserInfoService currencyRestService) {
                return currencyRestService.getMemberCode();
            }
        });
    }

    /**
     * ==
     * 删除单商品接口
     * ==
     */
    @Override
    public Observable<Object> subProduct(final String productId) {
        // Counterpart of addProduct on the same service, forwarding only the product id to
        // subProduct.
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService currencyRestService) {
                return currencyRestService.subProduct(productId);
            }
        });
    }

    /**
     * Member values are looked up by the phone string given. MemberModel.getMemberValue makes the
     * same service call and gets the same GrowthScoreValue type.
     */
    @Override
    public Observable<GrowthScoreValue> getMemberValue(final String phone) {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, GrowthScoreValue>() {
            @Override
            public Observable<BaseResult<GrowthScoreValue>> onRestService(IMemberService countryRestService) {
                return countryRestService.getMemberValue(phone);
            }
        });
    }

    /**
     * Balance request with no arguments, on the same IMemberService method that
     * MemberModel.getMemberBalance uses.
     */
    @Override
    public Observable<MemberBalanceBean> getMemberBalance() {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, MemberBalanceBean>() {
            @Override
            public Observable<BaseResult<MemberBalanceBean>> onRestService(IMemberService countryRestService) {
                return countryRestService.getMemberBalance();
            }
        });
    }

    /**
     * Paging values stay ints and go out after vendorId and addressName. For page 2 with 10 per
     * page, the call becomes getOutOfNearShop(longitude, latitude, vendorId, addressName, 2, 10).
     */
    @Override
    public Observable<List<OutOfShopBean>> getOutOfNearShop(final String longitude, final String latitude, final String vendorId, final String addressName, final int currentPage, final int pageSize) {
        return ModelHelper.create(IHomeService.class, new APIManager.onConvert<IHomeService, List<OutOfShopBean>>() {
            @Override
            public Observable<BaseResult<List<OutOfShopBean>>> onRestService(IHomeService iMemberService) {
                return iMemberService.getOutOfNearShop(longitude, latitude, vendorId, addressName, currentPage, pageSize);
            }
        });
    }

}
