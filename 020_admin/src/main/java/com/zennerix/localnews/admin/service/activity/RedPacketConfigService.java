package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.RedPacketConfigDTO;
import com.zennerix.localnews.admin.dto.RedPacketContentDTO;
import com.zennerix.localnews.admin.param.RedPacketConfigParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 红包配置
 *
 */
public interface RedPacketConfigService {

    /**
     * 编辑红包内容配置
     *
     * @param id
     * @param content
     * @return
     */
    boolean editRedPacketContent(Long id, String content);

    /**
     * 根据id获取配置详细内容
     *
     * @param id
     * @return
     */
    RedPacketContentDTO getContentDetail(Long id);

    /**
     * 分页获取红包内容列表
     *
     * @param query
     * @return
     */
    PageWarper<RedPacketContentDTO> getContentList(RedPacketContentDTO query);

    /**
     * 新增红包内容配置
     *
     * @param content 红包内容
     * @return
     */
    boolean addContent(String content);

    /**
     * 逻辑删除红包内容
     *
     * @param id
     * @return
     */
    boolean delContent(Long id);

    /**
     * 新增红包配置
     *
     * @param param
     * @return boolean
     */
    boolean addRedPacketConfig(RedPacketConfigParam param);

    /**
     * 获取红包配置信息
     *
     * @return RedPacketConfigDTO
     */
    RedPacketConfigDTO getRedPacketConfig();

    /**
     * 编辑红包配置信息
     *
     * @param param
     * @return boolean
     */
    boolean editRedPacketConfig(RedPacketConfigParam param);

}
