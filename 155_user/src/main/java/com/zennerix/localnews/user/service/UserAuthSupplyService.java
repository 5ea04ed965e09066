/*
 * Declares a lookup of a UserAuth record by its string value.
 */
package com.zennerix.localnews.user.service;

import com.zennerix.localnews.user.vo.UserAuth;

public interface UserAuthSupplyService {
    UserAuth selectByUserAuth(String userAuth);

}
