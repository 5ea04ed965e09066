/*
 * Exposes admin push-message operations as REST endpoints under /api/admin/push/message, mapping
 * request parameters straight onto method arguments. Every endpoint delegates to the one injected
 * AdminPushMessageService and wraps its answer in a ResponseJson. Queries and push actions wrap
 * returned data with ok, while status changes and saves pass the service's Message to build. Only
 * the batch status update does its own work, parsing the id list and calling the single-id update
 * once per id.
 */
package com.zennerix.localnews.msg.manage.controller;

import com.zennerix.localnews.msg.dto.AdminPushMessageDTO;
import com.zennerix.localnews.msg.dto.PushMessageStatistical;
import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.service.AdminPushMessageService;
import com.zennerix.localnews.msg.vo.AdminPushMessage;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-27 消息推送相关接口", description = "消息群体推送")
@RestController
@RequestMapping("/api/admin/push/message")
public class AdminPushMessageController extends BaseController {
    /**
     * The one collaborator, set once by the constructor and shared by all endpoints.
     */
    private AdminPushMessageService adminPushMessageService;

    @Autowired
    public AdminPushMessageController(AdminPushMessageService adminPushMessageService) {
        this.adminPushMessageService = adminPushMessageService;
    }

    @ApiOperation(value = "1-27-1 获取消息记录列表", notes = "根据输入参数获取对应的消息数据")
    @GetMapping("/list")
    public ResponseJson<PageWarper<AdminPushMessageDTO>> getPushMessageList(PushMessageParam pushMessageParam) {
        return ResponseJson.ok(adminPushMessageService.queryPushMessageList(pushMessageParam));
    }

    @ApiOperation(value = "1-27-3 获取推送消息详情", notes = "用于信息编辑")
    @ApiImplicitParam(name = "id", value = "活动id", required = true)
    @GetMapping("/getPushMessageDetail")
    public ResponseJson<AdminPushMessage> getActivityDetail(Long id) {
        return ResponseJson.ok(adminPushMessageService.getDetail(id));
    }

    @ApiOperation(value = "1-27-4 消息修改状态(取消推送)", notes = "取消推送，终止正在进行的推送")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/updatePushMessage")
    public ResponseJson updatePushMessageStatusById(Long id, Byte status) {
        // build turns the service's Message into the response, so its outcome decides the reply
        // rather than a fixed success.
        return ResponseJson.build(adminPushMessageService.updateStatusPushMessage(id, status));
    }

    @ApiOperation(value = "1-27-2 推送消息批量修改状态", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id字符串，以”,“分隔", required = true),
            @ApiImplicitParam(name = "status", value = "状态", required = true)
    })
    @PostMapping("/batchUpdatePushMessage")
    public ResponseJson updatePushMessageStatusByIds(String ids, Byte status) {
        // The ids come wrapped in one leading and one trailing character, e.g. "[1,2]"; each message's status is
        // changed in turn and the first failure is answered.
        String[] id = StringUtils.split(ids.substring(1, ids.length() - 1), ",");
        // StringUtils.split drops empty tokens, so "[]" gives an empty array and falls through to
        // the bad-request reply. Likewise "[1,,2]" yields just two ids.
        if (id.length > 0) {
            // The loop only starts if a freshly built Message reports success.
            Message message = Message.build();
            for (int i = 0; i < id.length && message.isSuccess(); i++) {
                // Each token is trimmed so "[1, 2]" parses as 1 and 2, and a non-numeric token
                // makes Long.valueOf throw NumberFormatException. If every update succeeds, the
                // last id's Message is returned.
                message = adminPushMessageService.updateStatusPushMessage(Long.valueOf(id[i].trim()), status);
            }
            return ResponseJson.build(message);
        }
        // Reached only when no id was found between the wrapping characters.
        return ResponseJson.badReqeuset("请选择新闻").build();
    }

    @ApiOperation(value = "1-27-5 新增或编辑消息", notes = "")
    @PostMapping("/saveOrUpdatePushMessage")
    public ResponseJson addPushMessageDetail(AdminPushMessage adminPushMessage) {
        // One service call both inserts and edits, and the service decides which from the bound
        // object.
        Message message = adminPushMessageService.saveOrUpdatePushMessage(adminPushMessage);
        return ResponseJson.build(message);
    }

    @ApiOperation(value = "1-27-6 对应消息的统计信息", notes = "统计消息的推送结果")
    @ApiImplicitParam(name = "messageId", value = "消息id", required = true)
    @GetMapping("/statistics")
    public ResponseJson<Collection<PushMessageStatistical>> statisticsMessage(Long messageId) {
        // Returns the service's collection of per-message push results for the given message id.
        return ResponseJson.ok(adminPushMessageService.getStatistical(messageId));
    }


    @ApiOperation(value = "1-27-7 消息推送测试", notes = "群发消息前进行推送测试")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    @PostMapping("/test")
    public ResponseJson testPushMessage(Long id, Long userId) {
        // This resolves to the service's testPushMessage overload taking a single Long user id.
        return ResponseJson.ok(adminPushMessageService.testPushMessage(id, userId));
    }

    @ApiOperation(value = "1-27-8 消息推送", notes = "确定进行推送动作，二次确认过程")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "id", required = true)
    )
    @PostMapping("/immediate")
    public ResponseJson immediatelyPushMessage(Long id) {
        // The response carries whatever value the service returns, even if the push is refused.
        return ResponseJson.ok(adminPushMessageService.immediatelyPushMessage(id));
    }

    @ApiOperation(value = "1-27-9 消息批量用户推送测试", notes = "测试多个用户推送")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "消息id", required = true),
            @ApiImplicitParam(name = "userIds", value = "用户id组, 以','分隔", required = true)
    })
    @PostMapping("/batch/test")
    public ResponseJson batchTestPushMessage(Long id, String userIds) {
        // The comma-separated user ids are passed to the String overload unparsed, unlike the
        // batch status update above, which splits its ids here.
        return ResponseJson.ok(adminPushMessageService.testPushMessage(id, userIds));
    }
}
