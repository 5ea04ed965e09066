/*
 * Declares a Feign client for user data held by another service. It reads one user's profile,
 * checks whether one user follows another, checks whether a follow message exists from a user to a
 * target, fetches profiles for a list of ids, and fetches a list of virtual users of a requested
 * size. Every method returns a ResponseEntity, so callers read the body only after checking the
 * status. The fallback factory named in the annotation decides what a failed call yields.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.facade.fallback.UserFallbackFactory;
import com.zennerix.localnews.im.vo.UserInfo;
import com.zennerix.localnews.im.vo.VirtualUserInfo;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false leaves the proxy unmarked as primary, and the contextId separates its bean from
 * other clients of the same service.
 */
@FeignClient(value = "localnews-user", contextId = "imUserFeignService",primary = false,fallbackFactory = UserFallbackFactory.class)
public interface UserFeignService {

    /**
     * 查询用户信息
     * @param userId
     * @return
     */
    @GetMapping("/facade/user/info")
    ResponseEntity<UserBean> selectUserFromCache(@RequestParam("userId") Long userId);


    /**
     * 9-93-15 判断用户是否关注了对方
     * @param fromUserId
     * @param toUserId
     * @return
     */
    @ApiOperation("9-93-15 判断用户是否关注了对方")
    @GetMapping("/facade/user/isFollow")
    ResponseEntity<Boolean> isFollow(@RequestParam("fromUserId") Long fromUserId, @RequestParam("toUserId") Long toUserId);




    /**
     * 9-93-22 是否存在user关注了target的关注消息
     * @param userId
     * @param targetUid
     * @return
     */
    @ApiOperation("9-93-22 是否存在user关注了target的关注消息")
    @ApiImplicitParams({
            // These annotations are only API documentation; the query parameter names actually
            // sent come from the @RequestParam values on the method.
            @ApiImplicitParam(name="userId",value="当前用户ID"),
            @ApiImplicitParam(name = "targetUid" , value = "目标用户ID")
    })
    @GetMapping("/facade/user/hasFollowMsg")
    ResponseEntity<Boolean> hasFollowMsg(@RequestParam("userId") Long userId,
                                         @RequestParam("targetUid") Long targetUid);


    /**
     * 批量用户信息
     * @param userIds userIds
     * @return List`<`UserInfo`>`
     */
    @PostMapping("/facade/user/batchUserInfo")
    ResponseEntity<List<UserInfo>> batchUserInfo(@RequestBody List<Long> userIds);


    /**
     * Although this is a POST, num is sent as a query parameter, so the request carries no body.
     */
    @PostMapping("facade/user/getVirtualUserList")
    ResponseEntity<List<VirtualUserInfo>> getVirtualUserList(@RequestParam("num") Integer num);

}
