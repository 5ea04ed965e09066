/*
 * Declares management operations on timed chat-room red-packet plans: a paged listing by chat
 * room, plus create, update and delete. Changes return a Json result, so validation failures come
 * back as a response object the caller can pass on.
 */
package com.zennerix.localnews.im.service.manage;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.im.param.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.im.param.ListPlansByChatRoomIdParam;
import com.zennerix.localnews.im.param.UpdateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.vo.ImTimingRedPacketPlanVO;
import com.zennerix.newidea.component.vo.PageWarper;

public interface ImChatRoomRedPacketService {

    PageWarper<ImTimingRedPacketPlanVO> listPlansByChatRoomId(ListPlansByChatRoomIdParam p);

    Json createTimingRedPacketPlan(CreateTimingRedPacketPlanParam param);

    Json updateTimingRedPacketPlan(UpdateTimingRedPacketPlanParam param);

    Json deleteTimingRedPacketPlan(IdParam param);
}
