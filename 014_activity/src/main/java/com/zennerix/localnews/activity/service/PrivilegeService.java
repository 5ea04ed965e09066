package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.PrivilegeDTO;
import com.zennerix.localnews.activity.dto.PrivilegeListDTO;
import com.zennerix.localnews.activity.dto.PrivilegeOverviewDTO;
import com.zennerix.localnews.activity.dto.PrivilegeParticipantDTO;
import com.zennerix.localnews.activity.dto.WinnerDTO;
import com.zennerix.localnews.activity.param.PrivilegeDetailParam;
import com.zennerix.localnews.activity.param.PrivilegeOverviewParam;
import com.zennerix.localnews.activity.param.PrivilegeParam;
import com.zennerix.localnews.activity.param.PrivilegeParticipantParam;
import com.zennerix.localnews.activity.param.PrivilegeRecommendParam;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 优惠活动
 */
public interface PrivilegeService {

    /** 用户所在地区可见的活动，分页 */
    PageWarper<PrivilegeListDTO> listPrivilege(PrivilegeParam privilegeParam, BasicParam basicParam);

    /** 活动详情，活动不存在时为null */
    PrivilegeDTO getPrivilegeDetail(PrivilegeDetailParam privilegeDetailParam);

    /** 活动的中奖用户；兑奖码只对中奖者本人且允许显示时给出 */
    List<WinnerDTO> listWinnerByPrivilegeId(Long privilegeId, Long userId, boolean isDisplayCommodityCode);

    /** 用户邀请参加活动的人，分页 */
    PageWarper<PrivilegeParticipantDTO> listPrivilegeParticipantByInvite(PrivilegeParticipantParam param);

    /** 同地区进行中的其他活动，分页 */
    PageWarper<PrivilegeListDTO> listRecommendPrivilege(PrivilegeRecommendParam param);

    /** 地区可见的全部活动概览 */
    List<PrivilegeOverviewDTO> listAllPrivilege(PrivilegeOverviewParam param);

    /** 用户的经纬度，参数中没有经纬度时为null */
    Coordinate getUserCoordinate(PrivilegeParam privilegeParam);
}
