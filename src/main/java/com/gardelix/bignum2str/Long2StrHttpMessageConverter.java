/*
 * Writes HTTP response bodies as JSON, choosing on each call between the parent converter's own
 * mapper and the mapper passed to the constructor. A thread-local flag, set by BigNum2strAcpect
 * around annotated methods, selects the constructor's mapper. The flag is cleared as soon as it is
 * read, so it applies to a single write only.
 */
package com.gardelix.bignum2str;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;

import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.lang.Nullable;

public class Long2StrHttpMessageConverter extends MappingJackson2HttpMessageConverter {

  /**
   * Only Boolean.TRUE selects the constructor's mapper; null and false both fall through to the
   * parent's default writing.
   */
  public static ThreadLocal<Boolean> long2Str = new ThreadLocal<>();

  ObjectMapper long2StringObjectMapper;

  public Long2StrHttpMessageConverter(ObjectMapper long2StringObjectMapper) {
    this.long2StringObjectMapper = long2StringObjectMapper;
  }

  @Override
  protected void writeInternal(Object object, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
    // The null check avoids unboxing a missing value. Removing the flag before writing means a
    // failed write still leaves no flag behind for the next use of this thread.
    if (long2Str.get() != null && long2Str.get()) {
      long2Str.remove();
      myWriteInternal(object, outputMessage);
    } else {
      // Calls the parent's three-argument method directly, because calling this class's override
      // would loop back here. The declared type is dropped as null.
      super.writeInternal(object, null, outputMessage);
    }
  }

  @Override
  protected void writeInternal(Object object, @Nullable Type type, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
    // Sends typed writes through the flag check, so both entry points behave alike.
    writeInternal(object, outputMessage);
  }

  private void myWriteInternal(Object object, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {

    // The parent's helper derives the JSON encoding from the response Content-Type.
    JsonEncoding encoding = getJsonEncoding(outputMessage.getHeaders().getContentType());
    JsonGenerator generator =
        this.long2StringObjectMapper
            .getFactory()
            .createGenerator(outputMessage.getBody(), encoding);
    try {
      this.writePrefix(generator, object);
      Class<?> serializationView = null;
      Object value = object;
      // A MappingJacksonValue wrapper is unwrapped, so its inner value is serialized and its JSON
      // view, if any, is applied.
      if (object instanceof MappingJacksonValue) {
        MappingJacksonValue container = (MappingJacksonValue) object;
        value = container.getValue();
        serializationView = container.getSerializationView();
      }

      if (serializationView != null) {
        this.long2StringObjectMapper.writerWithView(serializationView).writeValue(generator, value);
      } else {
        this.long2StringObjectMapper.writeValue(generator, value);
      }

      this.writeSuffix(generator, object);
      // Flushing pushes the generator's buffered output to the body. Only JSON processing errors
      // are rewrapped; other IO failures propagate unchanged.
      generator.flush();
    } catch (JsonProcessingException e) {
      throw new HttpMessageNotWritableException(
          "Could not write content: " + e.getMessage(), e);
    }
  }
}
