/*
 * Declares the head image upload for a user, returning a string.
 */
package com.zennerix.localnews.user.support;

public interface ExtendedService {
    String uploadHeadImg(String headImg, Long userId);

}
