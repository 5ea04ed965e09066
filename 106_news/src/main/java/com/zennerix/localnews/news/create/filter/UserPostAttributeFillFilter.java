/*
 * Sets lifecycle fields on a user post after its content is assembled, branching on
 * isUpdatePost(). An update flags the post as user-edited unless the stored one was still awaiting
 * approval, clears recommendation and stamps the modify time. A new post gets an id from the
 * sequence component if it has none. It gets a creator when the poster is a known virtual user.
 * One current time is used as create time and as the default for display, publish and modify
 * times.
 */
package com.zennerix.localnews.news.create.filter;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.create.context.UserPostContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.service.NewsSeqComponent;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FilterBean(group = {"USER_POST_CREATE_FILTER"})
@AllArgsConstructor
public class UserPostAttributeFillFilter implements IFilter<UserPostContext> {

    private static final Logger log = LoggerFactory.getLogger(UserPostAttributeFillFilter.class);
    private NewsSeqComponent newsSeqComponent;
    private VirtualUserIntegrationService virtualUserIntegrationService;

    @Override
    public void doFilter(UserPostContext context) {
        // Never creates savePost, so the context must already hold it.
        ForumPostDetailBO forumPostVo = context.getSavePost();

        if (context.isUpdatePost()) {
            // 更新帖子信息

            if(!Objects.equals(context.getBeforePost().getPostInfo().getStatus(), PostStatusEnum.APPROVING.getCode())){
                forumPostVo.getPostInfo().setIsUserUpdate(GlobalConstant.TRUE_VALUE);
            }

            // Each user edit resets the recommend flag to FALSE_VALUE.
            forumPostVo.getPostInfo().setIsRecommend(GlobalConstant.FALSE_VALUE);
            forumPostVo.getPostInfo().setModifyTime(new Date());


        } else {
            // 新增帖子信息

            if (null == forumPostVo.getPostInfo().getId()) {
                // Only draws a new sequence id when postInfo has none, so a caller-supplied id is
                // kept.
                forumPostVo.setPostId(this.newsSeqComponent.getPostId());
            }
            if (null != context.getPostUserInfo()) {
                UserBean user = context.getPostUserInfo();
                // A blank avatar or nickname is only logged; saving goes on.
                if (StringUtils.isBlank(user.getHeadImg()) || StringUtils.isBlank(user.getNickname())) {
                    log.info("帖子保存用户头像或昵称为空,userInfo：{}", JSON.toJSONString(user));
                }
                if(Objects.nonNull(user.getId()) && virtualUserIntegrationService.exists(user.getId())){
                    forumPostVo.getPostInfo().setCreator(user.getId());
                }
            }
            // A single instant is taken so create, display, publish and modify times match exactly
            // when none were given.
            Date currentTime = new Date();
            forumPostVo.getPostInfo().setCreateTime(currentTime);
            if (null == forumPostVo.getPostInfo().getDisplayTime()) {
                forumPostVo.getPostInfo().setDisplayTime(currentTime);
            }
            if (null == forumPostVo.getPostInfo().getPublishTime()) {
                forumPostVo.getPostInfo().setPublishTime(currentTime);
            }
            if (null == forumPostVo.getPostInfo().getModifyTime()) {
                forumPostVo.getPostInfo().setModifyTime(currentTime);
            }
        }

    }


    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

}
