/*
 * Answers follow-relationship questions between users for internal callers under facade/user, and
 * lets them follow or unfollow. Each handler forwards its parameters to UserFollowService in one
 * call and returns the result as a 200 body. The only write is the POST follow endpoint; the rest
 * are GET lookups.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.attribute.UserFollowService;
import com.zennerix.localnews.user.model.param.UserFollowTypeParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户关注 内部接口
 *
 */
@Api(tags = "9-88 [内部接口]用户关注相关")
@RequestMapping("facade/user")
@RestController
public class UserFollowFacadeController {
    private static final Logger log = LoggerFactory.getLogger(UserFollowFacadeController.class);
    /**
     * Set once by the constructor and never reassigned, so the controller keeps no mutable state.
     */
    private final UserFollowService userFollowService;

    @Autowired
    public UserFollowFacadeController(UserFollowService userFollowService) {
        this.userFollowService = userFollowService;
    }

    /**
     * 判断用户是否关注了对方
     */
    @ApiOperation(value = "9-88-01 判断用户是否关注了对方")
    @GetMapping("isFollow")
    public ResponseEntity<Boolean> isFollow(@RequestParam("fromUserId") Long fromUserId,
                                            @RequestParam("toUserId") Long toUserId) {
        // Direction matters: this checks whether fromUserId follows toUserId, not the reverse.
        Boolean followed = this.userFollowService.isFollowed(fromUserId, toUserId);
        return ResponseEntity.ok(followed);
    }

    /**
     * 判断 是否存在 user关注了target的关注消息
     *
     * @param userId    - 当前用户ID
     * @param targetUid - 目标用户ID
     * @return true - 存在
     */
    @ApiOperation(value = "9-88-02 是否存在user关注了target的关注消息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "当前用户ID"),
            @ApiImplicitParam(name = "targetUid", value = "目标用户ID"),
    })
    @GetMapping("hasFollowMsg")
    public ResponseEntity<Boolean> hasFollowMsg(@RequestParam("userId") Long userId,
                                                @RequestParam("targetUid") Long targetUid) {
        // Asks whether a follow message exists, rather than checking the follow relation that
        // isFollow checks.
        Boolean result = this.userFollowService.hasFollowMsg(userId, targetUid);
        return ResponseEntity.ok(result);
    }

    @ApiOperation(value = "9-88-03 关注或取消关注")
    @PostMapping("follow")
    public ResponseEntity<Boolean> follow(@RequestBody UserFollowTypeParam param) {
        // type is passed to the service unchanged and selects follow or unfollow, as the
        // operation's label states. The controller does no checking of its value.
        Boolean result = userFollowService.follow(param.getFromUserId(), param.getToUserId(),param.getType());
        return ResponseEntity.ok(result);
    }

    /**
     * 返回集合中已被关注的用户id
     */
    @ApiOperation(value = "9-88-04 判断用户是否关注集合中用户")
    @GetMapping("isFollows")
    public ResponseEntity<List<Long>> isFollows(@RequestParam("fromUserId") Long fromUserId,
                                               @RequestParam("toUserIds") List<Long> toUserIds) {
        // toUserIds binds from repeated or comma-separated values. The whole list goes to the
        // service in one call instead of one isFollow call per id.
        List<Long> followedList = this.userFollowService.isFolloweds(fromUserId, toUserIds);
        return ResponseEntity.ok(followedList);
    }

    @ApiOperation(value = "9-88-05 获取用户关注的用户id集合")
    @GetMapping("followedUserIds")
    public ResponseEntity<List<Long>> getFollowedUserIds(@RequestParam("userId")Long userId){
        // Returns the ids that userId follows, as given by followUserIdList.
        List<Long> list = this.userFollowService.followUserIdList(userId);
        return ResponseEntity.ok(list);
    }

}
