/*
 * Handles merchant action records using a mapper, a member facade and an id sequence. Saving
 * always assigns a fresh sequence id before the insert, replacing any id already set on the
 * entity. Clue paging and trace lookup both consult the member facade first. Clue paging copies
 * the member's role into the query parameter. Trace lookup resolves the relationship through
 * convertRelationShipDto to choose the belonger that is queried. Relation status updates do
 * nothing and report success.
 */
package com.zennerix.localnews.merchant.service.count.impl;

import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.dto.ActionRecordTraceIdDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterClueDTO;
import com.zennerix.localnews.merchant.dto.RelationImplDTO;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.localnews.merchant.security.facade.dto.RelationshipDto;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.count.MerchantActionRecordService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@AllArgsConstructor
public class MerchantActionRecordServiceImpl implements MerchantActionRecordService {

    private MerchantActionRecordMapper merchantActionRecordMapper;
    private MerchantMemberFacadeService merchantMemberFacadeService;
    private SequenceCreater sequenceCreater;

    @Override
    public int save(MerchantActionRecordEntity merchantActionRecordEntity) {
        merchantActionRecordEntity.setId(sequenceCreater.nextLongId());
        return merchantActionRecordMapper.insert(merchantActionRecordEntity);
    }

    @Override
    public MerchantActionRecordEntity getByTraceId(String traceId) {
        return merchantActionRecordMapper.getByTraceId(traceId);
    }

    @Override
    public PageWarper<MerchantCounterClueDTO> getCluePageList(MerchantCounterClueParam param) {
        MerchantMemberVo merchantMemberVo =merchantMemberFacadeService.getMemberInfo(param.getUserId());
        // When the member is unknown, an empty page comes back and the mapper is never queried.
        if(Objects.isNull(merchantMemberVo)){
            return  new PageWarper<>();
        }
        // The role is written into the caller's parameter object in place, so the caller sees the
        // change after the call.
        param.setRole(merchantMemberVo.getRole());
        return new  PageWarper<>(merchantActionRecordMapper.getCluePageList(param));
    }

    @Override
    public String getTraceByRidBelonger(ActionRecordTraceIdDTO actionRecordTraceIdDTO) {
        // The incoming belonger is used as the lookup key and is then overwritten on the same DTO.
        // The caller's object therefore ends up holding the converted belonger.
        RelationshipDto relationshipDto = merchantMemberFacadeService.getRelationship(actionRecordTraceIdDTO.getBelonger());
        if(null!=relationshipDto){
            RelationImplDTO relationImplDTO = convertRelationShipDto(relationshipDto);
            actionRecordTraceIdDTO.setBelonger(relationImplDTO.getBelonger());
            return merchantActionRecordMapper.getTraceByRidBelonger(actionRecordTraceIdDTO);
        }
        // A missing relationship gives an empty string, not null.
        return "";
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        return true ;
    }

    @Override
    public RelationImplDTO convertRelationShipDto(RelationshipDto relationshipDto) {
        if(null==relationshipDto){
            return null;
        }
        RelationImplDTO relationImplDTO = new RelationImplDTO();
        // The type chooses who owns the record. Type 0 uses the boss for all three roles, and type
        // 1 uses the employee for all three. Type 2 uses the boss as belonger and operator with
        // the inviting superior as actor. Type 3 does the same with the employee. For example,
        // type 2 with boss 7 and inviter 9 gives belonger 7, operator 7 and actor "9".
        switch (relationshipDto.getType()){
            case 0:
                relationImplDTO.setOperator(relationshipDto.getBossUserId());
                relationImplDTO.setBelonger(relationshipDto.getBossUserId());
                relationImplDTO.setActor(relationshipDto.getBossUserId()+"");
                break;
            case 1:
                relationImplDTO.setBelonger(relationshipDto.getEmployeeUserId());
                relationImplDTO.setActor(relationshipDto.getEmployeeUserId()+"");
                relationImplDTO.setOperator(relationshipDto.getEmployeeUserId());
                break;
            case 2:
                relationImplDTO.setBelonger(relationshipDto.getBossUserId());
                relationImplDTO.setActor(relationshipDto.getInviteSuperUserId()+"");
                relationImplDTO.setOperator(relationshipDto.getBossUserId());
                break;
            case 3:
                relationImplDTO.setBelonger(relationshipDto.getEmployeeUserId());
                relationImplDTO.setActor(relationshipDto.getInviteSuperUserId() +"");
                relationImplDTO.setOperator(relationshipDto.getEmployeeUserId());
                break;
            // Any other type leaves operator, belonger and actor unset, while merchant id and type
            // are still copied below.
            default:
                break;
        }
        relationImplDTO.setMerchantId(relationshipDto.getMerchantId());
        relationImplDTO.setType(relationshipDto.getType());
        return relationImplDTO;
    }
}
