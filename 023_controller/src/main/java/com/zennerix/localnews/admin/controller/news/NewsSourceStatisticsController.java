/*
 * Serves read-only news statistics over GET. One endpoint returns counts grouped by region, and
 * the other returns counts within a region grouped by source. Both delegate to
 * NewsSourceStatisticsService and wrap the returned list in a success Json.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.param.NewsDetailStatisticsParam;
import com.zennerix.localnews.admin.param.NewsSourceStatisticsParam;
import com.zennerix.localnews.admin.service.news.NewsSourceStatisticsService;
import com.zennerix.localnews.admin.vo.NewsSourceInfoBean;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-29 新闻来源统计"}, description = "根据新闻来源进行统计")
@RestController
@RequestMapping("api/admin/news/statistics")
public class NewsSourceStatisticsController extends BaseController {

    @Autowired
    private NewsSourceStatisticsService newsSourceStatisticsService;

    @ApiOperation(value = "1-29-1 新闻区域统计",
            notes = "用于统计不同区域的新闻数量")
    @GetMapping("list")
    public Json<List<NewsSourceInfoBean>> list(NewsSourceStatisticsParam param) {
        // Query parameters bind by name onto NewsSourceStatisticsParam, and the service's list is
        // returned as-is with no filtering here.
        return ResultUtil.genSuccessResult(newsSourceStatisticsService.query(param));
    }

    @ApiOperation(value = "1-29-2 新闻来源统计",
            notes = "用于统计区域下的新闻数量")
    @GetMapping("detail")
    public Json<List<NewsSourceInfoBean>> detailList(NewsDetailStatisticsParam param) {
        // A separate param type, NewsDetailStatisticsParam, means the detail filters are bound
        // independently of those for the list endpoint.
        return ResultUtil.genSuccessResult(newsSourceStatisticsService.queryDetail(param));
    }
}
