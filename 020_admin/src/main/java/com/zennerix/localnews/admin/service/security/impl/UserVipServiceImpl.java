/*
 * Spring service that returns one page of active-card records from the user VIP mapper, wrapped in
 * a PageWarper.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.domain.UserVipMapper;
import com.zennerix.localnews.admin.dto.security.ActiveCardDTO;
import com.zennerix.localnews.admin.param.security.ActiveCardPageQueryParam;
import com.zennerix.localnews.admin.service.security.UserVipService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserVipServiceImpl implements UserVipService {

    private final UserVipMapper userVipMapper;

    @Autowired
    public UserVipServiceImpl(UserVipMapper userVipMapper){
        this.userVipMapper = userVipMapper;
    }

    @Override
    public PageWarper<ActiveCardDTO> queryByPage(ActiveCardPageQueryParam param) {
        // Page number and size from the param are bound to this thread by PageHelper, which pages
        // the mapper query on the next line. That query must run straight after this call to pick
        // them up.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        return new PageWarper<>(userVipMapper.queryActiveCardByPage(param));
    }
}
