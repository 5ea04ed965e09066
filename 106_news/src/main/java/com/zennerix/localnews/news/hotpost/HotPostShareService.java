/*
 * Declares the share side of the hot-post cash activity. It covers counter and recommended-list
 * lookups, per-user and overall cash summaries as HotPostShareCashDTO, and read and join
 * reporting. reportRead is the only method that also receives the raw HttpServletRequest, so an
 * implementation can use request data that the param does not carry.
 */
package com.zennerix.localnews.news.hotpost;

import com.zennerix.localnews.news.model.dto.hotpost.HotPostShareCashDTO;
import com.zennerix.localnews.news.model.param.activity.ActivityPostReportParam;
import com.zennerix.localnews.news.model.param.hotpost.HotPostListPageParam;
import com.zennerix.localnews.news.model.param.hotpost.HotPostReportParam;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostCounterInfoVO;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostItemVO;
import com.zennerix.localnews.news.model.vo.hotpost.ReadReportVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 热帖瓜分现金活动，活动关于分享信息的接口
 *
 */
public interface HotPostShareService {

    /**
     * 获取计数器信息
     *
     * @param postId 热帖id
     * @return 计数器信息
     */
    HotPostCounterInfoVO counterInfo(Long postId);

    /**
     * 热帖推荐列表
     *
     * @param param 查询列表参数
     */
    List<HotPostItemVO> hotPostList(HotPostListPageParam param);

    /**
     * 获取用户分享热帖收益信息
     */
    HotPostShareCashDTO getUserCashInfo(Long userId);

    /**
     * 上报热帖阅读数据
     */
    ReadReportVO reportRead(HotPostReportParam param, HttpServletRequest request);

    /**
     * 获取分享收益信息列表
     */
    List<HotPostShareCashDTO> getCashInfo();

    /**
     * This returns nothing, so a caller learns of a failed join report only through an exception,
     * unlike reportRead, which yields a ReadReportVO.
     */
    void reportJoinActivity(ActivityPostReportParam param);
}
