/*
 * Declares MapStruct mappings for group data: a save request to a group entity and a member entity
 * to a member DTO. MapstructTypeHandler is registered so that fields whose types differ, such as
 * the enable flag, are converted through it.
 */
package com.zennerix.localnews.im.convert;

import com.zennerix.localnews.im.dto.group.MemberInfoDTO;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.param.group.SaveGroupParam;
import com.zennerix.newidea.component.converter.MapstructTypeHandler;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(uses = {MapstructTypeHandler.class})
public interface ImGroupConverter {
    // Shared mapper obtained from MapStruct's factory, which loads the implementation class of
    // this interface; callers use it instead of creating their own.
    ImGroupConverter INSTANCE = Mappers.getMapper(ImGroupConverter.class);

    /**
     * 保存参数转实体
     * @param param 参数
     * @return 实体
     */
    @Mappings(
            @Mapping(target = "id",source = "groupId")
    )
    ImGroupEntity of(SaveGroupParam param);

    /**
     * 群组成员转DTO
     * @param param 实体
     * @return DTO
     */
    MemberInfoDTO of(ImGroupMemberEntity param);
}
