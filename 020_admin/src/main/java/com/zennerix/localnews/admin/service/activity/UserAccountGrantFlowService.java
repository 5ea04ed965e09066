/*
 * Contract for listing grant flow records as a plain List, without the PageWarper paging the cash
 * and flower services return.
 */
package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;

import java.util.List;

public interface UserAccountGrantFlowService {

    List<UserAccountGrantFlow> listFlower(UserAccountGrantFlowParam queryParam);
}
