/*
 * Receives a UserRecommendDTO as JSON on POST /facade/recommend/push and forwards it unchanged to
 * UserRecommendSourceService. @Api(hidden = true) keeps it out of the Swagger listing.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.produce.UserRecommendSourceService;

import io.swagger.annotations.Api;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户推荐兴趣
 **/
@Api(hidden = true)
@RestController
@RequestMapping("/facade/recommend")
public class UserRecommendFacadeController {

    private static final Logger log = LoggerFactory.getLogger(UserRecommendFacadeController.class);

    @Resource
    private UserRecommendSourceService userRecommendSourceService;

    @PostMapping("/push")
    public void pushUserRecommendInfo(@RequestBody UserRecommendDTO userRecommendDTO){
        // Fields are not checked here, so whatever the JSON leaves out reaches the service as is.
        // The void return gives an empty 200 response when the call does not throw.
        userRecommendSourceService.pushUserRecommendInfo(userRecommendDTO);
    }

}
