/*
 * Supplies the fallback for the equity-level and medal client. After a failure, the anonymous
 * client built in create logs the captured cause for each call and returns a 200 response with an
 * empty value instead of an error. Batch lookups get an empty list and the single-user lookup gets
 * a blank DTO, so callers see no data rather than an exception.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.UserEquityLevelMedalFeignService;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;
import com.google.common.collect.Lists;

import feign.hystrix.FallbackFactory;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户等级勋章降级服务
 */
@Component
public class UserEquityLevelMedalFallbackFactory implements FallbackFactory<UserEquityLevelMedalFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserEquityLevelMedalFallbackFactory.class);

    @Override
    public UserEquityLevelMedalFeignService create(Throwable throwable) {

        return new UserEquityLevelMedalFeignService() {

            /**
             * 批量获取用户等级勋章信息
             *
             * @param userIdList
             * @return
             */
            @Override
            public ResponseEntity<List<UserEquityLevelMedalInfoDTO>> getEquityLevelMedalList(Collection<Long> userIdList) {
                log.error(throwable.getMessage(), throwable);
                // Returns an empty mutable list, not null, so callers can iterate the result
                // without a null check; every requested user id is simply absent.
                return ResponseEntity.ok(Lists.newArrayList());
            }

            /**
             * 批量获取用户等级信息
             *
             * @param userIdList
             * @param showLevel
             * @return
             */
            @Override
            public ResponseEntity<List<UserEquityLevelInfoDTO>> getEquityLevelInfoList(
                    Collection<Long> userIdList,
                    Boolean showLevel) {
                log.error(throwable.getMessage(), throwable);
                // showLevel has no effect here; the result is empty whatever it holds.
                return ResponseEntity.ok(Lists.newArrayList());
            }

            /**
             * 获取用户等级勋章信息
             *
             * @param userId
             * @return
             */
            @Override
            public ResponseEntity<UserEquityLevelMedalInfoDTO> getEquityLevelMedalInfo(Long userId) {
                log.error(throwable.getMessage(), throwable);
                // The DTO is built by its no-argument constructor, so its fields hold whatever
                // defaults that class gives them.
                return ResponseEntity.ok(new UserEquityLevelMedalInfoDTO());
            }
        };
    }
}
