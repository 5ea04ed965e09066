/*
 * Implements the upload as a plain conversion: the result is the head image's toString(), null
 * stays null, and userId is ignored. The bean is registered under an explicit name.
 */
package com.zennerix.localnews.user.utils.impl;

import com.zennerix.localnews.user.utils.ExtendedService;

import org.springframework.stereotype.Service;

/**
 * ExtendedService has no implementation in the code this build was made from. The head image would be copied to
 * object storage, which this build can't reach: it stays at the address it came from.
 */
@Service("userModuleUtilsExtendedServiceImpl")
public class ExtendedServiceImpl implements ExtendedService {

    @Override
    public String uploadHeadImg(Object headImg, Long userId) {
        return headImg == null ? null : headImg.toString();
    }
}
