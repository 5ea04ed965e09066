/*
 * Keeps follow relationships between users and builds lists of users to follow. A Redis set per
 * user caches the ids that user follows; isFollowed fills it from the follow table on first use,
 * and every later read and write goes through it. follow() runs under a distributed lock per
 * ordered pair of users. It updates the follow records, fan records and follow counts on both
 * sides, sends a user event and leaves a pending-message marker that hasFollowMsg consumes.
 * Recommendation and follow/fan list methods turn id lists into view objects with profile, VIP,
 * tag, image, note and warm-level data.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.mq.common.constant.UserEventEnum;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.user.attribute.UserAttributeService;
import com.zennerix.localnews.user.attribute.UserFollowService;
import com.zennerix.localnews.user.attribute.UserFunsService;
import com.zennerix.localnews.user.attribute.UserTagService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserFollowMapper;
import com.zennerix.localnews.user.domain.UserFunsMapper;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.dto.ImgDTO;
import com.zennerix.localnews.user.dto.NoteDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.UserFollowStatusEnum;
import com.zennerix.localnews.user.integration.MessageUserIntegrationService;
import com.zennerix.localnews.user.integration.NewsIntegrationService;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.UserWarmLevelDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.param.RecommendFollowUsersParam;
import com.zennerix.localnews.user.param.UserFollowParam;
import com.zennerix.localnews.user.properties.NativeUserProperties;
import com.zennerix.localnews.user.support.NativeUserService;
import com.zennerix.localnews.user.utils.ConstellationUtils;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.RecommendFollowUsersVo;
import com.zennerix.localnews.user.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.user.vo.UserFollow;
import com.zennerix.localnews.user.vo.UserFollowRecord;
import com.zennerix.localnews.user.vo.UserTag;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 关注
 *
 */
@Service
public class UserFollowServiceImpl extends BaseService implements UserFollowService {

    /**
     * Prefix of the distributed lock key in follow(); the two user ids are appended, so A
     * following B and B following A lock different keys.
     */
    private static final String USER_FOLLOW = "USER_FOLLOW_";
    /**
     * 15 days counted in seconds (15 × 86,400 = 1,296,000), used as the expiry of the pending
     * follow-message marker written in addFollow.
     */
    private static final Long FOLLOW_CACHE_EXPIRED = 15 * 24 * 60 * 60L;

    @Resource
    private UserMapper userMapper;
    @Resource
    private UserFollowMapper userFollowMapper;
    @Resource
    private UserFunsMapper userFunsMapper;
    @Resource(name = "loginUserService")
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
    @Resource(name = "userMessageUserIntegrationService")
    private MessageUserIntegrationService messageUserIntegrationService;
    @Resource
    private VirtualUserMapper virtualUserMapper;
    @Resource
    private NativeUserProperties nativeUserProperties;
    @Resource
    private MessageSender messageSender;
    @Autowired
    private UserVipService userVipService;
    @Resource(name = "userNewsIntegrationService")
    private NewsIntegrationService newsIntegrationService;
    @Resource
    private NativeUserService nativeUserService;
    @Resource(name = "userUserNewsIntegrationService")
    private UserNewsIntegrationService userNewsIntegrationService;
    @Resource
    private UserTagService userTagService;
    @Autowired
    private UserWarmLevelService userWarmLevelService;

