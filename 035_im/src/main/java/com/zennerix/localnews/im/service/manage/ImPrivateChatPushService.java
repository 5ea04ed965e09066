/*
 * Declares management operations on private-chat push entries: a push driven by a callback
 * parameter, a paged simple listing, a detail lookup by id, creation, update and a status change.
 * Create, update and status change report their outcome through a Message, while push returns
 * nothing to its caller and the listing returns a PageWarper of simple DTOs.
 */
package com.zennerix.localnews.im.service.manage;

import com.zennerix.localnews.im.dto.ImPrivateChatPushDetailDTO;
import com.zennerix.localnews.im.dto.chat.ImPrivateChatPushSimpleDTO;
import com.zennerix.localnews.im.param.ImPrivateChatPushCallBackParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushCreateParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushUpdateParam;
import com.zennerix.localnews.im.param.ListPrivateChatParam;
import com.zennerix.localnews.im.param.StatusChangeParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.web.bind.annotation.RequestBody;

public interface ImPrivateChatPushService {

    void push(ImPrivateChatPushCallBackParam param);

    PageWarper<ImPrivateChatPushSimpleDTO> listPrivateChatPush(ListPrivateChatParam param);

    ImPrivateChatPushDetailDTO privateChatPushDetail(Long id);

    Message createPrivateChatPush(@RequestBody ImPrivateChatPushCreateParam param);

    Message updatePrivateChatPush(ImPrivateChatPushUpdateParam param);

    Message statusChange(@RequestBody StatusChangeParam param);
}
