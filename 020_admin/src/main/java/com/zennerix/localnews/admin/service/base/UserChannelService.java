package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.ChannelInfoDetailDTO;
import com.zennerix.localnews.admin.dto.UserChannelDTO;
import com.zennerix.localnews.admin.param.UserChannelParam;
import com.zennerix.localnews.admin.vo.LocationChannelBean;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 号主频道管理
 */
public interface UserChannelService {

    /**
     * 保存号主频道信息
     *
     * @param detailDTO 频道信息
     * @return Boolean
     */
    Boolean insert(ChannelInfoDetailDTO detailDTO);

    /**
     * 查询号主频道信息
     *
     * @param param UserChannelParam
     * @return PageWarper
     */
    PageWarper<UserChannelDTO> getList(UserChannelParam param);

    /**
     * 地区号主频道详情
     *
     * @param param UserChannelParam
     * @return ChannelInfoDetailDTO
     */
    ChannelInfoDetailDTO getDetail(UserChannelParam param);

    /**
     * 号主改变状态
     *
     * @param param UserChannelParam
     * @return Boolean
     */
    Boolean updateStatus(UserChannelParam param);

    /**
     * 号主地区频道修改
     *
     * @param detailDTO 频道信息
     * @return Boolean
     */
    Boolean update(ChannelInfoDetailDTO detailDTO);


    /**
     * 查询号主有效频道区域
     *
     * @return List
     */
    List<LocationChannelBean> getEnableList();
}
