/*
 * Records a WeChat user's follow relation to an official account: the union id, open id, account
 * id, follow status and timestamps, plus a deprecated userId. Lombok's builder and accessors fill
 * it, and equals and hashCode compare every instance field.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

@ApiModel("微信公众号关注表")
@Builder
@EqualsAndHashCode
@ToString
public class WxOfficialAccount implements Serializable {
    @Getter @Setter private Long id;

    /**
     * 用户的UNIONID
     *
     */
    @Getter @Setter private String wxUid;

    /**
     * userId
     *
     */
    @Deprecated  @Getter @Setter private Long userId;

    /**
     * OpenID是微信用户针对公众账号的唯一标识
     *
     */
    @Getter @Setter private String wxOid;

    /**
     * 公众号ID
     *
     */
    @Getter @Setter private String officialAccountNumber;

    /**
     * 关注状态
     *
     */
    @Getter @Setter private Integer focusStatus;

    /**
     * 创建时间
     *
     */
    @Getter @Setter private Date createTime;

    /**
     * 更新时间
     *
     */
    @Getter @Setter private Date modifyTime;

    /**
     * Fixed at 1, so Java serialization accepts earlier serialized instances for as long as this
     * value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    public WxOfficialAccount() {
    }

    /**
     * Called by the Lombok build(); the deprecated userId is still a parameter, so builder callers
     * can still set it.
     */
    WxOfficialAccount(Long id, String wxUid, Long userId, String wxOid, String officialAccountNumber, Integer focusStatus, Date createTime, Date modifyTime) {
        this.id = id;
        this.wxUid = wxUid;
        this.userId = userId;
        this.wxOid = wxOid;
        this.officialAccountNumber = officialAccountNumber;
        this.focusStatus = focusStatus;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

}
