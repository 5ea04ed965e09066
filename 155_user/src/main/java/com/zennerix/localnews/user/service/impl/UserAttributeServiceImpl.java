/*
 * Changes stored user counters and profile fields through UserMapper and keeps the Redis copy of a
 * user in step, mostly by reloading that user after each update. Two methods walk many users in
 * batches: one cleans nicknames page by page, the other copies like counts from the news service
 * in id order and clears the cached user hash when done. Push registration detaches a push token
 * from its previous holder before saving it for the requesting user.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.integration.UserNewsIntegrationService;
import com.zennerix.localnews.user.param.PushParam;
import com.zennerix.localnews.user.attribute.UserAttributeService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.support.UserSyncService;
import com.zennerix.localnews.user.vo.PushInfo;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserLikeVo;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 更新用户其他属性
 */
@Service
public class UserAttributeServiceImpl implements UserAttributeService {

    private static final Logger log = LoggerFactory.getLogger(UserAttributeServiceImpl.class);

    private final UserMapper userMapper;

    private final UserSyncService userSyncService;

    private final UserNewsIntegrationService userNewsIntegrationService;

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final UserService userService;

    @Autowired
    public UserAttributeServiceImpl(UserMapper userMapper, UserSyncService userSyncService, UserNewsIntegrationService userNewsIntegrationService, RedisHashMapAdapter redisHashMapAdapter, UserService userService) {
        this.userMapper = userMapper;
        this.userSyncService = userSyncService;
        this.userNewsIntegrationService = userNewsIntegrationService;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userService = userService;
    }

    /**
     * Scans pages 1 to 99 of 1000 users each, so at most 99,000 users, stops at the first empty
     * page and always returns true.
     */
    @Override
    public Boolean replaceSoftbankEmoji() {
        int pageIndex = 1;
        for (; pageIndex < 100; pageIndex++) {

            PageHelper.startPage(pageIndex, 1000);
            List<User> userList = userMapper.selectAllUsers();
            // Cleared right after the query so the paging does not carry over to later mapper
            // calls on this thread.
            PageHelper.clearPage();

            if (CollectionUtils.isEmpty(userList)) {
                break;
            }

            List<User> updateList = new ArrayList<>();
            for (User user : userList) {
                if (EmojiCodeParser.hasSoftbankEmoji(user.getNickname())) {
                    // Only the id and the cleaned nickname are set, so the selective update writes
                    // just the nickname.
                    User updateUser = new User();
                    updateUser.setNickname(EmojiCodeParser.replaceSoftbankEmoji(user.getNickname()));
                    updateUser.setId(user.getId());
                    updateList.add(updateUser);
                }
            }

            if (!CollectionUtils.isEmpty(updateList)) {
                // 更新
                MybatisBatchBuilder.create(UserMapper.class, updateList).run((mapper, user) -> mapper.updateByPrimaryKeySelective(user));
                // 同步用户数据
                userSyncService.batchSync(updateList);
            }
        }
        return true;
    }

    @Override
    public Boolean updateUserLikeNumByUserId(Long userId) {
        // Returns true only if a row changed, but the cache is reloaded in either case.
        int update = userMapper.updateLikeNumByUserId(userId);
        //load到缓存
        userService.loadUserToRedis(userId);
        return update > 0;
    }

    @Override
    public Boolean updateUserLikeNum(Long userId) {
        log.debug("开始同步用户点赞数:userId:{}", userId);
        // Each call handles the ids above userId that the mapper returns, then recurses from the
        // largest of them; starting at 0 with ids 1 to 500 returned, the next call starts at 500.
        // The cached user hash is removed once a call finds no more ids, and that true is passed
        // back up the chain.
        List<Long> userids = userMapper.selectUserGreaterThanUserId(userId);
        if (!CollectionUtils.isEmpty(userids)) {
            List<UserLikeVo> userLikeVos = userNewsIntegrationService.getLikeNumByUserIds(userids);
            updateUserLike(userLikeVos);
            Optional<Long> maxUserId = userids.stream().max(Long::compareTo);
            if (maxUserId.isPresent()) {
                return updateUserLikeNum(maxUserId.get());
            }
        }
        redisHashMapAdapter.remove(RedisConfig.USER_INFO);
        return true;
    }

    private void updateUserLike(List<UserLikeVo> userLikeVos) {
        if (!CollectionUtils.isEmpty(userLikeVos)) {
            MybatisBatchBuilder.create(UserMapper.class, userLikeVos).run((mapper, userLikeVo) -> {
                mapper.updateUserLikeNumByUserId(userLikeVo);
            });
        }
    }

    @Override
    public void addUserFollowCount(Long userId, Long targetUserId, boolean isAdd) {
        // With isAdd true, the follower's attention count and the target's fan count each go up by
        // one; with false, each goes down by one.
        int addCount = isAdd ? 1 : -1;
        //用户关注数加减1
        userMapper.addAttentionNum(userId, addCount);
        //粉丝数加减1
        userMapper.addFanNum(targetUserId, addCount);
        // Both users are reloaded because each had a counter changed.
        userService.loadUserToRedis(userId);
        userService.loadUserToRedis(targetUserId);
    }

    @Override
    public Boolean updateUserReceiveRedPacket(Long userId) {
        // Returns TRUE whatever the mapper reports.
        userMapper.updateUserReceiveRedPacket(userId);
        return Boolean.TRUE;
    }

    @Override
    public Boolean addPostReplyNum(Long userId, Integer type) {
        //帖子 1 加，2 减；评论 3 加，4 减
        if (1 == type) {
            userMapper.addPostNum(userId);
        } else if (2 == type) {
            userMapper.minusPostNum(userId);
        } else if (3 == type) {
            userMapper.addReplyNum(userId);
        } else if (4 == type) {
            userMapper.minusReplyNum(userId);
        }
        // Any other type value changes no counter, but the user is still reloaded into the cache.
        userService.loadUserToRedis(userId);
        return true;
    }

    @Override
    public void savePush(PushParam pushParam) {
        // Whichever user currently holds the token has its push info cleared first, so the token
        // is detached from its previous owner before it is saved again.
        User userForPush = userMapper.findByPushToken(pushParam.getPushToken());
        if (null != userForPush) {
            userMapper.clearPushInfo(userForPush.getId());
        }
        User user = userMapper.selectByPrimaryKey(pushParam.getUserId());
        if (null != user) {
            PushInfo pushInfo = new PushInfo();
            // Fields are copied by matching property names, so PushInfo receives only what it
            // shares with PushParam; saving happens only when the user id exists.
            BeanUtils.copyProperties(pushParam, pushInfo);
            userMapper.savePushInfo(pushInfo);
        }
    }

    @Override
    public void addInviteNum(Long userId) {
        userMapper.addInviteNum(userId);
    }
}
