package com.gardelix.bignum2str;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

@Aspect
public class BigNum2strAcpect {
  private final Logger log = LoggerFactory.getLogger(BigNum2strAcpect.class);

  public BigNum2strAcpect() {
    log.info("gardelix rateLimiter,init success");
  }

  /**
   * 接口返回json 对象数字序列化为字符串
   *
   */
  @Pointcut("@annotation(com.gardelix.bignum2str.ResponseLong2Str)")
  public void checkPointcut() {
    // Never runs; the pointcut is taken from the annotation only.
    throw new UnsupportedOperationException();
  }

  /**
   * Marks the current thread so the next JSON response is written with longs as strings.
   *
   * @param joinPoint
   * @return
   * @throws Throwable
   */
  @Around("checkPointcut()")
  public Object checkAround(ProceedingJoinPoint joinPoint) throws Throwable {
    // The converter reads and clears this flag on this thread's next JSON write, so it covers one
    // response; it is also cleared when the request ends, in case the method throws or its result
    // is not written as JSON.
    Long2StrHttpMessageConverter.long2Str.set(true);
    RequestAttributes request = RequestContextHolder.getRequestAttributes();
    if (request != null) {
      request.registerDestructionCallback("long2Str", Long2StrHttpMessageConverter.long2Str::remove,
          RequestAttributes.SCOPE_REQUEST);
    }
    return joinPoint.proceed();
  }
}
