/*
 * Binds forum topics to MyBatis. It serves topic lists and lookups by area code, and second
 * titles. It reads the post-to-topic mapping by post ids and rewrites it per post. It also returns
 * the head images of posters and likers under a topic, and keeps participant counts per topic and
 * per topic-area relation row.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.PostTopicDTO;
import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.vo.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.vo.TopicSecondInfo;
import com.zennerix.localnews.news.vo.TopicVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 版块 主题 实时返回帖子数量 最新一条 多对多映射表
 */
@Mapper
public interface ForumTopicMapper {

    /**
     * areaCode and enable filter the list; the same pair selects the single topic in
     * getTopicLatest.
     */
    List<TopicVo> getTopicList(@Param("areaCode") String areaCode,@Param("enable") Integer enable);

    /**
     * The Java name id is bound as topicId.
     */
    List<TopicSecondInfo> getTopicSecondTitle(@Param("topicId") Long id);

    /**
     * 通过主题id查询主题信息
     */
    TopicVo selectTopicById(@Param("id") Long id, @Param("areaCode") String areaCode);

    /**
     * 通过帖子id批量获取帖子和主题的关系
     *
     * @param postIds 帖子id
     * @return 映射关系
     */
    List<RelationDTO> getPostTopicRelation(@Param("postIds") List<Long> postIds);

    /**
     * 删除主题关联中间表
     */
    int batchDeleteTopic(@Param("postId") Long postId);

    /**
     * 批量插入 帖子与主题映射
     */
    int batchInsertTopic(List<PostTopicDTO> topicList);

    /**
     * Sets participantsNum for one topic; the int is the affected-row count.
     */
    int updateTopic(@Param("topicId")Long topicId, @Param("participantsNum")Integer participantsNum);

    /**
     * 获取列表小红点主题下帖子的头像
     * @param topicId 主题id
     */
    List<String> getPostHeadImgList(@Param("topicId") Long topicId);

    /**
     * 获取主题下的帖子id列表
     * @param topicId 主题id
     * @return 某个主题下的帖子id列表
     */
    List<Long> getPostIdListByTopicId(@Param("topicId") Long topicId);

    /**
     * 获取列表小红点主题下赞的头像
     * @param topicId 主题id
     */
    List<String> getLikeHeadImgList(@Param("topicId") Long topicId);

    /**
     * 获取主题和地区对应关系数据
     * @return 关系表数据
     */
    List<ForumTopicAreaRelationVo> getAreaRelationList();

    /**
     * 更新主题与地区的关系 参与人数表
     */
    int updateAreaParticipantsNum(@Param("id")Long id, @Param("participantsNum") Integer participantsNum);

    /**
     * Returns one TopicVo or null; MyBatis throws if the statement yields more than one row.
     */
    TopicVo getTopicLatest(@Param("areaCode")String areaCode,@Param("enable") Integer enable);
}
