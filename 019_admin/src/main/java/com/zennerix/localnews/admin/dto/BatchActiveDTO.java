/*
 * Holds one phone number's activation flag and activation time.
 */
package com.zennerix.localnews.admin.dto;

import lombok.Data;

import java.util.Date;

@Data
public class BatchActiveDTO {
    private String phone;
    private Integer hasActived;
    private Date activeTime;
}
