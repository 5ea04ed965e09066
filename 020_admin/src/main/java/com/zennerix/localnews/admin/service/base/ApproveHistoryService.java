package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.enums.ApproveResultEnum;
import com.zennerix.localnews.admin.enums.ApproveTypeEnum;
import com.zennerix.newidea.component.vo.Message;

/**
 * 审批历史记录信息Service接口
 *
 */

public interface ApproveHistoryService {
    /**
     * @Description 保存
     * @param approveTypeEnum
     * @param approveResultEnum
     * @param objectId
     * @param remark
     * @return
     */
    Message save(ApproveTypeEnum approveTypeEnum, ApproveResultEnum approveResultEnum, Long objectId, String remark);
}
