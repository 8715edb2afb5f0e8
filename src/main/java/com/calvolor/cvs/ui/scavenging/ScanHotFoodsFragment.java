package com.calvolor.cvs.ui.scavenging;

import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;

/**
 * Page 1 of the scan-and-go pager: hot food, bought at the counter rather than scanned.
 */
public class ScanHotFoodsFragment extends BaseFragment {

    public static ScanHotFoodsFragment newInstance() {
        return new ScanHotFoodsFragment();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_scan_food_name)).setText("热食");
    }

    @Override
    public void afterInject() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_food;
    }
}
