package com.zennerix.localnews.user.vip;

import com.zennerix.localnews.user.dto.VipCardInfoDTO;

import java.util.List;

/**
 * vip 用户服务
 */
public interface VipUserService {
    /**
     * 获取 vip列表
     * @return
     */
    List<VipCardInfoDTO> getVipCardList();

    /**
     * 获取指定vip 卡包
     * @param id 指定vip卡id
     * @return
     */
    VipCardInfoDTO getVipCardInfo(String id);

    /**
     * 使用指定vip卡包
     * @param id
     */
    Boolean activationVipCode(String code,Long id);
}
