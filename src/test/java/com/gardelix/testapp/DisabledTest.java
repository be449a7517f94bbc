/*
 * Checks that with bigNum2str.enable=false the annotated /str endpoint answers with the same
 * numeric JSON that unannotated /num gives. It sets the same non_null inclusion as the other test
 * so that the shared expected string matches.
 */
package com.gardelix.testapp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = {
    "bigNum2str.enable=false", "spring.jackson.default-property-inclusion=non_null"})
@AutoConfigureMockMvc
class DisabledTest {

  @Autowired MockMvc mvc;

  @Test
  void switchedOffAnnotatedMethodAnswersNumbers() throws Exception {
    // 9007199254740993 is 2^53 + 1, beyond the range a double holds exactly.
    mvc.perform(get("/str?id=9007199254740993"))
        .andExpect(content().string(Long2StrTest.NUMBERS));
  }
}
