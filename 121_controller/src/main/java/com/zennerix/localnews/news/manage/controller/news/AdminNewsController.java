/*
 * Admin endpoints under api/admin/news that manage the news library. They cover querying and
 * reading items, adding and editing them, and reviewing them singly or in bulk. They also delete
 * items, push them into the mixed recommendation pool, scrape article content from a link, and
 * maintain the list of official accounts queued for crawling. Nearly every call goes to
 * AdminNewsService; only the recommendation-pool call goes to AdminMixRecommendPoolService. The
 * controller adds its own logic in a few places: a cap on how deep the news list can be paged,
 * turning Message results into success or failure responses, and rejecting batch id strings that
 * split into nothing.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.enums.ShowLevelEnum;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminAccountQueryParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.localnews.news.model.param.AdminMixPoolParam;
import com.zennerix.localnews.news.model.param.AdminNewsAddParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;
import com.zennerix.localnews.news.model.param.AdminNewsUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.localnews.news.model.vo.AdminNewsOverView;
import com.zennerix.localnews.news.service.AdminMixRecommendPoolService;
import com.zennerix.localnews.news.service.AdminNewsService;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-07 [管理]新闻管理"}, description = "新闻上线管理，防止受管制的内容出现在线上")
@RestController
@RequestMapping("api/admin/news")
public class AdminNewsController extends BaseController {
    @Resource
    private AdminNewsService adminNewsService;

    @Resource
    private AdminMixRecommendPoolService adminMixRecommendPoolService;


    @ApiOperation(value = "1-7-1 获取新闻列表", notes = "支持id，标题，内容，状态，标签，时间的等查询")
    @PostMapping(value = "/list")
    public Json<PageWarper<AdminNewsOverView>> getNews(AdminNewsParam adminNewsParam) {
        // Caps paging depth at 10000 rows. With pageNum 500 and pageSize 20 the product is exactly
        // 10000 and passes, while pageNum 501 gives 10020 and is refused with a message asking the
        // user to search instead. A null pageNum skips the check entirely, and a refused request
        // never reaches the service.
        if (adminNewsParam.getPageNum() != null && adminNewsParam.getPageNum() * adminNewsParam.getPageSize() > 10000) {
            return ResultUtil.genFailedResult("亲,暂不支持数据量10000以上的分页哟，请使用搜索功能查找新闻，如有硬性要求请联系王小明");
        }
        return ResultUtil.genSuccessResult(adminNewsService.queryNews(adminNewsParam));
    }

    @ApiOperation(value = "1-7-4 获取新闻详情")
    @GetMapping(value = "/getNewsDetail")
    public Json<AdminNews> getNewsDetail(Long id) {
        return ResultUtil.genSuccessResult(adminNewsService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-7-5 新闻置顶")
    @PostMapping("/topping")
    @Deprecated
    public Json toppingNews(Long id) {
        // Kept but marked @Deprecated. Unlike most handlers it returns the service's Json
        // directly, so the service decides both the outcome and the message.
        return adminNewsService.settingLevel(ShowLevelEnum.TOP, id);
    }

    @ApiOperation(value = "1-7-6 将新闻置为热门")
    @PostMapping("/popularize")
    @Deprecated
    public Json popularizeNews(Long id) {
        // Same path as toppingNews, differing only in the ShowLevelEnum value passed.
        return adminNewsService.settingLevel(ShowLevelEnum.HOT, id);
    }

    @ApiOperation(value = "1-7-7 新增新闻")
    @PostMapping(value = {"/add"})
    public Json add(AdminNewsAddParam param) {
        // The service builds the whole response, including any failure, so the controller adds
        // nothing; update below works the same way.
        return adminNewsService.addNews(param);
    }

    @ApiOperation(value = "1-7-8 修改新闻")
    @PostMapping(value = {"/update"})
    public Json update(AdminNewsUpdateParam param) {
        return adminNewsService.updateNews(param);
    }

    @ApiOperation(value = "1-7-9 获取所有新闻频道[包括显示与隐藏]")
    @GetMapping(value = "/getAllKind")
    public Json<List<AdminNewsKind>> getAllKind() {
        List<AdminNewsKind> list = adminNewsService.getAllKind();
        return ResultUtil.genSuccessResult(list);
    }


    @ApiOperation(value = "1-7-10 根据文章链接抓取文章内容")
    @PostMapping(value = "/getSpiderContent")
    public Json<ContentDTO> getSpiderContent(@RequestBody AdminCrawlingParam adminCrawlingParam) {
        // The body is read as JSON through @RequestBody, whereas most handlers here bind form or
        // query parameters.
        return ResultUtil.genSuccessResult(adminNewsService.getSpiderContent(adminCrawlingParam));
    }

    @ApiOperation(value = "1-7-11 添加待爬取的公众号 " +
        "区域为全国时：区域编码传0、区域名称传全国、分类必传。" +
        "区域为指定区域时，分类不传")
    @PostMapping(value = "/addAccount")
    public Json addAccount(@RequestBody AdminAccountAddParam adminAccountAddParam) {
        // Message carries a success flag and messages. Its last message becomes the response
        // content on both branches, so the service controls the text the admin sees.
        Message message = adminNewsService.addAccount(adminAccountAddParam);
        if (message.isSuccess()) {
            return ResultUtil.genSuccessResult(message.getLastMessage());
        } else {
            return ResultUtil.genFailedResult(message.getLastMessage());
        }
    }

    @ApiOperation(value = "1-7-12 新闻通过审核")
    @PostMapping(value = "/review")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "id", required = true),
        @ApiImplicitParam(name = "review", value = "是否通过审核 0:待审核  1:已拒绝  2:已通过  传2代表审核通过", required = true),
    })
    public Json review(Long id, Byte review) {
        // The review value is passed through unchecked. The reply is the same success message for
        // any value, not only for 2.
        adminNewsService.review(id, review);
        return ResultUtil.genSuccessMsg("更新成功");
    }

    @ApiOperation(value = "1-7-13 新闻批量通过审核")
    @PostMapping(value = "/batchReview")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
        @ApiImplicitParam(name = "review", value = "是否通过审核 0:待审核  1:已拒绝  2:已通过", required = true)
    })
    public Json batchReview(String ids, Byte review) {
        // String.split drops trailing empty strings. An input of only commas, such as ",,",
        // therefore yields length 0 and takes the failure branch, whereas "" yields one empty
        // element and still reaches the service. Splitting serves only this check: the service
        // receives the original string, e.g. "3,5,7", unchanged.
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            adminNewsService.batchReview(ids, review);
            return ResultUtil.genSuccessResult("更新成功");
        } else {
            return ResultUtil.genFailedResult("请选择新闻");
        }

    }

    @ApiOperation(value = "1-7-15 获取新增新闻id")
    @GetMapping(value = "/getCreateId")
    public Json<Long> getCreateId() {
        return ResultUtil.genSuccessResult(adminNewsService.getCreateId());
    }

    @ApiOperation(value = "1-7-16 新闻添加到推荐库")
    @PostMapping(value = "/addNewsToMixRecommendPool")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "新闻id", required = true),
        @ApiImplicitParam(name = "origin", value = "类型 1：社区帖子2：本地新闻 3：全国新闻", required = true),
    })
    public Json addNewsToMixRecommendPool(AdminMixPoolParam adminMixPoolParam) {
        // A failed Message is reported with its last message. On success the service's messages
        // are dropped and a fixed text is returned instead.
        Message i = adminMixRecommendPoolService.addMixRecommendPool(adminMixPoolParam);
        if (!i.isSuccess()) {
            return ResultUtil.genFailedResult(i.getLastMessage());

        }
        return ResultUtil.genSuccessMsg("添加成功");
    }

    @ApiOperation(value = "1-7-17 将新闻从新闻库中删除")
    @PostMapping(value = "/deleteNewsById")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "id", value = "新闻id", required = true)
    })
    public Json deleteNewsById(Long id) {
        // Returns the same success text whether or not the id matched anything, since no result is
        // read from the service.
        adminNewsService.deleteNewsById(id);
        return ResultUtil.genSuccessMsg("删除成功!");
    }


    @ApiOperation("1-7-18 分页查询待抓取公众号列表")
    @GetMapping("/listAccount")
    public Json<PageWarper<AdminAccountQueryDto>> queryAccountByName(AdminAccountQueryParam adminAccountQueryParam) {
        // Paging of the account list is done by the service; the 10000-row cap on the news list
        // does not apply here.
        return ResultUtil.genSuccessResult(adminNewsService.listWechatAccount(adminAccountQueryParam));
    }

    @ApiOperation("1-7-19 删除待抓取公众号")
    @PostMapping("/deleteAccount")
    @ApiImplicitParam(name = "id", value = "公众号主键id", required = true)
    public Json deleteById(Long id) {
        // Like deleteNewsById, the reply does not depend on what the service did with the id.
        adminNewsService.deleteWechatAccountById(id);
        return ResultUtil.genSuccessMsg("删除成功!");
    }

}
