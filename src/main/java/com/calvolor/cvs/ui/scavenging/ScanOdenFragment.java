package com.calvolor.cvs.ui.scavenging;

import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;

/**
 * Page 0 of the scan-and-go pager: oden, bought at the counter rather than scanned.
 */
public class ScanOdenFragment extends BaseFragment {

    public static ScanOdenFragment newInstance() {
        return new ScanOdenFragment();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_scan_food_name)).setText("关东煮");
    }

    @Override
    public void afterInject() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_food;
    }
}
