package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;

/**
 * 粮票可见帖子业务
 */
public interface GrainVisibleService {
    /**
     * 返回过滤后的可见帖子集合
     * @param queryParam 查询参数
     * @param count 返回的数量
     * @return 可见帖子列表
     */
    List<ForumPostVo> fetch(ForumPostListQueryParam queryParam, int count);
}
