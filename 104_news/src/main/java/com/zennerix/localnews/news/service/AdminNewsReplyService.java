package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.param.ReplyStatusChangeParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 评论相关服务
 */
public interface AdminNewsReplyService {
    /**
     * 生成回复
     *
     * @param param
     * @return
     */
    Json doGenerateReply(AdminNewsReplyOriginalParam param);

    /**
     * 评论状态管理（显示、拒绝、仅自己可见）
     */
    Message statusChange(ReplyStatusChangeParam param);

    /**
     * @Description: 列表查询
     */
    PageWarper<AdminNewsReply> listNewsReply(AdminNewsReplyParam param);

    /**
     * @return
     * @Description: 自运营下评论创建
     */
    int doAddCommentReply(AdminCommentReplyParam param);

    /**
     * @return
     * @Description: 列出所有的评论，做统计使用
     */
    PageWarper<AdminReplyDTOAdmin> listAllNewsReply(AdminAllReplyParam param);

    /**
     * @return
     * @Description: 评论详情
     */
    AdminReplyDetailDTO getReplyDetail(Long replyId, Long userId);
}
