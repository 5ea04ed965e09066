/*
 * Adds disableHistory and getEnableNotice, both keyed by group id, to the BaseMapper CRUD for
 * ImGroupNoticeEntity; the single-entity return makes MyBatis throw if several rows match.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.im.entity.group.ImGroupNoticeEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ImGroupNoticeMapper extends BaseMapper<ImGroupNoticeEntity> {

    int disableHistory(Long groupId);

    ImGroupNoticeEntity getEnableNotice(Long groupId);
}
