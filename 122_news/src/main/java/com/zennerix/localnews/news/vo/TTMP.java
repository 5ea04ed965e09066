/*
 * Account row; TTMPDTO holds the same data with id named mpId, plus a follow flag.
 */
package com.zennerix.localnews.news.vo;

import lombok.Data;

/**
 * A public account (MP) that users can follow; its id is the account's own string id.
 */
@Data
public class TTMP {
    private String id;
    private String mpName;
    private String avatar;
    private String intro;
    private Integer favorNum;
}
