package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.LocalVideo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoMapper {
    /**
     * Returns the affected row count.
     */
    int save(LocalVideo localVideo);

    /**
     * 判断视频是否存在
     * @param id 视频id
     * @return 1 存在 0 不存在
     */
    int exists(Long id);

    int deleteById(Long id);
}
