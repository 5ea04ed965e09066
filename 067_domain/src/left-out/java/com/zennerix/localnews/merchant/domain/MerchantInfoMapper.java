package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.dto.InterestsInfoDTO;
import com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO;
import com.zennerix.localnews.merchants.param.DeletedPhoneParam;
import com.zennerix.localnews.merchants.param.InterestsInfoParam;
import com.zennerix.localnews.merchants.param.MerchantManageListParam;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchants.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchants.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.merchants.vo.MerchantMatchVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantInfoMapper {
    /**
     * Returns null when no row has this id, so callers must check before use.
     */
    MerchantInfo selectByPrimaryKey(Long id);

    /**
     * 通过userId获取商家信息
     *
     * @param userId
     * @return
     */
    MerchantInfo selectByUserId(Long userId);

    /**
     * 保存
     *
     * @param merchantInfo
     * @return
     */
    int insert(MerchantInfo merchantInfo);

    /**
     * 更新
     *
     * @param merchantInfo
     * @return
     */
    int updateByPrimaryKeySelective(MerchantInfo merchantInfo);


    /**
     * 通过手机号码查询商家
     *
     * @param mobile
     * @return
     */
    List<MerchantInfo> selectByMobile(String mobile);


    /**
     * 通过商户id获取商家信息
     *
     * @param merchantId
     * @return
     */
    MerchantInfoCacheDTO getMerchantCacheInfo(@Param("merchantId") Long merchantId);


    /**
     * 查询爆料人标签列表
     *
     * @param param
     * @return
     */
    List<InterestsInfoDTO> getInterestsPageList(InterestsInfoParam param);

    /**
     * 根据电话获取爆料人基本信息
     *
     * @param phone
     * @return
     */
    InterestsInfoDTO getByPhone(@Param("phone") String phone);

    /**
     * 取点击量审核未通过的前十条数据
     *
     * @return
     */
    List<MerchantInfo> getLimitTen();

    /**
     * 运营后台 分页查询商家列表
     *
     * @param merchantManageListParam 分页查询请求对象
     * @return 查询结果
     */
    List<MerchantInfoListVo> queryMerchantListByPage(MerchantManageListParam merchantManageListParam);

    /**
     * 根据用户ID删除手机号
     *
     * @param deletedPhoneParam 请求对象
     * @return 删除是否成功
     */
    Long deletePhoneByUserId(DeletedPhoneParam deletedPhoneParam);

    /**
     * 查询所有商家需要处理成简易列表
     *
     * @return
     */
    List<MerchantInfo> queryAllList();


    /**
     * 查询已通过资质认证的商家集合
     *
     * @return
     */
    List<MerchantInfo> queryPassQualificationList();

    /**
     * 查询所有Vip商家集合
     *
     * @return
     */
    List<MerchantInfo> queryVipMerchantList();

    /**
     * 查询所有未补充地址位置的商家集合
     *
     * @return
     */
    List<MerchantInfo> queryUnknownLocationList();

    /**
     * 通过商品ID,获取商品所有者信息
     *
     * @param goodsId
     * @return
     */
    MerchantInfoSimpleVO getMerchantByGoodsId(@Param("goodsId") Long goodsId);

    /**
     * 通过商家名称模糊匹配信息
     *
     * @param merchantName
     * @return
     */
    List<MerchantMatchVO> matchMerchantInfoByName(@Param("merchantName") String merchantName);
}
