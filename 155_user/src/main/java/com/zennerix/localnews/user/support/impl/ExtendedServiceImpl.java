/*
 * Implements the head image upload as a pass-through that hands back the address it was given.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.ExtendedService;

import org.springframework.stereotype.Service;

/**
 * ExtendedService has no implementation in the code this build was made from. The head image would be copied to
 * object storage, which this build can't reach: it stays at the address it came from.
 */
@Service("userModuleExtendedServiceImpl")
public class ExtendedServiceImpl implements ExtendedService {

    @Override
    public String uploadHeadImg(String headImg, Long userId) {
        // The userId is not used. A null address returns null, and any other address comes back
        // with the same text.
        return headImg == null ? null : headImg.toString();
    }
}
