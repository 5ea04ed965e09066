package com.zennerix.localnews.user.model;

import lombok.Data;

@Data
public class MerchantUserDTO {
}
