/*
 * MyBatis mapper that inserts video fetch keyword rows, lists them by a page parameter and deletes
 * them by id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.sync.vo.local.VideoFetchKeyword;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminVideoFetchKeywordMapper {

    int insert(VideoFetchKeyword keyword);
    List<VideoFetchKeyword> pageList(PageParam page);

    int delete(Long id);
}
