package com.zennerix.localnews.activity.domain;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户浏览记录，每日任务策略持有
 */
@Mapper
public interface BrowseRecordMapper {
}
