/*
 * Serves the public eating-and-entertainment endpoints under api/public/enjoy: an area-level index
 * and a detail view for one item. Both handlers pass their single query value straight to
 * EnjoyEatService and wrap the result in the Json envelope from ResultUtil.genSuccessResult, so
 * any lookup or filtering happens in the service.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.dto.EnjoyBaseDTO;
import com.zennerix.localnews.thirdparty.dto.EnjoyDetailDTO;
import com.zennerix.localnews.thirdparty.service.EnjoyEatService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <desc>
 * 吃喝玩乐
 * </desc>
 *
 **/
@Api(tags = "3-13 吃喝玩乐相关接口", description = "提供吃喝玩乐相关接口操作")
@RestController
@RequestMapping("api/public/enjoy")
public class EnjoyEatController {

    private EnjoyEatService enjoyEatService;

    @Autowired
    public EnjoyEatController(EnjoyEatService enjoyEatService) {
        this.enjoyEatService = enjoyEatService;
    }

    @ApiOperation(value = "获取吃喝玩乐的数据", notes = "如果返回的enjoyList或者eatList为空数组，则不显示")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "地区编码")
    })
    @GetMapping("/index")
    public Json<EnjoyBaseDTO> getEnjoyDTOByAreaCode(String areaCode) {
        // areaCode is optional, so a request without it hands null to the service unchanged, and
        // the result is always reported as a success.
        return ResultUtil.genSuccessResult(enjoyEatService.getEnjoyBaseDTOByCode(areaCode));
    }

    @ApiOperation("根据id获取对应详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "对应点击的id")
    })
    @GetMapping("/detail")
    public Json<EnjoyDetailDTO> getEnjoyDetailDTOById(Long id) {
        // A missing id reaches the service as null, while a non-numeric id fails Spring's type
        // conversion before this method runs.
        return ResultUtil.genSuccessResult(enjoyEatService.getEnjoyDetailDTO(id));
    }
}
