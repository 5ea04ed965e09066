package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.RedPacketDTO;
import com.zennerix.localnews.admin.param.RedPacketParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 商家红包
 *
 */
public interface RedPacketService {

    /**
     * 红包列表
     *
     * @param redPacketParam redPacketParam
     * @return PageWarper<RedPacketDTO>
     */
    PageWarper<RedPacketDTO> queryList(RedPacketParam redPacketParam);

    /**
     * 审批红包
     *
     * @param id     主键
     * @param status status
     * @param remark 审批信息
     * @return
     */
    boolean approvalRedPacket(Long id, Integer status, String remark);

    /**
     * 修改状态，上线、下线
     *
     * @param id     主键
     * @param status status
     * @return boolean
     */
    boolean updateOnlineStatus(Long id, Integer status);

    /**
     * 根据id获取详情
     *
     * @param id
     * @return
     */
    RedPacketDTO getRedPacketDetail(Long id);

    /**
     * 修改
     *
     * @param param
     * @return
     */
    boolean editRedPacket(RedPacketParam param);

}
