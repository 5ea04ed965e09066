/*
 * Callback the scheduler runs to turn a timing red-packet plan into an actual red packet. It
 * passes the plan id from the task parameter to TimingRedPacketPlanService, then maps the returned
 * Message onto the ReturnT the scheduler receives.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.param.CreateRedPacketTaskParam;
import com.zennerix.localnews.im.service.TimingRedPacketPlanService;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.zennerix.newidea.component.vo.Message;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 创建红包回调
 *
 */
@Component
public class CreateRedPacketCallback extends AbstractTaskCallback<CreateRedPacketTaskParam> {

    private static final Logger log = LoggerFactory.getLogger(CreateRedPacketCallback.class);

    @Autowired
    private TimingRedPacketPlanService timingRedPacketPlanService;

    @Override
    protected ReturnT<String> service(CreateRedPacketTaskParam param) {

        // A null parameter skips the service entirely and yields the generic FAIL result, with no
        // log line.
        if (Objects.nonNull(param)) {
            Message message = timingRedPacketPlanService.createRedPacketFromPlan(param.getTimingRedPacketPlanId());
            if (!message.isSuccess()) {
                log.warn("创建红包失败，请求参数: [{}]， 失败信息: [{}]", param, message.getMessages());
                // On failure the result carries FAIL_CODE and the service's last message, so the
                // scheduler shows the concrete reason rather than a generic failure.
                ReturnT res = new ReturnT(ReturnT.FAIL_CODE, null);
                res.setMsg(message.getLastMessage());
                return res;
            }
            return ReturnT.SUCCESS;
        }

        return ReturnT.FAIL;
    }
}
