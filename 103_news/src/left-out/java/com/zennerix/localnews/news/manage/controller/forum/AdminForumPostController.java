/*
 * Admin REST endpoints for forum posts: the review list and detail, batch review, create or edit,
 * batch delete or restore, new-id allocation, review history, bulk likes, a cash-reward check,
 * link building and an Excel export of the review list. Most methods pass bound request values to
 * one of four services held in fields set by the constructor and wrap the result in Json or
 * ResponseJson. Batch review and create or edit also pass the current admin's id from
 * SecurityUtils as the operator. The export is the only method with logic of its own: it limits
 * the publish start time to the last 30 days, drops paging, builds a single-sheet setting and
 * streams the file straight into the servlet response.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.component.office.excel.export.impl.SimpleExcelExporter;
import com.zennerix.component.office.excel.export.setting.ExcelSheet;
import com.zennerix.component.office.excel.export.setting.ExportSetting;
import com.zennerix.component.office.excel.export.setting.SheetHeader;
import com.zennerix.egg.common.utils.ResultUtil;
import com.zennerix.egg.common.vo.Json;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.approve.PostApproveService;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.news.post.AdminForumPostService;
import com.zennerix.localnews.news.util.SecurityUtils;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "9-01 [管理]帖子管理", description = "帖子管理")
@RestController
@RequestMapping("manage/news/forumPost")
public class AdminForumPostController extends BaseController {

    /**
     * The four service fields are assigned only in the constructor at the end of the class.
     */
    private AdminForumPostService adminForumPostService;
    private PostLikeService postLikeService;
    private PostApproveService postApproveService;
    private PostCreateService postCreateService;

    /**
     * 获取待审列表
     */
    @ApiOperation("9-01-1 获取帖子审核列表")
    @GetMapping(value = "/listApprove")
    public Json<IPageModel<AdminForumPost>> getApprovePostList(AdminForumPostParam param) {

        // Filters and paging bound from request parameters go straight to the service, whose
        // IPageModel is returned as success.
        return ResultUtil.genSuccessResult(adminForumPostService.getApproveList(param));
    }

    @ApiOperation("9-01-2 获取帖子详情")
    @GetMapping("/detail")
    public Json<AdminForumPost> getForumPostById(Long id){
        return ResultUtil.genSuccessResult(adminForumPostService.selectByPrimaryKey(id));
    }

    @ApiOperation("9-01-3 批量帖子审核")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态 1:[审核通过]设置正常显示 " +
                    "3:审核拒绝 " +
                    "4:删除帖子 " +
                    "5:[审核通过]设置仅楼主可见 " +
                    "6:[审核通过]设置本地圈屏蔽", required = true),
            @ApiImplicitParam(name = "comment", value = "审核意见", required = false)
    })
    @PostMapping(value = "approve")
    public Json approve(String ids, Integer status, String comment) {
        // ids is one comma-separated string, and status picks the outcome using the codes listed
        // above. The method always reports success once batchApprove returns normally.
        postApproveService.batchApprove(ids, status, comment, SecurityUtils.getAdminUserId());
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation("9-01-4 新增或编辑帖子")
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdate(@RequestBody AdminForumPost adminForumPost) {
        // The logged-in admin's id is passed as the operator. A failed Message becomes a failure
        // whose text is its last message, so the caller sees the most recent error.
        Message message = postCreateService.saveAdminPost(adminForumPost, SecurityUtils.getAdminUserId());
        if (message.isSuccess()) {
            return ResultUtil.genSuccessResult();
        }
        return ResultUtil.genFailedResult(message.getLastMessage());
    }

    @ApiOperation("9-01-5 批量删除或恢复帖子")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态：1正常 4删除", required = true),
            @ApiImplicitParam(name = "deductGold", value = "是否扣金币：0不扣 1扣", required = false)
    })
    @PostMapping(value = "deleteOrRecover")
    public Json deleteOrRecover(String ids, Integer status, Byte deductGold) {
        // Whatever deleteOrRecover returns is sent back as the success payload. deductGold is
        // optional and may arrive as null.
        return ResultUtil.genSuccessResult(adminForumPostService.deleteOrRecover(ids, status, deductGold));
    }

    @ApiOperation("9-01-6 获取新增帖子id")
    @ApiImplicitParam(name = "postType", value = "帖子类型,3:活动帖子，其他：社区帖子", required = false)
    @GetMapping(value = "/getCreateId")
    public Json<Long> getCreateId(@RequestParam(value = "postType", required = false) Integer postType) {
        // postType is optional: per the docs, 3 requests an id for an activity post and null or
        // any other value a community post.
        return ResultUtil.genSuccessResult(adminForumPostService.getCreateId(postType));
    }

    @ApiOperation("9-01-7 获取帖子审核历史列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "action", value = "审批动作：0拒绝，1通过", required = false)
    })
    @GetMapping(value = "/listApproveHistory")
    public Json<List<AdminForumPostApproveHistory>> getApproveHistoryList(Long id, Integer action) {
        // action is optional and passed as given, null included, so the service decides how to
        // treat a missing filter.
        return ResultUtil.genSuccessResult(postApproveService.getApproveHistoryList(id, action));
    }


    /**
     * 操作马甲号进行帖子的点赞
     *
     * @param postId    帖子id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param num       数量
     */
    @ApiOperation(value = "9-01-9 增加帖子马甲号点赞", notes = "帖子马甲号点赞")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "postId", value = "帖子id", required = true),
            @ApiImplicitParam(name = "startTime", value = "开始时间", required = true),
            @ApiImplicitParam(name = "endTime", value = "结束时间", required = true),
            @ApiImplicitParam(name = "num", value = "增加数量", required = true)
    })
    @PostMapping(value = "/addPostLike")
    public Json addPostLike(@RequestParam(value = "postId") Long postId,
                            @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date startTime,
                            @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date endTime, @RequestParam Integer num) {
        // Both times must match the pattern yyyy-MM-dd HH:mm:ss or binding fails. postId and num
        // are required parameters, and the two times are not marked required.
        postLikeService.doAddPostLike(postId, startTime, endTime, num);
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation("9-01-10 判断帖子列表中是否存在现金奖励贴")
    @ApiImplicitParam(name = "ids", value = "帖子ID列表")
    @GetMapping("hasCashPost")
    public ResponseJson<Boolean> hasCashPost(String ids){
        // ids is the raw comma-separated string and the service returns a single Boolean for the
        // whole list.
        return ResponseJson.ok(adminForumPostService.hasCashPost(ids));
    }

    @ApiOperation("9-01-12 获取链接")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "区域编码", required = true),
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "cityName", value = "区域名称", required = true),
            @ApiImplicitParam(name = "type", value = "0-短链 1-长链接 2-站内链接", required = true),
            @ApiImplicitParam(name = "channel", value = "预留字段-渠道名称，现在默认是wx", required = false)
    })
    @GetMapping("getPostUrl")
    public ResponseJson<String> getPostUrl(@ApiIgnore AdminGetPostUrlDTO adminGetPostUrlDTO) {
        // The DTO is hidden from the generated docs with ApiIgnore, so its fields are documented
        // by the implicit parameters above instead. It is still bound from the query string.
        return ResponseJson.ok(adminForumPostService.getPostUrl(adminGetPostUrlDTO));
    }

    @ApiOperation("9-01-13 获取帖子列表文件（此方法将返回文件流）")
    @GetMapping("listApprove/excel")
    public ResponseJson getApprovePostListExcel(AdminForumPostParam param, HttpServletResponse response) throws IOException {
        // Lower bound for the export window: the current moment minus 30 calendar days.
        Date max = DateUtils.addField(new Date(), Calendar.DATE, -30);
        // With no start time the window is filled in, so an unfiltered export covers only the last
        // 30 days.
        if (Objects.isNull(param.getPublishStartTime())) {
            param.setPublishStartTime(max);
        } else {
            // A start time earlier than the bound is rejected with a bad request before any query
            // runs. A start time exactly equal to the bound is allowed because before is strict.
            if (param.getPublishStartTime().before(max))
                return ResponseJson.badReqeuset("不允许下载30天之前的帖子").build();
        }

        // Clearing the page number and size keeps the list endpoint's paging values from reaching
        // the export query.
        param.setPageNum(null);
        param.setPageSize(null);
        List<AdminBaseForumPostExcelVO> data = adminForumPostService.getApproveListExcelVO(param);
        // The exporter is fetched from the Spring context at call time rather than injected
        // through the constructor.
        SimpleExcelExporter excelExporter = SpringContextHolder.getBean(SimpleExcelExporter.class);

        // One sheet named "帖子列表" with a frozen header row and a default column width of 30.
        ExportSetting setting = new ExportSetting();
        ExcelSheet excelSheet = setting.addSheet();
        excelSheet.setDataCollection(data);
        excelSheet.setFreezeHeader(true);
        excelSheet.setSheetName("帖子列表");
        excelSheet.setDefaultWidth(30);
        // Each SheetHeader pairs a column caption with a property-style name such as id or title.
        // When adding or renaming columns, keep the names in step with the fields of
        // AdminBaseForumPostExcelVO.
        excelSheet.addHeader(new SheetHeader("帖子id", "id"));
        excelSheet.addHeader(new SheetHeader("帖子标题", "title"));
        excelSheet.addHeader(new SheetHeader("发帖地址", "location"));
        excelSheet.addHeader(new SheetHeader("发帖区域编码", "areaCode"));
        excelSheet.addHeader(new SheetHeader("帖子文本", "textField"));
        excelSheet.addHeader(new SheetHeader("作者id", "userId"));
        excelSheet.addHeader(new SheetHeader("作者名称", "userName"));
        excelSheet.addHeader(new SheetHeader("是否精华帖", "isBrilliant"));
        excelSheet.addHeader(new SheetHeader("是否推荐（是否优质头条）", "isRecommend"));
        excelSheet.addHeader(new SheetHeader("是否红色章", "isRed"));
        excelSheet.addHeader(new SheetHeader("是否奖励现金", "isCash"));
        excelSheet.addHeader(new SheetHeader("现金奖励金额", "cashReward"));
        excelSheet.addHeader(new SheetHeader("是否本地爆料", "isBroke"));
        excelSheet.addHeader(new SheetHeader("创建时间", "createTime"));
        excelSheet.addHeader(new SheetHeader("定时发布时间", "publishTime"));
        excelSheet.addHeader(new SheetHeader("展示时间", "displayTime"));
        excelSheet.addHeader(new SheetHeader("帖子状态", "status"));
        excelSheet.addHeader(new SheetHeader("发布区域类型", "deliveryType"));
        excelSheet.addHeader(new SheetHeader("帖子类型", "postType"));
        excelSheet.addHeader(new SheetHeader("有效期", "validDay"));
        excelSheet.addHeader(new SheetHeader("到期时间", "validDate"));
        excelSheet.addHeader(new SheetHeader("发帖区域", "areaDetail"));
        excelSheet.addHeader(new SheetHeader("话题id列表", "topicIdList"));
        excelSheet.addHeader(new SheetHeader("更新时间", "modifyTime"));
        excelSheet.addHeader(new SheetHeader("发帖人身份", "identity"));
        excelSheet.addHeader(new SheetHeader("是否过期", "isValid"));
        // The download file name is the current timestamp, formatted through the thread-local date
        // format, followed by "帖子批量导出.xls". processDownload runs before any bytes are written,
        // because servlet response headers cannot change once output is committed.
        processDownload(DateUtils.DATE_TIME_SECONDMS_FORMAT_THREAD_LOCAL.get().format(new Date()) + "帖子批量导出.xls", response);
        // The workbook is written straight into the servlet output stream. An IOException here
        // propagates out of the method.
        excelExporter.export(response.getOutputStream(), setting);
        // The file has already been streamed into the response, so this final ResponseJson carries
        // no data.
        return ResponseJson.build();
    }

    /**
     * Spring can supply all four services through this sole constructor, and every endpoint relies
     * on them being set.
     */
    public AdminForumPostController(AdminForumPostService adminForumPostService, PostLikeService postLikeService, PostApproveService postApproveService, PostCreateService postCreateService) {
        this.adminForumPostService = adminForumPostService;
        this.postLikeService = postLikeService;
        this.postApproveService = postApproveService;
        this.postCreateService = postCreateService;
    }
}
