package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.model.dto.PostTopicDTO;
import com.zennerix.localnews.news.model.vo.topic.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.model.vo.topic.TopicSecondInfo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Topic queries; the same topic holds separate participant counts per area.
 */
@Mapper
public interface ForumTopicMapper {


    /**
     * 获取话题列表
     *
     * @param areaCode
     * @param enable
     * @return
     */
    List<TopicVo> getTopicList(@Param("areaCode") String areaCode,
                               @Param("enable") Integer enable);


    /**
     * 获取二级话题标题
     *
     * @param articleId
     * @return
     */
    List<TopicSecondInfo> getTopicSecondTitle(@Param("topicId") Long articleId);


    /**
     * 获取一个热点话题
     *
     * @param areaCode
     * @return
     */
    TopicVo selectTopicById(@Param("id") Long id,
                          @Param("areaCode") String areaCode);


    /**
     * 获取话题详情
     * @param topicId
     * @return TopicVo
     */
    TopicVo selectTopicDetail(@Param("id")Long topicId);


    /**
     * 获取帖子管联的话题
     *
     * @param postIds
     * @return
     */
    List<RelationDTO> getPostTopicRelation(@Param("postIds") List<Long> postIds);


    /**
     * 批量删除话题关联, 1:1
     * @param postId
     * @return
     */
    int batchDeleteTopic(@Param("postId") Long postId);


    /**
     * 批量插入话题关联, 1:n
     * @param postTopics
     * @return
     */
    int batchInsertTopic(List<PostTopicDTO> postTopics);


    /**
     * 更新话题的参与数
     * @param topicId
     * @return
     */
    int updateTopic(@Param("topicId")Long topicId, @Param("participantsNum")Integer participantsNum);


    /**
     * 获取帖子头像列表
     * @param topicId
     * @return
     */
    List<Long> getPostHeadImgList(@Param("topicId")Long topicId);


    /**
     * 获取PostIdList
     * @param topicId
     * @return
     */
    List<Long> getPostIdListByTopicId(@Param("topicId")Long topicId);


    /**
     * 语气助威头像列表
     * @param topicId
     * @return
     */
    List<String> getLikeHeadImgList(@Param("topicId")Long topicId);


    /**
     * Loads every topic and area relation without any filter.
     */
    List<ForumTopicAreaRelationVo> getAreaRelationList();

    /**
     * 获取地区话题参与数
     * @param topicId
     * @param areaCode
     * @return
     */
    Long getParticipantsNum(@Param("topicId") Long topicId,
                                     @Param("areaCode")String areaCode);
    /**
     * 更新话题参与数
     *
     * @param id
     * @param participantNum
     * @return
     */
    int updateAreaParticipantsNum(@Param("id") Long id,
                                  @Param("participantsNum") Integer participantNum);

    /**
     * 获取最新的话题
     * @param areaCode
     * @param enable
     * @return TopicVo
     */
    TopicVo getTopicLatest(@Param("areaCode") String areaCode,
                                 @Param("enable") Integer enable);
}
