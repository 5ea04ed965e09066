/*
 * Adapts the user-VIP client and the withdraw client into plain return values for market code: VIP
 * detail, VIP payment info, VIP status and VIP purchase. Both clients are final and set through
 * the constructor, and each method makes one remote call and unwraps its body. Most methods turn
 * failures into a default value; getVipInfo lets exceptions through.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.PayInfoDTO;
import com.zennerix.localnews.market.facade.UserVipFeignService;
import com.zennerix.localnews.market.facade.WithdrawFeignService;
import com.zennerix.localnews.market.model.param.ActivationUserVipParam;
import com.zennerix.localnews.market.param.VipQueryParam;
import com.zennerix.localnews.user.model.VipInfoDetailDTO;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 用户vip
 */
@Service("marketUserVipIntegrationService")
public class UserVipIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserVipIntegrationService.class);

    private final UserVipFeignService userVipFeignService;
    private final WithdrawFeignService withdrawFeignService;

    /**
     * Constructor injection lets both clients be final, so they are always set once the bean
     * exists.
     */
    @Autowired
    public UserVipIntegrationService(UserVipFeignService userVipFeignService, WithdrawFeignService withdrawFeignService) {
        this.userVipFeignService = userVipFeignService;
        this.withdrawFeignService = withdrawFeignService;
    }

    /**
     * 获取账户vip详细信息
     * @param param 查询条件
     * @return 返回vip详细信息
     */
    public VipInfoDetailDTO getVipDetail(VipQueryParam param){
        try {
            ResponseEntity<VipInfoDetailDTO> responseEntity = userVipFeignService.getVipDetail(param);
            // A null response throws NullPointerException here, which the catch turns into the
            // empty-DTO fallback.
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取vip详细信息失败: {}", JSON.toJSONString(param), e);
        }
        // On failure a new, empty DTO is returned instead of null, so callers can read its getters
        // without a null check.
        return new VipInfoDetailDTO();
    }

    /**
     * 获取vip支付信息
     * @return PayInfoDTO
     */
    public PayInfoDTO getVipInfo(){
        // No try block or null check, so a remote failure or a null response entity throws to the
        // caller.
        return withdrawFeignService.getVipInfo().getBody();
    }

    /**
     * 获取账户是否为vip用户
     * @param userId userId
     * @return Boolean 是否为vip
     */
    public Boolean isVip(Long userId){
        try {
            ResponseEntity<Boolean> responseEntity = userVipFeignService.isVip(userId);
            // As in getVipDetail, a null response lands in the catch; only a response that arrives
            // can return its body.
            return responseEntity.getBody();
        } catch (Exception e) {
            log.error("获取vip信息失败");
        }
        // On any failure the answer is false, so "not VIP" and "lookup failed" look the same to
        // the caller.
        return false;
    }

    /**
     * 开通vip信息
     * @param param 相关数据
     * @return 开通状态
     */
    public Boolean buyVip(ActivationUserVipParam param){
        try {
            ResponseEntity<Boolean> booleanResponseEntity = userVipFeignService.buyVip(param);
            // The body is used only when both the wrapper and the body are present; otherwise the
            // result is false.
            if(Objects.nonNull(booleanResponseEntity) && booleanResponseEntity.hasBody()){
                return booleanResponseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("开通vip失败, param: {}", JSON.toJSONString(param), e);
        }
        return false;
    }





}
