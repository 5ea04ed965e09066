/*
 * Serves one read-only GET endpoint that returns the hot-post ranking for a user in a given area.
 * The handler passes both query parameters straight to HotPostRankService.getRankInfo and wraps
 * the result in ResponseJson.ok. The class holds no state beyond the injected service.
 */
package com.zennerix.localnews.user.controller.hotpost;

import com.zennerix.localnews.user.hotpost.HotPostRankService;
import com.zennerix.localnews.user.model.vo.hotpost.HotPostRankInfoVO;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-28 热文帖子排行榜相关接口")
@RestController
@RequestMapping("{version}/user/hotPost")
public class HotPostRankController {

    private final HotPostRankService hotPostRankService;

    /**
     * Spring injects the service through this single constructor, and the final field is never
     * reassigned.
     */
    public HotPostRankController(HotPostRankService hotPostRankService) {
        this.hotPostRankService = hotPostRankService;
    }

    @ApiOperation(value = "9-28-1 [v1]热文帖子排行榜接口", notes = "热门帖子排行榜接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "区域编码", required = true),
            @ApiImplicitParam(name = "userId", value = "用户Id", required = true)
    })
    @ApiVersion(1)
    @GetMapping("/rankInfo")
    public ResponseJson<HotPostRankInfoVO> rankInfo(@RequestParam("userId") Long userId,
                                                @RequestParam("areaCode") String areaCode) {
        // Both parameters are required by @RequestParam, so Spring rejects a request that lacks
        // userId or areaCode before this call. The service takes userId first, whatever order
        // Swagger lists them in.
        return ResponseJson.ok(hotPostRankService.getRankInfo(userId, areaCode));
    }
}
