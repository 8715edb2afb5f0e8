package com.calvolor.cvs.util.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.cvs.util.ApkUtil;
import com.calvolor.cvs.util.ToastUtil;

import java.io.File;

/**
 * 应用更新: shows a progress dialog, downloads the new apk on a worker thread and starts its
 * installation when done. The worker reports here through messages handled on the main thread.
 */
public class FileDownloadHandler extends Handler {

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAIL = 3;

    private final Context context;
    private final UpdateBean updateBean;
    private ProgressDialog dialog;

    public FileDownloadHandler(Context context, UpdateBean updateBean) {
        super(Looper.getMainLooper());
        this.context = context;
        this.updateBean = updateBean;
    }

    /**
     * Starts the download of updateBean.downloadUrl into filesDir/apk/update.apk. A forced update
     * cannot be cancelled; otherwise cancelling the dialog stops the download.
     */
    public void downLoad() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(!updateBean.isForceUpdate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final String dir = context.getFilesDir() + "/apk";
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileDownLoadUtil.downLoad(updateBean.downloadUrl, dir, "update.apk", new IRequestCallBack<File>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File result) {
                        obtainMessage(MSG_SUCCESS, result).sendToTarget();
                    }

                    @Override
                    public void onFail() {
                        sendEmptyMessage(MSG_FAIL);
                    }

                    @Override
                    public boolean updateProgress(long count, long current) {
                        if (count > 0) {
                            obtainMessage(MSG_PROGRESS, (int) (current * 100 / count), 0).sendToTarget();
                        }
                        return dialog.isShowing();
                    }
                });
            }
        }).start();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PROGRESS:
                dialog.setProgress(msg.arg1);
                break;
            case MSG_SUCCESS:
                dialog.dismiss();
                ApkUtil.installApk(context, (File) msg.obj);
                break;
            case MSG_FAIL:
                // A download stopped by cancelling the dialog ends here too, without a toast.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    ToastUtil.show(context, "下载失败", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
