/*
 * Builds the response returned after a forum post is published. It copies the post's id, title,
 * text and first image URL into a nested ForumPost. It then adds a share link made by the injected
 * URL factory for that post and user.
 */
package com.zennerix.localnews.news.convert;

import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.dto.ForumPostCreateDTO;
import com.zennerix.localnews.vo.PostImgVo;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * @ClassName ForumPostCreateConvert
 * @Description 帖子发布返回参数转换
 **/
@Component
public class ForumPostCreateConvert {

    private final IUrlFactory iUrlFactory;

    public ForumPostCreateConvert(IUrlFactory iUrlFactory) {
        this.iUrlFactory = iUrlFactory;
    }

    /**
     * Needs postInfo and content set on the detail. Only the first image becomes the post image,
     * and a null or empty image list leaves it unset.
     */
    public ForumPostCreateDTO generateForumPost(ForumPostDetailBO forumPostVo, Long userId) {
        ForumPostCreateDTO.ForumPost forumPost = new ForumPostCreateDTO.ForumPost();
        forumPost.setId(forumPostVo.getPostInfo().getId());
        List<PostImgVo> postImgList = forumPostVo.getContent().getImgInfoList();
        if (CollectionUtils.isNotEmpty(postImgList)) {
            forumPost.setPostImgUrl(postImgList.get(0).getImgUrl());
        }
        forumPost.setTextField(forumPostVo.getContent().getTextField());
        forumPost.setTitle(forumPostVo.getPostInfo().getTitle());
        ForumPostCreateDTO forumPostCreateDTO = new ForumPostCreateDTO();
        // The link is asked for with the forum category and share type, keyed by the post id and
        // the id of the requesting user.
        forumPostCreateDTO.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.SHARE, forumPostVo.getPostInfo().getId(),userId));
        forumPostCreateDTO.setForumPost(forumPost);
        return forumPostCreateDTO;
    }
}
