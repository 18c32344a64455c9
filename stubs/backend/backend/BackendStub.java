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
 *   GET /restaurant?id=r-napoli             one restaurant with its delivery areas (their cost
 *                                           ranges), opening times and payment methods
 *   GET /menu?restaurant=r-napoli           its menu: categories, products with their sizes and
 *                                           prices, side dishes, food information
 *   GET /menurules?country=NL&restaurant=.. the age its products need, one rule per age
 *   GET /impressum?restaurant=..            its legal information, from its name and address
 *   GET /customerservice?country=NL&language=en  the country's customer service page for products
 *   GET /feature?key=promotions&variable=campaigns&country=NL  a feature's variable, from the
 *                                           seed's feature whose attributes the query all holds
 *   GET /orderdetails?id=o-1001&country=NL  a seed order of the country, in XML: its products
 *                                           priced from the restaurant's menu, the delivery cost
 *                                           of its address's area, its food tracker and its tip
 *   POST /tip?order=o-1001&amount=2.50&payment=..  keeps the tip for the order (or, for an order
 *                                           known by its restaurant and information only, for
 *                                           those), as long as the stand-in runs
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
  private final Map<String, String> tips = new java.util.concurrent.ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  private BackendStub(Path seedFile) throws IOException {
    seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/countries", exchange -> answer(exchange, seed.get("countries")));
    server.createContext("/restaurants", exchange -> answer(exchange, restaurants(query(exchange))));
    server.createContext("/restaurant", exchange -> answer(exchange, restaurant(seedRestaurant(exchange, "id"))));
    server.createContext("/menu", exchange -> answer(exchange, menu(seedRestaurant(exchange, "restaurant"))));
    server.createContext("/menurules", exchange -> answer(exchange, menuRules(seedRestaurant(exchange, "restaurant"))));
    server.createContext("/customerservice", exchange -> answer(exchange, customerService(query(exchange))));
    server.createContext("/impressum", exchange -> answer(exchange, impressum(seedRestaurant(exchange, "restaurant"))));
    server.createContext("/feature", exchange -> answer(exchange, feature(query(exchange))));
    server.createContext("/orderdetails", exchange -> answerXml(exchange, orderDetails(query(exchange))));
    server.createContext("/tip", exchange -> answer(exchange, tip(exchange.getRequestMethod(), query(exchange))));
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
      item.remove("menu");
      item.remove("phone");
      item.remove("partnerType");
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

  @SuppressWarnings("unchecked")
  private Map<String, Object> seedRestaurant(HttpExchange exchange, String parameter) {
    String id = query(exchange).get(parameter);
    for (Object entry : (List<Object>) seed.get("restaurants")) {
      if (((Map<String, Object>) entry).get("id").equals(id)) return (Map<String, Object>) entry;
    }
    return null;
  }

  /** The app's restaurant: its areas by postcode with their cost ranges (free from an amount). */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> restaurant(Map<String, Object> seed) {
    if (seed == null) return null;
    Map<String, Object> restaurant = new LinkedHashMap<>();
    for (String key : new String[] {"id", "name", "logoImageUrl", "headerImageUrl", "ratingCount", "address", "distance"}) {
      restaurant.put(key, seed.get(key));
    }
    restaurant.put("orderMode", "DELIVERY_AND_PICKUP");
    restaurant.put("restaurantInfo", "");
    restaurant.put("rating", Math.round((Double) seed.get("rating") * 2));
    List<Object> areas = new ArrayList<>();
    for (Object a : (List<Object>) seed.get("deliveryAreas")) {
      Map<String, Object> area = (Map<String, Object>) a;
      Double costs = (Double) area.get("deliveryCosts");
      Double freeFrom = (Double) area.get("freeDeliveryFrom");
      List<Object> ranges = new ArrayList<>();
      ranges.add(Map.of("minimumOrderValue", 0.0, "maximumOrderValue", freeFrom, "deliveryCost", costs));
      if (freeFrom > 0) ranges.add(Map.of("minimumOrderValue", freeFrom, "maximumOrderValue", 0.0, "deliveryCost", 0.0));
      Map<String, Object> postcodeArea = new LinkedHashMap<>();
      postcodeArea.put("type", "PostcodeArea");
      postcodeArea.put("object", Json.write(Map.of("id", area.get("postcode"))));
      areas.add(Map.of("areas", List.of(postcodeArea), "ranges", ranges,
          "minimumOrderCost", area.get("minimumOrder"), "customPolygons", List.of()));
    }
    restaurant.put("deliveryAreas", areas);
    boolean online = !Boolean.FALSE.equals(seed.get("online"));
    restaurant.put("availability", online ? seed.get("openingTimes") : Map.of("delivery", List.of(), "pickup", List.of()));
    restaurant.put("paymentMethods", Map.of());
    restaurant.put("allowsTipping", true);
    restaurant.put("polygonStatus", "NO_POLYGON");
    restaurant.put("hasFoodTracker", true);
    restaurant.put("isOnline", online);
    restaurant.put("tipDistributionPolicy", "DIRECTLY_TO_COURIER");
    restaurant.put("isProductNoteEnabled", false);
    restaurant.put("smileyRatingId", "");
    restaurant.put("contactPhoneNumber", seed.get("phone"));
    restaurant.put("partnerType", seed.getOrDefault("partnerType", "RESTAURANT"));
    return restaurant;
  }

  /** The app's menu: each product with its category and its sizes by id, prices per order mode. */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> menu(Map<String, Object> seed) {
    if (seed == null) return null;
    Map<String, Object> menu = (Map<String, Object>) seed.get("menu");
    Map<String, Object> categoryOf = new HashMap<>();
    List<Object> categories = new ArrayList<>();
    for (Object c : (List<Object>) menu.get("categories")) {
      Map<String, Object> seedCategory = (Map<String, Object>) c;
      Map<String, Object> category = new LinkedHashMap<>();
      category.put("id", seedCategory.get("id"));
      category.put("name", seedCategory.get("name"));
      category.put("description", seedCategory.get("description"));
      category.put("productIds", seedCategory.get("products"));
      category.put("availability", Map.of());
      categories.add(category);
      for (Object id : (List<Object>) seedCategory.get("products")) categoryOf.put((String) id, category);
    }
    List<Object> groups = new ArrayList<>();
    for (Object p : (List<Object>) menu.get("products")) {
      Map<String, Object> product = (Map<String, Object>) p;
      Map<String, Object> sizes = new LinkedHashMap<>();
      for (Object s : (List<Object>) product.get("sizes")) {
        Map<String, Object> seedSize = (Map<String, Object>) s;
        Map<String, Object> size = new LinkedHashMap<>();
        size.put("id", seedSize.get("id"));
        size.put("name", seedSize.get("name"));
        size.put("description", product.get("description"));
        size.put("deliveryPickupStatus", "DELIVERY_AND_PICKUP");
        size.put("deliveryPrice", seedSize.get("price"));
        size.put("pickupPrice", seedSize.get("price"));
        size.put("additionGroupIds", seedSize.getOrDefault("additionGroups", List.of()));
        size.put("additivesAllergens", additivesAllergens(product));
        size.put("foodInformation", foodInformation(product));
        size.put("isExcludedFromMinCost", false);
        size.put("inStock", true);
        sizes.put((String) seedSize.get("id"), size);
      }
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("id", product.get("id"));
      group.put("name", product.get("name"));
      group.put("category", categoryOf.get(product.get("id")));
      group.put("productSizes", sizes);
      groups.add(group);
    }
    List<Object> additionGroups = new ArrayList<>();
    for (Object g : (List<Object>) menu.getOrDefault("additionGroups", List.of())) {
      Map<String, Object> group = (Map<String, Object>) g;
      additionGroups.add(Map.of("id", group.get("id"), "name", group.get("name"), "additionIds", group.get("additions"),
          "minChoices", group.get("min"), "maxChoices", group.get("max")));
    }
    List<Object> additions = new ArrayList<>();
    for (Object a : (List<Object>) menu.getOrDefault("additions", List.of())) {
      Map<String, Object> addition = (Map<String, Object>) a;
      Map<String, Object> item = new LinkedHashMap<>(Map.of("id", addition.get("id"), "name", addition.get("name"),
          "deliveryPrice", addition.get("price"), "pickupPrice", addition.get("price"), "additivesAllergens", additivesAllergens(addition)));
      // an addition tells its food information only when it has some
      if (addition.containsKey("allergens") || addition.containsKey("additives")) item.put("foodInformation", foodInformation(addition));
      additions.add(item);
    }
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("categories", categories);
    answer.put("popularProductIds", menu.getOrDefault("popular", List.of()));
    answer.put("productGroups", groups);
    answer.put("additionGroups", additionGroups);
    answer.put("additions", additions);
    return answer;
  }

  private static Map<String, Object> additivesAllergens(Map<String, Object> item) {
    return Map.of("additives", item.getOrDefault("additives", List.of()), "allergens", item.getOrDefault("allergens", List.of()));
  }

  private static Map<String, Object> foodInformation(Map<String, Object> product) {
    Map<String, Object> info = new LinkedHashMap<>();
    info.put("caffeine", product.get("caffeine"));
    info.put("alcoholPerVolume", product.get("alcohol"));
    info.put("depositAmount", product.get("deposit"));
    return info;
  }

  /** A rule per age that the restaurant's products need, on each size of those products. */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> menuRules(Map<String, Object> seed) {
    if (seed == null) return null;
    Map<String, Object> productRules = new LinkedHashMap<>();
    for (Object p : (List<Object>) ((Map<String, Object>) seed.get("menu")).get("products")) {
      Map<String, Object> product = (Map<String, Object>) p;
      Double age = (Double) product.get("ageRestriction");
      if (age == null) continue;
      Map<String, Object> rule = Map.of("id", "age-" + age.intValue(), "age", age, "amount", Map.of("value", 1));
      for (Object s : (List<Object>) product.get("sizes")) productRules.put((String) ((Map<String, Object>) s).get("id"), List.of(rule));
    }
    return Map.of("productRules", productRules);
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> customerService(Map<String, String> query) {
    for (Object c : (List<Object>) seed.get("countries")) {
      Map<String, Object> country = (Map<String, Object>) c;
      if (country.get("isoCode").equals(query.get("country"))) {
        return Map.of("url", country.get("siteUrl") + "/" + query.getOrDefault("language", "en") + "/customer-service/products");
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> impressum(Map<String, Object> seed) {
    if (seed == null) return null;
    Map<String, Object> address = (Map<String, Object>) seed.get("address");
    return Map.of("colophon", seed.get("name") + "\n" + address.get("street") + " " + address.get("houseNumber") + "\n"
        + address.get("postcode") + " " + address.get("city"));
  }

  @SuppressWarnings("unchecked")
  private Object feature(Map<String, String> query) {
    for (Object f : (List<Object>) seed.get("features")) {
      Map<String, Object> feature = (Map<String, Object>) f;
      if (!feature.get("key").equals(query.get("key")) || !feature.get("variable").equals(query.get("variable"))) continue;
      boolean matches = true;
      for (Map.Entry<String, Object> attribute : ((Map<String, Object>) feature.get("attributes")).entrySet()) {
        matches &= attribute.getValue().equals(query.get(attribute.getKey()));
      }
      if (matches) return feature.get("value");
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private String orderDetails(Map<String, String> query) {
    Map<String, Object> order = null;
    for (Object o : (List<Object>) seed.get("orders")) {
      if (((Map<String, Object>) o).get("id").equals(query.get("id"))) order = (Map<String, Object>) o;
    }
    if (order == null) return null;
    Map<String, Object> restaurant = seedById("restaurants", "id", (String) order.get("restaurant"));
    if (!restaurant.get("country").equals(query.get("country"))) return null;
    Map<String, Object> country = seedById("countries", "isoCode", (String) restaurant.get("country"));
    Map<String, Object> menu = (Map<String, Object>) restaurant.get("menu");
    StringBuilder xml = new StringBuilder("<od>");
    element(xml, "on", order.get("number"));
    element(xml, "rd", restaurant.get("id"));
    element(xml, "nm", restaurant.get("name"));
    String logo = (String) restaurant.get("logoImageUrl");
    element(xml, "lu", logo.isEmpty() ? country.get("siteUrl") + "/logos/" + restaurant.get("id") + ".png" : logo);
    double subtotal = 0;
    for (Object i : (List<Object>) order.get("items")) {
      Map<String, Object> item = (Map<String, Object>) i;
      for (Object p : (List<Object>) menu.get("products")) {
        Map<String, Object> product = (Map<String, Object>) p;
        List<Object> sizes = (List<Object>) product.get("sizes");
        for (Object z : sizes) {
          Map<String, Object> size = (Map<String, Object>) z;
          if (!size.get("id").equals(item.get("size"))) continue;
          double price = (Double) size.get("price");
          StringBuilder additions = new StringBuilder();
          for (Object a : (List<Object>) item.getOrDefault("additions", List.of())) {
            for (Object m : (List<Object>) menu.get("additions")) {
              Map<String, Object> addition = (Map<String, Object>) m;
              if (!addition.get("id").equals(a)) continue;
              price += (Double) addition.get("price");
              additions.append("<ad>");
              element(additions, "id", a);
              element(additions, "nm", addition.get("name"));
              additions.append("</ad>");
            }
          }
          subtotal += price;
          xml.append("<pr>");
          element(xml, "id", size.get("id"));
          element(xml, "nm", product.get("name") + (sizes.size() > 1 ? " " + size.get("name") : ""));
          element(xml, "pc", String.format(java.util.Locale.ROOT, "%.2f", price));
          xml.append(additions).append("</pr>");
        }
      }
    }
    Map<String, Object> customer = (Map<String, Object>) order.get("customer");
    boolean delivery = order.get("mode").equals("delivery");
    double deliveryCost = 0;
    if (delivery) {
      for (Object a : (List<Object>) restaurant.get("deliveryAreas")) {
        Map<String, Object> area = (Map<String, Object>) a;
        double freeFrom = (Double) area.get("freeDeliveryFrom");
        if (((String) customer.get("postcode")).replace(" ", "").startsWith((String) area.get("postcode"))) {
          deliveryCost = freeFrom > 0 && subtotal >= freeFrom ? 0 : (Double) area.get("deliveryCosts");
        }
      }
    }
    element(xml, "dm", delivery ? 0 : 1);
    xml.append("<ud>");
    for (String[] field : new String[][] {{"nm", "name"}, {"em", "email"}, {"st", "street"}, {"hn", "houseNumber"}, {"pc", "postcode"}, {"ct", "city"}}) {
      element(xml, field[0], customer.get(field[1]));
    }
    xml.append("</ud>");
    element(xml, "dc", String.format(java.util.Locale.ROOT, "%.2f", deliveryCost));
    element(xml, "tt", String.format(java.util.Locale.ROOT, "%.2f", subtotal));
    element(xml, "pm", ((Double) order.get("payment")).intValue());
    element(xml, "ftr", country.get("siteUrl") + "/foodtracker?order=" + order.get("id"));
    element(xml, "str", country.get("siteUrl") + "/track/" + order.get("number"));
    String tip = tips.get((String) order.get("id"));
    xml.append(tip == null ? "<tip><st>0</st></tip>" : "<tip><st>1</st><am>" + tip + "</am></tip>");
    element(xml, "ot", order.get("date"));
    return xml.append("</od>").toString();
  }

  private Map<String, Object> tip(String method, Map<String, String> query) {
    String amount = query.get("amount");
    String key = query.containsKey("order") ? query.get("order") : query.get("restaurant") + "/" + query.get("information");
    if (!method.equals("POST") || amount == null || key.equals("null/null")) return null;
    tips.put(key, amount);
    return Map.of("tip", amount);
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> seedById(String list, String key, String id) {
    for (Object entry : (List<Object>) seed.get(list)) {
      if (((Map<String, Object>) entry).get(key).equals(id)) return (Map<String, Object>) entry;
    }
    return null;
  }

  private static void element(StringBuilder xml, String name, Object value) {
    String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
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

  /** The body as XML; none is an unknown order (404). */
  private static void answerXml(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The body as JSON; no body is an unknown restaurant (404). */
  private static void answer(HttpExchange exchange, Object body) throws IOException {
    byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
