/*
 * MyBatis mapper for video tags: it inserts a tag and removes the tags for a video id.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.VideoTag;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoTagMapper {

    int insert(VideoTag videoTag);

    int removeByVideoId(Long videoId);
}
