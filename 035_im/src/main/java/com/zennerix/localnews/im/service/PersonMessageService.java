/*
 * Declares private-message queries: recent activity between two users, optionally from an admin
 * within a chat room, plus read reporting.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.im.dto.PersonMessageDTO;
import com.zennerix.localnews.im.param.ReportReadParam;

public interface PersonMessageService {

    PersonMessageDTO getRecentDevelopments(Long userId, Long targetUserId, Boolean isFromAdmin, String chatRoomId);

    Boolean reportRead(ReportReadParam param);
}
