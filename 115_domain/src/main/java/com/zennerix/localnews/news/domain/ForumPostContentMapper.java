package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.vo.TranscodeMap;

import org.apache.ibatis.annotations.Mapper;

/**
 * 存储编辑器文本和图片字段
 */
@Mapper
public interface ForumPostContentMapper extends BaseMapper<ForumPostContentEntity> {
    /**
     * 更新转码信息
     */
    int batchUpdatePostVideo(TranscodeMap transcodeMap);
}
