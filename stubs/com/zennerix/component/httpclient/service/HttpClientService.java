// Stand-in for the maker's http component com.zennerix.component.httpclient.service.HttpClientService: hands on to OkHttp.
package com.zennerix.component.httpclient.service;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HttpClientService {

    private static final Logger log = LoggerFactory.getLogger(HttpClientService.class);

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * POST 表单; 返回响应体, 请求失败时记录日志并返回 null
     */
    public String doPost(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            params.forEach((k, v) -> form.add(k, v == null ? "" : v));
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }

    /**
     * POST JSON 文本; 返回响应体, 请求失败时记录日志并返回 null
     */
    public String doPostJson(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? null : responseBody.string();
        } catch (IOException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }
}
