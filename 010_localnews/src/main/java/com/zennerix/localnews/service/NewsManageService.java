package com.zennerix.localnews.service;

import com.zennerix.localnews.sync.vo.Keyword;
import java.util.List;

/**
 * 新闻管理.
 */
public interface NewsManageService {

    /** 根据标题和内容提取标签 */
    List<Keyword> tfidf(String title, String content);
}
