/*
 * Contract for managing timed red-packet plans in chat rooms: a paged listing by room, and create,
 * update and delete calls that each return a Json result. ImChatRoomRedPacketServiceImpl
 * implements it.
 */
package com.zennerix.localnews.admin.service.im;

import com.zennerix.localnews.admin.param.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.admin.param.ListPlansByChatRoomIdParam;
import com.zennerix.localnews.admin.param.UpdateTimingRedPacketPlanParam;
import com.zennerix.localnews.admin.vo.im.ImTimingRedPacketPlanVO;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

public interface ImChatRoomRedPacketService {

    PageWarper<ImTimingRedPacketPlanVO> listPlansByChatRoomId(ListPlansByChatRoomIdParam param);

    Json createTimingRedPacketPlan(CreateTimingRedPacketPlanParam param);

    Json updateTimingRedPacketPlan(UpdateTimingRedPacketPlanParam param);

    Json deleteTimingRedPacketPlan(IdParam param);
}
