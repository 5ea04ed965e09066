package com.zennerix.localnews.im.chat;

import com.zennerix.localnews.im.dto.chat.ChatMessageDTO;
import com.zennerix.localnews.im.dto.group.GroupMessageDTO;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.param.chat.GroupMessageQueryParam;
import com.zennerix.localnews.im.param.chat.ImHistoryParam;
import com.zennerix.localnews.im.param.chat.ImMessageQueryParam;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Queries and manages stored chat messages for administration.
 */
public interface IMManageService {
    /**
     * 查询未读消息
     * @param param
     * @return
     */
    List<ChatMessageDTO> query(ImMessageQueryParam param);

    /**
     * 查询群消息
     *
     * @param param
     * @return
     */
    IPageModel<GroupMessageDTO> queryGroupMessage(GroupMessageQueryParam param);

    /**
     * 拉取IM历史聊天记录
     *
     * @param param
     * @return List<HistoryChatBean>
     */
    List<HistoryChatBean> queryHistory(ImHistoryParam param);

    /**
     * 通过消息内容获取录音
     *
     * @param content
     * @param response
     */
    void getVoiceByContent(String content, HttpServletResponse response);

    /**
     * 清空聊天记录
     *
     * @param userId
     * @param targetUserId
     * @return Boolean
     */
    Boolean clearChatRecord(Long userId, Long targetUserId);
}
