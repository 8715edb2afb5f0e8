/*
 * Loads the feedback page data and submits a feedback entry, each as one IIdeaService call that
 * ModelHelper wraps into a main-thread Observable.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.FeedBackBean;
import com.calvolor.cvs.contract.FeedBackContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IIdeaService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {

    @Override
    public Observable<FeedBackBean> getPageInfo() {
        // Calls getFeedBack with no arguments and emits a single FeedBackBean.
        return ModelHelper.create(IIdeaService.class, new APIManager.onConvert<IIdeaService,FeedBackBean>() {
            @Override
            public Observable<BaseResult<FeedBackBean>> onRestService(IIdeaService iIdeaService) {
                return iIdeaService.getFeedBack();
            }
        });
    }

    @Override
    public Observable<String> addFeedBack(Map<String,String> map) {
        // Sends the map through putFeed unchanged, and the String item is the unwrapped submission
        // result.
        return ModelHelper.create(IIdeaService.class,new APIManager.onConvert<IIdeaService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IIdeaService iIdeaService) {
                return iIdeaService.putFeed(map);
            }
        });
    }

}
