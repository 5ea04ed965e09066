/*
 * Exposes internal endpoints for invite relations between an inviting user (userId) and an invited
 * user. Each request parameter is passed unchanged to InviteRecordService, or to
 * UserInviteCashAwardService for the manual award correction. Lookups wrap the service's
 * InviteRecord in 200 OK, so if the service returns null the caller gets a 200 with no body. No
 * exceptions are caught, so service failures reach Spring's error handling.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.activity.UserInviteCashAwardService;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.vo.InviteRecord;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-95 [内部接口]用户邀请关系相关接口")
@RequestMapping("facade/user/invite")
@RestController
public class InviteRecordFacadeController {
    private static final Logger log = LoggerFactory.getLogger(InviteRecordFacadeController.class);
    @Resource
    private InviteRecordService inviteRecordService;
    @Resource
    private UserInviteCashAwardService userInviteCashAwardService;

    @ApiOperation(value = "9-95-1 添加邀请关系", httpMethod = "POST", notes = "添加邀请关系并生成失效定时任务")
    @PostMapping("/addInviteRecord")
    public ResponseEntity<Long> addInviteRecord(@RequestParam("userId") Long userId,
                                                @RequestParam("invitedUserId") Long invitedUserId,
                                                @RequestParam("type") String type) {
        // Returns the Long from addInviteRecord. Any scheduling of the expiry task mentioned in
        // the operation notes happens inside the service, not in this controller.
        return ResponseEntity.ok(inviteRecordService.addInviteRecord(userId, invitedUserId, type));
    }

    @ApiOperation(value = "9-95-2 更新邀请关系金额", httpMethod = "POST")
    @PostMapping("/updateInviteCash")
    public ResponseEntity<Long> updateInviteCash(@RequestParam("userId") Long userId,
                                                 @RequestParam("invitedUserId") Long invitedUserId,
                                                 @RequestParam("cash") BigDecimal cash) {
        // Spring converts cash to BigDecimal from the request parameter, so a non-numeric value
        // fails before the service is called.
        return ResponseEntity.ok(inviteRecordService.updateInviteCash(userId, invitedUserId, cash));
    }

    @ApiOperation(value = "9-95-3 根据邀请人和受邀人获取邀请关系", httpMethod = "GET")
    @GetMapping("/getInviteRecordByInvitedUser")
    public ResponseEntity<InviteRecord> getInviteRecordByInvitedUser(@RequestParam("userId") Long userId,
                                                                     @RequestParam("invitedUserId") Long invitedUserId) {
        // The record is found by the pair of inviter and invited user, not by its id.
        return ResponseEntity.ok(inviteRecordService.getInviteRecordByInvitedUser(userId, invitedUserId));
    }

    @ApiOperation(value = "9-95-4 根据邀请人和id获取邀请关系", httpMethod = "GET")
    @GetMapping("/getInviteRecordById")
    public ResponseEntity<InviteRecord> getInviteRecordById(@RequestParam("userId") Long userId,
                                                            @RequestParam("id") Long id) {
        // The inviter's userId is passed together with the record id, so both values take part in
        // the service lookup.
        return ResponseEntity.ok(inviteRecordService.getInviteRecordById(userId, id));
    }

    @ApiOperation(value = "9-95-5 手动给用户修正邀请奖励信息", httpMethod = "GET",hidden = true)
    @GetMapping("/grantInviteAwardWithManual")
    public ResponseEntity grantInviteCash(@RequestParam("userId")Long userId,
                                          @RequestParam("invitedUserId")Long invitedUserId){
        // Arguments are passed as invitedUserId first and then userId, the reverse of the request
        // parameter order, so keep this order when changing the call. The endpoint is a GET and is
        // hidden from the Swagger listing.
        userInviteCashAwardService.grantInviteAwardWithManual(invitedUserId,userId);
        return ResponseEntity.ok().build();
    }


}
