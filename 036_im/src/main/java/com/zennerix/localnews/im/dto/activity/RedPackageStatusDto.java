/*
 * Status view for an activity red packet. Unlike the class of the same name in the dto package,
 * status is an Integer, and it also carries a Date receiveTime and relationId.
 */
package com.zennerix.localnews.im.dto.activity;

import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RedPackageStatusDto {

    private Long id;

    private Long relationId;

    private String title;

    private String senderImg;

    private Integer status;

    private String content;

    private Date receiveTime;
}
