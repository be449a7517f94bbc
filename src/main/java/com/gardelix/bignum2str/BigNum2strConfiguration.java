/*
 * Registers the converter configuration and the long-to-string aspect as beans. Both stay active
 * unless the property bigNum2str.enable is set to false, and leaving it unset keeps them on.
 */
package com.gardelix.bignum2str;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(
    prefix = "bigNum2str",
    value = "enable",
    matchIfMissing = true)
public class BigNum2strConfiguration {

  @Bean
  WebDataConvertConfig webDataConvertConfig(){
    return new WebDataConvertConfig();
  }

  @Bean
  BigNum2strAcpect bigNum2strAcpect(){
    return new BigNum2strAcpect();
  }

}
