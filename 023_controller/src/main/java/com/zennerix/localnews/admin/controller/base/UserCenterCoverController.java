/*
 * Provides admin endpoints for moderating user profile covers: a paged listing and an audit
 * action. Both hand the request straight to UserCoverIntegrationService and wrap its result in an
 * ok ResponseJson. Nothing is validated here, so paging, filtering and audit rules are decided
 * entirely by that service.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.admin.integration.UserCoverIntegrationService;
import com.zennerix.localnews.admin.param.UserCoverAuditParam;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 个人中心封面管理
 */
@Api(tags = "1-66 [管理]用户封面管理")
@RestController
@RequestMapping("api/admin/userCover")
public class UserCenterCoverController {

    @Autowired
    private UserCoverIntegrationService userCoverIntegrationService;

    /**
     * The list parameters bind from query-string fields rather than a body, because the parameter
     * object carries no body annotation.
     */
    @ApiOperation(value = "1-66-01 封面管理列表",notes = "封面管理列表")
    @GetMapping(value = "/getList")
    public ResponseJson<PageWarper<UserCoverListDTO>> getList(UserCoverListParam param){
        return ResponseJson.ok(userCoverIntegrationService.getList(param));
    }
    /**
     * The audit decision arrives as a JSON body, and the service's Message is always wrapped as
     * ok, so callers read that Message to learn the outcome.
     */
    @ApiOperation(value = "1-66-02 封面审核",notes = "封面审核")
    @PostMapping(value = "/auditCover")
    public ResponseJson<Message> auditCover(@RequestBody UserCoverAuditParam userCoverAuditParam){
        return ResponseJson.ok(userCoverIntegrationService.auditCover(userCoverAuditParam));
    }
}
