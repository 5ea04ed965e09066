/*
 * Returns every sign-in configuration row straight from the mapper, with no filtering, ordering or
 * caching.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.SignConfigMapper;
import com.zennerix.localnews.activity.service.SignConfigService;
import com.zennerix.localnews.activity.vo.SignConfig;
import java.util.List;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class SignConfigServiceImpl implements SignConfigService {

    @Resource
    private SignConfigMapper signConfigMapper;

    @Override
    public List<SignConfig> allSignConfig() {
        // The list comes back in whatever order the listAll query gives.
        return signConfigMapper.listAll();
    }
}
