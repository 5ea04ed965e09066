package com.zennerix.localnews.user.talent;

import com.zennerix.localnews.user.model.param.talent.InviteBindParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 达人临时绑定记录Service接口
 *
 */
public interface TalentInviteRecordService {
    /**
     * 添加达人临时绑定记录
     * @param param
     */
    Message addTalentInviteRecord(InviteBindParam param);
}
