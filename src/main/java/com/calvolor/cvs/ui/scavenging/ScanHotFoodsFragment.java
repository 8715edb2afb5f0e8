package com.calvolor.cvs.ui.scavenging;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.model.ScanModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Page 1 of the scan-and-go pager: hot food, bought at the counter rather than scanned. The
 * shop's counter foods come from hotProduct, one row each (name, size, price).
 */
public class ScanHotFoodsFragment extends BaseFragment {

    /**
     * The foods asked for last; an earlier answer (another shop's) is no longer shown.
     */
    private Disposable foodsRequest;

    public static ScanHotFoodsFragment newInstance() {
        return new ScanHotFoodsFragment();
    }

    /**
     * The page's title.
     */
    protected String foodName() {
        return "热食";
    }

    /**
     * Whether a counter food of the category typeName belongs here: every one but oden.
     */
    protected boolean onPage(Object typeName) {
        return !"关东煮".equals(typeName);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_scan_food_name)).setText(foodName());
        loadFoods();
    }

    /**
     * The counter foods of the user's scan-and-go shop; asked again once the user changes shop.
     */
    public void loadFoods() {
        if (foodsRequest != null) {
            foodsRequest.dispose();
        }
        new ScanModel().hotProduct().subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                foodsRequest = d;
            }

            @Override
            public void onResultNext(Object foods) {
                if (getView() != null && foods instanceof List) {
                    showFoods((List<?>) foods);
                }
            }
        });
    }

    private void showFoods(List<?> foods) {
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_scan_foods);
        list.removeAllViews();
        for (Object item : foods) {
            Map<?, ?> food = (Map<?, ?>) item;
            if (onPage(food.get("typeName"))) {
                TextView row = new TextView(getContext());
                row.setText(food.get("productName") + "  " + food.get("proSizeDescribe") + "  ¥" + food.get("price"));
                list.addView(row);
            }
        }
    }

    @Override
    public void afterInject() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_food;
    }
}
