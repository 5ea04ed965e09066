/*
 * Sends batch messages to the IM service through its Feign client and swallows any failure, so
 * callers never receive an exception from sending.
 */
package com.zennerix.localnews.merchant.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.facade.ImFeignService;
import com.zennerix.localnews.merchant.param.BatchMessageParam;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("merchantImIntegrationService")
@AllArgsConstructor
public class ImIntegrationService {

  private static final Logger log = LoggerFactory.getLogger(ImIntegrationService.class);

  @Resource
  private ImFeignService imFeignService;


  public void sendMsg(BatchMessageParam param) {
    try {
      // The reply is discarded; any exception is logged with the parameter serialized to JSON by
      // fastjson and is not rethrown.
      imFeignService.batchMessage(param);
    } catch (Exception e){
      log.error("发送消息失败, 请求参数: {}", JSON.toJSONString(param), e);
    }
  }
}
