/* Stand-in for okhttputils, which no registry serves: GETs through OkHttp, answers on the main thread. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() { return new GetBuilder(); }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder build() { return this; }

        /**
         * Callbacks always get id 0, and the library's onBefore and onAfter hooks are never
         * called.
         */
        public void execute(final Callback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) { deliver(call, e, null); }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                        deliver(call, null, callback.parseNetworkResponse(r, 0));
                    } catch (Exception e) {
                        deliver(call, e, null);
                    }
                }

                private void deliver(final Call call, final Exception e, final Object result) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (e != null) callback.onError(call, e, 0);
                            else callback.onResponse(result, 0);
                        }
                    });
                }
            });
        }
    }
}
