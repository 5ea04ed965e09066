/*
 * Serves admin menu data per role and maintains menu records. Each handler delegates to
 * AdminMenuService and wraps the result with ResultUtil. The role–menu link count from
 * AdminRoleMenuService is consulted only to block deleting a menu that is still linked to a role.
 * Saves choose between insert and update from the menu id, so a client sends no id, or 0, to
 * create a menu.
 */
package com.zennerix.localnews.admin.controller.security;

import com.zennerix.localnews.admin.dto.AdminMenuDTO;
import com.zennerix.localnews.admin.service.security.AdminMenuService;
import com.zennerix.localnews.admin.service.security.AdminRoleMenuService;
import com.zennerix.localnews.admin.vo.AdminMenu;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-05 [管理]菜单管理", description = "菜单栏相关操作", hidden = true)
@RestController
@RequestMapping("api/admin/menu")
public class AdminMenuController {

    @Resource
    private AdminMenuService adminMenuService;

    @Resource
    private AdminRoleMenuService adminRoleMenuService;


    /**
     * 获得用户可用的菜单列表
     *
     * @param roleId    角色id
     * @return 用户可用的菜单列表
     */
    @ApiOperation(value="9-5-1 根据用户角色获取拥有的菜单", hidden = true)
    @ApiImplicitParam(name = "roleId", value = "角色id")
    @GetMapping("getRoleMenu")
    public Json<List<AdminMenuDTO>> getRoleMenu(Integer roleId) {
        // A missing roleId query parameter binds to null and is rejected with BAD_REQUEST before
        // the service is called.
        if (roleId == null)
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数为空");

        return ResultUtil.genSuccessResult(adminMenuService.getMenusByRoleId(roleId));
    }

    @ApiOperation(value = "9-5-2 根据角色获取菜单列表", hidden = true)
    @ApiImplicitParam(name = "roleId", value = "角色id")
    @GetMapping("getUserMenu")
    public Json<List<AdminMenuDTO>> getMenuByUserId(Long roleId) {
        // Unlike getRoleMenu, this takes a Long and calls getMenusByRole with no null check, so a
        // missing roleId reaches the service as null.
        List<AdminMenuDTO> allMenus = adminMenuService.getMenusByRole(roleId);
        return ResultUtil.genSuccessResult(allMenus);
    }

    @ApiOperation("9-5-3 获取所有菜单列表")
    @GetMapping("getAllMenu")
    public Json<List<AdminMenuDTO>> getAllMenu() {
        List<AdminMenuDTO> allMenus = adminMenuService.getAllMenu();
        return ResultUtil.genSuccessResult(allMenus);

    }

    @ApiOperation("9-5-4 获取菜单详情")
    @ApiImplicitParam(name = "menuId", value = "菜单id")
    @GetMapping("getMenuInfo")
    public Json<AdminMenu> getMenuInfo(@RequestParam("menuId") Integer menuId) {
        // menuId is a required request parameter, so Spring rejects a request without it; for an
        // unknown id, whatever selectByPrimaryKey returns is still sent back as a success.
        AdminMenu menu = adminMenuService.selectByPrimaryKey(menuId);
        return ResultUtil.genSuccessResult(menu);
    }

    @ApiOperation("9-5-5 获取父节点菜单")
    @GetMapping("getParentMenuList")
    public Json<List<AdminMenu>> getParentMenuList() {
        return ResultUtil.genSuccessResult(adminMenuService.getParentMenus());
    }

    @ApiOperation("9-5-6 保存菜单")
    @PostMapping("save")
    public Json saveMenu(@RequestBody AdminMenu adminMenu) {
        int num = 0;
        // A null or 0 parentId marks a top-level menu and forces level 0; for a child menu, the
        // level sent by the client is kept as it is.
        if (adminMenu.getParentId() == null || adminMenu.getParentId() == 0) {
            adminMenu.setLevel(0);
        }

        // The id follows the same null-or-0 rule: menuId 5 with parentId 0 updates menu 5 at level
        // 0, while menuId 0 inserts a new menu.
        if (adminMenu.getMenuId() != null && adminMenu.getMenuId() != 0) {
            num = adminMenuService.update(adminMenu);

        } else {
            num = adminMenuService.insert(adminMenu);
        }
        // The affected-row count decides the reply, so an update that touches 0 rows, for example
        // on an id that no longer exists, is reported as a failure.
        if (num > 0) {
            return ResultUtil.genSuccessMsg();
        }
        return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "数据不存在或发生异常");


    }

    @ApiOperation("9-5-7 删除菜单")
    @ApiImplicitParam(name = "menuId", value = "菜单id", required = true)
    @PostMapping("delete")
    public Json delete(Integer menuId) {
        // Deletion is refused while any role still links to the menu; the row is removed only when
        // the link count is 0.
        Integer userNum = adminRoleMenuService.countByMenuId(menuId);
        if (userNum > 0) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "该菜单关联其他角色，不能删除");
        }
        adminMenuService.deleteByPrimaryKey(menuId);
        return ResultUtil.genSuccessMsg();
    }
}
