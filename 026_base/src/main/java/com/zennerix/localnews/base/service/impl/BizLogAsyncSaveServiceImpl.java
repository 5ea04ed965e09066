/*
 * save runs on Spring's async executor through the bean's proxy, so callers return before the
 * insert happens. The event name and user id go to their own columns, and the whole map is stored
 * as JSON.
 */
package com.zennerix.localnews.base.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.domain.BizLogMapper;
import com.zennerix.localnews.base.service.BizLogAsyncSaveService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Stores business log records in biz_log off the request thread; a failed write is only logged.
 */
@Service
public class BizLogAsyncSaveServiceImpl implements BizLogAsyncSaveService {

    private static final Logger log = LoggerFactory.getLogger(BizLogAsyncSaveServiceImpl.class);

    private final BizLogMapper bizLogMapper;

    public BizLogAsyncSaveServiceImpl(BizLogMapper bizLogMapper) {
        this.bizLogMapper = bizLogMapper;
    }

    /**
     * Async applies only to calls through the proxy. Only RuntimeException is caught, and a
     * missing "e" or "uid" key passes null to the mapper.
     */
    @Async
    @Override
    public void save(Map<String, String> map) {
        try {
            bizLogMapper.insert(map.get("e"), map.get("uid"), JSON.toJSONString(map));
        } catch (RuntimeException e) {
            log.error("保存业务日志失败: {}", map, e);
        }
    }
}
