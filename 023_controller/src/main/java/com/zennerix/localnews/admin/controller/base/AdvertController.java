/*
 * Exposes the admin HTTP endpoints under api/admin/advertisement for advert materials and advert
 * positions, plus lookup lists for advert types, delivery objects and invite-share poster
 * positions. Every handler forwards its arguments to the single injected AdvertisementService and
 * wraps what comes back in a Json envelope built by ResultUtil. Write handlers turn the service's
 * row count or boolean into a success or failure message, while read handlers mostly return the
 * service result as is. Only the position add and detail handlers catch exceptions. Deleting a
 * material is expected to be preceded by a relation lookup through /relation.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.dto.AdvertDeliveryObjectDTO;
import com.zennerix.localnews.admin.dto.AdvertMaterialDTO;
import com.zennerix.localnews.admin.dto.AdvertPositionDTO;
import com.zennerix.localnews.admin.dto.AdvertTypeDTO;
import com.zennerix.localnews.admin.dto.InviteSharePositionDTO;
import com.zennerix.localnews.admin.param.AdvertMaterialParam;
import com.zennerix.localnews.admin.param.AdvertPositionParam;
import com.zennerix.localnews.admin.service.base.AdvertisementService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 广告素材管理
 */
@Api(tags = "1-36 [管理]广告素材投放管理", description = "广告素材投放管理")
@RestController
@RequestMapping("api/admin/advertisement")
public class AdvertController {

    /**
     * Logger used only on failure paths: failed status updates, a failed material add or edit, and
     * exceptions caught in the position add and detail handlers.
     */
    private final static Logger LOG = LoggerFactory.getLogger(AdvertController.class);

    /**
     * Sole collaborator, set once by the constructor and used by every handler.
     */
    private AdvertisementService advertisementService;

    /**
     * Constructor injection, so this controller is only created with its service in place.
     */
    @Autowired
    public AdvertController(AdvertisementService advertisementService) {
        this.advertisementService = advertisementService;
    }

