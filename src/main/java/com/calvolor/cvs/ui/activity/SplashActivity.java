/*
 * Holds the launch screen for about two seconds, then moves on to WelcomeActivity or MainActivity.
 * initView asks SplashPresenter for the index data and starts SplashHandler, which posts itself
 * again every second and counts the ticks in sCount. The second tick, a late index answer, a load
 * error or a media event can each call skipToMainActivity. Its isFinishing check lets only the
 * first of these start the next screen.
 */
package com.calvolor.cvs.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.contract.SplashContract;
import com.calvolor.cvs.presenter.SplashPresenter;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.FullScreenVideoView;

import java.lang.ref.WeakReference;

public class SplashActivity extends CheckPermissionsActivity implements SplashContract.View, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private FullScreenVideoView videoView;
    private ImageView imgeView;
    private SplashPresenter presenter;
    private boolean isShowVideo;
    /**
     * Message code for the tick; the handler never checks it.
     */
    private final int EMPTY_MESSAGE = 100;
    private  SplashHandler handler;
    /**
     * Ticks seen so far; a value of 2 means about two seconds have passed since initView.
     */
    private int sCount = 0;
    /**
     * Read once at start; when false, skipToMainActivity opens WelcomeActivity and records the
     * open.
     */
    private boolean isFirstOpen;
    /**
     * Source of the newer-image extras for the next screen; stays null if the data never arrives.
     */
    private SplashBean splashBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        this.initView();
        this.initSystemBar();
    }

    public void initView() {
        imgeView = (ImageView) findViewById(R.id.image);
        videoView = (FullScreenVideoView) findViewById(R.id.video_view);
        presenter = new SplashPresenter(this);
        presenter.getIndexAction();
        handler = new SplashHandler(this);
        // First tick after one second; each tick then schedules the next one.
        handler.sendEmptyMessageDelayed(EMPTY_MESSAGE, 1000);
        isFirstOpen = SharedPreferencesUtil.isFirstOpen(this);
    }

    @Override
    public void showIndexAction(SplashBean bean) {
        try {
            splashBean = bean;
            isShowVideo = bean.isVideo();
            // 开屏视频始终不播放
            isShowVideo = false;
            if (isShowVideo) {
                if (sCount == 1) {
                    initVideoView();
                }
            } else {
                // Earlier data waits for the handler. Data that arrives after the second tick finds
                // that the handler has moved on already, so skipToMainActivity does nothing.
                if (sCount >= 2) {
                    skipToMainActivity();
                }
            }
        } catch (Exception e) {
            // A null bean throws at isVideo and lands here, where the same two-tick rule applies.
            if (sCount >= 2) {
                skipToMainActivity();
            }
        }
    }

    @Override
    public void loadError() {
        // A load error moves on at once, without waiting for ticks, unless the screen has moved on.
        skipToMainActivity();
    }

    public void initVideoView() {
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // Fades the cover image from fully opaque to clear over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgeView, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.start();
    }

    public void initSystemBar() {
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars; without an immersive flag, the system shows them
        // again on the first touch.
        int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(visibility);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        skipToMainActivity();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        skipToMainActivity();
        // Returning false makes MediaPlayer also call onCompletion, so this path can reach
        // skipToMainActivity twice.
        return false;
    }

    public void skipToMainActivity() {
        // The second tick, the index answer and a load error may each get here; only the first
        // moves on.
        if (isFinishing()) {
            return;
        }
        Intent intent;
        // When the stored flag reads false, the welcome screen is shown and firstOpen records it;
        // otherwise MainActivity opens.
        if (!isFirstOpen) {
            intent = new Intent(this, WelcomeActivity.class);
            SharedPreferencesUtil.firstOpen(this);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // Newer-image extras are added only when index data arrived before the move.
        if (splashBean != null) {
            intent.putExtra("showNewerImage", splashBean.isShowNewerImage());
            intent.putExtra("newerImage", splashBean.getNewerImage());
        }
        startActivity(intent);
        // After finish, isFinishing returns true, which turns every later call into a no-op.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-repeating tick, which would otherwise keep posting after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    class SplashHandler extends Handler {
        private WeakReference<SplashActivity> mActivity;

        public SplashHandler(SplashActivity splashActivity) {
            this.mActivity = new WeakReference(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks only while the weak reference still holds the activity. The next tick is
            // posted before counting, so ticking goes on until onDestroy clears the queue.
            if (mActivity.get() != null) {
                handler.sendEmptyMessageDelayed(EMPTY_MESSAGE, 1000);
                sCount++;
                if (isShowVideo) {
                    if (sCount == 1) {
                        initVideoView();
                    }
                } else {
                    // Matches only when the count is exactly 2, so the tick path tries the jump
                    // once; later ticks just keep counting.
                    if (sCount == 2) {
                        skipToMainActivity();
                    }
                }
            }

        }
    }
}
