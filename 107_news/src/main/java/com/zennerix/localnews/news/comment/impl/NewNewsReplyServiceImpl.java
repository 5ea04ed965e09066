/*
 * Serves comments (replies) on news items and forum posts: paging them, posting, deleting, liking,
 * and bulk-updating author details. Posting writes the reply to the news reply table and a mirror
 * row to the user reply table. It then recomputes the post's comment count and hands push
 * messages, warm-value rules, cache eviction and a Redis reply record to a background executor.
 * Likes are queued on a Redis list and drained by an @Async consumer, which is fetched from the
 * Spring context so the async proxy applies. Every write must keep both reply tables in step and
 * evict the hot-reply and reply-count caches for the affected news id.
 */
package com.zennerix.localnews.news.comment.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.foundation.base.facade.service.SensitiveWordFacadeService;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.PushMsgIntegService;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.convert.NewsReplyConver;
import com.zennerix.localnews.news.detail.helper.ForumPostImageHelper;
import com.zennerix.localnews.news.domain.AdminNewsReplyMapper;
import com.zennerix.localnews.news.domain.NewsReplyLikeMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.domain.UserReplyMapper;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.enums.NewsConstant;
import com.zennerix.localnews.news.enums.ReplyStatusEnum;
import com.zennerix.localnews.news.enums.ReplyTypeEnum;
import com.zennerix.localnews.news.event.CommentActionEvent;
import com.zennerix.localnews.news.event.ReplyAccessApplicationEvent;
import com.zennerix.localnews.news.event.UserActionEvent;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.facade.service.ForumPostTotalFacadeService;
import com.zennerix.localnews.news.factory.ExtendFactory;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyListDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.dto.ReplyDTO;
import com.zennerix.localnews.news.model.dto.ReplyPostDTO;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.param.NewsReplyLikeParam;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.param.UserReplyParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.model.vo.ForumPostStatistic;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReplayLike;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.model.vo.UserReply;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.news.service.prohibitedword.ProhibitedWordService;
import com.zennerix.localnews.news.thread.PostReplyThread;
import com.zennerix.localnews.news.util.AtUserIdExtractUtils;
import com.zennerix.localnews.news.util.FormPostContentUtil;
import com.zennerix.localnews.news.util.ReplyUtils;
import com.zennerix.localnews.news.utils.CommentUtil;
import com.zennerix.localnews.news.vo.ForumReplyInfo;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.enums.PlatformEnum;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.tools.DateBeautifyUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.event.EventListener;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class NewNewsReplyServiceImpl extends BaseService implements NewNewsReplyService {
    private static final Logger log = LoggerFactory.getLogger(NewNewsReplyServiceImpl.class);
    @Resource
    private NewsReplyMapper newsReplyMapper;
    @Resource
    private NewsReplyLikeMapper newsReplyLikeMapper;
    @Resource
    private RedisListAdapter redisListAdapter;
    @Resource
    private UserReplyMapper userReplyMapper;
    @Resource
    private UserIntegrationService userIntegrationService;
    @Resource
    private MessageService messageService;
    @Resource
    private NewsReplyConver newsReplyConver;
    @Resource
    private LocationIntegrationService locationIntegrationService;
    @Resource
    private SensitiveWordFacadeService sensitiveWordFacadeService;
    /**
     * Guava EventBus that receives a CommentActionEvent once a reply's follow-up processing
     * reaches that step.
     */
    @Resource
    private EventBus userActionEventBus;
    @Resource
    private RedisSetAdapter redisSetAdapter;
    @Resource
    private AsyncTaskExecutor asyncTaskExecutor;
    @Resource
    private CommentFacadeService commentFacadeService;
    @Resource
    private AdminNewsReplyMapper adminNewsReplyMapper;
    @Resource
    private ForumPostImageHelper forumPostImageHelper;
    @Resource
    private CacheHolder cacheHolder;
    @Resource
    private PushMsgIntegService pushMsgService;
    @Resource
    private ForumProperties forumProperties;
    @Resource
    private UserWarmIntegrationService userWarmIntegrationService;
    @Resource
    private VirtualUserIntegrationService virtualUserIntegrationService;
    /**
     * Runs the reply follow-up work (processWhenReply, processWhenReplySuccess) off the request
     * thread.
     */
    @Resource
    private AsyncTaskExecutor taskExecutor;
    @Resource
    private ForumPostInnerService forumPostInnerService;
    @Resource
    private ForumPostTotalFacadeService forumPostTotalFacadeService;
    @Resource
    private UserAuthIntegrationService userAuthIntegrationService;
    @Resource
    private ProhibitedWordService prohibitedWordService;

    @Override
    public PageWarper<NewsReplyDTO> queryReplyList(NewsReplyParam newsReplyParam, BasicParam basicParam) {
        // Loads every reply of the item in one query and pages in memory afterwards. The total is
        // therefore the list size after execReplyLogic has reshaped it, not a database count.
        List<NewsReplyDTO> allReplyList = newsReplyMapper.queryAllReplyWithContent(newsReplyParam.getNewsId(), newsReplyParam.getUserId());

        allReplyList = commentFacadeService.execReplyLogic(allReplyList, newsReplyParam, false);
        boolean isOutWeb = basicParam.getPlatform() == PlatformEnum.WEB.getCode();
        // Page numbers start at 1. With pageSize 10 and pageNum 3, start is 20, so items 20–29 are
        // kept.
        int start = newsReplyParam.getPageSize() * (newsReplyParam.getPageNum() - 1);
        int total = allReplyList.size();
        allReplyList = allReplyList.stream().skip(start).limit(newsReplyParam.getPageSize()).collect(Collectors.toList());

        // Each top-level reply and every entry of its nested list is rendered for the caller's
        // platform. getList() is expected to be non-null here.
        allReplyList.forEach(replyDTO -> {
            ReplyUtils.processReplyContent(replyDTO, true, isOutWeb);
            replyDTO.getList().forEach(sub -> ReplyUtils.processReplyContent(sub, true, isOutWeb));
        });

        PageWarper<NewsReplyDTO> result = new PageWarper<>(allReplyList);
        result.setTotal(total);
        // With start 20, pageSize 10 and total 25, currentIndex is 30, so hasNextPage is false and
        // isLastPage is true.
        int currentIndex = start + newsReplyParam.getPageSize();
        result.setHasNextPage(currentIndex < total);
        result.setIsLastPage(!result.isHasNextPage());
        return result;
    }

    /**
     * 判断用户是否点赞了该评论
     *
     * @param userId
     * @param replyId
     * @return
     */
    private boolean isLike(Long userId, Long replyId) {
        // A like exists exactly when a row for the (replyId, userId) pair is found.
        return null == newsReplyLikeMapper.selectByModel(new NewsReplayLike(replyId, userId)) ? false : true;
    }

    @Override
    public Json<ReplyDTO> doReply(NewsReplyAddParam newsReplyAddParam, BasicParam basicParam) {
        if (log.isDebugEnabled()) {
            log.debug("[doReply]发表评论，参数:[{}]", JSON.toJSONString(newsReplyAddParam));
        }

        // The permission check runs first, so a user without comment rights is turned away before
        // any content check or write.
        Message message = userAuthIntegrationService.hasCommentAuth(newsReplyAddParam.getUserId());
        if (!message.isSuccess()) {
            return Json.badReqeuset(message.getLastMessage());
        }

        // A match rejects the reply outright and names only the first matched word.
        List<String> badWords = sensitiveWordFacadeService.match(newsReplyAddParam.getReplyContent(), false, false);
        if (badWords.size() > 0) {
            return ResultUtil.genFailedResult("您发表的评论中有敏感内容[" + badWords.get(0) + "]，请修改");
        }

        NewsReply newsReply = newsReplyConver.convert(newsReplyAddParam);

        // 含有违禁词时 newsReply 的状态将被设置为SELF
        boolean contains = prohibitedWordService.contains(newsReplyAddParam.getReplyContent());
        if (contains) {
            log.debug("评论：【{}】触发违禁词，设置为仅自己可见,param:{},封装后的对象：{}",
                    newsReplyAddParam.getReplyContent(),
                    com.zennerix.newidea.component.JSON.toJSONString(newsReplyAddParam),
                    com.zennerix.newidea.component.JSON.toJSONString(newsReply));
            newsReply.setStatus(ReplyStatusEnum.SELF.getCode());
        }
        // The status is settled before the insert, so a reply with a prohibited word is still
        // stored, but with SELF status.
        newsReplyMapper.insertSelective(newsReply);

        // The author flags are set after the news reply row is inserted, so they do not reach that
        // row. They do reach the user reply copy and the response.
        if (ReplyTypeEnum.POST_REPLY.getCode() == newsReply.getType()) {
            Long userId = forumPostInnerService.getPostUserId(newsReply.getNewsId());
            if (null != userId) {
                newsReply.setUserIsAuthor(userId.equals(newsReply.getUserId()));
                newsReply.setParentUserIsAuthor(userId.equals(newsReply.getParentUserId()));
            }
        }
        UserReply userReply = new UserReply();
        BeanUtils.copyProperties(newsReply, userReply);
        if (log.isDebugEnabled()) {
            log.debug("用户userId=[{}]发表评论,userReply参数:[{}]", userReply.getUserId(), JSON.toJSONString(userReply));
        }
        userReplyMapper.insertSelective(userReply);
        // Converts the stored add time into the display string returned to the client.
        newsReply.setReplyTime(DateBeautifyUtils.timeConvertString(newsReply.getAddTime()));

        //DEP改变参数
        NewsReply param = new NewsReply();
        // The snapshot is taken before the level-1 fields are nulled below. Background processing
        // therefore still sees parentUserId and can push to the replied-to user.
        BeanUtils.copyProperties(newsReply, param);
        // Recounts after the insert, so the new reply is included in the post's comment count.
        updateComment(newsReply);
        // 评论数加1
        userIntegrationService.addPostReplyNum(newsReplyAddParam.getUserId(), 3);
        if (log.isDebugEnabled()) {
            log.debug("=======reply : {} ", param);
        }

        // Calls processWhenReply directly on the executor, so the request returns without waiting
        // for pushes and cache eviction. Any failure there is only logged.
        taskExecutor.execute(() -> processWhenReply(param, newsReplyAddParam, basicParam.getPlatform(), newsReplyAddParam.getAreaCode()));


        // 非小程序平台的一级评论下不显示被回复人的昵称
        if (newsReply.getLevel().equals(NewsConstant.REPLY_LEVEL_1) && basicParam.getPlatform() != PlatformEnum.APPLET.getCode()) {
            newsReply.setParentUserId(null);
            newsReply.setParentUserNickname(null);
        }

        ReplyDTO result = new ReplyDTO();
        BeanUtils.copyProperties(newsReply, result);
        // The client receives the HTML form of the content, not the plain replyContent.
        result.setReplyContent(newsReply.getReplyContentHtml());
        return Json.build(result);
    }

    /**
     * A null news id is skipped. Otherwise both the hot-reply and reply-count caches are evicted
     * for that id.
     */
    private void clearCache(Long newsId) {
        if (null == newsId) {
            return;
        }
        cacheHolder.sendEvictCmd(MemoryCacheKey.HOT_REPLY_CACHE, newsId);
        cacheHolder.sendEvictCmd(MemoryCacheKey.REPLY_COUNT_CACHE, newsId);
    }

    /**
     * 将帖子的评论记录存入redis
     *
     * @param userId
     * @param postId
     * @param sendTime
     */
    @Override
    public void saveForumPostReplyRecord(Long userId, Long postId, Date sendTime) {
        // The post-id set and the per-post info list get the same expiry, the next checkpoint
        // computed by getExpireTime.
        Date expireTime = getExpireTime();
        // One shared set collects every post that received a reply. statisticalPostReply reads it
        // and then removes it.
        KeyGenerator postKey = RedisConfig.FORUM_REPLY_POSTID.copy();
        // 存入redis的set集合
        redisSetAdapter.add(postKey, postId);
        // 赋值postKey过期时间
        redisListAdapter.expire(postKey, expireTime);

        // 评论的信息list
        ForumReplyInfo info = ForumReplyInfo.builder().userId(userId).replyTime(sendTime).build();
        // Each post has its own list keyed by post id. leftPush puts the newest reply record
        // first.
        KeyGenerator infoKey = RedisConfig.FORUM_REPLY_INFO.copy().appendKey(postId);
        redisListAdapter.leftPush(infoKey, info);
        // 赋值infoKey过期时间
        redisListAdapter.expire(infoKey, expireTime);
    }

    /**
     * 获取缓存过期时间只当前的 9、12、18、21 点后的两分钟过期
     *
     * @return
     */
    private Date getExpireTime() {
        // Example: at 10:30 the expiry is 12:02:00 today; at 22:15 it is 09:02:00 the next day.
        Calendar current = Calendar.getInstance();
        int hour = current.get(Calendar.HOUR_OF_DAY);
        Calendar expired = Calendar.getInstance();
        // 在当前计算的小时开始后 2分钟执行
        expired.set(Calendar.MINUTE, 2);
        expired.set(Calendar.SECOND, 0);

        // An hour exactly on a checkpoint (9, 12, 18, 21) moves to the next one, because the
        // comparisons are strict.
        if (hour < 9) {
            expired.set(Calendar.HOUR_OF_DAY, 9);
        } else if (hour < 12) {
            expired.set(Calendar.HOUR_OF_DAY, 12);
        } else if (hour < 18) {
            expired.set(Calendar.HOUR_OF_DAY, 18);
        } else if (hour < 21) {
            expired.set(Calendar.HOUR_OF_DAY, 21);
        } else {
            expired.add(Calendar.DAY_OF_MONTH, 1);
            expired.set(Calendar.HOUR_OF_DAY, 9);
        }
        return expired.getTime();
    }

    @Override
    @Async
    public void processWhenReply(NewsReply newsReply, NewsReplyAddParam newsReplyAddParam, Integer platform, String areaCode) {
        try {
            // Caches are evicted even for replies with images, which skip the push step.
            clearCache(newsReply.getNewsId());
            //评论没有图片的时候才发送推送和消息
            if (StringUtils.isBlank(newsReply.getReplyImg())) {
                // processWhenReplySuccess is also reached from onReplyAccessApplicationEvent,
                // which reloads the reply by id first.
                processWhenReplySuccess(newsReply);
            }
        } catch (Exception e) {
            log.error("帖子评论推送异步处理失败 newsReply: {}, newsReplyAddParam: {}, platform: {}, areaCode: {}"
                    , JSON.toJSONString(newsReply), JSON.toJSONString(newsReplyAddParam)
                    , JSON.toJSONString(platform), JSON.toJSONString(areaCode), e);
        }
    }


    @Override
    public void processWhenReplySuccess(NewsReply newsReply) {
        try {
            ForumPostVo forumPostVo = null;
            // The location is resolved once and used to rewrite post content in every push branch
            // below.
            LocationDTO location = locationIntegrationService.getLocationByGeocode(newsReply.getAreaCode());

            // A rootId of null or 0 marks a top-level reply, which has no root to credit.
            if (Objects.nonNull(newsReply.getRootId()) && newsReply.getRootId() != 0) {
                // 当前评论的根评论互动数加3，并同步到用户评论表
                NewsReply rootReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(newsReply.getRootId(), newsReply.getNewsId());

                // A root count of null or 0 becomes 3; a count of 5 becomes 8.
                Integer interactiveCount = rootReply.getInteractiveCount();
                if (Objects.isNull(interactiveCount) || interactiveCount == 0) {
                    interactiveCount = 3;
                } else {
                    interactiveCount = interactiveCount + 3;
                }
                rootReply.setInteractiveCount(interactiveCount);
                newsReplyMapper.updateByPrimaryKeySelective(rootReply);

                UserReply userRootReply = new UserReply();
                BeanUtils.copyProperties(rootReply, userRootReply);
                // Mirrors the root's new interactive count into the user reply table, using a
                // property copy of the updated root.
                userReplyMapper.updateinteractiveCountById(userRootReply);

            }

            // 如果不是自己回复自己则推送信息
            if (Objects.nonNull(newsReply.getParentUserId()) && !newsReply.getParentUserId().equals(newsReply.getUserId())) {
                if (log.isDebugEnabled()) {
                    log.debug("封装的消息格式为：[{}]", JSON.toJSONString(newsReply));
                }

                // Only forum-post replies push to the replied-to user. Other reply types send
                // nothing in this branch.
                if (newsReply.getType() == ReplyTypeEnum.POST_REPLY.getCode()) {
                    forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
                    FormPostContentUtil.replace(forumPostVo, location);
                    forumPostImageHelper.exchangeDetailPost(forumPostVo);
                    messageService.pushNewReplyMessage(newsReply, PushMessageEnum.POST_REPLY, forumPostVo);
                }
            }

            // A reply with no parent user is a direct reply to the post, so the post author is
            // notified instead.
            if (null == newsReply.getParentUserId() && newsReply.getType() == ReplyTypeEnum.POST_REPLY.getCode()) {
                if (Objects.isNull(forumPostVo)) {
                    forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
                }
                FormPostContentUtil.replace(forumPostVo, location);
                forumPostImageHelper.exchangeDetailPost(forumPostVo);
                messageService.pushPostReplyMessage(newsReply, forumPostVo);
            }

            // 发布用户评论行为事件
            UserActionEvent userActionEvent = CommentActionEvent.of().setLastCommentTime(new Date()).
                    setTargetId(newsReply.getNewsId()).setUserId(newsReply.getUserId());
            // The event carries the current time, the news id and the replying user's id.
            userActionEventBus.post(userActionEvent);

            // 评论中带@用户，需要推送
            if (StringUtils.isNotBlank(newsReply.getReplyContent()) && newsReply.getReplyContent().contains("@")) {
                pushPostReplyATMessage(newsReply, forumPostVo);
            }

            // Applies the COMMENT warm rule to the replying user.
            handOutWarm(newsReply.getUserId(), WarmRuleEnum.COMMENT);
            clearCache(newsReply.getNewsId());

            // 将该贴子的回复存入redis
            if (ReplyTypeEnum.POST_REPLY.getCode() == newsReply.getType()) {
                saveForumPostReplyRecord(newsReply.getUserId(), newsReply.getNewsId(), new Date());
            }

        } catch (Exception e) {
            log.error("帖子评论推送异步处理失败 newsReply: {}", JSON.toJSONString(newsReply), e);
        }
    }

    @Override
    public void pushPostReplyATMessage(NewsReply newsReply, ForumPostVo forumPostVo) {
        // Loads the post summary only when the caller did not supply one.
        if (Objects.isNull(forumPostVo)) {
            forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
        }
        // Wrapping the stored HTML in a paragraph makes Jsoup parse the fragment as one block, so
        // AtUserIdExtractUtils can walk it.
        Document document = Jsoup.parse("<p>" + newsReply.getReplyContentHtml() + "</p>");
        List<Long> userIds = AtUserIdExtractUtils.processAtInfo(document);
        // Removes duplicates, for example [5, 7, 5] becomes 5 and 7, so each mentioned user is
        // pushed once. HashSet does not keep the original order.
        userIds = Lists.newArrayList(Sets.newHashSet(userIds));
        if (log.isDebugEnabled()) {
            log.debug("帖子评论: {} 中包含@用户数据，给用户: {} 推送", newsReply.getReplyContentHtml(), userIds);
        }
        messageService.pushPostReplyATMessage(newsReply, forumPostVo, userIds);
    }

    /**
     * 评论审核通过后进行评论的推送
     */
    @EventListener({ReplyAccessApplicationEvent.class})
    public void onReplyAccessApplicationEvent(ReplyAccessApplicationEvent event) {

        try {
            if (log.isDebugEnabled()) {
                log.debug("接收到评论审核通过的事件，event: {}", JSON.toJSONString(event));
            }
            // Reloads the reply from the database, so the push uses the stored state rather than
            // the event's data.
            NewsReply newsReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(event.getReplyId(), event.getNewsId());
            if (Objects.isNull(newsReply)) {
                log.warn("event: {} 无法获取到评论信息， 无法进行推送", JSON.toJSONString(event));
                return;
            }
            // The actual push work runs in the background. Its errors are logged inside
            // processWhenReplySuccess.
            taskExecutor.execute(() -> processWhenReplySuccess(newsReply));
        } catch (Exception e) {
            log.error("接收到评论审核通过的事件出现错误，event: {}", JSON.toJSONString(event), e);
        }
    }

    @Override
    public void updateComment(NewsReply newsReply) {
        // Recounts from the table instead of incrementing, so the same call gives the right value
        // after both inserts and deletes.
        int count = newsReplyMapper.selectCountByNewsId(newsReply.getNewsId());
        // Only forum posts have their total comment count written through
        // forumPostTotalFacadeService.
        if (ReplyTypeEnum.POST_REPLY.getCode() == newsReply.getType()) {
            ForumPostStatistic forumPostStatistic = ForumPostStatistic.buildComments(newsReply.getNewsId(), count);
            List<NewsReply> replyList = newsReplyMapper.selectPostReplyByNewsIdOrderByAddTime(newsReply.getNewsId());
            if (CollectionUtils.isNotEmpty(replyList)) {
                forumPostStatistic.setReplyInfo(JSON.toJSONString(replyList));
            }
            ForumPostTotalEntity entity = ForumPostTotalEntity.builder().commentCount(count).postId(newsReply.getNewsId()).build();
            forumPostTotalFacadeService.updateField(entity);
        }
    }

    @Override
    public PageWarper<MyReplysVO> selectMyReplys(UserReplyParam newsReplyParam, BasicParam basicParam) {
        // The mapper result is wrapped as one page. The location is resolved once and reused for
        // every item.
        PageWarper<MyReplysVO> myReplysVOPageWarper = new PageWarper<>(userReplyMapper.selectMyReplys(newsReplyParam));
        List<MyReplysVO> myReplysVOList = myReplysVOPageWarper.getList();
        LocationDTO location = locationIntegrationService.getLocationByGeocode(newsReplyParam.getAreaCode());
        boolean isOutWeb = basicParam.getPlatform() == PlatformEnum.WEB.getCode();
        for (MyReplysVO myReplysVO : myReplysVOList) {
            Date addTime = myReplysVO.getAddTime();
            String replyTime = DateBeautifyUtils.timeConvertString(addTime);
            myReplysVO.setReplyTime(replyTime);
            Byte type = myReplysVO.getType();
            // Post details are attached only when the post summary is still found; otherwise the
            // item keeps just its own fields.
            if (type == ReplyTypeEnum.POST_REPLY.getCode()) {
                ForumPostVo forumPostVo = forumPostInnerService.getBriefInfo(myReplysVO.getNewsId());
                if (null != forumPostVo) {
                    FormPostContentUtil.replace(forumPostVo, location);
                    forumPostImageHelper.exchangeDetailPost(forumPostVo);
                    ReplyPostDTO replyPostDTO = getForumPostReplyDto(forumPostVo);
                    myReplysVO.setReplyPostDto(replyPostDTO);
                    myReplysVO.setTitle(ExtendFactory.getTitle(forumPostVo.getTitle(), forumPostVo.getTextField()));
                }
            }

            // Every item's content is rendered for the platform, whatever its type.
            ReplyUtils.processReplyContent(myReplysVO, true, isOutWeb);
        }
        return myReplysVOPageWarper;
    }

    @Override
    public NewsReplyDTO delMyReply(Long replyId, Long userId, Long newsId, Byte isUserDelete) {
        NewsReply newsReply = null;
        // A null or 0 newsId means no news id. The id-only lookup is also used when the combined
        // lookup finds nothing.
        if (null != newsId && 0 != newsId) {
            // 有newsId时根据评论Id和newsId查询
            newsReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(replyId, newsId);
        }
        if (Objects.isNull(newsReply)) {
            newsReply = newsReplyMapper.selectByPrimaryKey(replyId);
        }
        // The status is read before replyRelationship changes anything, so the warm deduction
        // below is based on the state before deletion.
        Byte beforeReplyStatus = newsReply.getStatus();
        //先赋值删除标识来了解是用户删除的还是审核删除的；
        newsReply.setIsUserDelete(isUserDelete);
        // Removes or flags the rows in both tables before the response is built from the same
        // entity.
        replyRelationship(newsReply);
        NewsReplyDTO newsReplyDTO = new NewsReplyDTO();
        BeanUtils.copyProperties(newsReply, newsReplyDTO);
        //逻辑删除标识  0:正常；1:已删除；2:已删除但是有子评论
        newsReplyDTO.setDeleteFlag((byte) 1);
        newsReplyDTO.setReplyTime(DateBeautifyUtils.timeConvertString(newsReplyDTO.getAddTime()));
        newsReplyDTO.setReplyContent("该评论已删除！");
        // The like flag is checked for the caller's userId, not for the reply's author.
        newsReplyDTO.setIsLike(isLike(userId, replyId) ? 1 : 0);

        //如果删除的是一级评论，返回其子评论列表
        if (newsReply.getRootId() == 0) {
            List<NewsReplyMirrorDTO> replyMirrorDTOS = newsReplyMapper.selectSubReplyList(replyId, newsReply.getNewsId());
            List<Long> replyLike = newsReplyMapper.selectReplyLike(newsReply.getNewsId(), userId, replyId);
            replyMirrorDTOS.forEach(e -> commentFacadeService.dealSubMirrorDTO(e, userId, replyLike));
            newsReplyDTO.setList(replyMirrorDTOS);
        }

        // Level-1 replies never expose the replied-to user in the response.
        if (newsReply.getLevel().equals(NewsConstant.REPLY_LEVEL_1)) {
            newsReplyDTO.setParentUserId(null);
            newsReplyDTO.setParentUserNickname(null);
        }

        userIntegrationService.addPostReplyNum(userId, 4);
        // Recounts the post's comments after the rows are gone.
        updateComment(newsReply);

        // Evicts by the newsId argument. When it is null, clearCache returns without evicting
        // anything.
        clearCache(newsId);

        //非用户自己删除时，推送评论删除或审核拒绝的消息
        if (!Objects.equals(isUserDelete, (byte) 1)) {
            pushMsgService.pushReplyDeleteAndRejectMsg(newsReply.getReplyContent(), newsReply.getUserId(), forumProperties.getOfficialRulePostId());
        }

        //只有删除前为展示状态的评论，删除时才扣减温暖值
        if (Objects.equals(ReplyStatusEnum.IS_SHOW.getCode(), beforeReplyStatus)) {
            handOutWarm(userId, Objects.equals(isUserDelete, (byte) 1) ? WarmRuleEnum.ONESELF_DEL_COMMENT : WarmRuleEnum.OPERATE_DEL_COMMENT);
        }
        return newsReplyDTO;
    }

    private void handOutWarm(Long userId, WarmRuleEnum warmRuleEnum) {
        // Builds the warm action for one user and rule and passes it on.
        userWarmIntegrationService.updateWarm(UserWarmActionParam.builder().warmRuleEnum(warmRuleEnum).userId(userId).build());
    }

    /**
     * 根据删除评论的isUserDelete状态进行相应的t_column_user_reply表进行删除相应的数据；
     *
     * @param newsReply
     */
    private void replyRelationship(NewsReply newsReply) {
        //无论是正常删除还是逻辑删除用户的评论都应该删除User_reply表中的数据;
        userReplyMapper.deleteByPrimaryKey(newsReply.getId(), newsReply.getUserId(), newsReply.getIsUserDelete());
        // rootId 0 marks a top-level reply. rootId must be non-null here, because it is unboxed
        // for the comparison.
        if (newsReply.getRootId() == 0) {
            //如果删除的是一级评论，（如果有子评论，就逻辑删除这条评论不做删除操作,如果没子评论就删除该评论）
            List<NewsReplyMirrorDTO> list = newsReplyMapper.selectSubReplyList(newsReply.getId(), newsReply.getNewsId());
            if (CollectionUtils.isNotEmpty(list)) {
                //有子评论
                newsReply.setDeleteFlag((byte) 2);
                // The row is kept and flagged 2 so its children stay reachable. The update writes
                // the non-null fields of the loaded entity, including isUserDelete.
                newsReplyMapper.updateByPrimaryKeySelective(newsReply);
            }
            else {
                //无子评论
                newsReplyMapper.deleteByPrimaryKey(newsReply.getId(), newsReply.getNewsId(), newsReply.getIsUserDelete());
            }
        }
        else {
            //如果删除的是子评论，就直接删除这条评论；若一级评论已被删除且仍有子评论，则将一级评论标记为已删除但是有子评论
            newsReplyMapper.deleteByPrimaryKey(newsReply.getId(), newsReply.getNewsId(), newsReply.getIsUserDelete());
            //判断是否还有子评论
            List<NewsReplyMirrorDTO> list = newsReplyMapper.selectSubReplyList(newsReply.getRootId(), newsReply.getNewsId());
            //查询出该条子评论对应的一级评论
            NewsReply rootReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(newsReply.getRootId(), newsReply.getNewsId());
            // Example: if the root was already deleted (flag not 0) and other children remain, it
            // is set to flag 2 again. A root with flag 0 is never touched.
            if (rootReply.getDeleteFlag() != 0 && CollectionUtils.isNotEmpty(list)) {
                NewsReply record = new NewsReply();
                record.setId(newsReply.getRootId());
                record.setNewsId(newsReply.getNewsId());
                record.setDeleteFlag((byte) 2);
                newsReplyMapper.updateByPrimaryKeySelective(record);
            }
        }

    }

    /**
     * 根据用户id更新评论中的昵称和头像
     *
     * @param userId
     * @param nickname
     * @param headImg
     */
    @Override
    @Async
    public void doTriggerUpdateInfo(Long userId, String nickname, String headImg) {
        // 1、评论
        // 根据用户id查询该用户回复过得newsId集合
        List<NewsReply> newsReplyList = newsReplyMapper.selectByUser(userId);
        // Updates every reply the user wrote, one at a time, with no limit on how many.
        for (NewsReply newsReply : newsReplyList) {
            NewsReply newsReplyUp = new NewsReply();
            newsReplyUp.setId(newsReply.getId());
            newsReplyUp.setUserId(userId);
            newsReplyUp.setNewsId(newsReply.getNewsId());
            newsReplyUp.setUserNickname(nickname);
            newsReplyUp.setHeadImg(headImg);

            UserReply userReply = new UserReply();
            BeanUtils.copyProperties(newsReplyUp, userReply);

            // Both tables get the new nickname and head image. The cache is evicted per reply, so
            // the same news id may be evicted several times.
            newsReplyMapper.updateUserInfo(newsReplyUp);
            userReplyMapper.updateUserInfo(userReply);
            clearCache(newsReply.getNewsId());
        }

        // A second pass covers replies written to this user, updating the parent nickname and head
        // image shown on them.
        List<NewsReply> parentNewsReplyList = newsReplyMapper.selectByParentUser(userId);
        for (NewsReply newsReply : parentNewsReplyList) {
            NewsReply newsReplyUp = new NewsReply();
            newsReplyUp.setId(newsReply.getId());
            newsReplyUp.setUserId(userId);
            newsReplyUp.setNewsId(newsReply.getNewsId());
            newsReplyUp.setParentUserNickname(nickname);
            newsReplyUp.setParentHeadImg(headImg);

            UserReply userReply = new UserReply();
            BeanUtils.copyProperties(newsReplyUp, userReply);

            newsReplyMapper.updateParentUserInfo(newsReplyUp);
            userReplyMapper.updateParentUserInfo(userReply);

            clearCache(newsReply.getNewsId());
        }
    }

    /**
     * 点赞/取消点赞
     *
     * @param newsReplyLikeParam
     * @return
     */
    @Override
    public Message doProduceNewsReplyLike(NewsReplyLikeParam newsReplyLikeParam) {
        // Only replyId and userId are required. newsId may be absent, and type is not checked
        // here.
        if (!checkLikeParam(newsReplyLikeParam)) {
            return Message.build(false, "参数验证错误");
        }

        if (log.isDebugEnabled()) {
            log.debug("点赞的参数是:{}", JSON.toJSONString(newsReplyLikeParam));
        }

        // The consumer uses the same queue key. leftPush here plus rightPop there makes the queue
        // first in, first out.
        KeyGenerator keyGenerator = RedisConfig.NEWS_QUEUE.copy().setKey("newsReplyLikeQueue");
        redisListAdapter.leftPush(keyGenerator, newsReplyLikeParam);
        // A consumer is started on every enqueue. The true result only means the request was
        // queued, not that any count changed.
        callAsyncConsume();
        return Message.build(true);
    }

    /**
     * 异步调用消费方法
     */
    private void callAsyncConsume() {
        // The bean is fetched from the context so the call goes through the Spring proxy and
        // @Async takes effect. A plain call on this object would run synchronously.
        NewNewsReplyService newsReplyService = SpringContextHolder.getBean(NewNewsReplyService.class);
        newsReplyService.doNewsReplyLikeConsume();
    }

    /**
     * 异步消费
     */
    @Override
    @Async
    public void doNewsReplyLikeConsume() {
        KeyGenerator keyGenerator = RedisConfig.NEWS_QUEUE.copy().setKey("newsReplyLikeQueue");
        // A null pop means the queue is empty, which ends the draining chain.
        NewsReplyLikeParam newsReplyLikeWarper = redisListAdapter.rightPop(keyGenerator, NewsReplyLikeParam.class);
        if (null != newsReplyLikeWarper) {

            if (log.isDebugEnabled()) {
                log.debug("新闻回复点赞开始消费...");
            }

            int type = newsReplyLikeWarper.getType();
            NewsReply newsReply;
            if (null == newsReplyLikeWarper.getNewsId() || 0 == newsReplyLikeWarper.getNewsId()) {
                //没有newsId时只根据评论Id查询评论实体
                newsReply = newsReplyMapper.selectByPrimaryKey(newsReplyLikeWarper.getReplyId());
            }
            else {
                newsReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(newsReplyLikeWarper.getReplyId(), newsReplyLikeWarper.getNewsId());
            }

            if (newsReply != null) {
                // A count of 0 (a repeat like, or unliking something never liked) skips every
                // update, so repeated taps do not change the counts.
                int count = saveReplyLiKeRecord(newsReply.getId(), newsReplyLikeWarper.getUserId(), type);
                if (count > 0) {
                    if (log.isDebugEnabled()) {
                        log.debug("评论实体:{}", JSONObject.toJSON(newsReply));
                    }
                    // Computed from the like count read above: type 0 lowers it but not below 0,
                    // and any other type adds 1.
                    int likeCount = generatorLikeCount(type, newsReply.getLikeCount());
                    if (log.isDebugEnabled()) {
                        log.debug("点赞数:{}", likeCount);
                    }

                    NewsReply newsReplyUp = new NewsReply();
                    newsReplyUp.setId(newsReplyLikeWarper.getReplyId());
                    newsReplyUp.setLikeCount(likeCount);
                    newsReplyUp.setUserId(newsReply.getUserId());
                    newsReplyUp.setNewsId(newsReply.getNewsId());
                    // Only top-level replies gain one interactive point per like. Unliking leaves
                    // the interactive count unchanged.
                    if (newsReply.getRootId() == 0) {
                        int interactiveCount = Objects.isNull(newsReply.getInteractiveCount()) ? 0 : newsReply.getInteractiveCount();
                        newsReplyUp.setInteractiveCount(type == 1 ? interactiveCount + 1 : interactiveCount);
                    }
                    // The selective update writes only the fields set on newsReplyUp: like count,
                    // user, news id and, for roots, the interactive count.
                    newsReplyMapper.updateByPrimaryKeySelective(newsReplyUp);
                    UserReply userReply = new UserReply();
                    BeanUtils.copyProperties(newsReplyUp, userReply);

                    // Mirrors the change to the user reply table through a property copy.
                    userReplyMapper.updateinteractiveCountById(userReply);

                    // 点赞人不是评论作者  并且点赞的类型为1
                    if (!newsReplyLikeWarper.getUserId().equals(newsReply.getUserId()) && newsReplyLikeWarper.getType() == 1) {
                        LocationDTO location = locationIntegrationService.getLocationByGeocode(newsReplyLikeWarper.getAreaCode());

                        if (newsReply.getType().byteValue() == ReplyTypeEnum.POST_REPLY.getCode()) {
                            ForumPostVo postVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
                            FormPostContentUtil.replace(postVo, location);
                            forumPostImageHelper.exchangeDetailPost(postVo);
                            // 推送帖子点赞信息
                            messageService.pushNewLikeMessage(newsReplyLikeWarper, PushMessageEnum.POST_LIKE, newsReply, postVo);
                        }
                    }
                    // The author's like total is raised only on a like, never lowered on an
                    // unlike.
                    if (type == 1) {
                        userIntegrationService.updateUserLikeNumByUserId(newsReply.getUserId());
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("评论: {} 是否是热评: {}", newsReply.getId(), newsReply.getHotReply());
                    }
                    // Only hot replies evict the hot-reply cache, keyed here by the news id as a
                    // string.
                    if (Objects.equals(newsReply.getHotReply(), 1)) {
                        cacheHolder.sendEvictCmd(MemoryCacheKey.HOT_REPLY_CACHE, Objects.toString(newsReply.getNewsId()));
                    }
                }
            }
            // Calls itself directly on the same thread after each popped item, so the queue is
            // drained one item at a time until a pop returns null.
            doNewsReplyLikeConsume();
        }
    }

    /**
     * 获取评论详情
     *
     * @param replyId
     * @param userId
     * @return
     */
    @Override
    public NewsReplyDetailDTO getNewsReplyDetailDTO(Long replyId, Long userId, Long newsId, String areaCode, BasicParam basicParam) {
        NewsReply newsReply;
        // A null or 0 newsId means the reply is looked up by id alone. Unlike delMyReply, there is
        // no fallback lookup.
        if (null == newsId || 0 == newsId) {
            //没有newsId时只根据评论Id查询评论实体
            newsReply = newsReplyMapper.selectByPrimaryKey(replyId);
        }
        else {
            newsReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(replyId, newsId);
        }
        // 如果根据评论编号查询到的是子评论，因返回需求，需要设置成根评论的数据
        if (Objects.isNull(newsReply) || Objects.isNull(newsReply.getRootId())) {
            return null;
        }
        // Example: asking for child reply 42 whose rootId is 7 returns the detail of reply 7 with
        // all its children.
        if (newsReply.getRootId() != 0) {
            if (null == newsId || 0 == newsId) {
                newsReply = newsReplyMapper.selectByPrimaryKey(newsReply.getRootId());
            }
            else {
                newsReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(newsReply.getRootId(), newsId);
            }
        }
        NewsReplyDetailDTO newsReplyDetailDTO = new NewsReplyDetailDTO();

        // If the root lookup finds nothing, an empty detail object is returned.
        if (null != newsReply) {
            BeanUtils.copyProperties(newsReply, newsReplyDetailDTO);
            boolean isLike = isLike(userId, newsReplyDetailDTO.getId());
            // isLike is only set when the user liked the reply; otherwise it keeps the DTO's
            // default.
            if (isLike) {
                newsReplyDetailDTO.setIsLike(1);
            }

            newsReplyDetailDTO.setReplyTime(DateBeautifyUtils.timeConvertString(newsReplyDetailDTO.getAddTime()));

            // 如果是贴子，热点等其他 也需要封装成相应的帖子信息
            addSuperiorObject(newsReply, userId, newsReplyDetailDTO, areaCode);

            // 拼装子数据
            List<NewsReplyMirrorDTO> replies = newsReplyMapper.selectSubReplyList(newsReply.getId(), newsReply.getNewsId());
            if (CollectionUtils.isNotEmpty(replies)) {
                replies.forEach(replay -> {
                    // Each child's like lookup uses the child's news id, the caller's user id and
                    // the replyId that was requested.
                    List<Long> replyLike = newsReplyMapper.selectReplyLike(replay.getNewsId(), userId, replyId);
                    commentFacadeService.dealSubMirrorDTO(replay, userId, replyLike);
                });
            }

            // Filtering runs after the like flags are set and uses the caller's user id.
            replies = CommentUtil.filter(replies, userId);

            newsReplyDetailDTO.setList(replies);

            boolean isOutWeb = basicParam.getPlatform() == PlatformEnum.WEB.getCode();
            // The root and the remaining children are rendered for the caller's platform.
            ReplyUtils.processReplyContent(newsReplyDetailDTO, true, isOutWeb);
            replies.forEach(reply -> ReplyUtils.processReplyContent(reply, true, isOutWeb));
        }
        return newsReplyDetailDTO;
    }

    private NewsReplyDetailDTO addSuperiorObject(NewsReply newsReply, Long userId, NewsReplyDetailDTO newsReplyDetailDTO, String areaCode) {
        // 获取类型
        Byte type = newsReply.getType();
        // The location is used to rewrite the post content before its summary is attached.
        LocationDTO location = locationIntegrationService.getLocationByGeocode(areaCode);
        // 对帖子进行处理
        if (type == ReplyTypeEnum.POST_REPLY.getCode()) {
            ForumPostVo forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
            FormPostContentUtil.replace(forumPostVo, location);
            if (null != forumPostVo) {
                ReplyPostDTO replyPostDTO = getForumPostReplyDto(forumPostVo);
                newsReplyDetailDTO.setReplyPostDto(replyPostDTO);
                newsReplyDetailDTO.setTitle(ExtendFactory.getTitle(forumPostVo.getTitle(), forumPostVo.getTextField()));
            }
        }
        return newsReplyDetailDTO;
    }

    private ReplyPostDTO getForumPostReplyDto(ForumPostVo forumPostVo) {
        ReplyPostDTO replyPostDTO = new ReplyPostDTO();
        replyPostDTO.setId(forumPostVo.getId());
        // The status is cast to byte, so only values within the byte range keep their meaning.
        replyPostDTO.setStatus((byte) forumPostVo.getStatus().intValue());
        replyPostDTO.setTitle(forumPostVo.getTitle());
        replyPostDTO.setPostImgList(forumPostVo.getPostImgList());
        return replyPostDTO;
    }

    /**
     * 生成点赞数
     *
     * @param type      点赞类型: 1 点赞 0 取消
     * @param likeCount 原有点赞数
     * @return 点赞数
     */
    private int generatorLikeCount(int type, int likeCount) {
        // Example: type 0 with 5 likes gives 4, type 0 with 0 likes stays 0, and any other type
        // with 5 likes gives 6.
        if (0 == type) {
            if (likeCount > 0) {
                likeCount--;
            }
        }
        else {
            ++likeCount;
        }

        return likeCount;
    }

    /**
     * 保存点赞/取消点赞 记录
     *
     * @param replyId
     * @param userId
     * @param type    1：点赞   0:取消点赞 只能点一次
     * @return 1则入库成功， 0 未入库，重复点赞或取消点赞
     */
    private int saveReplyLiKeRecord(Long replyId, Long userId, int type) {
        // Returns the mapper's affected-row count, so only a real insert or delete gives a
        // positive value.
        int count = 0;
        NewsReplayLike newsReplayLike = newsReplyLikeMapper.selectByModel(new NewsReplayLike(replyId, userId));

        if (type == 1) {
            if (null == newsReplayLike) {
                NewsReplayLike newsReplayLikeNew = new NewsReplayLike();
                newsReplayLikeNew.setAddTime(new Date());
                // The new like row gets its id from SequenceHolder rather than from the database.
                newsReplayLikeNew.setId(SequenceHolder.nextLongId());
                newsReplayLikeNew.setReplyId(replyId);
                newsReplayLikeNew.setUserId(userId);
                count = newsReplyLikeMapper.insert(newsReplayLikeNew);
            }
        }
        else {
            if (null != newsReplayLike) {
                count = newsReplyLikeMapper.deleteByPrimaryKey(newsReplayLike.getId());
            }
        }

        return count;
    }

    private boolean checkLikeParam(NewsReplyLikeParam newsReplyLikeParam) {
        // The check only covers null replyId and userId.
        return ((null != newsReplyLikeParam.getReplyId()) && (null != newsReplyLikeParam.getUserId()));
    }

    /**
     * 后台调用的处理历史评论数据方法
     *
     * @return 执行结束返回true
     */
    @Override
    public Boolean doDealHistoryReply() {
        // 先删除news_reply表中的数据
        newsReplyMapper.deleteNewsReply();
        // 获取随机虚拟用户，依次处理10张分表
        VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
        // Requests 1000 random virtual users, shared by every table below.
        randomQueryParam.setNum(1000);
        List<VirtualUser> userList = virtualUserIntegrationService.getRandom(randomQueryParam);
        // Goes through the ten tables t_news_reply_0 to t_news_reply_9 in turn.
        for (int i = 0; i < 10; i++) {
            String tableName = "t_news_reply_" + i;
            // Selects from each table the replies whose user id is zero; dealReplyList then
            // assigns each one a virtual user.
            List<NewsReply> replyList = newsReplyMapper.selectByUserIdIsZero(tableName);
            dealReplyList(replyList, userList);
        }
        return Boolean.TRUE;
    }

    @Override
    public void statisticalPostReply() {
        KeyGenerator postIdKey = RedisConfig.FORUM_REPLY_POSTID.copy();
        try {
            int threadNum = 10;
            // Reads every recorded post id at once.
            Set<Long> postIds = redisSetAdapter.getAllMembers(postIdKey, new TypeReference<Long>() {
            });

            CountDownLatch countDownLatch = new CountDownLatch(threadNum);
            // 每个线程执行自己 取余线程数 的帖子
            for (int i = 0; i < threadNum; i++) {
                int j = i;
                // Example: post id 37 goes to thread 7. Each non-negative id lands in exactly one
                // thread's list.
                List<Long> threadPostIds = postIds.stream().filter(e -> e % threadNum == j).collect(Collectors.toList());
                // Each PostReplyThread gets its own id list and the shared latch. The wait below
                // returns only once the latch has been counted down ten times.
                asyncTaskExecutor.execute(new PostReplyThread(threadPostIds, countDownLatch));
            }
            // 使当前线程等待，其他线程执行结束到自己的CountDownLatch后等待，从而当前线程解锁 继续执行
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("线程等待异常", e);
        } finally {
            // 当所有线程结束删除存着postId的缓存
            redisSetAdapter.remove(postIdKey);
        }
    }

    @Override
    public NewsReplyListDTO replyList(NewsReplyParam param, BasicParam basicParam) {

        NewsReplyListDTO result = new NewsReplyListDTO();

        // 获取热评
        List<NewsReplyDTO> hotReplys = commentFacadeService.getHotReplays(param);
        result.setHotReplys(hotReplys);

        //处理返回的热评
        hotReplys = commentFacadeService.execReplyLogic(result.getHotReplys(), param, true);
        result.setHotReplys(hotReplys);

        //获取分页的评论
        PageWarper<NewsReplyDTO> newsReplyDTOPageWarper = queryReplyList(param, basicParam);
        com.zennerix.localnews.news.vo.PageWarper<NewsReplyDTO> replys = new com.zennerix.localnews.news.vo.PageWarper<>();
        // Copies matching properties by name into the other PageWarper type that the result object
        // expects.
        BeanUtils.copyProperties(newsReplyDTOPageWarper, replys);
        result.setReplys(replys);

        boolean isOutWeb = basicParam.getPlatform() == PlatformEnum.WEB.getCode();
        result.getHotReplys().forEach(hotReply -> {
            ReplyUtils.processReplyContent(hotReply, true, isOutWeb);
            // Hot replies may have a null or empty child list, so it is checked before rendering.
            if (!org.springframework.util.CollectionUtils.isEmpty(hotReply.getList())) {
                hotReply.getList().forEach(hotSubReply -> ReplyUtils.processReplyContent(hotSubReply, true, isOutWeb));
            }
        });

        return result;
    }

    /**
     * 处理评论集合
     *
     * @param replyList
     * @param userList
     */
    private void dealReplyList(List<NewsReply> replyList, List<VirtualUser> userList) {
        replyList.forEach(e -> {
            // 随机选取一个虚拟用户
            int random = ThreadLocalRandom.current().nextInt(0, userList.size());
            VirtualUser userInfo = userList.get(random);
            e.setUserId(userInfo.getId());
            e.setHeadImg(userInfo.getHeadImg());
            e.setUserNickname(userInfo.getNickname());
            UserReply userReply = new UserReply();
            BeanUtils.copyProperties(e, userReply);
            // Updates the news reply row with the virtual user's details, then inserts the
            // matching user reply row.
            newsReplyMapper.updateReplyUserInfo(e);
            userReplyMapper.insertSelective(userReply);
        });
    }

    /**
     * 后台删除评论
     *
     * @param id 评论Id
     */
    @Override
    public void delReply(Long id, Long newsId) {
        // A reply not found by this id and news id pair leads to no action at all.
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(id, newsId);
        if (adminNewsReply != null) {
            // isUserDelete 0 makes delMyReply send the deletion notice and apply
            // OPERATE_DEL_COMMENT to the author. The author is also the user whose like flag and
            // warm value are used.
            delMyReply(adminNewsReply.getId(), adminNewsReply.getUserId(), adminNewsReply.getNewsId(), (byte) 0);
            // Passes null as the first argument, together with the reply id.
            messageService.sendMessageFilterForReply(null, id);
        }
    }
}
