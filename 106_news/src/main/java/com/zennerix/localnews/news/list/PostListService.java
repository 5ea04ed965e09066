package com.zennerix.localnews.news.list;

import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.vo.FollowUserForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.param.BasicParam;

import java.util.List;

/**
 * @Description: 文章列表服务
 */
public interface PostListService {

    /**
     * 封装文章列表实体中cateLabels、topics、activityLabels、promotionRemark以及cateLabels
     * 为空，则重新查找一次，填充这些额外的信息
     * @param context 上下文
     */
    void fillExtInfo(ForumPostFillContext context);

    /**
     * 获取主页文章列表
     * @param param param
     * @param basicParam 基础参数
     * @return
     */
    PageWarper<ForumPostVo> getHomePagePostList(HomePagePostParam param, BasicParam basicParam);

    /**
     * 根据文章id列表，获取文章列表
     * @param ids 以，为分隔的文章id列表
     * @return
     */
    List<ForumPostVo> getPostListByIds(String ids);

    /**
     * 获取现金奖励帖子轮播列表
     */
    List<ForumPostVo> getRewardPostList();

    /**
     * 获取关注用户的文章列表
     * @param param param
     * @param basicParam 基础参数
     * @return
     */
    FollowUserForumPostVo getFollowedUserForumList(FollowUserForumsParam param, BasicParam basicParam);

    /**
     * 查询文章列表
     * @param param param
     * @return
     */
    PageWarper<ForumPostVo> listForumPostByUser(ForumPostListUserQueryParam param);

    /**
     * 根据粮草推广id，获取列表详情
     * @param queryParam
     * @return
     */
    List<ForumPostVo> queryGrainList(ForumPostListQueryParam queryParam);

    /**
     * 查询文章列表
     * @param queryParam
     * @return
     */
    PageWarper<ForumPostVo> listForumPost(ForumPostListQueryParam queryParam);
}
