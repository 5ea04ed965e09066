package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.MarketingActivitiesPageQueryParam;
import com.zennerix.localnews.quartz.vo.MarketingActivities;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Admin CRUD for marketing activities. There is no delete statement.
 */
@Mapper
public interface MarketingActivitiesMapper {
    /**
     * 插入
     *
     * @param bean
     * @return count
     */
    int save(MarketingActivities bean);

    /**
     * 更新对象
     *
     * @param bean
     * @return count
     */
    int update(MarketingActivities bean);

    /**
     * 根据主键查找
     *
     * @param id
     * @return bean
     */
    MarketingActivities findById(Long id);

    /**
     * 列表查询
     *
     * @param activitiesPageQueryParam
     * @return list
     */
    List<MarketingActivities> listForManage(MarketingActivitiesPageQueryParam activitiesPageQueryParam);
}
