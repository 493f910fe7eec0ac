package com.scwang.smartrefresh.layout.d;

/**
 * 只执行一次的任务包装，执行中的异常会被捕获
 */
public final class a_2 implements Runnable {

    private Runnable b = null;
    public long a;

    public a_2(Runnable task, long delayMillis) {
        this.b = task;
        this.a = delayMillis;
    }

    @Override
    public final void run() {
        try {
            if (b != null) {
                b.run();
                b = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
