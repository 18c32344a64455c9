/*
 * Part of the back-end stand-in (see BackendStub): reads and writes the JSON of its seed data and
 * answers, with objects as Maps, arrays as Lists and numbers as Doubles.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
  private final String text;
  private int at;

  private Json(String text) {
    this.text = text;
  }

  static Object parse(String text) {
    return new Json(text).value();
  }

  private Object value() {
    char c = next();
    switch (c) {
      case '{':
        Map<String, Object> map = new LinkedHashMap<>();
        if (peek() == '}') { at++; return map; }
        do {
          next();
          String key = string();
          next();
          map.put(key, value());
        } while (next() == ',');
        return map;
      case '[':
        List<Object> list = new ArrayList<>();
        if (peek() == ']') { at++; return list; }
        do { list.add(value()); } while (next() == ',');
        return list;
      case '"':
        return string();
      default:
        int start = at - 1;
        while (at < text.length() && ",}] \n\r\t".indexOf(text.charAt(at)) < 0) at++;
        String word = text.substring(start, at);
        if (word.equals("null")) return null;
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        return Double.valueOf(word);
    }
  }

  private String string() {
    StringBuilder out = new StringBuilder();
    for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
      if (c == '\\') {
        c = text.charAt(at++);
        if (c == 'u') { c = (char) Integer.parseInt(text.substring(at, at + 4), 16); at += 4; }
        else if (c == 'n') c = '\n';
        else if (c == 't') c = '\t';
      }
      out.append(c);
    }
    return out.toString();
  }

  private char next() {
    char c = peek();
    at++;
    return c;
  }

  private char peek() {
    while (Character.isWhitespace(text.charAt(at))) at++;
    return text.charAt(at);
  }

  @SuppressWarnings("unchecked")
  static String write(Object value) {
    if (value == null) return "null";
    if (value instanceof String) {
      // Tabs and other control characters are written raw, unlike JSON, which requires them
      // escaped inside strings.
      return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
    if (value instanceof Map) {
      StringBuilder out = new StringBuilder("{");
      for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
        if (out.length() > 1) out.append(',');
        out.append(write(e.getKey())).append(':').append(write(e.getValue()));
      }
      return out.append('}').toString();
    }
    if (value instanceof List) {
      StringBuilder out = new StringBuilder("[");
      for (Object item : (List<Object>) value) {
        if (out.length() > 1) out.append(',');
        out.append(write(item));
      }
      return out.append(']').toString();
    }
    if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
      return String.valueOf(((Double) value).longValue());
    }
    return String.valueOf(value);
  }
}
