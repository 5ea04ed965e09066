package com.zennerix.localnews.news.service;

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
 * 混合推荐池 相关服务
 *
 */
public interface AdminMixRecommendPoolService {

    /**
     * 管理后台- 混合推荐池 分页查询
     */
    PageWarper<AdminMixRecommandDTO> listPagination(AdminMixRecommandParam fweParam);

    /**
     * 管理后台 撤销混合推荐
     */
    int doCancelMixRecommend(AdminMixPoolParam mixParam);

    /**
     * 更新文章书序
     */
    int updateMixRecommendWeight(AdminMixPoolParam mixParam, Integer operatorId);

    /**
     * 更新 推荐时间
     */
    int doUpdateRecommendTimeById(Long id, Date recommendTime);

    /**
     * 添加 混合推荐池内容
     */
    Message addMixRecommendPool(AdminMixPoolParam mixParam);

    /**
     * 更新 池内容 表
     */
    int updateMixRecommend(AdminMixedRecommendPool pool);

    /**
     * 新增头条
     */
    int addTop(AdminMixRecommendTopParam param);

    /**
     * add 导入 文章至 混合推荐池
     */
    int addNewsToRecommendPoolAuto(AdminNews news);

    /**
     * add 导入帖子至 混合推荐池
     * @param post
     */
    int addPostToRecommendPoolAuto(AdminForumPost post);
}
