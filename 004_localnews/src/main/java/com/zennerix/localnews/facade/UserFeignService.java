/*
 * Declares a Feign client for the user data this service reads from localnews-user: single and
 * batch profiles, virtual users, fan counts, VIP and registration facts, followed ids, the default
 * avatar URL and invite history. It also carries a few writes, such as reply counts, like counts
 * and follow. Each method maps one HTTP call on a facade/user path and returns the remote body
 * inside a ResponseEntity. Failed calls are handed to UserFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.RegisterUserCountDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.facade.fallback.UserFallbackFactory;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.param.UserFollowTypeParam;
import com.zennerix.localnews.vo.UserFuns;
import com.zennerix.localnews.vo.VirtualUserInfo;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户相关接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserFallbackFactory.class, primary = false)
public interface UserFeignService {

    /**
     * Shares the GET facade/user/info path with getUserFromRedisDB. The two methods differ only in
     * decoding the same response, either as UserBean or as UserInfoDTO, so a change to that
     * endpoint's payload affects both.
     */
    @GetMapping("facade/user/info")
    ResponseEntity<UserBean> selectUserFromCache(@RequestParam("userId") Long userId);

    /**
     * This is a POST, but both userId and type go in the query string rather than in a body. type
     * is passed through unchanged, and its values are not defined in this interface.
     */
    @PostMapping("facade/user/addPostReplyNum")
    ResponseEntity<Boolean> addPostReplyNum(@RequestParam("userId") Long userId,
                                            @RequestParam(value = "type") Integer type);

    /**
     * 获得虚拟用户
     *
     * @param num 数量
     * @return 虚拟用户
     */
    @PostMapping("facade/user/getVirtualUserList")
    ResponseEntity<List<VirtualUserInfo>> getVirtualUserList(@RequestParam("num") Integer num);

    /**
     * 获得类型虚拟用户
     *
     * @param num 数量
     * @return 虚拟用户
     */
    @PostMapping("facade/user/getVirtualUserListNew")
    ResponseEntity<List<VirtualUserInfo>> getVirtualUserListNew(@RequestParam("num") Integer num,
                                                                @RequestParam("types") List<Integer> types,
                                                                @RequestParam("areaCode") String areaCode);

    /**
     * 当点赞时，直接更新到虚拟用户中
     *
     * @param userId 虚拟用户id
     */
    @PostMapping("facade/user/updateUserLikeNumByUserId")
    ResponseEntity<Boolean> updateUserLikeNumByUserId(@RequestParam("userId") Long userId);

    /**
     * The virtual-user type comes back as a single Byte code, and this interface defines no
     * meaning for the codes.
     */
    @GetMapping("facade/user/virtual/type")
    ResponseEntity<Byte> getVirtualUserType(@RequestParam("userId") Long userId);


    /**
     * 批量用户详情
     */
    @PostMapping("facade/user/batchUserInfo")
    ResponseEntity<List<UserBean>> batchUserInfo(@RequestBody List<Long> userIds);

    /**
     * 查询用户粉丝数
     */
    @GetMapping("facade/user/getUserFuns")
    ResponseEntity<List<UserFuns>> getUserFuns(@RequestParam("userIdList") List<Long> list);

    /**
     * 检查是否VIP用户
     */
    @GetMapping("facade/user/isVip")
    ResponseEntity<Boolean> checkUserIsVip(@RequestParam("userId") Long userId);

    /**
     * Looks up one user's registration facts, such as registration time and first login time, by
     * the userId query parameter.
     */
    @ApiOperation(value = "9-93-37 获取用户的注册信息 注册时间、首次登录时间等等")
    @GetMapping("facade/user/userRegisterInfo")
    ResponseEntity<UserRegisterInfoDTO> userRegisterInfo(@RequestParam(value = "userId") Long userId);

    /**
     * Counts registered users for one areaCode, which is sent as a query parameter.
     */
    @ApiOperation(value = "9-93-38 获取areaCode对应地区的用户注册数")
    @GetMapping("facade/user/getRegisterUserCount")
    ResponseEntity<RegisterUserCountDTO> getRegisterUserCount(@RequestParam(value = "areaCode") String areaCode);

    /**
     * Returns only ids. To turn them into profiles, callers can use batchUserInfo, which takes its
     * id list as a POST body rather than in the URL.
     */
    @ApiOperation(value = "9-88-05 获取用户关注的用户id集合")
    @GetMapping("facade/user/followedUserIds")
    ResponseEntity<List<Long>> getFollowedUserIds(@RequestParam("userId") Long userId);

    /**
     * 用户信息(用户服务的缓存，缓存中没有时查库)
     */
    @GetMapping("facade/user/info")
    ResponseEntity<UserInfoDTO> getUserFromRedisDB(@RequestParam("userId") Long userId);

    /**
     * 默认头像地址
     */
    @GetMapping("facade/user/headimg")
    ResponseEntity<String> getDefaultHeadImgUrl();

    /**
     * 用户表中的用户信息
     */
    @GetMapping("facade/user/detail")
    ResponseEntity<UserInfoDTO> selectByPrimaryKey(@RequestParam("userId") Long userId);

    /**
     * Sends UserFollowTypeParam as a JSON body, and the Boolean body carries the user service's
     * result for the follow.
     */
    @PostMapping("facade/user/follow")
    ResponseEntity<Boolean> follow(@RequestBody UserFollowTypeParam param);

    /**
     * 用户邀请的好友记录（商家推广账户按它重算）
     */
    @GetMapping("facade/user/invite/getInviteHistoryListByUid")
    ResponseEntity<List<com.zennerix.localnews.merchant.dto.UserInviteHistoryDTO>> getInviteHistoryListByUid(@RequestParam("userId") Long userId);
}
