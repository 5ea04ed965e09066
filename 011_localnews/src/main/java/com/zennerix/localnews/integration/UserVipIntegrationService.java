/*
 * Wraps the user VIP Feign client for reading VIP details and for activating VIP as a sign-in
 * gift. Both methods catch every exception and log it, returning null for the detail and false for
 * the activation, so callers see only the fallback value. The client is supplied through the
 * constructor into a final field.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.ResultDTO;
import com.zennerix.localnews.dto.VipInfoDetailDTO;
import com.zennerix.localnews.facade.UserVipFeignService;
import com.zennerix.localnews.param.VipQueryParam;
import com.gexin.fastjson.JSON;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserVipIntegrationService
 * @Description 用户会员 集成class
 **/
@Service
public class UserVipIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserVipIntegrationService.class);

    private final UserVipFeignService userVipFeignService;

    /**
     * 获取会员详情
     * @param param
     * @return
     */
    public VipInfoDetailDTO getVipDetail(VipQueryParam param) {
        try {
            ResponseEntity<VipInfoDetailDTO> vipDetail = userVipFeignService.getVipDetail(param);
            // A missing response or body yields null, the same result as a failed call.
            if (!Objects.nonNull(vipDetail) || !Objects.nonNull(vipDetail.getBody())) {
                return null;
            }
            return vipDetail.getBody();
        } catch (Exception e) {
            log.error("请求用户服务失败, param: {}", JSON.toJSONString(param), e);
        }
        return null;
    }


    /**
     * 签到礼包开通会员
     * @param userId
     * @return
     */
    public boolean openVipForSignGift(Long userId){
        // The guard skips the debug call entirely when debug logging is off.
        if (log.isDebugEnabled()){
            log.debug("userId : {}" ,userId);
        }

        try {
            ResponseEntity<ResultDTO> result =  userVipFeignService.signGiftActiveVip(userId);
            // Only a non-null ResultDTO body is read; its success flag becomes the result, and a
            // missing response or body becomes false.
            if (!Objects.nonNull(result) || !Objects.nonNull(result.getBody())) {
                return false;
            }
            return  result.getBody().getSuccess() ;

        }catch (Exception  e){
           log.error("服务调用错误 ， error  : {}" ,e);
        }
        return false;
    }

    public UserVipIntegrationService(UserVipFeignService userVipFeignService) {
        this.userVipFeignService = userVipFeignService;
    }
}
