package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.param.UserBecomeTalentParam;
import com.zennerix.localnews.admin.param.talent.TalentListQueryParam;
import com.zennerix.localnews.admin.param.talent.UpgradeTalentParam;
import com.zennerix.localnews.admin.vo.talent.TalentListVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 达人列表
 */
public interface TalentMangeService {
    /**
     * 查询达人列表
     *
     * @param queryParam TalentListQueryParam
     * @return PageWarper
     */
    PageWarper<TalentListVO> getTalentList(TalentListQueryParam queryParam);

    /**
     * 设置等级
     * @param param UpgradeTalentParam
     * @return
     */
    Message upgradeTalent(UpgradeTalentParam param);

    /**
     * 设置达人
     * @param param
     * @return
     */
    Message becomeTalent(UserBecomeTalentParam param);
}
