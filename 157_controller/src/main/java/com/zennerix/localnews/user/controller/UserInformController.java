/*
 * Accepts user report submissions at api/user/inform/submitInform and forwards the bound parameter
 * object to UserInformService. The service's Boolean result is wrapped as a success response, and
 * the service is supplied through the constructor into a final field.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.param.UserInformParam;
import com.zennerix.localnews.user.support.UserInformService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"9-13 用户举报相关API"}, description = "用户举报相关信息")
@RestController
@RequestMapping({"api/user/inform"})
public class UserInformController {

    private final UserInformService userInformService;


    @ApiOperation(value = "9-13-01 用户举报接口", notes = "客态用户访问主页", httpMethod = "POST")
    @PostMapping("submitInform")
    public Json<Boolean> submitUserInform(UserInformParam userInformParam) {
        // The service's Boolean is always wrapped with genSuccessResult, so a false result still
        // goes out as a success response carrying false.
        return ResultUtil.genSuccessResult(userInformService.userInformService(userInformParam));
    }

    // Constructor injection sets the final field once, so the controller cannot exist without its
    // UserInformService.
    @Autowired
    public UserInformController(UserInformService userInformService) {
        this.userInformService = userInformService;
    }
}
