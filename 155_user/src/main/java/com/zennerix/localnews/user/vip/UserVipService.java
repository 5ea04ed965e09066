package com.zennerix.localnews.user.vip;

import com.zennerix.localnews.user.dto.vip.VipActivationResultDTO;
import com.zennerix.localnews.user.model.VipCardInfoDTO;
import com.zennerix.localnews.user.model.VipInfoDetailDTO;
import com.zennerix.localnews.user.model.param.VipQueryParam;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.param.VipActivationCodeParam;
import com.zennerix.localnews.user.param.VipPaymentCallbackParam;
import com.zennerix.localnews.user.vo.UserVip;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;

/**
 * VIP card lookup, activation by code or payment, renewal and status queries for users. Activation
 * strategies reach this service lazily through the Spring context rather than by injection.
 */
public interface UserVipService {

    /**
     * 获取会员卡列表
     *
     * @return
     */
    List<VipCardInfoDTO> getVipCardList();

    /**
     * 根据vip卡id 获取会员卡对应信息
     *
     * @param vipCardId
     * @return
     */
    VipCardInfoDTO getVipCardInfo(String vipCardId);

    /**
     * 激活用户vip
     *
     * @param vipActivationCodeParam
     * @param platformSource
     * @return
     */
    VipActivationResultDTO execActivationVipByCode(VipActivationCodeParam vipActivationCodeParam, Integer platformSource);

    /**
     * 支付回调激活VIP
     *
     * @param vipPaymentCallbackParam
     * @return
     */
    Boolean execActivationVipByPay(VipPaymentCallbackParam vipPaymentCallbackParam);

    /**
     * 激活VIP
     *
     * @param activeUserVipParam
     * @return
     */
    Message createVip(ActivationUserVipParam activeUserVipParam);

    /**
     * 续费VIP
     *
     * @param activeUserVipParam
     * @return
     */
    Message execRenew(ActivationUserVipParam activeUserVipParam);


    /**
     * 根据用户Id获取VIP信息
     *
     * @param uid
     * @return
     */
    UserVip getUserVipByUid(Long uid);

    /**
     * 是否是VIP
     *
     * @param uid
     * @return
     */
    Boolean isVip(Long uid);

    /**
     * 获取过期的VIP用户
     *
     * @param platformSource
     * @param date
     * @return
     */
    List<UserVip> getExpiredVipList(Integer platformSource, Date date);

    /**
     * 批量更新用户vip卡的状态
     *
     * @param status
     * @param uids
     * @return
     */
    int updateBatchStatusByUid(Integer status, List<Long> uids);

    /**
     * 移除用户vip缓存
     *
     * @param userId
     */
    void removeCache(Long userId);

    /**
     * 获取特权详情
     *
     * @param vipQueryParam
     * @return
     */
    VipInfoDetailDTO getVipDetail(VipQueryParam vipQueryParam);

    /**
     * 激活VIP支付
     *
     * @param activationUserVipParam
     * @return
     */
    Boolean activeVipPay(ActivationUserVipParam activationUserVipParam);
}
