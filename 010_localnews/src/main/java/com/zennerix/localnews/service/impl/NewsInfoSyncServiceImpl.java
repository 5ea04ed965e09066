/*
 * Keeps the counters and copied user fields on news, videos and posts in step with their source
 * tables. execute leaves the counting to five mapper statements, each of which returns the number
 * of rows it touched for the log. syncNewsComment counts comments one news item at a time.
 * syncNewsReply fills the head image and nickname into news replies and user replies through the
 * shared fillUser step.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.NewsInfoSyncService;
import com.zennerix.localnews.sync.primary.dao.NewsInfoSyncMapper;
import com.zennerix.localnews.sync.primary.dao.NewsMapper;
import com.zennerix.localnews.sync.primary.dao.NewsReplyMapper;
import com.zennerix.localnews.sync.primary.dao.UserReplyMapper;
import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.localnews.sync.vo.business.NewsCommentStatistic;
import com.zennerix.localnews.sync.vo.business.User;
import com.zennerix.localnews.sync.vo.local.NewsReply;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewsInfoSyncServiceImpl implements NewsInfoSyncService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsInfoSyncServiceImpl.class);

    /**
     * The table whose rows are counted as comments, passed by name into the mapper statements.
     */
    private static final String NEWS_REPLY_TABLE = "news_reply";

    @Autowired
    private NewsInfoSyncMapper newsInfoSyncMapper;
    @Autowired
    private NewsMapper newsMapper;
    @Autowired
    private NewsReplyMapper newsReplyMapper;
    @Autowired
    private UserReplyMapper userReplyMapper;
    @Autowired
    private UserMapper userMapper;

    /**
     * Recounts, inside the database, the comments of the videos and the comments, likes, shares and
     * collects of the posts.
     */
    @Override
    public void execute() {
        // The counts are only logged. The statements run in this fixed order with no transaction,
        // so a failure leaves the earlier ones applied.
        int videos = newsInfoSyncMapper.syncVideoComment(NEWS_REPLY_TABLE);
        int postComments = newsInfoSyncMapper.syncForumPostComment(NEWS_REPLY_TABLE);
        int postLikes = newsInfoSyncMapper.syncForumPostLikeCount();
        int postShares = newsInfoSyncMapper.syncForumPostShareCount();
        int postCollects = newsInfoSyncMapper.syncForumPostCollectCount("forum_post_collect");
        LOGGER.info("统计数据同步: 视频评论{}, 帖子评论{}, 帖子点赞{}, 帖子分享{}, 帖子收藏{}", videos, postComments,
                postLikes, postShares, postCollects);
    }

    /**
     * Recounts the comments of the recently issued news.
     */
    @Override
    public void syncNewsComment() {
        // Each news id costs one count query and one update, so the work grows with the number of
        // ids returned.
        List<Long> ids = newsMapper.getNewsIdByIssueTime();
        for (Long id : ids) {
            NewsCommentStatistic statistic = new NewsCommentStatistic();
            statistic.setId(id);
            statistic.setComments(newsInfoSyncMapper.selectNewsCommentCount(NEWS_REPLY_TABLE, id));
            newsMapper.updateNewsCommentById(statistic);
        }
        LOGGER.info("同步{}条新闻的评论数", ids.size());
    }

    /**
     * Copies the author's head image and nickname into the replies that lack them.
     */
    @Override
    public void syncNewsReply() {
        // Replies whose user id is null or unknown are skipped and not updated.
        for (NewsReply reply : newsReplyMapper.selectWithoutUser()) {
            if (fillUser(reply)) {
                newsReplyMapper.updateUserInfo(reply);
            }
        }
        for (NewsReply reply : userReplyMapper.selectWithoutUser()) {
            if (fillUser(reply)) {
                userReplyMapper.updateUserInfo(reply);
            }
        }
    }

    /**
     * Returns true only after copying the head image and nickname from the user it found. A null
     * user id skips the lookup and returns false.
     */
    private boolean fillUser(NewsReply reply) {
        User user = reply.getUserId() == null ? null : userMapper.selectUserById(reply.getUserId());
        if (user == null) {
            return false;
        }
        reply.setHeadImg(user.getHeadImg());
        reply.setUserNickname(user.getNickname());
        return true;
    }
}
