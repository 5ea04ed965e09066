/*
 * Serves area and location data under /api/area: division levels, the location list, area details,
 * share text, customer-service contacts, the group-buy phone and official-account info. Each
 * handler delegates to one of three services injected through the constructor. Replies come in two
 * envelopes, Json from ResultUtil and ResponseJson, depending on the handler. Only the
 * customer-service and group-buy phone handlers catch exceptions, log them and return a failure,
 * and only those two turn a null result into a failure. Every other handler wraps whatever its
 * service returns, including null, as a success and lets exceptions propagate.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.AreaInfoService;
import com.zennerix.localnews.base.service.LocationRelationService;
import com.zennerix.localnews.base.service.LocationService;
import com.zennerix.localnews.common.dto.AreaDivisionDTO;
import com.zennerix.localnews.common.dto.CustomerServiceDTO;
import com.zennerix.localnews.common.dto.GroupCustomerPhoneDTO;
import com.zennerix.localnews.common.dto.LocationMeta;
import com.zennerix.localnews.common.dto.LocationRelationDTO;
import com.zennerix.localnews.common.dto.OfficialAccountDTO;
import com.zennerix.localnews.common.param.ListAreaLocationParam;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-04 地址基础服务接口", description = "地址基础服务接口")
@RequestMapping("/api/area")
@RestController
public class LocationController {
    private static final Logger LOG = LoggerFactory.getLogger(LocationController.class);

    private LocationService locationService;

    private AreaInfoService areaInfoService;

    private LocationRelationService locationRelationService;

    @Autowired
    public LocationController(LocationService locationService,
                              AreaInfoService areaInfoService,
                              LocationRelationService locationRelationService) {
        this.locationService = locationService;
        this.areaInfoService = areaInfoService;
        this.locationRelationService = locationRelationService;
    }

    @GetMapping("/division")
    @ApiOperation(value = "1-04-1 获得省份信息", notes = "获得全国省份信息")
    public Json<List<AreaDivisionDTO>> listAreaDivisionAdditional() {
        // Calls the same listAreaDivisionDTO method as the path-variable route below, but with a
        // null parent code in place of a code.
        return ResultUtil.genSuccessResult(locationService.listAreaDivisionDTO(null));
    }

    @GetMapping("/division/{parentCode}")
    @ApiOperation(value = "1-04-2 根据上级编码获取省市区街道", notes = "如果pcode为空,则返回最上层的省份信息")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "parentCode", value = "父级编号", required = true)
    })
    public Json<List<AreaDivisionDTO>> listAreaDivision(@PathVariable String parentCode) {
        return ResultUtil.genSuccessResult(locationService.listAreaDivisionDTO(parentCode));
    }

    @GetMapping("/location")
    @ApiOperation(value = "1-04-3 获取定位列表", notes = "包含开放的城市列表和热门城市列表,并根据首字母进行分组")
    public Json<LocationMeta> listAreaLocation(ListAreaLocationParam param) {
        return ResultUtil.genSuccessResult(locationService.listLocation(param));
    }

    @GetMapping("/info/{code}")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "code", value = "区域编号 一般为12位", required = true)
    })
    @ApiOperation(value = "1-04-4 根据code获取区域信息", notes = "")
    public Json<AreaInfo> getAreaInfo(@PathVariable String code, BasicParam basicParam) {
        // Only the literal text "undefined" is refused here, and the failure message echoes it.
        // Any other string, including one that is not numeric, goes straight to the service.
        if ("undefined".equals(code)) {
            return ResultUtil.genFailedResult("code非法，无法定位:" + code);
        }
        return ResultUtil.genSuccessResult(areaInfoService.getAreaInfo(code,basicParam));
    }



    @GetMapping("/speech")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "区域编号 一般为12位"),
            @ApiImplicitParam(name = "type", value = "话术类型 1：微信 2：朋友圈 " +
                    "5:小程序微信 6：小程序朋友圈 11:聊天室分享配置 12：邀请分享激活VIP" +
                    " 13:联系商家信息")
    })
    @ApiOperation(value = "1-04-5 根据code获取区域的话术", notes = "在分享至微信的时候,需要显示的文字：包括微信、朋友圈的话术，其中包含内容和ID")
    public Json<LocationRelationDTO> getAreaSpeech(@RequestParam String code, @RequestParam Byte type) {
        // A null relation from the service is still returned inside a success envelope.
        LocationRelationDTO locationRelation = locationRelationService.getLocationRelation(code, type);
        return ResultUtil.genSuccessResult(locationRelation);
    }


    @GetMapping("/location/{code}/customer")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "code", value = "区域编号 一般为12位", required = true),
            @ApiImplicitParam(name = "type", value = "类型" +
                    "0：客服微信 1：夺宝关注公众号 2：达人关注公众号 3：订单关注公众号")
    })
    @ApiOperation(value = "1-04-7 根据地区code获取客服信息", notes = "获取客服信息-二维码和微信号")
    public ResponseJson<CustomerServiceDTO> getCustomerServiceByCode(@PathVariable String code, @RequestParam(value = "type", required = false) Byte type) {
        try {
            CustomerServiceDTO customerServiceDTO = locationService.getCustomerServiceInfo(code, type);
            // A missing record and a thrown exception produce two different failure messages, and
            // only the exception is logged with its stack trace.
            if (null == customerServiceDTO) {
                return ResponseJson.build(Message.build(false).setMessage("该地区客服信息不存在"));
            }
            return ResponseJson.ok(customerServiceDTO);
        } catch (Exception e) {
            LOG.error("根据地区code获取客服信息异常", e);
            return ResponseJson.build(Message.build(false).setMessage("根据地区code获取客服信息异常"));
        }
    }


    @GetMapping("/public/speech")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "区域编号 一般为12位"),
            @ApiImplicitParam(name = "type", value = "话术类型 1：微信 2：朋友圈 " +
                    "5:小程序微信 6：小程序朋友圈,11聊天室分享配置")
    })
    @ApiOperation(value = "1-04-8 站外根据code获取区域的话术", notes = "在分享至微信的时候,需要显示的文字：包括微信、朋友圈的话术，其中包含内容和ID")
    public Json<LocationRelationDTO> getAreaSpeechForPublic(@RequestParam String code, @RequestParam Byte type) {
        LocationRelationDTO locationRelation = locationRelationService.getLocationRelation(code, type);
        return ResultUtil.genSuccessResult(locationRelation);
    }


    @GetMapping("/location/{code}/group/customer/phone")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "code", value = "区域编号 一般为12位", required = true)
    })
    @ApiOperation(value = "1-04-9 根据地区code获取团购客服电话", notes = "获取团购客服电话")
    public Json<GroupCustomerPhoneDTO> getGroupCustomerServiceByCode(@PathVariable String code) {
        try {
            GroupCustomerPhoneDTO groupCustomerPhoneDTO = locationService.getGroupCustomerPhoneServiceInfo(code);
            // A null result gives a failure response rather than a success with empty data.
            if (null == groupCustomerPhoneDTO) {
                return ResultUtil.genFailedResult("获取团购客服电话失败");
            }
            return ResultUtil.genSuccessResult(groupCustomerPhoneDTO);
        } catch (Exception e) {
            LOG.error("获取团购客服电话异常", e);
            return ResultUtil.genFailedResult("获取客服信息异常");
        }
    }


    @GetMapping("/public/{code}/officialAccount")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "code", value = "区域编号 一般为12位", required = true)
    })
    @ApiOperation(value = "1-04-10 根据地区code获取公众号信息", notes = "获取公众号信息")
    public ResponseJson<OfficialAccountDTO> getOfficialAccountByCode(@PathVariable String code) {
        // Neither a null check nor a try block is used here, so a null result is sent as ok and
        // any exception propagates to Spring's error handling.
        return  ResponseJson.ok(locationService.getOfficialAccountInfo(code));
    }
}
