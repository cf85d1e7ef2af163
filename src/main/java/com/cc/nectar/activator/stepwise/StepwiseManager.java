package com.cc.nectar.activator.stepwise;

import android.content.Context;
import android.os.Handler;

import com.cc.nectar.Rei;
import com.cc.nectar.activator.AbstractActivator;
import com.cc.nectar.activator.alarm.AlarmTask;
import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.executor.DelayedExecutor;
import com.cc.nectar.executor.ThrottledExecutor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Runs queued tasks on a self-rescheduling timer and posts every listener call to the main looper.
 */
public class StepwiseManager extends AbstractActivator {

    TaskEntry ongoingTask;

    LinkedList<TaskEntry> taskQueue;

    boolean started;

    static Handler mainHandler;

    Context context;

    private DelayedExecutor timer;

    Runnable onFinished;

    private static StepwiseManager instance;

    /**
     * get instance
     *
     * @param context context
     * @param onFinished executor when finished
     * @return instance
     */
    public static StepwiseManager getInstance(final Context context,
                                              final Runnable onFinished) {
        // Only the first call's context and onFinished are kept. Later arguments are ignored.
        if (instance == null) {
            synchronized (StepwiseManager.class) {
                if (instance == null) {
                    instance = new StepwiseManager(context, onFinished);
                }
            }
        }
        return instance;
    }

