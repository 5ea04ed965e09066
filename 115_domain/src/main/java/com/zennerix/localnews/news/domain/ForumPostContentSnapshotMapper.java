package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostContentSnapshotEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 存储编辑器文本和图片字段
 */
@Mapper
public interface ForumPostContentSnapshotMapper extends BaseMapper<ForumPostContentSnapshotEntity> {

}
