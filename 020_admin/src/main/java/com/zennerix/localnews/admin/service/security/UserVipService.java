package com.zennerix.localnews.admin.service.security;

import com.zennerix.localnews.admin.dto.security.ActiveCardDTO;
import com.zennerix.localnews.admin.param.security.ActiveCardPageQueryParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 用户会员interface
 *
 */
public interface UserVipService {

    /**
     * 分页获取用户会员消息
     */
    PageWarper<ActiveCardDTO> queryByPage(ActiveCardPageQueryParam pageQueryParam);
}
