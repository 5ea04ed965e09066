/*
 * Exposes admin HTTP endpoints to list, fetch, save and remove prize configuration. Each handler
 * passes its request straight to PrizeConfigService and wraps the service's answer in a Json
 * envelope through ResultUtil, and the controller holds no state besides that service.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.admin.dto.PrizeConfigDTO;
import com.zennerix.localnews.admin.param.PrizeConfigParam;
import com.zennerix.localnews.admin.service.activity.PrizeConfigService;
import com.zennerix.localnews.admin.vo.PrizeConfig;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 奖品配置
 */
@Api(tags = "1-34 [管理]奖项配置管理", description = "奖项配置管理的相关操作")
@RestController
@RequestMapping("api/admin/prize/config")
public class PrizeConfigController {

    @Autowired
    private PrizeConfigService prizeConfigService;

    @ApiOperation(value = "1-34-1 获取奖项列表", notes = "根据输入参数获取对应的奖项数据")
    @GetMapping("/list")
    public Json<PageWarper<PrizeConfig>> getPrizeConfigList(PrizeConfigParam prizeConfigParam) {
        // Spring binds the query parameters onto PrizeConfigParam, and the page the service
        // returns is placed unchanged inside a success envelope.
        return ResultUtil.genSuccessResult(prizeConfigService.queryPrizeConfig(prizeConfigParam));
    }

    @ApiOperation(value = "1-34-2 获取奖项详情", notes = "")
    @GetMapping("/detail")
    public Json<PrizeConfig> getPrizeConfig() {
        // No identifier is read from the request; whichever record selectByPrimaryKey resolves on
        // its own is returned.
        return ResultUtil.genSuccessResult(prizeConfigService.selectByPrimaryKey());
    }

    @ApiOperation(value = "1-34-3 新增或编辑奖项配置", notes = "")
    @PostMapping("/saveOrUpdatePrizeConfig")
    public Json<PrizeConfigDTO> addOrUpdatePrizeConfig(PrizeConfig prizeConfig) {
        // The service result is read as a count: any value above zero, e.g. 1, gives the success
        // message, while 0 or a negative value gives the failure message.
        if(prizeConfigService.saveOrUpdatePrizeConfig(prizeConfig) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation("1-34-4 根据ID移除奖项信息")
    @ApiImplicitParam(name = "id", value = "奖项ID", required = true)
    @PostMapping("/deletePointMall")
    public Json remove(long id) {
        // Whatever remove returns is not inspected, so the success message is sent whenever this
        // call returns without throwing.
        prizeConfigService.remove(id);
        return ResultUtil.genSuccessMsg("删除成功");
    }

}
