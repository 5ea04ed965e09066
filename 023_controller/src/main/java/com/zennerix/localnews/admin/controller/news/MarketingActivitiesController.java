/*
 * Admin endpoints under api/admin/marketingActivities for creating, editing, bringing online,
 * taking offline, listing and viewing marketing activities, each delegating to the injected
 * MarketingActivitiesService. The add and update handlers accept comma-separated strings for
 * multi-valued fields and split them into arrays before the call, mapping a blank value to null.
 * Five of the six handlers return the service's own Json unchanged, so the service decides their
 * success or failure messages. Only the list handler wraps a PageWarper with ResultUtil itself.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.param.MarketingActivitiesInfoParam;
import com.zennerix.localnews.admin.param.MarketingActivitiesPageQueryParam;
import com.zennerix.localnews.admin.service.news.MarketingActivitiesService;
import com.zennerix.localnews.quartz.vo.MarketingActivities;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 营销活动相关信息管理
 *
 */
@Api(tags = "1-24 [管理]营销活动管理", description = "营销活动相关信息管理")
@RestController
@RequestMapping(value = "api/admin/marketingActivities")
public class MarketingActivitiesController extends BaseController {

    /**
     * Field-injected by Spring, so the controller works only when the container creates it.
     */
    @Autowired
    private MarketingActivitiesService marketingActivitiesService;

    @ApiOperation(value = "1-24-1 新增营销活动")
    @PostMapping(value = "/add")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "title", value = "标题", required = true)
            , @ApiImplicitParam(name = "author", value = "作者", required = true)
            , @ApiImplicitParam(name = "source", value = "来源", required = true)
            , @ApiImplicitParam(name = "showTime", value = "展示时间", required = true)
            , @ApiImplicitParam(name = "publishTime", value = "发布时间", required = true)
            , @ApiImplicitParam(name = "showLevels", value = "(逗号间隔)热门标签 0：置顶 1：热 3：活动 4：本地 99：普通信息流", required = true)
            , @ApiImplicitParam(name = "deliveryType", value = "投放区域类型0：全国 1：地方区域", required = true)
            , @ApiImplicitParam(name = "linkUrl", value = "外链地址", required = true)
            , @ApiImplicitParam(name = "areaCodes", value = "(逗号间隔)地方区域编码")
            , @ApiImplicitParam(name = "coverUrls", value = "(逗号间隔)封面图")
    })
    public Json add(@RequestParam("title") String title
            , @RequestParam("author") String author
            , @RequestParam("source") String source
            , @RequestParam("showTime") Date showTime
            , @RequestParam("publishTime") Date publishTime
            , @RequestParam("showLevels") String showLevels
            , @RequestParam("deliveryType") Integer deliveryType
            , @RequestParam("linkUrl") String linkUrl
            ,@RequestParam(value = "areaCodes",required = false) String areaCodes
            ,@RequestParam(value = "coverUrls",required = false) String coverUrls){

        // Each list field is split on commas with String.split, which drops trailing empty pieces
        // but keeps leading and inner ones: "0,1" and "0,1," both become ["0","1"], while ",4"
        // becomes ["","4"]. Pieces are not trimmed, so "0, 1" yields "0" and " 1". A present but
        // blank value such as "" or " " becomes null rather than an empty array, which means
        // showLevels can reach the service as null even though its parameter is required.
        return marketingActivitiesService.addMarketingActivities(title, author, source
                , showTime, publishTime
                , StringUtils.isBlank(showLevels) ? null : showLevels.split(",")
                , deliveryType
                , linkUrl
                , StringUtils.isBlank(areaCodes) ? null : areaCodes.split(",")
                , StringUtils.isBlank(coverUrls) ? null : coverUrls.split(","));
    }

    @ApiOperation(value = "1-24-2 修改营销活动")
    @PostMapping(value = "/update")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "主键", required = true)
            , @ApiImplicitParam(name = "title", value = "标题", required = true)
            , @ApiImplicitParam(name = "author", value = "作者", required = true)
            , @ApiImplicitParam(name = "source", value = "来源", required = true)
            , @ApiImplicitParam(name = "showTime", value = "展示时间", required = true)
            , @ApiImplicitParam(name = "publishTime", value = "发布时间", required = true)
            , @ApiImplicitParam(name = "showLevels", value = "(数组)热门标签 0：置顶 1：热 3：活动 4：本地 99：普通信息流")
            , @ApiImplicitParam(name = "linkUrl", value = "外链地址", required = true)
            , @ApiImplicitParam(name = "coverUrls", value = "(数组)封面图")
    })
    public Json update(@RequestParam("id") Long id
            ,@RequestParam("title") String title
            ,@RequestParam("author") String author
            ,@RequestParam("source") String source
            ,@RequestParam("showTime") Date showTime
            ,@RequestParam("publishTime") Date publishTime
            ,@RequestParam(value = "showLevels",required = false) String showLevels
            ,@RequestParam("linkUrl") String linkUrl
            ,@RequestParam(value = "coverUrls",required = false) String coverUrls
            ,@RequestParam("deliveryType") Integer deliveryType
            ,@RequestParam(value = "areaCodes",required = false) String areaCodes){
        // Unlike add, update passes areaCodes to the service as the raw comma-separated string,
        // while still splitting showLevels and coverUrls. The argument order also differs from
        // add, with deliveryType and areaCodes last, so any edit here must match the service
        // signature position by position. showLevels is optional in this handler, so omitting it
        // and sending it blank both give null.
        return marketingActivitiesService.updateMarketingActivities(id
                , title
                , author
                , source
                , showTime
                , publishTime
                , StringUtils.isBlank(showLevels) ? null : showLevels.split(",")
                , linkUrl
                , StringUtils.isBlank(coverUrls) ? null : coverUrls.split(",")
                , deliveryType, areaCodes);
    }

    @ApiOperation(value = "1-24-3 上线")
    @GetMapping(value = "/enable/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "主键", required = true)
    })
    public Json enable(@PathVariable("id") Long id){
        // The id comes from the URL path: for example, GET /enable/12 passes 12. The service's
        // Json is returned as is, so the service alone decides the outcome, including for an id
        // with no record.
        return marketingActivitiesService.enableMarketingActivities(id);
    }

    @ApiOperation(value = "1-24-4 下线")
    @GetMapping(value = "/disable/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "主键", required = true)
    })
    public Json disable(@PathVariable("id") Long id){
        // Mirrors enable on the disable path; both the state change and its result message come
        // from the service.
        return marketingActivitiesService.disableMarketingActivities(id);
    }

    @ApiOperation(value = "1-24-5 分页列表查询")
    @PostMapping(value = "/list")
    public Json<PageWarper<MarketingActivities>> list(MarketingActivitiesPageQueryParam param){
        // The query object is bound from request parameters, and the service's page is reported as
        // success here whatever it contains.
        PageWarper<MarketingActivities> pageWarper = marketingActivitiesService.listForManage(param);
        return ResultUtil.genSuccessResult(pageWarper);
    }

    @ApiOperation(value = "1-24-6 获取详情")
    @GetMapping(value = "/get/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "主键", required = true)
    })
    public Json<MarketingActivitiesInfoParam> get(@PathVariable("id") Long id){
        // Returns the service's Json directly, so the service sets both the detail payload and any
        // handling of an id it cannot find.
        return marketingActivitiesService.findById(id);
    }

}
