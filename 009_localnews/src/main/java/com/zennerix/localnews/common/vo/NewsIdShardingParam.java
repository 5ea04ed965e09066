/*
 * A parameter bean carrying a news id, which NewsIdStrategy reads through INewsIdSharding to route
 * mapper calls.
 */
package com.zennerix.localnews.common.vo;

import com.zennerix.newidea.component.vo.BaseParam;

public class NewsIdShardingParam extends BaseParam implements INewsIdSharding {
    private Long newsId;

    @Override
    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
}
