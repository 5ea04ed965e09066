package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.dto.InterestsInfoDTO;
import com.zennerix.localnews.merchants.param.InterestsInfoParam;
import com.zennerix.localnews.merchants.param.MerchantManageListParam;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchants.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商家基本信息表.
 */
@Mapper
public interface MerchantInfoMapper {

    /**
     * 根据主键获取信息数据.
     *
     * @param merchantId the merchant id
     * @return the merchant info
     */
    MerchantInfo selectByPrimaryKey(Long merchantId);

    /**
     * 根据用户主键查询数据.
     *
     * @param userId the user id
     * @return the merchant info
     */
    MerchantInfo selectByUserId(Long userId);

    /**
     * 新增.
     *
     * @param merchantInfo the merchant info
     * @return the int
     */
    int insert(MerchantInfo merchantInfo);

    /**
     * 修改.
     *
     * @param merchantInfo the merchant info
     * @return the int
     */
    int updateByPrimaryKeySelective(MerchantInfo merchantInfo);

    /**
     * 根据手机号查询数据.
     *
     * @param mobile the mobile
     * @return the list
     */
    List<MerchantInfo> selectByMobile(String mobile);

    /**
     * 分页查询权益信息.
     *
     * @param interestsInfoParam the interests info param
     * @return List<InterestsInfoDTO>
     */
    List<InterestsInfoDTO> getInterestsPageList(InterestsInfoParam interestsInfoParam);

    /**
     * 根据手机号查询活动权益绑定的商家信息.
     *
     * @param phone the phone
     * @return the by phone
     */
    InterestsInfoDTO getByPhone(@Param("phone") String phone);

    /**
     * 查询十条商家信息.
     *
     * @return the list
     */
    List<MerchantInfo> getLimitTen();

    /**
     * 列表查询.
     *
     * @param merchantManageListParam the merchant manage list param
     * @return List<MerchantInfoListVo> list
     */
    List<MerchantInfoListVo> queryMerchantListByPage(MerchantManageListParam merchantManageListParam);

    /**
     * 商家用户删除手机号码.
     *
     * @param userId the user id
     * @return the int
     */
    int deletePhoneByUserId(@Param("userId") Long userId);

    /**
     * 查询全部商家信息.
     *
     * @return the list
     */
    List<MerchantInfo> queryAllList();

    /**
     * 查询通过资质认证的商家信息.
     *
     * @return the list
     */
    List<MerchantInfo> queryPassQualificationList();

    /**
     * 查询VIP商家.
     *
     * @return the list
     */
    List<MerchantInfo> queryVipMerchantList();

    /**
     * 查询没有地址的商家信息.
     *
     * @return the list
     */
    List<MerchantInfo> queryUnknownLocationList();

    /**
     * 根据商品ID获取商家信息.
     *
     * @param goodsId the goods id
     * @return the merchant info simple vo
     */
    MerchantInfoSimpleVO getMerchantByGoodsId(@Param("goodsId") Long goodsId);

    List<com.zennerix.localnews.merchants.vo.MerchantMatchVO> matchMerchantInfoByName(@Param("merchantName") String merchantName);

    com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO getMerchantCacheInfo(Long merchantId);
}
