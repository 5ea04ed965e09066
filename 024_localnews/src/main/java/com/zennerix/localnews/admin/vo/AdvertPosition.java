/*
 * Advert slot record. It holds where the slot appears (position type and business id), whether and
 * when it is enabled (status, start and end time), and how it is shown and to whom.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

@Data
public class AdvertPosition {
    private Long id;
    private String name;
    private Integer positionType;
    private Long positionBizId;
    private Integer enableStatus;
    private Integer sort;
    private Byte globalFlag;
    private Date startTime;
    private Date endTime;
    private Byte timeout;
    private Byte showType;
    private String deliveryObject;
    private Integer advertStyle;
}
