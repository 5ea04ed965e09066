/*
 * Boots the application with its normal properties, so the sign interceptor is active, and talks
 * to it over HTTP with TestRestTemplate. signedQuery builds the six base parameters plus apiSign,
 * computing a valid sign from the configured key unless a fixed one is passed. The tests then
 * check which /api paths need that sign and how CORS preflights are answered for allowed and other
 * origins.
 */
package com.zennerix.localnews.start;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.newidea.component.tools.MD5Util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The web program answers through WebConfiguration: CORS from allowOrigins and the sign check on /api/**.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WebConfigurationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private BizConfigProperties biz;

    private String signedQuery(String sign) {
        // A LinkedHashMap keeps the query string in insertion order; the sign is computed from the
        // same map.
        Map<String, String[]> params = new LinkedHashMap<>();
        params.put("platform", new String[]{"1"});
        params.put("curVer", new String[]{"1.0.0"});
        params.put("chnl", new String[]{"test"});
        params.put("devcId", new String[]{"dev-1"});
        params.put("cliTime", new String[]{"1700000000000"});
        params.put("version", new String[]{"1"});
        StringBuilder query = new StringBuilder();
        // Values go in unencoded, which only works because none of them contains a reserved
        // character.
        params.forEach((k, v) -> query.append(k).append('=').append(v[0]).append('&'));
        // The sign string joins the parameters with "|" leaving out apiSign, and the configured
        // key is appended before hashing.
        String apiSign = sign != null ? sign
                : MD5Util.hgmd5(HttpParamUtil.getSignStr(params, "|", Collections.singletonList("apiSign")) + biz.getApiSignKey());
        return query.append("apiSign=").append(apiSign).toString();
    }

    @Test
    void signInterceptorGuardsApiPaths() {
        // With no base parameters the body, not the status, carries the message and the code 400,
        // so the text is checked.
        String missing = rest.getForObject("/api/no-such-path", String.class);
        assertThat(missing).contains("miss base params").contains("400");

        String badSign = rest.getForObject("/api/no-such-path?" + signedQuery("wrong"), String.class);
        assertThat(badSign).contains("api sign error");

        // A valid sign passes the interceptor, and the unmapped path then gives 404.
        ResponseEntity<String> signed = rest.getForEntity("/api/no-such-path?" + signedQuery(null), String.class);
        assertThat(signed.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);

        // Paths under /api/public are not checked, so even without parameters the request reaches
        // the 404.
        ResponseEntity<String> excluded = rest.getForEntity("/api/public/no-such-path", String.class);
        assertThat(excluded.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);

        // the console's mix-recommend pool is called without the app's base parameters
        assertThat(rest.postForObject("/api/mixRecommand/list", null, String.class)).contains("\"code\":0");
    }

    @Test
    void corsAllowsOnlyConfiguredOrigins() {
        // The first of the comma-separated allowOrigins serves as the allowed origin.
        String allowed = biz.getAllowOrigins().split(",")[0];
        ResponseEntity<String> ok = rest.exchange("/api/public/no-such-path", HttpMethod.OPTIONS, preflight(allowed), String.class);
        assertThat(ok.getHeaders().getAccessControlAllowOrigin()).isEqualTo(allowed);

        ResponseEntity<String> denied = rest.exchange("/api/public/no-such-path", HttpMethod.OPTIONS, preflight("http://elsewhere.test"), String.class);
        // An origin outside the list gets 403 on the preflight.
        assertThat(denied.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
    }

    /**
     * Origin plus Access-Control-Request-Method on an OPTIONS request is what marks it as a CORS
     * preflight.
     */
    private static HttpEntity<Void> preflight(String origin) {
        HttpHeaders headers = new HttpHeaders();
        headers.setOrigin(origin);
        headers.setAccessControlRequestMethod(HttpMethod.GET);
        return new HttpEntity<>(headers);
    }
}
