package com.calvolor.cvs;

import android.app.Dialog;
import android.content.Context;

import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.contract.GuideContract;
import com.calvolor.cvs.presenter.BalancePresenter;
import com.calvolor.cvs.presenter.GuidePresenter;
import com.calvolor.netlibrary.content.HeaderValues;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.backend.Data;

import static org.junit.Assert.assertEquals;

/** The network layer as the presenters use it: payloads, server errors and OK answers without data. */
public class NetworkLayerTest extends AppTest {

    /** Records what a presenter hands its view. */
    static class Screen implements BalanceContract.View, GuideContract.View {
        Object result;
        String error;
        boolean added;

        @Override public void handlerView(int type, Object object) { result = object; }
        @Override public void handlerError(int type, String message) { error = message; }
        @Override public void addSuccess() { added = true; }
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

        presenter.bindCard(2, "8800000000000001", "00000000");
        waitUntil("bind refused", new Callable<Boolean>() {
            public Boolean call() { return screen.error != null; }
        });
        assertEquals("卡号或密码错误", screen.error);
    }

    @Test
    public void okAnswerWithoutDataCountsAsAdded() {
        Data.User user = signIn("0");
        HeaderValues.SHOP_ID = "BJ0001";
        final Screen screen = new Screen();

        new GuidePresenter(screen).addProduct("10001");
        waitUntil("added", new Callable<Boolean>() {
            public Boolean call() { return screen.added; }
        });
        assertEquals(1, state().cart("u" + user.userId, state().shop("BJ0001")).items.get(10001L).num);
    }
}
