/*
 * Builds a new AdminNewsReply from the admin form and looks up the parent reply to place it in the
 * right thread. The reply is only built here, not saved.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.domain.AdminNewsReplyMapper;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.util.JudgeUtil;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 后台马甲号对评论的回复：挂在上级评论所在的评论楼下，到回复时间后由评论扫描显示
 */
@Component
public class CommentReplyConverter {

    @Autowired
    private AdminNewsReplyMapper adminNewsReplyMapper;

    public AdminNewsReply convert(AdminCommentReplyParam param) {
        // The parent is fetched by its id together with the news id; if none is found, parent
        // stays null.
        AdminNewsReply parent = adminNewsReplyMapper.selectByPrimaryKey(param.getParentReplyId(), param.getNewsId());
        AdminNewsReply reply = new AdminNewsReply();
        reply.setId(SequenceHolder.nextLongId());
        reply.setNewsId(param.getNewsId());
        reply.setUserId(param.getVirtualUserId());
        reply.setUserNickname(param.getVirtualNickName());
        reply.setHeadImg(param.getVirtualHeadImg());
        reply.setReplyContent(param.getReplyContent());
        reply.setParentId(param.getParentReplyId());
        // A reply to a top-level reply opens its thread; a reply further down stays in the parent's thread.
        if (parent == null) {
            // Without a parent row, the given parent id itself becomes the root.
            reply.setRootId(param.getParentReplyId());
        } else {
            // A parent whose rootId is null or 0 is top-level. For example, parent 7 with root 0
            // gives root 7, and parent 9 with root 7 keeps root 7.
            reply.setRootId(parent.getRootId() == null || parent.getRootId() == 0L ? parent.getId() : parent.getRootId());
            reply.setParentUserId(parent.getUserId());
        }
        reply.setLevel((byte) 1);
        // Type is 3 when JudgeUtil treats the news id as a post, otherwise 1.
        reply.setType(JudgeUtil.isPost(param.getNewsId()) ? (byte) 3 : (byte) 1);
        reply.setStatus((byte) 0);
        reply.setDeleteFlag((byte) 0);
        reply.setLikeCount(0);
        reply.setInteractiveCount(0);
        reply.setReplyUserType((byte) 1);
        // A missing reply time means now.
        reply.setAddTime(param.getReplyTime() == null ? new Date() : param.getReplyTime());
        return reply;
    }
}
