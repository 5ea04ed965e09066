/*
 * Fallback for the news facade client, registered under an explicit bean name. Each failed call is
 * logged with the cause's message. Lookups answer HTTP 200, with a null body for the brief info
 * and an empty list for like counts. The two void notifications only log, so a failed user init or
 * sync is lost.
 */
package com.zennerix.localnews.user.facade.fallback;

import com.zennerix.localnews.user.dto.NewsBriefInfoDto;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import com.zennerix.localnews.user.facade.NewsFacadeService;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.vo.UserLikeVo;

import feign.hystrix.FallbackFactory;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Fallback of NewsFacadeService: a failed call is logged and answered with an empty result.
 */
@Component("userPartNewsFallbackFactory")
public class NewsFallbackFactory implements FallbackFactory<NewsFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(NewsFallbackFactory.class);

    @Override
    public NewsFacadeService create(Throwable throwable) {
        return new NewsFacadeService() {

            @Override
            public ResponseEntity<NewsBriefInfoDto> getBriefInfo(Long newsId, String areaCode, Long userId) {
                log.error("NewsFacadeService.getBriefInfo failed: {}", throwable.getMessage());
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<List<UserLikeVo>> getLikeNumByUserIds(List<Long> userIds) {
                log.error("NewsFacadeService.getLikeNumByUserIds failed: {}", throwable.getMessage());
                // An empty list lets callers iterate like counts without a null check; in that
                // case no user has a count.
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public void initUser(Long newUserId, Long defaultUserId) {
                // Nothing is retried, so the news-side initialisation of the new user is skipped
                // when this runs.
                log.error("NewsFacadeService.initUser failed: {}", throwable.getMessage());
            }

            @Override
            public void syncUser(UserSyncParam user) {
                log.error("NewsFacadeService.syncUser failed: {}", throwable.getMessage());
            }
        };
    }
}
