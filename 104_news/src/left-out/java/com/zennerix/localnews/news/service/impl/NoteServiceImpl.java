/*
 * Handles short text notes that expire after a chosen number of days: it checks and publishes
 * them, soft-deletes them, reports how many a user may still publish, and serves each user's
 * active notes. Notes are saved through the forum post services under the configured note topic.
 * Each user's active notes are cached in the USER_FORUM_NOTE Redis hash as one JSON array per user
 * id. Creating or deleting a note removes that user's entry, and the next read through
 * getUserNoteList or batchGetUserNote loads it again from the mapper via
 * batchLoadUserNoteVoToRedis. Creating a note also updates the area crumbs total, the daily
 * publish counter, a user action event and the statistics.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.BizLogIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.MixedRecommendPoolMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.PostTypeEnum;
import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.event.NoteActionEvent;
import com.zennerix.localnews.news.event.UserActionEvent;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.param.NoteParam;
import com.zennerix.localnews.news.service.ForumPostService;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.service.ForumTopicService;
import com.zennerix.localnews.news.service.NoteService;
import com.zennerix.localnews.news.service.SensitiveWordService;
import com.zennerix.localnews.news.util.AreaCodeUtils;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.NotePublishVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.newidea.component.emoji.EmojiCodeParser;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.CharUtil;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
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
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 小纸条服务层
 */
@Service
public class NoteServiceImpl extends BaseService implements NoteService {

    private final static Logger log = LoggerFactory.getLogger(NoteServiceImpl.class);

    @Resource
    private SensitiveWordService sensitiveWordService;
    @Resource
    private ForumPostService forumPostService;
    @Resource
    private ForumTopicService forumTopicService;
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
    private EventBus userActionEventBus;
    @Resource
    private BizLogIntegrationService bizLogIntegrationService;
    @Resource
    private IUrlFactory iUrlFactory;

