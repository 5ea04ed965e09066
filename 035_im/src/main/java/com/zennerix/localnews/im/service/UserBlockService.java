/*
 * Declares blocking between two users, plus blocking a target for a given number of days and
 * unblocking by target id alone.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.newidea.component.vo.Message;

public interface UserBlockService {

    Message add(Long userId, Long targetUserId);

    Message cancel(Long userId, Long targetUserId);

    Message block(Long targetUserId, int days);

    Message unblock(Long targetUserId);
}
