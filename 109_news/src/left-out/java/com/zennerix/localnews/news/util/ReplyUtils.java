/*
 * Rewrites reply view objects in place before they are returned: when a reply carries non-blank
 * HTML content, that HTML is copied over its plain content field. Two overloads apply this rule to
 * two reply VO types, and a third derives the platform flag from a request parameter and
 * delegates.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReplyBaseVO;
import com.zennerix.newidea.component.param.BasicParam;

import org.apache.commons.lang3.StringUtils;

public class ReplyUtils {

    /***
     * 升级版本Tip
     */
    public static final String STR = "【更新版本后可查看图片】";

    /***
     * 根绝信息平台吧评论内容
     *
     * @param replyDTO
     * @param isOutWeb
     */
    public static void processReplyContent(NewsReplyBaseVO replyDTO, boolean isOutWeb) {
        // Both branches apply the same rule: StringUtils.isNotBlank treats null, empty and
        // whitespace-only HTML as absent, so existing content is kept in those cases.
        if (isOutWeb) {
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        } else {
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        }
    }

    /***
     * 根绝信息平台吧评论内容
     *
     * @param replyDTO
     * @param isOutWeb
     */
    public static void processReplyContent(MyReplysVO replyDTO, boolean isOutWeb) {
        if (isOutWeb) {
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        } else {
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        }
    }

    /**
     * 根据请求平台处理评论内容
     *
     * @param replyDTO
     * @param basicParam
     */
    public static void processReplyContent(NewsReplyBaseVO replyDTO, BasicParam basicParam) {
        // Only platform code 3 yields true; any other code takes the false path.
        boolean isOutWeb = (basicParam.getPlatform() == 3);
        processReplyContent(replyDTO, isOutWeb);
    }
}
