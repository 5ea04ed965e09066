/*
 * Serializable Lombok input carrying only the name, phone and source fields that ActivityTrack
 * also has. The id, remark and audit fields are not part of it.
 */
package com.zennerix.localnews.merchant.param.activity;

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
public class ActivityTrackParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String trackName;

    private String trackPhone;

    private Integer source;

}
