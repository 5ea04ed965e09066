/*
 * Maps an admin forum post to the recommend-content type code of the module it appears in,
 * starting from the plain forum-post code and letting later flag checks overwrite earlier ones.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.news.enums.PostTypeEnum;
import com.zennerix.localnews.news.enums.RecommendContentTypeEnum;
import com.zennerix.localnews.news.model.vo.AdminForumPost;

import java.util.Objects;

/**
 *  信息点来源：论坛
 */
public class ForumPostTypeUtil {
    /**
     * 获取信息点出现模块类型：普通论坛，文章（也属于论坛类型）
     * @param adminForumPost 论坛文章信息
     * @return 模块类型
     */
    public static Integer getPostType(AdminForumPost adminForumPost) {
        // Default when no flag matches; each later check overwrites this, so note beats activity
        // post, which beats share-cash, e.g. a share-cash activity post yields ACTIVITY_POST.
        Integer type = RecommendContentTypeEnum.FORUM_POST.getCode();

        //分享赚现金
        if (Objects.equals(adminForumPost.getIsShareCash(),1)) {
            type = RecommendContentTypeEnum.SHARE_CASH_POST.getCode();
        }

        //活动帖
        if (Objects.equals(adminForumPost.getActivityPost(),1)) {
            type = RecommendContentTypeEnum.ACTIVITY_POST.getCode();
        }

        //文章
        if (Objects.equals(adminForumPost.getPostType(), PostTypeEnum.NOTE.getCode())) {
            type = RecommendContentTypeEnum.NOTE.getCode();
        }

        return type;

    }
}
