/*
 * Feign client for the localnews-news service under the facade/news prefix. It reads a news
 * summary and like counts per user. It also sends user lifecycle changes, so the news side can set
 * up a new user's channels and tags and refresh the user fields it keeps redundantly. Failed calls
 * go to the fallback that NewsFallbackFactory builds.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.dto.NewsBriefInfoDto;
import com.zennerix.localnews.user.facade.fallback.NewsFallbackFactory;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.vo.UserLikeVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

@Api(tags = "4-96 [内部]新闻相关接口")
@RequestMapping("facade/news")
@FeignClient(value = "localnews-news", fallbackFactory = NewsFallbackFactory.class, primary = false)
public interface NewsFacadeService {

    /**
     * newsId is required, while areaCode and userId are optional; Feign leaves a null optional
     * value out of the query string.
     */
    @ApiOperation(value = "4-96-1 获取新闻简略信息")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "newsId", value = "新闻ID", required = true),
            @ApiImplicitParam(name = "areaCode", value = "访问请求来源用户所属区域编码"),
            @ApiImplicitParam(name = "userId", value = "访问接口的用户ID")
    })
    @GetMapping("briefInfo")
    ResponseEntity<NewsBriefInfoDto> getBriefInfo(@RequestParam("newsId")Long newsId,
                                                  @RequestParam(value="areaCode",required = false) String areaCode,
                                                  @RequestParam(value = "userId", required = false) Long userId);

    /**
     * The id list travels as a JSON array in the POST body, and the like counts come back as
     * UserLikeVo entries.
     */
    @ApiOperation(value = "4-96-2 根据用户id获取用户的赞数")
    @PostMapping("getLikeNumByUserIds")
    ResponseEntity<List<UserLikeVo>> getLikeNumByUserIds(@RequestBody List<Long> userIds);

    /**
     * defaultUserId is optional. The return type is void, so the caller learns of a failure only
     * through an exception or the fallback.
     */
    @ApiOperation(value = "4-90-1 [用户]初始化用户", notes = "初始化用户的频道和标签")
    @PostMapping("init")
    void initUser(@RequestParam("newUserId") Long newUserId, @RequestParam(value = "defaultUserId", required = false) Long defaultUserId);

    /**
     * Call this after a user's info changes; the whole UserSyncParam is sent as the JSON body.
     */
    @ApiOperation(value = "4-90-2 [用户]同步用户信息", notes = "用户信息变更后，同步冗余用户字段")
    @PostMapping("sync")
    void syncUser(@RequestBody UserSyncParam user);
}
