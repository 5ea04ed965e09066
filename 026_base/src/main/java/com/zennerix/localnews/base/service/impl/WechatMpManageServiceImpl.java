/*
 * Returns the enabled WeChat MP account entries exactly as BaseWechatMpMapper lists them. No
 * filtering, sorting or caching is added here.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseWechatMpMapper;
import com.zennerix.localnews.base.service.manage.WechatMpManageService;
import com.zennerix.localnews.common.vo.WechatMpInfoVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Reads the enabled WeChat MP accounts.
 */
@Service
public class WechatMpManageServiceImpl implements WechatMpManageService {

    private final BaseWechatMpMapper baseWechatMpMapper;

    public WechatMpManageServiceImpl(BaseWechatMpMapper baseWechatMpMapper) {
        this.baseWechatMpMapper = baseWechatMpMapper;
    }

    @Override
    public List<WechatMpInfoVO> listAllEnable() {
        return baseWechatMpMapper.listAllEnable();
    }
}
