/*
 * A recommended person with distance, last post and type. Equality and hashing use only userId, so
 * in hash-based collections two entries for the same user count as duplicates whatever their other
 * fields.
 */
package com.zennerix.localnews.user.vo;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

/**
 * 用户推荐本地人信息VO
 *
 */
@Data
public class RecommendNative implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键，用户id
     */
    private Long userId;

    private Integer distance;

    /**
     * 推荐用户的最后一篇图文ID
     */
    private Long lastNoteId;

    private Byte recommendType;

    @Override
    public int hashCode() {
        // Only userId is hashed, matching equals below. Entries equal by userId therefore always
        // share a hash code.
        return Objects.hash(userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RecommendNative that = (RecommendNative) o;
        return Objects.equals(userId, that.userId);
    }
}
