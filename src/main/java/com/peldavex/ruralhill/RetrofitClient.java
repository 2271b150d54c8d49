package com.peldavex.ruralhill;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for {@link APIService}. The server address comes from the system
 * property {@value #SERVER_PROPERTY} (default {@value #DEFAULT_SERVER}); the cached instance is
 * rebuilt whenever that value changes. Callbacks are posted to the Android main thread.
 */
public class RetrofitClient {

    public static final String SERVER_PROPERTY = "ruralhill.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Synchronized so that two threads never build two instances for one address.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // A changed property takes effect on the next call. Services created earlier keep the old
        // address.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to the main looper lets callbacks touch views directly.
                            mainHandler.post(command);
                        }
                    })
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
