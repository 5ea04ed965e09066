/*
 * Stores each user's order-placing details in a single Redis hash, with the user id as text for
 * the field name. saveCache writes one entry. getCache reads it and, on a miss, builds a new
 * object from the user service's cached user record. That built object is returned but never
 * written back to the hash.
 */
package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.constant.RedisKey;
import com.zennerix.localnews.market.model.vo.UserPlaceOrderInfo;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import lombok.AllArgsConstructor;

import java.util.Objects;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class UserPlaceOrderInfoCacheHelper {

    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserIntegrationService userIntegrationService;

    public void saveCache(UserPlaceOrderInfo userPlaceOrderInfo) {
        // Objects.toString turns a null user id into the field "null", so such entries share one
        // field.
        redisHashMapAdapter.put(RedisKey.PLACE_ORDER_INFO,
                Objects.toString(userPlaceOrderInfo.getUserId()), userPlaceOrderInfo);
    }

    public UserPlaceOrderInfo getCache(Long userId) {
        UserPlaceOrderInfo userPlaceOrderInfo =
                redisHashMapAdapter.get(RedisKey.PLACE_ORDER_INFO, Objects.toString(userId), UserPlaceOrderInfo.class);
        // An entry without a user id is treated the same as a missing entry.
        if (Objects.isNull(userPlaceOrderInfo) || Objects.isNull(userPlaceOrderInfo.getUserId())) {
            UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(userId);
            // If the user lookup also returns null, the method returns what it read: null, or the
            // entry without a user id.
            if (Objects.nonNull(userInfoDTO)) {
                userPlaceOrderInfo = new UserPlaceOrderInfo();
                userPlaceOrderInfo.setUserId(userId);
                userPlaceOrderInfo.setUserName(userInfoDTO.getNickname());
                userPlaceOrderInfo.setMobile(userInfoDTO.getPhone());
            }
        }
        return userPlaceOrderInfo;
    }
}
