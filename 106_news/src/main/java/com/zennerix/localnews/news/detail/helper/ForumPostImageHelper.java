/*
 * Prepares a post's images for display through ImageHelper: the detail view fills the content
 * image list, and the cover view overwrites the image list with the chosen covers.
 */
package com.zennerix.localnews.news.detail.helper;

import com.zennerix.localnews.news.image.ImageHelper;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import org.springframework.stereotype.Component;

/**
 * 帖子展示用的图片：详情展示内容中的图片
 */
@Component
public class ForumPostImageHelper {

    private final ImageHelper imageHelper;

    public ForumPostImageHelper(ImageHelper imageHelper) {
        this.imageHelper = imageHelper;
    }

    /** Shows the post's content images (the hidden image list) as its detail images. */
    public void exchangeDetailPost(ForumPostVo post) {
        post.setPostContentImgList(imageHelper.getDetailFromPost(post.getPostImgList()));
    }

    /** Shows only the post's cover images. */
    public void exchangeCoverPost(ForumPostVo post) {
        // A null cover list makes the choice rest on coverSelect alone. Because the image list is
        // replaced here, a later call to exchangeDetailPost sees only the covers.
        post.setPostImgList(imageHelper.converSelect(null, post.getPostImgList(), post.getCoverSelect()));
    }
}
