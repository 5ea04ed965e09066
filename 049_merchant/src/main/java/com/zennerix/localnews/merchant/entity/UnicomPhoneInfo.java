/*
 * Lombok builds a serializable record of an id, a phoneNumb, a usable flag, an idCard and a
 * unicomId. The all-args constructor is package-private, so other packages create instances
 * through builder().
 */
package com.zennerix.localnews.merchant.entity;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class UnicomPhoneInfo implements Serializable {
    private Integer id;

    private String phoneNumb;

    private Integer usable;

    private String idCard;

    private Integer unicomId;

}
