package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.UserVipInfoDTO;
import com.zennerix.newidea.component.vo.Message;

/**
 * 会员聚合服务层
 */

public interface VipFacadeService {

    /**
     * 保存用户会员浏览记录
     */
    Message saveVipViewRecord(Long userId, String viewId, Integer clickType);

    /**
     * 用户支付成功触发添加会员的接口
     */
    Long addUserVipByPay(Long serialNumber);

    /**
     * 校验用户是否为会员
     */
    boolean checkUserVip(Long userId);

    /***
     * 更新会员浏览记录
     */
    Message updateVipViewRecord(String viewId);

    /***
     * 根据用户id查询会员的法币购买次数
     */
    Integer countVipByUser(Long userId);

    /***
     * 查询代理人会员信息
     */
    UserVipInfoDTO modifyAndGetUserVip(Long userId, String unionid);
}
