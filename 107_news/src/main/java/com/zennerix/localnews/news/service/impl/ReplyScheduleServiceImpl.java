/*
 * Processes pending comments in one batch: it loads comments with newsReplyMapper.selectByTime,
 * updates each one's status in both the news and user reply tables, then sends notifications and
 * saves post reply records. pushAndStatic handles the notifications for one comment: a reply
 * inside a thread adds 3 to its root comment's interactive count and may push a reply message,
 * while a top-level reply to a post pushes a message for the post's publisher. Failures are caught
 * per comment, so one bad record is logged and the rest of the batch continues. The final per-news
 * updateComment pass covers every loaded comment's news item, whether or not its processing
 * failed.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.localnews.news.detail.helper.ForumPostImageHelper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.domain.UserReplyMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.ReplyTypeEnum;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.image.ImageHelper;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.service.ReplyScheduleService;
import com.zennerix.localnews.news.util.FormPostContentUtil;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.stereotype.Service;

@Service
public class ReplyScheduleServiceImpl extends BaseService implements ReplyScheduleService {

    @Resource
    private NewsReplyMapper newsReplyMapper;

    @Resource
    private UserReplyMapper userReplyMapper;

    @Resource
    private MessageService messageService;

    @Resource
    private UserIntegrationService userIntegrationService;

    @Resource
    private ForumPostImageHelper forumPostImageHelper;

    @Resource
    private ImageHelper imageHelper;

    @Resource
    private ForumPostInnerService forumPostInnerService;

    @Override
    public void scanningNewsReply() {
        List<NewsReply> newsReplyList = newsReplyMapper.selectByTime();

        // Both status updates run before pushAndStatic, so a comment whose push throws has already
        // been updated in both tables; the catch below only logs it.
        newsReplyList.forEach(newsReply -> {
            try {
                newsReplyMapper.updateStatus(newsReply.getNewsId(), newsReply.getId());
                userReplyMapper.updateStatus(newsReply.getUserId(), newsReply.getId());
                pushAndStatic(newsReply);
                logger.info("评论数据:[{}],推送时间:[{}]", JSON.toJSONString(newsReply), DateFormatUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // Only post replies get a reply record, saved with the commenter, the post id held
                // in newsId, and the comment's add time.
                if (ReplyTypeEnum.POST_REPLY.getCode() == newsReply.getType()){
                    NewNewsReplyService newNewsReplyService = SpringContextHolder.getBean(NewNewsReplyService.class);
                    newNewsReplyService.saveForumPostReplyRecord(newsReply.getUserId(),newsReply.getNewsId(), newsReply.getAddTime());
                }
            } catch (Exception e) {
                logger.error("帖子评论处理出错, newsReply: {}", JSON.toJSONString(newsReply), e);
            }
        });
        // Groups the whole loaded list by news id, failed comments included, and calls
        // updateComment once per group with its first comment; e.g. comments on news 7, 7 and 9
        // give two calls, one with the first comment on 7 and one with the comment on 9.
        Collection<List<NewsReply>> values = newsReplyList.stream().collect(Collectors.groupingBy(NewsReply::getNewsId)).values();
        values.forEach(e -> {
            Optional<NewsReply> first = e.stream().findFirst();
            first.ifPresent(newsReply -> SpringContextHolder.getBean(NewNewsReplyService.class).updateComment(newsReply));
        });
    }

    /**
     * A comment with non-zero parent and root ids takes the thread branch, and a post reply with
     * root id 0 takes the publisher branch; the two root-id tests exclude each other, so at most
     * one branch runs.
     */
    private void pushAndStatic(NewsReply newsReply) {
        // 给主评论发送消息
        if (newsReply.getParentId() != 0 && newsReply.getRootId() != 0) {
            NewsReply rootReply = newsReplyMapper.selectByPrimaryKeyAndNewsId(newsReply.getRootId(), newsReply.getNewsId());
            if (Objects.isNull(rootReply)) {
                return;
            }
            Integer interactiveCount = rootReply.getInteractiveCount();
            // Adds 3 per reply with null treated as 0: null or 0 becomes 3, and 5 becomes 8.
            interactiveCount = Objects.isNull(interactiveCount) || interactiveCount == 0 ? 3 : interactiveCount + 3;
            rootReply.setInteractiveCount(interactiveCount);
            newsReplyMapper.updateByPrimaryKeySelective(rootReply);
            // The count is saved before this check, so it grows even when the root is flagged
            // deleted; a deleteFlag of 0 opens the push path, and any other value is overwritten
            // with 2.
            if (rootReply.getDeleteFlag() == 0) {
                UserBean userBean = userIntegrationService.selectUserFromCache(newsReply.getParentUserId());
                // The parent comment's user must be found in the cache with state 1, and the
                // comment must be a post reply, before the post is fetched.
                boolean userAvailable = Objects.nonNull(userBean) && Objects.nonNull(userBean.getState())
                        && userBean.getState() == (byte) 1;
                if (userAvailable && newsReply.getType() == ReplyTypeEnum.POST_REPLY.getCode()) {
                    ForumPostVo forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
                    // 如果帖子被用户删除则不发送
                    if(null != forumPostVo && !forumPostVo.getStatus().equals(PostStatusEnum.USER_DELETE.getCode())) {
                    	// Content rewriting and the image detail lookup are best-effort: if either
                    	// throws, the error is logged and the message is still pushed with the
                    	// post as it stands.
                    	try {
                            FormPostContentUtil.replace(forumPostVo, null);
                            forumPostVo.setPostImgList(imageHelper.getDetailFromPost(forumPostVo.getPostImgList()));
                        }catch (Exception e){
                            logger.error("[{}]扫描评论表组装推送消息时报错:[{}],数据:[{}]","评论定时扫描",e.getMessage(), JSON.toJSONString(forumPostVo));
                        }
                        messageService.pushNewReplyMessage(newsReply, PushMessageEnum.POST_REPLY, forumPostVo);
                    }
                }
            } else {
                // A second selective update, written after the count update already stored above.
                rootReply.setDeleteFlag((byte) 2);
                newsReplyMapper.updateByPrimaryKeySelective(rootReply);
            }
        }
        // 给帖子发布者发送消息
        if (newsReply.getType() == ReplyTypeEnum.POST_REPLY.getCode() && newsReply.getRootId() == 0) {
            // The post is fetched again for the publisher message; the status test uses
            // Objects.equals, so a null status counts as not deleted and the push proceeds.
            ForumPostVo forumPostVo = forumPostInnerService.getBriefInfo(newsReply.getNewsId());
            if (!Objects.isNull(forumPostVo) &&
                    !Objects.equals(forumPostVo.getStatus(), PostStatusEnum.USER_DELETE.getCode())) {
                // This image conversion has no try block, so a failure here propagates to the
                // catch in scanningNewsReply and skips that comment's info log and post reply
                // record.
                forumPostImageHelper.exchangeDetailPost(forumPostVo);
                messageService.pushPostReplyMessage(newsReply,forumPostVo);
            }
        }
    }
}
