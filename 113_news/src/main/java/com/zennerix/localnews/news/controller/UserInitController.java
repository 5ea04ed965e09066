/*
 * Handles internal endpoints under facade/news that set up and maintain a user's news profile.
 * Initialisation either builds default channels and tags for a new user or, when a default user id
 * is given, copies that user's tags, recommendation records and channels to the new user. Other
 * endpoints recalculate a user's tag weights and return like counts for a list of users. All nine
 * services arrive through the constructor and are not reassigned afterwards.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.localnews.news.dto.UserLikeDTO;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.service.InitTagService;
import com.zennerix.localnews.news.service.NewsKindService;
import com.zennerix.localnews.news.service.NewsRecommendedService;
import com.zennerix.localnews.news.service.NewsService;
import com.zennerix.localnews.news.service.UserKindService;
import com.zennerix.localnews.news.service.UserTagService;
import com.zennerix.localnews.news.service.WeightService;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.tools.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "4-90 [内部]用户新闻画像初始化", description = "默认用户、新注册用户，给其对应的新闻画像、标签")
@RestController
@RequestMapping("facade/news")
public class UserInitController {

    private NewsKindService newsKindService;
    private InitTagService initTagService;
    private UserTagService userTagService;
    private NewsRecommendedService newsRecommendedService;
    private UserKindService userKindService;
    private NewNewsReplyService newsReplyService;
    private WeightService weightService;
    private ForumPostService forumPostService;
    private NewsService newsService;


    /**
     * Constructor injection sets all nine service fields in one place.
     */
    @Autowired
    public UserInitController(NewsKindService newsKindService,
                              InitTagService initTagService,
                              UserTagService userTagService,
                              NewsRecommendedService newsRecommendedService,
                              UserKindService userKindService,
                              NewNewsReplyService newsReplyService,
                              WeightService weightService,
                              ForumPostService forumPostService,
                              NewsService newsService) {
        this.newsKindService = newsKindService;
        this.initTagService = initTagService;
        this.userTagService = userTagService;
        this.newsRecommendedService = newsRecommendedService;
        this.userKindService = userKindService;
        this.weightService = weightService;
        this.newsReplyService = newsReplyService;
        this.forumPostService = forumPostService;
        this.newsService = newsService;
    }

    @ApiOperation(value = "4-90-1 [用户]初始化用户", notes = "初始化用户的频道和标签")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newUserId", value = "新注册用户ID"),
            @ApiImplicitParam(name = "defaultUserId", value = "静默用户ID")
    })
    @PostMapping("init")
    public void initUser(@RequestParam Long newUserId, @RequestParam(required = false) Long defaultUserId) {
        /*
         * 指定日期之后的，默认用户数据才需要进行复制
         * 所以，开启 复制数据时，取昨日为基准获取用户复制数据
         */
        Date copyStartDate = DateUtils.addField(new Date(), Calendar.DAY_OF_MONTH, -1);
        // With no defaultUserId, the new user gets fresh default channels and initial tags, and
        // copyStartDate goes unused. Otherwise tags and recommendation records are copied from the
        // default user with copyStartDate passed along, while channels are copied with no date.
        if (null == defaultUserId) {
            newsKindService.createUserDefaultKinds(newUserId);
            initTagService.createInitTags(newUserId);
        } else {
            //用户标签
            userTagService.doCopyTags(defaultUserId, newUserId, copyStartDate);
            //用户推荐记录
            newsRecommendedService.copyRecommendeds(defaultUserId, newUserId, copyStartDate);
            //用户频道
            userKindService.copyKinds(defaultUserId, newUserId);
        }
    }

    @ApiOperation(value = "4-90-2 [用户]同步用户信息", notes = "用户信息变更后，同步冗余用户字段")
    @PostMapping("sync")
    public void syncUser(@RequestBody UserBean user) {

    }

    @ApiOperation(value = "4-90-3 [推荐]重新计算用户标签", notes = "在数据的逐步推荐中，进行标签的热更新")
    @PostMapping("/recalcu")
    public Json add(Long userId) {
        weightService.recalcuUserTagWeight(userId);
        // A success Json is returned once recalcuUserTagWeight returns; an exception from it
        // propagates instead.
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "4-90-4 根据用户id获取用户的赞数", notes = "根据用户id集合查询赞数")
    @PostMapping("/getLikeNumByUserIds")
    public ResponseEntity<List<UserLikeDTO>> getLikeNumByUserIds(@RequestBody List<Long> userIds) {
        // userIds is read from a JSON array in the request body, and the result is returned with
        // status 200, the same as ResponseEntity.ok.
        return new ResponseEntity<>(userTagService.getLikeNumByUserIds(userIds), HttpStatus.OK);
    }

}
