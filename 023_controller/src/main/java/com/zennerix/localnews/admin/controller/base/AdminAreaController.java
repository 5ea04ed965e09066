/*
 * Exposes the admin HTTP endpoints under api/admin/area for cities, area information records,
 * division lookups and per-area settings such as customer-service phone numbers, VIP share texts
 * and official-account QR images. Each handler passes its path, query or body input to one of
 * three injected services and wraps the return value. Most endpoints answer through Json built by
 * ResultUtil, while the official-account pair answers through ResponseJson. Update handlers treat
 * an int result above zero as success, and several catch every exception, log it through the
 * inherited logger and return a failure body instead of letting the error propagate.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.common.dto.AreaDivisionDTO;
import com.zennerix.localnews.admin.dto.AreaInfoDTO;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.admin.dto.LocationInfoDTO;
import com.zennerix.localnews.admin.param.AreaCustomerPhoneParam;
import com.zennerix.localnews.admin.param.AreaInfoParam;
import com.zennerix.localnews.admin.param.AreaInfoQueryParam;
import com.zennerix.localnews.admin.param.AreaOfficialAccountParam;
import com.zennerix.localnews.admin.param.LocationParam;
import com.zennerix.localnews.admin.param.LocationRelationParam;
import com.zennerix.localnews.admin.service.base.AreaDivisionService;
import com.zennerix.localnews.admin.service.base.AreaInfoService;
import com.zennerix.localnews.admin.service.base.LocationService;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.admin.vo.LocationOfficialAccountVO;
import com.zennerix.localnews.admin.vo.LocationPhoneVO;
import com.zennerix.localnews.admin.vo.LocationRelationBean;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 地区管理相关操作
 */
@Api(tags = "1-03 [管理]地区管理", description = "地区管理的相关操作")
@RestController
@RequestMapping("api/admin/area")
public class AdminAreaController extends BaseController {

    /**
     * Set once by the constructor and never reassigned, so each handler reads the same service
     * instances.
     */
    private LocationService locationService;
    private AreaDivisionService areaDivisionService;
    private AreaInfoService areaInfoService;

    /**
     * Spring passes the three service beans through this constructor.
     */
    @Autowired
    public AdminAreaController(LocationService locationService,
                               AreaDivisionService areaDivisionService, AreaInfoService areaInfoService) {
        this.locationService = locationService;
        this.areaDivisionService = areaDivisionService;
        this.areaInfoService = areaInfoService;
    }

    @GetMapping("/list")
    @ApiOperation(value = "1-03-01 获取所有可开通和已开通城市")
    public Json<List<LocationDTO>> listLocation(@Valid LocationParam locationParam) {
        return ResultUtil.genSuccessResult(locationService.listLocation(locationParam));
    }

    /**
     * There is no try/catch here, so success is returned whenever saveHotLocation returns normally
     * and any exception goes to the framework's error handling.
     */
    @PostMapping("/{code}/hot")
    @ApiOperation(value = "1-03-02 设置为热门城市", notes = "把城市设为热门城市，使之在客户端以列表形式展现")
    public Json saveHotLocation(@PathVariable String code) {
        locationService.saveHotLocation(code);
        return ResultUtil.genSuccessResult();
    }

    @PostMapping("/{code}/opened")
    @ApiOperation(value = "1-03-03 设置为已开通城市", notes = "把城市设为已开通城市，使之在客户端以列表形式展现")
    public Json saveOpenedLocation(@PathVariable String code) {
        locationService.saveOpenedLocation(code);
        return ResultUtil.genSuccessResult();
    }

    /**
     * This overloads the Java name listLocation, but Spring tells the two apart by their mapping
     * paths. The status argument 1 is the same one listCityLocation uses.
     */
    @GetMapping("/{code}/list")
    @ApiOperation(value = "1-03-04 获取省下所有已开通城市", notes = "在地址联动选择时，在下方显示该城市下的已开通地区")
    public Json<List<LocationDTO>> listLocation(@PathVariable String code) {
        // openStatus 等于1时 为了只显示已开通的
        return ResultUtil.genSuccessResult(locationService.listOpenedLocationByAreaWithTwoLevels(code, (byte) 1));
    }

    /**
     * This calls the same two-level service method as the endpoint above and differs only in the
     * status argument.
     */
    @GetMapping("/province/{code}/list")
    @ApiOperation(value = "1-03-05 仅获取省份所有已开通或可开通城市", notes = "在地址联动选择时，在下方显示该城市下的已开通或可开通地区")
    public Json<List<LocationDTO>> listProvinceLocation(@PathVariable String code) {
        // openStatus 等于null 为了显示可以开通的
        return ResultUtil.genSuccessResult(locationService.listOpenedLocationByAreaWithTwoLevels(code, null));
    }

    @GetMapping("/info/list")
    @ApiOperation(value = "1-03-06 后台区域管理-获取所有地域信息", notes = "包含覆盖率和传播率")
    public Json<PageWarper<AreaInfo>> listAreaInfo(AreaInfoQueryParam areaInfoParam) {
        return ResultUtil.genSuccessResult(areaInfoService.queryPages(areaInfoParam));
    }

