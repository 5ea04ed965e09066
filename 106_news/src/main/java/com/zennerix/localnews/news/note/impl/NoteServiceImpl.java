/*
 * Notes are stored as forum posts, and each user's note list is cached as a JSON array in the
 * Redis hash USER_FORUM_NOTE under the user id as a string. Reads try the hash first. On a miss
 * they call batchLoadUserNoteVoToRedis, which queries the mapper, writes the results back and
 * returns either the first note or all notes per user. Share links are added only after the cache
 * has been read or written, so cached JSON never holds viewer-specific URLs. Deleting a note
 * clears its author's cache entry, so the next read reloads from the database.
 */
package com.zennerix.localnews.news.note.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.MixedRecommendPoolMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.NotePublishVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.localnews.news.note.NoteService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("noteServiceImplV2")
public class NoteServiceImpl extends BaseService implements NoteService {

    private static final Logger log = LoggerFactory.getLogger(NoteServiceImpl.class);

    @Resource
    private ForumPostMapper forumPostMapper;
    @Resource
    private MixedRecommendPoolMapper mixedRecommendPoolMapper;
    @Resource
    private ForumProperties forumProperties;
    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private UserIntegrationService userIntegrationService;
    @Resource
    private IUrlFactory iUrlFactory;

    /**
     * 删除小纸条
     *
     * @param noteId
     * @return
     */
    @Override
    public Message delete(Long noteId) {
        // The author is looked up before the update because the id is needed for the reply count
        // and the cache removal below.
        Long userId = forumPostMapper.getUserIdByPostId(noteId);
        ForumPostVo forumPostVo = new ForumPostVo();
        forumPostVo.setId(noteId);
        // Soft delete: only id and status are set, so the selective update leaves every other
        // column as it was.
        forumPostVo.setStatus(PostStatusEnum.USER_DELETE.getCode().intValue());
        forumPostMapper.updateByPrimaryKeySelective(forumPostVo);
        mixedRecommendPoolMapper.deleteMixRecommandPoolById(noteId);
        userIntegrationService.addPostReplyNum(userId, 2);
        // The cache is cleared after the database changes so the next read reloads the author's
        // notes.
        removeCache(userId);
        return Message.build(true);
    }

    @Override
    public NotePublishVo getNotePublish(Long userId) {
        NotePublishVo notePublishVo = new NotePublishVo();
        // The remaining publish count comes from Redis and is seeded from configuration the first
        // time it is read.
        notePublishVo.setPublishNum(getPublishNum(userId));
        notePublishVo.setGuidance(forumProperties.getNoteGuidance());
        notePublishVo.setCarouselList(forumPostMapper.getCarouselNoteList());
        return notePublishVo;
    }

