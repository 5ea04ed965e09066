/*
 * Internal endpoints under facade/user/talent that add to a talent user's statistics, read a
 * user's temporary binding, and read a talent's upper and second-upper talents. Each handler
 * forwards its input to the UserTalentService supplied through the constructor and returns the
 * service result with status 200. This class adds no rules of its own.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.model.dto.talent.TalentBindDTO;
import com.zennerix.localnews.user.model.dto.talent.TalentSuperiorInfoDTO;
import com.zennerix.localnews.user.model.param.talent.IncreaseTalentDataParam;
import com.zennerix.localnews.user.talent.UserTalentService;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-100 [内部接口]达人体系相关接口")
@RestController
@RequestMapping("facade/user/talent")
public class TalentFacadeController {
    private final UserTalentService userTalentService;

    public TalentFacadeController(UserTalentService userTalentService) {
        this.userTalentService = userTalentService;
    }

    /**
     * 9-100-1 增加达人统计信息
     *
     * @param increaseTalentDataParam 达人统计信息
     */
    @ApiOperation(value = "9-100-1 增加达人统计信息", notes = "增加达人统计信息")
    @PostMapping("/increase")
    public ResponseEntity<Message> increaseTalentData(@RequestBody IncreaseTalentDataParam increaseTalentDataParam) {
        // The request body is bound into IncreaseTalentDataParam, and the service's Message is
        // always returned with status 200, so success or failure must be read from the Message
        // rather than from the HTTP status.
        return ResponseEntity.ok(userTalentService.increaseTalentData(increaseTalentDataParam));
    }


    /**
     * userId is a required query parameter; the service alone decides what a user with no
     * temporary binding yields.
     */
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "要查询临时绑定关系的用户id")})
    @ApiOperation(value = "9-100-2 获取暂时绑定关系接口", notes = "获取暂时绑定关系接口")
    @GetMapping("/getBindInfo")
    public ResponseEntity<TalentBindDTO> getBindInfo(@RequestParam("userId") Long userId) {
        return ResponseEntity.ok(userTalentService.getBindInfo(userId));
    }

    /**
     * The userId here identifies the talent whose upper and second-upper talents the service looks
     * up; it is required, like the one above.
     */
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "要查询临时绑定关系的用户id")})
    @ApiOperation(value = "9-100-3 获取达人的上级和上上级达人信息", notes = "获取达人的上级和上上级达人信息")
    @GetMapping("/getSuperiorInfo")
    public ResponseEntity<TalentSuperiorInfoDTO> getSuperiorInfo(@RequestParam("userId") Long userId) {
        return ResponseEntity.ok(userTalentService.getSuperiorInfo(userId));
    }

}
