package com.zennerix.localnews.integration;

import com.zennerix.localnews.news.model.dto.AdminMixRecommandDTO;
import com.zennerix.localnews.news.model.param.AdminMixPoolParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommandParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommendTopParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;

/**
 * 后台综合推荐池对接服务类
 **/
public interface AdminMixRecommendPoolService {

    /**
     * 列表
     *
     * @param mixRecommandParam 查询参数
     * @return
     */
    PageWarper<AdminMixRecommandDTO> listPagination(AdminMixRecommandParam mixRecommandParam);

    /**
     * 后台下架推荐记录
     *
     * @param param
     * @return
     */
    int doCancelMixRecommend(AdminMixPoolParam param);

    /**
     * 后台更新推荐记录的权重
     *
     * @param param
     * @param loginUserId 后台登录用户id
     * @return
     */
    int updateMixRecommendWeight(AdminMixPoolParam param, Integer loginUserId);

    /**
     * 更新推荐时间
     * @param id
     * @param recommendTime
     * @return
     */
    int doUpdateRecommendTimeById(Long id, Date recommendTime);

    /**
     *类容ID添加到推荐池中
     *
     * @param param
     * @return
     */
    Message addMixRecommendPool(AdminMixPoolParam param);

    /**
     * 更新
     *
     * @param recommandPool
     * @return
     */
    int updateMixRecommend(AdminMixedRecommendPool recommandPool);

    /**
     * 置顶
     *
     * @param param
     * @return
     */
    int addTop(AdminMixRecommendTopParam param);

    /**
     * 添加新闻至推荐池
     * @param adminNews
     * @return
     */
    int addNewsToRecommendPoolAuto(AdminNews adminNews);

    /**
     * post添加至推荐池
     *
     * @param forumPost
     * @return
     */
    int addPostToRecommendPoolAuto(AdminForumPost forumPost);
}