    @Override
    public Message create(NoteParam noteParam) {
        // An empty text, a missing user id or a missing validDay fails here, before any blank or
        // length check runs.
        if (null == noteParam || null == noteParam.getUserId() || StringUtils.isEmpty(noteParam.getTextField()) || null == noteParam.getValidDay()) {
            return Message.build(false, "缺少必要参数");
        }
        // Text made only of whitespace passes the isEmpty check above, so it is rejected
        // separately here.
        if (StringUtils.isBlank(noteParam.getTextField())) {
            return Message.build(false, "发布内容为空");
        }
        // The limit is 50, as counted by CharUtil.getWordCount rather than by String.length().
        if (CharUtil.getWordCount(noteParam.getTextField()) > 50) {
            return Message.build(false, "发布内容过长");
        }
        if (sensitiveWordService.contains(noteParam.getTextField())) {
            return Message.build(false, "含有敏感词，请重新编辑");
        }
        //1、发布记录
        ForumPostVo forumPostVo = new ForumPostVo();
        // Copies the matching properties such as userId, areaCode and validDay. The fields set
        // below then override or add to them.
        BeanUtils.copyProperties(noteParam, forumPostVo);
        forumPostVo.setPostType(PostTypeEnum.NOTE.getCode());
        forumPostVo.setStatus((int) PostStatusEnum.APPROVING.getCode());
        // TextField stores the text after EmojiCodeParser.replaceSoftbankEmoji, while content
        // below keeps the text exactly as the user sent it.
        forumPostVo.setTextField(EmojiCodeParser.replaceSoftbankEmoji(noteParam.getTextField()));
        forumPostVo.setContent(noteParam.getTextField());
        // Delivery type is 0 by default and becomes 1 only when an area code was given. In that
        // case the code is also completed by AreaCodeUtils.
        forumPostVo.setDeliveryType(0);
        if (StringUtils.isNotBlank(forumPostVo.getAreaCode())) {
            forumPostVo.setDeliveryType(1);
            forumPostVo.setAreaCode(AreaCodeUtils.completeAreaCode(forumPostVo.getAreaCode()));
        }
        // Every note is filed under the single topic id from ForumProperties, whatever topics the
        // parameter carried.
        forumPostVo.setTopicIdList(Collections.singletonList(forumProperties.getNoteTopicId()));
        // Expiry is counted from now in whole days; for example, validDay 3 gives the same time of
        // day three days later.
        forumPostVo.setValidDate(DateUtils.addField(new Date(), Calendar.DAY_OF_MONTH, forumPostVo.getValidDay()));
        // The steps below read forumPostVo.getId() as the new note's id, so they depend on the
        // save having filled it in.
        forumPostService.saveForumPost(forumPostVo);
        //2 更新话题信息
        forumTopicService.updateTopic(forumPostVo);
        //3 面包屑：累加区域小纸条总数
        KeyGenerator areaTotalKey = this.getCrumbsAreaTotalKey(2);
        // Crumbs counter for type 2. An area seen for the first time is stored as 1; later notes
        // in that area add 1 to its existing value.
        if (StringUtils.isNotBlank(forumPostVo.getAreaCode())) {
            boolean hasKey = redisHashMapAdapter.exists(areaTotalKey, forumPostVo.getAreaCode());
            if (hasKey) {
                redisHashMapAdapter.increment(areaTotalKey, forumPostVo.getAreaCode(), 1);
            } else {
                Integer num = 1;
                redisHashMapAdapter.put(areaTotalKey, forumPostVo.getAreaCode(), num);
            }
        }

        //4 发布用户发小纸条的行为事件
        UserActionEvent userActionEvent = NoteActionEvent.of()
                .setLastNoteId(forumPostVo.getId()).setLastNoteTime(new Date())
                .setUserId(noteParam.getUserId());
        // The event carries the new note's id, the current time and the author's id.
        userActionEventBus.post(userActionEvent);
        //5 记录统计数据
        SpringContextHolder.getBean(ForumPostStatisticService.class).doAsyncAddPublishNum(forumPostVo);

        //6 新增当天的小纸条发布数量
        this.redisStringAdapter.increment(this.getNoteDailyPublishNum());

        //7 删除用户的小纸条缓存
        this.redisHashMapAdapter.remove(RedisConfig.USER_FORUM_NOTE, noteParam.getUserId() + "");
        // The author's cached note list is dropped above so that the new note appears on the next
        // read.
        bizLogIntegrationService.noteSucceed(noteParam, forumPostVo.getId(), forumPostVo.getUserId(), forumPostVo.getAreaCode());

        // The response holds a NoteVo built from the saved post, with share links added for the
        // author.
        NoteVo noteVo = new NoteVo();
        noteVo.setId(forumPostVo.getId());
        noteVo.setUserId(forumPostVo.getUserId());
        noteVo.setUserImg(forumPostVo.getUserImg());
        noteVo.setTextField(forumPostVo.getTextField());
        noteVo.setValidDay(forumPostVo.getValidDay());
        noteVo.setDisplayTime(forumPostVo.getDisplayDateTime());
        this.completeNoteInfo(noteVo, noteParam.getUserId());
        return Message.build(true).addParam("note", noteVo);
    }


    @Override
    public Message delete(Long noteId) {
        // The owner is looked up before the status changes, because the owner id is needed for the
        // reply count and the cache key below.
        Long userId = forumPostMapper.getUserIdByPostId(noteId);

        ForumPostVo forumPostVo = new ForumPostVo();
        forumPostVo.setId(noteId);
        // Soft delete: only the status is written, because updateByPrimaryKeySelective is given a
        // vo that carries just the id and the status.
        forumPostVo.setStatus((int) PostStatusEnum.USER_DELETE.getCode());
        //用户删除时不真实删除，改变用户帖子状态即可
        forumPostMapper.updateByPrimaryKeySelective(forumPostVo);
        //删除推荐池中的数据
        mixedRecommendPoolMapper.deleteMixRecommandPoolById(noteId);
        // The value 2 is passed exactly as written, for the owner.
        userIntegrationService.addPostReplyNum(userId, 2);

        //删除小纸条的缓存数据
        redisHashMapAdapter.remove(RedisConfig.USER_FORUM_NOTE, userId + "");

        return Message.build(true);
    }

