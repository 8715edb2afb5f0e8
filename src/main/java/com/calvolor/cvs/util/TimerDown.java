/*
 * Counts down from 60 once per second on a background java.util.Timer thread, through a lazily
 * created singleton, and hands each remaining value to a TextWatch on the main thread. schedule
 * starts a run only when none is active, so extra calls during a countdown do nothing. The
 * listener can be set before or after starting.
 */
package com.calvolor.cvs.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class TimerDown {
    
    private volatile boolean isRunning = false;
    private TextWatch textWatch;
    private int maxTime = 60;
    private int runningTime = maxTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer = new Timer();
    private static TimerDown timerDown = null;
    
    private TimerDown() {
    }
    
    public static TimerDown init(){
        if(timerDown == null){
            timerDown = new TimerDown();
        }
        return timerDown;
    }

    public boolean isRunning() {
        return isRunning;
    }
    
    /**
     * runningTime is reset to 60 here, so each new run restarts the full count; the single Timer
     * is reused because each task cancels only itself.
     */
    public synchronized TimerDown schedule(){
        if(!isRunning()) {
            isRunning = true;
            runningTime = maxTime;
            timer.schedule(new DownTimerTask(), 0, 1000);
        }

        return  this;
    }
    
    public TimerDown setOnTextWatch(TextWatch textWatch){
        this.textWatch = textWatch;
        return this;
    }
    
    private class DownTimerTask extends TimerTask {

        @Override
        public void run() {
            // isRunning is already true from schedule(); it stays true until the last tick.
            isRunning = true;

            // The first tick runs at once, so over 60 ticks the watcher sees 59 down to 0, and the
            // run ends on the tick that reaches 0.
            runningTime--;

            if(textWatch != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted Runnable reads runningTime when the main thread runs it, not
                        // when it was posted.
                        textWatch.setTime(runningTime);
                    }
                });
            }

            if (runningTime <= 0) {
                cancel();
                isRunning = false;
            }

        }
    }

    public interface TextWatch {
        void setTime(int time);
    }


}
