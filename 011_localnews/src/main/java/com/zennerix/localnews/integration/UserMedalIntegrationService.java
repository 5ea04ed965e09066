/*
 * Calls the user medal Feign client for two operations: changing a medal counter and reading the
 * medal pop-up for a user. Both catch every exception and log the input as JSON. Counter changes
 * fall back to a failed Message and pop-up reads to null. The client is supplied through the
 * constructor.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserGrantMedalDTO;
import com.zennerix.localnews.facade.UserMedalFeignService;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.vo.Message;
import com.gexin.fastjson.JSON;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserMedalIntegrationService
 **/
@Service
public class UserMedalIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserMedalIntegrationService.class);

    private UserMedalFeignService userMedalFeignService;

    public Message changeMedalCounter(UserMedalCounterParam userMedalCounterParam) {
        try {
            ResponseEntity<Message> result = userMedalFeignService.changeMedalCounter(userMedalCounterParam);
            // A null response or body is treated as failure, so callers get Message.build(false)
            // instead of null.
            if (!Objects.nonNull(result)
                    || !Objects.nonNull(result.getBody())) {
                return Message.build(false);
            }
            return result.getBody();
        } catch (Exception e) {
            log.error("请求用户服务失败, param: {}", JSON.toJSONString(userMedalCounterParam), e);
        }
        return Message.build(false);

    }

    /**
     * 获取用户勋章弹窗信息
     *
     * @param userId
     * @return
     */
    public UserGrantMedalDTO getUserMedalPop(Long userId) {
        try {
            ResponseEntity<UserGrantMedalDTO> result = userMedalFeignService.getUserMedalPop(userId);
            // A 400 status also maps to null even when a body is present, so an error payload is
            // not returned as pop-up data.
            if (!Objects.nonNull(result)
                    || !Objects.nonNull(result.getBody())
                    ||HttpStatus.BAD_REQUEST.equals(result.getStatusCode())) {
                return null;
            }
            return result.getBody();
        } catch (Exception e) {
            log.error("请求用户服务失败, param: {}", JSON.toJSONString(userId), e);
        }
        return null;
    }

    /**
     * As the only constructor, this is the one Spring uses for injection; the field is not final
     * but is assigned only here.
     */
    public UserMedalIntegrationService(UserMedalFeignService userMedalFeignService) {
        this.userMedalFeignService = userMedalFeignService;
    }
}
