/*
 * Static helpers that send a GET with a query string or a POST with a form body, and return the
 * response body as a UTF-8 string. A path beginning with "http" in any case is used as the full
 * URL; any other path is appended to rootpath after a "/". getHttpClient picks the client by
 * rootpath: for an https root it builds a pooled TLS client that replaces the base client. Both
 * clients are closed in the finally block once the body has been read.
 */
package com.zennerix.localnews.news.utils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Http(s)请求帮助类
 *
 */
public class HttpUtils {

    private final static String HTTPS = "https";
    private final static String HTTP = "http";

    /**
     * Http(s)GET 方法实现
     *
     * @param path 请求地址(全路径或相对于rootpath的路径)
     * @throws Exception
     */
    public static String doGet(String rootpath, int timeout, String path, Map<String, Object> map) throws Exception {
        // 创建Httpclient对象
        CloseableHttpClient client = HttpClients.createDefault();
        // 添加参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A null or empty map gives no parameters. Each value is turned to text with +"", so a
        // null value is sent as "null".
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                params.add(new BasicNameValuePair(key, map.get(key) + ""));
            }
        }
        // 拼接查询字符串
        String qs = EntityUtils.toString(new UrlEncodedFormEntity(params, Consts.UTF_8));


        HttpGet post;
        // The "http" prefix also matches "https", so both absolute forms skip rootpath.
        if (path.toLowerCase().startsWith(HTTP)) {
            if (qs != null && !qs.isEmpty()) {
                path += "?" + qs;
            }
            post = new HttpGet(path);
        } else {
            String url = rootpath + "/" + path;
            if (qs != null && !qs.isEmpty()) {
                url += "?" + qs;
            }
            post = new HttpGet(url);
        }
        // timeout (milliseconds) bounds both the connect and each wait for response data.
        post.setConfig(RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build());
        // The choice of client follows rootpath's scheme, not the scheme of the final URL.
        HttpClient httpClient = getHttpClient(rootpath, client);
        try {
            HttpResponse response = httpClient.execute(post);
            HttpEntity ent = response.getEntity();
            // The response is always read as UTF-8 whatever its declared charset.
            return IOUtils.toString(ent.getContent(), "utf-8");
        } finally {
            // A client built by getHttpClient is a separate object, so it is closed on its own;
            // the base client is closed in every case.
            if (httpClient != client) {
                ((CloseableHttpClient) httpClient).close();
            }
            client.close();
        }

    }

    private static HttpClient getHttpClient(String rootpath, HttpClient httpClient)
            throws NoSuchAlgorithmException, KeyManagementException {
        HttpClient re = httpClient;
        // The scheme test ignores case and surrounding whitespace in rootpath.
        if (rootpath.toLowerCase().trim().startsWith(HTTPS)) {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // 使用默认的证书校验
            ctx.init(null, null, new SecureRandom());

            // Only the "https" scheme is registered, so this client's connection manager can open
            // only https connections.
            Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register(HTTPS, new SSLConnectionSocketFactory(ctx)).build();
            PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(
                    socketFactoryRegistry);
            HttpClients.custom().setConnectionManager(connManager);
            re = HttpClients.custom().setConnectionManager(connManager).build();
        }
        return re;
    }

    /**
     * Http(s) POST 请求实现
     *
     * @throws Exception
     */
    public static String doPost(String rootpath, int timeout, String path, Map<String, Object> data) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = null;
        if (path.toLowerCase().startsWith(HTTP)) {
            post = new HttpPost(path);
        } else {
            post = new HttpPost(rootpath + "/" + path);
        }
        // timeout as in doGet, set on the request's params, which both the DefaultHttpClient and the
        // https client read.
        HttpConnectionParams.setConnectionTimeout(post.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(post.getParams(), timeout);
        HttpClient httpClient = getHttpClient(rootpath, client);
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Unlike doGet, data must not be null, or keySet throws NullPointerException; values are
        // stringified the same way.
        for (String key : data.keySet()) {
            list.add(new BasicNameValuePair(key, data.get(key) + ""));
        }
        // An empty map sends the POST with no body at all.
        if (list.size() > 0) {
            // Parameters are sent as application/x-www-form-urlencoded, encoded as UTF-8.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");
            post.setEntity(entity);
        }
        try {
            HttpResponse response = httpClient.execute(post);
            HttpEntity ent = response.getEntity();
            return IOUtils.toString(ent.getContent(), "utf-8");
        } finally {
            // The same rule as in doGet: close the built client if there is one, then always close
            // the base client.
            if (httpClient != client) {
                ((CloseableHttpClient) httpClient).close();
            }
            client.close();
        }
    }

    public static class TrustAllTrustManager implements X509TrustManager {

        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

    }
}
