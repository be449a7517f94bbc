/*
 * Demo app with two GET handlers that build the same record from the id query parameter; only /str
 * carries @ResponseLong2Str, so comparing the two responses shows what the annotation changes.
 */
package com.gardelix.example;

import com.gardelix.bignum2str.ResponseLong2Str;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class ExampleApplication {

  public record Item(long id, List<Long> ids, int count) {}

  public static void main(String[] args) {
    SpringApplication.run(ExampleApplication.class, args);
  }

  @ResponseLong2Str
  @GetMapping("/str")
  public Item str(@RequestParam long id) {
    // For id=5 this returns id 5, ids [5, 6] and count 2.
    return new Item(id, List.of(id, id + 1), 2);
  }

  @GetMapping("/num")
  public Item num(@RequestParam long id) {
    return new Item(id, List.of(id, id + 1), 2);
  }
}
