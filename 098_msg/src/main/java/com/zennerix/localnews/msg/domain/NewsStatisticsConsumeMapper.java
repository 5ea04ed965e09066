package com.zennerix.localnews.msg.domain;

import org.apache.ibatis.annotations.Mapper;

/**
 * 描述:
 * 文章消费统计表mapper
 */
@Mapper
public interface NewsStatisticsConsumeMapper {
    /**
     * desc:更新文章推荐数
     *
     * @param newId 文章id
     * @return 影响行数
     */
    int recommended(Long newId);

}
