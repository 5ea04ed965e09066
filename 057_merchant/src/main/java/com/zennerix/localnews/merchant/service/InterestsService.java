package com.zennerix.localnews.merchant.service;

import com.zennerix.localnews.merchant.param.MerchantOpenVipParam;
import com.zennerix.localnews.merchants.dto.InterestsInfoDTO;
import com.zennerix.localnews.merchants.param.InterestsInfoParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 权益管理
 */
public interface InterestsService {

    /**
     * 分页查询
     * @param param
     * @return
     */
    PageWarper<InterestsInfoDTO> getPageList(InterestsInfoParam param);

    /**
     * 根据手机号获取商铺
     * @param phone
     * @return
     */
    InterestsInfoDTO getByPhone(String phone);

    /**
     * 开通权益
     * @param param
     * @param num
     * @return
     */
    Boolean openVip(MerchantOpenVipParam param, int num);

    /**
     * 社务临时记录更新
     * @param param
     * @return
     */
    Boolean updateRemark(MerchantOpenVipParam param);
}
