package com.zennerix.localnews.merchants.manage;

import com.zennerix.localnews.merchant.param.AuditAuthInfoParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoAddParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantAdvertParam;
import com.zennerix.localnews.merchants.dto.MerchantAdvertInfoDTO;
import com.zennerix.localnews.merchants.param.MerchantManageListParam;
import com.zennerix.localnews.merchants.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchants.vo.MerchantMatchVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Back-office operations on merchants: authentication review, editing, listing, bidding and bulk
 * import.
 */
public interface MerchantInfoManageService {

    /**
     * 获取认证信息
     * @param merchantId
     * @return
     */
    Message getAuthInfo(Long merchantId);

    /**
     * 审核商家认证信息
     * @param param
     * @return
     */
    Message auditAuthInfo(AuditAuthInfoParam param);

    /**
     * 新增商家备注信息
     * @param merchantId
     * @param remark
     */
    void addMerchantRemark(Long merchantId, String remark);

    /**
     * 根据商家id获取商家信息
     * @param merchantId
     * @return
     */
    Message getMerchantInfo(Long merchantId);

    /**
     * 修改商家信息
     * @param param
     * @return
     */
    Message saveMerchantInfo(ManageMerchantInfoParam param);

    /**
     * 获取商家列表(后台)
     * @param merchantParam
     * @return
     */
    PageWarper<MerchantInfoListVo> getMerchantList(MerchantManageListParam merchantParam);

    /**
     * 新增商家
     */
    Message insertMerchantInfo(ManageMerchantInfoAddParam param);

    /**
     * 查询商家竞价信息
     * @param merchantId
     * @return
     */
    MerchantAdvertInfoDTO merchantAdvertInfo(Long merchantId);


    /**
     * 新增/修改商家竞价信息
     * @param param
     * @return
     */
    Boolean editMerchantAdvert(MerchantAdvertParam param);

    /**
     * 从excel导入商家信息
     * @param excelFile
     */
    void readExcel(MultipartFile excelFile);

    /**
     * 根据名称模糊查询商家信息
     * @param name
     * @return
     */
    List<MerchantMatchVO> matchMerchantInfoByName(String name);
}
