/*
 * Converts group data by hand, copying fields one by one: a save request becomes a group entity,
 * and a group member entity becomes a member-info DTO. Both methods return null for a null
 * argument and otherwise always build a new object.
 */
package com.zennerix.localnews.im.convert;

import com.zennerix.localnews.im.dto.group.MemberInfoDTO;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.param.group.SaveGroupParam;
import com.zennerix.newidea.component.converter.MapstructTypeHandler;

/**
 * 群组转换器
 *
 */
public class ImGroupConverterImpl implements ImGroupConverter {

	/**
	 * Used only to turn the request's Boolean enable flag into the integer value the entity
	 * stores.
	 */
	private final MapstructTypeHandler mapstructTypeHandler = new MapstructTypeHandler();

	@Override
	public ImGroupEntity of(SaveGroupParam param) {
		if ( param == null ) {
			return null;
		}

		ImGroupEntity imGroupEntity = new ImGroupEntity();

		// The request's groupId becomes the entity id, so a request without a groupId yields an
		// entity with no id.
		imGroupEntity.setId( param.getGroupId() );
		imGroupEntity.setName( param.getName() );
		imGroupEntity.setMemberMaxNum( param.getMemberMaxNum() );
		imGroupEntity.setEnable( mapstructTypeHandler.booleanToInt( param.getEnable() ) );
		imGroupEntity.setAreaCode( param.getAreaCode() );
		imGroupEntity.setMaxVirtualNum( param.getMaxVirtualNum() );
		imGroupEntity.setMinVirtualNum( param.getMinVirtualNum() );
		imGroupEntity.setGlobalStatus( param.getGlobalStatus() );

		return imGroupEntity;
	}

	@Override
	public MemberInfoDTO of(ImGroupMemberEntity param) {
		if ( param == null ) {
			return null;
		}

		MemberInfoDTO memberInfoDTO = new MemberInfoDTO();

		// Only user id, nick name and head image are copied; any other member fields stay unset.
		memberInfoDTO.setUserId( param.getUserId() );
		memberInfoDTO.setNickName( param.getNickName() );
		memberInfoDTO.setHeadImg( param.getHeadImg() );

		return memberInfoDTO;
	}
}
