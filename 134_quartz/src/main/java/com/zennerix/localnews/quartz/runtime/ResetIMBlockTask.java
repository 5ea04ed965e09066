/*
 * Lifts an IM block for one user when its one-off job fires. run reads the user id straight from
 * the "userId" entry of the job's parameter map, not from a "parameter" object, and passes it to
 * unblock on the IM integration service. A missing map skips the call but still reports success.
 */
package com.zennerix.localnews.quartz.runtime;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.quartz.integration.IMIntegrationService;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 重置IM屏蔽时间定时器
 */
@Component
public class ResetIMBlockTask extends AbstractRuntimeJob {

    private Logger logger =  LoggerFactory.getLogger(this.getClass());

    @Autowired
    private IMIntegrationService imIntegrationService;


    public ResetIMBlockTask() {
        super("ResetIMBlockTask", "once");
        super.setCount(0);
    }

    @Override
    protected Message run() {
        logger.debug("恢复用户的屏蔽状态:", JSON.toJSONString(this));
        Map<String, Object> paramMap = this.getParam();
        logger.debug(JSON.toJSONString(paramMap));
        if (null != paramMap) {
            // The entry must hold a Long; an Integer or String value makes this cast throw.
            Long userId = (Long) this.getParam()
                    .get("userId");
            imIntegrationService.unblock(userId);
            return Message.build(true);
        }
        return Message.build(true);
    }

}
