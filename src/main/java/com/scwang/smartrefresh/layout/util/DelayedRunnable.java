/*
 * Runnable wrapper carrying a delayMillis value for the code that schedules it. run() calls the
 * wrapped task and drops it once it returns, so later runs do nothing. Throwables from the task
 * are caught and printed, except NoClassDefFoundError, which is dropped silently.
 */
package com.scwang.smartrefresh.layout.util;

/**
 * 只执行一次的任务包装，执行中的异常会被捕获
 */
public final class DelayedRunnable implements Runnable {

    private Runnable runnable = null;
    public long delayMillis;

    public DelayedRunnable(Runnable task, long delayMillis) {
        this.runnable = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        try {
            if (runnable != null) {
                runnable.run();
                runnable = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
