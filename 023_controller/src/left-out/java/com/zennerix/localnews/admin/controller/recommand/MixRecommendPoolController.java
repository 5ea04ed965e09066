/*
 * Exposes admin POST endpoints under /api/mixRecommand/ for a mixed recommendation pool. Each
 * handler binds request parameters into a param object or plain arguments, passes them to the
 * injected MixRecommendPoolService, and wraps the result with ResultUtil into a Json response. The
 * controller keeps no state of its own beyond the service reference and a logger. All listing,
 * cancelling, re-weighting, pinning and rescheduling happens inside the service. No handler
 * catches exceptions, so any service failure propagates to Spring's configured error handling
 * instead of producing the success message.
 */
package com.zennerix.localnews.admin.controller.recommand;

import com.zennerix.localnews.admin.dto.MixRecommandDTO;
import com.zennerix.localnews.admin.param.MixPoolParam;
import com.zennerix.localnews.admin.param.MixRecommandParam;
import com.zennerix.localnews.admin.param.MixRecommendTopParam;
import com.zennerix.localnews.admin.service.recommend.MixRecommendPoolService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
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

@RestController
@Api(tags = {"1-44[管理]推荐池管理"}, description = "推荐池相关操作")
@RequestMapping("/api/mixRecommand/*")
public class MixRecommendPoolController {

    private static final Logger log = LoggerFactory.getLogger(MixRecommendPoolController.class);

    @Autowired
    private MixRecommendPoolService mixRecommendPoolService;

    @PostMapping("/list")
    @ApiOperation(value = "1-44-01 获得推荐库列表")
    @ApiImplicitParams({
            // These @ApiImplicitParam entries only document parameters for Swagger; required =
            // true is not enforced at binding, so an omitted field simply stays null in
            // MixRecommandParam.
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
    public Json<PageWarper<MixRecommandDTO>> getPaginationList(MixRecommandParam mixRecommandParam) {
        // Request parameters bind by name onto MixRecommandParam (no request body), and the
        // service returns a single page already wrapped in PageWarper.
        PageWarper<MixRecommandDTO> pages = mixRecommendPoolService.listPagination(mixRecommandParam);
        return ResultUtil.genSuccessResult(pages);
    }

    @PostMapping("/cancelRecommendById")
    @ApiOperation(value = "1-44-02 取消推荐")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
    })
    public Json cancelRecommendById(MixPoolParam mixPoolParam) {
        // The id together with origin identifies the pool entry; the success message is returned
        // only if the service call completes without throwing.
        mixRecommendPoolService.doCancelMixRecommend(mixPoolParam);
        return ResultUtil.genSuccessMsg("取消推荐成功!");
    }

    @PostMapping("/updateMixRecommandWeight")
    @ApiOperation(value = "1-44-03 修改推荐池权重")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "新闻id", required = true),
            @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
            @ApiImplicitParam(name = "weight", value = "权重", required = true)
    })
    public Json updateMixRecommandWeight(MixPoolParam mixPoolParam, Integer weight) {
        // weight arrives as its own request parameter rather than inside MixPoolParam; if it is
        // absent, null is passed on to the service unchanged.
        mixRecommendPoolService.updateMixRecommendWeight(mixPoolParam, weight);
        return ResultUtil.genSuccessMsg("取消推荐成功!");
    }

    // Although it is annotated @Deprecated, the method is still mapped, so /addTop remains
    // reachable. Per the Swagger notes, news ids and post ids are comma-separated lists, and each
    // kind carries its own effective and expire time.
    @Deprecated
    @PostMapping("/addTop")
    @ApiOperation(value = "1-44-04 推荐池置顶")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newsId", value = "新闻id,多个新闻id用,分隔", required = true),
            @ApiImplicitParam(name = "newsEffectiveTime", value = "新闻生效时间", required = true),
            @ApiImplicitParam(name = "newsExpireTime", value = "新闻置顶失效时间", required = true),
            @ApiImplicitParam(name = "postId", value = "新闻id,多个新闻id用,分隔", required = true),
            @ApiImplicitParam(name = "postEffectiveTime", value = "新闻生效时间", required = true),
            @ApiImplicitParam(name = "postExpireTime", value = "新闻置顶失效时间", required = true)
    })
    public Json addTop(MixRecommendTopParam mixPoolParam) {
        mixRecommendPoolService.addTop(mixPoolParam);
        return ResultUtil.genSuccessMsg("推荐池置顶成功!");
    }

    @PostMapping("/updateRecommandTime")
    @ApiOperation(value = "1-44-05 更新推荐池推荐时间")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "推荐库id", required = true),
            @ApiImplicitParam(name = "recommendTime", value = "新闻生效时间", required = true)
    })
    public Json updateRecommandTime(Long id, @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date recommendTime) {
        // recommendTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, so input in another layout
        // fails binding before this method runs. The service therefore receives either a parsed
        // Date or null when the parameter is missing.
        mixRecommendPoolService.doUpdateRecommendTimeById(id, recommendTime);
        return ResultUtil.genSuccessMsg("更新推荐池推荐时间成功!");
    }
}
