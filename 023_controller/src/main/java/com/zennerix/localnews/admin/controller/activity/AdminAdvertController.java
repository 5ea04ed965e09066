/*
 * Exposes the admin advert endpoints under api/admin/advert. Each one is a thin wrapper that hands
 * request-bound parameters to AdminAdvertService and wraps the outcome through ResultUtil. Read
 * endpoints return the service result unchanged as success data. Write endpoints treat a service
 * count above zero as success and anything else as failure, so the count the service returns
 * decides the response message. Only the batch status endpoint checks its input here; every other
 * check is left to the service.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.admin.dto.AdvertDTO;
import com.zennerix.localnews.admin.param.AdvertParam;
import com.zennerix.localnews.admin.service.activity.AdminAdvertService;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 广告管理
 **/

@Api(tags = "1-02 [管理]广告管理", description = "广告管理的相关操作")
@RestController
@RequestMapping("api/admin/advert")
public class AdminAdvertController extends CommonController {

    /**
     * Set once by the constructor and used by every handler; no handler keeps any other state, so
     * requests do not depend on each other.
     */
    private AdminAdvertService adminAdvertService;

    @Autowired
    public AdminAdvertController(AdminAdvertService adminAdvertService) {
        this.adminAdvertService = adminAdvertService;
    }

    @ApiOperation(value = "1-02-1 获取广告列表", notes = "根据输入参数获取对应的广告数据")
    @GetMapping("/list")
    public Json<PageWarper<AdvertDTO>> getAdvertList(AdvertParam advertParam) {
        // Spring binds query parameters onto AdvertParam by property name, and the page wrapper
        // from the service is passed back untouched as success data.
        return ResultUtil.genSuccessResult(adminAdvertService.getAdvertList(advertParam));
    }

    @ApiOperation(value = "1-02-2 获取广告详情", notes = "")
    @GetMapping("/detail")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    public Json<AdvertDTO> getAdvertById(Long id){
        // The id is not checked here, so an omitted id reaches the service as null.
        return ResultUtil.genSuccessResult(adminAdvertService.getAdvertById(id));
    }

    @ApiOperation(value = "1-02-3 广告批量上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("batchUpdateStatus")
    public Json updateAdvertStatusByIds(String ids, Byte status) {
        // A null, empty or whitespace-only ids string fails before any split or service call.
        if (StringUtils.isBlank(ids)) {
            return ResultUtil.genFailedResult("广告id不存在");
        }
        // Splitting "3,7,9" gives three elements. String.split drops trailing empty strings, so
        // "3,7," gives two, but a leading comma leaves an empty first element that the service
        // receives as is.
        String[] id = ids.split(",");
        // Status is passed through unchecked, and any positive count is reported as success, even
        // when fewer rows changed than ids were sent.
        if (adminAdvertService.updateAdvertStatusById(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-02-4 广告上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("updateStatus")
    public Json updateAdvertStatusById(Long id, Byte status) {
        // Same contract as the batch version but for one id; a zero count, for example when no row
        // matches, yields the failure message.
        if (adminAdvertService.updateAdvertStatusById(id, status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-02-5 新增或编辑广告", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCodes", value = "地区编码字符串,以“,”分隔")
    })
    @PostMapping("saveOrUpdateAdvert")
    public Json addAdvertDetail(Advert advert, @RequestParam(required = false) String areaCodes) {
        // areaCodes is optional and passed through unsplit, so null reaches the service when it is
        // omitted; the same endpoint serves both create and edit, and the service decides which
        // applies.
        if (adminAdvertService.addAdvertDetail(advert, areaCodes) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-02-6 删除广告", notes = "")
    @PostMapping("deleteAdvert")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    public Json deleteAdvert(Long id) {
        if (adminAdvertService.deleteAdvert(id) > 0) {
            return ResultUtil.genSuccessMsg("删除成功");
        }
        return ResultUtil.genFailedResult("删除失败");
    }

    @ApiOperation(value = "1-02-7 获取对应类型广告的最大权重值", notes = "")
    @GetMapping("/maxOrder")
    @ApiImplicitParam(name = "type", value = "type", required = true)
    public Json<Integer> getMaxOrderByType(Byte type) {
        // Returns whatever the service reports for the given type, wrapped as success data, with
        // no check on the type here.
        return ResultUtil.genSuccessResult(adminAdvertService.getMaxOrderByType(type));
    }

}
