/*
 * Supplies a transformer, applied with compose, that subscribes on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.jk.jingkehui.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    //请求在io线程，回调在主线程
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
