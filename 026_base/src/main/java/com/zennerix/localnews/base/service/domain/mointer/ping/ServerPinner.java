/*
 * Checks a server base URL by requesting its app heartbeat API and parsing the reply as JSON. The
 * domain counts as available only when the field "result" equals "OK". A blank reply returns false
 * directly; a request failure or unparsable JSON also yields false, through the catch.
 */
package com.zennerix.localnews.base.service.domain.mointer.ping;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.httpclient.utils.OkHttpUtils;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description server 的检测路径
 */
@Service
public class ServerPinner implements Pinner {

    private static final Logger log = LoggerFactory.getLogger(ServerPinner.class);

    @Override
    public boolean ping(String baseUrl) {
        String heartUrl = StringUtils.join(baseUrl, "/api/app/heartbeat");
        log.info("检测服务器base url 是否可用: {}", heartUrl);
        try {
            String result = OkHttpUtils.get(heartUrl);
            log.info("检测服务器base url 是否可用返回: {}", result);
            if (StringUtils.isBlank(result)) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // The comparison is case-sensitive: {"result":"OK"} passes, while "ok" or a missing
            // field fails.
            return Objects.nonNull(jsonObject) && Objects.equals("OK", jsonObject.getString("result"));
        } catch (Exception e) {
            log.error("校验心跳: {}失败", heartUrl, e);
            return false;
        }
    }

}
