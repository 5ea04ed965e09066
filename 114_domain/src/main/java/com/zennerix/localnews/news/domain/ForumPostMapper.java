/*
 * Central MyBatis-Plus mapper for forum posts. Extending BaseMapper<ForumPostEntity> supplies
 * generic entity CRUD, while the declared methods bind to hand-written SQL for home, user and
 * topic feeds, hot and recommended lists, click and statistic updates, rankings and note queries.
 * Most custom reads return ForumPostVo or other view objects rather than the entity, so results
 * from inherited and custom methods are not interchangeable. Method names double as statement ids,
 * so renaming a method means renaming its SQL statement too.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.news.model.vo.ForumPostStatistic;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumRankVo;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.localnews.news.model.vo.NoteExtraVo;
import com.zennerix.localnews.news.model.vo.NoteVo;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;
import com.zennerix.localnews.news.model.vo.PostCount;
import com.zennerix.localnews.news.model.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostMapper extends BaseMapper<ForumPostEntity> {

    int updateStatisticByPrimaryKeySelective(ForumPostStatistic statistic);
    /**
     * 首页帖子列表
     *
     * @param ids
     * @return
     */
    List<ForumPostVo> listPostByIdsInHome(@Param("ids") List<Long> ids);

    /**
     * 帖子列表
     *
     * @param ids
     * @return
     */
    List<ForumPostVo> listPostByIds(@Param("ids") List<Long> ids);

    /**
     * 今日热议
     *
     * @param areaCode
     * @param size
     * @param clickFloor
     * @return
     */
    List<HotForumPostVo> hotListPost(@Param("areaCode") String areaCode, @Param("limitNum") int size, @Param("times") int clickFloor);

    /**
     * The capitalised name is still the statement id, so the SQL id must be ForumsListByIds
     * exactly.
     */
    List<HotForumPostVo> ForumsListByIds(@Param("ids") List<Long> ids);

    /**
     * Returns ForumPostEntity, the BaseMapper type, rather than a view object. limitNum and
     * areaCode are bound by name.
     */
    List<ForumPostEntity> getForumListByTopicId(@Param("topicId") Long topicId, @Param("limitNum") int limitNum, @Param("areaCode") String areaCode);

    List<ForumPostVo> getForumListByFollowedUserIds(FollowUserForumsParam followUserForumsParam);

    List<ForumPostVo> listPostByIdsInUser(ForumPostListUserQueryParam param);

    int updateUserInfo(@Param("id") Long id, @Param("userId") Long userId, @Param("userImg") String userImg, @Param("userName") String userName);

    /**
     * This custom lookup returns ForumPostVo, whereas the inherited selectById returns the plain
     * entity.
     */
    ForumPostVo selectByPrimaryKey(Long id);

    ForumPostVo selectWithoutContent(Long id);


    List<Long> selectNotExitReplyAndLikeInfo();

    List<PostCount> selectPendingReviewCount();

    List<PostCount> selectNewPostCount();

    /**
     * The return type is primitive int, so the query must always produce a count; a missing row
     * makes MyBatis throw.
     */
    int selectUserCount(@Param("areaCode") String areaCode);

    List<ForumPostVo> getCollectPostList(ForumPostListUserQueryParam param);

    /**
     * Uses the same forumId, topicId and areaCode bindings as getPostIdList below. The Integer
     * return is null when no row comes back.
     */
    Integer calcPostNum(@Param("forumId") Long forumId, @Param("topicId") Long topicId, @Param("areaCode") String areaCode);

    List<Long> getPostIdList(@Param("forumId") Long forumId, @Param("topicId") Long topicId, @Param("areaCode") String areaCode);

    /**
     * The argument is named aLong in Java, but the SQL sees it as userId.
     */
    List<ForumPostVo> selectForumPostByUser(@Param("userId") Long aLong);

    List<Long> listPostRecommend(ForumPostListQueryParam param);

    /**
     * Both this insert and the update below take ForumPostVo, not the entity, so they sit beside
     * the inherited BaseMapper insert and updateById rather than replacing them.
     */
    int insertSelective(ForumPostVo insertPost);

    int updateByPrimaryKeySelective(ForumPostVo record);

    int updateReplyInfoAndCommentByPostId(ForumPostStatistic forumPostStatistic);

    Long getUserIdByPostId(@Param("postId") Long postId);

    /**
     * A single unannotated Integer can be referenced under any name in the SQL.
     */
    List<ForumPostVo> getRewardPostList(Integer time);

    /**
     * The Date comes back null when no post matches the area.
     */
    Date selectMaxPublishTime(@Param("areaCode") String areaCode);

    Integer selectPublishPostNumByUserId(Long userId);

    /**
     * This method and getRecentRecommendPosts share the clickCountLimit and displayTimeLimit
     * bindings. The Date argument is named date in Java but displayTimeLimit in the SQL.
     */
    List<ForumPostClickCountVo> getRecentPosts(@Param("clickCountLimit") Integer clickCountLimit, @Param("displayTimeLimit") Date date);

    List<PostClickCountVo> getUnFullClickPosts();

    List<ForumPostClickCountVo> getRecentRecommendPosts(@Param("clickCountLimit") Integer clickCountLimit, @Param("displayTimeLimit") Date date);

    int batchAddClick(ForumPostClickCountVo forumPostClickCountVo);

    List<ForumPostVo> selectAllPosts(PageParam pageParam);

    /**
     * With a primitive int return, a null aggregate from the SQL raises a MyBatis error rather
     * than yielding zero.
     */
    int getPostLikeNumByUserId(Long likeUserId);

    List<ForumPostVo> listHomePagePostList(HomePagePostParam param);

    int batchUpdatePostVideo(TranscodeMap transcodeMap);

    /**
     * The single ForumPostVo return means MyBatis throws if more than one row matches.
     */
    ForumPostVo selectPostByUserIdAndWeek(@Param("targetUserId") Long targetUserId);

    List<ForumPostVo> batchGetUserPosts(@Param("userIdList") List<Long> userIdList, @Param("advertTopicId") String advertTopicId, @Param("isCurrent") Integer isCurrent);

    List<Long> getUpdatedUser(@Param("startTime") Date postStartDate);

    List<NoteVo> getCarouselNoteList();

    List<NoteVo> batchGetUserNotes(@Param("userIdList") List<Long> userIdList, @Param("isCurrent") Integer isCurrent);

    ForumPostVo selectBasicPostById(@Param("id") Long id);

    List<NoteExtraVo> getNoteListByTime(@Param("startTime") Date startTime, @Param("endTime") Date endTime);

    List<ForumPostVo> selectPostTitletByUserId(@Param("targetUserId") Long targetUserId);

    List<ForumRankVo> getForumRankInfo(@Param("areaCode") String areaCode, @Param("userIds") List<Long> userIds);

    ForumPostRankForUserVo getForumRankInfoForUser(@Param("userId") Long currentUserId);

    /**
     * This method and forumTodayForUser return Integer, so a missing row surfaces as null.
     */
    Integer forumsAllForUser(@Param("userId") Long currentUserId);

    Integer forumTodayForUser(@Param("userId") Long currentUserId);

    List<RecommendUserFacadeVo> getRecommendUserInfo(@Param("areaCode") String areaCode, @Param("followedUserIds") List<Long> followedUserIds);

    /**
     * With a primitive boolean return, the SQL result must map to a non-null value or MyBatis
     * throws.
     */
    boolean existHotPost(@Param("postId") Long postId);

    List<Long> getAllHotPostIdList();
}
