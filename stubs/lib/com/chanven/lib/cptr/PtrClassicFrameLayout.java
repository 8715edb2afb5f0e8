// Stand-in for CommonPullToRefresh (not served by any registry): a PtrFrameLayout that starts with
// the classic header, a line of text that follows the pull ("pull" / "release" / "refreshing").
// setHeaderView replaces it.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.chanven.lib.cptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initClassicHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClassicHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClassicHeader();
    }

    private void initClassicHeader() {
        // The library's classic header also shows an arrow, a progress spinner and a last-update
        // time; this stub's header is this single text view, so a printed screen shows only its
        // words.
        final TextView header = new TextView(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        setHeaderView(header);
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                header.setText("下拉刷新");
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                header.setText("下拉刷新");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                header.setText("正在刷新...");
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                header.setText("刷新完成");
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator indicator) {
                if (status == PTR_STATUS_PREPARE) {
                    header.setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
                }
            }
        });
    }
}
