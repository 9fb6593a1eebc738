/*
 * Stand-in for com.xwdz.http.callback.StringCallBack of QuietOkHttp: takes OkHttp's answer and
 * hands the body text (or the failure) to the subclass on the main thread. A status outside 2xx
 * is a failure.
 */
package com.xwdz.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class StringCallBack implements Callback {

    private final Handler main = new Handler(Looper.getMainLooper());

    protected abstract void onSuccess(Call call, String response);

    public abstract void onFailure(Call call, Exception e);

    @Override
    public final void onFailure(Call call, IOException e) {
        main.post(() -> onFailure(call, (Exception) e));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try (Response r = response) {
            String body = r.body().string();
            if (r.isSuccessful()) {
                main.post(() -> onSuccess(call, body));
            } else {
                IOException e = new IOException("HTTP " + r.code());
                main.post(() -> onFailure(call, (Exception) e));
            }
        }
    }
}
