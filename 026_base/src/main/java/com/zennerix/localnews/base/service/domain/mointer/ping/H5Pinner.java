/*
 * Probes an H5 base URL by fetching a fixed heartbeat text file beneath it. The domain counts as
 * available only when the body contains "success". Network or HTTP errors are logged and count as
 * unavailable.
 */
package com.zennerix.localnews.base.service.domain.mointer.ping;

import com.zennerix.component.httpclient.utils.OkHttpUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 检测H5域名是否可用
 */
@Service
public class H5Pinner implements Pinner {

    private static final Logger log = LoggerFactory.getLogger(H5Pinner.class);

    @Override
    public boolean ping(String baseUrl) {
        // The path is concatenated with no separator, so a trailing slash on baseUrl would be
        // doubled.
        String heartUrl = StringUtils.join(baseUrl, "/h5/heartbeat/hb.txt");
        log.info("检测H5 base url 是否可用: {}", heartUrl);
        try {
            String result = OkHttpUtils.get(heartUrl);
            return (StringUtils.isNotBlank(result)) && result.contains("success");
        } catch (Exception e) {
            log.error("校验心跳: {}失败", heartUrl, e);
            return false;
        }
    }
}
