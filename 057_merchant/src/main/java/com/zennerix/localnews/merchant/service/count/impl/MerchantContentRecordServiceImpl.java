/*
 * Manages per-relation content forwarding records and builds marketing trend lists from them.
 * saveOrUpdate looks up the record for a relation, belonger and merchant, then either inserts it
 * with a share count of one or raises its share counter through the mapper. Trend reads resolve
 * the parameter's area code to a location once and substitute its name for the {areaname}
 * placeholder in every title. The top-ten variant tags the boss's own rows and pads short results
 * with forum top posts.
 */
package com.zennerix.localnews.merchant.service.count.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.domain.MerchantContentRecordMapper;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterShareContentDTO;
import com.zennerix.localnews.merchant.dto.MerchantMarketingDTO;
import com.zennerix.localnews.merchant.dto.ShareContentDTO;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.count.MerchantContentRecordService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class MerchantContentRecordServiceImpl implements MerchantContentRecordService {

    @Resource
    private MerchantContentRecordMapper merchantContentRecordMapper;
    @Resource
    private ForumPostFeignService forumPostFacadeService;
    @Resource
    private MerchantMemberFacadeService merchantMemberFacadeService;
    @Resource
    private SequenceCreater sequenceCreater;
    @Resource
    private LocationIntegrationService locationIntegrationService;

    @Override
    public int insert(MerchantContentRecordEntity contentRecordEntity) {
        // A caller-supplied id is kept; only a missing id draws a new one from the sequence.
        if(null == contentRecordEntity.getId()){
            contentRecordEntity.setId(sequenceCreater.nextLongId());
        }
        // A new record counts the share that created it, so shares start at one while views and
        // clicks start at zero.
        contentRecordEntity.setShareAmount(1L);
        contentRecordEntity.setViewAmount(0L);
        contentRecordEntity.setClickAmount(0L);
        contentRecordEntity.setCreateTime(new Date());
        return merchantContentRecordMapper.insert(contentRecordEntity);
    }

    @Override
    public int saveOrUpdate(MerchantContentRecordEntity contentRecordEntity) {
        // The lookup key is relation id, belonger and merchant id, and the same three values are
        // passed to the counter update.
        MerchantContentRecordEntity recordEntity = merchantContentRecordMapper.selectByRelaIdBelonger(
                contentRecordEntity.getRelationId(),
                contentRecordEntity.getBelonger(),contentRecordEntity.getMerchantId());
        if(null == recordEntity){
            return insert(contentRecordEntity);
        }else{
           // An existing record only has its share counter raised; no other field of the passed
           // entity is written.
           return addCounterByType(contentRecordEntity.getRelationId(),
                    contentRecordEntity.getBelonger(),
                   contentRecordEntity.getMerchantId(),
                    MerchantActionRecordTypeEnum.SHARE);
        }
    }

    @Override
    public int addCounterByType(Long relationId, Long belonger, Long merchantId, MerchantActionRecordTypeEnum recordTypeEnum) {
        return merchantContentRecordMapper.addCounterByType(relationId,belonger,merchantId,recordTypeEnum.getType());
    }

    @Override
    public PageWarper<MerchantCounterShareContentDTO> getShareContentList(MerchantCounterClueParam param) {
        return new PageWarper<>(merchantContentRecordMapper.getShareContentList(param));
    }

    @Override
    public void updateStatus(Long msgId, Byte status) {
        merchantContentRecordMapper.updateStatusByRelationId(msgId,status);
    }

    @Override
    public PageWarper<MerchantMarketingDTO> getMarketingTrends(MerchantCounterClueParam param) {
        PageWarper<MerchantMarketingDTO> page =new PageWarper<>( merchantContentRecordMapper.getMarketingTrends(param));
        List<MerchantMarketingDTO> merchantMarketingDTOList = page.getList();
        // The lookup runs once per call and its result is shared by every row. A null or empty
        // area code skips it, leaving the location null.
        LocationDTO location =StringUtils.isNotEmpty(param.getAreaCode())?
                locationIntegrationService.getLocationByGeocode(param.getAreaCode()) : null ;
        // Titles are rewritten in place on the page's own list, so the returned page carries the
        // substituted text.
        merchantMarketingDTOList.forEach((merchantMarketingDTO)->
                merchantMarketingDTO.setTitle(replacePostTitle(merchantMarketingDTO.getTitle(), location)));
        return page;
    }


    /**
     * Replaces every {areaname} occurrence. For example, "{areaname} deals" with a location named
     * X becomes "X deals". With no location, the fixed fallback word is used instead.
     */
    private String replacePostTitle(String context,LocationDTO location) {
        String title ;
        if(Objects.isNull(location)){
            title = context.replace("{areaname}","本地");
        }else{
            title = context.replace("{areaname}", location.getName());
        }
        return title ;
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        return merchantContentRecordMapper.updateRelationStatus(userId,merchantId,status)>0;
    }

    @Override
    public List<MerchantMarketingDTO> getMarketingTrendsTopTen(MerchantCounterClueParam param) {
        // Rows are selected by merchant id only; the rest of the parameter matters here just for
        // the area code.
        List<MerchantMarketingDTO> resultList = merchantContentRecordMapper.getMarketingTrendsTopTen(
                param.getMerchantId()
        );
        MerchantMemberVo merchantMemberVo = merchantMemberFacadeService.getBoosByMerchantId(
                param.getMerchantId());
        // Rows whose user id equals this boss id get tag 2.
        Long bossId = merchantMemberVo.getUserId();
        LocationDTO location =StringUtils.isNotEmpty(param.getAreaCode())?
                locationIntegrationService.getLocationByGeocode(param.getAreaCode()) : null ;
        if(resultList.size()>0){
            resultList.forEach((merchantMarketingDTO -> {
                if(Objects.equals(merchantMarketingDTO.getUserId(),bossId)){
                    merchantMarketingDTO.setTag(2);
                }
                merchantMarketingDTO.setTitle(replacePostTitle(merchantMarketingDTO.getTitle(), location));
            }));
        }
        // Forum posts are appended only when fewer than ten rows came back and an area code is
        // present. Every returned post is added, so 7 rows plus 5 posts gives 12 entries.
        if(resultList.size()<10 && com.zennerix.newidea.component.tools.StringUtils.isNotEmpty(param.getAreaCode())){
            // A null body or an empty list adds nothing.
            List<ShareContentDTO> listShare= forumPostFacadeService.getTopPost(param.getAreaCode()).getBody();
            if(!Objects.isNull(listShare)){
                if (listShare.size()>0) {
                    listShare.forEach((contentDTO) -> {
                        contentDTO.setTitle(replacePostTitle(contentDTO.getTitle(), location));
                        resultList.add(convertShareContent(contentDTO));
                    });
                }
            }
        }
        return  resultList ;
    }

    private MerchantMarketingDTO convertShareContent(ShareContentDTO contentDTO) {
        MerchantMarketingDTO marketingDTO = new MerchantMarketingDTO();
        // Forum posts are marked with tag 1, which separates them from the boss rows marked 2
        // above.
        marketingDTO.setTag(1);
        marketingDTO.setTitle(contentDTO.getTitle());
        marketingDTO.setRelationId(contentDTO.getId());
        // An origin equal to the string "1" maps to FORUM; anything else, including null, maps to
        // NEWS. The enum name is stored as the relation type.
        marketingDTO.setRelationType(Objects.equals(contentDTO.getOrigin(),"1")? InviteTypeEnum.FORUM.name():InviteTypeEnum.NEWS.name());
        return marketingDTO;
    }
}
