/*
 * MyBatis mapper that finds the existing code for a long url and type, or inserts a new link and
 * then sets its code once the generated id is known.
 */
package com.zennerix.localnews.base.domain;

import java.util.Map;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Short link codes and the long urls they stand for (table base_short_link).
 */
@Mapper
public interface BaseShortLinkMapper {

    String selectCode(@Param("longUrl") String longUrl, @Param("type") String type);

    /**
     * Inserts the link without code; the generated id is set on row.id.
     */
    int insert(@Param("row") Map<String, Object> row);

    /**
     * Second step after insert: writes the code onto the row with the generated id taken from
     * row.id.
     */
    int updateCode(@Param("id") Long id, @Param("code") String code);
}
