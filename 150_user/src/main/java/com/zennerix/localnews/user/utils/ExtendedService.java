/*
 * A single operation that turns a head image object and a user id into a string result.
 */
package com.zennerix.localnews.user.utils;

public interface ExtendedService {
    String uploadHeadImg(Object headImg, Long userId);

}
