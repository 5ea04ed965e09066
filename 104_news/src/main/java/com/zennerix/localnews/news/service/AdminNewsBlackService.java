package com.zennerix.localnews.news.service;

/**
 * 后台新闻黑名单服务
 */
public interface AdminNewsBlackService {

    /**
     * 新增新闻黑名单（新闻下架）
     */
    void addNewsBlack(Long id, String remark);

    /**
     * 删除新闻黑名单（新闻上架）
     */
    void delNewsBlack(Long id);
}
