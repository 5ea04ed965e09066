package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import com.zennerix.localnews.thirdparty.dto.ClassificationDTO;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.AdvertParam;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;

/**
 * 广告接口
 *
 */
public interface AdvertService {

    /**
     * 根据广告类型查询广告
     *
     * @param type  广告类型
     * @param mobile
     * @param mbId
     * @param basicParam
     */
    @Deprecated
    List<AdvertVO> queryAdByType(Byte type, String mobile, Long mbId, BasicParam basicParam);

    /**
     * 根据广告类型和分类id查询广告
     *
     * @param advertisementParam 广告类入参
     * @return vo类数据
     */
    List<AdvertVO> queryAdByType(AdvertisementParam advertisementParam);

    /**
     * Takes the same advertisementParam as queryAdByType, but the name points to a lookup across
     * several type ids at once. It returns the same AdvertVO list shape, so callers can handle
     * both results alike.
     */
    List<AdvertVO> queryAdByTypeIds(AdvertisementParam advertisementParam);

    /**
     * 根据主键查询详情
     *
     * @param advertId
     */
    Advert selectByPrimaryKey(Long advertId);

    /**
     * 获取首页的资讯卡片（新建审核页）
     *
     * @param mbId
     */
    List<AdvertDTO> getListAds(int mbId);

    /**
     * 获取首页弹窗广告
     *
     * @param homeWindowParam 首页弹窗入参
     * @param imei            设备id
     */
    @Deprecated
    HomeWindowDTO getHomeWindow(HomeWindowParam homeWindowParam, String imei);

    /**
     * 会员中心页 分类列表接口
     * @param advertParam 参数对象 regionId城市id,mbId用户ID
     * @return 会员中心页分类列表
     */
    List<ClassificationDTO> vipPageClassificationList(AdvertParam advertParam);

    /**
     * 根据物料id查询广告
     * @param materiaId 物料id
     * @return 广告信息
     */
    AdvertVO getByMateriaId(Long materiaId);

}
