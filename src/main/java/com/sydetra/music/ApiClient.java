/*
 * Builds a Retrofit MusicApi and caches one instance for each server address. The address comes
 * from the system property first, then the stored preference, then a local default. get resolves
 * the address through baseUrl on every call and calls create again only when the address differs
 * from the one the cached API was built with. A changed setting therefore takes effect on the next
 * get. The two cache fields are read and written only inside the synchronized get.
 */
package com.sydetra.music;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Makes the server API. The server's address is a setting: the system property music.api.url,
 * else the preference API_URL, else port 8931 of this machine.
 */
public final class ApiClient {
    public static final String URL_PROPERTY = "music.api.url";
    public static final String URL_KEY = "API_URL";
    public static final String DEFAULT_URL = "http://localhost:8931/";

    private static MusicApi api;
    private static String apiUrl;

    private ApiClient() {
    }

    public static String baseUrl() {
        // An empty value counts as unset at each step, so an empty property falls through to the
        // preference. The preference is skipped while no AccountManager instance exists.
        String url = System.getProperty(URL_PROPERTY);
        AccountManager app = AccountManager.getInstance();
        if (TextUtils.isEmpty(url) && app != null) {
            url = SpUtils.getString(app, URL_KEY, null);
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static MusicApi create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(Interceptor.DEFAULT)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(new MusicCallAdapterFactory())
                .build()
                .create(MusicApi.class);
    }

    /** The API at the address set now; made again when the setting changes. */
    public static synchronized MusicApi get() {
        String url = baseUrl();
        // On the first call apiUrl is still null, which the api == null check already covers.
        if (api == null || !url.equals(apiUrl)) {
            api = create(url);
            apiUrl = url;
        }
        return api;
    }
}
