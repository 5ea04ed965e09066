/*
 * Calls the localnews-user service under facade/user/invite. No fallback is declared, so a failed
 * call reaches the caller as an exception.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.vo.InviteRecord;

import java.math.BigDecimal;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Invite record facade of the user service.
 */
@FeignClient(value = "localnews-user", contextId = "inviteRecordFeignService")
public interface InviteRecordFeignService {

    /**
     * The user, invited user and cash go as request parameters of a POST, not as a body, and the
     * response carries a Long.
     */
    @PostMapping("facade/user/invite/updateInviteCash")
    ResponseEntity<Long> updateInviteCash(@RequestParam("userId") Long userId,
                                          @RequestParam("invitedUserId") Long invitedUserId,
                                          @RequestParam("cash") BigDecimal cash);

    /**
     * Both user ids are sent as required query parameters, and the body maps to InviteRecord.
     */
    @GetMapping("facade/user/invite/getInviteRecordByInvitedUser")
    ResponseEntity<InviteRecord> getInviteRecordByInvitedUser(@RequestParam("userId") Long userId,
                                                              @RequestParam("invitedUserId") Long invitedUserId);

    /**
     * Takes the record id together with the user id.
     */
    @GetMapping("facade/user/invite/getInviteRecordById")
    ResponseEntity<InviteRecord> getInviteRecordById(@RequestParam("userId") Long userId, @RequestParam("id") Long id);
}
