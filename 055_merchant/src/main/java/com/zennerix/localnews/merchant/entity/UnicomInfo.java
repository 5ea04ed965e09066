/*
 * Holds one UnicomInfo record with an Integer id, two phone strings, a user name, an idCard
 * string, an address, a user id and the creation time.
 */
package com.zennerix.localnews.merchant.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UnicomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * id is Integer while userId is Long, so the two cannot be compared or assigned to each other
     * directly.
     */
    private Integer id;
    private String phone;
    private String userName;
    private String idCard;
    private String phoneNumb;
    private String address;
    private Long userId;
    private Date createTime;


}
