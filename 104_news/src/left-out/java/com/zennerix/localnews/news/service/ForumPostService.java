package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.model.dto.ForumPostLikeDTO;
import com.zennerix.localnews.news.dto.ForumPostTodayDTO;
import com.zennerix.localnews.news.model.dto.HotForumListShareDTO;
import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.model.dto.PostLikeDto;
import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.param.ForumPostCollectParam;
import com.zennerix.localnews.news.param.ForumPostFacadeParam;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.param.ForumPostInformParam;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.param.HotForumListShareParam;
import com.zennerix.localnews.news.model.param.HotForumsParam;
import com.zennerix.localnews.news.model.vo.FollowUserForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

/**
 * 论坛帖子 service
 */
public interface ForumPostService {


    /**
     * 列出帖子列表帖子
     *
     * @param msgParam
     * @param source
     * @return
     */
    PageWarper<ForumPostVo> listForumPost(ForumPostListQueryParam msgParam, BasicParam source);

    /**
     * 热门论坛帖子信息列表
     *
     * @param msgParam
     * @return
     */
    PageWarper<HotForumPostVo> hotForumPost(HotForumsParam msgParam);

    /**
     * Reads hot posts for one area straight from the database.
     */
    List<HotForumPostVo> loadFromDb(String areaCode);

    /**
     * 用户看到的自己的帖子列表
     *
     * @param msgParam
     * @return
     */
    PageWarper<ForumPostVo> listForumPostByUser(ForumPostListUserQueryParam msgParam);

    /**
     * 获取帖子详情
     *
     * @param postId        帖子Id
     * @param userId        用户 Id
     * @param districtId    区域 Id
     * @param requestParams 请求参数
     * @return 帖子详情
     */
    ForumPostVo getForumPostDetail(Long postId, Long userId, Long districtId, BasicParam requestParams, String channel, String source);

    /**
     * 保存 | 更新帖子
     *
     * @param forum
     * @param requestParam
     * @return
     */
    Message doCreateOrUpdatePost(ForumBasicVo forum, BasicParam requestParam, boolean internal);

    /**
     * 内部调用的 create 或者更新
     *
     * @param param
     * @return
     */
    Message doInternalCreateOrUpdatePost(ForumPostFacadeParam param);

    /**
     * 保存帖子
     *
     * @param postDto
     * @return
     */
    int saveForumPost(ForumPostVo postDto);

    /**
     * 删除帖子
     *
     * @param forumId
     */
    Message deleteForumPost(Long forumId);

    /**
     * 分享帖子
     *
     * @param postId
     * @param userId
     * @return
     */
    NewsCompleTaskDTO doShareForumPost(Long postId, Long userId, String appCode, Byte opt, Integer age);

    /**
     * 填充扩展信息
     *
     * @param context
     */
    void fillExtInfo(ForumPostFillContext context);

    /**
     * 更新点赞行为
     *
     * @param postId
     * @param userId
     * @param opt
     */
    void doLikeForumPost(Long postId, Long userId, int opt, String appCode, Integer age);

    /**
     * 帖子举报
     *
     * @param msgParam
     * @return
     */
    Message doInformForumPost(ForumPostInformParam msgParam);

    /**
     * 收藏帖子
     *
     * @param msgParam
     */
    void doCollectForumPost(ForumPostCollectParam msgParam);

    /**
     * 获取帖子详情页面推荐文章
     *
     * @param id
     * @param userId
     * @return
     */
    List<News4Client> listPostDetailRecommend(Long id, Long userId, Integer age, String districtId, Integer queryNum);

    /**
     * 帖子点赞
     *
     * @param postId
     * @param userId
     * @return
     */
    PostLikeDto doLikeForumPost(Long postId, Long userId, String appCode, Integer age);

    /**
     * 获取点赞用户信息
     *
     * @param postId
     * @param userId
     * @return
     */
    List<ForumPostLikeDTO> getPostLikeDetail(Long postId, Long userId, String srcType);

    /**
     * 根据帖子id 获取帖子集合
     *
     * @param postIds
     * @return
     */
    List<ForumPostVo> getPostListByIds(String postIds);

    /**
     * 判断编辑时间以及内容是否需要更新
     *
     * @param updateTime
     * @param postId
     * @return
     */
    Boolean getContentUpdate(Date updateTime, String postId);

    /**
     * 获取阅读奖励帖子
     *
     * @return
     */
    List<ForumPostVo> getRewardPostList();

    /**
     * 置换帖子中softbank emoji表情字符
     *
     * @return
     */
    Boolean relaceSoftbankEmoji();

    /**
     * Returns one page of posts for a user home page.
     */
    PageWarper<ForumPostVo> getHomePagePostList(HomePagePostParam param);

    /**
     * Summary of the user's posts for today.
     */
    ForumPostTodayDTO forumOkTodayForUser(Long userId);

    /**
     * Sends push messages for the given hot posts.
     */
    void pushMsgForHotForums(List<HotForumPostVo> remain);


    /**
     * Shared base information used when the hot forum list is shared.
     */
    HotForumListShareDTO hotForumsShareBaseInfo(HotForumListShareParam param);

    /**
     * 获取用户关注的社区的帖子列表
     *
     * @param msgParam
     * @return
     */
    FollowUserForumPostVo getFollowedUserForumList(FollowUserForumsParam msgParam);
}
