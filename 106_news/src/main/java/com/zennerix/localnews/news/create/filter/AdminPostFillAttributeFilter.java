/*
 * Fills stored attributes on the post being saved from the admin create chain, building it from
 * the request when no earlier step has. Display tag and cover list are normalised and content is
 * analysed first. The path then splits on isUpdatePost(): an update keeps the earlier status when
 * none is given. A new post gets a create time, a creator taken from its user id when that id is a
 * known virtual user, and a default of NORMAL status.
 */
package com.zennerix.localnews.news.create.filter;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.create.context.AdminPostContext;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.util.DealContentUtil;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@FilterBean(group = {"ADMIN_POST_CREATE_FILTER"})
@AllArgsConstructor
public class AdminPostFillAttributeFilter implements IFilter<AdminPostContext> {

    private DealContentUtil dealContentUtil;
    private VirtualUserIntegrationService virtualUserIntegrationService;



    @Override
    public void doFilter(AdminPostContext context) {
        ForumPostDetailBO savePost = context.getSavePost();
        ForumPostDetailBO beforePost = context.getBeforePost();

        // Later admin filters read savePost without a null check, so this is where it first
        // appears if the chain has not set it.
        if (null == savePost) {
            savePost = ForumPostDetailConverter.of(context.getRequestPost());
            context.setSavePost(savePost);
        }

        ForumPostEntity postInfoEntity = savePost.getPostInfo();
        ForumPostContentEntity contentEntity = savePost.getContent();

        // On an update with no display tag in the request, a non-zero tag on the stored post is
        // reset to 0. This needs beforePost to be present whenever saveOrUpdate is false.
        if (!context.isSaveOrUpdate() && Objects.isNull(context.getRequestPost().getDisplayTag()) && !Objects.equals(context.getBeforePost().getPostInfo().getDisplayTag(), 0)) {
            postInfoEntity.setDisplayTag(0);
        }

        this.dealContentUtil.analyzeContent(savePost, context.getRequestPost());

        // Turns the separated cover string into a JSON array string, so two entries split on COMMA
        // become a two-element array; a blank value is stored as null.
        contentEntity.setCoverList((StringUtils.isNotBlank(contentEntity.getCoverList())) ? JSON.toJSONString(contentEntity.getCoverList().split(GlobalConstant.COMMA)) : null);

        if (context.isUpdatePost()) {
            // 更新帖子信息
            if (Objects.isNull(savePost.getPostInfo().getStatus())) {
                postInfoEntity.setStatus(beforePost.getPostInfo().getStatus());
            }
        } else {
            // 新增帖子信息
            savePost.getPostInfo().setCreateTime(new Date());
            // The user id is checked against the virtual user service, and the creator is only set
            // when it exists there.
            if (Objects.nonNull(savePost.getPostInfo().getUserId()) && virtualUserIntegrationService.exists(postInfoEntity.getUserId())) {
                postInfoEntity.setCreator(postInfoEntity.getUserId());
            }
            if (Objects.isNull(postInfoEntity.getStatus())) {
                // 后台创建默认审核通过
                postInfoEntity.setStatus(PostStatusEnum.NORMAL.getCode());
            }
        }


    }

    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

}
