/*
 * Shows views in a TYPE_TOAST overlay window one at a time, through a static FIFO queue on a
 * static Handler. show enqueues and starts dispatch when pendingCount is zero. dispatchRunnable
 * shows the head, and after its duration posts both its hide and itself again. hideRunnable
 * removes the window and polls the head, so the next dispatch sees the next toast. When the queue
 * is empty the loop stops and pendingCount drops back to zero.
 */
package com.cc.nectar.toast.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义Toast的实现
 *
 */
@SuppressWarnings("NullableProblems")
public final class WindowToast implements ToastBase {
    Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    View view;

    private long duration;

    public WindowToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER;
    }


    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @param gravity   {@link Gravity}
     * @param xOffset   X偏移(像素)
     * @param yOffset   Y偏移(像素)
     * @see Gravity
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public ToastBase setGravity(int gravity, int xOffset, int yOffset) {
        // Reads the layout direction from this toast's context. Relative start/end gravity
        // becomes absolute left/right.
        if (Build.VERSION.SDK_INT >= 14) {
            final Configuration config = context.getResources().getConfiguration();
            gravity = Gravity.getAbsoluteGravity(gravity, config.getLayoutDirection());
        }
        layoutParams.gravity = gravity;
        // FILL on an axis sets that weight to 1; dropping FILL later does not reset it.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.y = yOffset;
        layoutParams.x = xOffset;
        return this;
    }

    /**
     * Set how long to show the view for.
     *
     */
    @Override
    public ToastBase setDuration(long duration) {
        if (duration < 0) {
            this.duration = 0;
        }
        // 0 (LENGTH_SHORT) becomes 2000 ms and 1 (LENGTH_LONG) 3500 ms; other values are used as
        // milliseconds.
        if (duration == 0) {                            // LENGTH_SHORT
            duration = 2000L;
        } else if (duration == 1) {                     // LENGTH_LONG
            duration = 3500L;
        }
        this.duration =  duration;
        return this;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that thread must have one.
     */
    private static Handler handler = new Handler();
    private static BlockingQueue<WindowToast> queue = new LinkedBlockingQueue<>();
    /**
     * Acts as a running flag: 1 while the dispatch loop is active, 0 when idle.
     */
    protected static AtomicInteger pendingCount = new AtomicInteger(0);
    private final static Runnable dispatchRunnable = new Runnable() {
        @Override
        public final void run() {
            // peek, not poll: the head stays queued while shown, so hideRunnable and cancel can
            // recognise it.
            WindowToast toast = queue.peek();
            if (toast == null) {
                // 队列为空时结束分发
                pendingCount.decrementAndGet();
                return;
            }
            handler.post(toast.showRunnable);
            // Hide and the next dispatch get the same delay, and the hide is posted first, so it
            // polls the head before the next peek. With 3500 ms, the window is added at t and
            // removed at t+3500, then the next toast shows.
            handler.postDelayed(toast.hideRunnable, toast.duration);
            handler.postDelayed(dispatchRunnable, toast.duration);
        }
    };

    private final Runnable showRunnable = new Runnable() {
        public final void run() {
            if (view != null) {
                if (view.getParent() != null) {
                    // Removing first keeps addView from failing on a view that is already added.
                    windowManager.removeView(view);
                }
                windowManager.addView(view, layoutParams);
            }
        }
    };

    /**
     * The queue is polled when this toast is its head. view is cleared, so a second hide does
     * not remove it again.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            if (view != null) {
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
                view = null;
            }
            // Only the head is polled, so a hide for any other toast leaves the queue unchanged.
            if (WindowToast.this.equals(queue.peek())) {
                queue.poll();
            }
        }
    };

    @Override
    public void show() {
        queue.offer(this);
        // When a loop is already running, this toast waits behind those ahead of it.
        if (pendingCount.get() == 0) {
            pendingCount.incrementAndGet();
            handler.post(dispatchRunnable);
        }
    }

    @Override
    public void setText(String content) {

    }
    /** cancel the cust toast */
    @Override
    public void cancel() {
        // Nothing is done when dispatch is idle and the queue is empty.
        if (!(0 == pendingCount.get() && queue.isEmpty())) {
            // Only the head toast can be cancelled; a queued one stays queued. The pending
            // dispatch is removed so the next toast is not shown twice, and this toast's delayed
            // hide later finds a null view and another head, so it does nothing.
            if (equals(queue.peek())) {
                handler.removeCallbacks(dispatchRunnable);
                handler.post(hideRunnable);
                handler.post(dispatchRunnable);
            }
        }
    }
}
