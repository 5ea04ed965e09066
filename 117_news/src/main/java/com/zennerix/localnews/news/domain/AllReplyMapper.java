/*
 * MyBatis mapper with one aggregate query that turns reply audit figures within a time range into
 * count records.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.entity.NewsReplyAllCountInfo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AllReplyMapper {
    /**
     * 统计评论审核相关内容
     *
     * @param startTime mysql格式开始时间
     * @param endTime   mysql格式结束时间
     * @return
     */
    List<NewsReplyAllCountInfo> countAuditReply(@Param("startTime") Date startTime,
                                                @Param("endTime") Date endTime);

}
