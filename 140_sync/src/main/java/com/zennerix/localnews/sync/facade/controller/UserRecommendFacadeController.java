/*
 * Receives recommendation data pushed from other services and forwards it to the user
 * recommendation service. All three endpoints take the same RecommendNativeDTO body. Each logs the
 * body as JSON, calls one service update for attributes, behaviour or position, and wraps the
 * returned boolean in a 200 response. The class has no class-level path, so the facade paths are
 * used exactly as written.
 */
package com.zennerix.localnews.sync.facade.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.service.UserRecommendService;
import com.zennerix.localnews.sync.dto.RecommendNativeDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The explicit bean name replaces the default, which Spring would otherwise derive from the simple
 * class name.
 */
@RestController("syncUserRecommendFacadeController")
public class UserRecommendFacadeController {

    private static final Logger log = LoggerFactory.getLogger(UserRecommendFacadeController.class);

    @Autowired
    private UserRecommendService userRecommendService;

    @PostMapping("/facade/recommend/user/attribute")
    public ResponseEntity<Boolean> updateUserAttribute(@RequestBody RecommendNativeDTO recommendNativeDTO) {
        log.info("更新用户属性数据信息:{}", JSON.toJSONString(recommendNativeDTO));
        return ResponseEntity.ok(userRecommendService.updateUserAttribute(recommendNativeDTO));
    }

    /**
     * Takes the same DTO type as the attribute endpoint; only the service method chosen differs.
     */
    @PostMapping("/facade/recommend/user/behavior")
    public ResponseEntity<Boolean> updateUserBehavior(@RequestBody RecommendNativeDTO recommendNativeDTO) {
        log.info("更新用户行为数据信息:{}", JSON.toJSONString(recommendNativeDTO));
        return ResponseEntity.ok(userRecommendService.updateUserBehavior(recommendNativeDTO));
    }

    /**
     * The position endpoint also reuses that DTO, and its result is wrapped in a 200 response like
     * the others.
     */
    @PostMapping("/facade/recommend/user/position")
    public ResponseEntity<Boolean> updateUserPosition(@RequestBody RecommendNativeDTO recommendNativeDTO) {
        log.info("更新用户位置数据信息:{}", JSON.toJSONString(recommendNativeDTO));
        return ResponseEntity.ok(userRecommendService.updateUserPosition(recommendNativeDTO));
    }

}
