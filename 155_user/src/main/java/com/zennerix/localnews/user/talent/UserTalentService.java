/*
 * Declares the talent operations offered to callers as one contract: a group summary and a paged
 * member list for a user, registration and becoming a talent, a data-increase call that answers
 * with a Message, and lookups of a user's binding and superior information. The summary, become,
 * binding and superior calls are keyed by a Long user id, while the list, register and data calls
 * take parameter objects.
 */
package com.zennerix.localnews.user.talent;

import com.zennerix.localnews.user.model.dto.talent.TalentBindDTO;
import com.zennerix.localnews.user.model.dto.talent.TalentSuperiorInfoDTO;
import com.zennerix.localnews.user.model.param.talent.GroupTalentListQueryParam;
import com.zennerix.localnews.user.model.param.talent.IncreaseTalentDataParam;
import com.zennerix.localnews.user.model.param.talent.TalentRegisterParam;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupInfoVO;
import com.zennerix.localnews.user.model.vo.talent.TalentGroupListVO;
import com.zennerix.localnews.user.model.vo.talent.TalentInviteVO;
import com.zennerix.localnews.user.model.vo.talent.TalentRegisterResultVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

public interface UserTalentService {

    /**
     * 获取达人组基本信息
     * @param userId
     * @return
     */
    TalentGroupInfoVO getGroupInfo(Long userId);

    /**
     * 获取达人组内达人列表
     * @param param
     * @return
     */
    PageWarper<TalentGroupListVO> getGroupTalentList(GroupTalentListQueryParam param);


    /**
     * 达人注册
     * @param param
     */
    TalentRegisterResultVO register(TalentRegisterParam param);

    /**
     * 成为达人
     * @param userId
     */
    TalentInviteVO becomeTalent(Long userId);

    /**
     * 运营端看数据
     * @param param
     * @return
     */
    Message increaseTalentData(IncreaseTalentDataParam param);

    /**
     * 绑定信息查询
     *
     * @param userId
     * @return
     */
    TalentBindDTO getBindInfo(Long userId);

    /**
     * 达人上级信息查询
     * @param userId
     * @return
     */
    TalentSuperiorInfoDTO getSuperiorInfo(Long userId);
}
