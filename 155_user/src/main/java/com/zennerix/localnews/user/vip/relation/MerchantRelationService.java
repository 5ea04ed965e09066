package com.zennerix.localnews.user.vip.relation;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface MerchantRelationService {
    com.zennerix.localnews.user.model.MerchantUserDTO getRelationMerchant(Long userId);

}
