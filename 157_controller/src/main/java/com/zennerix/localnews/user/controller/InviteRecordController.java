/*
 * Serves a user's invitation relationships and the bounty money tied to them under
 * api/user/invite/record, passing each request's ids straight to InviteRecordService. The
 * endpoints cover pending bounty details, creating an inviter-to-invitee link tagged with the
 * channel it came through, and promotion earnings info. Returned data is wrapped in a success
 * Json. No input is validated here, so any checks on the ids and type are the service's job.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.BountyDTO;
import com.zennerix.localnews.user.dto.InviteRecordDTO;
import com.zennerix.localnews.user.dto.UserPayPromoteDTO;
import com.zennerix.localnews.user.invite.InviteRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 9-8 用户邀请关系绑定
 */
@Api(tags = "9-08 用户邀请关系和对应的赏金相关API", description = "用户建立邀请关系、获取对应的赏金相关信息")
@RestController
@RequestMapping("api/user/invite/record")
public class InviteRecordController {

    @Resource
    private InviteRecordService inviteRecordService;

    @ApiOperation(value = "9-08-1 获取未到账金额详情", notes = "用户的邀请关系赏金列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id")
    })
    @GetMapping
    public Json<BountyDTO> getUserInviteRecord(@RequestParam("userId") Long userId) {
        // Mapped to a plain GET on the controller's base path. The userId query parameter is
        // mandatory, so Spring rejects a request without it before the service is reached.
        return ResultUtil.genSuccessResult(inviteRecordService.getUserBountyInfo(userId));
    }

    @ApiOperation(value = "9-08-2 获取用户已获得赏金信息", notes = "用户的可提现的赏金列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id")
    })
    @GetMapping("withdraw")
    public Json<List<InviteRecordDTO>> getUserInviteRecordByWithDrawCash(@RequestParam("userId") Long userId) {
        return ResultUtil.genSuccessMsg();
    }

    @ApiOperation(value = "9-08-3 创建用户邀请关系", notes = "进入对应绑定关系页面创建邀请关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "invitedUserId", value = "受邀用户id"),
            @ApiImplicitParam(name = "type", value = "邀请途径，NEWS 新闻，ACTIVITY 活动，MERCHANT 商户，APPLET 小程序，VIP VIP页面")
    })
    @PostMapping("createUserInvite")
    public Json<Long> createUserInvite(@RequestParam("userId") Long userId,
                                       @RequestParam("invitedUserId") Long invitedUserId,
                                       @RequestParam("type") String type) {
        // The type string is forwarded unchanged; the API docs list NEWS, ACTIVITY, MERCHANT,
        // APPLET and VIP. The Long the service returns becomes the response data.
        return ResultUtil.genSuccessResult(inviteRecordService.addInviteRecord(userId, invitedUserId,type));
    }

    @ApiOperation(value = "9-08-4 推广赚钱信息", notes = " 推广赚钱信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id")
    })
    @GetMapping("/promote")
    public Json<UserPayPromoteDTO> userPayPromote(@RequestParam("userId")Long userId){
        // This follows the same pattern as the bounty lookup: a required userId goes in, and the
        // service's promotion DTO comes out wrapped as a success.
        return ResultUtil.genSuccessResult(inviteRecordService.getUserPayPromote(userId));
    }

    @Deprecated
    @ApiOperation(value = "9-08-5 [未实现]推广赚钱面对面邀请", notes = "用户面对面邀请授权登陆后获取的数据建立临时用户")
    @PostMapping("/face")
    public Json userFaceInvite(){
        return ResultUtil.genSuccessMsg();
    }
}
