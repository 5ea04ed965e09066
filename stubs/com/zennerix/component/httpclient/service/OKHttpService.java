// Stand-in for the maker's http component com.zennerix.component.httpclient.service.OKHttpService: hands on to OkHttp.
package com.zennerix.component.httpclient.service;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OKHttpService {

    private static final Logger log = LoggerFactory.getLogger(OKHttpService.class);

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * GET, 参数拼接在 url 上; 返回响应体, 请求失败时记录日志并返回 null
     */
    public String get(String url, Map<String, String> params) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            log.error("无效的url: {}", url);
            return null;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            params.forEach(builder::addQueryParameter);
        }
        try (Response response = client.newCall(new Request.Builder().url(builder.build()).get().build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        } catch (IOException e) {
            log.error("请求失败, url: {}", url, e);
            return null;
        }
    }
}
