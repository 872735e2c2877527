/*
 * Builds and caches one Retrofit ApiService. Its OkHttp client adds auth headers to every request,
 * and it uses fastjson conversion and RxJava2 call adapters.
 */
package com.brivovel.minle.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.utils.AppUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 入口。基础地址是 ApiService.BASE_URL，系统属性 minle.api.base 设置时改用它；
 * 地址变了就重新构建。
 */
public class ApiUtil {
    private static ApiService apiService;
    private static String baseUrl;

    public static synchronized ApiService getApiService() {
        // The property is read on every call. An unchanged base reuses the cached service, while a
        // different one rebuilds it and replaces baseUrl.
        String base = System.getProperty("minle.api.base", ApiService.BASE_URL);
        if (apiService == null || !base.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = MyApp.getAppPresenter().getToken();
                        // Each header is sent only when its token is non-empty. Otherwise the
                        // request goes out without it.
                        if (AppUtil.isNoEmpty(token)) {
                            builder.header("token", token);
                        }
                        String loginToken = MyApp.getAppView().getMyShare().getString("edit_loginToken");
                        if (AppUtil.isNoEmpty(loginToken)) {
                            builder.header("logintoken", loginToken);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // The base is stored after building, so the next call compares against it.
            baseUrl = base;
        }
        return apiService;
    }
}