    @PostMapping("/info/add")
    @ApiOperation(value = "1-03-07 后台区域管理-新增地域信息")
    public Json saveAreaInfo(@RequestBody AreaInfoParam areaInfoParam) {
        // Whatever saveAreaInfo returns is passed to Json.build directly, with no row-count check
        // as in modifyAreaInfo.
        return Json.build(areaInfoService.saveAreaInfo(areaInfoParam));
    }

    @PostMapping("/info/modify")
    @ApiOperation(value = "1-03-08 后台区域管理-根据code修改地域信息")
    public Json modifyAreaInfo(@RequestBody AreaInfoParam areaInfoParam) {
        // Any value above zero counts as success. For example, an update that returns 0 yields the
        // failure message "更新失败".
        int flag = areaInfoService.updateAreaInfo(areaInfoParam);
        if (flag > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @PostMapping("/info/del/{code}")
    @ApiOperation(value = "1-03-09 后台区域管理-根据code删除地域信息")
    @ApiImplicitParam(name = "code", value = "地区编码", required = true)
    public Json delAreaInfo(@PathVariable String code) {
        // This uses the same greater-than-zero rule as modifyAreaInfo, and a result of 0 gives the
        // failure body.
        int flag = areaInfoService.delAreaInfo(code);
        if (flag > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @GetMapping("/division/{parentCode}")
    @ApiOperation(value = "1-03-10 根据上级编码获取省市区县街道", notes = "如果parentCode为0,则返回最上层的省份信息")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(paramType = "path", name = "parentCode", value = "父级编号")
            }
    )
    public Json<List<AreaDivisionDTO>> listAreaDivision(@PathVariable String parentCode) {
        // The list from listAreaDivisionDTO is returned unchanged, and no exception is caught
        // here.
        return ResultUtil.genSuccessResult(areaDivisionService.listAreaDivisionDTO(parentCode));

    }
    
    @GetMapping("/info/detail/{code}")
    @ApiOperation(value = "1-03-11 后台区域管理-根据code得到地域的详细信息")
    @ApiImplicitParam(name = "code", value = "地区编码", required = true)
    public Json<AreaInfoDTO> getAreaDetail(@PathVariable String code) {
       // There is no null check, so whatever getAreaInfo returns for an unknown code is wrapped as
       // a success result.
       return ResultUtil.genSuccessResult(areaInfoService.getAreaInfo(code));
    }

    @GetMapping("/city/{code}/list")
    @ApiOperation(value = "1-03-12 根据市级信息获取市下的所有已开通区域")
    @ApiImplicitParam(name = "code", value = "地区编码", required = true)
    public Json<List<LocationDTO>> listCityLocation(@PathVariable String code) {
        // This uses the one-level listOpenedLocationByArea instead of the two-level variant used
        // by the province endpoints.
        List<LocationDTO> locationDTOList = locationService.listOpenedLocationByArea(code, (byte) 1);
        return ResultUtil.genSuccessResult(locationDTOList);
    }

    @PostMapping("/communityContent/modify")
    @ApiOperation(value = "1-03-13 更新社区内容配置")
    public Json modifyCommunityContent(@RequestBody AreaInfoParam areaInfoParam) {
        // Any exception from the service is logged and turned into a failure body, so the caller
        // gets a normal response carrying "更新异常" instead of an error propagated from this method.
        try {
            int flag = areaInfoService.updateCommunityContent(areaInfoParam);
            if (flag > 0) {
                return ResultUtil.genSuccessMsg("更新成功");
            }
            return ResultUtil.genFailedResult("更新失败");
        } catch (Exception e) {
            logger.error("更新社区内容异常", e);
            return ResultUtil.genFailedResult("更新异常");
        }
    }

    @PostMapping("/customerService/modify")
    @ApiOperation(value = "1-03-14 更新客服小助手")
    public Json modifyCustomerService(@RequestBody AreaInfoParam areaInfoParam) {
        try {
            // This follows the same count check and catch-all pattern as modifyCommunityContent,
            // with its own log and failure text.
            int flag = areaInfoService.updateCustomerService(areaInfoParam);
            if (flag > 0) {
                return ResultUtil.genSuccessMsg("更新成功");
            }
            return ResultUtil.genFailedResult("更新失败");
        } catch (Exception e) {
            logger.error("更新客服小助手异常", e);
            return ResultUtil.genFailedResult("更新客服小助手异常");
        }
    }

    @PostMapping("/indexPublish/modify")
    @ApiOperation(value = "1-03-15 更新首页发帖入口")
    public Json modifyIndexPublish(@RequestBody AreaInfoParam areaInfoParam) {
        try {
            // This also uses the greater-than-zero rule and the catch-all, for the index publish
            // entry settings.
            int flag = areaInfoService.updateIndexPublish(areaInfoParam);
            if (flag > 0) {
                return ResultUtil.genSuccessMsg("更新成功");
            }
            return ResultUtil.genFailedResult("更新失败");
        } catch (Exception e) {
            logger.error("更新首页发帖入口异常", e);
            return ResultUtil.genFailedResult("更新首页发帖入口异常");
        }
    }
    
    @GetMapping("/location/detail/{code}")
    @ApiOperation(value = "1-03-16 获取详情-首页发帖入口,客服小助手，社区内容配置")
    @ApiImplicitParam(name = "code", value = "地区编码", required = true)
    public Json<LocationInfoDTO> getLocationDetail(@PathVariable String code) {
        try {
            // A null result becomes the failure message. On success the returned body comes from a
            // second getLocationInfo call with the same code, so the service runs twice per
            // successful request.
            LocationInfoDTO locationInfoDTO=areaInfoService.getLocationInfo(code);
            if(null==locationInfoDTO){
                return ResultUtil.genFailedResult("获取详情失败");
            }
            return ResultUtil.genSuccessResult(areaInfoService.getLocationInfo(code));
        } catch(Exception e){
            logger.error("获取详情异常",e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @GetMapping("/location/detail/hotCity")
    @ApiOperation(value = "1-03-17 获得热门城市")
    public Json<List<LocationDTO>> getHotCity() {
            // There is no try/catch here, so exceptions from getHotCity propagate out of this
            // method.
            List<LocationDTO> hotCitys=areaInfoService.getHotCity();
            return ResultUtil.genSuccessResult(hotCitys);
    }

    @GetMapping("/location/vipdetail/{code}")
    @ApiOperation(value = "1-03-18 获取详情-VIP分享文案配置")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "code", value = "地区编码", required = true),
                    @ApiImplicitParam(name = "type", value = "类型：3-VIP分享文案配置"),
            }
    )
    public Json<List<LocationRelationBean>> getLocationVipDetail(@PathVariable String code, @RequestParam("type") Integer type) {
        try {
            return ResultUtil.genSuccessResult(areaInfoService.getDetailByCodeType(code, type));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @PostMapping("/location/vipinsert")
    @ApiOperation(value = "1-03-19 新增VIP分享文案配置")
    public Json<Boolean> locationVipInsert(@RequestBody LocationRelationParam param) {
        try {
            // The Boolean from saveLocationRelation becomes the result data. A false value is
            // still wrapped by genSuccessResult, so callers must read the data and not just the
            // success state.
            return ResultUtil.genSuccessResult(locationService.saveLocationRelation(param));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @PostMapping("/location/vipupdate")
    @ApiOperation(value = "1-03-20 修改-VIP分享文案配置")
    public Json<Boolean> getLocationVipDetail(@RequestBody LocationRelationParam param) {
        try {
            return ResultUtil.genSuccessResult(locationService.updateLocationRelation(param));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @PostMapping("/location/phone/update")
    @ApiOperation(value = "1-03-21 修改团购客服电话")
    public Json<Boolean> updateLocationPhone(@RequestBody AreaCustomerPhoneParam param) {
        try {
            // Service exceptions are caught and logged, and the caller gets a failure result
            // instead of an error.
            return ResultUtil.genSuccessResult(locationService.updateLocationPhone(param));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @GetMapping("/location/phone/get")
    @ApiOperation(value = "1-03-22 获取团购客服电话")
    public Json<LocationPhoneVO> getLocationPhone(@RequestParam("code") String code) {
        try {
            // The code comes from a required query parameter, not from the path as in most other
            // lookups here.
            return ResultUtil.genSuccessResult(locationService.getLocationPhoneByCode(code));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResultUtil.genFailedResult("获取详情异常");
        }
    }

    @PostMapping("/location/officialAccount/update")
    @ApiOperation(value = "1-03-23 修改微信公众号二维码图片")
    public ResponseJson<Boolean> updateLocationOfficialAccount(@RequestBody AreaOfficialAccountParam param) {
        try {
            // The service reports the outcome as a Message. On failure that Message is returned
            // as-is so its text reaches the caller, and on success the body is simply true.
            Message message = locationService.updateOfficialAccount(param);
            if (!message.isSuccess()) {
                return ResponseJson.build(message);
            }
            return ResponseJson.ok(true);
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            // Message.build(false) is chained with setMessage, which returns the Message that
            // ResponseJson.build then wraps as the failure response.
            return ResponseJson.build(Message.build(false).setMessage("修改微信公众号二维码图片异常"));
        }
    }

    @GetMapping("/location/officialAccount/get")
    @ApiOperation(value = "1-03-24 获取微信公众号二维码图片")
    public ResponseJson<LocationOfficialAccountVO> getLocationOfficialAccount(@RequestParam("code") String code) {
        try {
            // The VO from getOfficialAccountByCode is wrapped by ResponseJson.ok without a null
            // check.
            return ResponseJson.ok(locationService.getOfficialAccountByCode(code));
        } catch (Exception e) {
            logger.error("获取详情异常", e);
            return ResponseJson.build(Message.build(false).setMessage("获取详情异常"));
        }
    }
}
