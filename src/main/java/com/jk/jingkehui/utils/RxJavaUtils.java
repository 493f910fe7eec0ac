/*
 * Timer helpers built on RxJava. Emissions are observed on the main thread, and only timer returns
 * a Disposable for cancelling.
 */
package com.jk.jingkehui.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 定时器，回调都在主线程
 */
public class RxJavaUtils {

    /**
     * 延时seconds秒后执行一次，返回值可取消
     */
    public static Disposable timer(long seconds, Consumer<Long> consumer) {
        // Emits a single 0 after the delay.
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 倒计时：每period秒依次发出count-1…0，再过period秒结束
     */
    public static void interval(final int count, long period, Observer<Long> observer) {
        // take(count + 1) adds one extra tick, which is filtered out and only delays completion.
        // With count 3 and period 1, the values 2, 1 and 0 arrive at 0, 1 and 2 seconds, and
        // onComplete arrives at 3 seconds.
        Observable.interval(0, period, TimeUnit.SECONDS)
                .take(count + 1)
                .map(i -> count - 1 - i)
                .filter(i -> i >= 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 每period秒执行一次
     */
    public static void interval(long period, Consumer<Long> consumer) {
        // The first tick comes after one period, not immediately, and the values count up from 0.
        Observable.interval(period, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
