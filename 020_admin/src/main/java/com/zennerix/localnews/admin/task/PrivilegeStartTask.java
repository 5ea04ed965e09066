/*
 * Opens one privilege activity as a scheduled job. Using the id from the job parameters, it loads
 * the PrivilegeBean and writes BEGIN with actual number 0, but only when the status equals WAIT's
 * code. PrivilegeSimpleFinishTask later requires exactly this BEGIN state.
 */
package com.zennerix.localnews.admin.task;

import com.zennerix.localnews.admin.constant.PrivilegeStatusEnum;
import com.zennerix.localnews.admin.domain.PrivilegeMapper;
import com.zennerix.localnews.admin.vo.PrivilegeBean;
import com.zennerix.newidea.component.quartz.AbstractCustomJob;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PrivilegeStartTask extends AbstractCustomJob {

    @Autowired
    private PrivilegeMapper privilegeMapper;

    public PrivilegeStartTask() {
        super("privilegeStart", "once");
        super.setCount(0);
    }

    @Override
    protected Message service() {
        Map<String, Object> paramMap = this.getParam();
        if (null != paramMap) {
            // As in the other tasks, the value under "id" must be a Long, or the cast throws
            // ClassCastException.
            Long privilegeId = (Long) this.getParam().get("id");
            PrivilegeBean entity = privilegeMapper.selectByPrimaryKey(privilegeId);
            if (null != entity && entity.getStatus() == PrivilegeStatusEnum.WAIT.getCode()) {
                // Sets the actual number to 0 as the activity begins; because of the status check
                // above, only a WAIT record is changed.
                privilegeMapper.changeStatusAndActualNum(privilegeId, PrivilegeStatusEnum.BEGIN.getCode(), 0);
                return Message.build(true);
            } if (null == entity) {
                return Message.build(false).setMessage("活动ID["+privilegeId+"]不存在对应的活动信息，活动已删除或配置错误");
            } else {
                return Message.build(false).setMessage("活动["+privilegeId+"]当前状态不正确，预期为["+PrivilegeStatusEnum.WAIT.getCode()+"],实际为["+entity.getStatus()+"]");
            }
        } else {
            return Message.build(false).setMessage("活动开启失败，缺少参数注入");
        }
    }
}
