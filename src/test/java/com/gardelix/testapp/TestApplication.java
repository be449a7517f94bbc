/*
 * Test controller whose handlers all build the same two-level Item from the id. They differ only
 * in @ResponseLong2Str, @JsonView and return type, so the tests can see which of these changes the
 * JSON.
 */
package com.gardelix.testapp;

import com.fasterxml.jackson.annotation.JsonView;
import com.gardelix.bignum2str.ResponseLong2Str;

import java.util.List;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/** Test app outside the library's package: only the auto-configuration brings the library in. */
@SpringBootApplication
@RestController
public class TestApplication {

  interface Summary {}

  /**
   * Only id is tagged for Summary, so /view writes just that field.
   */
  record Item(@JsonView(Summary.class) long id, List<Long> ids, int count, Item child) {}

  static Item item(long id) {
    // The inner item's null child ends the nesting at one level.
    return new Item(id, List.of(id, id + 1), 2, new Item(1, List.of(), 0, null));
  }

  @ResponseLong2Str
  @GetMapping("/str")
  public Item str(long id) {
    return item(id);
  }

  @ResponseLong2Str
  @JsonView(Summary.class)
  @GetMapping("/view")
  public Item view(long id) {
    return item(id);
  }

  @GetMapping("/num")
  public Item num(long id) {
    return item(id);
  }

  @GetMapping("/text")
  public String text() {
    return "plain";
  }
}
