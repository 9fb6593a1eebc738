/*
 * Stand-in for com.xwdz.http.QuietOkHttp (the QuietOkHttp wrapper over OkHttp): postFile builds a
 * multipart POST of the given files; the StringCallBack gets the answer on the main thread.
 */
package com.xwdz.http;

import com.xwdz.http.callback.StringCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class QuietOkHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFileRequest postFile(String url) {
        return new PostFileRequest(url);
    }

    public static class PostFileRequest {
        private final String url;
        private String name;
        private List<File> files = new ArrayList<>();

        PostFileRequest(String url) {
            this.url = url;
        }

        public PostFileRequest uploadFile(String name, List<File> files) {
            this.name = name;
            this.files = files;
            return this;
        }

        public void execute(StringCallBack callBack) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (File file : files) {
                body.addFormDataPart(name, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            Request request = new Request.Builder().url(url).post(body.build()).build();
            CLIENT.newCall(request).enqueue(callBack);
        }
    }
}
