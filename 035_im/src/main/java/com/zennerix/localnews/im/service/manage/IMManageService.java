/*
 * Declares the management-side IM operations: querying private messages and chat history,
 * streaming a stored voice message, listing chat-room records, creating chat rooms, blocking and
 * unblocking chat-room users, sending batch messages and clearing the stored record between a
 * virtual and a real user. Most actions return a Boolean success flag, while the queries return
 * rows or a PageWarper page.
 */
package com.zennerix.localnews.im.service.manage;

import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.entity.ChatRoomMessageDTO;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.entity.ImMessageBean;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomQueryParam;
import com.zennerix.localnews.im.param.ImHistoryParam;
import com.zennerix.localnews.im.param.ImMessageQueryParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface IMManageService {

    List<ImMessageBean> query(ImMessageQueryParam param);

    List<HistoryChatBean> queryHistory(ImHistoryParam param);

    void getVoiceByContent(String id, HttpServletResponse response);

    PageWarper<ChatRoomMessageDTO> queryChatRoomRecord(ChatRoomQueryParam param);

    Boolean createChatRoom(String areaCode);

    List<BlockUserDTO> queryChatRoomBlockUser(String chatRoomId);

    Boolean blockChatRoomUser(String chatRoomId, Date time, Long userId, Long id);

    Boolean unBlockChatRoomUser(String chatRoomId, Long userId, Long id);

    Boolean sendBatchMessage(BatchMessageParam batchMessageParam);

    Boolean clearChatRecord(Long virtualUserId, Long realUserId);
}
