/*
 * Posts one form-encoded batch-send request to the given URL and returns the raw reply body. The
 * caller supplies the URL and credentials and parses the reply itself. Each argument goes out as a
 * form field under the gateway's field name, and any I/O or protocol failure leaves as the thrown
 * exception.
 */
package com.zennerix.localnews.msg.service.impl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.springframework.stereotype.Component;

/**
 * HTTP client of the Shiyuan SMS gateway: posts a batch send and returns the gateway's reply
 * text ("time,code" line, then the message id on success).
 */
@Component
public class ShiyuanApiImpl {

    public String batchSend(String url, String account, String pswd, String mobile, String msg,
                            boolean needstatus, String product, String extno) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("pswd", pswd));
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("msg", msg));
        // The boolean is sent as the text "true" or "false".
        params.add(new BasicNameValuePair("needstatus", String.valueOf(needstatus)));
        params.add(new BasicNameValuePair("product", product));
        params.add(new BasicNameValuePair("extno", extno));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
        // A new default client is made for each call; try-with-resources closes the response and
        // then the client, even when reading fails.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            // The whole body is decoded as UTF-8 and returned as it stands, whatever the HTTP
            // status.
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}
