/*
 * Exposes three HTTP GET endpoints under "{version}/user/invite", each marked for API version 1
 * and described for Swagger. The class holds no state, and every handler returns the result of
 * ResponseJson.ok().build() without reading its input.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.dto.UserInviteCollectDTO;
import com.zennerix.localnews.user.dto.UserInviteDTO;
import com.zennerix.localnews.user.param.UserInvitePageParam;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-19 用户邀请人相关接口")
@RestController
@RequestMapping("{version}/user/invite")
public class UserLevelController {
    @ApiOperation("9-19-1 [v1]获取最近邀请的五个人")
    @ApiImplicitParam(name = "userId", value = "当前用户ID", required = true)
    @ApiVersion(1)
    @GetMapping("recent/list")
    public ResponseJson<List<UserInviteDTO>> getInvitedList(@RequestParam Long userId) {
        return ResponseJson.ok().build();
    }

    @ApiOperation(value = "9-19-2 [v1]获取收徒统计信息", notes = "在我的徒弟页面显示收徒统计信息，包含统计数据和第一页徒弟数据")
    @ApiImplicitParam(name = "userId", value = "当前用户ID", required = true)
    @ApiVersion(1)
    @GetMapping("collect")
    public ResponseJson<UserInviteCollectDTO> getInviteCollect(@RequestParam Long userId) {
        return ResponseJson.ok().build();
    }

    @ApiOperation("9-19-3 [v1]分页获取徒弟列表")
    @ApiVersion(1)
    @GetMapping("page")
    public ResponseJson<PageWarper<UserInviteDTO>> getInviteByPage(UserInvitePageParam param) {
        return ResponseJson.ok().build();
    }
}
