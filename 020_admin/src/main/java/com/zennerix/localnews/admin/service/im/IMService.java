package com.zennerix.localnews.admin.service.im;

import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.admin.dto.im.ChatRoomMessageDTO;
import com.zennerix.localnews.admin.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomQueryParam;
import com.zennerix.localnews.im.param.ImHistoryParam;
import com.zennerix.localnews.im.param.ImMessageQueryParam;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.entity.ImMessageBean;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface IMService {


    /**
     * @param chatMessageParam 聊天记录查询
     * @return 结果
     */
    List<ImMessageBean> query(ImMessageQueryParam chatMessageParam);


    /**
     * @param param 根据用户ID获取历史聊天记录
     * @return 聊天记录
     */
    List<HistoryChatBean> queryHistory(ImHistoryParam param);

    /**
     * 语音合成
     *
     * @param content  返回文本
     * @param response 返回slice
     */
    void getVoiceByContent(String content, HttpServletResponse response);

    /**
     * 查询聊天室信息
     *
     * @param param
     * @return
     */
    PageWarper<ChatRoomMessageDTO> queryChatRoomRecord(ChatRoomQueryParam param);

    /**
     * 创建聊天室
     *
     * @param chatRoomName
     */
    Boolean createChatRoom(String chatRoomName);

    /**
     * 黑灰名单
     *
     * @param chatRoomId
     * @return
     */
    List<BlockUserDTO> queryChatRoomBlockUser(String chatRoomId);

    /**
     * 禁言
     */
    Boolean blockChatRoomUser(String chatRoomId, Date endTime, Long userId, Long fromUserId);

    /**
     * 解禁
     */
    Boolean unBlockChatRoomUser(String chatRoomId, Long userId, Long fromUserId);

    /**
     * Sends one batch message described by the parameter; the result reports success.
     */
    Boolean sendBatchMessage(BatchMessageParam param);


    /**
     * 清空会话记录
     *
     * @param userIdFrom
     * @param userIdTo
     * @return
     */
    Boolean clearChatRecord(Long userIdFrom, Long userIdTo);
}
