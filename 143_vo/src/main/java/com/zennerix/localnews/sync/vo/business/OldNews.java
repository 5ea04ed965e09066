/*
 * Holds one row of the old news table. Through callSuper, equals and hashCode include the
 * inherited status, so rows that differ only in status are unequal. The top and hot flags are
 * Bytes, and the record also keeps the issue and add times.
 */
package com.zennerix.localnews.sync.vo.business;

import java.util.Date;
import com.zennerix.localnews.sync.vo.spider.BaseSyncBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A news row of the old news system (t_news).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OldNews extends BaseSyncBean {

    private Long id;
    private String title;
    private String content;
    private Long kindId;
    private String kindName;
    private String author;
    private String source;
    private String imgUrl;
    private String areaDetail;
    private Integer deliveryType;
    private Byte top;
    private Byte hot;
    private Date issueTime;
    private Date addTime;
}
