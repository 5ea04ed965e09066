/*
 * Serves and seeds the comment threads of news items and forum posts. Reply counts and hot replies
 * are read through in-memory caches loaded by mapper queries, then filtered per viewer and area
 * with CommentUtil. execReplyLogic decorates the raw replies with author, like, deletion and
 * display-time fields and nests child replies under their top-level replies. addPostReply runs
 * asynchronously and inserts scheduled replies from virtual users into both the news reply and
 * user reply tables.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.ReplyConfigProperties;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.domain.AllReplyMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.domain.UserReplyMapper;
import com.zennerix.localnews.news.enums.NewsConstant;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.entity.NewsReplyAllCountInfo;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.model.vo.UserReply;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.news.util.JudgeUtil;
import com.zennerix.localnews.news.utils.CommentUtil;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.zennerix.newidea.component.tools.DateBeautifyUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@AllArgsConstructor
public class CommentFacadeServiceImpl implements CommentFacadeService {
    private static final Logger log = LoggerFactory.getLogger(CommentFacadeServiceImpl.class);
    private NewsReplyMapper newsReplyMapper;
    private ForumProperties forumProperties;
    private ForumPostInnerService forumPostInnerService;
    private AllReplyMapper allReplyMapper;
    private UserReplyMapper userReplyMapper;
    private ReplyConfigProperties replyConfigProperties;
    private VirtualUserIntegrationService virtualUserIntegrationService;

    /**
     * 获取当前帖子的回复数
     *
     * @param newsId
     * @param userId
     * @param areaCode
     */
    @Override
    public Integer replyNum(Long newsId, Long userId, String areaCode) {
        // The cache agent is keyed by news id and falls back to queryTotalReplay on a miss. The
        // unfiltered list is cached, and viewer filtering happens after each read.
        SyncCacheAgent<Long, List<NewsReplyDTO>> cacheAgent = SyncCacheHolderFactory.build(
                MemoryCacheKey.REPLY_COUNT_CACHE, newsReplyMapper::queryTotalReplay);
        List<NewsReplyDTO> allReplayList = cacheAgent.get(newsId);
        // A null or empty cached list short-circuits to zero before any filtering.
        if (CollectionUtils.isEmpty(allReplayList)) {
            return 0;
        }
        allReplayList = CommentUtil.filter(allReplayList, userId, areaCode);
        return allReplayList.size();
    }

    /**
     * Loader for the hot-reply cache. The param carries only the news id, so execReplyLogic skips
     * the author and like lookups and the cached entries are viewer-neutral, capped at 10.
     */
    private List<NewsReplyDTO> queryHotReplyWithPostId(Long postId) {
        NewsReplyParam param = new NewsReplyParam();
        param.setNewsId(postId);
        return getHotReplayWithLimit(param, 10);
    }

    @Override
    public List<NewsReplyDTO> getCacheHotReply(Long postId, Long userId, String areaCode) {
        // Uses the same cache key and loader as getHotReplays, so both methods share one cached
        // list per post.
        SyncCacheAgent<Long, List<NewsReplyDTO>> cacheAgent = SyncCacheHolderFactory.build(
                MemoryCacheKey.HOT_REPLY_CACHE, this::queryHotReplyWithPostId);
        List<NewsReplyDTO> result = cacheAgent.get(postId);
        if (!CollectionUtils.isEmpty(result)) {
            // Copies each cached DTO before use, so the setList(null) below clears the field on a
            // copy rather than on the object held in the cache.
            result = result.stream().map(reply -> {
                NewsReplyDTO res = new NewsReplyDTO();
                BeanUtils.copyProperties(reply, res);
                return res;
            }).collect(Collectors.toList());
        }

        result = CommentUtil.filter(result, userId, areaCode);
        // Only the first hot reply left after filtering is returned, with its nested children
        // stripped. If nothing survives, a new empty list is returned.
        if (result.size() > 0) {
            NewsReplyDTO hotReply = result.get(0);
            hotReply.setList(null);
            return Collections.singletonList(hotReply);
        }
        return Lists.newArrayList();
    }

    private List<NewsReplyDTO> getHotReplayWithLimit(NewsReplyParam newsReplyParam, int limit) {
        // The raw query result goes through execReplyLogic in non-hot mode, which yields top-level
        // replies with children attached. Those are kept only when hotReply equals 1, in query
        // order, up to the limit.
        List<NewsReplyDTO> allReplyList = newsReplyMapper.queryAllReplyWithContent(newsReplyParam.getNewsId(), newsReplyParam.getUserId());
        return execReplyLogic(allReplyList, newsReplyParam, false).stream()
                .filter(reply -> Objects.equals(reply.getHotReply(), 1))
                .limit(limit)
                .collect(Collectors.toList());
    }


    @Override
    public List<NewsReplyDTO> getHotReplays(NewsReplyParam newsReplyParam) {
        SyncCacheAgent<Long, List<NewsReplyDTO>> cacheAgent = SyncCacheHolderFactory.build(
                MemoryCacheKey.HOT_REPLY_CACHE, this::queryHotReplyWithPostId);
        List<NewsReplyDTO> result = cacheAgent.get(newsReplyParam.getNewsId());
        // Truncates to the configured hotReplyViewNum and returns shallow copies. Unlike
        // getCacheHotReply, this path applies no viewer or area filter.
        return result.stream().limit(forumProperties.getHotReplyViewNum()).map(reply -> {
            NewsReplyDTO res = new NewsReplyDTO();
            BeanUtils.copyProperties(reply, res);
            return res;
        }).collect(Collectors.toList());
    }

    @Override
    public List<NewsReplyAllCountInfo> getAuditReplyCount(Date startTime, Date endTime) {
        return allReplyMapper.countAuditReply(startTime, endTime);
    }


    /**
     * 执行帖子评论的逻辑
     *
     * @param allReplyList
     * @param newsReplyParam
     * @param isHotReplies
     * @return
     */
    public List<NewsReplyDTO> execReplyLogic(List<NewsReplyDTO> allReplyList,
                                              NewsReplyParam newsReplyParam,
                                              boolean isHotReplies) {
        // Filtering comes first, so deleted-placeholder handling, likes and nesting apply only to
        // replies this viewer may see. An empty result is returned unchanged.
        allReplyList = CommentUtil.filter(allReplyList, newsReplyParam.getUserId(), newsReplyParam.getAreaCode());
        if (allReplyList.size() == 0) {
            return allReplyList;
        }
        List<Long> replyLikesTemp = Collections.emptyList();
        Long authorId = 0L;
        // Author and like lookups run only for a known viewer. Without one, authorId stays 0 and
        // replyLikes stays empty, so every isLike becomes 0.
        if (Objects.nonNull(newsReplyParam.getUserId())) {
            if (JudgeUtil.isPost(newsReplyParam.getNewsId())) {
                authorId = forumPostInnerService.getPostUserId(newsReplyParam.getNewsId());
            }
            replyLikesTemp = newsReplyMapper.selectReplyLike(newsReplyParam.getNewsId(), newsReplyParam.getUserId(), null);
        }
        final List<Long> replyLikes = replyLikesTemp;
        final Long finalAuthorId = authorId;
        allReplyList.forEach(reply -> {
            reply.setUserIsAuthor(Objects.equals(reply.getUserId(), finalAuthorId));
            reply.setParentUserIsAuthor(Objects.equals(reply.getParentUserId(), finalAuthorId));
            // A deleteFlag of 2 is turned into a visible placeholder. The flag becomes 1, the text
            // is replaced and the HTML is cleared, so the reply keeps its place in the thread.
            if (Objects.equals(reply.getDeleteFlag(), (byte) 2)) {
                reply.setDeleteFlag((byte) 1);
                reply.setReplyContent("该评论已删除!");
                reply.setReplyContentHtml(null);
            }
            reply.setReplyTime(DateBeautifyUtils.timeConvertString(reply.getAddTime()));
            reply.setIsLike(checkIsLike(replyLikes, reply.getId()));
        });

        // Hot mode leaves the list flat and only post-processes children that are already attached
        // to each reply.
        if (isHotReplies) {
            allReplyList.forEach(reply -> {
                if (!CollectionUtils.isEmpty(reply.getList())) {
                    reply.getList().forEach(sub -> dealSubMirrorDTO(sub, newsReplyParam.getUserId(), replyLikes));
                }
            });
            return allReplyList;
        }
        // Top-level replies are those whose parentId is 0. Children are grouped by rootId rather
        // than parentId, so a reply to a reply still lands under its thread's top-level reply.
        // Replies whose rootId matches no top-level id are dropped.
        List<NewsReplyDTO> parentReplyList = allReplyList.stream()
                .filter(reply -> Objects.equals(reply.getParentId(), 0L))
                .collect(Collectors.toList());
        for (NewsReplyDTO parentReply : parentReplyList) {
            // Example: a top-level reply has id 5, child B has rootId 5 and addTime 10:02, and
            // child C has rootId 5 and addTime 10:01. The top-level reply's list becomes [C, B],
            // in ascending addTime.
            List<NewsReplyMirrorDTO> subReplyList = allReplyList.stream()
                    .filter(reply -> Objects.equals(reply.getRootId(), parentReply.getId()))
                    .sorted(Comparator.comparing(NewsReplyDTO::getAddTime))
                    .map(reply -> {
                        NewsReplyMirrorDTO mirrorDTO = new NewsReplyMirrorDTO();
                        BeanUtils.copyProperties(reply, mirrorDTO);
                        return mirrorDTO;
                    })
                    .collect(Collectors.toList());
            subReplyList.forEach(subReply -> dealSubMirrorDTO(subReply, newsReplyParam.getUserId(), replyLikes));
            parentReply.setList(subReplyList);
        }
        return parentReplyList;
    }

    /**
     * Returns 1 when the reply id is among the viewer's liked reply ids, otherwise 0.
     */
    private int checkIsLike(List<Long> replyLikes, Long id) {
        return replyLikes.contains(id) ? 1 : 0;
    }

    /**
     * 处理子集列表
     *
     * @param replay
     * @param replyLikes
     */
    public void dealSubMirrorDTO(NewsReplyMirrorDTO replay, Long userId, List<Long> replyLikes) {
        // For level-1 children the parent-user fields are cleared, so the display carries no
        // "reply to" target. The display time is recomputed from addTime.
        replay.setIsLike(checkIsLike(replyLikes, replay.getId()));
        if (replay.getLevel().equals(NewsConstant.REPLY_LEVEL_1)) {
            replay.setParentHeadImg(null);
            replay.setParentUserId(null);
            replay.setParentUserNickname(null);
        }
        replay.setReplyTime(DateBeautifyUtils.timeConvertString(replay.getAddTime()));
    }


    /**
     * 初始化虚拟评论
     *
     * @param forumPostVo
     */
    @Override
    @Async
    public void addPostReply(ForumPostVo forumPostVo) {
        try {
            // 评论库
            final List<String> list = newsReplyMapper.selectRandomReplyLibrary(replyConfigProperties.getNewReportId(), 24);
            VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
            randomQueryParam.setNum(24);
            final List<VirtualUser> userList = virtualUserIntegrationService.getRandom(randomQueryParam);
            // nextInt(3, 6) excludes 6, so the first two batches take 3 to 5 items each. That is
            // at most indexes 0 to 4 and 5 to 9, which cannot reach the next slice's start.
            int choiceNum = ThreadLocalRandom.current().nextInt(3, 6);
            addNewsReplyDo(forumPostVo, System.currentTimeMillis(), subList(list, 0, choiceNum), subList(userList, 0, choiceNum));

            choiceNum = ThreadLocalRandom.current().nextInt(3, 6);
            // The second batch is timestamped one day ahead (86400000 ms) and the third two days
            // ahead (172800000 ms).
            addNewsReplyDo(forumPostVo, System.currentTimeMillis() + 86400000L, subList(list, 5, choiceNum), subList(userList, 5, choiceNum));

            // nextInt(1, 2) can only return 1, so the third batch is always a single reply.
            choiceNum = ThreadLocalRandom.current().nextInt(1, 2);
            addNewsReplyDo(forumPostVo, System.currentTimeMillis() + 172800000L, subList(list, 10, choiceNum), subList(userList, 10, choiceNum));
        } catch (Exception e) {
            log.error("增加评论失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }
    }

    private <T> List<T> subList(List<T> list, int start, int limit) {
        // Skips then limits, so a short source list yields a shorter or empty slice instead of
        // throwing. An empty slice makes addNewsReplyDo return without inserting.
        return list.stream().skip(start).limit(limit).collect(Collectors.toList());
    }

    private void addNewsReplyDo(ForumPostVo forumPostVo, long currentTime, List<String> list, List<VirtualUser> userList) {
        // Content and users are paired by position, so userList must be at least as long as list.
        if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(userList)) {
            return;
        }
        int i = 0;
        for (String replyContent : list) {
            // Each reply gets a random offset from 0 to 119999 ms past the batch time, so replies
            // in one batch have varied timestamps within two minutes.
            int nextTime = ThreadLocalRandom.current().nextInt(120000);
            VirtualUser virtualUser = userList.get(i);
            NewsReply newsReply = new NewsReply();
            newsReply.setAddTime(new Date(currentTime + nextTime));
            newsReply.setDeleteFlag((byte) 0);
            newsReply.setHeadImg(virtualUser.getHeadImg());
            newsReply.setId(SequenceHolder.nextLongId());
            // Seeded replies are always top-level, with level 0 and parentId and rootId set to 0.
            // That is the shape execReplyLogic treats as a thread root.
            newsReply.setLevel(NewsConstant.REPLY_LEVEL_0);
            newsReply.setLikeCount(0);
            newsReply.setNewsId(forumPostVo.getId());
            newsReply.setReplyContent(replyContent);
            newsReply.setType((byte) 3);
            newsReply.setParentId(0L);
            newsReply.setStatus((byte) 0);
            newsReply.setUserId(virtualUser.getId());
            newsReply.setUserNickname(virtualUser.getNickname());
            newsReply.setInteractiveCount(0);
            newsReply.setRootId(0L);
            newsReply.setReplyUserType(1);
            newsReplyMapper.insertSelective(newsReply);
            UserReply userReply = new UserReply();
            // The same reply, with the same generated id, is copied property by property into a
            // UserReply and stored in the user reply table as well.
            BeanUtils.copyProperties(newsReply, userReply);
            userReplyMapper.insertSelective(userReply);
            i++;
        }
    }
}
