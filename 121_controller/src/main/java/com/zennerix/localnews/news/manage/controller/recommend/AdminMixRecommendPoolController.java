/*
 * Exposes admin endpoints under /api/mixRecommand for a mixed recommendation pool. Its Swagger
 * notes say the pool holds community posts, local news and national news, told apart by origin.
 * Handlers bind request parameters into param objects, delegate to the autowired
 * AdminMixRecommendPoolService, and wrap either the result or a fixed message with ResultUtil.
 * Cancel and weight changes address an entry by an id plus origin pair, while the recommend-time
 * update takes a single pool record id. Every mapping is POST, including the list query.
 */
package com.zennerix.localnews.news.manage.controller.recommend;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.AdminMixRecommandDTO;
import com.zennerix.localnews.news.model.param.AdminMixPoolParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommandParam;
import com.zennerix.localnews.news.model.param.AdminMixRecommendTopParam;
import com.zennerix.localnews.news.service.AdminMixRecommendPoolService;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 后台推荐池接口
 **/
@RestController
@Api(tags = "1-44[管理]推荐池管理", description = "推荐池相关操作")
@RequestMapping("/api/mixRecommand")
public class AdminMixRecommendPoolController {

    private static final Logger log = LoggerFactory.getLogger(AdminMixRecommendPoolController.class);

    /**
     * This service is the only collaborator and carries every operation of the controller.
     */
    @Autowired
    private AdminMixRecommendPoolService adminMixRecommendPoolService;

    /**
     * 推荐库分页，获取多种类型的新闻数据（多条件查询）
     * @param adminMixRecommandParam 查询条件
     */
    @PostMapping("/list")
    @ApiOperation("1-44-01 获得推荐库列表")
    @ApiImplicitParams({
            // These entries are documentation only: required=true is not enforced by Spring, and
            // the documented pageSize default of 10 is not applied in this method.
            @ApiImplicitParam(name = "areaCode", value = "投放地区", required = true),
            @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
            @ApiImplicitParam(name = "title", value = "标题", required = true),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量 默认值为10", required = true),
            @ApiImplicitParam(name = "pageNum", value = "当前页", required = true),
            @ApiImplicitParam(name = "author", value = "作者", required = true),
            @ApiImplicitParam(name = "recommendStartTime", value = "定时推荐开始时间", required = true),
            @ApiImplicitParam(name = "recommendEndTime", value = "定时推荐结束时间", required = true),
            @ApiImplicitParam(name = "userId", value = "作者id", required = false),
    })
    public Json<PageWarper<AdminMixRecommandDTO>> getPaginationList(AdminMixRecommandParam adminMixRecommandParam) {
        // The service builds the whole page, and the controller only wraps it as a success result.
        PageWarper<AdminMixRecommandDTO> pages = adminMixRecommendPoolService.listPagination(adminMixRecommandParam);
        return ResultUtil.genSuccessResult(pages);
    }

    /**
     * origin picks one of the three content kinds (1 post, 2 local news, 3 national news, per the
     * docs), so id alone does not identify the entry to cancel.
     */
    @PostMapping("/cancelRecommendById")
    @ApiOperation("1-44-02 取消推荐")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
    })
    public Json cancelRecommendById(AdminMixPoolParam adminMixPoolParam) {
        adminMixRecommendPoolService.doCancelMixRecommend(adminMixPoolParam);
        return ResultUtil.genSuccessMsg("取消推荐成功!");
    }

    /**
     * weight arrives as its own Integer request parameter next to the id and origin pair bound
     * into AdminMixPoolParam, and both go to the service unchanged.
     */
    @PostMapping("/updateMixRecommandWeight")
    @ApiOperation("1-44-03 修改推荐池权重")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
            @ApiImplicitParam(name = "weight", value = "权重", required = true),
    })
    public Json updateMixRecommandWeight(AdminMixPoolParam adminMixPoolParam, Integer weight) {
        adminMixRecommendPoolService.updateMixRecommendWeight(adminMixPoolParam, weight);
        return ResultUtil.genSuccessMsg("取消推荐成功!");
    }

    @PostMapping("/addTop")
    @ApiOperation("1-44-04 推荐池置顶")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newsId", value = "新闻id,多个新闻id用,分隔", required = true),
            @ApiImplicitParam(name = "newsEffectiveTime", value = "新闻生效时间", required = true),
            @ApiImplicitParam(name = "newsExpireTime", value = "新闻置顶失效时间", required = true),
            @ApiImplicitParam(name = "postId", value = "新闻id,多个新闻id用,分隔", required = true),
            @ApiImplicitParam(name = "postEffectiveTime", value = "新闻生效时间", required = true),
            @ApiImplicitParam(name = "postExpireTime", value = "新闻置顶失效时间", required = true),
    })
    @Deprecated
    public Json addTop(AdminMixRecommendTopParam mixPoolParam) {
        adminMixRecommendPoolService.addTop(mixPoolParam);
        return ResultUtil.genSuccessMsg("推荐池置顶成功!");
    }

    /**
     * The id here is documented as the pool record id, not the news id that the other endpoints
     * take.
     */
    @PostMapping("/updateRecommandTime")
    @ApiOperation("1-44-05 更新推荐池推荐时间")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "推荐库id", required = true),
            @ApiImplicitParam(name = "recommendTime", value = "新闻生效时间", required = true),
    })
    public Json updateRecommandTime(Long id, @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date recommendTime) {
        // @DateTimeFormat makes Spring parse recommendTime from text in yyyy-MM-dd HH:mm:ss form.
        // Text in any other form fails binding before this call runs.
        adminMixRecommendPoolService.doUpdateRecommendTimeById(id, recommendTime);
        return ResultUtil.genSuccessMsg("更新推荐池推荐时间成功!");
    }


}
