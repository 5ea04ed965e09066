/*
 * Accepts device reports at POST /api/device/report. Spring binds the request parameters onto an
 * EquipmentParam and passes it to EquipmentService.save, and the String that save returns is
 * wrapped in a success Json envelope.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.EquipmentService;
import com.zennerix.localnews.common.param.EquipmentParam;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-06 设备信息上报")
@RequestMapping("/api/device")
@RestController
public class EquipmentController {
    /**
     * Injected by field, unlike the constructor injection used by the other controllers, so a
     * plain new EquipmentController() leaves this null.
     */
    @Autowired
    private EquipmentService equipmentService;

    @ApiOperation(value = "1-06-01 上报设备信息", notes = "将用户的设备信息上传至服务器做数据留存,返回一个唯一标识，在每次大启动的时候调用此接口(以后可能会要求上报更多的参数)")
    @PostMapping("/report")
    public Json<String> createTempUser(EquipmentParam equipmentParam) {
        return ResultUtil.genSuccessResult(equipmentService.save(equipmentParam));
    }
}
