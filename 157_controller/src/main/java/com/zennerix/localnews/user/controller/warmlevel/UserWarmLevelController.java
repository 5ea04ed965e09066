/*
 * Exposes the warmth-value and level feature over GET endpoints: the rule lists for adding and
 * deducting warmth, a user's warmth history, level list and current warmth info, the perks opened
 * per level, and an internal hook that changes a user's warmth. Data handlers pass their
 * parameters to UserWarmLevelService and wrap the result in ResponseJson.ok. The only state is the
 * field-injected service.
 */
package com.zennerix.localnews.user.controller.warmlevel;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.model.dto.warmlevel.EquityDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.EquityNotAbleInfo;
import com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO;
import com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-31 温暖值相关接口")
@RestController
@RequestMapping("{version}/user/warmLevel")
public class UserWarmLevelController {

    /**
     * The service is injected by field rather than by constructor, so Spring sets it after
     * construction, and it stays null if the class is created with new, for example in a plain
     * unit test.
     */
    @Autowired
    private UserWarmLevelService userWarmLevelService;

    @GetMapping("getWarmValueAddInfo")
    @ApiOperation(value = "9-31-01 [v1] 获取温暖值规则增加详情", notes = "获取温暖值规则增加详情", nickname = "李四")
    @ApiVersion(1)
    public ResponseJson<List<UserWarmValueRuleDetailDTO>> getWarmValueAddInfo() {

        // The handler takes no request input, so the list comes entirely from the service.
        return ResponseJson.ok(userWarmLevelService.getWarmValueAddInfo());
    }

    @GetMapping("getWarmValueDeductionInfo")
    @ApiOperation(value = "9-31-02 [v1] 获取温暖值规则扣除详情", notes = "获取温暖值规则扣除详情", nickname = "李四")
    @ApiVersion(1)
    public ResponseJson<List<UserWarmValueRuleDetailDTO>> getWarmValueDeductionInfo() {

        // This is the deduction counterpart of the add-rule list above and also takes no request
        // input.
        return ResponseJson.ok(userWarmLevelService.getWarmValueDeductionInfo());
    }

    /**
     * The path segment is getWarmDetailByUser while the Java method is getWarmDetailListByUser;
     * clients must call the mapping string, not the method name.
     */
    @GetMapping("getWarmDetailByUser")
    @ApiOperation(value = "9-31-04 [v1] 获取用户的温暖值明细列表", notes = "获取用户的温暖值明细列表", nickname = "李四")
    @ApiVersion(1)
    public ResponseJson<List<UserWarmValueDetailDTO>> getWarmDetailListByUser(UserWarmValueDetailParam userWarmValueDetailParam) {

        // The parameter object has no annotation, so Spring binds query parameters onto its
        // properties by name, and missing ones stay unset rather than causing an error.
        return ResponseJson.ok(userWarmLevelService.getWarmDetailListByUser(userWarmValueDetailParam));
    }

    @GetMapping("getUserLevelList")
    @ApiOperation(value = "9-31-05 [v1] 获取用户的等级列表", notes = "获取用户的等级列表", nickname = "李四")
    @ApiVersion(1)
    public ResponseJson<List<UserLevelListDTO>> getUserLevelList(@RequestParam("userId") Long userId) {

        // userId is required; Spring rejects a missing or non-numeric value before the service is
        // called.
        return ResponseJson.ok(userWarmLevelService.getUserLevelList(userId));
    }

    /**
     * The URL is getLevelOpenFunctionList while the method is getLevelEquityList; renaming the
     * method does not change what clients call.
     */
    @GetMapping("getLevelOpenFunctionList")
    @ApiOperation(value = "9-31-06 [v1] 获取等级开放的功能", notes = "获取等级开放的功能", nickname = "李四")
    @ApiVersion(1)
    public ResponseJson<List<LevelEquityDTO>> getLevelEquityList() {

        return ResponseJson.ok(userWarmLevelService.getLevelEquityList());
    }

    @GetMapping("getOpenFunctionDetail")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "openFunctionType", value = "权益类型"),
            @ApiImplicitParam(name = "userId", value = "用户ID")
    })
    @ApiOperation(value = "9-31-07 [v1] 获取权益详情(废弃了9-31-06 [v1] 获取等级开放的功能就能满足)", notes = "获取权益详情", nickname = "李四")
    @ApiVersion(1)
    @Deprecated
    public ResponseJson<EquityDetailDTO> getOpenFunctionDetail(@RequestParam("openFunctionType") String openFunctionType,
                                                               @RequestParam("userId") Long userId) {
        EquityDetailDTO equityDetailDTO = new EquityDetailDTO();

        return ResponseJson.ok(equityDetailDTO);
    }

    @GetMapping("getUserWarmValueInfo")
    @ApiOperation(value = "9-31-08 [v1] 获取用户温暖值信息", notes = "获取用户温暖值信息", nickname = "李四")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "userId", value = "用户ID")
    })
    @ApiVersion(1)
    public ResponseJson<UserWarmLevelInfoDTO> getUserWarmValueInfo(@RequestParam("userId") Long userId) {

        UserWarmLevelInfoDTO userWarmLevelInfoDTO = userWarmLevelService.getUserWarmValueInfo(userId);

        return ResponseJson.ok(userWarmLevelInfoDTO);
    }

    /**
     * userId and type are both required, and type binds as a plain String rather than an enum, so
     * any text passes binding.
     */
    @GetMapping("getNotAvailablePopupExplain")
    @ApiOperation(value = "9-31-09 [v1] 权益不可用信息返回", notes = "权益不可用信息返回", nickname = "李四")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "userId", value = "用户ID"),
            @ApiImplicitParam(name = "type", value = "权益类型")
    })
    @ApiVersion(1)
    public ResponseJson<EquityNotAbleInfo> getNotAvailablePopupExplain(@RequestParam("userId") Long userId,
                                                                                   @RequestParam("type") String type) {
        EquityNotAbleInfo equityNotAbleInfo = new EquityNotAbleInfo();

        return ResponseJson.ok(equityNotAbleInfo);
    }

    /**
     * 内部使用接口
     * @param userId 用户id
     * @param warmValue 增加或减少的温暖值
     * @param warmRuleEnum 温暖值规则
     * @return
     */
    @GetMapping("mockWarmAddOrDec")
    @ApiOperation(value = "9-31-10 [v1] 内部使用接口用户温暖值增加或减少", notes = "内部使用接口用户温暖值增加或减少", nickname = "李四")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "userId", value = "用户ID"),
            @ApiImplicitParam(name = "warmValue", value = "权益类型")
    })
    @ApiVersion(1)
    public ResponseJson<Boolean> mockWarmAddOrDec(@RequestParam("userId") Long userId,
                                                  @RequestParam(value = "warmValue", required = false) Integer warmValue,
                                                  @RequestParam(value = "warmRuleEnum", required = false)WarmRuleEnum warmRuleEnum) {

        // userId is required, but warmValue and warmRuleEnum are optional and reach the service as
        // null when absent. Spring converts warmRuleEnum by constant name, so a value such as
        // warmRuleEnum=X must match a WarmRuleEnum constant exactly or binding fails before this
        // call. An empty value binds to null.
        return ResponseJson.ok(userWarmLevelService.mockWarmAddOrDec(userId,warmValue,warmRuleEnum));
    }
}
