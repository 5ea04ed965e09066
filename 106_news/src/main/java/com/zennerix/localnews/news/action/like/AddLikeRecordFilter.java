/*
 * Records a user's like on a post as one step of the POST_LIKE_FILTER chain, ordered by
 * OrderConstant for this class. It first looks up an existing like for the user and post. Only
 * when none exists does it insert a new like record, filling in the user's head image and nickname
 * from the context.
 */
package com.zennerix.localnews.news.action.like;

import com.zennerix.localnews.news.action.context.PostLikeContext;
import com.zennerix.localnews.news.config.UserProperties;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.domain.ForumPostLikeMapper;
import com.zennerix.localnews.news.model.vo.action.ForumPostLike;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@FilterBean(group = "POST_LIKE_FILTER")
@AllArgsConstructor
public class AddLikeRecordFilter implements IFilter<PostLikeContext> {
    private UserProperties userProperties;
    private ForumPostLikeMapper forumPostLikeMapper;

    @Override
    public void doFilter(PostLikeContext context) {
        // The user info must be non-null here, because its head image is read whenever no like
        // exists yet.
        UserBean userBean = context.getUserInfo();
        //校验当前用户是否已经点赞：未点赞 记录点赞
        ForumPostLike postLike = forumPostLikeMapper.selectByUserIdAndPostId(context.getParam().getUserId(),
            context.getPostInfo().getId());
        // An existing record leaves the table untouched, so repeated likes never insert a second
        // row.
        if (postLike == null) {
            // A head image that is blank (null, empty or whitespace only) falls back to the
            // configured default URL.
            String updateHeadImg = StringUtils.isBlank(userBean.getHeadImg()) ? userProperties.getDefaultHeadImgUrl()
                : userBean.getHeadImg();
            // A blank nickname is stored as null rather than as an empty string.
            String updateNickname = StringUtils.isBlank(userBean.getNickname()) ? null : userBean.getNickname();
            ForumPostLike forumPostLike = ForumPostLike.buildPostLike(context.getParam().getPostId(),context.getParam().getUserId());
            // The ID is taken from the sequence before the insert.
            forumPostLike.setId(SequenceHolder.nextLongId());
            forumPostLike.setType((byte) 1);
            forumPostLike.setHeadImg(updateHeadImg);
            forumPostLike.setUserNickname(updateNickname);
            forumPostLikeMapper.insertSelective(forumPostLike);
        }
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }
}
