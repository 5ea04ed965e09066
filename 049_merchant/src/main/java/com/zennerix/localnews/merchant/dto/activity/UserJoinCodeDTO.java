/*
 * Serializable Lombok record of one code, its integer type and the time of joining, buildable via
 * the builder or the all-args constructor.
 */
package com.zennerix.localnews.merchant.dto.activity;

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
public class UserJoinCodeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private Integer type;

    private Date joinTime;

}
