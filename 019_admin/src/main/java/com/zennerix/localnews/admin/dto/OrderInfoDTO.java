/*
 * Carries one order row for the admin side: the buyer, how and when the card was activated and
 * paid, order and activation status, and the buyer's upline plus invitation counts. Lombok @Data
 * generates the accessors that serialization reads, and Swagger annotations document each field.
 */
package com.zennerix.localnews.admin.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel("订单信息")
public class OrderInfoDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("开卡渠道,IOS/ANDROID/WEIXIN/ENTITYCARD")
    private String activationChannel;

    @ApiModelProperty("激活方式:PAY/ACTIVATION")
    private String activationType;

    /**
     * Both timestamps are serialized as text in the yyyy-MM-dd HH:mm:ss pattern rather than as
     * epoch numbers.
     */
    @ApiModelProperty("激活时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date activationDatetime;

    @ApiModelProperty("支付时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date payDatetime;

    @ApiModelProperty("支付金额：0.01")
    private BigDecimal payMoney;

    /**
     * Being a primitive int, status reads 0 when never set, which is none of the codes 1 to 5.
     */
    @ApiModelProperty("订单状态:1:待付款 2：取消付款 3：付款成功 4：付款失败 5：付款超时")
    private int status;

    /**
     * Unlike status, the activation codes are held as strings.
     */
    @ApiModelProperty("激活状态,1：有效，0：已过期，2：待激活")
    private String activationStatus;

    @ApiModelProperty("订单id：发起退款时使用")
    private Long orderId;

    @ApiModelProperty("上级用户昵称")
    private String parentNickName;

    @ApiModelProperty("上级手机号码")
    private String parentPhone;

    @ApiModelProperty("总共邀请人数")
    private Integer total;

    @ApiModelProperty("今日邀请人数")
    private Integer todayTotal;

    @ApiModelProperty("昨日邀请人数")
    private Integer yesterdayTotal;

    @ApiModelProperty("一级徒弟人数")
    private Integer oneLevel;

    @ApiModelProperty("一级徒弟人数")
    private Integer twoLevel;


}
