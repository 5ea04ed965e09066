package com.zennerix.localnews.user.service;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface UserActiveService {
    int upsert(Long userId, Date activeTime);

}
