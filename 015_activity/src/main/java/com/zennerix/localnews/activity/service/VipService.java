package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.CustomerServiceDTO;
import com.zennerix.localnews.activity.dto.UserSuccessFriendDTO;
import com.zennerix.localnews.activity.dto.UserVipInfoDTO;
import com.zennerix.localnews.activity.dto.WechatUserInfoDTO;
import com.zennerix.localnews.activity.dto.WechatVipInfoDTO;
import com.zennerix.localnews.activity.param.RecordWechatParam;
import com.zennerix.localnews.activity.vo.Vip;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * VIP资助
 */
public interface VipService {
    /**
     * 保存微信用户信息
     * @param openId
     * @param unionId
     * @param nickname
     * @param headImgUrl
     * @return
     */
    WechatVipInfoDTO addWechatUserVip(String openId, String unionId, String nickname, String headImgUrl);

    /**
     * 根据用户ID获取成功邀请的好友
     * @param userId
     * @return
     */
    UserSuccessFriendDTO getSuccessFriend(Long userId);

    /**
     * 根据用户身份获取邀请好友记录
     * @param userId
     * @return
     */
    List<WechatUserInfoDTO> getInviteFriendRecord(Long userId);

    /**
     * 记录浏览情况
     * @param param
     */
    Message addViewRecord(RecordWechatParam param);

    /**
     * 获取客服信息
     * @return
     */
    CustomerServiceDTO getCustomerService();

    /**
     * 修改用户引导开关
     * @param userId
     * @return
     */
    Message modifyUserGuid(Long userId);

    /**
     * 修改vip信息
     * @param userId
     * @return
     */
    UserVipInfoDTO modifyAndGetUserVip(Long userId, String code);

    /**
     * 查询用户是否vip
     * @param userId
     * @return
     */
    boolean checkUserVip(Long userId);

    /**
     * 根据openId或unionId查询是否被邀请
     * @param openId
     * @param unionId
     * @return
     */
    WechatVipInfoDTO getWechatVip(String openId, String unionId);

    /**
     * 获取邀请好友排行榜
     * @return
     */
    List<WechatUserInfoDTO> getVipRank();

    /**
     * 修改智能荐闻浮层开关
     * @param userId
     * @return
     */
    Message modifyUserShowLayer(Long userId);

    /**
     * 根据用户ID查询是否vip
     * @param userId
     * @return
     */
    Vip getVipByUser(Long userId);

    /**
     * 根据用户身份获取全部邀请好友记录
     * @param userId
     * @return
     */
    List<WechatUserInfoDTO> getAllSuccessWechatUserList(Long userId);
}
