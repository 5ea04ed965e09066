/*
 * Contract for admin flower grants, parallel to GiveOutCashService: obtain an id, send flowers as
 * an admin user, and page through grant flow records.
 */
package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.FolwerDTO;
import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.param.FlowerParam;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.newidea.component.vo.PageWarper;

public interface GiveOutFlowerService {

    Long getUniquelyId();

    FolwerDTO doSendFolwer(FlowerParam param, AdminUser user);

    /**
     * Same record type and query param as the cash service's listFlower, so both listings read one
     * record type.
     */
    PageWarper<UserAccountGrantFlow> listFlower(UserAccountGrantFlowParam queryParam);
}
