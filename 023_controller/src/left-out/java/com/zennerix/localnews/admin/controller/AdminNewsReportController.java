/*
 * Serves admin endpoints under api/admin/report for listing news reports and recording how a
 * report was handled. The class extends CommonController, and updateReport takes the current login
 * user from it to record as the operator. The update collects id, operator, result and reply into
 * a map keyed by those names and passes it to AdminNewsInformService.updateByMap. A return above
 * zero is reported as success, and anything else as failure.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.param.NewsInformParam;
import com.zennerix.localnews.admin.service.AdminNewsInformService;
import com.zennerix.localnews.admin.vo.AdminUser;
import com.zennerix.localnews.admin.vo.NewsInform;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-08 [管理]新闻举报接口管理", description = "新闻举报相关操作")
@RestController
@RequestMapping("api/admin/report")
public class AdminNewsReportController extends CommonController {

    /**
     * This service is field-injected and used by both handlers.
     */
    @Autowired
    private AdminNewsInformService adminNewsInformService;

    @ApiOperation(value = "1-8-1 获取用户举报列表", notes = "")
    @RequestMapping(value = "list", method = RequestMethod.GET)
    public Json<PageWarper<NewsInform>> getReplys(NewsInformParam newsInformParam) {
        // Filters and paging are bound from the query string into NewsInformParam, and the page
        // from the service is wrapped as success.
        return ResultUtil.genSuccessResult(adminNewsInformService.queryNewsInforms(newsInformParam));
    }

    @ApiOperation(value = "1-8-2 更新举报信息", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "信息id", required = true),
            @ApiImplicitParam(name = "result", value = "结果", required = true),
            @ApiImplicitParam(name = "reply", value = "回复", required = true)
    })
    @RequestMapping(value = "updateReport", method = RequestMethod.GET)
    public Json updateReport(@RequestParam(value = "id", required = true) String id,
                             @RequestParam(value = "result", required = true) String result,
                             @RequestParam(value = "reply", required = true) String reply) {
        // id is converted to text before the emptiness check, and an empty id returns BAD_REQUEST
        // before any lookup.
        if (StringUtils.isEmpty(String.valueOf(id))) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }
        // The user comes from the inherited getLoginUser, and its id is stored as the operator of
        // this change.
        AdminUser loginUser = getLoginUser();

        // The map keys must match the names updateByMap reads, and id is kept as the string it
        // arrived as.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operator", loginUser.getId());
        map.put("result", result);
        map.put("reply", reply);

        int flag = adminNewsInformService.updateByMap(map);
        // A return of 1 or more is treated as success, while 0 returns the failure message.
        if (flag > 0) {
            return ResultUtil.genSuccessMsg("操作成功");
        }
        return ResultUtil.genFailedResult("操作失败");
    }
}
