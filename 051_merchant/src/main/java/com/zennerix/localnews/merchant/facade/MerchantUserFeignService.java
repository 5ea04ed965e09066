/*
 * Declarative HTTP client for the localnews-user service. Spring Cloud OpenFeign generates the
 * implementation and turns each method into a request on its path, with annotated query parameters
 * or a JSON body. When a call fails, MerchantUserFallbackFactory supplies a proxy whose methods
 * log and return a 200 ResponseEntity with a null body. Callers must therefore null-check
 * getBody() before unboxing a Boolean or reading a list. contextId lets this client coexist with
 * other clients of the same service name.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.param.UserFollowTypeParam;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.merchant.facade.fallback.MerchantUserFallbackFactory;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * User module's facade (facade/user/...) as the merchant part uses it.
 */
@FeignClient(value = "localnews-user", contextId = "merchantUser", fallbackFactory = MerchantUserFallbackFactory.class, primary = false)
public interface MerchantUserFeignService {

    @GetMapping("facade/user/info")
    ResponseEntity<UserInfoDTO> getUserFromRedisDB(@RequestParam("userId") Long userId);

    /**
     * A POST with num sent as a query parameter and no request body.
     */
    @PostMapping("facade/user/getVirtualUserList")
    ResponseEntity<List<UserInfoDTO>> getVirtualUserList(@RequestParam("num") Integer num);

    @GetMapping("facade/user/isFollow")
    ResponseEntity<Boolean> isFollow(@RequestParam("fromUserId") Long fromUserId, @RequestParam("toUserId") Long toUserId);

    /**
     * The only call here with a JSON body. On failure the fallback body is null, not false.
     */
    @PostMapping("facade/user/follow")
    ResponseEntity<Boolean> follow(@RequestBody UserFollowTypeParam param);

    @GetMapping("facade/user/isVip")
    ResponseEntity<Boolean> checkUserIsVip(@RequestParam("userId") Long userId);

    /**
     * The enum and the add flag travel as query parameters of a GET request.
     */
    @GetMapping("facade/user/updateUserJudgeMarker")
    ResponseEntity<Boolean> updateUserJudgeMarker(@RequestParam("userId") Long userId,
                                                  @RequestParam("judgeMarker") LocalNewsUserJudgeMarkerEnum judgeMarker,
                                                  @RequestParam("add") Boolean add);

    @GetMapping("facade/user/getUserTalentInfoList")
    ResponseEntity<List<UserTalentInfoDTO>> getUserTalentInfoList(@RequestParam("areaCode") String areaCode);
}
