/*
 * Internal location lookups under "facade/location", each delegating to the field-injected
 * LocationService and returning its result as the body of a 200 ResponseEntity. The handlers cover
 * detail by region code plus base parameters, the list of regions with community sections, and
 * province/city info for an area code.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.base.service.LocationService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-101 [内部接口]获取位置信息")
@RestController
@RequestMapping("facade/location")
public class LocationFacadeController {

    /**
     * Field injection, unlike the constructor injection in the sibling controllers, so this field
     * is not final.
     */
    @Autowired
    private LocationService locationService;

    @ApiOperation(value = "1-101-1 获取定位信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code", value = "地区编码", required = true),
    })
    @GetMapping(value = "/info")
    public ResponseEntity<LocationDetailDTO> getLocation(@RequestParam("code") String code, BasicParam basicParam) {
        // code is required and missing values get a 400 from Spring. The remaining query
        // parameters bind into basicParam and are passed along with it.
        return ResponseEntity.ok(locationService.getInternalLocationByGeocode(code, basicParam));
    }


    @ApiOperation(value = "1-101-2 获取所有已开通社区板块的地区")
    @GetMapping(value = "/community/list")
    public ResponseEntity<List<String>> listAllLocation() {
        // Takes no input; the list of strings comes back exactly as the service builds it.
        return ResponseEntity.ok(locationService.listAllLocationWithCommunity());
    }

    @ApiOperation(value = "1-101-3 根据地区编码获取省市信息")
    @GetMapping(value = "/provinceAndCityInfo")
    public ResponseEntity<LocationProvinceAndCityDTO> getProvinceAndCityInfo(@RequestParam("areaCode") String areaCode) {
        // This endpoint reads the query parameter "areaCode", not "code" as /info does, so callers
        // must use the matching name.
        return ResponseEntity.ok(locationService.getProvinceAndCityInfo(areaCode));
    }
}
