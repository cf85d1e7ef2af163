package com.cc.nectar.activator.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cc.nectar.Rei;
import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.toast.ToastDispatcher;

/**
 * Times the use of a launched task app. Once a second it asks the monitor for the app in front:
 * while it is the task's app the used seconds count up to Rei.duration (then onStopped); when the
 * user leaves, onWaiting, and after 15 s away onHeld; coming back gives onResumed. If the app is
 * not in front for 1200 s in a row, or never comes up, the task is given up with onExpired.
 * One task at a time: a new activate replaces the running one.
 */
public final class ActivationController {

    /**
     * When set, the seconds still to go are shown in the number overlay while the app is used.
     */
    public static boolean showCountdown;

    private static final long TICK_MS = 1000L;

    private static final int GRACE_TICKS = 15;

    private static final int IDLE_LIMIT_TICKS = 1200;

    private static final int NOT_STARTED = 0;
    private static final int RUNNING = 1;
    private static final int AWAY = 2;
    private static final int HELD = 3;

    private static ActivationController instance;

    private final Context context;

    private final Handler handler;

    private Session session;

    private ActivationController(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized ActivationController getInstance(Context context) {
        if (instance == null) {
            instance = new ActivationController(context.getApplicationContext());
        }
        return instance;
    }

    public void activate(Rei rei, ExtendedListener listener) {
        if (session != null) {
            handler.removeCallbacks(session);
        }
        session = new Session(rei, listener);
        handler.postDelayed(session, TICK_MS);
    }

    private void end(Session ended) {
        if (session == ended) {
            session = null;
        }
        if (showCountdown) {
            ToastDispatcher.cancel();
        }
    }

    private final class Session implements Runnable {
        final Rei rei;
        final ExtendedListener listener;
        int state = NOT_STARTED;
        int usedTicks;
        int awayTicks;
        int idleTicks;

        Session(Rei rei, ExtendedListener listener) {
            this.rei = rei;
            this.listener = listener;
        }

        @Override
        public void run() {
            String top = MonitorModeHelper.createMonitor(context, rei.taskType).getTopPackage(context);
            if (rei.getPackageName().equals(top)) {
                idleTicks = 0;
                if (state == NOT_STARTED) {
                    listener.onStarted(rei);
                } else if (state != RUNNING) {
                    listener.onResumed(rei);
                }
                state = RUNNING;
                usedTicks++;
                if (usedTicks >= rei.duration) {
                    end(this);
                    listener.onStopped(rei);
                    return;
                }
                if (showCountdown) {
                    ToastDispatcher.showNumber(context, rei.duration - usedTicks);
                }
            } else {
                idleTicks++;
                if (state == RUNNING) {
                    state = AWAY;
                    awayTicks = 0;
                    if (showCountdown) {
                        ToastDispatcher.cancel();
                    }
                    listener.onWaiting(rei);
                } else if (state == AWAY && ++awayTicks >= GRACE_TICKS) {
                    state = HELD;
                    listener.onHeld(rei);
                }
                if (idleTicks >= IDLE_LIMIT_TICKS) {
                    end(this);
                    listener.onExpired(context, rei);
                    return;
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    }
}
