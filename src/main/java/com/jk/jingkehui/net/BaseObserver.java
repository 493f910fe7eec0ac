/*
 * Turns each BaseEntity response into one RxView callback. BasePresenter.compose creates one per
 * request, subscribes it and tracks it for disposal.
 */
package com.jk.jingkehui.net;

import io.reactivex.observers.DisposableObserver;

import android.util.Log;

public class BaseObserver extends DisposableObserver<BaseEntity> {

    private RxView rxView;

    public BaseObserver(RxView rxView) {
        this.rxView = rxView;
    }

    @Override
    public void onNext(BaseEntity entity) {
        try {
            // State 1 passes the data and message as success. State 10001 produces no callback at
            // all, and any other state reports failure with null data.
            if (entity.getState() == 1) {
                rxView.onResponse(true, entity.getData(), entity.getMsg());
            } else if (entity.getState() != 10001) {
                rxView.onResponse(false, null, entity.getMsg());
            }
        } catch (Exception e) {
            // An exception thrown inside rxView.onResponse is caught and printed here, so it never
            // reaches onError.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("=============",String.valueOf(e.getMessage()));
        // Every network or parsing failure reaches the view as the same fixed retry message with
        // null data. The actual cause is only logged.
        rxView.onResponse(false, null, "网络出错，请重试");
    }

    @Override
    public void onComplete() {

    }
}
