/*
 * Manages one-way and mutual follow relationships between users, backed by database rows and a
 * per-user Redis set of followed ids. follow() is the entry point: it validates both users, takes
 * a distributed lock per (follower, followed) pair, and reads both directions through
 * isFollowed(). It then moves the pair between "none", FOLLOW and EACH_FOLLOW, updating follow
 * rows, fan records, follow counts and notifications. When the follow set for a user is missing,
 * isFollowed() fills it from the database. The list and suggestion methods decorate their results
 * with profile data via fillExtraInfo().
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.mq.common.constant.UserEventEnum;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserFollowMapper;
import com.zennerix.localnews.user.domain.UserFunsMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.UserFollowStatusEnum;
import com.zennerix.localnews.user.integration.MessageUserIntegrationService;
import com.zennerix.localnews.user.integration.UserEventIntegrationService;
import com.zennerix.localnews.user.param.UserFollowParam;
import com.zennerix.localnews.user.properties.NativeUserProperties;
import com.zennerix.localnews.user.service.UserAttributeService;
import com.zennerix.localnews.user.service.UserFollowService;
import com.zennerix.localnews.user.service.UserFunsService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.vo.UserFollow;
import com.zennerix.localnews.user.vo.UserFollowRecord;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserFollowServiceImpl extends BaseService implements UserFollowService {

    private static final String USER_FOLLOW = "USER_FOLLOW_";

    /**
     * 86400 × 15 = 1,296,000, the number of seconds in 15 days; this is the lifetime of the
     * one-shot marker that addFollow writes for hasFollowMsg.
     */
    private static final Long FOLLOW_CACHE_EXPIRED = 86400 * 15L;

    @Resource
    private UserMapper userMapper;

    @Resource
    private UserFollowMapper userFollowMapper;
    @Resource
    private UserFunsMapper userFunsMapper;

    @Resource
    private UserService userService;

    @Resource
    private UserAttributeService userAttributeService;

    @Resource
    private RedisSetAdapter redisSetAdapter;

    @Resource
    private RedisStringAdapter redisStringAdapter;

    @Resource
    private DistributedLock distributedLock;

    @Resource
    private UserFunsService userFunsService;

    @Resource
    private MessageUserIntegrationService messageUserIntegrationService;

    @Resource
    private VirtualUserMapper virtualUserMapper;

    @Resource
    private NativeUserProperties nativeUserProperties;

    @Resource
    private UserEventIntegrationService userEventIntegrationService;

    /**
     * Fills the Redis set on a cache miss, so repeated checks for the same current user reach the
     * database at most once until the key goes away.
     */
    @Override
    public Boolean isFollowed(Long currentUserId, Long targetUserId) {
        KeyGenerator keyGenerator = getFollowRedisKey(currentUserId);
        if ( !redisSetAdapter.hasKey(keyGenerator) ) {
            //从DB里拿关注的用户，若为空，则向redis中插入一条空数据，若不为空，则存到redis中
            List<Long> targetUserIdList = userFollowMapper.getFollowedUserIdList(currentUserId);
            if(CollectionUtils.isEmpty(targetUserIdList)) {
                // When the user follows nobody, the -1 entry creates the key. Later calls then see
                // hasKey as true and skip the database query.
                redisSetAdapter.add(keyGenerator, -1L);
                return false;
            } else {
                redisSetAdapter.add(keyGenerator, targetUserIdList.toArray());
            }
        }
        return redisSetAdapter.exists(keyGenerator, targetUserId);
    }

    @Override
    public Boolean hasFollowMsg(Long userId, Long targetUserId) {
        // addFollow writes this key as (followed id, follower id). So userId here is the user who
        // was followed, and targetUserId is the follower.
        KeyGenerator key = RedisConfig.COMSUME_FOLLOW_INFO.copy().appendKey(userId).appendKey(targetUserId);
        // Acts as a read-once flag: the first call after a follow returns true and deletes the
        // key, and later calls return false until another follow writes it again.
        if(redisStringAdapter.hasKey(key)) {
            redisStringAdapter.remove(key);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean follow(Long userId, Long followUserId, Byte type){
        if(notValidUser(userId) || notValidUser(followUserId)){
            return false;
        }
        // The request id is passed to both lock and unlock, so the same value that acquired the
        // lock is used to release it.
        String requestId = nextSequence().toString();
        String lockKey = USER_FOLLOW + userId + "_" + followUserId;

        if ( !distributedLock.lock(lockKey, requestId)) {
            return true;
        }
        // Both directions are read after the lock is taken. targetFollow decides whether a new
        // follow becomes mutual, or whether an unfollow must downgrade the other side.
        boolean currentFollow = isFollowed(userId, followUserId);
        boolean targetFollow = isFollowed(followUserId,userId);

        // A type that matches neither the FOLLOW nor the UNFOLLOW code changes nothing and still
        // returns true.
        if( (UserFollowStatusEnum.FOLLOW.getCode() == type) ) {
            if(currentFollow) {
                //already followed
            } else {
                // The followed user already follows back. Both rows become EACH_FOLLOW: the new
                // row is written by addFollow, and the existing reverse row is only re-marked by
                // modifyFollow, so no second event or notification is sent.
                if(targetFollow) {
                    //each follow
                    addFollow(userId, followUserId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    modifyFollow(followUserId, userId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    userFunsService.setFuns(userId, followUserId,UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    userFunsService.addFuns(followUserId, userId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                } else {
                    //follow
                    addFollow(userId, followUserId, UserFollowStatusEnum.FOLLOW.getCode());
                    userFunsService.addFuns(followUserId, userId, UserFollowStatusEnum.FOLLOW.getCode());
                }
                userAttributeService.addUserFollowCount(userId, followUserId, true);
                messageUserIntegrationService.addFollowMessage(followUserId);
            }
        } else if( (UserFollowStatusEnum.UNFOLLOW.getCode() == type) ) {
            // Unfollowing removes the fan record and this user's follow row and cache entry. If
            // the relationship was mutual, the other user's row and fan record drop back to plain
            // FOLLOW.
            if(currentFollow) {
                //original is follow
                userFunsService.removeFuns(followUserId, userId);
                removeFollow(userId, followUserId);
                if(targetFollow) {
                    //each follow
                    modifyFollow(followUserId, userId, UserFollowStatusEnum.FOLLOW.getCode());
                    userFunsService.setFuns(userId, followUserId, UserFollowStatusEnum.FOLLOW.getCode());
                }
                userAttributeService.addUserFollowCount(userId, followUserId, false);
            } else {
                //original not follow
            }
        }
        distributedLock.unlock(lockKey, requestId);
        return true;
    }

    /**
     * First tries to update an existing row, so a pair that was followed before and then
     * unfollowed reuses its row. A new row with a fresh id is inserted only when the update
     * matched nothing. Afterwards it adds followId to the follower's cached set, emits an
     * ADD_FOLLOW event and sets the hasFollowMsg marker.
     */
    private void addFollow(Long userId, Long followId, byte type) {
        UserFollowRecord follow = new UserFollowRecord();
        follow.setUserId(userId);
        follow.setFollowedUserId(followId);
        follow.setType(type);
        int update = userFollowMapper.updateFollowedStatus(follow);
        if(0 == update) {
            follow.setId(nextId());
            userFollowMapper.insertFollowed(follow);
        }

        redisSetAdapter.add(getFollowRedisKey(userId),followId);
        // In the event, "userId" is the followed user and "followUserId" is the follower, which is
        // the reverse of this method's parameter names.
        PushPayloadInfo userEvent = PushPayloadInfo.build()
                .setType(UserEventEnum.ADD_FOLLOW.type)
                .addExtend("userId", followId)
                .addExtend("followUserId",userId)
                .addExtend("followType",type);

        userEventIntegrationService.addUserEvent(userEvent);
        KeyGenerator comsumeKey = RedisConfig.COMSUME_FOLLOW_INFO.copy().appendKey(followId).appendKey(userId);
        redisStringAdapter.set(comsumeKey, "", FOLLOW_CACHE_EXPIRED);
    }

    /**
     * Passing the UNFOLLOW code delegates to removeFollow, which also drops the cache entry. Any
     * other code only rewrites the row's type, because the followed id stays in the cached set
     * either way.
     */
    private void modifyFollow(Long userId, Long followId, byte type) {
        if(UserFollowStatusEnum.UNFOLLOW.getCode() == type) {
            removeFollow(userId, followId);
        } else {
            UserFollowRecord follow = new UserFollowRecord();
            follow.setUserId(userId);
            follow.setFollowedUserId(followId);
            follow.setType(type);
            userFollowMapper.updateFollowedStatus(follow);
        }
    }

    /**
     * The row is kept and marked UNFOLLOW rather than deleted, which is what lets addFollow's
     * update reuse it later.
     */
    private void removeFollow(Long userId, Long followId) {
        UserFollowRecord follow = new UserFollowRecord();
        follow.setUserId(userId);
        follow.setFollowedUserId(followId);
        follow.setType(UserFollowStatusEnum.UNFOLLOW.getCode());
        userFollowMapper.updateFollowedStatus(follow);
        redisSetAdapter.remove(getFollowRedisKey(userId), followId);
    }

    @Override
    public List<UserFollow> mayInterested(Long userId, String areaCode) {
        List<Long> userIdList = userMapper.getLikeUserIdListByArea(areaCode);
        if(CollectionUtils.isEmpty(userIdList)) {
            return null;
        }
        // Keeps the first area candidates that are neither the user themself nor already followed,
        // stopping at three. Each isFollowed check may load the cache on first use.
        List<Long> resultUserIdList = userIdList.stream()
                .filter( e -> !isFollowed(userId, e) && !userId.equals(e) )
                .limit(3)
                .collect(Collectors.toList());

        // Returns null unless exactly three suggestions were found. For example, two eligible
        // candidates yield null, not a list of two.
        if(CollectionUtils.isEmpty(resultUserIdList) || resultUserIdList.size() < 3) {
            return null;
        }

        List<UserFollow> userFollowList = new ArrayList<>();
        resultUserIdList.forEach( e -> {
            UserFollow userFollow = new UserFollow();
            userFollow.setUserId(e);
            // Every suggestion gets status 1.
            userFollow.setStatus((byte)1);
            userFollowList.add(userFollow);
        });
        fillExtraInfo(userFollowList);
        return userFollowList;
    }

    @Override
    public PageWarper<UserFollow> followList(UserFollowParam param) {
        PageWarper<UserFollow> resultPage = new PageWarper<>(userFollowMapper.queryFollowByPage(param));
        fillExtraInfo(resultPage.getList());
        return resultPage;
    }

    @Override
    public PageWarper<UserFollow> queryFunsByPage(UserFollowParam param) {
        PageWarper<UserFollow> resultPage = new PageWarper<>(userFunsMapper.queryFunsByPage(param));
        fillExtraInfo(resultPage.getList());
        return resultPage;
    }

    @Override
    public void virtualFollow(Long userId, Integer num) {
        // Each returned id follows userId through the normal follow() path with type 0, so
        // locking, validity checks and notifications all apply.
        List<Long> virtualUserIdList = virtualUserMapper.getRandomVirtualUserIdList(num);
        virtualUserIdList.forEach( e -> {
            follow(e, userId, (byte) 0);
        });

    }

    private KeyGenerator getFollowRedisKey(Long userId) {
        return RedisConfig.USER_FOLLOW_LIST.copy().appendKey(userId);
    }

    /**
     * Matches each entry to the loaded profiles by user id with a linear search. An entry with no
     * matching profile keeps its fields unset. A profile flagged as default shows the configured
     * default text instead of its stored personal profile.
     */
    private void fillExtraInfo(List<UserFollow> resultList) {
        if(!CollectionUtils.isEmpty(resultList)) {
            List<UserInfoDTO> userInfoList = batchLoadFormCache(resultList);
            resultList.forEach( e -> {
                Optional<UserInfoDTO> userInfoOptional = userInfoList.stream()
                        .filter( user ->
                                user.getId().equals(e.getUserId())
                        ).findFirst();
                if(userInfoOptional.isPresent()) {
                    UserInfoDTO userInfo = userInfoOptional.get();
                    e.setNickname(userInfo.getNickname());
                    e.setHeadImg(userInfo.getHeadImg());
                    e.setSex(userInfo.getSex());
                    if(userInfo.getIsDefaultPersonalProfile()){
                        e.setPersonalProfile(nativeUserProperties.getDefaultPersonalProfile());
                    }else {
                        e.setPersonalProfile(userInfo.getPersonalProfile());
                    }
                }
            });
        }
    }

    private List<UserInfoDTO> batchLoadFormCache(List<UserFollow> resultList) {
        // Collecting into a Set removes duplicate user ids before the batch lookup.
        Set<Long> originUserIds = resultList.stream().map(UserFollow::getUserId)
                .collect(Collectors.toSet());
        return userService.getBatchUserInfo(originUserIds);
    }

    /**
     * A user counts as valid only when a profile is found and its state is 1 or 3; a missing
     * profile or any other state makes follow() return false.
     */
    private boolean notValidUser(Long userId) {
        UserInfoDTO userInfoDTO = userService.getUserFromRedisDB(userId);
        if (null == userInfoDTO){
            return true;
        }
        return userInfoDTO.getState() != (byte)1 && userInfoDTO.getState() != (byte)3;
    }
}
