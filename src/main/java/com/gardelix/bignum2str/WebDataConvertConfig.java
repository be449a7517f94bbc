/*
 * Finds the first Jackson converter in Spring MVC's converter list and swaps in a
 * Long2StrHttpMessageConverter. That converter is built from a copy of the Jackson converter's
 * ObjectMapper on which boxed and primitive long are written with ToStringSerializer, and it is
 * also handed the original mapper.
 */
package com.gardelix.bignum2str;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.List;

import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Puts a Long2StrHttpMessageConverter in the place of the app's Jackson converter.
 */
public class WebDataConvertConfig implements WebMvcConfigurer {

  @Override
  public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
    for (int i = 0; i < converters.size(); i++) {
      if (converters.get(i) instanceof MappingJackson2HttpMessageConverter jackson) {
        ObjectMapper objectMapper = jackson.getObjectMapper();
        // copy() keeps the module off the app's shared mapper, so other users of that mapper still
        // write longs as numbers.
        ObjectMapper long2StringObjectMapper = objectMapper.copy().registerModule(
            new SimpleModule()
                .addSerializer(Long.class, ToStringSerializer.instance)
                .addSerializer(Long.TYPE, ToStringSerializer.instance));
        Long2StrHttpMessageConverter converter =
            new Long2StrHttpMessageConverter(long2StringObjectMapper);
        converter.setObjectMapper(objectMapper);
        converters.set(i, converter);
        // Only the first match is replaced; with no Jackson converter in the list, the list is
        // left as it was.
        return;
      }
    }
  }
}
