/*
 * Base for presenters. It holds the shared ApiService from RetrofitClient and a
 * CompositeDisposable that collects each subscription it starts. compose runs a request on
 * RxSchedulers and routes the result through BaseObserver. download writes a streamed response
 * body to a file and reports that file through RxView.
 */
package com.jk.jingkehui.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import com.jk.jingkehui.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class BasePresenter {

    private final String APK_CONTENTTYPE1  = "application/vnd.android.package-archive";
    private final String APK_CONTENTTYPE2  = "application/octet-stream";
    private final String PNG_CONTENTTYPE  = "image/png";
    private final String JPG_CONTENTTYPE  = "image/jpg";

    private CompositeDisposable mCompositeDisposable;
    public ApiService mApiService;
    public BasePresenter() {
        mCompositeDisposable = new CompositeDisposable();
        mApiService = RetrofitClient.getInstance().getApiService();
    }


    /**
     * 释放资源
     */
    public void unSubscribe() {
        // clear disposes every tracked observer but keeps the container usable, so requests
        // started later are still tracked.
        mCompositeDisposable.clear();
    }

    protected void compose(Observable observable, RxView rxView) {
        BaseObserver observer = new BaseObserver(rxView);
        observable.compose(RxSchedulers.applySchedulers()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    protected void download(final String version, Observable observable, final RxView rxView) {
        DisposableObserver<ResponseBody> observer = new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                File file = null;
                try {
                    // The content type must equal one of the two APK strings exactly, including
                    // any parameters such as a charset, for the target file to be created.
                    String fileType = body.contentType().toString();
                    if(fileType.equals(APK_CONTENTTYPE1)||fileType.equals(APK_CONTENTTYPE2)){
                        file = FileUtils.getInstance().newApkFile(version);
                    }else if(fileType.equals(PNG_CONTENTTYPE)){

                    }else if(fileType.equals(JPG_CONTENTTYPE)){

                    }



                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        // Copies the body in 1 KB chunks until read returns -1 at end of stream.
                        // try-with-resources closes both streams even when the copy fails.
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        while ((ch = is.read(buf)) > 0) {
                            fos.write(buf, 0, ch);
                        }
                    }

                    // Success is reported only after the whole body has been written and both
                    // streams are closed.
                    rxView.onResponse(true, file, "下载完成");
                }catch (Exception e){
                    e.printStackTrace();
                    rxView.onResponse(false, null, "下载出错" + e);
                }
            }

            @Override
            public void onError(Throwable e) {
                rxView.onResponse(false, null, "下载失败，请重试");
            }

            @Override
            public void onComplete() {

            }

        };
        observable.compose(RxSchedulers.applySchedulers()).subscribe(observer);
        mCompositeDisposable.add(observer);
    }

}
