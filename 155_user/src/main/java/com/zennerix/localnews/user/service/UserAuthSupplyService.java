package com.zennerix.localnews.user.service;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface UserAuthSupplyService {
    com.zennerix.localnews.user.vo.UserAuth selectByUserAuth(String userAuth);

}
