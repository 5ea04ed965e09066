/*
 * Binds news replies to MyBatis. It covers paged and full reply lists for a post, sub-replies
 * under root replies and hot replies. It also handles per-user reply lists and counts, user info
 * copies on reply rows, status and display updates, and interaction rankings. Many single-reply
 * calls pair the reply id with newsId.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.user.dto.InteractRankInfo;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.vo.MyReceiveReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.model.vo.ReplyOperate;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface NewsReplyMapper {
    /**
     * Deletes by id within newsId; isUserDelete is passed through to the statement, and the int is
     * the affected-row count.
     */
    int deleteByPrimaryKey(@Param("id") Long id, @Param("newsId") Long newsId,
            @Param("isUserDelete") Byte isUserDelete);

    int insertSelective(NewsReply record);

    /**
     * Looks up by id alone, where selectByPrimaryKeyAndNewsId also matches newsId.
     */
    NewsReply selectByPrimaryKey(@Param("id") Long id);

    /** Every undeleted reply of the post (the viewer filter is applied by the caller). */
    List<NewsReplyDTO> queryTotalReplay(@Param("newsId") Long newsId);

    /** Every undeleted reply of the post with its content, visible ones and the user's own. */
    List<NewsReplyDTO> queryAllReplyWithContent(@Param("newsId") Long newsId, @Param("userId") Long userId);

    NewsReply selectByPrimaryKeyAndNewsId(@Param("id") Long id, @Param("newsId") Long newsId);

    int updateByPrimaryKeySelective(NewsReply record);

    List<NewsReplyDTO> queryByPageSize(NewsReplyParam param);

    List<NewsReplyDTO> queryVideoReplyByPageSize(NewsReplyParam param);

    /**
     * Marked deprecated, as are queryReplysByPageSize and both forumReplyCount methods; MPage is
     * bound as page.
     */
    @Deprecated
    List<MyReceiveReplysVO> myReceiveReplys(@Param("userId") Long userId, @Param("page") MPage page);

    List<NewsReplyMirrorDTO> selectSubReplyList(@Param("rootId") Long id, @Param("newsId") Long newsId);

    List<NewsReply> selectByTime();

    List<NewsReply> selectByUser(@Param("userId") Long userId);

    List<NewsReply> selectByParentUser(@Param("userId") Long userId);

    int updateUserInfo(NewsReply record);

    int updateParentUserInfo(NewsReply record);

    int updateStatus(@Param("newsId") Long newsId, @Param("id") Long id);

    List<NewsReply> selectPostReplyByNewsIdOrderByAddTime(@Param("newsId") Long id);

    List<Long> selectPostIdByTime(Date date);

    /**
     * The id list, named replyId in Java, reaches the statement as list, alongside newsId, userId
     * and areaCode.
     */
    List<NewsReplyMirrorDTO> selectSubReplyLists(@Param("list") List<Long> replyId, @Param("newsId") Long newsId, @Param("userId") Long userId, @Param("areaCode") String areaCode);

    /**
     * The Java names postId and id are bound as newsId and rootId.
     */
    List<Long> selectReplyLike(@Param("newsId") Long postId, @Param("userId") Long userId, @Param("rootId") Long id);

    Integer calcReplyNum(@Param("newsId") Long postId);

    /**
     * The first argument, named userId in Java, is bound as rootId.
     */
    int deleteSubReply(@Param("rootId") Long userId, @Param("newsId") Long newsId);

    /**
     * Primitive int: a null result throws rather than giving 0.
     */
    int selectCountByNewsId(Long newsId);

    /**
     * The Java name topicId is bound as newsId.
     */
    List<String> getReplyHeadImgList(@Param("newsId") Long topicId);

    int updateReplyUserInfo(NewsReply reply);

    /**
     * tableName is the only parameter and reaches the statement under that name.
     */
    List<NewsReply> selectByUserIdIsZero(@Param("tableName") String tableName);

    /**
     * Takes no arguments, so the statement alone decides which rows are removed.
     */
    int deleteNewsReply();

    List<String> selectRandomReplyLibrary(@Param("newReportId") Long newReportId,@Param("size") int size);

    /**
     * 根据list参数查询对应互动排行信息
     * @param areaCode 地区
     * @param limitNum 返回条数
     * @param userIds  用户id列表
     */
    List<InteractRankInfo> selectInteractRankInfo(@Param("areaCode") String areaCode,@Param("limitNum") int limitNum,@Param("userIds") List<Long> userIds);

    /**
     * Integer return: null when the statement yields no value.
     */
    Integer getReplyNumById(@Param("userId") Long userId);

    int updateDisplayOwnerAndHotReply(ReplyOperate replyOperate);

    List<NewsReplyDTO> getHotReplys(@Param("newsId")Long newsId, @Param("limitNum")int limitNum,@Param("areaCode") String areaCode,@Param("userId")Long userId);

    /**
     * Takes the same newsId, limitNum, areaCode and userId as getHotReplys, plus likeCountNum and
     * an ids list.
     */
    List<NewsReplyDTO> getHotReplysByLikeCount(@Param("newsId")Long newsId,@Param("limitNum") int limitNum,@Param("likeCountNum") int likeCountNum,@Param("ids") List<Long> ids,@Param("areaCode") String areaCode,@Param("userId")Long userId);

    @Deprecated
    List<NewsReplyDTO> queryReplysByPageSize(NewsReplyParam param);

    @Deprecated
    Integer forumReplyCount(@Param("newsId") Long newsId, @Param("userId") Long userId);

    @Deprecated
    Integer forumReplyCountNew(@Param("newsId") Long newsId, @Param("userId") Long userId, @Param("areaCode") String areaCode);
}
