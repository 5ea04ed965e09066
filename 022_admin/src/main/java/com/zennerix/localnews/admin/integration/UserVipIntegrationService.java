/*
 * Forwards console VIP actions to the user service through UserVipFeignService and returns the
 * response bodies as they come. No exception is caught in this class, so a failure of the remote
 * call reaches the caller.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.dto.ImportResultDTO;
import com.zennerix.localnews.admin.facade.UserVipFeignService;
import com.zennerix.localnews.admin.param.OfflineBindRelationParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * VIP activation through the user service.
 */
@Service("adminUserVipIntegrationService")
public class UserVipIntegrationService {

    @Autowired
    private UserVipFeignService userVipFeignService;

    /**
     * Activates the VIP of the user with the phone; null when the user service gave no answer.
     */
    public ImportResultDTO manualActiveVip(String phoneNo) {
        // getBody() can be null, so callers must check the result before reading it.
        return userVipFeignService.manualActiveVip(phoneNo).getBody();
    }

    /**
     * Binds offline cards (card, activation code) to the users of the phones.
     */
    public List<ImportResultDTO> batchBind(List<OfflineBindRelationParam> params) {
        // The body list is returned as the user service built it; null when the response has no
        // body.
        return userVipFeignService.batchBind(params).getBody();
    }
}
