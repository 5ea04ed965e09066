/*
 * Lists replies addressed to vest accounts page by page, first filling in a default one-week time
 * window. Each row is mapped to a VirtualReplyDTO that names the vest user being answered.
 */
package com.zennerix.localnews.news.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.zennerix.localnews.news.domain.AdminAllReplyMapper;
import com.zennerix.localnews.news.model.dto.VirtualReplyDTO;
import com.zennerix.localnews.news.model.entity.VirtualReply;
import com.zennerix.localnews.news.model.param.VirtualReplyListParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Service;

/**
 * Users' replies addressed to vest (virtual) accounts: comments on a vest's post, replies to a vest's comment.
 */
@Service
public class VirtualReplyServiceImpl implements VirtualReplyService {

    private final AdminAllReplyMapper adminAllReplyMapper;

    public VirtualReplyServiceImpl(AdminAllReplyMapper adminAllReplyMapper) {
        this.adminAllReplyMapper = adminAllReplyMapper;
    }

    @Override
    public PageWarper<VirtualReplyDTO> listByParam(VirtualReplyListParam param) {
        // 默认查询最近一个星期
        if (param.getEndTime() == null) {
            // The defaults are written into the caller's param, so the caller sees the filled
            // window afterwards.
            param.setEndTime(new Date());
        }
        if (param.getStartTime() == null) {
            // Start is one week before end, whether end was given or was just set to now.
            param.setStartTime(DateUtils.addWeeks(param.getEndTime(), -1));
        }
        // PageMethod.startPage applies the paging to the single query inside doSelectPage.
        Page<VirtualReply> replies = PageMethod.startPage(param.getPageNum(), param.getPageSize())
                .doSelectPage(() -> adminAllReplyMapper.listVirtualReply(param));

        // A new Page with the same number, size and total keeps PageWarper's paging in step with
        // the query while it holds DTOs.
        Page<VirtualReplyDTO> result = new Page<>(replies.getPageNum(), replies.getPageSize());
        result.setTotal(replies.getTotal());
        for (VirtualReply reply : replies) {
            result.add(convert(reply));
        }
        return new PageWarper<>(result);
    }

    /**
     * Copies id, news, title and user fields directly; only the vest fields depend on the level.
     */
    private static VirtualReplyDTO convert(VirtualReply reply) {
        VirtualReplyDTO dto = new VirtualReplyDTO();
        dto.setId(reply.getId());
        dto.setNewsId(reply.getNewsId());
        dto.setNewsTitle(reply.getTitle());
        dto.setUserId(reply.getUserId());
        dto.setUserNickName(reply.getUserNickname());
        // a comment on the post goes to the post's author, a reply to the author of the replied comment
        if (Objects.equals(reply.getLevel(), (byte) 0)) {
            dto.setVirtualUserId(reply.getPostUserId());
            dto.setVirtualNickName(reply.getPostUserNickName());
        } else {
            dto.setVirtualUserId(reply.getParentUserId());
            dto.setVirtualNickName(reply.getParentUserNickname());
        }
        // A null vestInteract is reported as status 0.
        dto.setReplyStatus(reply.getVestInteract() == null ? 0 : reply.getVestInteract().intValue());
        return dto;
    }
}
