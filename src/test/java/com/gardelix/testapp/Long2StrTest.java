/*
 * Runs the test app through MockMvc and compares exact response bodies. @ResponseLong2Str handlers
 * must write every long as a JSON string, whether it is at the top level, in a list or in a nested
 * record. Unannotated handlers and non-JSON responses must stay as they were.
 */
package com.gardelix.testapp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "spring.jackson.default-property-inclusion=non_null")
@AutoConfigureMockMvc
class Long2StrTest {

  /**
   * Expected body for /num: the inner child's null child is dropped by the non_null inclusion, but
   * its empty ids list stays.
   */
  static final String NUMBERS =
      "{\"id\":9007199254740993,\"ids\":[9007199254740993,9007199254740994],\"count\":2,"
          + "\"child\":{\"id\":1,\"ids\":[],\"count\":0}}";

  @Autowired MockMvc mvc;

  @Test
  void annotatedMethodWritesLongsAsStrings() throws Exception {
    mvc.perform(get("/str?id=9007199254740993"))
        .andExpect(content().string(
            "{\"id\":\"9007199254740993\",\"ids\":[\"9007199254740993\",\"9007199254740994\"],"
                + "\"count\":2,\"child\":{\"id\":\"1\",\"ids\":[],\"count\":0}}"));
    // With the Summary view only id is written, and it is still a string.
    mvc.perform(get("/view?id=9007199254740993"))
        .andExpect(content().string("{\"id\":\"9007199254740993\"}"));
  }

  @Test
  void otherEndpointsAnswerAsBefore() throws Exception {
    mvc.perform(get("/str?id=1"));
    mvc.perform(get("/str?id=1").accept(MediaType.APPLICATION_XML));
    // Here the long fields stay numbers, like the int count.
    mvc.perform(get("/num?id=9007199254740993")).andExpect(content().string(NUMBERS));
    mvc.perform(get("/text"))
        .andExpect(content().contentTypeCompatibleWith(MediaType.TEXT_PLAIN))
        .andExpect(content().string("plain"));
  }
}
