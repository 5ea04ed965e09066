package com.zennerix.localnews.user.vip.activation;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface ActivationVipManager {
    com.zennerix.newidea.component.vo.Message activationVip(com.zennerix.localnews.user.param.ActivationUserVipParam param);

}
