/*
 * Supplies the fallback for the user VIP client. Each method logs a message that includes the
 * request input, passing the cause last so SLF4J records its stack trace, and then answers HTTP
 * 400 with no body.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.ResultDTO;
import com.zennerix.localnews.dto.VipInfoDetailDTO;
import com.zennerix.localnews.facade.UserVipFeignService;
import com.zennerix.localnews.param.VipQueryParam;
import com.gexin.fastjson.JSON;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * @Description 用户vip服务降级适配器
 **/
@Component
public class UserVipFallbackFactory implements FallbackFactory<UserVipFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserVipFallbackFactory.class);

    @Override
    public UserVipFeignService create(Throwable cause) {
        return new UserVipFeignService() {
            @Override
            public ResponseEntity<VipInfoDetailDTO> getVipDetail(VipQueryParam param) {
                // The parameter is serialised to JSON text for the log. Because the cause comes
                // after the placeholder values, SLF4J logs it as the exception and does not put it
                // into the message.
                log.error("请求用户服务失败, param: {}", JSON.toJSONString(param), cause);
                return ResponseEntity.badRequest().build();
            }

            @Override
            public ResponseEntity<ResultDTO> signGiftActiveVip(Long userId) {
                log.error("请求用户服务失败, userId: {}", userId, cause);
                // Callers get 400 with a null ResultDTO and must check the status before reading
                // the body.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
