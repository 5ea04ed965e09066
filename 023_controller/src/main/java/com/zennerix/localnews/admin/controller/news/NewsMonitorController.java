/*
 * Admin endpoints under api/admin/news/monitor for the conditions that watch newly added news
 * data, passing each request straight to the constructor-injected NewsMonitorService. Every
 * handler wraps the service's return value in a success result via ResultUtil, so a failure
 * reaches the client only if the service throws.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.param.NewsMonitorConditionParam;
import com.zennerix.localnews.admin.param.NewsMonitorParam;
import com.zennerix.localnews.admin.service.news.NewsMonitorService;
import com.zennerix.localnews.admin.vo.NewsMonitorBean;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "api/admin/news/monitor")
@RestController
@Api(tags = "1-28 [管理]新闻监控指标管理", description = "用于对新闻新增数据进行监控报警")
public class NewsMonitorController {

    private NewsMonitorService newsMonitorService;

    @Autowired
    public NewsMonitorController(NewsMonitorService newsMonitorService) {
        this.newsMonitorService = newsMonitorService;
    }

    @ApiOperation(value = "1-28-1 获取全部监控条件", notes = "查询、分页均使用此接口")
    @GetMapping(value = "list")
    public Json<PageWarper<NewsMonitorBean>> getAllCondition(NewsMonitorParam param) {
        // Fields of NewsMonitorParam are bound from query parameters rather than from a JSON body,
        // unlike save below.
        return ResultUtil.genSuccessResult(newsMonitorService.queryByParam(param));
    }

    @ApiOperation(value = "1-28-2 保存新闻监控条件", notes = "新增、编辑时调用此接口.")
    @PostMapping
    public Json save(@RequestBody NewsMonitorConditionParam param) {
        return ResultUtil.genSuccessResult(newsMonitorService.save(param));
    }

    /**
     * The id comes from the last path segment: for example, …/monitor/5 fetches condition 5. A
     * non-numeric segment fails conversion before the handler runs.
     */
    @ApiImplicitParam(name = "id", value = "监控条件ID")
    @ApiOperation(value = "1-28-3 获取监控条件详情")
    @GetMapping(value = "/{id}")
    public Json<NewsMonitorBean> get(@PathVariable Long id) {
        return ResultUtil.genSuccessResult(newsMonitorService.get(id));
    }

    /**
     * Deletion is a POST to /remove/{id} rather than an HTTP DELETE, and the service's return
     * value is sent back as success data.
     */
    @ApiImplicitParam(name = "id", value = "监控条件ID")
    @ApiOperation(value = "1-28-4 删除监控条件")
    @PostMapping("/remove/{id}")
    public Json remove(@PathVariable Long id) {
        return ResultUtil.genSuccessResult(newsMonitorService.remove(id));
    }
}
