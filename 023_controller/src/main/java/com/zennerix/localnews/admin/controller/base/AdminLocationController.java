/*
 * Serves admin endpoints under api/admin/location that page through location records and edit one
 * of them, both through LocationService. The list endpoint wraps the service result in
 * ResponseJson.ok. The modify endpoint returns the service's own ResponseJson unchanged, so
 * success or failure there is decided entirely by the service.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.admin.param.LocationPageParam;
import com.zennerix.localnews.admin.param.ModifyLocationParam;
import com.zennerix.localnews.admin.service.base.LocationService;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-05 [管理]行政区域管理", description = "行政区域管理的相关操作")
@RestController
@RequestMapping("api/admin/location")
public class AdminLocationController {
    /**
     * Has no injection annotation; Spring fills it through the single constructor, which assigns
     * it once.
     */
    private LocationService locationService;

    @ApiOperation(value = "1-05-1 分页获取所有的城市信息", notes = "包含城市名称、拼音、最新的城市编码")
    @GetMapping("list")
    public ResponseJson<List<LocationDTO>> list(LocationPageParam param) {
        // Query parameters bind onto LocationPageParam, and any list the service returns, even an
        // empty one, is reported as ok.
        return ResponseJson.ok(locationService.listLocationByPage(param));
    }

    @ApiOperation(value = "1-05-2 编辑城市信息", notes = "更新最新的城市区域码等等")
    @PostMapping("modify")
    public ResponseJson modify(@RequestBody ModifyLocationParam param) {
        // The request body must be JSON matching ModifyLocationParam.
        return locationService.modifyLocation(param);
    }

    public AdminLocationController(LocationService locationService) {
        this.locationService = locationService;
    }
}
