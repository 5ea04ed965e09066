/*
 * Fetches equity, level and medal info for a batch of user ids through the injected facade. Any
 * exception is logged along with the id list as JSON and turned into an empty list.
 */
package com.zennerix.localnews.admin.integration;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.admin.facade.UserEquityLevelMedalService;
import com.zennerix.localnews.admin.param.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 通过该层对外部接口进行调用
 */
@Component("adminUserEquityLevelMedalIntegrationService")
public class UserEquityLevelMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalIntegrationService.class);

    @Autowired
    private UserEquityLevelMedalService userEquityLevelMedalService;


    public List<UserEquityLevelMedalInfoDTO> getEquityLevelInfoList(List<Long> userIdList) {

        try {
            // The second argument is always false for calls made from this class.
            ResponseEntity<List<UserEquityLevelMedalInfoDTO>> equityLevelMedalInfo = userEquityLevelMedalService.getEquityLevelInfoList(userIdList,false);
            return equityLevelMedalInfo.getBody();
        }catch (Exception e){
            log.error("内部接口请求用户等级勋章权益接口出错userIdList：{}", JSONObject.toJSONString(userIdList),e);
            // The fallback is an empty mutable list, so callers can iterate without a null check
            // when the call fails. A successful response with no body still returns null.
            return Lists.newArrayList();
        }
    }
}
