/*
 * Serves the admin back office's user endpoints. Login looks up a cached user, rejects the account
 * if its status is nonzero, compares an MD5Util.hgmd5 hash of the submitted password with the
 * stored one, then returns a JWT and the user's role codes. Logout clears the Spring Security
 * context and the user cache entry. Saving creates or updates a user after a username uniqueness
 * check, then replaces all of that user's role links. The other endpoints update status, report
 * the logged-in user through the inherited getLoginUser, or delegate password changes to the
 * service, which builds the Json itself.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.dto.AdminUserDTO;
import com.zennerix.localnews.admin.dto.CurrentUserVo;
import com.zennerix.localnews.admin.dto.LoginSuccessWarper;
import com.zennerix.localnews.admin.param.AdminUserParam;
import com.zennerix.localnews.admin.service.AdminRoleService;
import com.zennerix.localnews.admin.service.AdminUserRoleService;
import com.zennerix.localnews.admin.service.AdminUserService;
import com.zennerix.localnews.admin.service.JwtTokenService;
import com.zennerix.localnews.admin.vo.AdminRole;
import com.zennerix.localnews.admin.vo.AdminUser;
import com.zennerix.localnews.admin.vo.AdminUserRole;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-16 [管理]后台用户管理接口", description = "包含用户登录、登出等功能")
@RestController
@RequestMapping("api/admin")
public class AdminUserController extends CommonController {

    @Resource
    private AdminUserService adminUserService;
    @Resource
    private AdminRoleService adminRoleService;
    @Resource
    private AdminUserRoleService adminUserRoleService;
    @Resource
    private JwtTokenService jwtTokenService;


    @ApiOperation(value = "1-16-1 登出", notes = "")
    @ApiImplicitParam(name = "userName", value = "登出的用户账号")
    @PostMapping("/logout")
    public Json logout(@RequestParam String userName, HttpServletRequest request, HttpServletResponse response) {

        // 调用Spring Security登出处理
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // auth is null when the request carries no authentication, so the logout handler runs only
        // for an authenticated context. The cache is cleared either way.
        if (auth != null) {
            new SecurityContextLogoutHandler().logout(request, response, auth);
        }

        // 清除用户缓存信息
        adminUserService.clearCacheUser(userName);
        // Succeeds regardless of whether the user was logged in or cached.
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "1-16-2 用户登录", notes = "后续此token必须在请求中携带")
    @PostMapping("toLoginNew")
    public Json<LoginSuccessWarper> loginAjax(AdminUserDTO sysUser) {

        // Both fields are required before any lookup or hashing happens.
        if (StringUtils.isEmpty(sysUser.getUsername()) || StringUtils.isEmpty(sysUser.getPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误,用户名、密码必须输入");
        }

        AdminUser cacheUser = adminUserService.getCacheUser(sysUser.getUsername());
        // The status check runs before the password check, so a disabled account gets the disabled
        // message whether or not the password is right. Only status 0 is allowed to log in.
        if(cacheUser != null && cacheUser.getStatus() != 0){
            return ResultUtil.genFailedResult("该用户已被禁用");
        }
        String encodePwd = MD5Util.hgmd5(sysUser.getPassword());
        // An unknown user and a wrong password both produce the same response.
        if (null == cacheUser || StringUtils.notEquals(encodePwd, cacheUser.getPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "用户名、密码错误");
        }

        // The token is generated only after both the status and password checks pass.
        String token = jwtTokenService.generateToken(cacheUser);

        LoginSuccessWarper warper = new LoginSuccessWarper();
        warper.setToken(token);
        warper.setUserName(cacheUser.getUsername());
        warper.setRealName(cacheUser.getName());

        // Turns the user's AdminRole rows into a list of role codes, e.g. two roles yield two
        // codes, in the order selectByUserId returns them.
        List<String> roleCodes = adminRoleService.selectByUserId(cacheUser.getId())
                .stream()
                .map(AdminRole::getRoleCode)
                .collect(Collectors.toList());
        warper.setRoleList(roleCodes);
        // setErrorMsg returns the Json, so the success message is chained onto the payload result.
        return ResultUtil.genSuccessResult(warper).setErrorMsg("登陆成功");
    }

    @ApiOperation(value = "1-16-3 修改密码", notes = "")
    @RequestMapping(value = "modifyPassword", method = RequestMethod.POST)
    @ResponseBody
    public Json modifyPassword(AdminUserDTO sysUser) {
        // The service builds the complete response, including its own validation messages.
        return adminUserService.modifyPassword(sysUser);
    }

    @ApiOperation(value = "1-16-4 管理后台用户列表", notes = "")
    @GetMapping("list")
    @ResponseBody
    public Json<PageWarper<AdminUserDTO>> getAdminUserList(AdminUserParam adminUserParam) {
        return ResultUtil.genSuccessResult(adminUserService.queryAdminUsers(adminUserParam));
    }

    @ApiOperation(value = "1-16-5 保存用户", notes = "")
    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ResponseBody
    public Json saveAdminUser(AdminUserDTO adminUserDTO) {

        // Name, username, phone and roleId are all required, both when creating and when updating.
        if (StringUtils.isEmpty(adminUserDTO.getName()) || StringUtils.isEmpty(adminUserDTO.getUsername()) ||
                StringUtils.isEmpty(adminUserDTO.getPhone()) || StringUtils.isEmpty(adminUserDTO.getRoleId())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空");
        }

        // The lookup uses the trimmed username, so "bob " matches an existing "bob".
        AdminUser adminUser = adminUserService.selectByUsername(adminUserDTO.getUsername().trim());

        if (adminUserDTO.getId() != null) {
            // A user may keep its own username. For example, id 5 renaming to a name held by id 9
            // is rejected, but id 5 resubmitting its current name passes.
            if (adminUser != null && !adminUser.getId().equals(adminUserDTO.getId())) {
                return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "用户名重复");
            }
            adminUserDTO.setUpdateTime(new Date());
            // Updates record "system" as the updater instead of the logged-in user.
            adminUserDTO.setUpdateUser("system");
            adminUserService.updateByPrimaryKeySelective(adminUserDTO);
        } else {
            if (adminUser != null) {
                return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "用户名重复");
            }
            adminUserService.upsert(adminUserDTO);
        }

        // roleId holds comma-separated integers, e.g. "1,3". A non-numeric element makes
        // Integer.parseInt throw NumberFormatException after the user row has already been saved.
        String[] roleIds = adminUserDTO.getRoleId().split(",");
        // All existing links are deleted first, so the submitted roles fully replace the user's
        // earlier ones. The id used is whatever the DTO holds after the save call.
        adminUserRoleService.deleteByUserId(adminUserDTO.getId());
        for (String roleId : roleIds) {
            Integer intRoleId = Integer.parseInt(roleId);
            AdminRole adminRole = adminRoleService.selectByPrimaryKey(intRoleId);
            // Role ids with no matching AdminRole are skipped silently instead of failing the
            // request.
            if (adminRole != null) {
                AdminUserRole adminUserRole = new AdminUserRole();
                adminUserRole.setRoleId(intRoleId);
                adminUserRole.setUserId(adminUserDTO.getId());
                adminUserRoleService.insertSelective(adminUserRole);
            }
        }
        return ResultUtil.genSuccessMsg();
    }

    @ApiOperation(value = "1-16-6 锁定或解锁用户", notes = "")
    @RequestMapping(value = "updateUserStatus", method = RequestMethod.POST)
    @ResponseBody
    public Json updateUserStatus(AdminUser user) {
        // Both id and status must be present. Any other fields sent are ignored.
        if (user.getId() == null || user.getStatus() == null) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空");
        }
        // A fresh object is built carrying only id and status, so no other submitted field reaches
        // the update.
        AdminUser adminUser = new AdminUser();
        adminUser.setId(user.getId());
        adminUser.setStatus(user.getStatus());
        adminUserService.updateByPrimaryKeySelective(adminUser);
        return ResultUtil.genSuccessMsg();
    }

    @ApiOperation(value = "1-16-7 获取当前用户信息和权限", notes = "")
    @GetMapping("getCurrentUserInfo")
    @ResponseBody
    public Json<CurrentUserVo> getCurrentUserInfo() {
        // getLoginUser is inherited from CommonController. A null result leads to the
        // ask-to-log-in-again failure.
        AdminUser adminUser = getLoginUser();
        if (adminUser != null) {
            // Bundles the user's roles with id, username and phone. The realName and token from
            // login are not included.
            CurrentUserVo currentUserVo = new CurrentUserVo(adminRoleService.selectByUserId(adminUser.getId()), adminUser.getId(), adminUser.getUsername(), adminUser.getPhone());
            return ResultUtil.genSuccessResult(currentUserVo);
        }
        return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "请重新登录");
    }

    @ApiOperation(value = "1-16-8 修改用户密码（管理员专用）", notes = "")
    @PostMapping("/password")
    @ResponseBody
    public Json modifyPasswordByAdmin(AdminUserDTO sysUser) {
        // As with modifyPassword, the service returns the response directly, and no admin check is
        // made here.
        return adminUserService.modifyPasswordByAdmin(sysUser);
    }

}
