/*
 * Wraps the user cover facade for the admin side, both to list covers by query parameters and to
 * submit an audit decision. Each method catches any exception, logs the request as JSON and
 * returns a fallback value instead of throwing.
 */
package com.zennerix.localnews.admin.integration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.admin.facade.UserCoverService;
import com.zennerix.localnews.admin.param.UserCoverAuditParam;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminUserCoverIntegrationService")
public class UserCoverIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserCoverIntegrationService.class);
    @Autowired
    private UserCoverService userCoverService;

    /**
     * 获取列表页内容
     */
    public PageWarper<UserCoverListDTO> getList(UserCoverListParam param){
        try {
            // The body is returned directly, so a response without a body yields null, which
            // differs from the exception path below.
            ResponseEntity<PageWarper<UserCoverListDTO>> userCoverList = userCoverService.getUserCoverList(param);
            return userCoverList.getBody();
        }catch (Exception e){
            log.error("获取内部接口用户封面列表出错，param:{}",JSONObject.toJSONString(param),e);
        }
        // This line is reached only after an exception. An empty page object is the fallback, so
        // the exception is not passed on to callers.
        return new PageWarper<>();

    }

    /**
     * 审核封面
     */
    public Message auditCover(UserCoverAuditParam userCoverAuditParam) {
        try {
            // The audit param is split into id, status and reason, and these are passed to the
            // facade as separate arguments.
            ResponseEntity<Message> messageResponseEntity = userCoverService.auditCover(userCoverAuditParam.getId(),
                    userCoverAuditParam.getStatus(), userCoverAuditParam.getReason());
            return messageResponseEntity.getBody();
        }catch (Exception e) {
            log.error("获取内部接口审核用户封面出错，userCoverAuditParam:{}", JSON.toJSONString(userCoverAuditParam),e);
            return Message.build(false).setMessage("请稍后重试");
        }

    }


}
