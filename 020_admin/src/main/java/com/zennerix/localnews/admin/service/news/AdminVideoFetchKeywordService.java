/*
 * Declares paged listing, adding by name and deleting by id of the keywords that video fetching
 * reads.
 */
package com.zennerix.localnews.admin.service.news;

import com.zennerix.localnews.sync.vo.local.VideoFetchKeyword;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 小视频拉取关键字（视频抓取按这些关键字拉取）
 */
public interface AdminVideoFetchKeywordService {

    PageWarper<VideoFetchKeyword> pageList(PageParam pageParam);

    void insert(String name);

    void delete(Long id);
}
