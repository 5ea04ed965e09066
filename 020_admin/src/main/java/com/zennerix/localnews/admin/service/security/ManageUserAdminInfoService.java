/*
 * Reads and edits the agent a user is assigned to.
 */
package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.UserManageDTO;
import com.zennerix.localnews.admin.param.UserManageParam;
import com.zennerix.localnews.message.vo.Message;

/**
 * Results use the message module's Message type, not the component Message that the other admin
 * services use.
 */
public interface ManageUserAdminInfoService {

    /**
     * 获取归属经纪人
     * @param userId
     * @return
     */
    UserManageDTO getAdminInfo(Long userId);

    /**
     * 编辑归属经纪人
     * @param param
     * @return
     */
    Message editAdminInfo(UserManageParam param);
}
