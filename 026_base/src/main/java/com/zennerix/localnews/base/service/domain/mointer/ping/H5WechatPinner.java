/*
 * Pinner that sends no request: every base URL is reported available, so a domain checked with it
 * never fails a heartbeat.
 */
package com.zennerix.localnews.base.service.domain.mointer.ping;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 检测微信H5域名是否可用
 */
@Service
public class H5WechatPinner implements Pinner {

    private static final Logger log = LoggerFactory.getLogger(H5WechatPinner.class);

    @Override
    public boolean ping(String baseUrl) {
        // 不做检测，始终视为可用
        return true;
    }
}
