/*
 * Exposes version 1 HTTP endpoints for a merchant's member bindings: create a binding, end one,
 * delete a binding record, page the employee list, and read a user's info or a member's role with
 * its permissions. Each handler hands its bound request data to one of three injected services and
 * wraps the result in ResponseJson. The create and user-info handlers get a Message back and
 * either unpack a named payload or turn the last message into a bad request. The other handlers
 * wrap the service result directly. The controller keeps no state beyond the service references,
 * so endpoints can be called in any order.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.CreateStatusDto;
import com.zennerix.localnews.merchant.dto.MerchantUserInfoDto;
import com.zennerix.localnews.merchant.param.EmployeeRemoveParam;
import com.zennerix.localnews.merchant.param.RemoveRecordParam;
import com.zennerix.localnews.merchant.security.dto.MerchantMemberRoleDTO;
import com.zennerix.localnews.merchant.security.facade.param.CreateParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.security.param.MerchantMemberPageParam;
import com.zennerix.localnews.merchant.security.service.MerchantAuthService;
import com.zennerix.localnews.merchant.security.service.MerchantMemberService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = " 11-05 商户模块团队绑定关系相关API")
@RestController
@RequestMapping("{version}/merchant/user")
public class MerchantMemberController {

    /**
     * Serves unbinding, record deletion, the employee list and user info.
     */
    private final MerchantMemberService merchantMemberService;

    /**
     * Used only by create.
     */
    private final MerchantMemberFacadeService merchantMemberFacadeService;

    /**
     * Used only by the role lookup.
     */
    private final MerchantAuthService merchantAuthService;

    /**
     * Constructor injection lets the three service references be final and set exactly once.
     */
    @Autowired
    public MerchantMemberController(MerchantMemberService merchantMemberService, MerchantMemberFacadeService merchantMemberFacadeService, MerchantAuthService merchantAuthService) {
        this.merchantMemberService = merchantMemberService;
        this.merchantMemberFacadeService = merchantMemberFacadeService;
        this.merchantAuthService = merchantAuthService;
    }


    @ApiOperation(value = "11-05-1 【v1】创建绑定关系", notes = "说明：新增一种收徒方式：绑定员工收徒" +
            "收徒逻辑：绑定的员工为新用户，绑定成功后，徒弟下载登录后建立师徒关系；非新用户，无师徒关系，绑定员工关系不建立师徒关系",
            httpMethod = "POST")
    @PostMapping("/create")
    @ApiVersion(1)
    public ResponseJson<CreateStatusDto> create(@RequestBody @Validated CreateParam createParam) {
        // Creation goes through the facade service, not the member service, and the request body
        // must pass validation before this line runs.
        Message message = merchantMemberFacadeService.create(createParam);
        if (message.isSuccess()) {
            // The key "createStatusDto" must match the key the facade stores its result under in
            // the Message.
            return ResponseJson.ok(message.getParam("createStatusDto"));
        } else {
            // On failure only the last message is sent to the client, and it is returned as a bad
            // request.
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
    }


    @ApiOperation(value = "11-05-2 【v1】解除员工绑定关系", notes = "解除员工绑定关系",
            httpMethod = "POST")
    @PostMapping("/employeeRemove")
    @ApiVersion(1)
    public ResponseJson remove(@RequestBody @Validated EmployeeRemoveParam employeeRemoveParam) {
        // The service result goes straight to ResponseJson.build, so the response status comes
        // from that result and not from any check here.
        return ResponseJson.build(merchantMemberService.remove(employeeRemoveParam));
    }


    @ApiOperation(value = "11-05-3 【v1】删除绑定记录", notes = "删除绑定记录",
            httpMethod = "POST")
    @PostMapping("/removeRecord")
    @ApiVersion(1)
    public ResponseJson removeRecord(@RequestBody @Validated RemoveRecordParam removeEmployeeParam) {
        return ResponseJson.build(merchantMemberService.removeRecord(removeEmployeeParam));
    }

    @GetMapping("/getEmployeeList")
    @ApiOperation(value = "11-05-5  【v1】员工列表", notes = "员工列表",
            httpMethod = "GET")
    @ApiVersion(1)
    public ResponseJson<PageWarper<MerchantMemberVo>> getEmployeeList(MerchantMemberPageParam merchantMemberPageParam) {
        // The page is always wrapped as ok, and this handler has no failure branch.
        return ResponseJson.ok(merchantMemberService.getEmployeeList(merchantMemberPageParam));
    }

    @ApiOperation(value = "11-05-6 【v1】获取用户头像和昵称和店铺简称相关信息"
            , notes = "获取用户头像和昵称和店铺简称相关信息",
            httpMethod = "GET")
    @GetMapping("/getUserInfo")
    @ApiVersion(1)
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    )
    public ResponseJson<MerchantUserInfoDto> getMerchantUserInfo(@RequestParam(value = "userId") Long userId) {
        // This uses the same Message pattern as create, with the payload under the key
        // "merchantUserInfoDto".
        Message message = merchantMemberService.getMerchantUserInfo(userId);
        if (message.isSuccess()) {
            return ResponseJson.ok(message.getParam("merchantUserInfoDto"));
        } else {
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
    }


    @ApiOperation(value = "11-05-7 [v1]获取店铺成员角色信息，包含对应的权限列表", notes = "权限编码定义见：http://wiki.example/pages/viewpage.action?pageId=25991478")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "merchantId", value = "商户ID", required = true)
            , @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    })
    @GetMapping("role")
    @ApiVersion(1)
    public ResponseJson<MerchantMemberRoleDTO> getMerchantMemberRole(
            @RequestParam(value = "merchantId") Long merchantId,
            @RequestParam(value = "userId") Long userId) {
        // Both IDs are required request parameters, so a request missing either one is rejected
        // before the service is called, and whatever the service returns is wrapped as ok.
        return ResponseJson.ok(merchantAuthService.getMemberRole(merchantId, userId));
    }

}
