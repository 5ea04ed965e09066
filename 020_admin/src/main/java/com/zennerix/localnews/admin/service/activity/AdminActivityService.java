package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.ActivityParam;
import com.zennerix.localnews.admin.vo.Activity;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on activities; state is changed in batches by passing ids as strings.
 */
public interface AdminActivityService {

    /**
     *  查询活动列表
     * @param activityParam
     * @return PageWarper<Activity>
     */
    PageWarper<Activity> queryActivitys(ActivityParam activityParam);

    /**
     * 批量修改活动状态
     * @param ids strings
     * @param state new state
     * @return int
     */
    int updateActivityStateByIds(String[] ids, Byte state);

    /**
     * 活动详情
     * @param id info id
     * @return activity
     */
    Activity selectByPrimaryKey(Long id);

    /**
     * 修改活动
     * @param activity model
     * @return int
     */
    int updateByPrimaryKeySelective(Activity activity);

    /**
     * 新增活动
     * @param activity model
     * @return int
     */
    int insertSelective(Activity activity);
  }
