/*
 * Lets admins list user reports against news items and record the handling outcome of one report,
 * under api/admin/report. Listing delegates straight to AdminNewsInformService. Updating builds a
 * map of the report id, the result, the reply and the current admin's id as operator, then passes
 * it to updateByMap. A positive count from updateByMap means success. Because the operator comes
 * from getLoginUser in CommonController, the update needs a logged-in admin.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.admin.param.NewsInformParam;
import com.zennerix.localnews.admin.service.news.AdminNewsInformService;
import com.zennerix.localnews.admin.vo.NewsInform;
import com.zennerix.localnews.admin.vo.security.AdminUser;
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
public class AdminNewsReportController extends CommonController{

    /**
     * Spring injects this into the field; the class has no constructor of its own.
     */
    @Autowired
    private AdminNewsInformService adminNewsInformService;

    @ApiOperation(value = "1-8-1 获取用户举报列表", notes = "")
    @RequestMapping(value = "list", method = RequestMethod.GET)
    public Json<PageWarper<NewsInform>> getReplys(NewsInformParam newsInformParam) {
        // NewsInformParam carries the filter and paging values, and the service builds the page.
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
                             @RequestParam(value = "reply", required = true) String reply){
        if (StringUtils.isEmpty(String.valueOf(id))) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "参数错误");
        }

        // The admin handling the report is recorded as operator, taken from the session rather
        // than from any request parameter.
        AdminUser loginUser = getLoginUser();

        // The map keys must match the names that updateByMap reads. id stays a String here, so any
        // conversion to a number happens further down.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operator", loginUser.getId());
        map.put("result", result);
        map.put("reply", reply);

        // A positive count means the report was updated. For example, 1 gives 操作成功 and 0 gives
        // 操作失败.
        int flag = adminNewsInformService.updateByMap(map);
        if (flag > 0){
            return ResultUtil.genSuccessMsg("操作成功");
        }

        return ResultUtil.genFailedResult("操作失败");
    }
}
