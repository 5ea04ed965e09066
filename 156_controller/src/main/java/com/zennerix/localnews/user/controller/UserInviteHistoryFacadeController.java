/*
 * Provides internal GET endpoints under facade/user/invite for master/apprentice invite records.
 * They return a user's master record, a top-num ranking of inviters, a user's invite count and a
 * user's invite history list, and they bind a not-yet-active invite relation. Handlers that take a
 * userId first run it through the validation chain inherited from BaseController, which can end
 * the request with a BindException. They then make one call on UserInviteService.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.invite.UserInviteService;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.localnews.user.vo.UserInviteOrderVO;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户徒弟 接口
 *
 */
@Api(tags = "9-101 [内部接口] 用户的师徒信息记录")
@RequestMapping("facade/user/invite")
@RestController
public class UserInviteHistoryFacadeController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(UserInviteHistoryFacadeController.class);
    

    /**
     * Injected by name; all five handlers delegate to it.
     */
    @Resource
    private UserInviteService userInviteService;

    @ApiOperation(value = "9-101-01 获取用户的师傅信息", notes = "获取用户的师傅信息", httpMethod = "GET")
    @ApiImplicitParam(name = "userId",value = "用户id")
    @GetMapping("/info")
    public ResponseEntity<UserInviteHistoryBean> selectByUserId(@RequestParam("userId") Long userId) throws BindException {
        // direct() starts a validation chain over the named property, and valid() runs the
        // notBlank rule. The method's throws clause lets a failing check surface as a
        // BindException before the service is called.
        direct().prop("userId",userId).notBlank("userId不能为空").valid();
        return ResponseEntity.ok(userInviteService.selectByUserId(userId));
    }

    @ApiOperation(value = "9-101-02 获取收徒前num名", notes = "获取收徒前num名", httpMethod = "GET")
    @ApiImplicitParam(name = "num",value = "获取多少名")
    @GetMapping("/getOrderTen")
    public ResponseEntity<List<UserInviteOrderVO>> getOrderTen(@RequestParam("num") Integer num,@RequestParam("areaCode") String areaCode,@RequestParam("userIds") List<Long> userIds){
        // The ranking size comes from num, not from a fixed ten. areaCode and userIds are required
        // query parameters but are not validated here.
        return ResponseEntity.ok(userInviteService.getUserInviteOrderTen(num,areaCode,userIds));
    }


    @ApiOperation(value = "9-101-03 获取用户的收徒数量", notes = "获取用户的收徒数量", httpMethod = "GET")
    @ApiImplicitParam(name = "userId",value = "用户Id")
    @GetMapping("/getInviteNumByUserId")
    public ResponseEntity<UserInviteOrderVO> getInviteNumByUserId(@RequestParam("userId")Long userId) throws BindException {
        // Applies the same userId check as selectByUserId before the count is fetched.
        direct().prop("userId",userId).notBlank("userId不能为空").valid();
        return ResponseEntity.ok(userInviteService.getInviteNumByUserId(userId));
    }


    @ApiOperation(value = "9-101-04 创建订单时绑定临时的用户邀请关系", notes = "创建订单时绑定临时的用户邀请关系", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户Id"),
            @ApiImplicitParam(name = "inviteUserId",value = "邀请人用户Id")
    })
    @GetMapping("/bindInviteUserId")
    public ResponseEntity<Boolean> bindInviteUserId(@RequestParam("userId")Long userId,@RequestParam("inviteUserId") Long inviteUserId) throws BindException {
        // Only userId goes through the chain. inviteUserId is still required by @RequestParam, so
        // Spring's binding rejects a missing value before this line runs.
        direct().prop("userId",userId).notBlank("userId不能为空").valid();
        // Writes through a GET. The service inserts or updates the relation in its not-active
        // form, and its Boolean result is returned as the body.
        return ResponseEntity.ok(userInviteService.insertOrUpdateUserInviteNotActive(userId,inviteUserId));
    }

    @ApiOperation(value = "9-101-05 获取用户的邀请列表", notes = "用户id获取用户的邀请关系", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户Id"),
    })
    @GetMapping("/getInviteHistoryListByUid")
    public ResponseEntity<List<UserInviteHistoryBean>> getInviteHistoryListByUid(@RequestParam("userId") Long userId) throws BindException {
        // Validated like the other userId lookups. The list returned is the service's invite
        // history for that user.
        direct().prop("userId",userId).notBlank("userId不能为空").valid();
        return ResponseEntity.ok(userInviteService.getListByUid(userId));
    }


}
