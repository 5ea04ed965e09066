package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.AdvertDeliveryObjectDTO;
import com.zennerix.localnews.admin.dto.AdvertMaterialDTO;
import com.zennerix.localnews.admin.dto.AdvertPositionDTO;
import com.zennerix.localnews.admin.dto.AdvertTypeDTO;
import com.zennerix.localnews.admin.dto.InviteSharePositionDTO;
import com.zennerix.localnews.admin.param.AdvertMaterialParam;
import com.zennerix.localnews.admin.param.AdvertPositionParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 广告物料
 */
public interface AdvertisementService {

    /**
     * Material status is an Integer here, while other admin services in this package pass state as
     * Byte, so callers must not mix the two types.
     */
    int updateMaterialStatus(Long materialId,Integer status);

    /**
     * 新增广告物料
     *
     * @param advertMaterialParam
     * @return
     */
    int addAdvertisementMaterial(AdvertMaterialParam advertMaterialParam);

    /**
     * 修改广告物料信息
     *
     * @param advertMaterialParam
     * @return
     */
    int modifyAdvertisementMaterial(AdvertMaterialParam advertMaterialParam);

    /**
     * 查看广告物料详情
     *
     * @param materialId
     * @return
     */
    AdvertMaterialDTO getAdvertisementMaterialInfo(Long materialId);

    /**
     * 删除广告物料
     *
     * @param materialId
     * @return
     */
    int delAdvertisementMaterial(Long materialId);

    /**
     * 广告器材管理列表
     *
     * @param params
     * @return
     */
    PageWarper<AdvertMaterialDTO>  queryMaterialList(AdvertMaterialParam params);

    /**
     * Position status also uses Integer; it is the counterpart of updateMaterialStatus for advert
     * positions.
     */
    int updatePositionStatus(Long positionId,Integer status);

    /**
     * 新增广告位
     *
     * @param params
     * @return
     */
    boolean addAdvertisementPosition(AdvertPositionParam params);


    /**
     * 编辑广告位
     *
     * @param params
     * @return
     */
    boolean editAdvertisementPosition(AdvertPositionParam params);

    /**
     * 查看广告位详情
     *
     * @param positionId
     * @return
     */
    AdvertPositionDTO getAdvertPositionDetail(Long positionId);

    /**
     * 删除广告位
     *
     * @param positionId
     * @param positionTypeId
     * @return
     */
    boolean delAdvertPosition(Long positionId,Integer positionTypeId);

    /**
     * 查询广告位列表
     * @param params
     * @return
     */
    PageWarper<AdvertPositionDTO>  queryPositionList(AdvertPositionParam params);

    /**
     * 根据广告物料Id，查询关联的广告位ids
     * @param materialId 物料id
     * @return
     */
    List<Long> getRelationListByMaterialId(Long materialId);

    /**
     * 判断 油卡 广告物料是否在线（未删除、未下线）
     *
     * @return
     */
    List<AdvertMaterialDTO> getAllMaterial(String oilCard);

    /**
     * 查询所有有效广告位类型
     * @return
     */
    List<AdvertTypeDTO> getAllAdvertType();
    /**
     * 查询广告位投放对象列表
     *
     * @return
     */
    List<AdvertDeliveryObjectDTO> listAdvertDeliveryObject();

    /**
     * 邀请好友分享列表
     *
     * @return
     */
    List<InviteSharePositionDTO> listAllInviteSharePosition();

    /**
     * 下线广告位
     */
    void offlineAdvertPosition();
}
