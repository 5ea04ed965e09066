/*
 * Serves the api/hobby endpoints: one stores a user's hobbies sent as a JSON array string, and the
 * other returns every NewsKind. Parsing happens here, while storage, the add's response and the
 * kind lookup are left to UserHobbyService and NewsKindService.
 */
package com.zennerix.localnews.news.controller;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.service.NewsKindService;
import com.zennerix.localnews.news.service.UserHobbyService;
import com.zennerix.localnews.news.vo.NewsKind;
import com.zennerix.localnews.user.vo.UserHobby;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户爱好
 */
@Api(tags = "4-08 用户爱好接口", description = "对用户兴趣爱好的操作")
@RequestMapping("api/hobby")
@RestController
public class UserHobbyController {

    @Resource
    private UserHobbyService userHobbyService;
    @Resource
    private NewsKindService newsKindService;

    @ApiOperation(value = "4-08-01 添加兴趣爱好", notes = "", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "hobbies", value = "爱好", required = true)
    })
    @TouTiaoAuth
    @PostMapping("addHobby")
    public Json addHobby(String hobbies, Long userId) {
        // fastjson maps each element of the hobbies array to a UserHobby; malformed JSON text
        // makes parseArray throw before the service is called.
        List<UserHobby> hobbyList = JSONArray.parseArray(hobbies, UserHobby.class);
        // The service's Json is returned as is, so the service, not this controller, decides
        // whether the add succeeds or fails.
        return userHobbyService.batchAdd(userId, hobbyList);
    }

    @ApiOperation(value = "4-08-02 所有兴趣爱好", notes = "", httpMethod = "GET")
    @GetMapping("newsKind")
    public Json<List<NewsKind>> newsKind(BasicParam basicParam) {
        // basicParam is passed through with both further arguments null, and the whole list is
        // wrapped as a success.
        List<NewsKind> allKinds = newsKindService.selectAll(basicParam, null, null);
        return ResultUtil.genSuccessResult(allKinds);
    }


}
