/*
 * Builds the reply views for a news item or forum post: reply counts, hot replies and a two-level
 * tree of top-level replies with their sub-replies. At startup, initCache registers two named
 * cache loaders, one for hot replies and one for the reply list used for counting. replyNum,
 * getCacheHotReply and getHotReplays read through those caches, and the first two filter the
 * cached list for the viewer with CommentUtil.filter. execReplyLogic fills per-reply display
 * fields and then either keeps each reply's existing sub-list or groups replies under their root
 * reply.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.integration.MerchantRelationService;
import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.enums.NewsConstant;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.util.JudgeUtil;
import com.zennerix.localnews.news.utils.CommentUtil;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CommentFacadeServiceImpl implements CommentFacadeService {
    private NewsReplyMapper newsReplyMapper;

    private ForumProperties forumProperties;

    private MerchantRelationService merchantRelationService;

    private ForumPostMapper forumPostMapper;

    private CacheHolder cacheHolder;


    /**
     * The cached entry is the unfiltered list for the news id, so the viewer filter runs on every
     * call. A missing or empty entry returns 0 without filtering.
     */
    public Integer replyNum(Long newsId, Long userId, String areaCode) {
        List<NewsReplyDTO> allReplayList =(List<NewsReplyDTO>)cacheHolder.get(MemoryCacheKey.REPLY_COUNT_CACHE,newsId.toString());
        if (CollectionUtils.isEmpty(allReplayList)) {
            return 0;
        }
        allReplayList = CommentUtil.filter(allReplayList, userId, areaCode);
        return allReplayList.size();
    }

    @PostConstruct
    private void initCache() {
        // Hot-reply loader keyed by the news id string. It builds a param with no user id or area
        // code, so in every cached entry isLike is 0, no like or author lookup is made, and the
        // author flags compare against 0.
        cacheHolder.set(MemoryCacheKey.HOT_REPLY_CACHE,(String param)->{
            NewsReplyParam newsReplyParam = new NewsReplyParam();
            newsReplyParam.setNewsId(Long.valueOf(param));
            return getHotReplayWithLimit(newsReplyParam, 10);
        },2000L, TimeUnit.MINUTES,5L);
        // Count loader. Its result is read back and cast to a list of replies in replyNum.
        cacheHolder.set(MemoryCacheKey.REPLY_COUNT_CACHE,(String param)->
                        newsReplyMapper.queryTotalReplay(Long.valueOf(param))
                ,10000L, TimeUnit.SECONDS,60L);
    }

    /**
     * Returns at most one reply, taken from the first hot reply left after filtering for this
     * viewer. If none is left, it returns an empty list.
     */
    public List<NewsReplyDTO> getCacheHotReply(Long postId, Long userId, String areaCode) {
        List<NewsReplyDTO> result =(List<NewsReplyDTO>)cacheHolder.get(MemoryCacheKey.HOT_REPLY_CACHE,postId.toString());
        result = CommentUtil.filter(result, userId, areaCode);
        if (result.size() > 0) {
            NewsReplyDTO hotReply = new NewsReplyDTO();
            // A copy is cleared so the cached object keeps its sub-list for later readers.
            BeanUtils.copyProperties(result.get(0), hotReply);
            hotReply.setList(null);
            return Collections.singletonList(hotReply);
        }
        return Lists.newArrayList();
    }

    /**
     * Tree mode (false) leaves only top-level replies with their sub-lists attached. The stream
     * then keeps those with hotReply equal to 1, in mapper order, up to limit. For example, 15
     * top-level replies with 12 flagged hot keep the first 10 flagged.
     */
    private  List<NewsReplyDTO> getHotReplayWithLimit(NewsReplyParam newsReplyParam, int limit) {
        // 获取所有回复
        List<NewsReplyDTO> allReplyList = newsReplyMapper.queryAllReplyWithContent(
                newsReplyParam.getNewsId(), newsReplyParam.getUserId());
        // 筛选出热评
        return execReplyLogic(allReplyList, newsReplyParam, Boolean.FALSE)
                .stream()
                .filter(reply -> Objects.equals(reply.getHotReply(), 1))
                .limit(limit)
                .collect(Collectors.toList());
    }

    /**
     * Unlike getCacheHotReply, there is no viewer filter here. Because the loader stores at most
     * 10 entries, a hotReplyViewNum above 10 still yields at most 10.
     */
    public List<NewsReplyDTO> getHotReplays(NewsReplyParam newsReplyParam) {
        // 从缓存中获取热评列表
        List<NewsReplyDTO> result = (List<NewsReplyDTO>)cacheHolder.get(MemoryCacheKey.HOT_REPLY_CACHE,newsReplyParam.getNewsId().toString());
        return  result.stream().limit(forumProperties.getHotReplyViewNum()).collect(Collectors.toList());
    }

    /**
     * Sets fields on each reply that survives the filter. In hot mode (true) it returns that flat
     * list. Otherwise it returns only the top-level replies, each carrying its copied sub-replies.
     */
    public List<NewsReplyDTO> execReplyLogic(List<NewsReplyDTO> allReplyList,
                                       NewsReplyParam newsReplyParam,
                                       boolean isHotReplies) {
        // 预处理回复
        allReplyList = CommentUtil.filter(allReplyList, newsReplyParam.getUserId(), newsReplyParam.getAreaCode());
        // 无回复跳过
        if (allReplyList.size() == 0) {
            return allReplyList;
        }
        // 判断是否为作者
        List<Long> replyLikesTemp = Collections.emptyList();
        // Stays 0 unless the viewer is known and JudgeUtil.isPost accepts the id. The like lookup
        // also runs only for a known viewer, so anonymous callers get isLike 0 everywhere.
        Long authorId = 0L;
        if (Objects.nonNull(newsReplyParam.getUserId())) {
            if (JudgeUtil.isPost(newsReplyParam.getNewsId())) {
                authorId = forumPostMapper.getUserIdByPostId(newsReplyParam.getNewsId());
            }
            // 获取当前用户对当前新闻的点赞情况
            replyLikesTemp = newsReplyMapper.selectReplyLike(newsReplyParam.getNewsId(),
                    newsReplyParam.getUserId(), null);
        }
        // Effectively final copies are needed because the lambdas below capture them.
        List<Long> replyLikes = replyLikesTemp;
        Long finalAuthorId = authorId;
        // 遍历处理每条回复
        allReplyList.forEach(reply -> {
            // 是否为楼主
            reply.setUserIsAuthor(Objects.equals(reply.getUserId(), finalAuthorId));
            reply.setParentUserIsAuthor(Objects.equals(reply.getParentUserId(), finalAuthorId));
            // One isVip call is made per reply. Nothing is cached here.
            reply.setIsVip(merchantRelationService.isVip(reply.getUserId()));
            // 如果是被删除评论，将内容改为已删除
            if (Objects.equals(reply.getDeleteFlag(), (byte) 2)) {
                reply.setDeleteFlag((byte) 1);
                reply.setReplyContent("该评论已删除!");
                reply.setReplyContentHtml(null);
            }
            reply.setReplyTime(DateUtils.timeConvertString(reply.getAddTime()));
            reply.setIsLike(checkIsLike(replyLikes, reply.getId()));
        });

        // 热评热评数据冗余，不用策略二次分层
        if (isHotReplies) {
            // Sub-lists already on the replies are kept as loaded. Only their like flag, time and
            // level-1 parent fields are adjusted.
            allReplyList.forEach(reply -> {
                if (!CollectionUtils.isEmpty(reply.getList())) {
                    reply.getList().forEach(sub -> dealSubMirrorDTO(sub, newsReplyParam.getUserId(), replyLikes));
                }
            });
            return allReplyList;
        }

        // 分层操作
        List<NewsReplyDTO> parentReplyList = allReplyList.stream()
                .filter(reply -> Objects.equals(reply.getParentId(), 0L))
                .collect(Collectors.toList());
        for (NewsReplyDTO parentReply : parentReplyList) {
            // Each parent scans the whole list, and matches are sorted oldest first. For example,
            // with A (id 5), B (rootId 5, 10:02) and C (rootId 5, 10:01), A gets [C, B].
            List<NewsReplyMirrorDTO> subReplyList = allReplyList.stream()
                    .filter(reply -> Objects.equals(reply.getRootId(), parentReply.getId()))
                    .sorted(Comparator.comparing(NewsReplyDTO::getAddTime))
                    .map(reply -> {
                        NewsReplyMirrorDTO mirrorDTO = new NewsReplyMirrorDTO();
                        // The copy carries the fields set in the first pass, such as replyTime and
                        // the deleted placeholder.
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
     * Returns an int flag: 1 if replyId is in the viewer's liked ids, 0 otherwise.
     */
    private int checkIsLike(List<Long> replyLikes, Long replyId) {
        // 查看当前用户对于该评论是否点赞
        return replyLikes.contains(replyId) ? 1 : 0;
    }

    /**
     * For REPLY_LEVEL_1 entries, the parent user fields are cleared. Every entry gets its like
     * flag and formatted reply time.
     */
    public void dealSubMirrorDTO(NewsReplyMirrorDTO replay, Long userId, List<Long> replyLikes){
                replay.setIsLike(checkIsLike(replyLikes, replay.getId()));
                if (replay.getLevel().equals(NewsConstant.REPLY_LEVEL_1)) {
                    replay.setParentHeadImg(null);
                    replay.setParentUserId(null);
                    replay.setParentUserNickname(null);
                }
                replay.setReplyTime(DateUtils.timeConvertString(replay.getAddTime()));
    }

    public CommentFacadeServiceImpl(NewsReplyMapper newsReplyMapper, ForumProperties forumProperties, MerchantRelationService merchantRelationService, ForumPostMapper forumPostMapper, CacheHolder cacheHolder) {
        this.newsReplyMapper = newsReplyMapper;
        this.forumProperties = forumProperties;
        this.merchantRelationService = merchantRelationService;
        this.forumPostMapper = forumPostMapper;
        this.cacheHolder = cacheHolder;
    }
}
