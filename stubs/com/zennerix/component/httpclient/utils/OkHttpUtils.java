// Stand-in for the maker's http helper com.zennerix.component.httpclient.utils.OkHttpUtils: hands on to OkHttp.
package com.zennerix.component.httpclient.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OkHttpUtils {

    private static final Logger log = LoggerFactory.getLogger(OkHttpUtils.class);

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private OkHttpUtils() {
    }

    /**
     * GET, 返回响应体; 非2xx状态返回 null, 网络错误抛出 IOException
     */
    public static String get(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            return !response.isSuccessful() || body == null ? null : body.string();
        }
    }

    /**
     * POST 表单, 返回响应体; 请求失败时记录日志并返回 null
     */
    public static String postForm(String url, Map<String, Object> params, Map<String, String> headers) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            params.forEach((k, v) -> form.add(k, v == null ? "" : v.toString()));
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (headers != null) {
            headers.forEach(request::addHeader);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }
    /**
     * GET 带请求头, 返回响应体; 请求失败时记录日志并返回 null
     */
    public static String get(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url).get();
        if (headers != null) {
            headers.forEach(request::addHeader);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return !response.isSuccessful() || body == null ? null : body.string();
        } catch (IOException | IllegalArgumentException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }

    /**
     * POST JSON 请求体, 返回响应体; 请求失败时记录日志并返回 null
     */
    public static String postJsonBody(String url, String json, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json == null ? "" : json));
        if (headers != null) {
            headers.forEach(request::addHeader);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return !response.isSuccessful() || body == null ? null : body.string();
        } catch (IOException | IllegalArgumentException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }
}
