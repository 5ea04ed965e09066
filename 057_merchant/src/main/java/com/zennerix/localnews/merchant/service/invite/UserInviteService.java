package com.zennerix.localnews.merchant.service.invite;

import com.zennerix.localnews.merchant.dto.UserInviteDTO;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;
import com.zennerix.localnews.merchant.param.PromoteParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/*
 * @Description
 * 用户邀请逻辑处理服务接口
 */
public interface UserInviteService {
    /**
     * 分页查询邀请好友用户列表
     * @param param
     * @return
     */
    PageWarper<UserInviteDTO> getInviteByPage(PromoteParam param);

    /**
    * 获取最新的5个邀请好友的头像
    * @param userId
    * @return
    */
    List<String> getLastInviteUserHeadImgList(Long userId);

    /**
     * 根据userId查询
     * @param userId
     * @return
     */
    UserInviteHistoryEntity selectByUserId(Long userId);

    /**
     * 保存
     * @param paramInviteInfo
     * @return
     */
    boolean insert(UserInviteHistoryEntity paramInviteInfo);
}
