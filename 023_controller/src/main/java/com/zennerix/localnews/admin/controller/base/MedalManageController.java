/*
 * Exposes admin endpoints under api/admin/medal for custom medals, their grant records, and the
 * medals a user holds. Three services split the work: MedalManageService handles medal definitions
 * and select lists, MedalGrantManageService handles grant records with their confirm and cancel
 * steps, and UserMedalManageService handles a user's medals. Write handlers receive a Message and
 * map a failed one to a bad-request ResponseJson carrying its last message; otherwise they return
 * an empty ok response. Read handlers wrap the service result in ResponseJson.ok without further
 * checks.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.param.medal.ConfirmRecordParam;
import com.zennerix.localnews.admin.param.medal.MedalGrantQueryParam;
import com.zennerix.localnews.admin.param.medal.MedalQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalGrantParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalParam;
import com.zennerix.localnews.admin.param.medal.UserCustomMedalParam;
import com.zennerix.localnews.admin.service.medal.MedalGrantManageService;
import com.zennerix.localnews.admin.service.medal.MedalManageService;
import com.zennerix.localnews.admin.service.medal.UserMedalManageService;
import com.zennerix.localnews.admin.vo.medal.CustomGrantDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalSelectVO;
import com.zennerix.localnews.admin.vo.medal.MedalGrantListVO;
import com.zennerix.localnews.admin.vo.medal.MedalListVO;
import com.zennerix.localnews.admin.vo.medal.UserMedalInfoVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 后台勋章管理接口
 */
@RestController
@Api(tags = "1-65 [管理]后台勋章管理接口", description = "后台勋章管理接口")
@RequestMapping("api/admin/medal")
public class MedalManageController {

    /**
     * Serves custom medal listing, saving, detail and the select list.
     */
    private MedalManageService medalManageService;

    /**
     * Serves grant records: listing, saving, confirming, cancelling and detail.
     */
    private MedalGrantManageService medalGrantManageService;

    /**
     * Serves the lookup of one user's medals and the removal of a user's custom medal.
     */
    private UserMedalManageService userMedalManageService;

    @ApiOperation("1-65-1 获取所有定制勋章列表")
    @GetMapping("list")
    public ResponseJson<PageWarper<MedalListVO>> getList(MedalQueryParam param) {
        return ResponseJson.ok(medalManageService.getCustomMealList(param));
    }

    @ApiOperation("1-65-2 更新保存定制勋章")
    @PostMapping("saveOrUpdate")
    public ResponseJson saveOrUpdate(@RequestBody SaveCustomMedalParam param) {
        Message message = medalManageService.saveOrUpdateCustomMedal(param);
        // Only an explicit false counts as failure: with Boolean.FALSE.equals, a true flag falls
        // through to the ok response, and so would null if isSuccess returns a Boolean. On failure
        // only the Message's last message is sent back.
        if (Boolean.FALSE.equals(message.isSuccess())) {
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
        return ResponseJson.ok().build();
    }

    @ApiOperation("1-65-3 获取勋章发放列表")
    @GetMapping("grantList")
    public ResponseJson<PageWarper<MedalGrantListVO>> getGrantList(MedalGrantQueryParam param) {
        return ResponseJson.ok(medalGrantManageService.getGrantList(param));
    }

    @ApiOperation("1-65-4 新增或编辑勋章发放")
    @PostMapping("saveOrUpdateGrant")
    public ResponseJson saveOrUpdateGrant(@RequestBody SaveCustomMedalGrantParam param) {
        Message message = medalGrantManageService.saveOrUpdateGrant(param);
        if (Boolean.FALSE.equals(message.isSuccess())) {
            // Same failure mapping as saveOrUpdate, with the grant service's Message deciding the
            // result.
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
        return ResponseJson.ok().build();
    }

    @ApiOperation("1-65-5 勋章确认发放")
    @PostMapping("confirmGrant")
    public ResponseJson confirmGrant(@RequestBody ConfirmRecordParam param) {
        // Confirm and cancel take the same ConfirmRecordParam body and differ only in which
        // grant-service method they call.
        Message message = medalGrantManageService.confirmGrant(param);
        if (Boolean.FALSE.equals(message.isSuccess())) {
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
        return ResponseJson.ok().build();
    }

    @ApiOperation("1-65-6 勋章取消发放")
    @PostMapping("cancelGrant")
    public ResponseJson cancelGrant(@RequestBody ConfirmRecordParam param) {
        Message message = medalGrantManageService.cancelGrant(param);
        if (Boolean.FALSE.equals(message.isSuccess())) {
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
        return ResponseJson.ok().build();
    }

    @ApiOperation("1-65-7 获取用户的所有勋章信息")
    @GetMapping("getUserMedalInfo")
    public ResponseJson<UserMedalInfoVO> getUserMedalInfo(@RequestParam("userId") Long userId) {
        return ResponseJson.ok(userMedalManageService.getUserMedalInfo(userId));
    }

    @ApiOperation("1-65-8 删除用户定制勋章")
    @PostMapping("removeUserCustomMedal")
    public ResponseJson removeUserCustomMedal(@RequestBody UserCustomMedalParam param) {
        // Same Message-to-response mapping as the other write handlers.
        Message message = userMedalManageService.removeUserCustomMedal(param);
        if (Boolean.FALSE.equals(message.isSuccess())) {
            return ResponseJson.badReqeuset(message.getLastMessage()).build();
        }
        return ResponseJson.ok().build();
    }

    @ApiOperation(value = "1-65-9 获取所有有效的定制勋章下拉列表",
            tags = "最多返回二十条数据")
    @GetMapping("getUsableCustomMedalList")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keyword", value = "搜索关键字", required = true),
            @ApiImplicitParam(name = "allType", value = " 是否查询所有勋章，0：只查询未过期的勋章，1：查询所有勋章", required = true),
    })
    public ResponseJson<List<CustomMedalSelectVO>> getUsableCustomMedalList(@RequestParam("keyword") String keyword,
                             @RequestParam(value = "allType", required = false) Integer allType) {
        return ResponseJson.ok(medalManageService.getUsableCustomMedalList(keyword, allType));
    }

    @ApiOperation("1-65-10 获取定制勋章详情")
    @GetMapping("getMedalDetail")
    @ApiImplicitParams({
            @ApiImplicitParam(name="medalId",value = "勋章id",required = true)
    })
    public ResponseJson<CustomMedalDetailVO> getMedalDetail(@RequestParam("medalId") Long medalId) {
        // The service's detail is returned inside an ok response even if it is null; no existence
        // check happens here.
        return ResponseJson.ok(medalManageService.getMedalDetail(medalId));
    }

    @ApiOperation("1-65-11 获取勋章发放详情")
    @GetMapping("getMedalGrantDetail")
    @ApiImplicitParams({
            @ApiImplicitParam(name="grantRecordId",value = "勋章发放记录id",required = true)
    })
    public ResponseJson<CustomGrantDetailVO> getMedalGrantDetail(@RequestParam("grantRecordId") Long grantRecordId) {
        // As with medal detail, whatever the grant service returns for the record id is wrapped in
        // ok without a null check.
        return ResponseJson.ok(medalGrantManageService.getMedalGrantDetail(grantRecordId));
    }

    public MedalManageController(MedalManageService medalManageService,
                                 MedalGrantManageService medalGrantManageService,
                                 UserMedalManageService userMedalManageService) {
        this.medalManageService = medalManageService;
        this.medalGrantManageService = medalGrantManageService;
        this.userMedalManageService = userMedalManageService;
    }
}
