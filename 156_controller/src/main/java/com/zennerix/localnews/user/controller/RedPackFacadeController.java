/*
 * Answers whether a device and user may claim a new-user red packet in a given area. A missing or
 * blank area code short-circuits to a disabled, zero-amount result without calling the service.
 * Otherwise the area code runs through the validation chain inherited from BaseController, and
 * RedPacketService makes the decision.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.attribute.RedPacketService;
import com.zennerix.localnews.user.dto.UserRedPacketDTO;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.tools.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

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
 * @desc: 用户红包内部接口
 */
@Api(tags = "9-97 [内部接口]用户红包")
@RestController
@RequestMapping("facade/user/redPacket")
public class RedPackFacadeController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(RedPackFacadeController.class);

    @Resource
    private RedPacketService redPacketService;

    /**
     * @param devcId   设备id
     * @param userId   用户id
     * @param areaCode 地区编码(12位地区编码)
     * @desc: 判断用户是否满足领取新人红包条件
     */
    @ApiOperation(value = "9-97-1 获取对应地区是否开启红包", notes = "判断用户是否满足领取新人红包条件")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "devcId", value = "设备id"),
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码(12位地区编码)")
    })
    @GetMapping("/enable")
    public ResponseEntity<UserRedPacketDTO> enableRedPacket(@RequestParam("devcId") String devcId, @RequestParam("userId") Long userId,
                                                            @RequestParam(value = "areaCode", required = false) String areaCode) throws BindException {
        // areaCode is optional, so a null value and any value StringUtils.isBlank reports as blank
        // both end here. The caller gets amount 0 and enableRedPacket false instead of an error,
        // and the service is never consulted.
        if (StringUtils.isBlank(areaCode)) {
            UserRedPacketDTO redPacketDTO = new UserRedPacketDTO();
            redPacketDTO.setAmount(BigDecimal.ZERO);
            redPacketDTO.setEnableRedPacket(false);
            return ResponseEntity.ok(redPacketDTO);
        }
        // Reached only after the blank case has returned; the chain applies the inherited notBlank
        // and max(12) rules to areaCode, and the message of the max rule sets a length limit of
        // 12.
        direct()
                .prop("areaCode", areaCode)
                .notBlank("地区编码不能为空")
                .max(12L, "最长长度只能为12");
        // devcId and userId are required parameters; all three values go to the service, and its
        // DTO is returned with status 200.
        return ResponseEntity.ok(redPacketService.enableRedPacket(devcId, userId, areaCode));
    }
}
