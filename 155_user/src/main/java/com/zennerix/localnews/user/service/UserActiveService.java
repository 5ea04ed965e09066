/*
 * Declares one upsert of a user's active time, returning an int result.
 */
package com.zennerix.localnews.user.service;

import java.util.Date;

public interface UserActiveService {
    int upsert(Long userId, Date activeTime);

}
