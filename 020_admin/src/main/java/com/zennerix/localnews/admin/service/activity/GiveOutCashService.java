/*
 * Contract for admin cash grants: obtain an id, send cash on behalf of an admin user, and page
 * through grant flow records.
 */
package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.CashDTO;
import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.param.CashParam;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.newidea.component.vo.PageWarper;

public interface GiveOutCashService {

    Long getUniquelyId();

    CashDTO doSendCash(CashParam param, AdminUser user);

    /**
     * Returns pages of UserAccountGrantFlow records and uses the same query param as
     * GiveOutFlowerService.
     */
    PageWarper<UserAccountGrantFlow> listFlower(UserAccountGrantFlowParam queryParam);
}
