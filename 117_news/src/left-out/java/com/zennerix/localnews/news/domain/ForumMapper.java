/*
 * Binds forum-section queries to MyBatis: section lists and lookups filtered by area code, batch
 * post-to-section mappings, and writes of participant counts both per section and per section-area
 * relation row; the whole interface is marked @Deprecated.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.vo.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.vo.PostForumVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 版块 主题 实时返回帖子数量 最新一条 多对多映射表
 */
@Mapper
@Deprecated
public interface ForumMapper {

    List<ForumVo> getForumList(@Param("areaCode") String areaCode,@Param("enable") Integer enable);

    ForumVo selectForumById(@Param("id") Long id, @Param("areaCode") String areaCode);

    /**
     * 通过帖子列表批量获取版块信息
     *
     * @param ids 帖子id
     * @return 版块信息
     */
    List<PostForumVO> listPostForum(@Param("ids") List<Long> ids);

    /**
     * 通过帖子id批量获取帖子和版块的关系
     *
     * @param postIds 帖子id
     * @return 映射关系
     */
    List<RelationDTO> getPostForumRelation(@Param("postIds") List<Long> postIds);


    /**
     * Sets participantsNum for one forum by forumId; the int result is the affected-row count that
     * MyBatis reports for the update.
     */
    int updateForum(@Param("forumId")Long forumId, @Param("participantsNum")Integer participantsNum);

    /**
     * 获取版块和地区对应关系数据
     * @return 关系表数据
     */
    List<ForumTopicAreaRelationVo> getAreaRelationList();

    /**
     * 更新版块与地区的关系 参与人数表
     */
    int updateAreaParticipantsNum(@Param("id")Long id, @Param("participantsNum") Integer participantsNum);
}
