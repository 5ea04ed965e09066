/*
 * Serves the api/mp HTTP endpoints that look up, search, list and show TTMP records, and that add
 * or remove a user's link to one. Reads go straight to TTMPMapper or MPUserMapper, and ResultUtil
 * wraps the results. Writes pass through MPUserService. In findMp, an unknown name is handed to
 * MQSenderService instead of being stored here. The handlers share no state beyond the injected
 * beans.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.domain.MPArticleBlackMapper;
import com.zennerix.localnews.news.domain.MPUserMapper;
import com.zennerix.localnews.news.domain.TTMPMapper;
import com.zennerix.localnews.news.dto.TTMPDTO;
import com.zennerix.localnews.news.param.TTMPExample;
import com.zennerix.localnews.news.produer.MQSenderService;
import com.zennerix.localnews.news.service.MPUserService;
import com.zennerix.localnews.news.vo.MPUser;
import com.zennerix.localnews.news.vo.MPUserKey;
import com.zennerix.localnews.news.vo.TTMP;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "4-06 公众号接口", description = "对公众号的操作")
@RestController
@RequestMapping("api/mp")
public class MPController {

    @Resource
    private TTMPMapper ttmpMapper;
    @Resource
    private MPUserMapper mpUserMapper;
    @Resource
    private MQSenderService mqSenderService;
    @Resource
    private MPUserService mpUserService;
    @Resource
    private MPArticleBlackMapper mpArticleBlackMapper;

    @ApiOperation(value = "4-06-01 查找公众号", notes = "", hidden = true)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "mpName", value = "公众号名称", required = true)
    })
    @GetMapping("findMp")
    public Object findMp(Long userId, String mpName) {
        // Builds the query with an anonymous TTMPExample subclass whose initializer adds one
        // criterion, mp name exactly equal to mpName, so any other spelling counts as absent.
        List<TTMP> result = ttmpMapper.selectByExample(new TTMPExample() {{
            createCriteria().andMpNameEqualTo(mpName);
        }});
        // Only a name with no matching row is sent on, wrapped as a one-element list. Either way
        // the caller gets a plain success with no data, so the response never says whether the
        // record existed.
        if (result.size() == 0) {
            mqSenderService.mpAdd(userId, Arrays.asList(mpName));
        }
        return ResultUtil.genSuccessResult();
    }


    @ApiOperation(value = "4-06-02 查找公众号", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "mpName", value = "公众号名称", required = true)
    })
    @GetMapping("searchMp")
    public Json<List<TTMPDTO>> searchMp(Long userId, String mpName) {
        return ResultUtil.genSuccessResult(ttmpMapper.search(userId, mpName));
    }

    @ApiOperation(value = "4-06-03 更新公众号", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "mpId", value = "公众号id", required = true),
            @ApiImplicitParam(name = "type", value = "类型", required = true)
    })
    @PostMapping("updMp")
    public Json updMp(Long userId, String mpId, Integer type) {
        // An empty or null mpId, or a missing type, fails with code 503 before any lookup; userId
        // is not checked here.
        if (StringUtils.isEmpty(mpId) || type == null) {
            return ResultUtil.genFailedResult(503, "参数错误");
        }
        TTMP result = ttmpMapper.selectByPrimaryKey(mpId);
        if (result != null) {
            // The link is keyed by uid and mpId together, so mp is null exactly when this user has
            // no link to this record.
            MPUser mp = mpUserMapper.selectByPrimaryKey(new MPUserKey() {{
                setUid(userId);
                setMpId(mpId);
            }});

            // Type 1 calls add with 1 only when no link exists, and type 2 calls add with -1 only
            // when one does, so repeating a request changes nothing. Any other type value also
            // falls through to success without a write.
            if (1 == type && mp == null) {
                mpUserService.add(userId, mpId, 1);
            }
            if (2 == type && mp != null) {
                mpUserService.add(userId, mpId, -1);
            }
            return ResultUtil.genSuccessResult();
        } else {
            return ResultUtil.genFailedResult("公众号不存在");
        }
    }

    @ApiOperation(value = "4-06-04 公众号列表", notes = "")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId", value = "用户id", required = true))
    @GetMapping("mpList")
    public Json<List<TTMPDTO>> mpList(Long userId, MPage page) {
        // A missing page becomes a default MPage before checkPage is applied.
        if (page==null){
            page=new MPage();
        }
        // Only a page size of exactly 9 is replaced: a request with pageSize 9 is queried with 4,
        // while 10 or 4 pass unchanged.
        if (page.getPageSize() == 9) {
            page.setPageSize(4);
        }
        List<TTMPDTO> mpList = mpUserMapper.myList(userId, page.checkPage());
        return ResultUtil.genSuccessResult(mpList);
    }

    @ApiOperation(value = "4-06-05 公众号详情", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "mpId", value = "公众号id", required = true)
    })
    @GetMapping("mpDetail")
    public Json<TTMPDTO> mpDetail(Long userId, String mpId) {
        // Only null is rejected here, so an empty mpId still reaches detail, unlike in updMp.
        if (mpId == null || userId == null) {
            return ResultUtil.genFailedResult(503, "参数错误");
        }
        return ResultUtil.genSuccessResult(ttmpMapper.detail(userId,mpId));
    }

    @ApiOperation(value = "4-06-06 所有公众号列表", notes = "")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId", value = "用户id", required = true))
    @GetMapping("allMpList")
    public Json<List<TTMPDTO>> allMpList(Long userId, MPage page) {
        // Unlike mpList, a null userId fails with 503, and the page size goes to checkPage as
        // given, with no substitution.
        if (userId == null) {
            return ResultUtil.genFailedResult(503, "参数错误");
        }
        if (page==null){
            page=new MPage();
        }
        return ResultUtil.genSuccessResult(mpUserMapper.allList(userId,page.checkPage()));
    }

}
