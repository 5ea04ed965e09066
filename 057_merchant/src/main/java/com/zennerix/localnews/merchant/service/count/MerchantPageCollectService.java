/*
 * Declares the entry points for reporting merchant page events: a general report; click, view and
 * order events built from a report parameter; content sharing by message and merchant id with an
 * invite type; and relation status updates.
 */
package com.zennerix.localnews.merchant.service.count;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.param.MerchantReportParam;

public interface MerchantPageCollectService {
    void toReport(MerchantReportParam merchantReportParam);

    void shareContent(Long msgId, Long merchantId, InviteTypeEnum merchantEmployeeInvite);

    void clickContent(MerchantReportParam merchantReportParam);

    void viewContent(MerchantReportParam merchantReportParam);

    void orderContent(MerchantReportParam merchantReportParam);

    Boolean updateRelationStatus(Long userId, Long merchantId,Byte status);
}
