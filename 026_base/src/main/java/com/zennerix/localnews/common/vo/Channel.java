/*
 * Channel row: code, name, integer mobile type, contact, phone, status and creation time.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Channel {
    private Long id;
    private String code;
    private String name;
    private Integer mobileType;
    private Date createTime;
    /** 联系人 (admin channel form) */
    private String linker;
    private String phone;
    /** 1 启用 0 禁用 */
    private Integer status;

    /**
     * Form constructor; it leaves id, mobileType and status null, so they must be set separately
     * when a value is needed.
     */
    public Channel(String code, String name, String linker, String phone, Date createTime) {
        this.code = code;
        this.name = name;
        this.linker = linker;
        this.phone = phone;
        this.createTime = createTime;
    }
}
