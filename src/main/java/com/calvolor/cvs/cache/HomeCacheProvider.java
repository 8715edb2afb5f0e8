/*
 * RxCache generates this interface's implementation. The near-shop request passed in is cached for
 * ten minutes, and the EvictProvider decides whether to drop the cached value first.
 */
package com.calvolor.cvs.cache;

import com.calvolor.cvs.bean.NearShopBean;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface HomeCacheProvider {
    @LifeCache(duration = 10, timeUnit = TimeUnit.MINUTES)
    Observable<NearShopBean> getNearShopInfoCache(Observable<NearShopBean> oNearShopInfo,
                                                  EvictProvider evictProvider);
}
