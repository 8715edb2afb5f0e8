/*
 * Runs BalancePresenter against the stub backend through a recording view. The first call checks
 * that a successful reply reaches handlerView as the unwrapped bean. The second checks that a
 * server refusal reaches handlerError with the server's own message. Both calls are asynchronous,
 * so each result is polled before it is asserted.
 */
package com.calvolor.cvs;

import android.app.Dialog;
import android.content.Context;

import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.presenter.BalancePresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The network layer as the presenters use it: payloads and server errors. An OK answer without
 * data counting as done is WebBridgeTest's guide page adding to the cart.
 */
public class NetworkLayerTest extends AppTest {

    /** Records what a presenter hands its view. */
    static class Screen implements BalanceContract.View {
        /**
         * Holds only the latest object. The request type argument is ignored, so calls must be
         * checked one after another.
         */
        Object result;
        String error;

        @Override public void handlerView(int type, Object object) { result = object; }
        @Override public void handlerError(int type, String message) { error = message; }
        /**
         * Reporting active keeps the presenter delivering results to this view.
         */
        @Override public boolean isActive() { return true; }
        @Override public void showToast(String text) { }
        @Override public void finishSelf() { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Dialog getLoadingView() { return null; }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void dismissLoadingView() { }
    }

    @Test
    public void payloadIsUnwrappedAndServerErrorKeepsItsMessage() {
        signIn("12.50");
        final Screen screen = new Screen();
        BalancePresenter presenter = new BalancePresenter(screen);

        presenter.getUserBalance(1);
        waitUntil("balance", new Callable<Boolean>() {
            public Boolean call() { return screen.result != null; }
        });
        assertEquals("12.50", ((BalanceBean) screen.result).balance);

        // The stub refuses this card and password, so the only outcome checked is the error text
        // passed through unchanged.
        presenter.bindCard(2, "8800000000000001", "00000000");
        waitUntil("bind refused", new Callable<Boolean>() {
            public Boolean call() { return screen.error != null; }
        });
        assertEquals("卡号或密码错误", screen.error);
    }
}