    private StepwiseManager(final Context context, final Runnable onFinished) {
        this.context = context;
        started = false;
        taskQueue = new LinkedList<>();
        this.onFinished = onFinished;
        timer = new ThrottledExecutor();
        // The handler is static, so it is bound to the main looper of the first context and then
        // reused.
        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    /**
     * Matches when the given name contains a stored package name, so "com.a.bc" also finds an
     * entry for "com.a.b". Returns the first match in queue order.
     */
    private TaskEntry findTaskByPackage(final String packageName) {
        for (TaskEntry entry : taskQueue) {
            if (packageName.contains(entry.packageName)) {
                return entry;
            }
        }
        return null;
    }

    private void switchOngoingTask(final TaskEntry newTask) {
        // ongoingTask changes at once. The listener hears of it later on the main thread, with the
        // head step, or null if no steps remain.
        ongoingTask = newTask;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                newTask.callback.notifySwitch(newTask.rei, newTask.steps.peek());
            }
        });
    }

    private void notifyTimeout(final TaskEntry task, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.callback.notifyTimeout(context, task.rei, code);
            }
        });

    }

    private void postDelayed(final Runnable runnable) {
        timer.schedule(runnable, 1000L);
    }

    private static boolean hasUnsilentStep(final Queue<StepwiseStep> steps) {
        for (StepwiseStep s : steps) {
            if (!s.getSilence()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAppChanged(final Rei rei, final Object cb) {

        final StepwiseListener listener = (StepwiseListener) cb;

        if (context == null) {
            return;
        }
        if (rei == null) {
            return;
        }

        // An existing entry keeps its remaining time and the steps already run. Only a new package
        // gets a fresh queue.
        TaskEntry entry = findTaskByPackage(rei.getPackageName());
        if (entry == null) { // create task
            entry = new TaskEntry(rei, listener);
            taskQueue.offer(entry);
        }

        ongoingTask = entry;

        //notice it

        switchOngoingTask(ongoingTask);

        final TaskEntry current = ongoingTask;
        // The started flag keeps a single timer loop alive across app changes.
        if (!started) {
            started = true;
            // Every path that does not finish reschedules this runnable. A return without
            // postDelayed, other than the finish paths, stops all tasks.
            postDelayed(new AlarmTask(1200, ongoingTask.rei.getPackageName()) {
                @Override
                public void run() {

                    //分发剩余 时间

                    for (TaskEntry t : taskQueue) {
                        t.remainingTime--;
                    }

                    //去掉超时任务

                    Iterator<TaskEntry> taskIterator = taskQueue.iterator();
                    while (taskIterator.hasNext()) {
                        TaskEntry task = taskIterator.next();
                        // A value drops below zero only on the tick after it reaches zero. 1200
                        // ticks without progress leave 0, and the next tick gives -1 and removal
                        // with code 1.
                        if (task.remainingTime < 0) {
                            taskIterator.remove();
                            new StringBuilder("remaining time: ")
                                    .append(task.remainingTime).append(",")
                                    .append(task.toString()).append(" removed");
                            notifyTimeout(task, 1);
                        }
                    }

                    if (taskQueue.isEmpty()) {
                        started = false;
                        onFinished.run();
                        return;
                    }

                    //获取当前显示包名
                    String topPackage = MonitorModeHelper
                            .createMonitor(context, 3).getTopPackage(context);
                    // When the top app has no task, nothing counts as progress, but the countdown
                    // above has still run.
                    TaskEntry entry = findTaskByPackage(topPackage);
                    if (entry == null) {
                        postDelayed(this);
                        return;
                    }

                    if (!entry.equals(ongoingTask)) {
                        switchOngoingTask(entry);
                    }

                    //当前任务超时
                    if (ongoingTask.remainingTime <= 0) {
                        // An ongoing task at 0 is removed here with code -1, one tick before the
                        // sweep above would drop it with code 1.
                        taskQueue.remove(ongoingTask);
                        notifyTimeout(ongoingTask, -1);

                        // 去掉所有超时任务了，直接退出
                        if (taskQueue.isEmpty()) {
                            started = false;
                            onFinished.run();
                            return;
                        }

                        // Falls back to the most recently added task, not the top app.
                        switchOngoingTask(taskQueue.peekLast());
                        postDelayed(this);
                        return;
                    }

                    //获取当前step
                    final Queue<StepwiseStep> steps = ongoingTask.steps;
                    new StringBuilder(" mOngoingTask.mSteps size = ")
                            .append(ongoingTask.steps.size());
                    StepwiseStep currentStep = steps.peek();

                    boolean isStart;
                    String type = currentStep.getType();
                    // 65535 means no match. Only a type equal to "ENTER" sets 0, because the hash
                    // case alone can also match other strings.
                    char c = 65535;
                    switch (type.hashCode()) {
                        case 66129592:
                            if (type.equals("ENTER")) {
                                c = 0;
                            }
                            break;
                        default:
                            break;
                    }
                    // An ENTER step waits until any one of its targets is among the running
                    // packages. Every other type runs at once.
                    switch (c) {
                        case 0:
                            isStart = false;
                            loop:
                            for (String target : currentStep.getTargets()) {
                                if (MonitorModeHelper.createMonitor(context, 3)
                                        .getRunningPackages(context).contains(target)) {
                                    isStart = true;
                                    break loop;
                                }
                            }
                            break;
                        default:
                            isStart = true;
                    }

                    if (!isStart) {
                        postDelayed(this);
                        return;
                    }

                    //开始跑step
                    ongoingTask.remainingTime = 1200;

                    final StepwiseStep step = steps.poll();
                    final StepwiseListener listener = ongoingTask.callback;
                    final TaskEntry task = ongoingTask;

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The queue's emptiness is read when this runs, not when it is
                            // posted.
                            listener.notifyStepRun(
                                    context, task.rei, step, steps.isEmpty());
                        }
                    });

                    // A silent step sends no next-step notice. The following step is checked on
                    // the next tick.
                    if (step.getSilence() && !steps.isEmpty()) {
                        postDelayed(this);
                        return;
                    } else {
                        // The last step has run, so the task leaves the queue.
                        if (steps.isEmpty()) { //  任务结束了
                            taskQueue.remove(ongoingTask);
                            // 没有任务了，直接退出
                            if (taskQueue.isEmpty()) {
                                started = false;
                                onFinished.run();
                                return;
                            }
                            switchOngoingTask(taskQueue.peekLast());
                            postDelayed(this);
                            return;
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (hasUnsilentStep(task.steps)) {
                                        listener.notifyNextStep(task.rei,
                                                task.steps.getFirstUnsilentStep());
                                    }
                                }
                            });
                            postDelayed(this);
                        }
                    }
                }
            });
        }

        // This is posted on every app change, also when the loop is already running. It sends
        // nothing if no unsilent step remains.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnsilentStep(current.steps)) {
                    current.callback.notifyNextStep(
                            current.rei,
                            current.steps.getFirstUnsilentStep());
                }
            }
        });

    }
}
