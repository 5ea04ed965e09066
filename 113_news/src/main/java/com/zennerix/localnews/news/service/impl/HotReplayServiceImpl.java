/*
 * Marks hot replies in two ways. The timed path hands the like-count threshold and the look-back
 * window from ForumProperties to one mapper update. The manual path turns an operation code into a
 * ReplyOperate record and writes it through the reply mapper, returning whether any row changed.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.domain.HotReplyMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.model.param.ReplyOperateParam;
import com.zennerix.localnews.news.model.vo.ReplyOperate;
import com.zennerix.localnews.news.service.HotReplayService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * 热评：定时按点赞数设置热评，运营/楼主手动设置仅楼主可见、热门、取消热门
 */
@Service
public class HotReplayServiceImpl implements HotReplayService {

    /**
     * Set only by the constructor and never reassigned.
     */
    private HotReplyMapper hotReplyMapper;

    private NewsReplyMapper newsReplyMapper;

    private ForumProperties forumProperties;

    @Override
    public void calHotReplay() {
        // Both the like threshold and the number of days come from configuration at each call, so
        // a change to ForumProperties takes effect on the next run.
        hotReplyMapper.markHotReply(forumProperties.getHotReplyForLikeCountNum(), forumProperties.getMaxReplyQueryDay());
    }

    @Override
    public Boolean operateReply(ReplyOperateParam param) {
        // Holds the reply and news ids plus the fields for the chosen operation; the other fields
        // stay unset.
        ReplyOperate replyOperate = new ReplyOperate();
        replyOperate.setReplyId(param.getReplyId());
        replyOperate.setNewsId(param.getNewsId());
        // Comparing from the constant side keeps a null operate from throwing; null or any code
        // other than 1 to 3 returns false without touching the database.
        if (Integer.valueOf(1).equals(param.getOperate())) {
            // displayOwner 1 is the value CommentUtil treats as owner-only, so other viewers stop
            // seeing the reply.
            replyOperate.setDisplayOwner(1);
        } else if (Integer.valueOf(2).equals(param.getOperate())) {
            replyOperate.setHotReply(1);
            // Operate 2 stamps the current time as the hot-reply time.
            replyOperate.setHotReplyTime(new Date());
        } else if (Integer.valueOf(3).equals(param.getOperate())) {
            // Operate 3 sets only the flag; hotReplyTime is not set on this path.
            replyOperate.setHotReply(0);
        } else {
            return false;
        }
        // True only when at least one row changed; ids that match nothing give false.
        return newsReplyMapper.updateDisplayOwnerAndHotReply(replyOperate) > 0;
    }

    public HotReplayServiceImpl(HotReplyMapper hotReplyMapper, NewsReplyMapper newsReplyMapper, ForumProperties forumProperties) {
        this.hotReplyMapper = hotReplyMapper;
        this.newsReplyMapper = newsReplyMapper;
        this.forumProperties = forumProperties;
    }
}
