package com.zennerix.localnews.activity.rank;

import com.zennerix.localnews.activity.dto.RankBriefMocDto;
import com.zennerix.localnews.activity.dto.RankCompositeDTO;
import com.zennerix.localnews.activity.param.RankParam;

/**
 * 排行榜
 *
 */
public interface RankService {
    /**
     * 获取列表简单信息
     *
     * @param rankParam 请求参数
     * @return 排行榜基础信息
     */
    RankBriefMocDto rankBriefList(RankParam rankParam);

    /**
     * 排行榜详细信息列表
     *
     * @param rankParam 请求参数
     * @return 组装信息
     */

    RankCompositeDTO rankCompositeInfo(RankParam rankParam);


}
