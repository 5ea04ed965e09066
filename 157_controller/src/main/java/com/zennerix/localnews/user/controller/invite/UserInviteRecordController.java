/*
 * Accepts a JSON body that describes a temporary invite binding and hands it to
 * TalentInviteRecordService.addTalentInviteRecord. On return it answers with an empty success
 * ResponseJson rather than the created record.
 */
package com.zennerix.localnews.user.controller.invite;

import com.zennerix.localnews.user.model.param.talent.InviteBindParam;
import com.zennerix.localnews.user.talent.TalentInviteRecordService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-26 用户临时绑定关系相关接口")
@RestController
@RequestMapping("{version}/user/temp/invite")
public class UserInviteRecordController {

    private final TalentInviteRecordService talentInviteRecordService;

    public UserInviteRecordController(TalentInviteRecordService talentInviteRecordService) {
        this.talentInviteRecordService = talentInviteRecordService;
    }

    @ApiOperation(value = "9-26-01 [v1] 建立新的用户临时绑定关系", notes = "建立新的用户临时绑定关系", nickname = "张三")
    @ApiVersion(1)
    @PostMapping("/bind")
    public ResponseJson bind(@RequestBody InviteBindParam param){
        // The body is passed through unchanged and this controller does no validation of its own.
        // If the service throws, the exception propagates, so the ok response below is built only
        // after this call returns normally.
        talentInviteRecordService.addTalentInviteRecord(param);
        return ResponseJson.ok().build();
    }
}
