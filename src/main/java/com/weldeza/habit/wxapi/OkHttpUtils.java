/*
 * GET requests for the WeChat sign-in screen. get() fetches a URL over OkHttp and hands the body
 * to the callback on the main thread: as it is when the callback is a ResultCallback<String>,
 * otherwise parsed by Gson into the callback's type argument. A failed request, a non-2xx answer
 * or a body Gson cannot parse ends in onFailure.
 */
package com.weldeza.habit.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void get(String url, final ResultCallback<T> callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = body.string();
                    @SuppressWarnings("unchecked")
                    T result = callback.mType == String.class ? (T) text : new Gson().fromJson(text, callback.mType);
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    /**
     * Used as an anonymous subclass, so the type argument T can be read back from the subclass's
     * generic superclass.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
