package com.zennerix.localnews.user.invite;

import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.dto.UserInviteCollectDTO;
import com.zennerix.localnews.user.dto.UserInviteDTO;
import com.zennerix.localnews.user.model.dto.InviteCounterDTO;
import com.zennerix.localnews.user.model.param.UserInviteConterParam;
import com.zennerix.localnews.user.param.UserInvitePageParam;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * User invite history, counters and rankings; several writes create the row when absent and update
 * it otherwise.
 */
public interface UserInviteService {

    /**
     * 根据用户ID获取邀请汇总，目前提供邀请数
     *
     * @param userId
     * @return
     */
    UserInviteCollectDTO getInviteCollect(Long userId);

    /**
     * 拉取邀请历史列表
     *
     * @param param
     * @return
     */
    PageWarper<UserInviteDTO> getInviteByPage(UserInvitePageParam param);

    /**
     * 获取最近的邀请用户的头像
     *
     * @param userId
     * @return
     */
    List<String> getLastInviteUserHeadImgList(Long userId);

    /**
     * 根据userId,isActived,status查询好友邀请关系表
     *
     * @param inviteUserId
     * @return
     */
    UserInviteHistoryBean selectByUserId(Long inviteUserId);

    /**
     * 更新或新插入未被激活的邀请关系数据
     *
     * @param inviteUserId
     * @param userId
     */
    boolean insertOrUpdateUserInviteNotActive(Long inviteUserId, Long userId);

    /**
     * 异步更新或新插入数据
     *
     * @param userInviteBindDTO
     */
    Boolean insertOrUpdate(UserInviteBindDTO userInviteBindDTO);

    /**
     * 更新好友邀请关系表数据状态
     *
     * @param userInvitedId
     * @param i
     */
    void changeHistoryStatus(Long userInvitedId, Byte i);

    /**
     * 获取用户邀请排行前十
     *
     * @return
     */
    List<UserInviteOrderVO> getUserInviteOrderTen(Integer date,String areaCode,List<Long> blackList);

    /**
     * 获取个人邀请排行信息
     *
     * @param userId
     * @return
     */
    UserInviteOrderVO getInviteNumByUserId(Long userId);

    /**
     * 根据userId和inviteType查询好友邀请历史记录
     *
     * @param userId
     * @return
     */
    List<UserInviteHistoryBean> getListByUid(Long userId);

    /**
     * 获取邀请计数器
     *
     * @param param
     * @return
     */
    InviteCounterDTO getInviteCounter(UserInviteConterParam param);
}
