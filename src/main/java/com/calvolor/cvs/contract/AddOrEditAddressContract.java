/*
 * Declares MVP roles for adding, updating and deleting an address. The Model returns an
 * Observable<String> for each operation, and the abstract Presenter takes the same arguments. The
 * View has one argument-less success callback per operation.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface AddOrEditAddressContract {
    public interface View extends BaseView {
        void addAddressSuccess();
        void updateAddressSuccess();
        void deleteSuccess();
    }

    public interface Model extends BaseModel {
        Observable<String> addAddress(Map<String,String> map);

        Observable<String> updateAddress(Map<String, String> map);

        Observable<String> deleteAddress(String id);
    }

    /**
     * public and static are implied for a class nested in an interface, so this behaves the same
     * as the plainer abstract class form used in the other contracts.
     */
    public abstract static class Presenter extends BasePresenter<AddOrEditAddressContract.View, AddOrEditAddressContract.Model> {
        public Presenter(AddOrEditAddressContract.View mView) {
            super(mView);
        }
        public abstract void addAddress(Map<String,String> map);

        public abstract void updateAddress(Map<String, String> map);

        public abstract void deleteAddress(String id);
    }
}
