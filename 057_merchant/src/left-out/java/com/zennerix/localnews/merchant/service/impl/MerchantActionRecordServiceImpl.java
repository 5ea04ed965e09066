/*
 * Records merchant actions and answers queries about them. Writes get a fresh id from the sequence
 * creator before the mapper inserts them. Clue pages are filtered by the role the member service
 * reports for the requesting user. Trace lookups first turn the belonger's latest relationship
 * into a belonger/actor/operator triple through convertRelationShipDto, then query the mapper with
 * the resolved belonger. All three collaborators arrive through the constructor.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.dto.ActionRecordTraceIdDTO;
import com.zennerix.localnews.merchant.dto.MerchantCounterClueDTO;
import com.zennerix.localnews.merchant.dto.RelationImplDTO;
import com.zennerix.localnews.merchant.dto.RelationshipDto;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.param.MerchantCounterClueParam;
import com.zennerix.localnews.merchant.service.count.MerchantActionRecordService;
import com.zennerix.localnews.merchant.service.members.MerchantUserService;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MerchantActionRecordServiceImpl implements MerchantActionRecordService {

    private static final Logger log = LoggerFactory.getLogger(MerchantActionRecordServiceImpl.class);

    private MerchantActionRecordMapper merchantActionRecordMapper;

    private MerchantUserService merchantUserService;

    private SequenceCreater sequenceCreater;

    @Override
    public int save(MerchantActionRecordEntity merchantActionRecordEntity) {
        // The id is always replaced by the next sequence value, so any id the caller set is
        // discarded before the insert.
        merchantActionRecordEntity.setId(sequenceCreater.nextLongId());
        return merchantActionRecordMapper.insert(merchantActionRecordEntity);
    }

    @Override
    public MerchantActionRecordEntity getByTraceId(String traceId) {
        return merchantActionRecordMapper.getByTraceId(traceId);
    }

    @Override
    public PageWarper<MerchantCounterClueDTO> getCluePageList(MerchantCounterClueParam merchantCounterClueParam) {
        //判断用户是否为老板或员工，展示对应权限的数据
        MerchantMemberVo merchantMemberVo = merchantUserService.getMemberInfo(merchantCounterClueParam.getUserId());
        // A user with no member record gets an empty page at once, and the mapper is never queried
        // for them.
        if(Objects.isNull(merchantMemberVo)) {
            return new PageWarper<MerchantCounterClueDTO>() ;
        }
        // The role is written onto the caller's own parameter object, so the mapper query can use
        // it to choose between boss and employee data.
        merchantCounterClueParam.setRole(merchantMemberVo.getRole());
        return new PageWarper<MerchantCounterClueDTO>(merchantActionRecordMapper.getCluePageList(merchantCounterClueParam));
    }

    @Override
    public String getTraceByRidBelonger(ActionRecordTraceIdDTO actionRecordTraceIdDTO) {
        // 获取该belong最新的老板关系
        RelationshipDto relationshipDto = merchantUserService.getRelationship(actionRecordTraceIdDTO.getBelonger());
        // With no relationship on record, the result is an empty string rather than null, and no
        // trace query is made.
        if (null != relationshipDto) {
            // 获取最新关系
            RelationImplDTO relationImplDTO = convertRelationShipDto(relationshipDto);
            // The DTO passed in is changed in place: its belonger becomes the resolved belonger.
            // For example, a type 3 relationship swaps it for the employee user id before the
            // mapper lookup.
            actionRecordTraceIdDTO.setBelonger(relationImplDTO.getBelonger());
            return merchantActionRecordMapper.getTraceByRidBelonger(actionRecordTraceIdDTO);
        }
        return "";
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        return true;
    }

    @Override
    public RelationImplDTO convertRelationShipDto(RelationshipDto relationshipDto) {
        if (null == relationshipDto) {
            return null;
        }
        RelationImplDTO relationImplDTO = new RelationImplDTO();
        // Belonger and operator are always the user who joined: the boss for types 0 and 2, the
        // employee for types 1 and 3. The actor is that same user for self-registration (0, 1) but
        // the inviter for invitations (2, 3). The actor is stored as a string built by
        // concatenation.
        switch (relationshipDto.getType()) {
            // 老板自己注册 创建门店
            case 0:
                relationImplDTO.setOperator(relationshipDto.getBossUserId());
                relationImplDTO.setBelonger(relationshipDto.getBossUserId());
                relationImplDTO.setActor(relationshipDto.getBossUserId() + "");
                break;
            // 员工自己注册 添加门店
            case 1:
                relationImplDTO.setBelonger(relationshipDto.getEmployeeUserId());
                relationImplDTO.setActor(relationshipDto.getEmployeeUserId() + "");
                relationImplDTO.setOperator(relationshipDto.getEmployeeUserId());
                break;
            // 老板拉新老板 创建门店
            case 2:
                relationImplDTO.setBelonger(relationshipDto.getBossUserId());
                relationImplDTO.setActor(relationshipDto.getInviteSuperUserId() + "");
                relationImplDTO.setOperator(relationshipDto.getBossUserId());
                break;
            // 老板拉新员工 添加门店
            case 3:
                relationImplDTO.setBelonger(relationshipDto.getEmployeeUserId());
                relationImplDTO.setActor(relationshipDto.getInviteSuperUserId() + "");
                relationImplDTO.setOperator(relationshipDto.getEmployeeUserId());
                break;
            // Any other type leaves belonger, actor and operator unset, but merchantId and type
            // are still copied below.
            default:
        }
        relationImplDTO.setMerchantId(relationshipDto.getMerchantId());
        relationImplDTO.setType(relationshipDto.getType());
        return relationImplDTO;
    }

    /**
     * All dependencies are injected here, so the fields are set once at construction.
     */
    public MerchantActionRecordServiceImpl(MerchantActionRecordMapper merchantActionRecordMapper, MerchantUserService merchantUserService, SequenceCreater sequenceCreater) {
        this.merchantActionRecordMapper = merchantActionRecordMapper;
        this.merchantUserService = merchantUserService;
        this.sequenceCreater = sequenceCreater;
    }
}
