package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.AdvertDTO;
import com.zennerix.localnews.admin.param.AdvertParam;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * -广告
 *
 */
public interface AdminAdvertService {

    /**
     * 查询条件查询广告列表
     *
     * @param param AdvertParam
     * @return PageWarper<AdvertDTO>
     */
    PageWarper<AdvertDTO> getAdvertList(AdvertParam param);

    /**
     * 获取广告详情
     *
     * @param id 广告 id
     * @return AdvertDTO
     */
    AdvertDTO getAdvertById(Long id);

    /**
     * 根据Id 批量修改广告状态
     *
     * @param ids    id 集合
     * @param status 修改后的广告状态
     * @return int
     */
    int updateAdvertStatusById(String[] ids, Byte status);

    /**
     * 根据Id 修改广告状态
     *
     * @param ids    广告 id
     * @param status 修改后的广告状态
     * @return int
     */
    int updateAdvertStatusById(Long ids, Byte status);

    /**
     * 新增广告信息
     *
     * @param advert 广告信息
     * @param detail 广告详情 json 数据
     * @return int
     */
    int addAdvertDetail(Advert advert, String detail);

    /**
     * 删除指定id的广告信息
     *
     * @param id 广告 id
     * @return int
     */
    int deleteAdvert(Long id);

    /**
     * 查询广告内的最大排序号
     *
     * @param type 广告 type
     * @return int
     */
    int getMaxOrderByType(Byte type);
}
