/*
 * Admin REST endpoints for forum posts: paged approval lists, detail lookups, batch approval,
 * creating or editing ordinary and grain posts, batch delete or recover, proxy-account likes, link
 * generation and an Excel export. Each handler forwards its bound parameters to one of four
 * services supplied through the constructor. Writes that record who acted pass the current admin
 * id from SecurityUtils, not a value from the request. The export handler is the only one with
 * logic of its own: it limits the publish-start filter to the last 30 days, clears paging, builds
 * a one-sheet export setting and streams the file straight into the servlet response.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.component.office.excel.export.impl.SimpleExcelExporter;
import com.zennerix.component.office.excel.export.setting.ExcelSheet;
import com.zennerix.component.office.excel.export.setting.ExportSetting;
import com.zennerix.component.office.excel.export.setting.SheetHeader;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.approve.PostApproveService;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.param.manage.AddPostLikeParam;
import com.zennerix.localnews.news.model.param.manage.DeleteOrRecoverParam;
import com.zennerix.localnews.news.model.param.manage.PostApproveParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumGrainPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.news.post.AdminForumPostService;
import com.zennerix.localnews.news.util.SecurityUtils;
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
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @Description: 运营后台帖子管理相关
 **/
@Api(tags = "9-01 [管理]帖子管理", description = "帖子管理")
@RestController
@RequestMapping("manage/news/forumPost")
public class AdminForumPostController extends BaseController {

    /**
     * Assigned once by the constructor at the end of the class and only read afterwards; the four
     * fields are not final, but nothing here reassigns them.
     */
    private AdminForumPostService adminForumPostService;
    private PostLikeService postLikeService;
    private PostApproveService postApproveService;
    private PostCreateService postCreateService;

    @GetMapping(value = {"/listApprove"})
    @ApiOperation("9-01-1 获取帖子审核列表")
    public ResponseJson<IPageModel<AdminForumPost>> getApprovePostList(AdminForumPostParam param) {
        return ResponseJson.ok(adminForumPostService.getApproveList(param));
    }

    @GetMapping(value = {"/detail"})
    @ApiOperation("9-01-2 获取帖子详情")
    public ResponseJson<AdminForumPost> getForumPostById(Long id) {
        return ResponseJson.ok(adminForumPostService.selectByPrimaryKey(id));
    }

    @PostMapping(value = {"approve"})
    @ApiOperation("9-01-3 批量帖子审核")
    public ResponseJson approve(@Valid @RequestBody PostApproveParam param) {
        // The acting admin comes from SecurityUtils rather than the body. @Valid makes Spring
        // validate PostApproveParam before this runs, and an empty OK is returned once
        // batchApprove finishes without throwing.
        postApproveService.batchApprove(param.getIds(), param.getStatus(), param.getComment(), SecurityUtils.getAdminUserId());
        return ResponseJson.ok().build();
    }

    @PostMapping(value = {"saveOrUpdate"})
    @ApiOperation("9-01-4 新增或编辑帖子")
    public ResponseJson saveOrUpdate(@RequestBody AdminForumPost adminForumPost) {
        // The response is built from the service's own result, so the status reported to the
        // caller is decided by saveAdminPost, not by this handler.
        return ResponseJson.build(postCreateService.saveAdminPost(adminForumPost, SecurityUtils.getAdminUserId()));
    }


    @PostMapping("deleteOrRecover")
    @ApiOperation("9-01-5 批量删除或恢复帖子")
    public ResponseJson<Integer> deleteOrRecover(@RequestBody DeleteOrRecoverParam param) {
        // The ids, status and deductGold values from the body go through unchanged, and the
        // Integer the service returns becomes the payload.
        return ResponseJson.ok(adminForumPostService.deleteOrRecover(param.getIds(), param.getStatus(), param.getDeductGold()));
    }

    @GetMapping("/getCreateId")
    @ApiOperation("9-01-6 获取新增帖子id")
    @ApiImplicitParam(name = "postType", value = "帖子类型,3:活动帖子，其他：社区帖子")
    public ResponseJson<Long> getCreateId(@RequestParam(value = "postType", required = false) Integer postType) {
        // postType is optional here; when it is omitted, Spring binds null, and the service
        // decides which kind of id that yields.
        return ResponseJson.ok(adminForumPostService.getCreateId(postType));
    }

