package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.vo.PostCount;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Post mapper; paging and plain CRUD come from the MyBatis-Plus BaseMapper.
 */
@Mapper
public interface ForumPostMapper extends BaseMapper<ForumPostEntity> {
    /**
     * 查询新发帖数量
     * @return
     */
    List<PostCount> selectNewPostCount();


    /**
     * 获取代替app回传时间的帖子时间
     * @param areaCode 地区编码
     * @return
     */
    Date selectMaxPublishTime(@Param("areaCode") String areaCode);

    /**
     * 根据postId获取userId
     * @param postId
     * @return
     */
    Long getUserIdByPostId(Long postId);

    /**
     * 根据话题id分页查询帖子列表(分版区)
     * @param topicId 话题id
     * @param limitNum 截取数量
     * @param areaCode 地区编码
     * @return
     */
    List<ForumPostEntity> getForumListByTopicId(@Param("topicId") Long topicId, @Param("limitNum") int limitNum, @Param("areaCode") String areaCode);
}
