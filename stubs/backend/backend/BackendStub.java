/*
 * Stand-in for the ordering back end, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the calls of the app's remote data sources from the seed data beside it
 * (stubs/backend/seed.json). Tests and the start example run it on a free port and point the
 * app's base-URL setting at it.
 *
 *   GET /countries                          the countries, as the seed holds them
 *   GET /restaurants?country=NL&postcode=.. the country's restaurants with a delivery area that
 *                                           the postcode starts with, with that area's costs and
 *                                           their opening status at this moment
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStub implements AutoCloseable {
  private final HttpServer server;
  private final Map<String, Object> seed;

  @SuppressWarnings("unchecked")
  private BackendStub(Path seedFile) throws IOException {
    seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/countries", exchange -> answer(exchange, seed.get("countries")));
    server.createContext("/restaurants", exchange -> answer(exchange, restaurants(query(exchange))));
    server.start();
  }

  /** Starts the stand-in with the seed data, on a free port. */
  public static BackendStub start() throws IOException {
    return new BackendStub(Paths.get("stubs/backend/seed.json"));
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  @Override
  public void close() {
    server.stop(0);
  }

  @SuppressWarnings("unchecked")
  private List<Object> restaurants(Map<String, String> query) {
    String country = query.getOrDefault("country", "");
    String postcode = query.getOrDefault("postcode", "").replace(" ", "").toUpperCase();
    List<Object> answer = new ArrayList<>();
    for (Object entry : (List<Object>) seed.get("restaurants")) {
      Map<String, Object> restaurant = (Map<String, Object>) entry;
      if (!country.equalsIgnoreCase((String) restaurant.get("country"))) continue;
      Map<String, Object> area = null;
      for (Object a : (List<Object>) restaurant.get("deliveryAreas")) {
        if (postcode.startsWith((String) ((Map<String, Object>) a).get("postcode"))) area = (Map<String, Object>) a;
      }
      if (area == null) continue;
      Map<String, Object> item = new LinkedHashMap<>(restaurant);
      item.remove("country");
      item.remove("deliveryAreas");
      item.remove("openingTimes");
      item.remove("online");
      item.put("minimumDeliveryCosts", area.get("deliveryCosts"));
      item.put("minimumOrderCosts", area.get("minimumOrder"));
      item.put("minimumDeliveryCostFrom", area.get("freeDeliveryFrom"));
      Map<String, Object> times = (Map<String, Object>) restaurant.get("openingTimes");
      boolean online = !Boolean.FALSE.equals(restaurant.get("online"));
      for (String mode : new String[] {"delivery", "pickup"}) {
        String[] status = status(online ? (List<Object>) times.get(mode) : new ArrayList<>(), LocalTime.now());
        item.put(mode + "Status", status[0]);
        item.put(mode + "OpeningTime", status[1]);
      }
      answer.add(item);
    }
    return answer;
  }

  /** OPEN within a window, PREORDER before a later window of the day (with its start), else CLOSED. */
  @SuppressWarnings("unchecked")
  private static String[] status(List<Object> windows, LocalTime now) {
    String next = null;
    for (Object w : windows) {
      List<Object> window = (List<Object>) w;
      LocalTime from = LocalTime.parse((String) window.get(0));
      String until = (String) window.get(1);
      boolean beforeEnd = until.equals("24:00") || now.isBefore(LocalTime.parse(until));
      if (!now.isBefore(from) && beforeEnd) return new String[] {"OPEN", null};
      if (now.isBefore(from) && (next == null || from.isBefore(LocalTime.parse(next)))) next = from + ":00";
    }
    return next == null ? new String[] {"CLOSED", null} : new String[] {"PREORDER", next};
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    if (raw == null) return query;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }

  private static void answer(HttpExchange exchange, Object body) throws IOException {
    byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
