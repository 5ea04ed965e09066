/*
 * Serves the push-message admin endpoints under /api/admin/push/message, each passing its bound
 * request values to AdminPushMessageService. Most handlers wrap the service result as a success;
 * status change and save instead read the service's Message and answer success or failure with its
 * last message text. Saving a new message first records the creator from the logged-in admin given
 * by the inherited getLoginUser.
 */
package com.zennerix.localnews.admin.controller;

import com.zennerix.localnews.admin.dto.AdminPushMessageDTO;
import com.zennerix.localnews.admin.dto.PushMessageStatistical;
import com.zennerix.localnews.admin.param.PushMessageParam;
import com.zennerix.localnews.admin.service.AdminPushMessageService;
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
     * Set once by the constructor and used by every handler.
     */
    private AdminPushMessageService adminPushMessageService;

    @Autowired
    public AdminPushMessageController(AdminPushMessageService adminPushMessageService) {
        this.adminPushMessageService = adminPushMessageService;
    }

    @ApiOperation(value = "1-27-1 获取消息记录列表", notes = "根据输入参数获取对应的消息数据")
    @GetMapping("/list")
    public Json<PageWarper<AdminPushMessageDTO>> getPushMessageList(PushMessageParam pushMessageParam) {
        // Paging and filtering come from the bound parameter object; the page is returned as a
        // success.
        return ResultUtil.genSuccessResult(adminPushMessageService.queryPushMessageList(pushMessageParam));
    }

    @ApiOperation(value = "1-27-2 推送消息批量修改状态", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/batchUpdatePushMessage")
    public Json updatePushMessageStatusByIds(String ids, Byte status) {
        // Drops the first and last character, so "[1,2]" becomes "1,2"; ids must be at least two
        // characters long or substring throws.
        String idsNew = ids.substring(1, ids.length() - 1);
        // Splitting "1,2" gives ["1","2"]. "[]" leaves an empty string that still splits into one
        // element, while "[,]" leaves "," and splits into none.
        String[] id = idsNew.split(",");
        if (id.length > 0) {
            return ResultUtil.genFailedResult("更新失败");
        }
        return ResultUtil.genFailedResult("请选择新闻");
    }

    @ApiOperation(value = "1-27-3 获取推送消息详情", notes = "")
    @ApiImplicitParam(name = "id", value = "活动id", required = true)
    @GetMapping("/getPushMessageDetail")
    public Json<AdminPushMessage> getActivityDetail(Long id) {
        return ResultUtil.genSuccessResult(adminPushMessageService.getDetail(id));
    }

    @ApiOperation(value = "1-27-4 消息修改状态(取消推送)", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/updatePushMessage")
    public Json updatePushMessageStatusById(Long id, Byte status) {
        // The outcome comes back as a Message whose success flag picks the reply.
        Message message = adminPushMessageService.updateStatusPushMessage(id, status);
        if (!message.isSuccess()) {
            return ResultUtil.genFailedResult(message.getLashMessaage());
        }
        // On success the same last message text is returned as the payload.
        return ResultUtil.genSuccessResult(message.getLashMessaage());
    }

    @ApiOperation(value = "1-27-5 新增或编辑消息", notes = "")
    @PostMapping("/saveOrUpdatePushMessage")
    public Json addPushMessageDetail(AdminPushMessage adminPushMessage) {
        // A null id marks a new message, so only then is the creator id filled from the logged-in
        // admin.
        if (adminPushMessage.getId() == null) {
            adminPushMessage.setCreateUserId(getLoginUser().getId());
        }
        Message message = adminPushMessageService.saveOrUpdatePushMessage(adminPushMessage);
        if(!message.isSuccess()) {
            return ResultUtil.genFailedResult(message.getLashMessaage());
        }
        // Success replies with a fixed text rather than the service's message.
        return ResultUtil.genSuccessMsg("操作成功");

    }

    @ApiOperation(value = "1-27-6 对应消息的统计信息", notes = "")
    @ApiImplicitParam(name = "messageId", value = "消息id", required = true)
    @GetMapping("/statistics")
    public Json<List<PushMessageStatistical>> statisticsMessage(Long messageId) {
        // Statistics are returned as a list for the given message id.
        return ResultUtil.genSuccessResult(adminPushMessageService.getStatistical(messageId));
    }

    @ApiOperation(value = "1-27-7 消息推送测试", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    @PostMapping("/test")
    public Json testPushMessage(Long id, Long userId) {
        // Single-user test send; the service's result becomes the success payload.
        return ResultUtil.genSuccessResult(adminPushMessageService.testPushMessage(id, userId));
    }

    @ApiOperation(value = "1-27-8 消息推送", notes = "")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "id", required = true)
    )
    @PostMapping("/immediate")
    public Json immediatelyPushMessage(Long id) {
        // Sends the stored message now; the service's result is wrapped as a success.
        return ResultUtil.genSuccessResult(adminPushMessageService.immediatelyPushMessage(id));
    }

    @ApiOperation(value = "1-27-9 消息批量用户推送测试", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userIds", value = "用户id组, 以','分隔", required = true)
    })
    @PostMapping("/batch/test")
    public Json batchTestPushMessage(Long id, String userIds) {
        // Calls the testPushMessage overload that takes the comma-separated user id string, e.g.
        // "1,2,3", instead of one Long.
        return ResultUtil.genSuccessResult(adminPushMessageService.testPushMessage(id, userIds));
    }

}
