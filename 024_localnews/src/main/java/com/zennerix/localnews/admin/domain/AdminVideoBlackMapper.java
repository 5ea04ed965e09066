/*
 * MyBatis mapper for the global video blacklist: list every entry, insert one, or delete one by
 * id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.GlobalVideoBlackDTO;
import com.zennerix.localnews.admin.vo.GlobalVideoBlackEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminVideoBlackMapper {
    List<GlobalVideoBlackDTO> list();

    /**
     * MyBatis returns the affected row count here, as a Long.
     */
    Long insert(GlobalVideoBlackEntity entity);

    Long delete(@Param("id") Long id);
}
