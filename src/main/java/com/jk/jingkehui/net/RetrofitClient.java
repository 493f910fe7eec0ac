/*
 * Keeps one Retrofit ApiService whose OkHttp client adds a token header to each request;
 * getInstance rebuilds it when AppConfig.baseUrl no longer matches the URL it was built with.
 */
package com.jk.jingkehui.net;

import com.jk.jingkehui.app.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;
    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitClient() {
        baseUrl = AppConfig.baseUrl;
        //每个请求都带上登录token，与网页请求头一致
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (AppConfig.token != null) request.header("token", AppConfig.token);
            return chain.proceed(request.build());
        }).build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    //AppConfig.baseUrl改变后重建
    public static synchronized RetrofitClient getInstance() {
        // Comparing the stored baseUrl lets a changed server address take effect on the next call;
        // synchronized keeps concurrent callers from building two instances at once.
        if (instance == null || !instance.baseUrl.equals(AppConfig.baseUrl)) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
