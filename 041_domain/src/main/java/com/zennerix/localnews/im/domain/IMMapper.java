/*
 * MyBatis mapper for reading message, history and chat-room records; each method runs the
 * statement with its own name. Filters come from the param object's properties or, where @Param is
 * used, from the named arguments.
 */
package com.zennerix.localnews.im.domain;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.im.dto.chat.ChatMessageDTO;
import com.zennerix.localnews.im.dto.group.GroupMessageDTO;
import com.zennerix.localnews.im.entity.AllVirtureUserVo;
import com.zennerix.localnews.im.param.chat.GroupMessageQueryParam;
import com.zennerix.localnews.im.entity.ChatRoomMessageDTO;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.entity.ImMessageBean;
import com.zennerix.localnews.im.param.ChatRoomQueryParam;
import com.zennerix.localnews.im.param.ImHistoryParam;
import com.zennerix.localnews.im.param.ImMessageQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IMMapper {

    List<ImMessageBean> query(ImMessageQueryParam param);

    /**
     * With the MyBatis-Plus pagination interceptor, the Page sets the current page and size and a
     * count query fills its total. The returned IPage holds that page's records, and filters are
     * read as param.<field>.
     */
    IPage<GroupMessageDTO> queryGroupMessage(@Param("page") Page<GroupMessageDTO> page,@Param("param") GroupMessageQueryParam param);

    String selectContentById(String id);

    List<HistoryChatBean> queryHistory(ImHistoryParam param);

    List<ChatRoomMessageDTO> queryChatRoomRecord(ChatRoomQueryParam param);

    List<Long> selectReplyRecordByVirUserId(Long virtualUserId);

    List<AllVirtureUserVo> selectLastTimeByUserIds(@Param("userIds") List<Long> userIds);

}
