/*
 * Wraps the list query parameter for recommend strategies. The recommend type is looked up from
 * the parameter's type code, and a MyBatis-Plus page is built fresh on each call from its page
 * number and size.
 */
package com.zennerix.localnews.news.recommend.context;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.model.bo.RecommendBO;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;

/**
 * 帖子列表推荐策略的上下文：查询参数，其类型对应的推荐方式与分页
 */
public class RecommendContext {

    private ForumPostListQueryParam param;

    public ForumPostListQueryParam getParam() {
        return param;
    }

    public void setParam(ForumPostListQueryParam param) {
        this.param = param;
    }

    public RecommendTypeEnum getRecommendType() {
        return param == null || param.getType() == null ? null : RecommendTypeEnum.getByCode(param.getType());
    }

    public Page<RecommendBO> getPage() {
        // Requires param to be set before calling.
        return new Page<>(param.getPageNum(), param.getPageSize());
    }
}
