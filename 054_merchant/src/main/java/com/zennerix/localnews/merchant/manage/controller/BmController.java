/*
 * Exposes three back-office endpoints under /manage/merchant/bm that pass straight through to
 * BmManagerService: a paged list, an edit that saves the posted JSON body, and a category lookup.
 * The list and category handlers wrap the service result in ResponseJson.ok. The edit handler
 * always answers true, so a failed edit reaches the caller only as an exception thrown by the
 * service.
 */
package com.zennerix.localnews.merchant.manage.controller;

import com.zennerix.localnews.merchant.dto.BmInfoListDTO;
import com.zennerix.localnews.merchant.dto.CategoryInfoDTO;
import com.zennerix.localnews.merchant.param.BmEditParam;
import com.zennerix.localnews.merchant.param.BmParam;
import com.zennerix.localnews.merchants.manage.BmManagerService;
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

@Api(tags = "11-53 便民管理")
@RestController
@RequestMapping("/manage/merchant/bm")
public class BmController extends BaseController {

    /**
     * Field-injected by Spring, unlike the constructor injection used by the merchant controller
     * in the same package.
     */
    @Autowired
    BmManagerService bmManagerService;
    @ApiOperation("11-53-1 分页获取便民管理列表")
    @GetMapping("merchants")
    public ResponseJson<PageWarper<BmInfoListDTO>> bmInfoLists(BmParam param) {
        return ResponseJson.ok(bmManagerService.bmList(param));
    }

    @ApiOperation("11-53-2 编辑")
    @PostMapping("edit")
    public ResponseJson<Boolean> bmEdit(@RequestBody BmEditParam param){
        // Whatever saveAndEdit returns is ignored, and true is sent whenever it finishes without
        // throwing.
        bmManagerService.saveAndEdit(param);
        return ResponseJson.ok(true);
    }

    @ApiOperation("11-53-3 获取分类信息")
    @GetMapping("category")
    public ResponseJson<List<CategoryInfoDTO>> merchantCategory(){
        return ResponseJson.ok(bmManagerService.getCategoryInfo());
    }
}
