/*
 * Covers forum lookups by area, post-to-forum relation reads and forum participant count updates.
 * Because the interface is marked @Deprecated, every place that injects or calls it gets a
 * compiler deprecation warning. ForumTopicMapper declares matching relation and participant
 * methods for topics.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.PostForumVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Deprecated
@Mapper
public interface ForumMapper {

    List<ForumVo> getForumList(@Param("areaCode") String areaCode, @Param("enable") Integer enable);

    ForumVo selectForumById(@Param("id") Long id, @Param("areaCode") String areaCode);

    List<PostForumVO> listPostForum(@Param("ids") List<Long> forumIds);

    List<RelationDTO> getPostForumRelation(@Param("postIds") List<Long> postIds);

    int updateForum(@Param("forumId") Long forumId, @Param("participantsNum") Integer participantsNum);

    /**
     * The second argument is named height in Java, but the SQL sees it as participantsNum.
     */
    int updateAreaParticipantsNum(@Param("id") Long id, @Param("participantsNum") Integer height);

}
