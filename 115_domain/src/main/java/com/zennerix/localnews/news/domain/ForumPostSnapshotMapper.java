/*
 * MyBatis-Plus mapper for post snapshots, where BaseMapper gives CRUD on ForumPostSnapshotEntity
 * and one added query returns ForumSnapshotInfo summaries for a post id.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostSnapshotEntity;
import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostSnapshotMapper extends BaseMapper<ForumPostSnapshotEntity> {

    List<ForumSnapshotInfo> selectSimpleInfoByPostId(@Param("postId") Long postId);
}
