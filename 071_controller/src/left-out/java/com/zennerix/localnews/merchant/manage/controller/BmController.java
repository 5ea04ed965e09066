/*
 * Exposes the back-office convenience-service (便民) endpoints under /manage/merchant/bm as a thin
 * REST layer. Each handler passes its bound input straight to the injected BmManagerService and
 * wraps what comes back in ResponseJson.ok. Listing binds BmParam from query parameters, editing
 * reads BmEditParam from a JSON body, and the category lookup takes no input.
 */
package com.zennerix.localnews.merchant.manage.controller;

import com.zennerix.localnews.merchant.dto.BmInfoListDTO;
import com.zennerix.localnews.merchant.dto.CategoryInfoDTO;
import com.zennerix.localnews.merchant.manager.BmManagerService;
import com.zennerix.localnews.merchant.param.BmEditParam;
import com.zennerix.localnews.merchant.param.BmParam;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 后台管理-便民管理接口
 */
@RestController
@Api(tags = "11-53 便民管理")
@RequestMapping("/manage/merchant/bm")
public class BmController extends BaseController {

    /**
     * Field-injected by Spring; it is the only collaborator, so all three endpoints depend on it
     * being present.
     */
    @Autowired
    BmManagerService bmManagerService;

    /**
     * 11-53-1 分页获取便民管理列表
     *
     * @param param
     * @return
     */
    @ApiOperation("11-53-1 分页获取便民管理列表")
    @GetMapping("merchants")
    public ResponseJson<PageWarper<BmInfoListDTO>> bmInfoLists(BmParam param) {
        // The paged result is wrapped as is, with no success check, so any failure reaches the
        // client only as an exception.
        return ResponseJson.ok(bmManagerService.bmList(param));
    }

    /**
     * 11-53-2 编辑
     *
     * @param param
     * @return
     */
    @ApiOperation("11-53-2 编辑")
    @PostMapping("edit")
    public ResponseJson<Boolean> bmEdit(@RequestBody BmEditParam param) {
        // Nothing the service returns is inspected, so the endpoint answers TRUE whenever
        // saveAndEdit does not throw.
        bmManagerService.saveAndEdit(param);
        return ResponseJson.ok(Boolean.TRUE);
    }

    /**
     * 11-53-3 获取分类信息
     *
     * @return
     */
    @ApiOperation("11-53-3 获取分类信息")
    @GetMapping("category")
    public ResponseJson<List<CategoryInfoDTO>> merchantCategory() {
        return ResponseJson.ok(bmManagerService.getCategoryInfo());
    }
}
