/*
 * Builds the admin detail view of a reply thread. getReplyDetail resolves the requested reply to
 * its top-level reply and flags whether its author and the replied-to user are virtual users. It
 * then copies that reply into an AdminReplyDetailDTO and attaches every child reply under that
 * root with the same flags. Finally it attaches the commented content: a forum post with its outer
 * link for type 3, or a news item from the search integration for type 1.
 */
package com.zennerix.localnews.news.comment.impl;

import com.zennerix.localnews.integration.NewsSearchIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.comment.NewsReplayIntegrationService;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.domain.AdminNewsReplyMapper;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.vo.NewsVO;
import com.zennerix.localnews.url.ProtocolFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 功能描述: admin管理后台 新闻评论相关子模块
 */
@Service
public class NewsReplayIntegrationServiceImpl implements NewsReplayIntegrationService {
    private static final Logger log = LoggerFactory.getLogger(NewsReplayIntegrationServiceImpl.class);

    private AdminNewsReplyMapper adminNewsReplyMapper;
    private VirtualUserIntegrationService virtualUserIntegrationService;
    private AdminForumPostMapper adminForumPostMapper;
    private NewsSearchIntegrationService newsElasticIntegrationService;

    /**
     * All four collaborators are set once through this constructor, which Spring uses for
     * injection because it is the only one.
     */
    public NewsReplayIntegrationServiceImpl(AdminNewsReplyMapper adminNewsReplyMapper, VirtualUserIntegrationService virtualUserIntegrationService, AdminForumPostMapper adminForumPostMapper, NewsSearchIntegrationService newsElasticIntegrationService) {
        this.adminNewsReplyMapper = adminNewsReplyMapper;
        this.virtualUserIntegrationService = virtualUserIntegrationService;
        this.adminForumPostMapper = adminForumPostMapper;
        this.newsElasticIntegrationService = newsElasticIntegrationService;
    }

    @Override
    public AdminReplyDetailDTO getReplyDetail(Long newsId, Long replyId) {
        // 回复详情 如果当前回复是二级回复则取一级回复
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(replyId, newsId);
        // A nonzero rootId means the requested reply is nested, so the detail is rebuilt around
        // its root. For example, a reply with rootId 42 is swapped for reply 42 of the same news,
        // while a top-level reply with rootId 0 is kept.
        if (adminNewsReply.getRootId() != 0) {
            adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(adminNewsReply.getRootId(), newsId);
        }
        // The flag is 1 only when the id is non-null and exists() confirms a virtual user. A null
        // parentUserId short-circuits to 0 without calling the integration service.
        adminNewsReply.setIsVirtualParentUser((byte) (null != adminNewsReply.getParentUserId() && virtualUserIntegrationService.exists(adminNewsReply.getParentUserId()) ? 1 : 0));
        adminNewsReply.setIsVirtualUser((byte) (null != adminNewsReply.getUserId() && virtualUserIntegrationService.exists(adminNewsReply.getUserId()) ? 1 : 0));
        AdminReplyDetailDTO replyDetailDTO = new AdminReplyDetailDTO();
        // Both flags are set before this copy so that the matching properties carry them into the
        // DTO; changes made to adminNewsReply after this line would not reach the DTO.
        BeanUtils.copyProperties(adminNewsReply, replyDetailDTO);

        //二级评论 如果当前一级评论下有多个回复 更新全虚拟标识
        List<AdminNewsReply> childs = adminNewsReplyMapper.selectByRootId(adminNewsReply.getId(), adminNewsReply.getNewsId());
        // Children are looked up by the root's id and its newsId, and each gets the same two flags
        // as the root. These same objects become the DTO's list.
        childs.forEach(e -> {
            e.setIsVirtualParentUser((byte) (null != e.getParentUserId() && virtualUserIntegrationService.exists(e.getParentUserId()) ? 1 : 0));
            e.setIsVirtualUser((byte) (null != e.getUserId() && virtualUserIntegrationService.exists(e.getUserId()) ? 1 : 0));
        });
        replyDetailDTO.setList(childs);

        //主内容
        Byte type = adminNewsReply.getType();
        // The type selects the content shown: 3 treats newsId as a forum post id, and 1 treats it
        // as a news id. Any other type leaves both forumPost and news unset.
        if (type == 3) {
            AdminForumPost adminForumPost = adminForumPostMapper.selectByPrimaryKey(adminNewsReply.getNewsId());
            // The link is built from the post's own id and its author's id, not from the reply's
            // user.
            adminForumPost.setLinkUrl(ProtocolFactory.forumPost().outer().postId(adminForumPost.getId()).userId(adminForumPost.getUserId()).build());
            replyDetailDTO.setForumPost(adminForumPost);
        } else if (type == 1) {
            NewsVO newsDetailDTO = newsElasticIntegrationService.getNewsFromES(adminNewsReply.getNewsId());
            AdminNews adminNews = new AdminNews();
            BeanUtils.copyProperties(newsDetailDTO, adminNews);
            // The news link uses the id copied from the search result and a fixed type of 1.
            adminNews.setLinkUrl(ProtocolFactory.news().outer().newsId(adminNews.getId()).type(1).noExtend().build());
            replyDetailDTO.setNews(adminNews);
        }
        return replyDetailDTO;
    }
}