    @GetMapping(value = {"/listApproveHistory"})
    @ApiOperation("9-01-7 获取帖子审核历史列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "id",value = "帖子id",required = true),
            @ApiImplicitParam(name = "action",value = "审批动作：0拒绝，1通过")
    })
    public ResponseJson<List<AdminForumPostApproveHistory>> getApproveHistoryList(Long id, Integer action) {
        // Unlike id, action is optional and reaches the service as null when it is left out of the
        // query.
        return ResponseJson.ok(postApproveService.getApproveHistoryList(id, action));
    }

    @PostMapping(value = {"/addPostLike"})
    @ApiOperation(value = "9-01-9 增加帖子马甲号点赞", notes = "帖子马甲号点赞")
    public ResponseJson addPostLike(@Valid @RequestBody AddPostLikeParam param) {
        // Adding the likes is left to the service; this handler only validates the body and then
        // answers with an empty OK.
        postLikeService.doAddPostLike(param);
        return ResponseJson.ok().build();
    }

    @GetMapping("hasCashPost")
    @ApiOperation("9-01-10 判断帖子列表中是否存在现金奖励贴")
    @ApiImplicitParam(name = "ids", value = "帖子ID列表")
    public ResponseJson<Boolean> hasCashPost(String ids) {
        // ids arrives as one raw string and is handed to the service unparsed.
        return ResponseJson.ok(adminForumPostService.hasCashPost(ids));
    }

    @GetMapping("getPostUrl")
    @ApiOperation("9-01-12 获取链接")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "区域编码", required = true),
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "cityName", value = "区域名称", required = true),
            @ApiImplicitParam(name = "type", value = "0-短链 1-长链接 2-站内链接", required = true),
            @ApiImplicitParam(name = "channel", value = "预留字段-渠道名称，现在默认是wx")
    })
    public ResponseJson<String> getPostUrl(@ApiIgnore AdminGetPostUrlDTO adminGetPostUrlDTO) {
        // @ApiIgnore keeps the DTO itself out of the Swagger docs so the implicit parameters above
        // describe it; Spring still binds those query parameters onto the DTO's fields.
        return ResponseJson.ok(adminForumPostService.getPostUrl(adminGetPostUrlDTO));
    }

    @GetMapping(value = "listApprove/excel")
    @ApiOperation(value = "9-01-13 获取帖子列表文件（此方法将返回文件流）")
    public ResponseJson getApprovePostListExcel(AdminForumPostParam param, HttpServletResponse response) throws IOException {
        // The cutoff is exactly 30 days before the current moment. For example, an export run at
        // noon can reach back to noon thirty days earlier but not one minute before that.
        Date maxBefore = DateUtils.addField(new Date(), Calendar.DATE, -30);
        // A missing start time is filled with the cutoff, so a request with no start exports the
        // last 30 days. A start earlier than the cutoff is refused with a bad-request response,
        // and no file is written.
        if (Objects.isNull(param.getPublishStartTime())) {
            param.setPublishStartTime(maxBefore);
        } else if (param.getPublishStartTime().before(maxBefore)) {
            return ResponseJson.badReqeuset("不允许下载30天之前的帖子").build();
        }
        // Both paging fields are cleared so that page settings sent with the request do not reach
        // the export query.
        param.setPageNum(null);
        param.setPageSize(null);

        // Rows come from a separate service method that returns export view objects rather than
        // the paged AdminForumPost model used by the list endpoint.
        List<AdminBaseForumPostExcelVO> approveList = adminForumPostService.getApproveListExcelVO(param);
        // The exporter is looked up from the Spring context at call time instead of being
        // constructor-injected like the services.
        SimpleExcelExporter excelExporter = SpringContextHolder.getBean(SimpleExcelExporter.class);
        // The setting holds a single sheet, which gets the row list, a frozen header row, a fixed
        // sheet name and a default column width of 30.
        ExportSetting setting = new ExportSetting();
        ExcelSheet excelSheet = setting.addSheet();
        excelSheet.setDataCollection(approveList);
        excelSheet.setFreezeHeader(true);
        excelSheet.setSheetName("帖子列表");
        excelSheet.setDefaultWidth(30);
        // Each SheetHeader pairs a column title with the row field the column shows, and columns
        // follow the order they are added. Renaming a field in AdminBaseForumPostExcelVO means
        // changing its key here too.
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
        excelSheet.addHeader(new SheetHeader("发帖人身份","identity"));
        excelSheet.addHeader(new SheetHeader("是否过期","isValid"));
        // The file name is the current time in the shared thread-local format plus a fixed suffix.
        // processDownload, inherited from BaseController, gets the name and response before any
        // bytes are written, which matters because response headers can no longer change once the
        // body has been committed.
        processDownload(DateUtils.DATE_TIME_SECONDMS_FORMAT_THREAD_LOCAL.get().format(new Date()) + "帖子批量导出.xls", response);
        excelExporter.export(response.getOutputStream(), setting);
        // The file has already been streamed into the response body by this point; nothing follows
        // it (a JSON body can't be written under the file's content type).
        return null;
    }


    @GetMapping(value = {"/listGrainApprove"})
    @ApiOperation("9-01-14 获取开仓放粮的帖子列表")
    public ResponseJson<IPageModel<AdminForumPost>> getGrainPostList(AdminForumPostParam param) {
        // Same paging contract as the approval list, but the query goes to getApproveGrainList.
        return ResponseJson.ok(adminForumPostService.getApproveGrainList(param));
    }

    @PostMapping(value = {"saveOrUpdateGrainPost"})
    @ApiOperation("9-01-15 新增或编辑开仓放粮帖子")
    public ResponseJson saveOrUpdateGrainPost(@RequestBody AdminForumGrainPost adminForumGrainPost) {
        // Grain posts are saved through their own service method, again with the admin id from
        // SecurityUtils, and the response is built from its result.
        return ResponseJson.build(postCreateService.saveOrUpdateGrainPost(adminForumGrainPost, SecurityUtils.getAdminUserId()));
    }

    @GetMapping(value = {"/grainPostDetail"})
    @ApiOperation("9-01-16 获取开仓放粮帖子详情")
    public ResponseJson<AdminForumGrainPost> getGrainPostById(Long id) {
        return ResponseJson.ok(adminForumPostService.selectPostGrainByPrimaryKey(id));
    }

    /**
     * Spring supplies all four services when it creates the bean, and every handler above uses
     * them without a null check.
     */
    public AdminForumPostController(AdminForumPostService adminForumPostService,
                                    PostLikeService postLikeService,
                                    PostApproveService postApproveService,
                                    PostCreateService postCreateService) {

        this.adminForumPostService = adminForumPostService;
        this.postLikeService = postLikeService;
        this.postApproveService = postApproveService;
        this.postCreateService = postCreateService;
    }

}
