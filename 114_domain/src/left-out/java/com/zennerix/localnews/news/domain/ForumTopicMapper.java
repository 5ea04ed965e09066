/*
 * Reads topics per area, with their second-level info, latest entry and head image lists, and
 * maintains the rows linking posts to topics. It also writes participant counts at both topic and
 * area level. Several reads filter by an areaCode string together with a boxed Integer enable
 * flag, which is passed straight to the SQL.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.model.dto.PostTopicDTO;
import com.zennerix.localnews.news.model.vo.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.model.vo.TopicSecondInfo;
import com.zennerix.localnews.news.model.vo.TopicVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumTopicMapper {

    List<TopicVo> getTopicList(@Param("areaCode") String areaCode, @Param("enable") Integer enable);

    List<TopicSecondInfo> getTopicSecondTitle(@Param("topicId") Long topicId);

    TopicVo selectTopicById(@Param("id") Long id, @Param("areaCode") String areaCode);

    TopicVo selectTopicDetail(@Param("id") Long id);

    /**
     * The whole post id list is bound as postIds, so one call returns relation rows for many
     * posts.
     */
    List<RelationDTO> getPostTopicRelation(@Param("postIds") List<Long> postIds);


    /**
     * 批量删除帖子与话题的关系
     *
     * @param id 帖子id
     * @return
     */

    int batchDeleteTopic(@Param("postId") Long id);

    /**
     * 批量修改帖子与话题的关系
     *
     * @param t 帖子与话题关系数据
     * @return
     */
    int batchInsertTopic(List<PostTopicDTO> t);

    /**
     * Writes a topic's participant count keyed by topicId; updateAreaParticipantsNum below writes
     * an area-level count keyed by its own id argument.
     */
    int updateTopic(@Param("topicId") Long topicId, @Param("participantsNum") Integer participantsNum);

    List<String> getPostHeadImgList(@Param("topicId") Long topicId);

    List<Long> getPostIdListByTopicId(@Param("topicId") Long topicId);

    List<String> getLikeHeadImgList(@Param("topicId") Long topicId);

    List<ForumTopicAreaRelationVo> getAreaRelationList();

    /**
     * The Long return is null rather than zero when the SQL yields no row.
     */
    Long getParticipantsNum(@Param("topicId") Long topicId, @Param("areaCode") String areaCode);

    int updateAreaParticipantsNum(@Param("id") Long id, @Param("participantsNum") Integer participantsNum);

    /**
     * The return type is a single TopicVo, so MyBatis throws if the SQL returns more than one row.
     */
    TopicVo getTopicLatest(@Param("areaCode") String areaCode, @Param("enable") Integer enable);
}
