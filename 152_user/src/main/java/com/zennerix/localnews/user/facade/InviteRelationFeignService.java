package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.facade.fallback.InviteRelationFallbackFactory;
import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.user.vo.ShareMessageVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户师徒关系逻辑层接口
 */
@FeignClient(value = "localnews", fallbackFactory = InviteRelationFallbackFactory.class)
public interface InviteRelationFeignService {

    /**
     * 新增 师徒关系
     *
     * @param userId   userId
     * @param masterId masterId
     */
    @PostMapping("facade/activity/invite/add")
    ResponseEntity<Integer> addInviteRelation(@RequestParam("userId") Long userId,
                                           @RequestParam("masterId") Long masterId);

    /**
     * 唤醒好友赠送觉醒值
     *
     * @param userId     用户id
     * @param remoteAddr 请求地址
     */
    @GetMapping
    ResponseEntity<Json> awakeAllPrentices(@RequestParam("userId") Long userId, @RequestParam("remoteAddr") String remoteAddr);

    /**
     * 更新用户是否已经被唤醒
     *
     * @param userId 用户id
     * @return 影响行数
     */
    @PostMapping("facade/activity/invite/awakenState")
    ResponseEntity<Integer> updateUserAwakenState(@RequestParam("userId") Long userId);

    /**
     * 根据用户id获取分享信息
     * @param userId 用户id
     * @param shareType 分享方式
     * @return 待分享信息
     */
    @GetMapping("facade/activity/invite/shareMessage")
    ResponseEntity<Json<ShareMessageVo>> getShareMessage(@RequestParam("userId") Long userId,
            @RequestParam("shareType") Byte shareType);

    /**
     * 获取徒弟信息接口
     * @param userId 用户id
     * @param type 查询类型
     * @return 徒弟信息
     */
    @PostMapping("api/apprenticeship/getApprenticeInfo")
    ResponseEntity<Json<ApprenticeInfoVo>> getApprenticeInfo(@RequestParam("userId") Long userId,
            @RequestParam("type") Byte type);
}
