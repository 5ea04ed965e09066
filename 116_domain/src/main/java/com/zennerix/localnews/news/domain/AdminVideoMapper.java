/*
 * Declares the admin console's video reads and writes: a search by title and status, and a single
 * status update by id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminNewsBlackParam;
import com.zennerix.localnews.news.model.vo.AdminVideo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The video table as the news admin console reads and writes it.
 */
@Mapper
public interface AdminVideoMapper {

    /**
     * Videos whose title contains the given title (any title when null) with the given status.
     */
    List<AdminVideo> selectByTitleAndStatus(AdminNewsBlackParam param);

    /**
     * Unlike the news mapper, status here is an Integer and covers one id only.
     */
    int updateVideoStatus(@Param("id") Long id, @Param("status") Integer status);
}
