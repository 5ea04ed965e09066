/*
 * Declares a Feign client for the localnews-user service. It bundles user lookups by id, relation
 * id and phone, marker updates, invitation and talent data, and follow and subscription checks.
 * GET methods pass scalar values as query parameters, and the single POST sends
 * IncreaseTalentDataParam as a JSON body. Every method returns ResponseEntity, so a caller can
 * check status and body separately. Failed calls go to UserFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.TalentBindDTO;
import com.zennerix.localnews.market.dto.TalentSuperiorInfoDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserInviteHistoryDTO;
import com.zennerix.localnews.market.dto.UserPhoneDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.facade.fallback.UserFallbackFactory;
import com.zennerix.localnews.market.param.IncreaseTalentDataParam;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "localnews-user",
        fallbackFactory = UserFallbackFactory.class,
        primary = false
)
public interface UserFeignService {

    /**
     * Keyed by userId and returning the full UserInfoDTO, unlike the two UserTbkInfo lookups that
     * follow.
     */
    @GetMapping("facade/user/info")
    ResponseEntity<UserInfoDTO> selectUserFromCache(@RequestParam("userId") Long userId);

    /**
     * 根据关联ID获取用户信息
     */
    @GetMapping("facade/user/selectUserFromCacheByRelationId")
    ResponseEntity<UserTbkInfo> selectUserFromCacheByRelationId(@RequestParam("relationId") String relationId);

    /**
     * 获取用户关联ID
     */
    @GetMapping("facade/user/selectUserFromCacheByUserId")
    ResponseEntity<UserTbkInfo> selectUserFromCacheByUserId(@RequestParam("userId") Long userId);

    /**
     * The judgeMarker enum and the add flag are both sent as query parameters on a GET, so this
     * state change travels in the URL.
     */
    @GetMapping("facade/user/updateUserJudgeMarker")
    ResponseEntity<Boolean> updateUserJudgeMarker(@RequestParam("userId") Long userId,
                                                  @RequestParam("judgeMarker") LocalNewsUserJudgeMarkerEnum judgeMarker,
                                                  @RequestParam("add") Boolean add);

    /**
     * Returns a list, so a caller must handle zero or several users matching one value, unlike
     * getUserInfoByPhone, which returns a single UserPhoneDTO.
     */
    @GetMapping("facade/user/sensitivePhoneUserInfo")
    ResponseEntity<List<UserPhoneDTO>> getUserInfoBySensitivePhone(@RequestParam("sensitivePhone") String sensitivePhone);

    @GetMapping("facade/user/phoneUserInfo")
    ResponseEntity<UserPhoneDTO> getUserInfoByPhone(@RequestParam("phone") String phone);

    /**
     * 获取用户邀请信息
     */
    @GetMapping("facade/user/invite/info")
    ResponseEntity<UserInviteHistoryDTO> getInviteInfo(@RequestParam("userId")Long userId);

    /**
     * 增加达人数据
     */
    @PostMapping("facade/user/talent//increase")
    ResponseEntity<Message> increaseTalentData(@RequestBody IncreaseTalentDataParam param);

    /**
     * getBindInfo and getSuperiorInfo take the same userId but return different DTOs, so a caller
     * needing both makes two calls.
     */
    @GetMapping("facade/user/talent/getBindInfo")
    ResponseEntity<TalentBindDTO> getBindInfo(@RequestParam("userId") Long userId);

    @GetMapping("facade/user/talent/getSuperiorInfo")
    ResponseEntity<TalentSuperiorInfoDTO> getSuperiorInfo(@RequestParam("userId") Long userId);

    @GetMapping("facade/user/auth/isFocusOfficialAccount")
    ResponseEntity<Boolean> isFocusOfficialAccount(@RequestParam("userId") Long userId);

    /**
     * 判断两个用户是否存在关注关系
     * @param fromUserId 关注方
     * @param toUserId 被关注方
     */
    @GetMapping("facade/user/isFollow")
    ResponseEntity<Boolean> isFollow(@RequestParam("fromUserId")Long fromUserId,
                                     @RequestParam("toUserId")Long toUserId);
}
