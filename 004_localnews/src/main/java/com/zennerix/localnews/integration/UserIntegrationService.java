/*
 * Wraps the user and location Feign clients behind one Spring service that other code calls for
 * user data, counters, follow state and virtual-user queries. At startup, initCache registers two
 * loaders with the shared CacheHolder. Profile reads and virtual-type reads then go through that
 * holder, which calls the remote service only when it needs a value. Most other methods call the
 * remote service directly. Some tolerate failure by returning null, zero or an empty list. Others
 * return the response body unchecked and let remote exceptions propagate.
 */
package com.zennerix.localnews.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.dto.RegisterUserCountDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.facade.LocationFeignService;
import com.zennerix.localnews.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.facade.UserFeignService;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.vo.UserFuns;
import com.zennerix.localnews.vo.VirtualUserInfo;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import com.zennerix.localnews.param.UserFollowTypeParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class UserIntegrationService extends BaseService {
    private static final Logger log = LoggerFactory.getLogger(UserIntegrationService.class);

    @Resource
    private UserFeignService userFeignService;
    @Resource
    private LocationFeignService locationFeignService;
    @Resource
    private CacheHolder cacheHolder;

    /**
     * Process-wide memo of virtual-user types keyed by user id. It backs the second cache loader
     * and is never cleared, so an id that has been looked up once is not asked for again while the
     * process lives.
     */
    private Map<Long, Byte> virtualUserTypeMap = Maps.newConcurrentMap();

    /**
     * Must run before any selectUserFromCache or getVirtualUserType call, because the cached reads
     * look up these keys in CacheHolder.
     */
    @PostConstruct
    public void initCache() {
        // Loader for the profile cache: the cache key is the decimal user id string, and it is
        // parsed back to a Long before the remote call.
        cacheHolder.set(MemoryCacheKey.USER_LOCAL_CACHE, userIdStr -> {
            Long userId = Long.valueOf(userIdStr);
            ResponseEntity<UserBean> userBeanResponseEntity = userFeignService.selectUserFromCache(userId);
            // A missing response or body still yields a UserBean carrying only the id. Callers
            // therefore get an object back rather than null when the user service has nothing.
            if (null != userBeanResponseEntity && null != userBeanResponseEntity.getBody()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("调用localnews-user服务获取用户信息->userId:[{}],返回:[{}]", userId, JSON.toJSONString(userBeanResponseEntity.getBody()));
                }
                return userBeanResponseEntity.getBody();
            } else {
                UserBean user = new UserBean();
                user.setId(userId);
                return user;
            }
        }, 20000L, TimeUnit.MINUTES, 5L);

        // Loader for the virtual-type cache. It checks virtualUserTypeMap first, so a given id
        // reaches the remote service only until its type has been stored. For example, after user
        // 42 is loaded once, later loads read the map.
        cacheHolder.set(MemoryCacheKey.USER_VIRTUAL_TYPE_CACHE, userIdStr -> {
            Long userId = Long.valueOf(userIdStr);
            Byte virtualUserType = virtualUserTypeMap.get(userId);
            if (null == virtualUserType) {
                virtualUserType = userFeignService.getVirtualUserType(userId).getBody();
                virtualUserTypeMap.put(userId, virtualUserType);
            }
            return virtualUserType;
        }, 2000L, TimeUnit.HOURS, 1L);
    }

    /**
     * 从本地缓存中读取用户资料
     *
     * @param userId
     * @return
     */
    public UserBean selectUserFromCache(Long userId) {
        // A null id skips the cache entirely and returns a bare UserBean whose id is null, since
        // the cache key is built from userId.toString().
        if (null != userId) {
            return cacheHolder.get(MemoryCacheKey.USER_LOCAL_CACHE, userId.toString());
        } else {
            UserBean user = new UserBean();
            user.setId(userId);
            return user;
        }
    }

    /**
     * 批量获取用户信息
     *
     * @param userId
     * @return
     */
    public List<UserBean> batchUserInfo(List<Long> userId) {
        // The response is not null-checked, so a null body is passed on and a remote exception
        // propagates to the caller.
        ResponseEntity<List<UserBean>> userBeanResponseEntity = userFeignService.batchUserInfo(userId);
        return userBeanResponseEntity.getBody();
    }

    /**
     * 给用户发帖回帖计数加一
     *
     * @param userId 用户id
     * @param type   类型
     * @return
     */
    public Boolean addPostReplyNum(Long userId, Integer type) {
        // Returns the remote Boolean body unchanged, which may be null.
        return userFeignService.addPostReplyNum(userId, type).getBody();
    }

    /**
     * 获取虚拟用户列表
     *
     * @param num 数量
     * @return
     */
    public List<VirtualUserInfo> getVirtualUserList(Integer num) {
        ResponseEntity<List<VirtualUserInfo>> response = userFeignService.getVirtualUserList(num);
        // An absent body becomes an empty mutable list, so callers can iterate without a null
        // check.
        if (response.hasBody()) {
            return response.getBody();
        }
        return Lists.newArrayList();
    }

    /**
     * 获取虚拟用户列表
     *
     * @param num
     * @return
     */
    public List<VirtualUserInfo> getVirtualUserListNew(Integer num, List<Integer> types, String areaCode) {
        return userFeignService.getVirtualUserListNew(num, types, areaCode).getBody();
    }

    /**
     * @param userId
     * @Describe 根据用户Id更新点赞次数
     */
    @Async
    public void updateUserLikeNumByUserId(Long userId) {
        // With @Async the call runs on Spring's async executor only when it is invoked through the
        // Spring proxy. The returned body is discarded.
        userFeignService.updateUserLikeNumByUserId(userId).getBody();
    }

    public Byte getVirtualUserType(Long userId) {
        if (null == userId) {
            // A null id reports type 0 without touching the cache or the remote service.
            return 0;
        } else {
            return cacheHolder.get(MemoryCacheKey.USER_VIRTUAL_TYPE_CACHE, userId.toString());
        }
    }

    /**
     * 粉丝总数 @Describe
     *
     * @param userIdList
     * @return
     */
    public List<UserFuns> getUserFuns(List<Long> userIdList) {
        return userFeignService.getUserFuns(userIdList).getBody();
    }

    /**
     * 校验用户是否开通vip @Describe
     *
     * @param userId
     * @return
     */
    public Boolean checkUserIsVip(Long userId) {
        ResponseEntity<Boolean> responseEntity = userFeignService.checkUserIsVip(userId);
        // A missing body is treated as not VIP.
        if (responseEntity.hasBody()) {
            return responseEntity.getBody();
        }
        return Boolean.FALSE;
    }


    /**
     * 获取用户注册信息
     *
     * @param userId
     * @return
     */
    public UserRegisterInfoDTO userRegisterInfo(Long userId) {
        try {
            ResponseEntity<UserRegisterInfoDTO> entity = userFeignService.userRegisterInfo(userId);
            // A null response gives null, and a present response can still carry a null body.
            // Callers must handle null from every path, including the exception path below.
            if (!Objects.nonNull(entity)) {
                return null;
            } else {
                return entity.getBody();
            }
        } catch (Exception e) {
            log.error("请求用户服务失败, userId: {}", userId, e);
        }
        return null;
    }

    /**
     * 获取注册用户数
     *
     * @param areaCode
     * @return
     */
    public long getRegisterUserCount(String areaCode) {
        try {
            ResponseEntity<RegisterUserCountDTO> registerUserCount = userFeignService.getRegisterUserCount(areaCode);
            // The response, its body and the count are each checked, so any missing level yields 0
            // instead of a NullPointerException on unboxing.
            if (Objects.isNull(registerUserCount)
                    || Objects.isNull(registerUserCount.getBody())
                    || Objects.isNull(registerUserCount.getBody().getUserCount())) {
                return 0L;
            } else {
                return registerUserCount.getBody().getUserCount();
            }
        } catch (Exception e) {
            // Remote failures are logged and also reported as a count of 0.
            log.error("请求用户服务获取注册用户数失败，areaCode: {}", areaCode, e);
        }
        return 0L;
    }

    /**
     * 返回用户已关注的用户id列表
     * @param userId
     * @return
     */
    public List<Long> getUserFollowedUserIds(Long userId) {
        try {
            ResponseEntity<List<Long>> followedUserIds = userFeignService.getFollowedUserIds(userId);
            // Returns an empty list when there is no body or the call throws, so a failure looks
            // the same as a user who follows nobody.
            if (followedUserIds.hasBody()) {
                return followedUserIds.getBody();
            }
        } catch (Exception e) {
            log.error("服务调用失败：{},userId : {}", e, userId);
        }
        return new ArrayList<>();
    }

    /**
     * 用户信息(用户服务的缓存，缓存中没有时查库)，取不到时为null
     */
    public UserInfoDTO getUserFromRedisDB(Long userId) {
        ResponseEntity<UserInfoDTO> response = userFeignService.getUserFromRedisDB(userId);
        // Only a null response is guarded; a remote exception propagates.
        return response == null ? null : response.getBody();
    }

    /**
     * 默认头像地址，取不到时为null
     */
    public String getDefaultHeadImgUrl() {
        ResponseEntity<String> response = userFeignService.getDefaultHeadImgUrl();
        // Returns null when the response is null.
        return response == null ? null : response.getBody();
    }

    /**
     * 用户表中的用户信息，取不到时为null
     */
    public UserInfoDTO selectByPrimaryKey(Long userId) {
        ResponseEntity<UserInfoDTO> response = userFeignService.selectByPrimaryKey(userId);
        // Returns null when the response is null.
        return response == null ? null : response.getBody();
    }

    /**
     * 用户所在地区的详情，用户或其地区编码为空时为null
     */
    public LocationDetailDTO getLocationByUser(UserInfoDTO user) {
        // Without a location code there is nothing to look up, so the location service is not
        // called.
        if (user == null || user.getLocationCode() == null) {
            return null;
        }
        ResponseEntity<LocationDetailDTO> response = locationFeignService.getLocationDetailByCode(user.getLocationCode());
        return response == null ? null : response.getBody();
    }

    /**
     * 关注 / 取消关注 (type 决定)
     */
    public Boolean follow(UserFollowTypeParam param) {
        // Follow or unfollow is decided by the type inside param. A null response yields null
        // rather than false.
        ResponseEntity<Boolean> response = userFeignService.follow(param);
        return response == null ? null : response.getBody();
    }
}
