/*
 * Handles admin accounts: login and logout with tokens cached per user id, password changes, paged
 * listing, create or update with role rebinding, lock status and current-user lookup. Login checks
 * the account, issues a token through JwtTokenService, stores it with AdminUserService under the
 * user id, and attaches the menus of the user's first role. Logout later removes the token under
 * that same id. Saving a user writes the account first, then deletes and re-creates its
 * AdminUserRole rows from a comma-separated role id list. The logger and getLoginUser come from
 * CommonController.
 */
package com.zennerix.localnews.admin.controller.security;

import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.admin.dto.AdminUserDTO;
import com.zennerix.localnews.admin.dto.CurrentUserVo;
import com.zennerix.localnews.admin.dto.LoginSuccessWarper;
import com.zennerix.localnews.admin.param.AdminUserParam;
import com.zennerix.localnews.admin.service.security.AdminMenuService;
import com.zennerix.localnews.admin.service.security.AdminRoleService;
import com.zennerix.localnews.admin.service.security.AdminUserRoleService;
import com.zennerix.localnews.admin.service.security.AdminUserService;
import com.zennerix.localnews.admin.service.security.JwtTokenService;
import com.zennerix.localnews.admin.vo.security.AdminRole;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.admin.vo.security.AdminUserRole;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.MD5Util;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api( tags="1-16 [管理]后台用户管理接口",description= "包含用户登录、登出等功能"  )
@RestController
@RequestMapping( "api/admin" )
public class AdminUserController extends CommonController {

    @Resource
    private AdminUserService adminUserService;


    @Resource
    private AdminRoleService adminRoleService;

    @Resource
    private AdminUserRoleService adminUserRoleService;

    @Resource
    private AdminMenuService adminMenuService;

    @Resource
    private JwtTokenService jwtTokenService;


    /**
     * 异步登出<br/>
     */
    @ApiOperation(value = "1-16-1 登出", notes = "")
    @ApiImplicitParam(name = "userName", value = "登出的用户账号")
    @PostMapping(value = "/logout" )
    public Json logout(@RequestParam String userName, HttpServletRequest request, HttpServletResponse response) {
        // Logout is keyed by username: an unknown name does nothing and still returns success,
        // while a known one has its cached token dropped by user id.
        AdminUser user = adminUserService.getUser(userName);
        if(user != null){
            adminUserService.removeToken(user.getId());
        }
        return ResultUtil.genSuccessResult();
    }


    /**
     * 用户异步登陆(后台)
     */
    @ApiOperation(value="1-16-2 用户登录",notes = "后续此token必须在请求中携带"  )
    @PostMapping(value = "toLoginNew")
    public Json<LoginSuccessWarper> loginAjax(AdminUserDTO sysUser) {
        // StringUtils.isEmpty treats null and "" alike, but a whitespace-only username or password
        // passes this check.
        if (StringUtils.isEmpty(sysUser.getUsername()) || StringUtils.isEmpty(sysUser.getPassword())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误,用户名、密码必须输入");
        }

        // 用户验证
        AdminUser adminUser = adminUserService.getUser(sysUser.getUsername());

        // Only status 0 may log in. An unknown username and any non-zero status both fall to the
        // else branch and get the same disabled message, while a wrong password for an active user
        // gets the username/password error.
        if (null != adminUser && adminUser.getStatus() == 0) {
            // The entered password is hashed with MD5Util.hgmd5 before comparison, so stored
            // passwords must be held in that same hashed form.
            String encodePwd = MD5Util.hgmd5(sysUser.getPassword());

            if (com.zennerix.newidea.component.tools.StringUtils.notEquals(encodePwd, adminUser.getPassword())) {
                return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "用户名、密码错误");
            }
        } else {
            return ResultUtil.genFailedResult( "该用户已被禁用");
        }
        // 刷新缓存字段
        String token = jwtTokenService.generateToken(adminUser);
        // Caching the token under the user id creates the entry that logout's removeToken later
        // clears.
        adminUserService.addTokenCache(adminUser.getId(),token);

