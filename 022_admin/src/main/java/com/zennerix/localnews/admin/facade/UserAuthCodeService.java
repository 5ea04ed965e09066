/*
 * Feign client through which the admin service manages permissions in the localnews-user service.
 * It adds and removes user roles, adds and deletes individual auth codes, and either registers a
 * removal task from a RemoveAuthCodeParam or drops one by user id. Role calls post a
 * UserRoleParam, and auth calls post a UserAuthCodeParam. Each method returns the remote Boolean
 * reply inside a ResponseEntity, and UserAuthFallbackFactory supplies the fallback when a call
 * fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.UserAuthFallbackFactory;
import com.zennerix.localnews.admin.param.RemoveAuthCodeParam;
import com.zennerix.localnews.user.param.UserAuthCodeParam;
import com.zennerix.localnews.user.param.UserRoleParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews-user", fallbackFactory = UserAuthFallbackFactory.class, primary = false)
@RequestMapping("facade/user/auth/code")
public interface UserAuthCodeService {

    /**
     * 添加用户角色接口
     */
    @ApiOperation("9-99-01 设置用户角色")
    @PostMapping("/add/role")
    ResponseEntity<Boolean> addRole(@RequestBody UserRoleParam param);


    /**
     * 移除用户角色接口
     */
    @ApiOperation("9-99-02 移除用户角色")
    @PostMapping("/remove/role")
    ResponseEntity<Boolean> removeRole(@RequestBody UserRoleParam param);

    /**
     * 添加用户权限
     */

    @ApiOperation("9-99-3 添加用户权限")
    @PostMapping("/add/auth")
    ResponseEntity<Boolean> addAuth(@RequestBody UserAuthCodeParam param);

    /**
     * 移除用户权限
     */
    @ApiOperation("9-99-5 移除用户权限")
    @PostMapping("/del/auth")
    ResponseEntity<Boolean> delAuth(@RequestBody UserAuthCodeParam param);

    /**
     * Posts a RemoveAuthCodeParam body to add/remove/auth/task to register a removal task, rather
     * than removing auth at once as delAuth does.
     */
    @ApiOperation("9-99-5 移除用户权限")
    @PostMapping("/add/remove/auth/task")
    ResponseEntity<Boolean> addRemoveAuthTask(@RequestBody RemoveAuthCodeParam param);

    /**
     * Needs only the user id, sent as a request parameter, so no RemoveAuthCodeParam has to be
     * rebuilt to undo addRemoveAuthTask.
     */
    @ApiOperation("9-99-5 移除用户权限")
    @PostMapping("/remove/auth/task")
    ResponseEntity<Boolean> removeAuthTask(@RequestParam("userId") Long userId);
}
