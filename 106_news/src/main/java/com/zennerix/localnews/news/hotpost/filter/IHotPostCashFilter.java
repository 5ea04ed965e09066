package com.zennerix.localnews.news.hotpost.filter;

import com.zennerix.localnews.news.hotpost.filter.context.HotPostShareContext;
import com.zennerix.newidea.component.vo.Message;

/**
 * 热帖阅读请求的过滤执行器的接口
 *
 */
public interface IHotPostCashFilter {

    /**
     * 处理分享信息
     */
    Message handle(HotPostShareContext shareContext);
}
