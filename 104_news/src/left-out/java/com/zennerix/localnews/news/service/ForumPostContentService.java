/*
 * Declares operations on forum post content: hooks run on an AdminForumPost after it is created or
 * updated, a hook that takes a ForumPostUserAtParam, and placeholder substitution driven by a
 * LocationDTO and request parameters.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.param.ForumPostUserAtParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

/**
 * 论坛帖子内容相关操作
 */
public interface ForumPostContentService {
    /**
     * 创建之后更新
     *
     * @param model
     */
    void afterCreate(AdminForumPost model);

    /**
     * 创建后上行提交的   ForumPostUserAtParam参数
     *
     * @param upparam
     */
    void afterUp(ForumPostUserAtParam upparam);

    /**
     * 修改之后更新，暂不适用
     *
     * @param model
     */
    void afterUpdate(AdminForumPost model);

    /**
     * 替换模板 包括名称替换和内容替换
     */
    void replacePlaceHolder(ForumPostVo post, LocationDTO location, BasicParam requestParam, Long zoneId);

    /**
     * Unlike the void overload, which works on a ForumPostVo, this one takes a bare title string
     * and returns the replaced text, and it is keyed by a districtId instead of a zoneId.
     */
    String replacePlaceHolder(String title, LocationDTO location, BasicParam param, Long districtId);

    /**
     * 只替换帖子的标题和栏目名称的占位符
     * @param post      帖子详情
     * @param location  用户当前位置
     */
    void replacePostTitleOrField(ForumPostVo post,LocationDTO location);
}
