/*
 * Loads the saved address list and deletes single entries through AddressModel, reporting results
 * to the address list view. The list load brackets a pull-to-refresh: its start time is captured
 * before the request and passed to refreshComplete on both success and failure.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.contract.AddressContract;
import com.calvolor.cvs.model.AddressModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerPresenter extends AddressContract.Presenter {

    public AddressManagerPresenter(AddressContract.View view) {
        super(view);
    }

    @Override
    public AddressContract.Model initModel() {
        return new AddressModel();
    }

    @Override
    public void getAllAddress() {
        // Captured before subscribing, so refreshComplete receives the moment the refresh began
        // rather than when the response arrived.
        long time = System.currentTimeMillis();
        getModel().getAllAddress()
                .subscribe(new OHObserver<List<AddressBean>>() {
                    @Override
                    public void onResultNext(List<AddressBean> addressBeen) {
                        if (getView()==null)return;
                        getView().showAddressList(addressBeen);
                        getView().refreshComplete(time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView()==null)return;
                        // On failure refreshComplete runs before the list is replaced, the reverse
                        // of the success path's order.
                        getView().refreshComplete(time);
                        // clear the list so the view shows its empty state
                        getView().showAddressList(new ArrayList<AddressBean>());
                    }
                });
    }

    @Override
    public void deleteAddress(final int pos, String id) {
        getModel().deleteAddress(id)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onResultNext(String s) {
                        if (getView()==null)return;
                        getView().deleteIndex(pos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
