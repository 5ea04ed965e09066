/*
 * Fills in the payout account when the context has none. Clients with no version or a version
 * below 3.5.0 are forced to WeChat. Otherwise the chosen withdraw type picks between a WeChat
 * openId lookup and a bound Alipay account. It ranks third in FilterOrder.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.service.impl.PaymentWithdrawAccountService;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.localnews.vo.UserAuth;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BindAccountWithdrawFilter extends AbstractWithdrawFilter {
	private static final Logger log = LoggerFactory.getLogger(BindAccountWithdrawFilter.class);

	private final UserAuthIntegrationService userAuthIntegrationService;

	private final PaymentWithdrawAccountService paymentWithdrawAccountService;


	@Override
	public Message run(WithdrawContext context) {

		// A context that already has an account skips every lookup, and its withdraw type is left
		// unchanged.
		if (StringUtils.isBlank(context.getWithdrawAccount())) {
			// The short-circuit means isLessThan only runs on a non-blank version. For example,
			// version 3.4.9 goes to WeChat even if Alipay was chosen.
			if (StringUtils.isBlank(context.getOriginParam().getCurVer())
					|| com.zennerix.newidea.component.tools.StringUtils.isLessThan(context.getOriginParam().getCurVer(), "3.5.0")) {
				log.info("用户: {}属于低版本，使用微信提现", context.getUserId());
				context.setWithdrawType(WithdrawTypeEnum.WX_WITHDRAW);
				return setWechatWithdrawAccountInfo(context);
			}


			if (Objects.equals(context.getWithdrawType(), WithdrawTypeEnum.ALI_WITHDRAW)) {
				return setAliPayWithdrawAccountInfo(context);
			} else if (Objects.equals(context.getWithdrawType(), WithdrawTypeEnum.WX_WITHDRAW)) {
				return setWechatWithdrawAccountInfo(context);
			} else {
				// A null withdraw type also ends up here, because Objects.equals matches neither
				// branch.
				return Message.build(false, "不支持的提现方式");
			}

		}
		return Message.build();

	}

	private Message setWechatWithdrawAccountInfo(WithdrawContext context) {
		// 先查询授权类型6的openId
		UserAuth userAuth = userAuthIntegrationService.selectUserAuthByUserId(
				context.getUserId(), (byte) 6);
		// The type is set before the lookup and changed to 2 on fallback. So if both lookups fail,
		// the context is left with type 2 and no account.
		context.setOpenIdType((byte) 1);
		if (userAuth == null) {
			// 未找到时回退到授权类型5
			userAuth = userAuthIntegrationService.selectUserAuthByUserId(
					context.getUserId(), (byte) 5);
			context.setOpenIdType((byte) 2);
			if (userAuth == null) {
				log.warn("用户[{}]未绑定openId, 不允许提现", context.getUserId());
				return Message.build(false, "请重新登陆后再尝试提现");
			}
		}
		// The auth identifier becomes the payout account. The WeChat path never sets realName.
		context.setWithdrawAccount(userAuth.getIdentifier());
		return Message.build();
	}

	private Message setAliPayWithdrawAccountInfo(WithdrawContext context) {
		// Each of the three checks below stops with an error message. Account and real name are
		// written only after all of them pass.
		Optional<WithdrawAccountVO> paymentAccount = paymentWithdrawAccountService.getPaymentAccount((byte) 1, context.getUserId());
		if (!paymentAccount.isPresent()) {
			log.warn("用户[{}]选择支付宝提现，但是未绑定支付宝, 不允许提现", context.getUserId());
			return Message.build(false, "请先绑定支付宝");
		}

		if (StringUtils.isBlank(paymentAccount.get().getAccount())) {
			log.warn("用户[{}]选择支付宝提现，但支付宝账号为空, 不允许提现", context.getUserId());
			return Message.build(false, "请先绑定支付宝");
		}

		if (StringUtils.isBlank(paymentAccount.get().getRealName())) {
			log.warn("用户[{}]选择支付宝提现，但真实姓名为空, 不允许提现", context.getUserId());
			return Message.build(false, "请填写支付宝账户对应的真实姓名");
		}

		context.setWithdrawAccount(paymentAccount.get().getAccount());
		context.setRealName(paymentAccount.get().getRealName());

		return Message.build();

	}

    /**
     * Both collaborators are supplied here and never reassigned.
     */
    public BindAccountWithdrawFilter(UserAuthIntegrationService userAuthIntegrationService, PaymentWithdrawAccountService paymentWithdrawAccountService) {
		this.userAuthIntegrationService = userAuthIntegrationService;
		this.paymentWithdrawAccountService = paymentWithdrawAccountService;
	}
}
