package com.zennerix.localnews.user.support;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface ExtendedService {
    String uploadHeadImg(String headImg, Long userId);

}
