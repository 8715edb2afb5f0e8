/*
 * Connects a MineFragment's annotated fields to views in its inflated layout and routes clicks
 * back to it, in the way ButterKnife bindings do. The constructor looks up each view by resource
 * id in source, casts it to the field's declared type and assigns it into the fragment. Ten of
 * those views also get a debouncing click listener that forwards to the fragment's single
 * onViewClicked method, so that method must tell clicks apart by view id. Those ten views are also
 * kept in this object so unbind can detach their listeners. unbind may run at most once;
 * afterwards the fragment's view fields are null again.
 */
package com.calvolor.cvs.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private MineFragment target;

    /**
     * Views that got click listeners, kept only so unbind can clear those listeners after the
     * fragment's own fields are nulled.
     */
    private View usernameTvView;
    private View vipCenterTvView;
    private View userHeadImgView;
    private View orderFirstTvView;
    private View orderSecondTvView;
    private View orderThreeTvView;
    private View orderFourTvView;
    private View scanBuyLlView;
    private View vipCodeTvView;
    private View invitationView;

    /**
     * Runs on the UI thread after the fragment's layout is inflated into source. Any id missing
     * from the layout, or a view whose class differs from the field, makes a ButterKnife Utils
     * call throw, and the quoted description names the field in the message. target is final
     * because the anonymous listeners below capture it.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, since the same view object
        // is cast, stored and given a listener.
        View view;
        // Field-only bindings look up and cast in one call, and no listener is attached.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
        // For clickable views the lookup and the cast are separate so that the uncast View can be
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.username_tv, "field 'usernameTv' and method 'onViewClicked'");
        target.usernameTv = Utils.castView(view, R.id.username_tv, "field 'usernameTv'", TextView.class);
        usernameTvView = view;
        // DebouncingOnClickListener drops a second click that arrives before it is re-enabled on
        // the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method and pass the clicked view so it can
                // branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; this text view gets no listener here.
        target.scanBuyTv = Utils.findRequiredViewAsType(source, R.id.scan_buy_tv, "field 'scanBuyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_center_tv, "field 'vipCenterTv' and method 'onViewClicked'");
        target.vipCenterTv = Utils.castView(view, R.id.vip_center_tv, "field 'vipCenterTv'", TextView.class);
        vipCenterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg' and method 'onViewClicked'");
        target.userHeadImg = Utils.castView(view, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
        userHeadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_first_tv, "field 'orderFirstTv' and method 'onViewClicked'");
        target.orderFirstTv = Utils.castView(view, R.id.order_first_tv, "field 'orderFirstTv'", TextView.class);
        orderFirstTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_second_tv, "field 'orderSecondTv' and method 'onViewClicked'");
        target.orderSecondTv = Utils.castView(view, R.id.order_second_tv, "field 'orderSecondTv'", TextView.class);
        orderSecondTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_three_tv, "field 'orderThreeTv' and method 'onViewClicked'");
        target.orderThreeTv = Utils.castView(view, R.id.order_three_tv, "field 'orderThreeTv'", TextView.class);
        orderThreeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_four_tv, "field 'orderFourTv' and method 'onViewClicked'");
        target.orderFourTv = Utils.castView(view, R.id.order_four_tv, "field 'orderFourTv'", TextView.class);
        orderFourTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The asset block's texts and containers are bound as fields only, and none of them gets a
        // click listener here.
        target.myAssetsTv = Utils.findRequiredViewAsType(source, R.id.my_assets_tv, "field 'myAssetsTv'", TextView.class);
        target.myAssetsLl = Utils.findRequiredViewAsType(source, R.id.my_assets_ll, "field 'myAssetsLl'", LinearLayout.class);
        target.assetsFristNumTv = Utils.findRequiredViewAsType(source, R.id.assets_frist_num_tv, "field 'assetsFristNumTv'", TextView.class);
        target.assetsFristNameTv = Utils.findRequiredViewAsType(source, R.id.assets_frist_name_tv, "field 'assetsFristNameTv'", TextView.class);
        target.assetsFristLl = Utils.findRequiredViewAsType(source, R.id.assets_frist_ll, "field 'assetsFristLl'", LinearLayout.class);
        target.assetsSecondNumTv = Utils.findRequiredViewAsType(source, R.id.assets_second_num_tv, "field 'assetsSecondNumTv'", TextView.class);
        target.assetsSecondNameTv = Utils.findRequiredViewAsType(source, R.id.assets_second_name_tv, "field 'assetsSecondNameTv'", TextView.class);
        target.assetsSecondLl = Utils.findRequiredViewAsType(source, R.id.assets_second_ll, "field 'assetsSecondLl'", LinearLayout.class);
        target.assetsThreeNumTv = Utils.findRequiredViewAsType(source, R.id.assets_three_num_tv, "field 'assetsThreeNumTv'", TextView.class);
        target.assetsThreeNameTv = Utils.findRequiredViewAsType(source, R.id.assets_three_name_tv, "field 'assetsThreeNameTv'", TextView.class);
        target.assetsThreeLl = Utils.findRequiredViewAsType(source, R.id.assets_three_ll, "field 'assetsThreeLl'", LinearLayout.class);
        target.assetsFourNumTv = Utils.findRequiredViewAsType(source, R.id.assets_four_num_tv, "field 'assetsFourNumTv'", TextView.class);
        target.assetsFourNameTv = Utils.findRequiredViewAsType(source, R.id.assets_four_name_tv, "field 'assetsFourNameTv'", TextView.class);
        target.assetsFourLl = Utils.findRequiredViewAsType(source, R.id.assets_four_ll, "field 'assetsFourLl'", LinearLayout.class);
        // Cast to RelativeLayout, so the layout element with this id must be a RelativeLayout or a
        // subclass, or castView throws.
        view = Utils.findRequiredView(source, R.id.scan_buy_ll, "field 'scanBuyLl' and method 'onViewClicked'");
        target.scanBuyLl = Utils.castView(view, R.id.scan_buy_ll, "field 'scanBuyLl'", RelativeLayout.class);
        scanBuyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_code_tv, "field 'vipCodeTv' and method 'onViewClicked'");
        target.vipCodeTv = Utils.castView(view, R.id.vip_code_tv, "field 'vipCodeTv'", TextView.class);
        vipCodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom row texts are plain fields without listeners.
        target.bottomFirstTv = Utils.findRequiredViewAsType(source, R.id.bottom_first_tv, "field 'bottomFirstTv'", TextView.class);
        target.bottomSecondTv = Utils.findRequiredViewAsType(source, R.id.bottom_second_tv, "field 'bottomSecondTv'", TextView.class);
        target.bottomThreeTv = Utils.findRequiredViewAsType(source, R.id.bottom_three_tv, "field 'bottomThreeTv'", TextView.class);
        target.bottomFourTv = Utils.findRequiredViewAsType(source, R.id.bottom_four_tv, "field 'bottomFourTv'", TextView.class);
        // Last clickable view; the cast requires an ImageView at this id.
        view = Utils.findRequiredView(source, R.id.invitation, "field 'invitation' and method 'onViewClicked'");
        target.invitation = Utils.castView(view, R.id.invitation, "field 'invitation'", ImageView.class);
        invitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the bindings so the fragment no longer holds its views. Reading target into a local
     * and nulling the field first makes a second call fail with IllegalStateException instead of
     * repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so a field added there must also be
        // nulled here.
        target.ptrFrameLayout = null;
        target.usernameTv = null;
        target.scanBuyTv = null;
        target.vipCenterTv = null;
        target.userHeadImg = null;
        target.orderFirstTv = null;
        target.orderSecondTv = null;
        target.orderThreeTv = null;
        target.orderFourTv = null;
        target.myAssetsTv = null;
        target.myAssetsLl = null;
        target.assetsFristNumTv = null;
        target.assetsFristNameTv = null;
        target.assetsFristLl = null;
        target.assetsSecondNumTv = null;
        target.assetsSecondNameTv = null;
        target.assetsSecondLl = null;
        target.assetsThreeNumTv = null;
        target.assetsThreeNameTv = null;
        target.assetsThreeLl = null;
        target.assetsFourNumTv = null;
        target.assetsFourNameTv = null;
        target.assetsFourLl = null;
        target.scanBuyLl = null;
        target.vipCodeTv = null;
        target.bottomFirstTv = null;
        target.bottomSecondTv = null;
        target.bottomThreeTv = null;
        target.bottomFourTv = null;
        target.invitation = null;

        // Removing each listener breaks the link from the view back to the fragment that the
        // anonymous listener holds through its captured target; the stored View is then dropped.
        usernameTvView.setOnClickListener(null);
        usernameTvView = null;
        vipCenterTvView.setOnClickListener(null);
        vipCenterTvView = null;
        userHeadImgView.setOnClickListener(null);
        userHeadImgView = null;
        orderFirstTvView.setOnClickListener(null);
        orderFirstTvView = null;
        orderSecondTvView.setOnClickListener(null);
        orderSecondTvView = null;
        orderThreeTvView.setOnClickListener(null);
        orderThreeTvView = null;
        orderFourTvView.setOnClickListener(null);
        orderFourTvView = null;
        scanBuyLlView.setOnClickListener(null);
        scanBuyLlView = null;
        vipCodeTvView.setOnClickListener(null);
        vipCodeTvView = null;
        invitationView.setOnClickListener(null);
        invitationView = null;
    }
}
