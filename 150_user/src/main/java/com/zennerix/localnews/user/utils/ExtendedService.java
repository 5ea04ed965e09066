package com.zennerix.localnews.user.utils;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface ExtendedService {
    String uploadHeadImg(Object headImg, Long userId);

}
