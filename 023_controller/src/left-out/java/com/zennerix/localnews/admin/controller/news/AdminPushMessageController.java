/*
 * Serves admin push messages under /api/admin/push/message: listing, detail, statistics, saving,
 * status changes, and test or immediate sends. The handlers delegate to AdminPushMessageService.
 * Where the service returns a Message, the handler maps isSuccess to a success or failure Json and
 * uses its getLashMessaage text. The other handlers wrap the service's raw return in a success
 * Json. Saving a new message reads the logged-in admin through getLoginUser from CommonController,
 * so it needs an authenticated request context.
 */
package com.zennerix.localnews.admin.controller.news;

import com.zennerix.localnews.admin.controller.CommonController;
import com.zennerix.localnews.admin.dto.AdminPushMessageDTO;
import com.zennerix.localnews.admin.dto.PushMessageStatistical;
import com.zennerix.localnews.admin.param.PushMessageParam;
import com.zennerix.localnews.admin.service.activity.AdminPushMessageService;
import com.zennerix.localnews.admin.vo.AdminPushMessage;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-27 消息推送相关接口", description = "")
@RestController
@RequestMapping("/api/admin/push/message")
public class AdminPushMessageController extends CommonController {

    /**
     * Set once by the constructor and never reassigned here.
     */
    private AdminPushMessageService adminPushMessageService;

    @Autowired
    public AdminPushMessageController(AdminPushMessageService adminPushMessageService) {
        this.adminPushMessageService = adminPushMessageService;
    }

    @ApiOperation(value = "1-27-1 获取消息记录列表", notes = "根据输入参数获取对应的消息数据")
    @GetMapping("/list")
    public Json<PageWarper<AdminPushMessageDTO>> getPushMessageList(PushMessageParam pushMessageParam) {
        // PushMessageParam drives both the filtering and the paging, and the service does the
        // query and builds the PageWarper.
        return ResultUtil.genSuccessResult(adminPushMessageService.queryPushMessageList(pushMessageParam));
    }

    @ApiOperation(value = "1-27-2 推送消息批量修改状态", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/batchUpdatePushMessage")
    public Json updatePushMessageStatusByIds(String ids, Byte status) {
        //todo 状态修改
        //去掉首尾字符后按","拆分id字符串
        String idsNew = ids.substring(1, ids.length() - 1);
        String[] id = idsNew.split(",");
        if (id.length > 0) {
            //todo 调用批量修改新闻状态service
            return ResultUtil.genFailedResult("更新失败");
        }
        return ResultUtil.genFailedResult("请选择新闻");
    }

    @ApiOperation(value = "1-27-3 获取推送消息详情", notes = "")
    @ApiImplicitParam(name = "id", value = "活动id", required = true)
    @GetMapping("/getPushMessageDetail")
    public Json<AdminPushMessage> getActivityDetail(Long id) {
        // The service's detail result for id is passed through as the payload.
        return ResultUtil.genSuccessResult(adminPushMessageService.getDetail(id));
    }

    /**
     * Returns the service's last message text, as a success payload or as the failure message.
     */
    @ApiOperation(value = "1-27-4 消息修改状态(取消推送)", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/updatePushMessage")
    public Json updatePushMessageStatusById(Long id, Byte status) {
        // The service decides whether the status change goes through and reports the outcome in a
        // Message, not as an exception.
        Message message = adminPushMessageService.updateStatusPushMessage(id, status);
        if (!message.isSuccess()) {
            return ResultUtil.genFailedResult(message.getLashMessaage());
        }
        // On success the text is sent as data through genSuccessResult. This differs from the save
        // handler, which replaces the service text with a fixed message.
        return ResultUtil.genSuccessResult(message.getLashMessaage());
    }

    @ApiOperation(value = "1-27-5 新增或编辑消息", notes = "")
    @PostMapping("/saveOrUpdatePushMessage")
    public Json addPushMessageDetail(AdminPushMessage adminPushMessage) {
        // A null id marks an insert, so only new messages get the creator stamped. On an edit,
        // createUserId keeps whatever value was bound from the request.
        if(adminPushMessage.getId() == null){
            //新增时记录创建人id
            adminPushMessage.setCreateUserId(getLoginUser().getId());
        }
        // On failure the service's text reaches the client. On success that text is dropped in
        // favour of the fixed 操作成功.
        Message message = adminPushMessageService.saveOrUpdatePushMessage(adminPushMessage);
        if (!message.isSuccess()) {
            return ResultUtil.genFailedResult(message.getLashMessaage());
        }
        return ResultUtil.genSuccessMsg("操作成功");
    }

    @ApiOperation(value = "1-27-6 对应消息的统计信息", notes = "")
    @ApiImplicitParam(name = "messageId", value = "消息id", required = true)
    @GetMapping("/statistics")
	public Json<List<PushMessageStatistical>> statisticsMessage(Long messageId) {
        // Wraps the service's statistics list for messageId as it is; an empty list still counts
        // as success.
        return ResultUtil.genSuccessResult(adminPushMessageService.getStatistical(messageId));
	}

    @ApiOperation(value = "1-27-7 消息推送测试", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    @PostMapping("/test")
    public Json testPushMessage(Long id, Long userId){
	    // Test send of message id to one user; the service's return value becomes the payload, and
	    // this handler never reports failure itself.
	    return ResultUtil.genSuccessResult(adminPushMessageService.testPushMessage(id, userId));
    }

    @ApiOperation(value = "1-27-8 消息推送", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true)
    })
    @PostMapping("/immediate")
    public Json immediatelyPushMessage(Long id){
        // Triggers an immediate send of message id; the payload is whatever the service returns.
        return ResultUtil.genSuccessResult(adminPushMessageService.immediatelyPushMessage(id));
    }

    @ApiOperation(value = "1-27-9 消息批量用户推送测试", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userIds", value = "用户id组, 以','分隔", required = true)
    })
    @PostMapping("/batch/test")
    public Json batchTestPushMessage(Long id, String userIds){
        // Calls the testPushMessage overload that takes the raw comma-separated userIds string,
        // for example "12,15", so splitting it into ids happens in the service.
        return ResultUtil.genSuccessResult(adminPushMessageService.testPushMessage(id, userIds));
    }
}
