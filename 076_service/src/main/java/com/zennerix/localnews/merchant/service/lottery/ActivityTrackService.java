/*
 * Declares operations on activity tracking records: adding a record, reading records a page at a
 * time as overview DTOs wrapped in a PageWarper, and changing a record's remark. Each method takes
 * a single parameter object, and the add and remark calls return no value.
 */
package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.ActivityTrackOverviewDTO;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackManageParam;
import com.zennerix.localnews.merchant.param.activity.ActivityTrackParam;
import com.zennerix.localnews.merchant.param.activity.ChangeTrackRemarkParam;
import com.zennerix.newidea.component.vo.PageWarper;

public interface ActivityTrackService {

    /**
     * 添加跟踪记录
     * @param param 参数
     */
    void addTrack(ActivityTrackParam param);

    /**
     * 分页查询跟踪记录
     * @param param 参数
     * @return result 结果
     */
    PageWarper<ActivityTrackOverviewDTO> queryByPage(ActivityTrackManageParam param);

    /**
     * 修改备注
     * @param param 参数
     */
    void modifyRemark(ChangeTrackRemarkParam param);

}
