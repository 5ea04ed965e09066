package com.zennerix.localnews.payment.config;

import com.zennerix.localnews.payment.dto.WithdrawOptionDTO;
import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现配置
 */
@ConfigurationProperties("payment.withdraw")
@Data
public class WithdrawProperties {

    /**
     * 打款开关：不为true时按最小金额打款
     */
    private Boolean remitSwitch;

    /**
     * 低版本提现提示开关
     */
    private Boolean withdrawOldVersionNoticeSwitch;

    /**
     * 低版本提现提示语
     */
    private String withdrawOldVersionNotice;

    /**
     * 提现选项
     */
    private List<WithdrawOptionDTO> withdrawOptions = new ArrayList<>();

    /**
     * 提现公告
     */
    private String withdrawNote;

    /**
     * 提现公告协议地址
     */
    private String withdrawNoteProtocol;
}
