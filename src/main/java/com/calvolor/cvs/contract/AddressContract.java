/*
 * Declares MVP roles for the address list. The Model fetches all addresses as an Observable list
 * and deletes one by id, while the View shows the list, ends a refresh after a delay and removes a
 * row by index.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.AddressBean;

import io.reactivex.Observable;

import java.util.List;

public interface AddressContract {
    /**
     * 构建View 所要执行的接口
     */
    interface View extends BaseView {
        void refreshComplete(long delay);

        void showAddressList(List<AddressBean> addressList);

        void deleteIndex(int position);
    }

    /***构建 Model 的接口
     *
     */
    interface Model extends BaseModel {
        Observable<List<AddressBean>> getAllAddress();

        Observable<String> deleteAddress(String id);
    }


    /***    构建Presenter　的逻辑
     *
     */
    abstract class Presenter extends BasePresenter<AddressContract.View, AddressContract.Model> {
        public Presenter(AddressContract.View mView) {
            super(mView);
        }

        public abstract void getAllAddress();

        /**
         * Takes the row position as well as the id because the Model deletes by id alone while
         * View.deleteIndex needs the position; both must refer to the same address.
         */
        public abstract void deleteAddress(int position, String id);
    }
}
