/*
 * Contract for the per-area hot-post share earnings ranking: reading it for one viewer and
 * rebuilding its cached data.
 */
package com.zennerix.localnews.user.hotpost;

import com.zennerix.localnews.user.model.vo.hotpost.HotPostRankInfoVO;

public interface HotPostRankService {
    /**
     * 获取热点转发排行榜信息
     *
     * @param userId
     * @return
     */
    HotPostRankInfoVO getRankInfo(Long userId, String areaCode);

    /**
     * 将排行榜数据刷新到redis
     */
    void refreshPostShareCashRank();


}
