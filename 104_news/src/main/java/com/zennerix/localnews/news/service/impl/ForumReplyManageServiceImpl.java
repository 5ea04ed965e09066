/*
 * Lets a user add several comments to a forum post at once by turning the request into the admin
 * reply-generation parameter, delegating to AdminNewsReplyService.doGenerateReply and mapping its
 * Json result onto a Message.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.BatchAddReplyParam;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.localnews.news.service.ForumReplyManageService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 评论管理
 **/
@Service
public class ForumReplyManageServiceImpl implements ForumReplyManageService {
    private static final Logger log = LoggerFactory.getLogger(ForumReplyManageServiceImpl.class);

    private final AdminNewsReplyService adminNewsReplyService;

    @Override
    public Message batchAddReply(BatchAddReplyParam param) {
        // If any single comment is blank, the whole batch is rejected before anything is logged or
        // handed on.
        if (CollectionUtils.isEmpty(param.getReplyList()) ||
                param.getReplyList().stream().map(BatchAddReplyParam.Reply::getContent).anyMatch(StringUtils::isBlank)) {
            return Message.build(false, "请勿提交空评论");
        }
        log.info("用户: {} 给帖子: {} 增加评论 param: {}", param.getUserId(), param.getForumId(), JSON.toJSON(param));
        Date startTime = new Date();
        AdminNewsReplyOriginalParam adminNewsReplyOriginalParam = new AdminNewsReplyOriginalParam();
        // Delivery type 1 with a window that starts now and ends five minutes later; a start at
        // time T gives an end at T + 5 minutes.
        adminNewsReplyOriginalParam.setDeliveryType(1);
        adminNewsReplyOriginalParam.setAreaCode(param.getAreaCode());
        adminNewsReplyOriginalParam.setStartTime(startTime);
        adminNewsReplyOriginalParam.setEndTime(DateUtils.addField(startTime, Calendar.MINUTE, 5));
        adminNewsReplyOriginalParam.setNewsId(param.getForumId());
        adminNewsReplyOriginalParam.setList(param.getReplyList().stream().map(this::convert).collect(Collectors.toList()));
        // The requesting user is recorded as the one who added the replies.
        adminNewsReplyOriginalParam.setAddAppUserId(param.getUserId());

        Json res = adminNewsReplyService.doGenerateReply(adminNewsReplyOriginalParam);

        // The delegate's success flag and error message are passed through unchanged.
        return Message.build(res.success(), res.getErrorMsg());
    }

    /**
     * Copies only the comment text; other fields of the target reply stay unset.
     */
    private AdminNewsReplyOriginalParam.Reply convert(BatchAddReplyParam.Reply sourceReply) {
        AdminNewsReplyOriginalParam.Reply reply = new AdminNewsReplyOriginalParam.Reply();
        reply.setContent(sourceReply.getContent());
        return reply;
    }

    public ForumReplyManageServiceImpl(AdminNewsReplyService adminNewsReplyService) {
        this.adminNewsReplyService = adminNewsReplyService;
    }
}
