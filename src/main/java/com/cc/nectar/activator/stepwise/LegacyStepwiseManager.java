package com.cc.nectar.activator.stepwise;

import android.content.Context;

import com.cc.nectar.Rei;
import com.cc.nectar.activator.AbstractActivator;
import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.scheduler.AlarmCallback;
import com.cc.nectar.scheduler.AlarmScheduler;
import com.cc.nectar.scheduler.Scheduler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Activation Managers
 */
public class LegacyStepwiseManager extends AbstractActivator implements AlarmCallback {

    private static LegacyStepwiseManager instance;

    private Context context;

    private TaskEntry ongoingTask;

    private LinkedList<TaskEntry> tasks;

    private boolean started;

    private Scheduler timer;

    private Runnable onFinished;

    /**
     * get instance
     *
     * @param context context
     * @param onFinished executor when finished
     * @return instance
     */
    public static LegacyStepwiseManager getInstance(final Context context,
                                                    final Runnable onFinished) {
        if (instance == null) {
            synchronized (LegacyStepwiseManager.class) {
                if (instance == null) {
                    instance = new LegacyStepwiseManager(context, onFinished);
                }
            }
        } else {
            // Later calls replace the context but keep the first onFinished and the scheduler
            // built from the first context.
            instance.context = context;
        }
        return instance;
    }

    /**
     * Constructor
     */
    private LegacyStepwiseManager(final Context context, final Runnable onFinished) {
        this.context = context;
        started = false;
        tasks = new LinkedList<>();
        timer = new AlarmScheduler(context);
        this.onFinished = onFinished;
    }

    /**
     * Find Task entry by package
     *
     * @param packageName package name
     */
    private TaskEntry findTaskByPackage(final String packageName) {
        for (TaskEntry entry : tasks) {
            // Substring match, as in StepwiseManager: the given name need only contain a stored
            // package.
            if (packageName.contains(entry.packageName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * finish job
     */
    private void finish() {
        // Cancels the scheduler so no further alarms arrive. onFinished runs after the state is
        // reset.
        started = false;
        timer.cancel();
        this.onFinished.run();
    }

    /**
     * switch to new task
     *
     * @param newTask new task
     */
    private void switchOngoingTask(final TaskEntry newTask) {
        ongoingTask = newTask;
        // Called synchronously on the caller's thread. peek returns null when the task has no
        // steps left.
        newTask.callback.notifySwitch(newTask.rei, newTask.steps.peek());
        new StringBuilder("switch entry:").append(newTask.toString());
    }

    /**
     * notify timeout by entry
     *
     * @param entry task entry
     * @param code code
     */
    private void notifyTimeout(final TaskEntry entry, final int code) {
        entry.callback.notifyTimeout(context, entry.rei, code);
        new StringBuilder("notify timeout :").append(entry.toString());
    }

    /**
     * Has matching target
     *
     * @param context context
     * @param step step
     *
     * @return has matching or not
     */
    private static boolean hasMatchingTarget(final Context context,
                                             final StepwiseStep step) {
        for (String target : step.getTargets()) {
            if (MonitorModeHelper.createMonitor(context, 3)
                    .getRunningPackages(context).contains(target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasUnsilentStep(final Queue<StepwiseStep> steps) {
        for (StepwiseStep s : steps) {
            if (!s.getSilence()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One tick per alarm. Alarms are ignored until onAppChanged has started the scheduler, and
     * again after finish. Listener calls run on the delivering thread.
     */
    @Override
    public final void onAlarm(final Context ctx) {

        if (!started) {
            return;
        }

        for (TaskEntry task : tasks) {
            task.remainingTime--;
        }

        Iterator<TaskEntry> taskIterator = tasks.iterator();
        while (taskIterator.hasNext()) {
            TaskEntry task = taskIterator.next();
            // A value drops below zero only on the tick after it reaches zero, so a background
            // task lasts 1201 ticks without progress before removal with code 1.
            if (task.remainingTime < 0) {
                taskIterator.remove();
                new StringBuilder("remaining time: ")
                        .append(task.remainingTime).append(",")
                        .append(task.toString()).append(" removed");
                notifyTimeout(task, 1);
            }
        }

        if (tasks.isEmpty()) {
            finish();
            return;
        }

        // get current top package
        String topPackage = MonitorModeHelper.createMonitor(ctx, 3)
                .getTopPackage(ctx);
        TaskEntry entry = findTaskByPackage(topPackage);
        // When the top app has no task, nothing runs, but the countdown above has already
        // happened.
        if (entry == null) {
            return;
        }

        if (!entry.equals(ongoingTask)) {
            switchOngoingTask(entry);
        }

        // overtime for current task
        if (ongoingTask.remainingTime <= 0) {
            // An ongoing task at 0 is removed with code -1, one tick before the sweep would catch
            // it.
            tasks.remove(ongoingTask);
            notifyTimeout(ongoingTask, -1);
            if (tasks.isEmpty()) {
                finish();
            } else {
                // Falls back to the last added task, not the top app.
                switchOngoingTask(tasks.peekLast());
            }
            return;
        }

        final Queue<StepwiseStep> steps = ongoingTask.steps;

        StepwiseStep currentStep = steps.peek();
        // Only ENTER steps wait for a running target. Other types start at once.
        boolean isStart = !currentStep.getType().equals("ENTER")
                || hasMatchingTarget(ctx, currentStep);

        if (!isStart) {
            return;
        } else {
            // Progress restores the full 1200-tick allowance.
            ongoingTask.remainingTime = 1200;
            StepwiseStep step = steps.poll();
            StepwiseListener listener = ongoingTask.callback;
            listener.notifyStepRun(ctx, ongoingTask.rei, step, steps.isEmpty());
            // Silent steps send no next-step notice. The following step is checked on a later
            // alarm.
            if (step.getSilence() && !steps.isEmpty()) {
                return;
            } else {
                if (steps.isEmpty()) {
                    tasks.remove(ongoingTask);
                    if (tasks.isEmpty()) {
                        finish();
                    } else {
                        switchOngoingTask(tasks.peekLast());
                    }
                } else if (hasUnsilentStep(steps)) {
                    listener.notifyNextStep(
                            ongoingTask.rei, ongoingTask.steps.getFirstUnsilentStep());
                }
            }
        }
    }

    @Override
    public final void onAppChanged(final Rei rei, final Object cb) {

        final StepwiseListener listener = (StepwiseListener) cb;

        if (rei == null) {
            return;
        }

        TaskEntry entry = findTaskByPackage(rei.getPackageName());
        if (entry == null) { // create task
            entry = new TaskEntry(rei, listener);
            tasks.offer(entry);
        }

        ongoingTask = entry;

        //notice it

        switchOngoingTask(ongoingTask);

        final TaskEntry current = ongoingTask;
        if (!started) {
            started = true;
            // The first alarm is set one second ahead. The started flag prevents scheduling twice.
            timer.schedule(System.currentTimeMillis() + 1000L, this);
        }

        // Sends nothing if no unsilent step remains in this task.
        if (hasUnsilentStep(current.steps)) {
            current.callback.notifyNextStep(current.rei, current.steps.getFirstUnsilentStep());
        }
    }

}