    @Override
    public List<NoteVo> batchGetUserNote(List<Long> userIdList, Long currentUserId) {
        List<NoteVo> userNoteVoList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userIdList)) {
            return userNoteVoList;
        }
        boolean hasCurrent = false;
        if (currentUserId != null && userIdList.contains(currentUserId)) {
            // This changes the caller's list, so that list must be modifiable. Because the
            // argument is a Long, remove(Object) is chosen, not remove(int).
            userIdList.remove(currentUserId);
            hasCurrent = true;
        }
        if (CollectionUtils.isNotEmpty(userIdList)) {
            Set<String> userIds = userIdList.stream().map(Object::toString).collect(Collectors.toSet());
            // One multiGet covers every remaining user. Each hit is that user's cached JSON array.
            List<String> userNoteCache = redisHashMapAdapter.multiGet(RedisConfig.USER_FORUM_NOTE, userIds, String.class);
            log.debug("从缓存中获取用户小纸条数据：" + JSON.toJSONString(userNoteCache));
            if (CollectionUtils.isNotEmpty(userNoteCache)) {
                userNoteCache.forEach(userCache -> {
                    List<NoteVo> noteVoList = JSON.parseArray(userCache, NoteVo.class);
                    if (CollectionUtils.isNotEmpty(noteVoList)) {
                        // Each cache hit removes its user from the list, so only misses reach the
                        // database. For example, if the ids are [3,5,8] and 3 and 8 are cached,
                        // only user 5 is loaded.
                        userIdList.remove(noteVoList.get(0).getUserId());
                        userNoteVoList.add(noteVoList.get(0));
                    }
                });
            }
            if (CollectionUtils.isNotEmpty(userIdList)) {
                // getFirst=true keeps one note per user to match the cache hits, and the missed
                // users' notes are written back to the cache.
                userNoteVoList.addAll(batchLoadUserNoteVoToRedis(userIdList, true));
            }
        }
        if (hasCurrent) {
            // The current user's note is read directly from the mapper, bypassing the cache.
            List<NoteVo> noteVoList = forumPostMapper.batchGetUserNotes(Collections.singletonList(currentUserId), 1);
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                userNoteVoList.add(noteVoList.get(0));
            }
        }
        // Share URLs depend on the viewer, so they are filled here after caching and are never
        // stored in Redis.
        userNoteVoList.forEach(userNote -> completeNoteInfo(userNote, currentUserId));
        log.debug("返回用户小纸条：" + JSON.toJSONString(userNoteVoList));
        return userNoteVoList;
    }

    @Override
    public void cacheUserNote(Date startTime) {
        List<Long> userIdList = forumPostMapper.getUpdatedUser(startTime);
        // Every user updated since startTime is reloaded into the cache; the returned list is not
        // used.
        batchLoadUserNoteVoToRedis(userIdList, true);
    }

    @Override
    public void removeCache(Long userId) {
        if (null != userId) {
            redisHashMapAdapter.remove(RedisConfig.USER_FORUM_NOTE, userId.toString());
        }
    }

    @Override
    public List<NoteVo> getUserNoteList(Long userId) {
        if (null == userId) {
            return new ArrayList<>();
        }
        String userNoteCache = redisHashMapAdapter.get(RedisConfig.USER_FORUM_NOTE, userId.toString(), String.class);
        if (StringUtils.isNotBlank(userNoteCache)) {
            List<NoteVo> noteVoList = JSON.parseArray(userNoteCache, NoteVo.class);
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                return noteVoList;
            }
        }
        // getFirst=false returns the user's full list and writes it to the cache.
        return batchLoadUserNoteVoToRedis(Collections.singletonList(userId), false);
    }

    private List<NoteVo> batchLoadUserNoteVoToRedis(List<Long> userIdList, boolean getFirst) {
        List<NoteVo> resultList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userIdList)) {
            return resultList;
        }
        List<NoteVo> noteList = forumPostMapper.batchGetUserNotes(userIdList, 0);
        if (CollectionUtils.isEmpty(noteList)) {
            return resultList;
        }
        // Grouping by user id lets each requested user be matched to their notes; the results
        // follow the order of userIdList.
        Map<Long, List<NoteVo>> userNoteMap = noteList.stream().collect(Collectors.groupingBy(NoteVo::getUserId));
        Map<String, String> userNoteStrMap = new HashMap<>();
        userIdList.forEach(userId -> {
            List<NoteVo> noteVoList = userNoteMap.get(userId);
            // Every requested user gets a field, even one with no notes, whose value is then
            // serialized from a null list.
            userNoteStrMap.put(userId.toString(), JSON.toJSONString(noteVoList));
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                if (getFirst) {
                    resultList.add(noteVoList.get(0));
                } else {
                    resultList.addAll(noteVoList);
                }
            }
        });
        // The cache is written only if at least one user had notes; otherwise nothing is stored
        // and the next read queries again.
        if (userNoteMap.size() > 0) {
            redisHashMapAdapter.putAll(RedisConfig.USER_FORUM_NOTE, userNoteStrMap);
        }
        return resultList;
    }

    @Override
    public void completeNoteInfo(NoteVo noteVo, Long userId) {
        // Both links carry the note id and the viewing user's id; the share image is copied from
        // userImg.
        noteVo.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.SHARE, noteVo.getId(), userId));
        noteVo.setAppletShareUrl(iUrlFactory.getAppletUrl(UrlPositionEnum.POST, noteVo.getId(), userId));
        noteVo.setShareImg(noteVo.getUserImg());
    }

    private Integer getPublishNum(Long userId) {
        KeyGenerator key = getUserNotePublishKey(userId);
        // An existing key returns the stored count without touching the configuration.
        if (redisStringAdapter.hasKey(key)) {
            return redisStringAdapter.getInt(key);
        }
        Integer publishNum = forumProperties.getUserPublishNum();
        redisStringAdapter.set(key, publishNum);
        // First use stores the configured count with an expiry, in seconds, taken from
        // DateUtils.getCurSeconds().
        redisStringAdapter.expire(key, DateUtils.getCurSeconds());
        return publishNum;
    }

    private KeyGenerator getUserNotePublishKey(Long userId) {
        // The user id is appended to a copy of the base key, giving one counter per user.
        return RedisConfig.USER_NOTE_PUBLISH.copy().appendKey(userId);
    }

}