    /**
     * 用户是否关注用户
     *
     * @param currentUserId 当前用户id
     * @param targetUserId  目标用户id
     * @return 是否关注
     */
    @Override
    public Boolean isFollowed(Long currentUserId, Long targetUserId) {
        // The set under this key holds the ids currentUserId follows. Once it exists it is taken
        // as complete, and the table is not read again.
        KeyGenerator keyGenerator = getFollowRedisKey(currentUserId);
        // The table is loaded only when the key is missing. An exception here or in the mapper
        // means nothing is cached, and the next call tries again.
        if (!redisSetAdapter.hasKey(keyGenerator)) {
            List<Long> targetUserIdList = userFollowMapper.getFollowedUserIdList(currentUserId);
            if (CollectionUtils.isEmpty(targetUserIdList)) {
                // With no follows, -1 is stored as a placeholder so the key exists and later calls
                // skip the database query.
                redisSetAdapter.add(keyGenerator, -1L);
                return false;
            }
            redisSetAdapter.add(keyGenerator, targetUserIdList.toArray());
        }
        // Membership test against the cached set, which addFollow and removeFollow keep current.
        return redisSetAdapter.exists(keyGenerator, targetUserId);
    }

    @Override
    public List<Long> isFolloweds(Long currentUserId, List<Long> targetUserIds) {
        // Returns the subset of targetUserIds that currentUserId follows, in input order. Each id
        // costs one Redis lookup, and the first lookup may load the set.
        List<Long> result = new ArrayList<>();

        for (Long targetUserId : targetUserIds) {
            if (isFollowed(currentUserId, targetUserId)) {
                result.add(targetUserId);
            }
        }
        return result;
    }

    /**
     * 是否有关注消息未处理
     *
     * @param userId       用户id
     * @param targetUserId 目标用户id
     * @return
     */
    @Override
    public Boolean hasFollowMsg(Long userId, Long targetUserId) {
        // The key is (followed user, follower), matching the marker written in addFollow as
        // (followId, userId). So userId here is the user who was followed.
        KeyGenerator key = RedisConfig.COMSUME_FOLLOW_INFO.copy().appendKey(userId).appendKey(targetUserId);
        if (redisStringAdapter.hasKey(key)) {
            // Reading consumes the marker, so each new follow reports true once; a second call
            // returns false until another follow happens.
            redisStringAdapter.remove(key);
            return true;
        }
        return false;
    }

