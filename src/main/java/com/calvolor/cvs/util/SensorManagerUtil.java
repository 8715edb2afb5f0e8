package com.calvolor.cvs.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

/**
 * 摇一摇 (shake detection with the accelerometer) and short sounds
 */
public class SensorManagerUtil {

    /**
     * Acceleration on one axis, in m/s², above which a movement counts as a shake (gravity alone
     * is about 9.8).
     */
    private static final float SHAKE_THRESHOLD = 17f;
    /**
     * One shake is reported at most once in this many milliseconds.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private static SensorManager sensorManager;
    private static SensorEventListener sensorListener;

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * 开启摇一摇监听. A listener started earlier is stopped first, so only one is active.
     */
    public static void start(Context context, final OnShakeListener listener) {
        stop();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            private long lastShakeTime;

            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] values = event.values;
                if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                        || Math.abs(values[2]) > SHAKE_THRESHOLD) {
                    long now = System.currentTimeMillis();
                    if (now - lastShakeTime > SHAKE_INTERVAL) {
                        lastShakeTime = now;
                        listener.onShake();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 停止摇一摇监听
     */
    public static void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
            sensorListener = null;
        }
    }

    /**
     * Plays the raw sound once and releases the player afterwards. A file that cannot be played
     * is skipped silently.
     */
    public static void playSound(Context context, int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
