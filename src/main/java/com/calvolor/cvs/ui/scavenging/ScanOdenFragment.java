package com.calvolor.cvs.ui.scavenging;

/**
 * Page 0 of the scan-and-go pager: oden, bought at the counter rather than scanned.
 */
public class ScanOdenFragment extends ScanHotFoodsFragment {

    public static ScanOdenFragment newInstance() {
        return new ScanOdenFragment();
    }

    @Override
    protected String foodName() {
        return "关东煮";
    }

    @Override
    protected boolean onPage(Object typeName) {
        return foodName().equals(typeName);
    }
}
