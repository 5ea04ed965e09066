package com.zennerix.localnews.news.post;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.model.dto.HotForumListShareDTO;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.HotForumListShareParam;
import com.zennerix.localnews.news.model.param.HotForumsParam;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.localnews.news.model.vo.TopicHotForumGuideInfo;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * @Description: 热帖相关服务
 */
public interface HotPostService {
    /**
     * @param param hotForumsParam
     * @return hotForumList
     */
    PageWarper<HotForumPostVo> hotForumPost(HotForumsParam param, BasicParam basicParam);

    /***
     * 根据地域从DB中获取热门帖子
     * @param areacode
     */
    List<HotForumPostVo> loadFromDb(String areacode);

    /**
     * 查询热帖列表分享信息
     *
     * @param param 请求参数
     * @return 返回热帖列表分享基础信息
     */
    HotForumListShareDTO hotForumsShareBaseInfo(HotForumListShareParam param);

    /**
     * 封装热帖列表
     *
     * @param areaCode 地域编码
     * @return
     */
    List<HotForumPostVo> getHotForumList(String areaCode);

    /**
     * 获取话题热帖指引信息
     *
     * @param pageParam
     * @param basicParam
     * @return
     */
    TopicHotForumGuideInfo loadTopicHotPost(ForumPostListQueryParam pageParam, BasicParam basicParam);
}
