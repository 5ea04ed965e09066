/*
 * Serves admin menu endpoints under api/admin/menu: menus by role, all menus, one menu, parent
 * menus, saving and deleting. The class is annotated with @Controller rather than @RestController.
 * Because of that, each handler needs @ResponseBody for its Json to be written as the response
 * body. Reads and writes go to AdminMenuService. Delete first asks AdminRoleMenuService how many
 * role links point at the menu, and only removes a menu that has none.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.dto.AdminMenuDTO;
import com.zennerix.localnews.admin.service.AdminMenuService;
import com.zennerix.localnews.admin.service.AdminRoleMenuService;
import com.zennerix.localnews.admin.vo.AdminMenu;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "1-05 [管理]菜单管理", description = "菜单栏相关操作")
@Controller
@RequestMapping("api/admin/menu")
public class AdminMenuController {

    @Resource
    private AdminMenuService adminMenuService;

    @Resource
    private AdminRoleMenuService adminRoleMenuService;

    @ApiOperation("1-5-1 根据用户角色获取拥有的菜单")
    @ApiImplicitParam(name = "roleId", value = "角色id")
    @GetMapping("getRoleMenu")
    @ResponseBody
    public Json<List<AdminMenuDTO>> getRoleMenu(Integer roleId) {
        // A missing roleId is rejected with BAD_REQUEST before the service is called.
        if (roleId == null) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"参数为空");
        }
        return ResultUtil.genSuccessResult(adminMenuService.getMenusByRoleId(roleId));
    }

    @ApiOperation("1-5-2 根据角色获取菜单列表")
    @ApiImplicitParam(name = "roleId", value = "角色id")
    @GetMapping("getUserMenu")
    @ResponseBody
    public Json<List<AdminMenuDTO>> getMenuByUserId(Long roleId) {
        // roleId is optional here and is passed on as given, null included, and the list is
        // returned unchanged.
        List<AdminMenuDTO> allMenus = adminMenuService.getMenusByRole(roleId);

        return ResultUtil.genSuccessResult(allMenus);
    }

    @ApiOperation("1-5-3 获取所有菜单列表")
    @GetMapping("getAllMenu")
    @ResponseBody
    public Json<List<AdminMenuDTO>> getAllMenu() {
        List<AdminMenuDTO> allMenus = adminMenuService.getAllMenu();

        return ResultUtil.genSuccessResult(allMenus);
    }


    @ApiOperation("1-5-4 获取菜单详情")
    @ApiImplicitParam(name = "menuId", value = "菜单id")
    @ResponseBody
    @GetMapping("getMenuInfo")
    public Json<AdminMenu> getMenuInfo(@RequestParam("menuId") Integer menuId){
        AdminMenu menu = adminMenuService.selectByPrimaryKey(menuId);

        return ResultUtil.genSuccessResult(menu);
    }

    @ApiOperation("1-5-5 获取父节点菜单")
    @GetMapping("getParentMenuList")
    @ResponseBody
    public Json<List<AdminMenu>> getParentMenuList(){

        return ResultUtil.genSuccessResult(adminMenuService.getParentMenus());
    }

    @ApiOperation("1-5-6 保存菜单")
    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ResponseBody
    public Json saveMenu(@RequestBody AdminMenu adminMenu){

        // The name is required for every menu, but a path is required only at level 1. For
        // example, level 1 with an empty path is refused, while level 2 with an empty path is
        // accepted.
        if(StringUtils.isEmpty(adminMenu.getName()) || (adminMenu.getLevel() == 1 && StringUtils.isEmpty(adminMenu.getPath()))){

            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"菜单名称为空或子菜单路径为空");
        }

        // upsert both inserts and updates, and its int result decides the response.
        int flag = adminMenuService.upsert(adminMenu);

        // Any result of 1 or more counts as success, while 0 or a negative value returns the
        // failure message.
        if(flag == 1 || flag > 1){

            return ResultUtil.genSuccessMsg();
        }else{
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "数据库异常");
        }
    }

    @ApiOperation("1-5-7 删除菜单")
    @ApiImplicitParam(name = "menuId", value = "菜单id", required = true)
    @PostMapping("delete")
    @ResponseBody
    public Json delete(Integer menuId){

        // This counts the role-to-menu links that still reference this menu.
        Integer userNum =  adminRoleMenuService.countByMenuId(menuId);

        if(userNum > 0){ // 菜单关联其他角色，不能删除

            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"该菜单关联其他角色，不能删除");
        }

        // Deletion is reached only when that count is 0, so no role is left pointing at a removed
        // menu.
        adminMenuService.deleteByPrimaryKey(menuId);

        return ResultUtil.genSuccessMsg();
    }
}
