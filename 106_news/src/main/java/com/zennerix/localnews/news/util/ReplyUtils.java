/*
 * Rewrites a reply's display text in place according to the caller. Out-web callers, and clients
 * at 3.12.0 or later, get the HTML content when it is present. Older clients keep plain text, with
 * an upgrade notice appended when the reply has an image. The BasicParam overload derives both
 * flags and delegates to the NewsReplyBaseVO overload, and the MyReplysVO overload repeats the
 * same rules for that type.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReplyBaseVO;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：评论处理工具类
 */
public class ReplyUtils {



    /**
     * Out-web takes priority over the version flag; in either HTML branch a blank HTML value
     * leaves the existing content untouched.
     */
    public static void processReplyContent(NewsReplyBaseVO replyDTO,boolean isGreatOrEqualThenV3120,boolean isOutWeb){
        if(isOutWeb){
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        }else{
            if (isGreatOrEqualThenV3120) {//v3.12.0及以上版本返回带html标签名字和内容
                if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                    replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
                }
            } else {//老版本不返回带html标签名字和内容;更改为评论文字+【更新版本后可查看图片】
                if (StringUtils.isNotBlank(replyDTO.getReplyImg())) {
                    // Blank or null content is turned into an empty string first, so an image-only
                    // reply on an old client reads just the notice.
                    replyDTO.setReplyContent(StringUtils.join(StringUtils.isBlank(replyDTO.getReplyContent())?"":replyDTO.getReplyContent(),"【更新版本后可查看图片】"));
                }
            }
        }

    }

    public static void processReplyContent(MyReplysVO replyDTO,boolean isGreatOrEqualThenV3120,boolean isOutWeb){
        if(isOutWeb) {
            if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
            }
        }else{
            if (isGreatOrEqualThenV3120) {//v3.12.0及以上版本返回带html标签名字和内容
                if (StringUtils.isNotBlank(replyDTO.getReplyContentHtml())) {
                    replyDTO.setReplyContent(replyDTO.getReplyContentHtml());
                }
            } else {//老版本不返回带html标签名字和内容;更改为评论文字+【更新版本后可查看图片】
                if (StringUtils.isNotBlank(replyDTO.getReplyImg())) {
                    replyDTO.setReplyContent(StringUtils.join(StringUtils.isBlank(replyDTO.getReplyContent())?"":replyDTO.getReplyContent(),"【更新版本后可查看图片】"));
                }
            }
        }
    }

    public static void processReplyContent(NewsReplyBaseVO replyDTO,BasicParam basicParam){

        // A blank version counts as older than 3.12.0, so such clients get the notice form rather
        // than HTML.
        boolean isGreatOrEqualThenV3120 = StringUtils.isNotBlank(basicParam.getCurVer())&&com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(basicParam.getCurVer(), "3.12.0");
        boolean isOutWeb=false;
        // Only a platform value of 3 selects the out-web branch; every other value is handled by
        // version.
        if(basicParam.getPlatform()==3){
            isOutWeb=true;
        }
        processReplyContent(replyDTO,isGreatOrEqualThenV3120,isOutWeb);

    }
}
