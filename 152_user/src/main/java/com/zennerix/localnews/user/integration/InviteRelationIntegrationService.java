/*
 * Exposes the remote invite and apprenticeship calls to this module by passing each call to the
 * Feign client and returning only the response body, so callers never see HTTP status or headers.
 * Arguments are forwarded unchanged.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.facade.InviteRelationFeignService;
import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.user.vo.ShareMessageVo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class InviteRelationIntegrationService {

    /**
     * Proxy built by Spring Cloud OpenFeign from the client interface, which names a fallback
     * factory.
     */
    @Resource
    private InviteRelationFeignService inviteRelationFeignService;

    public Integer addInviteRelation(Long userId, Long masterId) {
        // getBody() yields null for an empty response, so callers must check before unboxing the
        // Integer.
        return inviteRelationFeignService.addInviteRelation(userId, masterId).getBody();
    }

    public Json awakeAllPrentices(Long userId, String remoteAddr) {
        return inviteRelationFeignService.awakeAllPrentices(userId, remoteAddr).getBody();
    }

    public Integer updateUserAwakenState(Long userId) {
        return inviteRelationFeignService.updateUserAwakenState(userId).getBody();
    }

    public Json<ShareMessageVo> getShareMessage(Long userId, Byte shareType) {
        return inviteRelationFeignService.getShareMessage(userId, shareType).getBody();
    }

    /**
     * type is forwarded as is, with no local range check.
     */
    public Json<ApprenticeInfoVo> getApprenticeInfo(Long userId, Byte type) {
        return inviteRelationFeignService.getApprenticeInfo(userId, type).getBody();
    }
}
