/*
 * Runs the draw for one privilege activity as a scheduled job. It reads the activity id from the
 * job parameters, loads the PrivilegeBean through PrivilegeMapper, and hands it to
 * DrawStrategDispatcher, whose Message becomes the job result. Missing parameters or an unknown id
 * return a failed Message instead.
 */
package com.zennerix.localnews.admin.task;

import com.zennerix.localnews.admin.domain.PrivilegeMapper;
import com.zennerix.localnews.admin.service.strategy.DrawStrategDispatcher;
import com.zennerix.localnews.admin.vo.PrivilegeBean;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PrivilegeFinishTask extends AbstractCustomJob {

    @Autowired
    private PrivilegeMapper privilegeMapper;

    @Autowired
    private DrawStrategDispatcher drawStrategDispatcher;

    public PrivilegeFinishTask() {
        super("privilegeFinish", "once");
        super.setCount(0);
    }

    @Override
    protected Message service() {
        Map<String, Object> paramMap = this.getParam();
        if (null != paramMap) {
            // The "id" parameter must hold a Long, or the cast throws ClassCastException; a
            // missing key gives null, which is passed straight to selectByPrimaryKey.
            Long privilegeId = (Long) this.getParam().get("id");
            PrivilegeBean entity = privilegeMapper.selectByPrimaryKey(privilegeId);
            if (null == entity) {
                logger.warn("活动ID[{}]不存在对应的活动信息", privilegeId);
                return Message.build(false).setMessage("活动ID[" + privilegeId + "]不存在对应的活动信息");
            }
            // 调用抽奖策略
            return drawStrategDispatcher.execDraw(entity);
        } else {
            return Message.build(false).setMessage("活动截止任务调度失败，缺少参数注入");
        }
    }
}
