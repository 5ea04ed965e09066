/*
 * Exposes internal POST endpoints under facade/user/auth/code. They grant or revoke a user's role,
 * grant or revoke an auth code, grant an auth code tied to a resource, and schedule or cancel a
 * task that removes auth codes. Each handler converts the request's code to an enum where needed
 * and makes one call on the injected UserAuthCodeService. It then replies 200 with the returned
 * Message's success flag, so callers must read the boolean body, not the HTTP status, to detect a
 * failure.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.localnews.auth.enums.RoleCodeEnum;
import com.zennerix.localnews.user.auth.UserAuthCodeService;
import com.zennerix.localnews.user.param.RemoveAuthCodeParam;
import com.zennerix.localnews.user.param.UserAuthCodeParam;
import com.zennerix.localnews.user.param.UserAuthResourceParam;
import com.zennerix.localnews.user.param.UserRoleParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户权限码 接口
 *
 */
@Api(tags = "9-99 [内部接口]用户权限编码相关接口")
@RequestMapping("facade/user/auth/code")
@RestController
public class UserAuthCodeFacadeController {
    private static final Logger log = LoggerFactory.getLogger(UserAuthCodeFacadeController.class);

    @Resource
    private UserAuthCodeService userAuthCodeService;



    @ApiOperation(value = "9-99-01 设置用户角色")
    @PostMapping("/add/role")
    public ResponseEntity<Boolean> addRole(@RequestBody UserRoleParam param) {
        // RoleCodeEnum.valueOf needs the exact constant name. An unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException, both before the
        // service is reached.
        Message message = userAuthCodeService.addRole(param.getUserId(), RoleCodeEnum.valueOf(param.getRoleCode()));
        return ResponseEntity.ok(message.isSuccess());
    }

    @ApiOperation(value = "9-99-02 移除用户角色")
    @PostMapping("/remove/role")
    public ResponseEntity<Boolean> removeRole(@RequestBody UserRoleParam param) {
        // Uses the same conversion as addRole, so the role code must match a constant name exactly
        // here too.
        Message message = userAuthCodeService.removeRole(param.getUserId(), RoleCodeEnum.valueOf(param.getRoleCode()));
        return ResponseEntity.ok(message.isSuccess());
    }

    @ApiOperation("9-99-3 添加用户权限")
    @PostMapping("/add/auth")
    public ResponseEntity<Boolean> addAuth(@RequestBody UserAuthCodeParam authCodeParam) {
        // The auth code arrives as an index and is mapped through AuthCodeEnum.getByIndex. The
        // result goes to the service without a check in this method.
        AuthCodeEnum authCode = AuthCodeEnum.getByIndex(authCodeParam.getAuthCode());
        Message message = userAuthCodeService.addAuthCode(authCodeParam.getUserId(), authCode);
        return ResponseEntity.ok(message.isSuccess());
    }

    @ApiOperation(value = "9-99-4 添加用户资源权限")
    @PostMapping("/add/resource")
    public ResponseEntity<Boolean> addResource(@RequestBody UserAuthResourceParam param) {
        AuthCodeEnum authCode = AuthCodeEnum.getByIndex(param.getAuthCode());
        // Unlike addAuth, the grant is tied to the given resourceId, which is passed as a third
        // argument.
        Message message = userAuthCodeService.addResource(param.getUserId(), authCode, param.getResourceId());
        return ResponseEntity.ok(message.isSuccess());
    }

    @ApiOperation("9-99-5 移除用户权限")
    @PostMapping("/del/auth")
    public ResponseEntity<Boolean> delAuth(@RequestBody UserAuthCodeParam authCodeParam) {
        AuthCodeEnum authCode = AuthCodeEnum.getByIndex(authCodeParam.getAuthCode());
        Message message = userAuthCodeService.removeAuthCode(authCodeParam.getUserId(), authCode);
        return ResponseEntity.ok(message.isSuccess());
    }


    @ApiOperation(value = "9-99-5 添加移除用户权限定时任务")
    @PostMapping("/add/remove/auth/task")
    public ResponseEntity<Boolean> addRemoveTask(@RequestBody RemoveAuthCodeParam param){
        // The whole RemoveAuthCodeParam is handed to the service, which decides what is removed
        // and when.
        Message message = userAuthCodeService.addRemoveAuthCodeTask(param);
        return ResponseEntity.ok(message.isSuccess());
    }


    @ApiOperation(value = "9-99-6 移除用户权限定时任务")
    @PostMapping("remove/auth/task")
    public ResponseEntity<Boolean> addRemoveTask(@RequestParam Long userId){
        Message message = userAuthCodeService.removeAuthCodeTask(userId);
        return ResponseEntity.ok(message.isSuccess());
    }

}