        LoginSuccessWarper warper = new LoginSuccessWarper();
        warper.setToken(token);
        warper.setUserName(adminUser.getUsername());
        warper.setRealName(adminUser.getName());
        warper.setUserId(adminUser.getId());
        // Only the first role in the returned list supplies the menus: for roles [3, 7], the menus
        // of role 3 are sent and role 7 is ignored here.
        Optional<Integer> roleId = adminRoleService.selectByUserId(adminUser.getId()).stream().
                map(AdminRole::getId).findFirst();
        // 获取菜单列表
        if(roleId.isPresent()){
            warper.setRoleList(adminMenuService.getMenuAdapter(roleId.get()));
        }else{
            // A user with no role still logs in and gets a token; the role menu list is simply
            // left unset, and the gap is only logged.
            logger.error("用户[{}]没有配置对应的角色，菜单为空",adminUser.getId());
        }
        return ResultUtil.genSuccessResult(warper).setErrorMsg("登陆成功");
    }

    /**
     * 修改密码
     */
    @ApiOperation(value = "1-16-3 修改密码", notes = "")
    @PostMapping(value = "modifyPassword" )
    public Json modifyPassword(AdminUserDTO sysUser) {
        return adminUserService.modifyPassword(sysUser);
    }

    /**
     * 分页查询用户列表
     */
    @ApiOperation(value="1-16-4 管理后台用户列表",notes="")
    @GetMapping("list")
    @ResponseBody
    public Json<PageWarper<AdminUserDTO>> getAdminUserList(AdminUserParam adminUserParam) {
        PageWarper<AdminUserDTO> adminUserDtoForPage = adminUserService.queryAdminUsers(adminUserParam);
        return ResultUtil.genSuccessResult(adminUserDtoForPage);
    }

    /**
     * 保存用户信息
     *
     * @param adminUserDTO 用户信息
     * @return 是否保存成功
     */
    @ApiOperation(value = "1-16-5 保存用户", notes = "")
    @PostMapping(value = "save" )
    public Json saveAdminUser(AdminUserDTO adminUserDTO) {
        // All four fields are required; roleId is a string of comma-separated role ids such as
        // "1,3".
        if(StringUtils.isEmpty(adminUserDTO.getName()) || StringUtils.isEmpty(adminUserDTO.getUsername())
                || StringUtils.isEmpty(adminUserDTO.getPhone()) || StringUtils.isEmpty(adminUserDTO.getRoleId())) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空"  );
        }

        // The lookup uses the trimmed username, but this code leaves the DTO's own username
        // untrimmed for the save.
        AdminUser adminUser = adminUserService.selectByUsername(adminUserDTO.getUsername().trim());
        if(adminUserDTO.getId() != null) {

            // On update, finding the name under a different id means a rename onto an existing
            // account: renaming user 4 to a username held by user 9 is rejected, while keeping
            // user 4's own name passes.
            if(adminUser != null ){
                //如果修改用户名 如果改后的用户名与已存在的重复
                if( !adminUser.getId().equals(adminUserDTO.getId()))  {
                    return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"用户名重复");
                }
            }
            adminUserDTO.setUpdateTime(new Date());
            adminUserDTO.setUpdateUser("system");
            adminUserService.updateByPrimaryKeySelective(adminUserDTO);
        } else {
            //用户名重复
            if(adminUser != null ) {
                return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"用户名重复");
            }
            // Role binding below reads adminUserDTO.getId(), so on this path it uses whatever id
            // the DTO holds once upsert returns.
            adminUserService.upsert(adminUserDTO);
        }

        // String.split drops trailing empty parts, so "1,3," yields ["1","3"]; but "1,,3" yields
        // an empty part, and Integer.parseInt then throws NumberFormatException after the account
        // is saved and its old roles are deleted.
        String[] roleIds = adminUserDTO.getRoleId().split(",");

        //重新绑定用户角色
        adminUserRoleService.deleteByUserId(adminUserDTO.getId());
        // Old links are deleted first, then one link is inserted per id that resolves to a role;
        // ids with no role are skipped silently, so "1,99" binds only role 1 when role 99 does not
        // exist.
        for(String roleId : roleIds){
            Integer intRoleId = Integer.parseInt(roleId);
            AdminRole adminRole = adminRoleService.selectByPrimaryKey(intRoleId);
            if(adminRole != null) {
                AdminUserRole adminUserRole = new AdminUserRole();
                adminUserRole.setRoleId(intRoleId);
                adminUserRole.setUserId(adminUserDTO.getId());
                adminUserRoleService.insertSelective(adminUserRole);
            }
        }
        return ResultUtil.genSuccessMsg();
    }

    /**
     * 锁定、解锁
     * @param user 用户信息
     * @return 是否锁定、解锁成功
     */
    @ApiOperation(value = "1-16-6 锁定或解锁用户", notes = "")
    @PostMapping(value="updateUserStatus" )
    public Json updateUserStatus(AdminUser user) {
        // Both id and status are required; a fresh AdminUser carrying only those two values goes
        // to the update, so no other field from the request reaches it.
        if(user.getId() != null && user.getStatus() != null) {
            AdminUser adminUser = new AdminUser();
            adminUser.setId(user.getId());
            adminUser.setStatus(user.getStatus());
            adminUserService.updateByPrimaryKeySelective(adminUser);
            return ResultUtil.genSuccessMsg();
        } else {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空" );
        }
    }

    /**
     * 获取当前用户信息，包含用户信息和所需权限
     * @return 当前用户信息，包含用户信息和所需权限
     */
    @ApiOperation(value = "1-16-7 获取当前用户信息和权限", notes = "")
    @GetMapping(value="getCurrentUserInfo" )
    public Json<CurrentUserVo> getCurrentUserInfo() {
        // A null result from getLoginUser means no logged-in user could be resolved, and the
        // client is told to log in again.
        AdminUser adminUser = getLoginUser();
        if(adminUser != null) {
            CurrentUserVo currentUserVo = new CurrentUserVo(adminRoleService.selectByUserId(adminUser.getId()), adminUser.getId(), adminUser.getUsername(), adminUser.getPhone());
            return ResultUtil.genSuccessResult(currentUserVo);
        } else {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "请重新登录" );
        }
    }

    /**
     * 管理员修改用户密码
     */
    @ApiOperation(value = "1-16-8 修改用户密码（管理员专用）", notes = "")
    @PostMapping(value = "/password" )
    public Json modifyPasswordByAdmin(AdminUserDTO sysUser) {
        return adminUserService.modifyPasswordByAdmin(sysUser);
    }


    /**
     * 修改用户角色
     */
    @ApiOperation(value = "1-16-9 修改用户角色", notes = "")
    @ApiImplicitParams({@ApiImplicitParam(name = "用户id", value = "userId"),
            @ApiImplicitParam(name = "角色id", value = "roleId")})
    @PostMapping( "/updateUserRole" )
    public Json updateUserRole(Long userId, Integer roleId) {
        // The role change is applied without any check here, and success is returned whenever the
        // call does not throw.
        adminUserService.updateUserRole(userId, roleId);
        return ResultUtil.genSuccessResult();
    }


    @ApiOperation(value="1-16-10 获取管理后台所有可用账号列表",notes="")
    @GetMapping(value = "user/list")
    public Json<List<AdminUserDTO>> getUserList(){
        return ResultUtil.genSuccessResult(adminUserService.getAvailableAdminUser());
    }



}
