/*
 * Binds forum posts to MyBatis. It serves post lists by id, topic, followed users, collection,
 * recommendation and home page, along with single-post reads. It also runs statistic, reply, click
 * and video updates, and per-user or per-area counts and rankings. Some lists return the full
 * ForumPostVo, while others return lighter views such as HotForumPostVo, NoteVo or bare id lists.
 * Multi-argument methods name each argument with @Param, and those names, not the Java names, are
 * what the statements see.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.param.FollowUserForumsParam;
import com.zennerix.localnews.news.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.param.HomePagePostParam;
import com.zennerix.localnews.news.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.news.vo.ForumPostStatistic;
import com.zennerix.localnews.news.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.ForumRankVo;
import com.zennerix.localnews.news.vo.HotForumPostVo;
import com.zennerix.localnews.news.vo.NoteExtraVo;
import com.zennerix.localnews.news.vo.NoteVo;
import com.zennerix.localnews.news.vo.PostClickCountVo;
import com.zennerix.localnews.news.vo.PostCount;
import com.zennerix.localnews.news.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostMapper {
    int updateStatisticByPrimaryKeySelective(ForumPostStatistic record);

    List<ForumPostVo> listPostByIdsInHome(@Param("ids") List<Long> ids);

    List<ForumPostVo> listPostByIds(@Param("ids") List<Long> ids);

    List<HotForumPostVo> hotListPost(@Param("areaCode") String areaCode, @Param("limitNum")int limitNum, @Param("times") int times);

    List<HotForumPostVo> ForumsListByIds(@Param("ids") List<Long> ids);

    List<ForumPostVo> getForumListByTopicId(@Param("topicId") Long topicId,@Param("limitNum") int limitNum);

    List<ForumPostVo> getForumListByFollowedUserIds(FollowUserForumsParam followUserForumsParam);

    List<ForumPostVo> listPostByIdsInUser(ForumPostListUserQueryParam userQueryParam);

    int updateUserInfo(@Param("id")Long id, @Param("userId") Long userId, @Param("userImg") String userImg, @Param("userName") String userName);

    ForumPostVo selectByPrimaryKey(Long id);

    /**
     * Returns post ids, not posts.
     */
    List<Long> selectNotExitReplyAndLikeInfo();

    List<PostCount> selectPendingReviewCount();

    List<PostCount> selectNewPostCount();

    /**
     * Primitive int return: if the statement yields null, MyBatis throws instead of returning 0.
     */
    int selectUserCount(@Param("areaCode")String areaCode);

    List<ForumPostVo> getCollectPostList(ForumPostListUserQueryParam param);

    /**
     * The Java names id and id1 reach the statement as forumId and topicId, in that order.
     */
    Integer calcPostNum(@Param("forumId")Long id,@Param("topicId") Long id1,@Param("areaCode") String areaCode);

    List<Long> getPostIdList(@Param("forumId")Long forumId,@Param("topicId") Long topicId,@Param("areaCode") String areaCode);

    List<ForumPostVo> selectForumPostByUser(@Param("userId") Long userId);

    /**
     * Returns post ids only, not posts.
     */
    List<Long> listPostRecommend(ForumPostListQueryParam q);

	int insertSelective(ForumPostVo forumPostVo);

	int updateByPrimaryKeySelective(ForumPostVo build);

	int updateReplyInfoAndCommentByPostId(ForumPostStatistic build);

    /**
     * Returns null when no post has the given id.
     */
    Long getUserIdByPostId(@Param("postId") Long postId);

	/**
	 * The unnamed Integer argument is bound as the statement's sole parameter object.
	 */
	List<ForumPostVo> getRewardPostList(Integer maxShowRewardPostSize);

	/**
	 * Returns null if the statement yields no value.
	 */
	Date selectMaxPublishTime(@Param("areaCode") String areaCode);

	Integer selectPublishPostNumByUserId(Long userId);

	List<ForumPostClickCountVo> getRecentPosts(@Param("clickCountLimit") Integer clickCountLimit, @Param("displayTimeLimit") Date displayTimeLimit);

	List<PostClickCountVo> getUnFullClickPosts();

	List<ForumPostClickCountVo> getRecentRecommendPosts(@Param("clickCountLimit") Integer clickCountLimit, @Param("displayTimeLimit") Date displayTimeLimit);

	/**
	 * The argument named url is a ForumPostClickCountVo; its properties are what the statement
	 * reads.
	 */
	int batchAddClick(ForumPostClickCountVo url);

	List<ForumPostVo> selectAllPosts(PageParam pageParam);

	/**
	 * Same primitive-int rule as selectUserCount: a null result throws instead of giving 0.
	 */
	int getPostLikeNumByUserId(Long userId);

    List<ForumPostVo> listHomePagePostList(HomePagePostParam param);

    int batchUpdatePostVideo(TranscodeMap build);

    /**
     * Returns one post or null; more than one matching row makes MyBatis throw.
     */
    ForumPostVo selectPostByUserIdAndWeek(@Param("targetUserId") Long targetUserId);

    /**
     * 根据userIdList查询用户的帖子
     */
    List<ForumPostVo> batchGetUserPosts(@Param("userIdList") List<Long> userIdList, @Param("advertTopicId") String advertTopicId, @Param("isCurrent") Integer isCurrent);

    /**
     * 查询指定时间之后有更新的用户
     * @param updateTime 起始时间
     * @return 用户id列表
     */
    List<Long> getUpdatedUser(@Param("startTime") Date updateTime);

    List<NoteVo> getCarouselNoteList();

    List<NoteVo> batchGetUserNotes(@Param("userIdList") List<Long> userIdList, @Param("isCurrent") Integer isCurrent);

    /**
     * The Java name topnoteId is bound as id.
     */
    ForumPostVo selectBasicPostById(@Param("id") Long topnoteId);

    List<NoteExtraVo> getNoteListByTime(@Param("startTime") Date startTime, @Param("endTime") Date endTime);

    List<ForumPostVo> selectPostTitletByUserId(@Param("targetUserId") Long targetUserId);

    List<ForumRankVo> getForumRankInfo(@Param("areaCode") String areaCode, @Param("userIds") List<Long> userIds);

    ForumPostRankForUserVo getForumRankInfoForUser(@Param("userId") Long userId);

    /**
     * Integer returns here and below may be null when the statement yields no value.
     */
    Integer forumsAllForUser(@Param("userId") Long userId);

    Integer forumTodayForUser(@Param("userId") Long userId);

    /**
     * 推荐用户,根据地区和关注列表获取推荐用户
     */
    List<RecommendUserFacadeVo> getRecommendUserInfo(@Param("areaCode") String areaCode,@Param("followedUserIds") List<Long> followedUserIds);
}
