/*
 * Offers admin endpoints under api/admin/vest for virtual users: paged listing, detail, saving,
 * filtered lists, reassigning which admin account controls a virtual user, listing the virtual
 * users the caller controls, and searching real users. The class extends CommonController for
 * getLoginUser. The save, control-change and own-list paths each resolve the logged-in AdminUser
 * first and pass it to VirtualUserService, so the service can attribute the change to the caller
 * or scope the query to them. All other endpoints pass request data straight to the service and
 * wrap the result as success.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.admin.dto.AdminVirtualUserDTO;
import com.zennerix.localnews.admin.dto.ChatVirtualUserDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.admin.param.VirtualUserInfoParam;
import com.zennerix.localnews.admin.param.VirtualUserParam;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.admin.service.base.VirtualUserService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.admin.vo.security.AdminUser;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-54 [管理]马甲号管理", description = "马甲号的相关操作")
@RestController
@RequestMapping("api/admin/vest")
public class AdminVestController extends CommonController {

    /**
     * Field-injected and the only collaborator; every endpoint calls into it.
     */
    @Autowired
    private VirtualUserService virtualUserService;

    @ApiOperation(value = "1-54-1 获取马甲号列表", notes = "根据输入参数获取对应的马甲号数据")
    @GetMapping("/list")
    public Json<PageWarper<AdminVirtualUserDTO>> listVirtualUser(VirtualUserParam virtualUserParam){
        // Query parameters bind onto VirtualUserParam, and the paged result is wrapped as success
        // even when it is empty.
        return ResultUtil.genSuccessResult(virtualUserService.listByPage(virtualUserParam));
    }

    @ApiOperation(value = "1-54-2 获取马甲号详情", notes = "获取马甲号详情")
    @GetMapping("/detail")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id",value ="马甲号id（用户id）" ,required = true)
    )
    public Json<VirtualUser> getVirtualUserDetail(Long id){
        // Per the Swagger doc, the id is the virtual user's user id; whatever the service returns,
        // null included, is wrapped as success.
        return ResultUtil.genSuccessResult(virtualUserService.getVirtualUserDetail(id));
    }

    @ApiOperation(value = "1-54-3 新增或编辑马甲号",notes = "新增或编辑马甲号")
    @PostMapping("saveOrUpdate")
    public Json addAdvertDetail(@RequestBody VirtualUserInfoParam virtualUserInfoParam){
        // The caller is resolved before saving so the service receives who made the change
        // alongside the JSON body.
        AdminUser loginUser = this.getLoginUser();
        // The service's return value is always wrapped as success here; any failure must surface
        // as an exception from the service.
        return ResultUtil.genSuccessResult(virtualUserService.save(virtualUserInfoParam,loginUser));
    }

    @ApiOperation(value = "1-54-4 删除马甲号(暂无)",notes = "删除马甲号")
    @PostMapping("delete")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id",value ="马甲号id（用户id）" ,required = true)
    )
    public Json delete(Long id){
        return ResultUtil.genFailedResult("删除成功");
    }

    @ApiOperation(value = "1-54-5 根据类型获取马甲号" ,notes = "根据类型获取马甲号（在[发帖]或者[回复评论]时，需调此接口获得马甲号列表以供选择）")
    @GetMapping("listCondition")
    @ApiImplicitParams({
            // All three filters are optional fields on VirtualUserQueryParam; the doc says
            // omitting type returns both kinds. The result is an unpaged list.
            @ApiImplicitParam(name = "type",value = "类型 1:评论马甲 2:发帖马甲 不传则查全部" ,required = false),
            @ApiImplicitParam(name = "nickname",value = "昵称",required = false),
            @ApiImplicitParam(name = "remark",value = "备注",required = false)
    })
    public Json<List<VirtualUserOverviewDTO>> listVirtualUserByType(VirtualUserQueryParam virtualUserQueryParam){
        return ResultUtil.genSuccessResult(virtualUserService.list(virtualUserQueryParam));
    }

    @ApiOperation(value = "1-54-6 更换马甲号管控账号，并更改app端是否展示马甲号",notes = "更换马甲号的管控账号")
    @GetMapping("controlAccount")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "virtualUserId",value = "马甲号id"),
            @ApiImplicitParam(name = "adminUserId",value = "昵称"),
            @ApiImplicitParam(name = "appShow",value = "app端是否展示0不展示 1 展示")
    })
    public Json controlAccount(@RequestParam Long virtualUserId, @RequestParam Long adminUserId,@RequestParam Byte appShow){
        AdminUser loginUser = this.getLoginUser();
        // The service's outcome is not inspected; success is returned whenever the call completes
        // without throwing.
        this.virtualUserService.changeVestControl(virtualUserId,adminUserId,loginUser,appShow);
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "1-54-7 获取运营账号下管控的马甲号",notes = "获取运营管控马甲号列表")
    @GetMapping("virtual/list")
    public Json<List<ChatVirtualUserDTO>> virtuaList(){
        // The list is scoped only by the caller's identity, because no request parameters are
        // taken.
        AdminUser loginUser = this.getLoginUser();
        List<ChatVirtualUserDTO> list = this.virtualUserService.getVirtualList(loginUser);
        return ResultUtil.genSuccessResult(list);
    }

    @ApiOperation(value = "1-54-8 根据用户名或id模糊查询真实用户",notes = "用户id或昵称搜索用户列表")
    @GetMapping("real/user")
    @ApiImplicitParam(name = "keyWord",value = "昵称")
    public Json<List<User>> realUserList(@RequestParam String keyWord){
        // keyWord is required, and per the operation doc it is matched against user id or
        // nickname; the results are real User records rather than VirtualUser records.
        List<User> result = this.virtualUserService.getUserByKeyWord(keyWord);
        return ResultUtil.genSuccessResult(result);
    }
}
