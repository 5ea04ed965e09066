/*
 * MyBatis mapper that finds videos matching a blacklist parameter and sets the status of a single
 * video.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsBlackParam;
import com.zennerix.localnews.quartz.vo.Video;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminVideoMapper {
    //查询阅读量黑名单相关
    List<Video> selectByTitleAndStatus(NewsBlackParam newsBlackParam);
    Integer updateVideoStatus(@Param("id") Long id,@Param("status") Integer status);
}