    /**
     * 获取发布小纸条可能内容
     *
     * @param userId
     * @return
     */
    @Override
    public NotePublishVo getNotePublish(Long userId) {
        // Combines the user's remaining publish count, a configured guidance text and a carousel
        // list of notes.
        NotePublishVo notePublishVo = new NotePublishVo();
        notePublishVo.setPublishNum(this.getPublishNum(userId));
        notePublishVo.setGuidance(forumProperties.getNoteGuidance());
        notePublishVo.setCarouselList(forumPostMapper.getCarouselNoteList());
        return notePublishVo;
    }

    /**
     * 批量根据用户ID返回小纸条集合
     *
     * @param userIdList 用户ID集合
     * @param currentUserId
     * @return 小纸条集合
     */
    @Override
    public List<NoteVo> batchGetUserNote(List<Long> userIdList, Long currentUserId) {
        // Returns at most one note per user in the list: the first note from each cached list, or
        // from the mapper on a miss. The list passed in is modified, because the current user and
        // cache hits are removed from it.
        List<NoteVo> userNoteVoList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userIdList)) {
            return userNoteVoList;
        }

        //移除当前用户
        boolean hasCurrent = false;
        if (null != currentUserId && userIdList.contains(currentUserId)) {
            // currentUserId is a Long, so remove(Object) is called rather than remove(int). Only
            // its first occurrence is removed.
            userIdList.remove(currentUserId);
            hasCurrent = true;
        }

        if (CollectionUtils.isNotEmpty(userIdList)) {
            Set<String> userIds = userIdList.stream().map(Object::toString).collect(Collectors.toSet());
            // Looks up all remaining user ids in one multiGet call on the hash.
            List<String> userNoteCache = this.redisHashMapAdapter.multiGet(RedisConfig.USER_FORUM_NOTE, userIds, String.class);
            log.debug("从缓存中获取用户小纸条数据：" + JSON.toJSONString(userNoteCache));
            if (CollectionUtils.isNotEmpty(userNoteCache)) {
                //命中的用户小纸条
                userNoteCache.forEach(userCache -> {
                    List<NoteVo> noteVoList = JSON.parseArray(userCache, NoteVo.class);
                    if (CollectionUtils.isNotEmpty(noteVoList)) {
                        // The hit is matched to its user through the note's own userId. Users not
                        // removed here are then loaded from the mapper below.
                        userIdList.remove(noteVoList.get(0).getUserId());
                        userNoteVoList.add(noteVoList.get(0));
                    }
                });
            }

            //没命中的用户小纸条
            if (CollectionUtils.isNotEmpty(userIdList)) {
                userNoteVoList.addAll(this.batchLoadUserNoteVoToRedis(userIdList, true));
            }
        }

        //当前用户小纸条
        if (hasCurrent) {
            // The current user's note is read from the mapper every time, with flag 1, and never
            // comes from the cache.
            List<NoteVo> noteVoList = forumPostMapper.batchGetUserNotes(Collections.singletonList(currentUserId), 1);
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                userNoteVoList.add(noteVoList.get(0));
            }
        }

        //补充信息
        userNoteVoList.forEach(userNote -> this.completeNoteInfo(userNote, currentUserId));
        log.debug("返回用户小纸条：" + JSON.toJSONString(userNoteVoList));
        return userNoteVoList;
    }

    /**
     * 预热用户小纸条信息
     *
     * @param startTime
     */
    @Override
    public void cacheUserNote(Date startTime) {
        // Warms the cache for every user the mapper reports as updated since startTime.
        List<Long> userIdList = forumPostMapper.getUpdatedUser(startTime);
        this.batchLoadUserNoteVoToRedis(userIdList, true);
    }

    /**
     * 获取用户正在生效的小纸条
     *
     * @param userId
     * @return
     */
    @Override
    public List<NoteVo> getUserNoteList(Long userId) {
        if (null == userId) {
            return new ArrayList<>();
        }

        // 有数据直接返回
        String userNoteCache = this.redisHashMapAdapter.get(RedisConfig.USER_FORUM_NOTE, userId.toString(), String.class);
        // A missing or blank entry, or one that parses to an empty list, falls through and is
        // loaded from the mapper.
        if (StringUtils.isNotBlank(userNoteCache)) {
            List<NoteVo> noteVoList = JSON.parseArray(userNoteCache, NoteVo.class);
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                return noteVoList;
            }
        }

        //不存在则加载到缓存
        return this.batchLoadUserNoteVoToRedis(Collections.singletonList(userId), false);
    }

    /**
     * 把用户最新小纸条信息批量加载到缓存
     *
     * @param userIdList
     * @param getFirstNote
     * @return
     */
    private List<NoteVo> batchLoadUserNoteVoToRedis(List<Long> userIdList, boolean getFirstNote) {
        List<NoteVo> resultList = new ArrayList<>();
        if (CollectionUtils.isEmpty(userIdList)) {
            return resultList;
        }

        // One mapper query for all users. Notes are then grouped by userId, and each group keeps
        // the order in which the mapper returned the notes.
        List<NoteVo> noteList = forumPostMapper.batchGetUserNotes(userIdList, 0);
        if (CollectionUtils.isEmpty(noteList)) {
            return resultList;
        }

        //<用户ID, 小纸条集合>
        Map<Long, List<NoteVo>> userNoteMap = noteList.stream().collect(Collectors.groupingBy(NoteVo::getUserId));
        //将所有返回的用户小纸条加入到缓存
        Map<String, String> userNoteStrMap = new HashMap<>();
        userIdList.forEach(userId -> {
            List<NoteVo> noteVoList = userNoteMap.get(userId);
            // Each requested user gets an entry, including users without notes, whose value is the
            // JSON of a null list.
            userNoteStrMap.put(userId.toString(), JSON.toJSONString(noteVoList));
            if (CollectionUtils.isNotEmpty(noteVoList)) {
                if (getFirstNote) {
                    // For example, if user 7 has notes [a, b], a true flag adds only a, while
                    // false adds both a and b.
                    resultList.add(noteVoList.get(0));
                } else {
                    resultList.addAll(noteVoList);
                }
            }
        });
        // Nothing is written when no user had notes, but then the early return above has already
        // happened. So once the code reaches this point, this check always passes.
        if (userNoteMap.size() > 0) {
            this.redisHashMapAdapter.putAll(RedisConfig.USER_FORUM_NOTE, userNoteStrMap);
        }
        return resultList;
    }

    private NoteVo completeNoteInfo(NoteVo noteVo, Long userId) {
        // Links are built from the note id and the given viewer id. The share image is the
        // author's avatar. The vo is changed in place and also returned.
        noteVo.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.SHARE, noteVo.getId(), userId));
        noteVo.setAppletShareUrl(iUrlFactory.getAppletUrl(UrlPositionEnum.POST, noteVo.getId(), userId));
        noteVo.setShareImg(noteVo.getUserImg());
        return noteVo;
    }

    private Integer getPublishNum(Long userId) {
        KeyGenerator key = this.getUserNotePublishKey(userId);
        // On a miss the counter is seeded with the configured per-user count and given an expiry
        // of DateUtils.getCurSeconds() seconds. A hit returns whatever value is stored.
        if (this.redisStringAdapter.hasKey(key)) {
            return this.redisStringAdapter.getInt(key);
        } else {
            Integer publishNum = this.forumProperties.getUserPublishNum();
            this.redisStringAdapter.set(key, publishNum);
            this.redisStringAdapter.expire(key, DateUtils.getCurSeconds());
            return publishNum;
        }
    }

    private KeyGenerator getUserNotePublishKey(Long userId) {
        // Each key helper appends its suffix to a copy of the RedisConfig key, not to the shared
        // key itself.
        return RedisConfig.USER_NOTE_PUBLISH.copy().appendKey(userId);
    }

    private KeyGenerator getNoteDailyPublishNum() {
        // One counter per calendar day, keyed by the date string from DateUtils.formatDate.
        return RedisConfig.NOTE_DAILY_PUBLISH_NUM.copy().appendKey(DateUtils.formatDate(new Date()));
    }

    /**
     * The type is appended as a suffix; create uses type 2.
     */
    public KeyGenerator getCrumbsAreaTotalKey(int type) {
        return RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(type);
    }
}
