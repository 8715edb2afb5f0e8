/*
 * Shows a member code card: a code string, balance and points text, barcode and QR bitmaps and a
 * round avatar. Callers fill the fields through the setters and then call show. On its first call,
 * show builds the layout via onCreate; each time the dialog appears it also raises window
 * brightness, plays a sound and copies the stored values into the views. Taps on the close icon
 * and on either code image are only forwarded to the single onCloseClickListener, so the caller
 * decides whether to dismiss the dialog or regenerate the codes.
 */
package com.calvolor.cvs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvolor.cvs.R;
import com.calvolor.cvs.config.glide.GlideCircleTransform;
import com.calvolor.cvs.util.ApkUtil;
import com.calvolor.cvs.util.SensorManagerUtil;

public class MemberCodeDialog extends Dialog {

    /**
     * Kept for the Glide request, the sound call and the Activity check in dismiss.
     */
    private Context context;
    private ImageView ivClose;
    private ImageView iv_bar_code, iv_qr_code, iv_head_icon;
    private TextView tv_orderCode, tv_balanceNum, tv_integralNum;

    public MemberCodeDialog(@NonNull Context context) {
        super(context, R.style.alpha_90_dialog);
        this.context = context;
    }

    private MemberCodeDialog.onCloseClickListener onCloseClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_bar_member_code);
        // Tapping outside does not close the dialog; closing goes through the listener.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }


    private void initEvent() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; with no listener set, the tap does
                // nothing.
                if (onCloseClickListener != null) onCloseClickListener.onCloseClick();
            }
        });

        iv_bar_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both code images trigger the same refresh callback, so the caller can rebuild
                // the bitmaps and pass them in again through the setters.
                if (onCloseClickListener != null) onCloseClickListener.onRefreshClick();
            }
        });

        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) onCloseClickListener.onRefreshClick();
            }
        });
    }

    /**
     * A null field leaves whatever the layout already shows, so a view changes only when its
     * setter received a non-null value.
     */
    private void initData() {
        if (userCode != null) tv_orderCode.setText(userCode);
        if (balanceNum != null) tv_balanceNum.setText(balanceNum);
        if (integralNum != null) tv_integralNum.setText(integralNum);
        if (barCodeBitmap != null) iv_bar_code.setImageBitmap(barCodeBitmap);
        if (QRCodeBitmap != null) iv_qr_code.setImageBitmap(QRCodeBitmap);
        // The avatar is requested even when headUrl is null; if the load fails, icon_user_head is
        // shown, and GlideCircleTransform crops the result to a circle.
        Glide.with(context)
                .load(headUrl)
                .transform(new GlideCircleTransform(getContext()))
                .error(R.drawable.icon_user_head)
                .into(iv_head_icon);
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.btn_close);
        tv_orderCode = (TextView) findViewById(R.id.tv_orderCode);
        iv_bar_code = (ImageView) findViewById(R.id.iv_bar_code);
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        tv_balanceNum = (TextView) findViewById(R.id.tv_balanceNum);
        tv_integralNum = (TextView) findViewById(R.id.tv_integralNum);
        iv_head_icon = (ImageView) findViewById(R.id.iv_head_icon);
    }


    public void setOnCloseClickListener(onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }


    /**
     * These values are read only when show runs initData, so setting them while the dialog is
     * visible has no effect until it is dismissed and shown again.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setBalanceNum(String balanceNum) {
        this.balanceNum = balanceNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setBarCodeBitmap(Bitmap barCodeBitmap) {
        this.barCodeBitmap = barCodeBitmap;
    }

    public void setQRCodeBitmap(Bitmap QRCodeBitmap) {
        this.QRCodeBitmap = QRCodeBitmap;
    }

    public interface onCloseClickListener {
        void onCloseClick();

        void onRefreshClick();
    }

    private String userCode;
    private String balanceNum;
    private String integralNum;
    private String headUrl;
    private Bitmap QRCodeBitmap;
    private Bitmap barCodeBitmap;

    @Override
    public void show() {
        // Calling show while the dialog is already visible is ignored, so the brightness change,
        // the sound and the data binding happen once per appearance.
        if (!isShowing()) {
            super.show();

            // Brightness 255 is applied through ApkUtil to this dialog's window, and the member
            // sound plays each time the dialog appears.
            ApkUtil.changeAppBrightness(getWindow(), 255);
            SensorManagerUtil.playSound(context, R.raw.member);
            // This must follow super.show, because the first show triggers onCreate, which finds
            // the views; binding earlier would dereference null view fields.
            initData();
        }
    }

    @Override
    public void dismiss() {
        // dismiss() does nothing unless the context is an Activity and the dialog is showing.
        if (context instanceof Activity && isShowing()) {
            super.dismiss();
        }
    }


}
