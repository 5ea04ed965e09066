/*
 * Turns a request to add custom replies to a forum post into the generic admin reply-generation
 * request and hands it to AdminNewsReplyService. batchAddReply first validates the reply texts,
 * then fills a five-minute delivery window starting now. It maps each reply through convert and
 * translates the Json result of doGenerateReply into a Message.
 */
package com.zennerix.localnews.news.comment.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.comment.ForumReplyManageService;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.BatchAddReplyParam;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Registered under an explicit bean name. Lombok generates a constructor over the single final
 * field, and Spring injects the service through it.
 */
@Service("commentForumReplyManageServiceImpl")
@AllArgsConstructor
@Slf4j
public class ForumReplyManageServiceImpl implements ForumReplyManageService {

    private final AdminNewsReplyService adminNewsReplyService;

    @Override
    public Message batchAddReply(BatchAddReplyParam param) {
        // Rejects a null or empty list, or any reply whose content is null, empty or only
        // whitespace, before anything is logged or sent. A single blank entry fails the whole
        // batch.
        if (CollectionUtils.isEmpty(param.getReplyList()) ||
                param.getReplyList().stream().map(BatchAddReplyParam.Reply::getContent).anyMatch(StringUtils::isBlank)) {
            return Message.build(false, "请勿提交空评论");
        }
        log.info("用户: {} 给帖子: {} 增加评论 param: {}", param.getUserId(), param.getForumId(), JSON.toJSON(param));
        // One timestamp feeds both ends of the window, so the end is exactly five minutes after
        // the start; for example, a call at 10:00:00 yields 10:00:00 to 10:05:00.
        Date startTime = new Date();
        AdminNewsReplyOriginalParam adminNewsReplyOriginalParam = new AdminNewsReplyOriginalParam();
        // 新增为自定义评论
        adminNewsReplyOriginalParam.setDeliveryType(1);
        // 热区
        adminNewsReplyOriginalParam.setAreaCode(param.getAreaCode());
        // 投放时间固定5分钟
        adminNewsReplyOriginalParam.setStartTime(startTime);
        adminNewsReplyOriginalParam.setEndTime(DateUtils.addField(startTime, Calendar.MINUTE, 5));
        // 论坛评论目前只支持在正文增加评论 newsId为帖子id
        adminNewsReplyOriginalParam.setNewsId(param.getForumId());
        // 数据转换
        adminNewsReplyOriginalParam.setList(param.getReplyList().stream().map(this::convert).collect(Collectors.toList()));
        // 在这个参数中，addAppUserId是人，addUser是执行这个API的后台账号，刷帖时是运营后台，所以在addAppUserId保存该用户
        adminNewsReplyOriginalParam.setAddAppUserId(param.getUserId());
        // The success flag and error message of the Json result are carried over unchanged into
        // the returned Message.
        Json res = adminNewsReplyService.doGenerateReply(adminNewsReplyOriginalParam);
        return Message.build(res.success(), res.getErrorMsg());
    }

    /**
     * Copies only the content text; every other field of the target reply keeps its default.
     */
    private AdminNewsReplyOriginalParam.Reply convert(BatchAddReplyParam.Reply sourceReply) {
        AdminNewsReplyOriginalParam.Reply reply = new AdminNewsReplyOriginalParam.Reply();
        reply.setContent(sourceReply.getContent());
        return reply;
    }

}
