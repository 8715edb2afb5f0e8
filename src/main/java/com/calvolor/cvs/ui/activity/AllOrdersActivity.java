/*
 * Shows the user's orders in a pager whose pages are selected by five tab labels, with exactly one
 * tab coloured and selected at a time. The caller picks the starting tab with the "type" extra,
 * where 1 to 4 map to the first four pages. Each tab click moves the pager and restyles all five
 * labels through setLeadColor and setLeadSelect. showCheckDialog builds a dialog showing a barcode
 * image and a QR image.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.AllOrdersViewPagerAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.ui.scavenging.util.ScanCodeUtils;
import com.calvolor.cvs.util.BarCodeUtil;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogUtils;
import com.calvolor.cvs.widget.CustomDialog;
import com.calvolor.cvs.widget.custom.MyViewPager;

public class AllOrdersActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.vp_main)
    MyViewPager vpMain;
    @BindView(R.id.tv_allOrders)
    TextView tvAllOrders;
    @BindView(R.id.tv_unPaidOrders)
    TextView tvUnPaidOrders;
    @BindView(R.id.tv_waitOrders)
    TextView tvWaitOrders;
    @BindView(R.id.tv_returnOrders)
    TextView tvReturnOrders;
    @BindView(R.id.tv_finishOrders)
    TextView tvFinishOrders;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.black)
    int black;

    AllOrdersViewPagerAdapter allOrdersViewPagerAdapter;

    /**
     * Set from the intent in getType before initView reads it, so the two calls in onCreate must
     * stay in this order.
     */
    private int type = 0;//订单类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        ButterKnife.bind(this);
        setStatusBar(R.color.white);
        getType();
        initView();
    }

    private void getType() {
        Intent intent = getIntent();
        // getIntExtra returns 0 when the "type" key or the extras are missing. Type 0 does not match any case in
        // setCurrentItem, so the first page and the tab look stay as the layout sets them.
        type = intent.getIntExtra("type", 0);
    }

    private void initView() {
        titleBarTvTitle.setText(getString(R.string.myOrders));
        allOrdersViewPagerAdapter = new AllOrdersViewPagerAdapter(getSupportFragmentManager(), this);
        vpMain.setAdapter(allOrdersViewPagerAdapter);
        // Keeps up to five pages on each side of the current page loaded.
        vpMain.setOffscreenPageLimit(5);
        // The starting page is chosen after the adapter is attached, because setCurrentItem on a
        // pager without an adapter has no pages to move to.
        setCurrentItem(type);
        allOrdersViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same page and styling steps as the matching tab clicks in onViewClicked. No type
     * value reaches VIEW_FIVE.
     */
    private void setCurrentItem(int type) {
        switch (type) {
            case 1:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_FIRST);
                setLeadColor(colorPrimary, black, black, black, black);
                setLeadSelect(true, false, false, false, false);
                break;
            case 2:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_SECOND);
                setLeadColor(black, colorPrimary, black, black, black);
                setLeadSelect(false, true, false, false, false);

                break;
            case 3:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_THIRD);
                setLeadColor(black, black, colorPrimary, black, black);
                setLeadSelect(false, false, true, false, false);
                break;
            case 4:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_FOURTH);
                setLeadColor(black, black, black, colorPrimary, black);
                setLeadSelect(false, false, false, true, false);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab branch sets the pager page and then restyles all five labels, so the highlight
     * always follows the page that was clicked.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.tv_allOrders, R.id.tv_finishOrders, R.id.tv_returnOrders, R.id.tv_unPaidOrders, R.id.tv_waitOrders,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.tv_allOrders:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_FIRST);
                setLeadColor(colorPrimary, black, black, black, black);
                setLeadSelect(true, false, false, false, false);
                break;
            case R.id.tv_unPaidOrders:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_SECOND);
                setLeadColor(black, colorPrimary, black, black, black);
                setLeadSelect(false, true, false, false, false);
                break;
            case R.id.tv_waitOrders:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_THIRD);
                setLeadColor(black, black, colorPrimary, black, black);
                setLeadSelect(false, false, true, false, false);
                break;
            case R.id.tv_returnOrders:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_FOURTH);
                setLeadColor(black, black, black, colorPrimary, black);
                setLeadSelect(false, false, false, true, false);
                break;
            case R.id.tv_finishOrders:
                vpMain.setCurrentItem(AllOrdersViewPagerAdapter.VIEW_FIVE);
                setLeadColor(black, black, black, black, colorPrimary);
                setLeadSelect(false, false, false, false, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The flags follow the tab order all, unpaid, waiting, return, finished; every caller in this
     * class passes exactly one true.
     */
    public void setLeadSelect(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5) {
        tvAllOrders.setSelected(b1);
        tvUnPaidOrders.setSelected(b2);
        tvWaitOrders.setSelected(b3);
        tvReturnOrders.setSelected(b4);
        tvFinishOrders.setSelected(b5);
    }

    /**
     * The colours follow the same tab order as setLeadSelect, with colorPrimary marking the chosen
     * tab and black for the others.
     */
    public void setLeadColor(int c1, int c2, int c3, int c4, int c5) {
        tvAllOrders.setTextColor(c1);
        tvUnPaidOrders.setTextColor(c2);
        tvWaitOrders.setTextColor(c3);
        tvReturnOrders.setTextColor(c4);
        tvFinishOrders.setTextColor(c5);
    }


    public void showCheckDialog() {
        // The dialog width is four fifths of the screen width, for example 1080 px gives 864 px.
        // The barcode and the 360 x 360 QR image are both encoded from fixed strings.
        CustomDialog dialog = DialogUtils.createCommonDialog(R.layout.check_order_dialog_layout, this, DensityUtil.getScreenWidth(this) * 4 / 5, 0);
        ImageView barImg = dialog.findViewById(R.id.img_barImage);
        ImageView qrImg = dialog.findViewById(R.id.img_QRImage);
        Bitmap codeBitmap = BarCodeUtil.createOneQRCode("sfsfd");
        barImg.setImageBitmap(codeBitmap);
        Bitmap qrBitmap = ScanCodeUtils.createImage("sdsf", 360, 360, null);
        qrImg.setImageBitmap(qrBitmap);
    }
}
