/*
 * Holds one message with a head image string. Both fields are String, so the constructor order,
 * headImg then message, is easy to swap unnoticed.
 */
package com.zennerix.localnews.merchant.dto.goods;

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
public class BarrageTopDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headImg;

    private String message;

}