    @ApiOperation(value = "1-36-1 广告素材停启用", notes = "广告素材停启用")
    @ApiImplicitParams({
            // id and status carry no Spring binding annotation, so they are bound by name from
            // request parameters rather than from a JSON body; a missing one arrives as null and
            // is passed to the service unchanged.
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/material/status")
    public Json updateAdvertStatusById(Long id, Integer status) {
        int result = advertisementService.updateMaterialStatus(id, status);
        // Success means exactly one affected row: a count of 0 (no matching id) and a count of 2
        // both produce the failure response.
        if (1 != result) {
            LOG.error("更新状态失败");
            return ResultUtil.genFailedResult("更新状态失败");
        }
        return ResultUtil.genSuccessResult("更改广告素材状态成功");
    }

    @ApiOperation(value = "1-36-2 新增广告素材", notes = "新增广告素材")
    @PostMapping("/material/add")
    public Json addAdvertDetail(@RequestBody AdvertMaterialParam advertMaterialParam) {
        int result = advertisementService.addAdvertisementMaterial(advertMaterialParam);
        // Unlike the status and edit handlers, any positive count is success here, so results of 1
        // and 3 both report 新增成功, while 0 or a negative value fails.
        if (0 < result) {
            return ResultUtil.genSuccessResult("新增成功");
        }
        LOG.error("新增广告素材失败");
        return ResultUtil.genFailedResult("新增失败");
    }

    @ApiOperation(value = "1-36-3 编辑广告素材", notes = "编辑广告素材")
    @PostMapping("/material/edit")
    public Json editAdvertDetail(@RequestBody AdvertMaterialParam advertMaterialParam) {
        int result = advertisementService.modifyAdvertisementMaterial(advertMaterialParam);
        // Same exactly-one-row rule as the status update, so 0 rows changed is reported as a
        // failure.
        if (1 != result) {
            LOG.error("更改广告素材失败");
            return ResultUtil.genFailedResult("更改广告素材失败");
        }
        return ResultUtil.genSuccessResult("更改广告素材成功");
    }

    @GetMapping("/material/detail")
    @ApiOperation(value = "1-36-4 获取广告素材详情", notes = "根据id获取广告详情")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    public Json<AdvertMaterialDTO> getAdvertById(Long id) {
        AdvertMaterialDTO advertMaterialDTO = advertisementService.getAdvertisementMaterialInfo(id);
        // A null from the service becomes a failure envelope rather than a success with empty
        // data.
        if (null == advertMaterialDTO) {
            return ResultUtil.genFailedResult("获取广告素材详情失败");
        }
        return ResultUtil.genSuccessResult(advertMaterialDTO);
    }

    @ApiOperation(value = "1-36-5 删除广告素材,删除前前端需先判断素材的关联关系(接口)", notes = "删除广告素材,删除前前端需先判断素材的关联关系")
    @PostMapping("/material/delete")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    public Json deleteAdvert(Long id) {
        // No relation check happens in this handler; the id goes straight to the service, which is
        // why the caller is told to query /relation first.
        int result = advertisementService.delAdvertisementMaterial(id);
        // Any positive count is success; this branch builds its reply with genSuccessMsg rather
        // than genSuccessResult.
        if (result > 0) {
            return ResultUtil.genSuccessMsg("删除成功");
        } else {
            return ResultUtil.genFailedResult("删除失败");
        }
    }

    @PostMapping("/material/list")
    @ApiOperation(value = "1-36-6 获取广告素材列表", notes = "根据输入参数获取对应的广告素材列表")
    public Json<PageWarper<AdvertMaterialDTO>> getAdvertList(@RequestBody AdvertMaterialParam advertMaterialParam) {
        // No null or empty check: whatever page the service returns, including an empty one, is
        // sent as success.
        PageWarper<AdvertMaterialDTO> result = advertisementService.queryMaterialList(advertMaterialParam);
        return ResultUtil.genSuccessResult(result);
    }

    @ApiOperation(value = "1-36-7 广告投放停启用", notes = "广告投放停启用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/position/status")
    public Json updateAdvertPositionStatusById(Long id, Integer status) {
        // Position status follows the same exactly-one-row rule as the material status update.
        int result = advertisementService.updatePositionStatus(id, status);
        if (1 != result) {
            LOG.error("更新状态失败");
            return ResultUtil.genFailedResult("更新状态失败");
        }
        return ResultUtil.genSuccessResult("更改广告投放状态成功");
    }

    @ApiOperation(value = "1-36-8 新增广告投放", notes = "新增广告投放")
    @PostMapping("/position/add")
    public Json addAdvertPosition(@RequestBody AdvertPositionParam advertPositionParam) {
        // An exception from the service is logged with its stack trace and turned into a failure
        // envelope, while a false return gives a separate failure message, so the client can tell
        // the two apart.
        try {
            if (!advertisementService.addAdvertisementPosition(advertPositionParam)) {
                return ResultUtil.genFailedResult("新增广告投放失败");
            }
            return ResultUtil.genSuccessMsg("新增广告投放成功");
        } catch (Exception e) {
            LOG.error("新增广告投放异常", e);
            return ResultUtil.genFailedResult("新增广告投放异常");
        }
    }

    @ApiOperation(value = "1-36-9 编辑广告投放信息", notes = "编辑广告投放信息")
    @PostMapping("/position/edit")
    public Json editAdvertPosition(@RequestBody AdvertPositionParam advertPositionParam) {
        // There is no try block here, so an exception from the service propagates out of the
        // handler instead of becoming a failure envelope.
        if (!advertisementService.editAdvertisementPosition(advertPositionParam)) {
            return ResultUtil.genFailedResult("编辑广告投放信息失败");
        }
        return ResultUtil.genSuccessMsg("编辑广告投放信息成功");
    }

    @GetMapping("/position/detail")
    @ApiOperation(value = "1-36-10 获取广告投放详情", notes = "根据id获取广告投放详情")
    @ApiImplicitParam(name = "id", value = "id", required = true)
    public Json<AdvertPositionDTO> getAdvertPositionById(Long id) {
        try {
            // Both a null result and an exception yield failure envelopes, each with its own
            // message.
            AdvertPositionDTO advertPositionDTO = advertisementService.getAdvertPositionDetail(id);
            if (null == advertPositionDTO) {
                return ResultUtil.genFailedResult("获取广告投放详情为空");
            }
            return ResultUtil.genSuccessResult(advertPositionDTO);
        } catch (Exception e) {
            LOG.error("获取广告投放详情异常", e);
            return ResultUtil.genFailedResult("获取广告投放详情异常");
        }
    }

    @ApiOperation(value = "1-36-11 删除广告投放", notes = "删除广告投放")
    @PostMapping("/position/delete")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "positionType", value = "广告投放类型", required = true)
    })
    public Json deleteAdvertPosition(Long id, Integer positionType) {
        // positionType is forwarded along with the id, and the service's boolean alone decides the
        // outcome.
        if (!advertisementService.delAdvertPosition(id, positionType)) {
            return ResultUtil.genFailedResult("删除失败");
        }
        return ResultUtil.genSuccessMsg("删除成功");
    }

    @PostMapping("/position/list")
    @ApiOperation(value = "1-36-12 获取广告投放列表", notes = "根据输入参数获取对应的广告数据")
    public Json<PageWarper<AdvertPositionDTO>> getAdvertPositionList(@RequestBody AdvertPositionParam advertPositionParam) {
        PageWarper<AdvertPositionDTO> result = advertisementService.queryPositionList(advertPositionParam);
        return ResultUtil.genSuccessResult(result);
    }

    @ApiOperation(value = "1-36-13 获取素材与投放的关联关系", notes = "根据素材id获取与投放的关联关系")
    @PostMapping("/relation")
    @ApiImplicitParam(name = "materialId", value = "素材id", required = true)
    public Json getAdvertPositionList(Long materialId) {
        // This handler and the next both overload getAdvertPositionList with different parameters,
        // and Spring tells them apart by their mappings; this one returns the relations of one
        // material, not position data.
        return ResultUtil.genSuccessResult(advertisementService.getRelationListByMaterialId(materialId));
    }

    @ApiOperation(value = "1-36-14 获取启用状态的所有广告素材", notes = "获取启用状态的所有广告素材")
    @ApiImplicitParams({
            // key is not marked required, so it may reach the service as null.
            @ApiImplicitParam(name = "key", value = "关键字")
    })
    @PostMapping("/material/all")
    public Json getAdvertPositionList(String key) {
        return ResultUtil.genSuccessResult(advertisementService.getAllMaterial(key));
    }

    @ApiOperation(value = "1-36-15 获取所有广告类型", notes = "获取所有广告类型")
    @PostMapping("/type/all")
    public Json<List<AdvertTypeDTO>> getAllAdvertType() {
        // This handler and the two after it pass the service's list straight through as success,
        // without checking for null or empty.
        return ResultUtil.genSuccessResult(advertisementService.getAllAdvertType());
    }

    @ApiOperation(value = "1-36-16 获取所有可投放对象", notes = "获取所有可投放对象")
    @GetMapping("/deliveryObject/all")
    public Json<List<AdvertDeliveryObjectDTO>> getAllAdvertDeliveryObject() {
        return ResultUtil.genSuccessResult(advertisementService.listAdvertDeliveryObject());
    }

    @ApiOperation(value = "1-36-17 获取邀请好友海报分享的广告位的所有位置", notes = "获取邀请还有海报分享的广告位的所有位置")
    @GetMapping("/inviteShare/allPosition")
    public Json<List<InviteSharePositionDTO>> getAllInviteShareAllPosition() {
        // Mapped with GET like deliveryObject/all, whereas type/all is mapped with POST.
        return ResultUtil.genSuccessResult(advertisementService.listAllInviteSharePosition());
    }

}
