/*
 * Admin endpoints under api/admin/kind for news channels, each delegating to the injected
 * NewsKindService and wrapping its answer with ResultUtil. The list and detail reads return the
 * service's value as a success result. The status and save endpoints turn the count the service
 * returns into a success message when it is above zero, and into a failure message otherwise.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.param.NewsKindParam;
import com.zennerix.localnews.admin.service.news.NewsKindService;
import com.zennerix.localnews.admin.vo.NewsKind;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-30 [管理]新闻频道管理", description = "新闻频道管理的相关操作")
@RestController
@RequestMapping("api/admin/kind")
public class NewsKindController {
    /**
     * Field-injected by Spring, so the controller must be created by the container; building it
     * with new leaves this null.
     */
    @Autowired
    private NewsKindService newsKindService;

    @ApiOperation(value = "1-30-1 获取新闻频道列表", notes = "根据输入参数获取对应的新闻频道数据")
    @GetMapping(value ="/list")
    public Json<PageWarper<NewsKind>> getNewsKindList(NewsKindParam newsKindParam) {
        return ResultUtil.genSuccessResult(newsKindService.queryNewsKinds(newsKindParam));
    }

    @ApiOperation(value = "1-30-2 获取新闻频道详情", notes = "")
    @GetMapping(value ="/detail")
    public Json<NewsKind> getNewsKindById(Long id) {
        return ResultUtil.genSuccessResult(newsKindService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-30-3 新闻频道上下架", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true)
            , @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("updateStatus")
    public Json updateNewsKindStatusById(Long id, Byte status){
        // Only a positive count counts as success: for example, 1 gives 更新成功, while 0 or a
        // negative value gives 更新失败.
        if (newsKindService.updateNewsKindStatus(id , status) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }

    @ApiOperation(value = "1-30-4 新增或编辑新闻频道", notes = "")
    @PostMapping("saveOrUpdateKinds")
    public Json addNewsKindDetail(NewsKind newsKind){
        // The NewsKind bound from request fields goes to addNewsKind whether or not it carries an
        // id, so this handler makes no create-versus-edit choice itself. The same positive-count
        // rule decides the message.
        if (newsKindService.addNewsKind(newsKind) > 0) {
            return ResultUtil.genSuccessMsg("更新成功");
        }
        return ResultUtil.genFailedResult("更新失败");
    }
}
