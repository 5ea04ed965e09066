package com.zennerix.localnews.admin.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 虚拟用户和运营账号关联
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class AdminVirtual {

    /**
     * id
     */
    private Long id;

    /**
     * 关系账号id
     */
    private Long adminUserId;

    /**
     * 用户id
     */
    private Long virtualUserId;

    /**
     * add_time
     */
    private Date addTime;

    /**
     * modify_time
     */
    private Date modifyTime;

    /**
     * 操作人ID
     */
    private Long operateUserId;

    /**
     * 操作人账户
     */
    private String operateUserAccount;

    /**
     * 运营账号
     */
    private String adminUserAccount;

}
