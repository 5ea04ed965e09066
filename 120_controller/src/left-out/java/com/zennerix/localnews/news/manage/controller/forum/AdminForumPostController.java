/*
 * Exposes admin HTTP endpoints under api/admin/forumPost for forum posts: approval lists, detail,
 * batch approval, create or edit, delete or recover, approval history, conversion of a post to a
 * news item, added likes, note import, cash-post checks, link lookup and an Excel export. Most
 * handlers pass their bound parameters straight to one of five services injected through the
 * constructor. They wrap the result with ResultUtil or ResponseJson. Calls that change data add
 * the admin id taken from SecurityUtils. The Excel export is the only handler with its own logic.
 * It limits the publish start time, clears paging, builds a single sheet and streams it to the
 * response using the download helper inherited from BaseController.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.component.office.excel.export.impl.SimpleExcelExporter;
import com.zennerix.component.office.excel.export.setting.ExcelSheet;
import com.zennerix.component.office.excel.export.setting.ExportSetting;
import com.zennerix.component.office.excel.export.setting.SheetHeader;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.approve.PostApproveService;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.news.post.AdminForumPostService;
import com.zennerix.localnews.news.post.PostIntegrationService;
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
@RequestMapping("api/admin/forumPost")
public class AdminForumPostController extends BaseController {

    /**
     * The five services are assigned only in the constructor at the end of the class and are never
     * reassigned.
     */
    private AdminForumPostService adminForumPostService;
    private PostIntegrationService postIntegrationService;
    private PostLikeService postLikeService;
    private PostApproveService postApproveService;
    private PostCreateService postCreateService;

    /**
     * The filter fields of AdminForumPostParam are bound from query parameters, and the paged
     * result is returned in a success envelope.
     */
    @ApiOperation(value = "1-42-1 获取帖子审核列表")
    @GetMapping(value = "/listApprove")
    public Json<PageWarper<AdminBaseForumPost>> getApprovePostList(AdminForumPostParam param) {
        return ResultUtil.genSuccessResult(adminForumPostService.getApproveList(param));
    }

    @ApiOperation("1-42-2 获取帖子详情")
    @GetMapping(value = "/detail")
    public Json<AdminForumPost> getForumPostById(Long id) {
        return ResultUtil.genSuccessResult(adminForumPostService.selectByPrimaryKey(id));
    }

    /**
     * ids is one comma-separated string. The status codes listed are the ones the service is
     * documented to accept.
     */
    @ApiOperation(value = "1-42-3 批量帖子审核")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
		@ApiImplicitParam(name = "status", value = "状态 1:[审核通过]设置正常显示 3:审核拒绝 4:删除帖子 5:[审核通过]设置仅楼主可见 6:[审核通过]设置本地圈屏蔽", required = true),
		@ApiImplicitParam(name = "comment", value = "审核意见", required = false),
	})
    @PostMapping(value = "approve")
    public Json approve(String ids, Integer status, String comment) {
        // The admin user id comes from the security context, not from the request. The handler
        // returns success unless the service throws.
        postApproveService.batchApprove(ids, status, comment, SecurityUtils.getAdminUserId());
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "1-42-4 新增或编辑帖子")
    @PostMapping(value = "saveOrUpdate")
    public Json saveOrUpdate(@RequestBody AdminForumPost adminForumPost) {
        // A Message that is not successful is reported through its last message, so the client
        // sees only the final error text.
        Message message = postCreateService.saveAdminPost(adminForumPost, SecurityUtils.getAdminUserId());
        if (message.isSuccess()) {
        	return ResultUtil.genSuccessResult();
        } 
        return ResultUtil.genFailedResult(message.getLastMessage());
    }
    
    @ApiOperation(value = "1-42-5 批量删除或恢复帖子")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "ids", value = "帖子id列表，逗号分隔", required = true),
    	@ApiImplicitParam(name = "status", value = "状态：1正常 4删除", required = true),
    	@ApiImplicitParam(name = "deductGold", value = "是否扣金币：0不扣 1扣")
	})
    @PostMapping(value = "deleteOrRecover")
    public Json deleteOrRecover(String ids, Integer status, Byte deductGold) {
        // Whatever deleteOrRecover returns is sent back as the success payload. deductGold may be
        // null, because it is not marked required.
        return ResultUtil.genSuccessResult(adminForumPostService.deleteOrRecover(ids, status, deductGold));
    }
    
	@ApiOperation(value = "1-42-6 获取新增帖子id")
	@ApiImplicitParam(name = "postType", value = "帖子类型,3:活动帖子，其他：社区帖子")
	@GetMapping("/getCreateId")
    public Json<Long> getCreateId(@RequestParam(value = "postType", required = false) Integer postType) {
		// postType is optional, so a null value reaches the service. Only the value 3 is
		// documented as an activity post.
		return ResultUtil.genSuccessResult(adminForumPostService.getCreateId(postType));
	}
	
	@ApiOperation(value = "1-42-7 获取帖子审核历史列表")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "id", value = "帖子id", required = true),
    	@ApiImplicitParam(name = "action", value = "审批动作：0拒绝，1通过")
	})
	@GetMapping(value = "/listApproveHistory")
    public Json<List<AdminForumPostApproveHistory>> getApproveHistoryList(Long id, Integer action) {
		// action is optional. When it is absent, null is passed on, and the service applies its
		// own filtering.
		return ResultUtil.genSuccessResult(postApproveService.getApproveHistoryList(id, action));
	}
	
    @ApiOperation(value = "1-42-8 将帖子内容生成一条待审核状态的本地新闻，插入本地新闻库", notes = "帖子若处于待发布，则新闻也处于待发布")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "id", value = "帖子id", required = true)
    })
    @PostMapping(value = "/transformPost2News")
	public Json transformPost2News(Long id) {
		 // The service builds the Json response itself, so this handler adds no success or failure
		 // wrapping of its own.
		 return postIntegrationService.transformPost2News(id);
	}
    
    @ApiOperation(value = "1-42-9 增加帖子马甲号点赞", notes = "帖子马甲号点赞")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "postId", value = "帖子id", required = true),
    	@ApiImplicitParam(name = "startTime", value = "开始时间", required = true),
		@ApiImplicitParam(name = "endTime", value = "结束时间", required = true),
		@ApiImplicitParam(name = "num", value = "增加数量", required = true)
    })
    @PostMapping(value = "/addPostLike")
	public Json addPostLike(@RequestParam("postId") Long postId, @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss") Date startTime,
			@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss") Date endTime, @RequestParam Integer num) {
		// postId and num are required by @RequestParam. The two dates are parsed with the pattern
		// yyyy-MM-dd HH:mm:ss and arrive as null if they are absent.
		postLikeService.doAddPostLike(postId, startTime, endTime, num);
		return ResultUtil.genSuccessResult();
	}

	@ApiOperation(value = "1-42-10 excel批量导入小纸条", notes = "格式：用户id，小纸条文本，定时发布时间，有效期，地区编码")
	@PostMapping("/importNotes")
	public Json importNotes(@RequestParam("files") MultipartFile... multipartFiles) {
		// The varargs parameter receives every uploaded part named "files". They are processed
		// under the current admin's id.
		adminForumPostService.importNotes(SecurityUtils.getAdminUserId(), multipartFiles);
		return ResultUtil.genSuccessResult();
	}
	
	@ApiOperation("1-42-10 判断帖子列表中是否存在现金奖励贴")
	@ApiImplicitParam(name = "ids", value = "帖子ID列表")
	@GetMapping("hasCashPost")
	public ResponseJson<Boolean> hasCashPost(String ids) {
		// Uses the ResponseJson.ok envelope instead of ResultUtil, so this response has a
		// different wrapper shape from the Json endpoints above.
		return ResponseJson.ok(adminForumPostService.hasCashPost(ids)) ;
	}

	@ApiOperation("1-42-12 获取链接")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户id", required = true),
			@ApiImplicitParam(name = "areaCode", value = "区域编码", required = true),
			@ApiImplicitParam(name = "id", value = "帖子id", required = true),
			@ApiImplicitParam(name = "cityName", value = "区域名称", required = true),
			@ApiImplicitParam(name = "type", value = "0-短链 1-长链接 2-站内链接", required = true),
			@ApiImplicitParam(name = "channel", value = "预留字段-渠道名称，现在默认是wx")
	})
	@GetMapping("getPostUrl")
	public ResponseJson<String> getPostUrl(@ApiIgnore AdminGetPostUrlDTO adminGetPostUrlDTO) {
		// @ApiIgnore hides the DTO's own fields from Swagger, so the implicit parameters above
		// document what binds into it.
		return ResponseJson.ok(adminForumPostService.getPostUrl(adminGetPostUrlDTO));
	}


	@ApiOperation(value = "1-42-13 获取帖子列表文件（此方法将返回文件流）")
	@GetMapping("listApprove/excel")
	public ResponseJson getApprovePostListExcel(AdminForumPostParam param, HttpServletResponse response) throws IOException {
		// 最多下载30天之内的帖子
		Date maxBefore = DateUtils.addField(new Date(), Calendar.DAY_OF_MONTH, -30);
		// maxBefore is the current time minus 30 days. If no start time is given, it defaults to
		// that bound. A start time 31 days back is rejected with a bad-request response, while one
		// 10 days back is kept. The end time is not checked here.
		if (Objects.isNull(param.getPublishStartTime())) {
			param.setPublishStartTime(maxBefore);
		} else {
			if (param.getPublishStartTime().before(maxBefore)) {
				return ResponseJson.badReqeuset("不允许下载30天之前的帖子").build();
			}
		}

		// Clears any pageNum and pageSize the client sent, so they are not passed to the export
		// query along with the filters.
		param.setPageNum(null);
		param.setPageSize(null);
		List<AdminBaseForumPostExcelVO> approveList = adminForumPostService.getApproveListExcelVO(param);

		// The exporter is looked up from the Spring context on each call instead of being injected
		// like the services.
		SimpleExcelExporter excelExporter = SpringContextHolder.getBean(SimpleExcelExporter.class);
		ExportSetting setting = new ExportSetting();
		// The export setting holds one sheet. Its data is the list from the service, with a frozen
		// header row and a default column width of 30.
		ExcelSheet excelSheet = setting.addSheet();
		excelSheet.setDataCollection(approveList);
		excelSheet.setFreezeHeader(true);
		excelSheet.setSheetName("帖子列表");
		excelSheet.setDefaultWidth(30);
		// Each SheetHeader pairs a column title with a property name of AdminBaseForumPostExcelVO.
		// Columns appear in the order in which they are added.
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

		// The download headers are set before any bytes are written, because they cannot change
		// once the servlet response is committed. The file name is the current timestamp followed
		// by a fixed suffix.
		processDownload(DateUtils.DATE_TIME_SECONDMS_FORMAT_THREAD_LOCAL.get().format(new Date()) + "帖子批量导出.xls", response);
		// Writes the workbook straight to the servlet output stream. An IOException here leaves
		// the method through its throws clause.
		excelExporter.export(response.getOutputStream(), setting);

		// The file content is already in the response stream, so the value returned here carries
		// no data.
		return ResponseJson.build();
	}

    /**
     * The plain constructor lets Spring inject all five services. Its argument order matches the
     * field assignments below.
     */
    public AdminForumPostController(AdminForumPostService adminForumPostService, PostIntegrationService postIntegrationService, PostLikeService postLikeService, PostApproveService postApproveService, PostCreateService postCreateService) {
        this.adminForumPostService = adminForumPostService;
        this.postIntegrationService = postIntegrationService;
        this.postLikeService = postLikeService;
        this.postApproveService = postApproveService;
        this.postCreateService = postCreateService;
    }
}
