/*
 * Serves the admin post-management API under api/admin/forumPost: reviewing, viewing, saving,
 * deleting or recovering posts, review history, turning a post into local news, adding likes over
 * a time span, importing notes from uploaded files, checking for cash-reward posts, building post
 * links and exporting the review list as Excel. Almost every endpoint forwards its bound
 * parameters to AdminForumPostService and wraps the result, mostly in Json via ResultUtil and
 * sometimes in ResponseJson. The approve, saveOrUpdate and importNotes endpoints also pass the
 * current admin user id taken from SecurityUtils. The Excel export limits the query to the last 30
 * days, clears paging and writes the workbook straight into the servlet response.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.component.office.excel.export.impl.SimpleExcelExporter;
import com.zennerix.component.office.excel.export.setting.ExcelSheet;
import com.zennerix.component.office.excel.export.setting.ExportSetting;
import com.zennerix.component.office.excel.export.setting.SheetHeader;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.news.service.AdminForumPostService;
import com.zennerix.localnews.news.util.SecurityUtils;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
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

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "1-42 [管理]帖子管理", description = "帖子管理")
@RestController
@RequestMapping(value = "api/admin/forumPost")
public class AdminForumPostController extends BaseController {

    @Resource
    private AdminForumPostService adminForumPostService;

    @ApiOperation(value = "1-42-1 获取帖子审核列表")
    @GetMapping(value = "/listApprove")
    public Json<PageWarper<AdminBaseForumPost>> getApprovePostList(AdminForumPostParam param) {
        // Filters and paging are bound from query parameters into AdminForumPostParam; the
        // service's page is always wrapped as success.
        return ResultUtil.genSuccessResult(adminForumPostService.getApproveList(param));
    }

    @ApiOperation(value = "1-42-2 获取帖子详情")
    @GetMapping(value = "/detail")
    public Json<AdminForumPost> getForumPostById(Long id) {
        // id is an optional simple parameter, so an omitted id reaches the service as null.
        return ResultUtil.genSuccessResult(adminForumPostService.selectByPrimaryKey(id));
    }

    @ApiOperation(value = "1-42-3 批量帖子审核")
    @PostMapping(value = "approve")
    @ApiImplicitParams({
            // ids is one comma-separated string rather than a list; splitting and checking it is
            // left to the service.
            @ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态 1:[审核通过]设置正常显示 " +
                    "3:审核拒绝 4:删除帖子 5:[审核通过]设置仅楼主可见 " +
                    "6:[审核通过]设置本地圈屏蔽", required = true),
            @ApiImplicitParam(name = "comment", value = "审核意见", required = false)
    })
    public Json approve(String ids, Byte status, String comment) {
        // The admin id is read from the security context at call time, and whatever the service
        // returns is wrapped as success without inspection.
        return ResultUtil.genSuccessResult(adminForumPostService.approve(ids, status, comment, SecurityUtils.getAdminUserId()));
    }

    @ApiOperation(value = "1-42-4 新增或编辑帖子")
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdate(@RequestBody AdminForumPost adminForumPost) {
        // This endpoint reads a JSON body and checks the returned Message: success gives an empty
        // success result; otherwise the last message text becomes the failure reason.
        Message message = adminForumPostService.saveOrUpdate(adminForumPost, SecurityUtils.getAdminUserId());
        if (message.isSuccess()) {
            return ResultUtil.genSuccessResult();
        } else {
            return ResultUtil.genFailedResult(message.getLastMessage());
        }
    }

    @ApiOperation(value = "1-42-5 批量删除或恢复帖子")
    @PostMapping(value = "deleteOrRecover")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态：1正常 4删除", required = true),
            @ApiImplicitParam(name = "deductGold", value = "是否扣金币：0不扣 1扣", required = false)
    })
    public Json deleteOrRecover(String ids, Byte status, Byte deductGold) {
        // deductGold is optional and may arrive as null; unlike approve, no admin user id is
        // passed here.
        return ResultUtil.genSuccessResult(adminForumPostService.deleteOrRecover(ids, status, deductGold));
    }

    @ApiOperation(value = "1-42-6 获取新增帖子id")
    @GetMapping(value = "/getCreateId")
    public Json<Long> getCreateId() {
        // Takes no input and returns the service's id value wrapped as success.
        return ResultUtil.genSuccessResult(adminForumPostService.getCreateId());
    }


    @ApiOperation(value = "1-42-7 获取帖子审核历史列表")
    @GetMapping(value = "/listApproveHistory")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "action", value = "审批动作：0拒绝，1通过", required = false)
    })
    public Json<List<AdminForumPostApproveHistory>> getApproveHistoryList(Long id, Integer action) {
        // action is optional; when omitted it is null and is forwarded unchanged to the service.
        return ResultUtil.genSuccessResult(adminForumPostService.getApproveHistoryList(id, action));
    }

    @ApiOperation(value = "1-42-8 将帖子内容生成一条待审核状态的本地新闻，插入本地新闻库", notes = "帖子若处于待发布，则新闻也处于待发布")
    @PostMapping(value = "/transformPost2News")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true)
    })
    public Json transformPost2News(Long id) {
        // The service builds the whole Json response, so success or failure here is decided
        // entirely by the service.
        return adminForumPostService.transformPost2News(id);
    }


    @ApiOperation(value = "1-42-9 增加帖子马甲号点赞", notes = "帖子马甲号点赞")
    @PostMapping(value = "/addPostLike")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "postId", value = "帖子id", required = true),
            @ApiImplicitParam(name = "startTime", value = "开始时间", required = true),
            @ApiImplicitParam(name = "endTime", value = "结束时间", required = true),
            @ApiImplicitParam(name = "num", value = "增加数量", required = true)
    })
    public Json addPostLike(@RequestParam("postId") Long postId,
                            @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date startTime,
                            @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date endTime,
                            @RequestParam Integer num) {
        // postId and num are required request parameters, so Spring rejects a request missing
        // either before this runs; startTime and endTime have no @RequestParam and may be null,
        // and they are parsed with the yyyy-MM-dd HH:mm:ss pattern.
        adminForumPostService.doAddPostLike(postId, startTime, endTime, num);
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "1-42-10 excel批量导入小纸条", notes = "格式：用户id，小纸条文本，定时发布时间，有效期，地区编码")
    @PostMapping(value = "/importNotes")
    public Json importNotes(@RequestParam("files") MultipartFile... multipartFiles) {
        // Every uploaded part named files is bound into the varargs array, and the whole array
        // goes to the service in one call together with the admin id.
        adminForumPostService.importNotes(SecurityUtils.getAdminUserId(), multipartFiles);
        return ResultUtil.genSuccessResult();
    }


    @ApiOperation(value = "1-42-10 判断帖子列表中是否存在现金奖励贴")
    @GetMapping("hasCashPost")
    @ApiImplicitParam(name = "ids", value = "帖子ID列表")
    public ResponseJson<Boolean> hasCashPost(String ids) {
        // Uses ResponseJson.ok rather than ResultUtil, so this reply has a different envelope from
        // the Json-returning endpoints.
        return ResponseJson.ok(adminForumPostService.hasCashPost(ids));
    }


    @ApiOperation(value = "1-42-12 获取链接")
    @GetMapping(value = "getPostUrl")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "区域编码", required = true),
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "cityName", value = "区域名称", required = true),
            @ApiImplicitParam(name = "type", value = "0-短链 1-长链接 2-站内链接", required = true),
            @ApiImplicitParam(name = "channel", value = "预留字段-渠道名称，现在默认是wx"),
    })
    public ResponseJson<String> getPostUrl(@ApiIgnore AdminGetPostUrlDTO adminGetPostUrlDTO) {
        // @ApiIgnore hides the DTO from Swagger, leaving the annotations above as its only
        // description; Spring still binds those request parameters into AdminGetPostUrlDTO.
        return ResponseJson.ok(adminForumPostService.getPostUrl(adminGetPostUrlDTO));
    }

    @ApiOperation(value = "1-42-13 获取帖子列表文件（此方法将返回文件流）")
    @GetMapping(value = "listApprove/excel")
    public ResponseJson getApprovePostListExcel(AdminForumPostParam param, HttpServletResponse response) throws IOException {

        // 只允许导出最近30天内的帖子
        Date maxBefore = DateUtils.addField(new Date(), Calendar.DATE, -30);
        // A missing start time defaults to 30 days before now; an earlier one is refused with a
        // bad request, and a later one, say 10 days ago, is kept as sent.
        if (Objects.isNull(param.getPublishStartTime())) {
            param.setPublishStartTime(maxBefore);
        } else {
            if (param.getPublishStartTime().before(maxBefore)) {
                return ResponseJson.badReqeuset("不允许下载30天之前的帖子").build();
            }
        }
        // Clearing both paging values means the service gets no page limits, so the export is not
        // cut to one page by whatever paging the caller sent.
        param.setPageNum(null);
        param.setPageSize(null);

        List<AdminBaseForumPostExcelVO> approveList = adminForumPostService.getApproveListExcelVO(param);
        // The exporter is fetched from the Spring context on each call rather than injected as a
        // field.
        SimpleExcelExporter excelExporter = SpringContextHolder.getBean(SimpleExcelExporter.class);
        ExportSetting setting = new ExportSetting();

        // A single sheet is set up that holds the rows, freezes the header row and uses a default
        // column width of 30.
        ExcelSheet excelSheet = setting.addSheet();
        excelSheet.setDataCollection(approveList);
        excelSheet.setFreezeHeader(true);
        excelSheet.setSheetName("帖子列表");
        excelSheet.setDefaultWidth(30);
        // Each SheetHeader pairs a column title with the name of a row property, and columns are
        // added in the order they should appear.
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

        // processDownload, inherited from BaseController, gets the file name and response before
        // the workbook is written; the name is the current time from a per-thread formatter
        // followed by a fixed suffix.
        processDownload(DateUtils.DATE_TIME_SECONDMS_FORMAT_THREAD_LOCAL.get().format(new Date()) + "帖子批量导出.xls", response);
        excelExporter.export(response.getOutputStream(), setting);

        // By this point the file has already gone into the response output stream, and the
        // returned ResponseJson carries no data.
        return ResponseJson.build();
    }
}
