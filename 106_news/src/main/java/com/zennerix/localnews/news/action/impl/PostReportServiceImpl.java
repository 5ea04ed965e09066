/*
 * Records a user's report against a forum post as a new forum_post_inform row. The ID comes from
 * SequenceCreater before the insert. The type and content are copied from the request, the status
 * is always 0 (pending) and the time is now. The insert result from insertSelective is wrapped
 * with Message.build and returned to the caller.
 */
package com.zennerix.localnews.news.action.impl;

import com.zennerix.localnews.news.action.PostReportService;
import com.zennerix.localnews.news.domain.ForumPostInformMapper;
import com.zennerix.localnews.news.model.param.ForumPostInformParam;
import com.zennerix.localnews.news.model.vo.ForumPostInform;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * 帖子举报：记录一条待处理（status 0）的举报
 */
@Service
public class PostReportServiceImpl implements PostReportService {

    private ForumPostInformMapper forumPostInformMapper;

    private SequenceCreater sequenceCreater;

    @Override
    public Message doInformForumPost(ForumPostInformParam informParam) {
        ForumPostInform inform = new ForumPostInform();
        // The ID is drawn from the sequence generator, not from the database, so it is known
        // before the row is written.
        inform.setId(sequenceCreater.nextLongId());
        inform.setPostId(informParam.getPostId());
        inform.setUserId(informParam.getUserId());
        inform.setType(informParam.getType());
        inform.setContent(informParam.getContent());
        // Every new report starts at status 0, whatever the request says.
        inform.setStatus((byte) 0);
        inform.setAddTime(new Date());
        // Message.build receives the row count that insertSelective returns.
        return Message.build(forumPostInformMapper.insertSelective(inform));
    }

    public PostReportServiceImpl(ForumPostInformMapper forumPostInformMapper, SequenceCreater sequenceCreater) {
        this.forumPostInformMapper = forumPostInformMapper;
        this.sequenceCreater = sequenceCreater;
    }
}
