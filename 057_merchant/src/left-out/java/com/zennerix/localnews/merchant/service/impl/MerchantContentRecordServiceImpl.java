/*
 * Keeps per-content share statistics for merchants and serves paged share and marketing-trend
 * lists from the mapper. A share either inserts a new record whose share count starts at one, or
 * increments the SHARE counter of the existing record with the same relation, belonger and
 * merchant. The top-ten marketing list tags the boss's own entries. When that list has fewer than
 * ten entries and an area code is given, it is padded with the area's top forum posts.
 * Collaborators are injected into the fields by Spring.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantContentRecordMapper;
import com.zennerix.localnews.merchant.domain.MerchantMemberMapper;
import com.zennerix.localnews.merchant.dto.MerchantCounterShareContentDTO;
import com.zennerix.localnews.merchant.dto.MerchantMarketingDTO;
import com.zennerix.localnews.merchant.dto.ShareContentDTO;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.localnews.merchant.service.members.MerchantContentRecordService;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantContentRecordServiceImpl implements MerchantContentRecordService {

    @Resource
    private MerchantContentRecordMapper merchantContentRecordMapper;

    @Autowired
    private ForumPostFeignService forumPostFacadeService;

    @Resource
    private MerchantMemberMapper merchantMemberMapper;

    @Autowired
    private SequenceCreater sequenceCreater;


    @Override
    public int insert(MerchantContentRecordEntity contentRecordEntity) {
        // An id the caller already set is kept; only a missing id is drawn from the sequence.
        if (null == contentRecordEntity.getId()) {
            contentRecordEntity.setId(sequenceCreater.nextLongId());
        }
        // A new record stands for its first share, so shares start at 1 while views and clicks
        // start at 0.
        contentRecordEntity.setShareAmount(1L);
        contentRecordEntity.setViewAmount(0L);
        contentRecordEntity.setClickAmount(0L);
        contentRecordEntity.setCreateTime(new Date());
        return merchantContentRecordMapper.insert(contentRecordEntity);
    }

    @Override
    public int saveOrUpdate(MerchantContentRecordEntity contentRecordEntity) {
        // The existing-record lookup uses relationId, belonger and merchantId together, the same
        // key the counter update uses below.
        MerchantContentRecordEntity recordEntity = merchantContentRecordMapper.selectByRelaIdBelonger(contentRecordEntity.getRelationId(),
                contentRecordEntity.getBelonger(), contentRecordEntity.getMerchantId());
        if (null == recordEntity) {
            return insert(contentRecordEntity);
        }
        // Returns the mapper's result for the increment rather than the insert's.
        return addCounterByType(contentRecordEntity.getRelationId(), contentRecordEntity.getBelonger(),
                contentRecordEntity.getMerchantId(), MerchantActionRecordTypeEnum.SHARE);
    }

    @Override
    public int addCounterByType(Long relationId, Long belonger, Long merchantId, MerchantActionRecordTypeEnum recordTypeEnum) {
        // The enum's type code is what tells the mapper which counter to increment.
        return merchantContentRecordMapper.addCounterByType(relationId, belonger, merchantId, recordTypeEnum.getType());
    }

    @Override
    public PageWarper<MerchantCounterShareContentDTO> getShareContentList(MerchantCounterClueParam merchantCounterClueParam) {
        return new PageWarper<MerchantCounterShareContentDTO>(merchantContentRecordMapper.getShareContentList(merchantCounterClueParam));
    }

    @Override
    public void updateStatus(Long msgId, Byte status) {
        // The message id is matched against the records' relation id.
        merchantContentRecordMapper.updateStatusByRelationId(msgId, status);
    }

    @Override
    public PageWarper<MerchantMarketingDTO> getMarketingTrends(MerchantCounterClueParam merchantCounterClueParam) {
        PageWarper<MerchantMarketingDTO> page = new PageWarper<MerchantMarketingDTO>(merchantContentRecordMapper.getMarketingTrends(merchantCounterClueParam));
        return page;
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        // The result is true only if at least one row was updated.
        return merchantContentRecordMapper.updateRelationStatus(userId, merchantId, status) > 0;
    }

    @Override
    public List<MerchantMarketingDTO> getMarketingTrendsTopTen(MerchantCounterClueParam merchantCounterClueParam) {
        List<MerchantMarketingDTO> resultList = merchantContentRecordMapper.getMarketingTrendsTopTen(merchantCounterClueParam.getMerchantId());
        // Entries whose userId equals the merchant's boss are tagged 2, which sets them apart from
        // the forum posts appended later with tag 1.
        MerchantMemberVo merchantMemberVo = merchantMemberMapper.getBossByMerchantId(merchantCounterClueParam.getMerchantId());
        Long bossId = merchantMemberVo.getUserId();
        if(resultList.size()>0){
            resultList.forEach(
                    merchantMarketingDTO -> {
                        if(Objects.equals(merchantMarketingDTO.getUserId(),bossId)){
                            merchantMarketingDTO.setTag(2);
                        }
                    }
            );
        }
        // Every top post returned is appended with no cap, so the total can pass ten: for example,
        // 7 own entries plus 5 posts gives 12. Without an area code, a short list is returned as
        // is.
        if(resultList.size()<10 && StringUtils.isNotEmpty(merchantCounterClueParam.getAreaCode())){
           // The Feign response body is cast straight to a list of share content.
           List<ShareContentDTO> listShare =(List<ShareContentDTO>) forumPostFacadeService.getTopPost(merchantCounterClueParam.getAreaCode()).getBody();
            if(!Objects.isNull(listShare)&&listShare.size()>0){
                listShare.forEach(contentDTO -> resultList.add(convertShareContent(contentDTO)));
            }
        }
        return resultList;
    }

    private MerchantMarketingDTO convertShareContent(ShareContentDTO contentDTO){
        MerchantMarketingDTO marketingDTO = new MerchantMarketingDTO();
        marketingDTO.setTag(1);
        marketingDTO.setTitle(contentDTO.getTitle());
        marketingDTO.setRelationId(contentDTO.getId());
        // An origin of "1" maps to FORUM; any other origin, null included, maps to NEWS.
        marketingDTO.setRelationType(Objects.equals(contentDTO.getOrigin(),"1")? InviteTypeEnum.FORUM.name():InviteTypeEnum.NEWS.name());
        return marketingDTO;
    }
}