    /**
     * 关注用户
     *
     * @param userId
     * @param followUserId
     * @param type         类型：关注或取消关注
     */
    @Override
    public Boolean follow(Long userId, Long followUserId, Byte type) {
        // A user counts as valid when the user cache returns a non-null entry. An unknown id on
        // either side returns false with no changes.
        if (notValidUser(userId) || notValidUser(followUserId)) {
            return false;
        }

        // Following oneself is logged and reported as success without touching any record.
        if (Objects.equals(userId, followUserId)) {
            logger.warn("用户: {} 自己关注自己", userId);
            return true;
        }
        //利用lock保证单个用户
        String requestId = nextSequence().toString();
        String lockKey = USER_FOLLOW + userId + "_" + followUserId;
        // If the lock is not obtained, no record changes, but the method still returns true.
        if (distributedLock.lock(lockKey, requestId)) {
            // Both directions are read before any write. The reverse direction decides whether the
            // new relation is mutual, and the forward direction makes a repeated follow or
            // unfollow a no-op.
            boolean currentFollow = isFollowed(userId, followUserId);
            boolean targetFollow = isFollowed(followUserId, userId);
            if (UserFollowStatusEnum.FOLLOW.getCode() == type && !currentFollow) {
                // Mutual case: this user's record is written as EACH_FOLLOW, and the other user's
                // existing record is upgraded to EACH_FOLLOW as well. The fan side is updated in
                // the same way.
                if (targetFollow) {
                    addFollow(userId, followUserId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    modifyFollow(followUserId, userId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    //修改粉丝表
                    userFunsService.setFuns(userId, followUserId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                    //添加一条新的粉丝记录
                    userFunsService.addFuns(followUserId, userId, UserFollowStatusEnum.EACH_FOLLOW.getCode());
                } else {
                    // One-way case: only this user's follow record and the target's new fan record
                    // are written, both with the FOLLOW code.
                    addFollow(userId, followUserId, UserFollowStatusEnum.FOLLOW.getCode());
                    //添加一条新的粉丝记录
                    userFunsService.addFuns(followUserId, userId, UserFollowStatusEnum.FOLLOW.getCode());
                }
                // Called only after a real state change, with true for a follow and false for an
                // unfollow.
                userAttributeService.addUserFollowCount(userId, followUserId, true);
                messageUserIntegrationService.addFollowMessage(followUserId);
            } else if (UserFollowStatusEnum.UNFOLLOW.getCode() == type && currentFollow) {
                userFunsService.removeFuns(followUserId, userId);
                removeFollow(userId, followUserId);
                if (targetFollow) {
                    // When the other user still follows back, their record and the fan record drop
                    // from EACH_FOLLOW to FOLLOW, so neither side stays marked as mutual.
                    modifyFollow(followUserId, userId, UserFollowStatusEnum.FOLLOW.getCode());
                    userFunsService.setFuns(userId, followUserId, UserFollowStatusEnum.FOLLOW.getCode());
                }
                userAttributeService.addUserFollowCount(userId, followUserId, false);
            }
            // Unlock uses the same requestId that took the lock.
            distributedLock.unlock(lockKey, requestId);
        }
        return true;
    }

    private void addFollow(Long userId, Long followId, byte type) {
        UserFollowRecord follow = new UserFollowRecord();
        follow.setUserId(userId);
        follow.setFollowedUserId(followId);
        follow.setType(type);
        // Update first, insert only when no row matched. A row left behind by an earlier unfollow
        // is reused rather than duplicated.
        int update = userFollowMapper.updateFollowedStatus(follow);
        if (0 == update) {
            follow.setId(nextId());
            userFollowMapper.insertFollowed(follow);
        }
        // Keeps the cached set in line with the table. follow() has already loaded this user's set
        // through isFollowed, so adding one member does not hide the table's other rows.
        redisSetAdapter.add(getFollowRedisKey(userId), followId);
        // In the event, "userId" carries the followed user and "followUserId" carries the
        // follower, which is the reverse of this method's parameter names.
        PushPayloadInfo userEvent = PushPayloadInfo.build().setType(UserEventEnum.ADD_FOLLOW.type)
                .addExtend("userId", followId)
                .addExtend("followUserId", userId)
                .addExtend("followType", type);
        messageSender.sendUserEvent(userEvent);
        KeyGenerator comsumeKey = RedisConfig.COMSUME_FOLLOW_INFO.copy().appendKey(followId).appendKey(userId);
        // An empty value is stored because only the key's presence matters to hasFollowMsg.
        redisStringAdapter.set(comsumeKey, "", FOLLOW_CACHE_EXPIRED);
    }

    private void modifyFollow(Long userId, Long followId, byte type) {
        // Only the UNFOLLOW code changes cache membership. Any other code rewrites the type column
        // of an existing row and leaves the cached set alone.
        if (UserFollowStatusEnum.UNFOLLOW.getCode() == type) {
            removeFollow(userId, followId);
        } else {
            UserFollowRecord follow = new UserFollowRecord();
            follow.setUserId(userId);
            follow.setFollowedUserId(followId);
            follow.setType(type);
            userFollowMapper.updateFollowedStatus(follow);
        }
    }

    private void removeFollow(Long userId, Long followId) {
        UserFollowRecord follow = new UserFollowRecord();
        follow.setUserId(userId);
        follow.setFollowedUserId(followId);
        // The row is kept and marked UNFOLLOW rather than deleted; addFollow relies on this row to
        // update instead of inserting.
        follow.setType(UserFollowStatusEnum.UNFOLLOW.getCode());
        userFollowMapper.updateFollowedStatus(follow);
        // Only this id is removed. A -1 placeholder, if present, stays in the set.
        redisSetAdapter.remove(getFollowRedisKey(userId), followId);
    }

    /**
     * 可能感兴趣的人
     *
     * @param userId
     * @param areaCode
     * @return
     */
    @Override
    public List<UserFollow> mayInterested(Long userId, String areaCode) {
        //获取该地区符合条件的用户
        List<Long> userIdList = userMapper.getLikeUserIdListByArea(areaCode);
        // Returns null, not an empty list, when the area has no candidates.
        if (CollectionUtils.isEmpty(userIdList)) {
            return null;
        }
        //需要推荐三个自己尚未关注的人
        List<Long> resultUserIdList = userIdList.stream().filter(e -> {
            // Each candidate costs a follow lookup until three have passed the filter, because
            // limit(3) stops the stream early.
            boolean follow = isFollowed(userId, e);
            return !follow && !userId.equals(e);
        }).limit(3).collect(Collectors.toList());
        // The result is all or nothing. For example, if only two unfollowed candidates exist, the
        // method returns null instead of a list of two.
        if (CollectionUtils.isEmpty(resultUserIdList) || resultUserIdList.size() < 3) {
            return null;
        }

        List<UserFollow> userFollowList = new ArrayList<>();
        resultUserIdList.forEach(e -> {
            UserFollow userFollow = new UserFollow();
            userFollow.setUserId(e);
            // Status is set to the literal 1 for every suggestion.
            userFollow.setStatus((byte) 1);
            userFollowList.add(userFollow);
        });
        fillExtraInfo(userFollowList);
        // Overwrites the VIP flag that fillExtraInfo already set, using the same isVip lookup.
        userFollowList.forEach(item -> item.setIsVip(userVipService.isVip(item.getUserId()) ? 1 : 0));
        return userFollowList;
    }

    /**
     * 分页获取推荐关注人数据，排除自己及已关注的人
     */
    @Override
    public PageWarper<RecommendFollowUsersVo> getRecommendFollowUsers(RecommendFollowUsersParam param) {
        PageWarper<RecommendFollowUsersVo> forumPostPage = new PageWarper<>();
        //已关注人员列表
        List<Long> followedUserList = followUserIdList(param.getUserId());
        // followUserIdList returns a new list, so appending is allowed. The caller's own id is
        // added so the recommendation service also excludes the caller.
        if (!CollectionUtils.isEmpty(followedUserList)) {
            followedUserList.add(param.getUserId());
        } else {
            followedUserList = Lists.newArrayList(param.getUserId());
        }
        // The list of excluded ids comes from the cached set only. If that set has not been built
        // yet, only the caller is excluded.
        List<RecommendUserFacadeVo> recommendUserIds = newsIntegrationService.getRecommendUserList(param.getAreaCode(), followedUserList);
        List<Long> userIds = recommendUserIds.stream().map(RecommendUserFacadeVo::getUserId).collect(Collectors.toList());
        // Example: pageNum 2, pageSize 10 and 15 ids give start 10 and end 20, clamped to 15, so
        // ids 10 to 14 are returned. pageNum 3 gives start 20, which exceeds end 15, so start
        // becomes 15 and the page is empty.
        int start = (param.getPageNum() - 1) * param.getPageSize();
        int end = param.getPageNum() * param.getPageSize();
        // A pageNum of 0 or below gives a negative start, which is clamped to 0. End is then 0 or
        // negative and is pulled up to start, so the page is empty.
        if (start < 0) {
            start = 0;
        }
        if (end > userIds.size()) {
            end = userIds.size();
        }
        if (start > end) {
            start = end;
        }
        // subList is a view over userIds. It is only read from here on.
        List<Long> userIdsForCurrentPage = userIds.subList(start, end);
        if (CollectionUtils.isEmpty(userIdsForCurrentPage)) {
            forumPostPage.setList(Collections.emptyList());
            forumPostPage.setIsLastPage(true);
            forumPostPage.setHasNextPage(false);
            return forumPostPage;
        }
        List<RecommendFollowUsersVo> resultList = new ArrayList<>();
        for (Long id : userIdsForCurrentPage) {
            RecommendFollowUsersVo recommendFollowUsersVo = new RecommendFollowUsersVo();
            recommendFollowUsersVo.setUserId(id);
            resultList.add(recommendFollowUsersVo);
        }
        // Entries can be dropped here, so the returned list may be shorter than pageSize.
        resultList = fillRecommendUserInfo(resultList, userIdsForCurrentPage, param);
        forumPostPage.setList(resultList);
        forumPostPage.setPageNum(param.getPageNum());
        forumPostPage.setPageSize(param.getPageSize());
        // hasNextPage is judged from the number of ids on the page before fillRecommendUserInfo
        // filters them, not from the size of the returned list.
        if (!org.apache.commons.collections.CollectionUtils.isEmpty(userIdsForCurrentPage)
                && userIdsForCurrentPage.size() >= param.getPageSize()) {
            forumPostPage.setHasNextPage(true);
        } else {
            forumPostPage.setIsLastPage(true);
            forumPostPage.setHasNextPage(false);
        }
        return forumPostPage;
    }

    private List<RecommendFollowUsersVo> fillRecommendUserInfo(List<RecommendFollowUsersVo> list, List<Long> userIdList, RecommendFollowUsersParam param) {
        if (!CollectionUtils.isEmpty(list)) {
            // User info and tags are fetched in batch once, then matched per entry below.
            List<UserInfoDTO> userInfoList = userService.getBatchUserInfo(userIdList);
            Map<Long, List<UserTag>> userTagMap = userTagService.getBatchUserTag(userIdList);

            // The maps start empty and are replaced by the async tasks. If a fetch fails, the map
            // stays empty and affected users simply get no images or notes.
            AtomicReference<Map<Long, List<ImgDTO>>> imgMap = new AtomicReference<>(Maps.newHashMap());
            AtomicReference<Map<Long, NoteDTO>> noteMap = new AtomicReference<>(Maps.newHashMap());
            //异步处理图片及小纸条
            asyncFillContent(imgMap, noteMap, userIdList, param.getUserId());

            list.forEach(recommendFollowUsersVo -> {
                // Linear search per entry. Entries with no matching user info keep only their id
                // and are removed by the final image filter.
                Optional<UserInfoDTO> optional = userInfoList.stream().filter(user -> user.getId().equals(recommendFollowUsersVo.getUserId())).findFirst();
                if (optional.isPresent()) {
                    UserInfoDTO userInfo = optional.get();
                    recommendFollowUsersVo.setIsVip(Objects.equals(userVipService.isVip(userInfo.getId()), Boolean.TRUE) ? 1 : 0);
                    recommendFollowUsersVo.setNickname(userInfo.getNickname());
                    recommendFollowUsersVo.setHeadImg((Objects.nonNull(userInfo.getHeadImg()) ? userInfo.getHeadImg() : null));
                    recommendFollowUsersVo.setSex(userInfo.getSex());
                    //判断用户个人介绍:有自定义介绍的,取用户自定义的内容;没有自定义介绍的,随机取一张小纸条.如果也不存在小纸条,则不返回该字段
                    recommendFollowUsersVo.setDesc(Objects.nonNull(userInfo.getPersonalProfile()) && !userInfo.getPersonalProfile().startsWith("一句话介绍下自己") ? "关于TA:" + userInfo.getPersonalProfile() : Objects.nonNull(noteMap.get().get(recommendFollowUsersVo.getUserId())) && Objects.nonNull(noteMap.get().get(recommendFollowUsersVo.getUserId()).getTextField()) ? "关于TA:" + noteMap.get().get(recommendFollowUsersVo.getUserId()).getTextField() : null);
                    recommendFollowUsersVo.setFollowed(isFollowed(param.getUserId(), recommendFollowUsersVo.getUserId()) ? 1 : 0);
                    if (Objects.nonNull(userInfo.getBirthday())) {
                        //注意：这个星座是根据用户生日算出来的，如果用户的生日数据发生了错乱，这里就算的和正常人不一样
                        LocalDate birthday = userInfo.getBirthday().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                        recommendFollowUsersVo.setConstellation(ConstellationUtils.calculateConstellation(birthday));
                        recommendFollowUsersVo.setGeneration(nativeUserService.getGeneration(userInfo));
                    }
                    List<ImgDTO> imgList = imgMap.get().get(recommendFollowUsersVo.getUserId());
                    if (!CollectionUtils.isEmpty(imgList)) {
                        // At most the first three images are kept. This sets the size that the
                        // filter below checks.
                        recommendFollowUsersVo.setImgInfo(imgList.size() > 3 ? imgList.subList(0, 3) : imgList);
                    }
                    List<String> userLabels = new ArrayList<>();
                    List<UserTag> userTagList = userTagMap.get(recommendFollowUsersVo.getUserId());
                    if (!CollectionUtils.isEmpty(userTagList)) {
                        // Only tags with deleteFlag 0 contribute labels. Users without tags get an
                        // empty list, not null.
                        userLabels = userTagList.stream().filter(t -> 0 == t.getDeleteFlag()).map(UserTag::getLabel).collect(Collectors.toList());
                    }
                    recommendFollowUsersVo.setUserLabels(userLabels);
                }
            });

            // Keeps only users with three images. imgInfo is set only for users with user info, so
            // users missing from userInfoList are dropped here too.
            list = list.stream().filter(recommendFollowUsersVo ->

                    !CollectionUtils.isEmpty(recommendFollowUsersVo.getImgInfo())
                            && recommendFollowUsersVo.getImgInfo().size() >= 3).collect(Collectors.toList());
        }
        return list;
    }

    private void asyncFillContent(AtomicReference<Map<Long, List<ImgDTO>>> imgMap, AtomicReference<Map<Long, NoteDTO>> noteMap, List<Long> userIdList, Long currentUserId) {
        // No executor is passed, so both fetches run on the common ForkJoinPool. Each task stores
        // its result in the shared holder before returning it.
        CompletableFuture<Map<Long, List<ImgDTO>>> img = CompletableFuture.supplyAsync(() -> {
            imgMap.set(userNewsIntegrationService.batchGetAllUserImg(userIdList, currentUserId));
            return imgMap.get();
        }).whenCompleteAsync((t, u) -> {
            if (Objects.nonNull(u)) {
                logger.error("异步获取用户帖子图片集合失败 error : {}", u);
            }
            logger.info("异步获取帖子图片集合完成。。");
        });

        CompletableFuture<Map<Long, NoteDTO>> note = CompletableFuture.supplyAsync(() -> {
            noteMap.set(userNewsIntegrationService.batchGetUserNote(userIdList, currentUserId));
            return noteMap.get();
        }).whenCompleteAsync((t, u) -> {
            if (Objects.nonNull(u)) {
                logger.error("异步获取用户小纸条失败 error : {}", u);
            }
            logger.info("异步获取用户小纸条完成。。");
        });

        // allOf completes only after both logging stages have finished, so reading the holders
        // afterwards sees the stored maps.
        CompletableFuture<Void> all = CompletableFuture.allOf(img, note);
        try {
            // Blocks the caller. A failure in either fetch surfaces as ExecutionException, and the
            // catch swallows it after setting the thread's interrupt flag.
            all.get();
        } catch (InterruptedException | ExecutionException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 用户关注列表
     *
     * @param param
     * @return
     */
    @Override
    public PageWarper<UserFollow> followList(UserFollowParam param) {
        // The mapper result is wrapped as a page, and the same list objects are then filled in
        // place.
        PageWarper<UserFollow> resultPage = new PageWarper<>(userFollowMapper.queryFollowByPage(param));
        fillExtraInfo(resultPage.getList());
        return resultPage;
    }

    /**
     * 用户粉丝列表
     *
     * @param param
     * @return
     */
    @Override
    public PageWarper<UserFollow> queryFunsByPage(UserFollowParam param) {
        // Same enrichment as followList, but over fan records.
        PageWarper<UserFollow> resultPage = new PageWarper<>(userFunsMapper.queryFunsByPage(param));
        fillExtraInfo(resultPage.getList());
        return resultPage;
    }

    /**
     * 虚拟用户关注
     *
     * @param userId
     * @param num
     */
    @Override
    public void virtualFollow(Long userId, Integer num) {
        // Each selected virtual user follows userId through the full follow() path, with the
        // literal type 0, so locks, events and counts all apply.
        List<Long> virtualUserIdList = virtualUserMapper.getRandomVirtualUserIdList(num);
        virtualUserIdList.forEach(e ->
                follow(e, userId, (byte) 0)
        );
    }

    @Override
    public List<Long> followUserIdList(Long userId) {
        // Reads the Redis set only. Unlike isFollowed it does not load from the table, and the -1
        // placeholder is returned like any other member.
        Set<Long> list = redisSetAdapter.getAllMembers(getFollowRedisKey(userId), Long.class);
        return new ArrayList<>(list);
    }

    private KeyGenerator getFollowRedisKey(Long userId) {
        // The key is one per user, so isFollowed, addFollow, removeFollow and followUserIdList all
        // share the same set.
        return RedisConfig.USER_FOLLOW_LIST.copy().appendKey(userId);
    }

    private void fillExtraInfo(List<UserFollow> resultList) {
        if (!CollectionUtils.isEmpty(resultList)) {
            // User info is loaded once for the whole list, with duplicate ids collapsed by
            // batchLoadFormCache.
            List<UserInfoDTO> userInfoList = batchLoadFormCache(resultList);
            resultList.forEach(userFollow -> {
                Optional<UserInfoDTO> userInfoOptional = userInfoList.stream().filter(user -> user.getId().equals(userFollow.getUserId())).findFirst();
                if (userInfoOptional.isPresent()) {
                    UserInfoDTO userInfo = userInfoOptional.get();
                    userFollow.setIsVip(Objects.equals(userVipService.isVip(userInfo.getId()), Boolean.TRUE) ? 1 : 0);
                    userFollow.setNickname(userInfo.getNickname());
                    userFollow.setHeadImg(userInfo.getHeadImg());
                    userFollow.setSex(userInfo.getSex());
                    // Users still on the default profile show the configured default text instead
                    // of their stored profile.
                    if (Objects.equals(userInfo.getIsDefaultPersonalProfile(), Boolean.TRUE)) {
                        userFollow.setPersonalProfile(nativeUserProperties.getDefaultPersonalProfile());
                    } else {
                        userFollow.setPersonalProfile(userInfo.getPersonalProfile());
                    }
                }
                // Warm-level data is set for every entry, including entries whose user info was
                // not found.
                UserWarmLevelInfoDTO userWarmInfoCache = userWarmLevelService.getUserWarmInfoCache(userFollow.getUserId());
                UserEquityDTO equityDTO = userWarmInfoCache.getEquityDTO();
                UserWarmLevelDTO build = UserWarmLevelDTO.builder().dazzling(equityDTO.getDazzling()).level(equityDTO.getLevel()).levelUrl(equityDTO.getLevelUrl()).build();
                userFollow.setUserWarmLevelDTO(build);
            });
        }
    }



    private List<UserInfoDTO> batchLoadFormCache(List<UserFollow> resultList) {
        // A Set removes duplicate ids before the batch lookup, so the lookup may return fewer
        // entries than the list holds.
        Set<Long> originUserIds = resultList.stream().map(UserFollow::getUserId).collect(Collectors.toSet());
        return userService.getBatchUserInfo(originUserIds);
    }

    private boolean notValidUser(Long userId) {
        // Only the cached user record is checked. A null result marks the id as invalid for
        // follow().
        UserInfoDTO userInfoDTO = userService.getUserCache(userId);
        return null == userInfoDTO;
    }

}
