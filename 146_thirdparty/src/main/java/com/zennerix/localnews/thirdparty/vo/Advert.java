/*
 * Row of the advert table with its type, status and global flag as Byte codes and a start and end
 * time.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;

/**
 * 广告 (表 t_advert)
 */
@Data
public class Advert {

    private Long id;

    private Byte type;

    private String title;

    private String imgUrl;

    private String address;

    private Byte globalFlag;

    private Byte status;

    private Date startTime;

    private Date endTime;

    private Date createTime;
}
