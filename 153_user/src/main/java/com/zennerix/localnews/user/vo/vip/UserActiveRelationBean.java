/*
 * Serializable Lombok data holder with an id, an active code, two user ids and a timestamp.
 */
package com.zennerix.localnews.user.vo.vip;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field.
 */
@Data
public class UserActiveRelationBean implements Serializable {
    private Long id;
    private String activeCode;
    private Long activeUserId;
    private Date activieTime;
    private Long sourceUserId;

    private static final long serialVersionUID = 1L;
}
