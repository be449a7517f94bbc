package com.gardelix.bignum2str;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 接口返回json 对象数字序列化为字符串
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseLong2Str {
}
