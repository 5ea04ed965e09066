/*
 * Converts a client's reply request into a NewsReply record with MapStruct. The generated convert
 * method copies the matching fields, and then fillServerFields adds the server-side values. Parent
 * and root IDs default to 0, and together they decide the level. The user names and avatars come
 * from the user cache through the injected UserIntegrationService, which has to be set before
 * convert runs.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.enums.NewsConstant;
import com.zennerix.localnews.news.enums.ReplyStatusEnum;
import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.vo.UserBean;

import java.util.Date;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 评论参数到评论记录: the client's fields, then what the server fills in: the time, the level from the
 * parent (0 on the post, 1 on a root reply, 2 on a sub-reply), the names and heads of the replier and of
 * the user replied to, a shown status, and the content both as sent (html, with its @ links) and as text.
 */
@Mapper(componentModel = "spring")
public abstract class NewsReplyConver {

    @Autowired
    protected UserIntegrationService userIntegrationService;

    /**
     * MapStruct generates this method and calls fillServerFields after the field copy, so the
     * values set there overwrite any copied ones.
     */
    public abstract NewsReply convert(NewsReplyAddParam param);

    @AfterMapping
    protected void fillServerFields(NewsReplyAddParam param, @MappingTarget NewsReply reply) {
        reply.setAddTime(new Date());
        reply.setStatus(ReplyStatusEnum.IS_SHOW.getCode());
        // Missing parent and root IDs become 0, so the level check below never compares against
        // null.
        reply.setParentId(Objects.isNull(param.getParentId()) ? 0L : param.getParentId());
        reply.setRootId(Objects.isNull(param.getRootId()) ? 0L : param.getRootId());
        // Examples: parent 0 gives level 0; parent 5 with root 5 gives level 1; parent 7 with root
        // 5 gives level 2.
        if (reply.getParentId() == 0) {
            reply.setLevel(NewsConstant.REPLY_LEVEL_0);
        } else {
            reply.setLevel(reply.getParentId().equals(reply.getRootId()) ? NewsConstant.REPLY_LEVEL_1 : NewsConstant.REPLY_LEVEL_2);
        }
        // The raw content is kept as HTML, and Jsoup strips the tags for the plain text. For
        // example, "<a>@Tom</a> hi" becomes "@Tom hi". With null content, both fields keep
        // whatever the copy set.
        if (Objects.nonNull(param.getReplyContent())) {
            reply.setReplyContentHtml(param.getReplyContent());
            reply.setReplyContent(Jsoup.parse(param.getReplyContent()).text());
        }
        // The replier is always looked up. The user replied to is looked up only when parentUserId
        // is present.
        UserBean user = userIntegrationService.selectUserFromCache(param.getUserId());
        reply.setUserNickname(user.getNickname());
        reply.setHeadImg(user.getHeadImg());
        if (Objects.nonNull(param.getParentUserId())) {
            UserBean parentUser = userIntegrationService.selectUserFromCache(param.getParentUserId());
            reply.setParentUserNickname(parentUser.getNickname());
            reply.setParentHeadImg(parentUser.getHeadImg());
        }
    }
}
