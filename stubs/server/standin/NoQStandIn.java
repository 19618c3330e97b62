// Stand-in for the app's web service (iPhoneService.asmx), its card-tokenizing gateway, the geocoding
// service, the promotion page, the specials image and the menu's pictures. A small HTTP server doing the
// work on an in-memory store loaded from stubs/server/noq-data.json. It charges nothing.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Serves the app's service operations, card tokenizing, geocoding, the promotion page and
 * generated PNG pictures from one handler that runs each request under the instance lock.
 * Operations take query values, each parsed as JSON where possible, merged with a JSON body's
 * fields, and reply as {"d": result}. A Fail, number-format or null-pointer error replies with
 * errorMessage, status 400 for OBJECT_REPLIES and 200 otherwise. Members are keyed by lower-case
 * e-mail, with PINs in an identity map, and only tokens made on the gateway path are accepted by
 * UpdateUserAccount. The constructor loads state through reset, and start must run before port or
 * stop.
 */
public class NoQStandIn {
    static final ObjectMapper M = new ObjectMapper();
    /** The web service's host as the app names it; the app's Server.local points it here. */
    static final String SERVICE_HOST = "https://www.service.example";
    static final String WS = "/WebServices/iPhoneService.asmx/", GATEWAY = "/v2/credit_cards/direct/",
            GEOCODE = "/maps/api/geocode/json", PROMO = "/Public/app/promotion/origin/102/longtailcategory_android.html",
            SPECIALS = "/public/app/promotion/origin/102/instructions.png", IMAGES = "/Public/images/";
    /** Operations whose reply is an object: the app reads their failures from a non-2xx status. */
    static final Set<String> OBJECT_REPLIES = Set.of("UpdateUserAccount", "FindStoresV2", "GetSurveyForStore",
            "RequestOrder", "GetOrder", "AcceptOrderAltTime", "CancelOrder");
    static final Set<String> PAID_GROUPS = Set.of("MEAT", "SEAFOOD", "VEGGIES");

    final File dataFile;
    HttpServer http;
    JsonNode data;
    Map<String, ObjectNode> members;          // by lower-case e-mail (an old e-mail keeps pointing at its member)
    Map<ObjectNode, String> pins;
    List<ObjectNode> orders;                  // AppOrder JSON plus "_email" and "_alt" (proposed due time)
    Map<String, ObjectNode> cards;            // gateway tokens
    Map<Integer, List<String>> answers;       // survey answers by order id
    byte[] specialsPng;
    int nextId;

    public static void main(String[] args) throws IOException {
        NoQStandIn s = new NoQStandIn(new File(args.length > 1 ? args[1] : "stubs/server/noq-data.json"));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("noq.port", 8080));
        System.out.println("noq.server=http://127.0.0.1:" + s.port());
    }

    public NoQStandIn(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    /** Reloads the data file, dropping everything done since. */
    public synchronized void reset() throws IOException {
        data = M.readTree(dataFile);
        members = new HashMap<>();
        pins = new IdentityHashMap<>();
        orders = new ArrayList<>();
        cards = new HashMap<>();
        answers = new HashMap<>();
        nextId = 1000;
        for (JsonNode m : data.get("members")) {
            ObjectNode member = ((ObjectNode) m.deepCopy());
            member.remove("Pin");
            member.put("UserGuid", UUID.randomUUID().toString()).put("IsBlocked", false).put("HasToken", false).putArray("Tokens");
            members.put(t(m, "Email").toLowerCase(), member);
            pins.put(member, t(m, "Pin"));
        }
        long now = System.currentTimeMillis();
        for (JsonNode o : data.get("orders")) {
            long due = now + o.get("Minutes").asLong() * 60000;
            ObjectNode order = placeOrder(members.get(t(o, "Email")), o, due, now).put("DateDue", due).put("DateOrdered", due - 1800000);
            order.put("Status", t(o, "Status")).put("FavouriteTitle", o.path("FavouriteTitle").textValue());
            if (o.has("AltMinutes")) proposeTime(order, now + o.get("AltMinutes").asLong() * 60000);
        }
        List<String> lines = new ArrayList<>();
        data.get("specials").forEach(l -> lines.add(l.asText()));
        specialsPng = png(lines, 480, 200, 0xC62828, 34);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    static int i(JsonNode n, String field) { return n.path(field).asInt(); }

    static String t(JsonNode n, String field) { return n.path(field).asText(); }

    static double d(JsonNode n, String field) { return n.path(field).asDouble(); }

    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        try {
            synchronized (this) {
                if (path.startsWith(WS)) {
                    String op = path.substring(WS.length());
                    Map<String, JsonNode> p = new HashMap<>();
                    q.forEach((k, v) -> p.put(k, decode(v)));
                    if (!body.isBlank()) M.readTree(body).fields().forEachRemaining(e -> p.put(e.getKey(), e.getValue()));
                    try {
                        send(ex, 200, "application/json", M.writeValueAsBytes(M.createObjectNode().set("d", M.valueToTree(operation(op, p)))));
                    } catch (Fail | NumberFormatException | NullPointerException e) {
                        String msg = e instanceof Fail ? e.getMessage() : "Bad request: " + e;
                        ObjectNode d = M.createObjectNode().put("errorMessage", msg);
                        send(ex, OBJECT_REPLIES.contains(op) ? 400 : 200, "application/json", M.writeValueAsBytes(M.createObjectNode().set("d", d)));
                    }
                } else if (path.startsWith(GATEWAY)) {
                    q.putAll(form(body));
                    send(ex, 200, "application/json", M.writeValueAsBytes(tokenize(q)));
                } else if (path.equals(GEOCODE)) {
                    send(ex, 200, "application/json", M.writeValueAsBytes(geocode(q.getOrDefault("address", ""))));
                } else if (path.equals(PROMO)) {
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + t(data, "promotion") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                } else if (path.equals(SPECIALS)) {
                    // not "image/png": on a plain JVM URL.getContent() turns that into an AWT image source, not the stream the app reads
                    send(ex, 200, "application/octet-stream", specialsPng);
                } else if (path.matches(IMAGES + "(product|store)/\\d+\\.png")) {
                    String[] kindId = path.substring(IMAGES.length()).split("[/.]");
                    send(ex, 200, "application/octet-stream", picture(kindId[0], Integer.parseInt(kindId[1])));
                } else {
                    send(ex, 404, "text/plain", ("No such address: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A query value is JSON ("x" quoted, numbers and objects bare); anything else is taken as raw text. */
    static JsonNode decode(String v) {
        try { JsonNode n = M.readTree(v); return n == null || n.isMissingNode() ? TextNode.valueOf(v) : n; }
        catch (IOException e) { return TextNode.valueOf(v); }
    }

    static String str(Map<String, JsonNode> p, String k) {
        JsonNode n = p.get(k);
        return n == null || n.isNull() ? "" : n.asText();
    }

    static int num(Map<String, JsonNode> p, String k, int dflt) {
        JsonNode n = p.get(k);
        return n == null || n.isNull() ? dflt : n.isNumber() ? n.asInt() : Integer.parseInt(n.asText().trim());
    }

    /** An object sent as JSON text, or sent JSON-quoted. */
    static JsonNode obj(Map<String, JsonNode> p, String k) {
        JsonNode n = p.get(k);
        if (n != null && n.isTextual()) n = decode(n.asText());
        if (n == null || !n.isObject()) throw new Fail("Missing " + k);
        return n;
    }

    Object operation(String op, Map<String, JsonNode> p) {
        switch (op) {
            case "AuthenticateUserV2": {
                ObjectNode m = members.get(str(p, "email").trim().toLowerCase());
                boolean ok = m != null && pins.get(m).equals(str(p, "userPin"));
                ObjectNode r = M.createObjectNode().put("Success", ok).put("ErrorMessage", ok ? null : "Incorrect e-mail or PIN");
                return r.set("Member", ok ? m : null);
            }
            case "CreateUserAccount": {
                JsonNode in = obj(p, "member");
                String email = in.path("Email").asText("").trim(), pin = str(p, "userPin");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Please enter a valid e-mail address");
                if (!pin.matches("\\d{4}")) throw new Fail("The PIN must be 4 digits");
                if (members.containsKey(email.toLowerCase())) throw new Fail("An account with this e-mail already exists");
                ObjectNode m = M.createObjectNode();
                copyProfile(in, m);
                m.put("Email", email).put("UserGuid", UUID.randomUUID().toString()).put("IsBlocked", false).put("HasToken", false).putArray("Tokens");
                members.put(email.toLowerCase(), m);
                pins.put(m, pin);
                return t(m, "UserGuid");
            }
            case "GetSecurityQuestions": {
                ArrayNode a = M.createArrayNode();
                int id = 1;
                for (JsonNode t : data.get("securityQuestions")) a.addObject().put("Id", id++).put("Title", t.asText());
                return a;
            }
            case "UpdateUserAccount": return updateAccount(auth(p), obj(p, "member"));
            case "UpdateUserPin": {
                ObjectNode m = members.get(str(p, "email").trim().toLowerCase());
                String pin = str(p, "newUserPin");
                if (m == null || !pins.get(m).equals(str(p, "currentUserPin")) || !pin.matches("\\d{4}")) return false;
                pins.put(m, pin);
                return true;
            }
            case "RemoveUserAccount": {
                ObjectNode m = auth(p);
                members.values().removeIf(x -> x == m);
                pins.remove(m);
                return true;
            }
            case "FindStoresV2": return M.createObjectNode().set("Stores", findStores(obj(p, "range"), num(p, "startIndex", 0), num(p, "maxCount", 50)));
            case "GetStore": return storeJson(store(num(p, "storeId", 0)));
            case "GetStoreProductCategories": {
                int store = store(num(p, "storeId", 0)).get("Id").asInt();
                ArrayNode a = M.createArrayNode();
                for (JsonNode c : data.get("categories")) a.add(((ObjectNode) c.deepCopy()).put("StoreId", store));
                return a;
            }
            case "GetStoreProducts": {
                int store = store(num(p, "storeId", 0)).get("Id").asInt();
                String category = str(p, "category");
                List<JsonNode> l = products(store, x -> category(x).equalsIgnoreCase(category.trim()));
                int start = num(p, "startIndex", 0);
                return l.subList(Math.min(start, l.size()), Math.min(l.size(), start + num(p, "maxCount", 100)));
            }
            case "GetRecommendedProducts": return products(store(num(p, "storeId", 0)).get("Id").asInt(), x -> x.path("Recommended").asBoolean());
            case "ValidateCouponNbx": {
                List<Integer> ids = new ArrayList<>();
                JsonNode a = p.get("orderItemIds");
                if (a != null && a.isTextual()) a = decode(a.asText());
                if (a != null) for (JsonNode i : a) ids.add(i.asInt());
                return validateCoupon(str(p, "couponCode").trim(), ids, num(p, "storeId", 0));
            }
            case "RequestOrder": {
                ObjectNode m = auth(p);
                JsonNode in = obj(p, "order");
                long now = System.currentTimeMillis();
                return pub(placeOrder(m, in, date(in.get("DateDue"), 0), now));
            }
            case "GetCurrentOrders": return userOrders(auth(p), o -> current(o));
            case "GetPastOrders": return userOrders(auth(p), o -> !current(o));
            case "GetFavouriteOrders": return userOrders(auth(p), o -> o.hasNonNull("FavouriteTitle"));
            case "GetOrder": return pub(order(auth(p), num(p, "orderId", 0)));
            case "AcceptOrderAltTime": {
                ObjectNode o = order(auth(p), num(p, "orderId", 0));
                if (!"DeclinedAltTime".equals(t(o, "Status"))) throw new Fail("This order has no changed time to accept");
                o.put("DateDue", o.get("_alt").asLong()).put("Status", "Accepted")
                        .put("StatusDescription", "Ready at " + time(o.get("_alt").asLong()));
                return pub(o);
            }
            case "CancelOrder": {
                ObjectNode o = order(auth(p), num(p, "orderId", 0));
                if (!current(o)) throw new Fail("This order can no longer be cancelled");
                return pub(o.put("Status", "Cancelled").put("StatusDescription", "Cancelled by the customer"));
            }
            case "SaveFavouriteOrder": {
                ObjectNode o = order(auth(p), num(p, "orderId", 0));
                String title = str(p, "title").trim();
                if (title.isEmpty()) return false;
                o.put("FavouriteTitle", title);
                return true;
            }
            case "RemoveFavouriteOrder": {
                order(auth(p), num(p, "orderId", 0)).putNull("FavouriteTitle");
                return true;
            }
            case "GetSurveyForStore": {
                store(num(p, "storeId", 0));
                return data.get("survey");
            }
            case "SaveSurveyAnswerForOrder": {
                int id = num(p, "orderId", 0);
                if (orders.stream().noneMatch(o -> i(o, "Id") == id)) return false;
                List<String> list = new ArrayList<>();
                for (String a : str(p, "answerList").split(",")) {
                    if (a.isBlank()) continue;
                    String answerId = a.split("\\|", 2)[0].trim();
                    if (data.get("survey").findValues("Id").stream().noneMatch(n -> n.asText().equals(answerId))) return false;
                    list.add(a);
                }
                answers.put(id, list);
                return true;
            }
            case "CreateFZVerificationCode": return verification(str(p, "code"));
            default: throw new Fail("Unknown operation " + op);
        }
    }

    ObjectNode auth(Map<String, JsonNode> p) {
        ObjectNode m = members.get(str(p, "email").trim().toLowerCase());
        if (m == null || !pins.get(m).equals(str(p, "userPin"))) throw new Fail("Incorrect e-mail or PIN");
        return m;
    }

    static void copyProfile(JsonNode in, ObjectNode m) {
        for (String f : List.of("Name", "Email", "ContactPhone", "DOB", "StreetAddress", "Suburb", "Postcode", "State",
                "SecurityQuestion", "SecurityAnswer", "NbxLoyaltyCode"))
            if (in.has(f)) m.set(f, in.get(f));
    }

    ObjectNode updateAccount(ObjectNode m, JsonNode in) {
        String email = in.path("Email").asText("").trim().toLowerCase();
        if (!email.isEmpty() && members.containsKey(email) && members.get(email) != m) throw new Fail("That e-mail is taken");
        copyProfile(in, m);
        if (!email.isEmpty()) members.put(email, m);
        ArrayNode tokens = (ArrayNode) m.get("Tokens");
        for (JsonNode t : in.path("Tokens")) {
            String token = t(t, "Token");
            boolean held = false;
            for (int i = tokens.size() - 1; i >= 0; i--)
                if (tokens.get(i).get("Token").asText().equals(token)) {
                    held = true;
                    if (!t.path("Active").asBoolean()) tokens.remove(i);
                }
            if (held || !t.path("Active").asBoolean()) continue;
            ObjectNode card = cards.get(token);
            if (card == null) throw new Fail("The card was not tokenized by the gateway");
            tokens.add(card.deepCopy().put("Id", nextId++));
        }
        return m.put("HasToken", tokens.size() > 0);
    }

    JsonNode store(int id) {
        for (JsonNode s : data.get("stores")) if (i(s, "Id") == id) return s;
        throw new Fail("No store " + id);
    }

    static ObjectNode storeJson(JsonNode s) {
        ObjectNode o = ((ObjectNode) s.deepCopy()).put("LogoListingUrl", SERVICE_HOST + IMAGES + "store/" + i(s, "Id") + ".png");
        o.remove("Hours");
        ArrayNode days = o.putArray("OperationTimes");
        for (int d = 0; d < 7; d++) {
            JsonNode h = hours(s, d);
            ObjectNode t = M.createObjectNode().put("Start", h.get(0).asInt()).put("End", h.get(1).asInt());
            days.addObject().put("Day", d).<ObjectNode>set("Open", t).set("Order", t);
        }
        return o;
    }

    static JsonNode hours(JsonNode s, int day) {
        JsonNode h = s.get("Hours");
        return h.get(h.size() == 7 ? day : 0);
    }

    ArrayNode findStores(JsonNode range, int start, int max) {
        double lat = d(range, "Latitude"), lng = d(range, "Longitude");
        double distance = d(range, "Distance");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode s : data.get("stores"))
            if (metres(lat, lng, s) <= distance) found.add(s);
        found.sort((a, b) -> Double.compare(metres(lat, lng, a), metres(lat, lng, b)));
        ArrayNode a = M.createArrayNode();
        for (int i = start; i < found.size() && i < start + max; i++) a.add(storeJson(found.get(i)));
        return a;
    }

    static double metres(double lat, double lng, JsonNode s) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(d(s, "Latitude"));
        double dla = la2 - la1, dlo = Math.toRadians(d(s, "Longitude") - lng);
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    String category(JsonNode product) {
        for (JsonNode c : data.get("categories")) if (i(c, "Id") == i(product, "CategoryId")) return t(c, "Name");
        return "";
    }

    JsonNode product(int id) {
        for (JsonNode x : data.get("products")) if (i(x, "Id") == id) return x;
        throw new Fail("No product " + id);
    }

    List<JsonNode> products(int store, Predicate<JsonNode> which) {
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode x : data.get("products")) if (which.test(x)) l.add(productJson(x, store));
        return l;
    }

    /** The product in the service's form: one extra row per size with that size's price, then the removables. */
    ObjectNode productJson(JsonNode x, int store) {
        int id = i(x, "Id");
        ObjectNode o = M.createObjectNode().put("Id", id).put("CategoryId", i(x, "CategoryId")).put("StoreId", store)
                .put("Category", category(x)).put("Name", t(x, "Name")).put("Description", t(x, "Description"))
                .put("UnitPrice", String.format("%.2f", x.get("Sizes").get(defaultSize(x)).get(1).asDouble()))
                .put("NutritionInformation", x.path("NutritionInformation").textValue()).put("AveragePrepareTime", i(x, "AveragePrepareTime"))
                .put("MainImageUrl", SERVICE_HOST + IMAGES + "product/" + id + ".png").put("ThumbnailUrl", SERVICE_HOST + IMAGES + "product/" + id + ".png");
        ArrayNode sizes = o.putArray("Sizes");
        for (int i = 0; i < x.get("Sizes").size(); i++) {
            JsonNode s = x.get("Sizes").get(i);
            sizes.addObject().put("Id", id * 10 + i + 1).put("ProductId", id).put("Name", s.get(0).asText()).put("Price", s.get(1).asDouble())
                    .put("SortOrder", i).put("IsDefault", i == defaultSize(x));
        }
        ArrayNode extras = o.putArray("OptionalExtras"), removables = o.putArray("RemovableIngredients");
        int order = 0;
        for (JsonNode g : x.get("Extras")) {
            JsonNode group = group(g.asText());
            order++;
            for (JsonNode e : group.get("Items"))
                for (int i = 0; i < (i(group, "MultiSelect") == 1 ? x.get("Sizes").size() : 1); i++)
                    extras.add(option(e, group, id).put("SizeID", id * 10 + i + 1).put("Price", price(e, i)).put("GroupOrder", order));
        }
        for (JsonNode code : x.get("Removables")) removables.add(ingredient(x, code.asText()));
        return o;
    }

    static int defaultSize(JsonNode x) {
        for (int i = 0; i < x.get("Sizes").size(); i++) if (x.get("Sizes").get(i).path(2).asBoolean()) return i;
        return 0;
    }

    JsonNode group(String name) {
        for (JsonNode g : data.get("extras")) if (t(g, "GroupName").equals(name)) return g;
        throw new Fail("No option group " + name);
    }

    static ObjectNode option(JsonNode e, JsonNode group, int product) {
        return M.createObjectNode().put("Id", i(e, "Id")).put("Name", t(e, "Name")).put("SortOrder", i(e, "Id"))
                .put("ProductId", product).put("OptionCode", t(e, "OptionCode")).put("GroupName", t(group, "GroupName"))
                .put("GroupID", i(group, "GroupID")).put("MultiSelect", i(group, "MultiSelect"));
    }

    static double price(JsonNode e, int size) {
        JsonNode p = e.path("Prices");
        return p.size() == 0 ? 0 : p.get(Math.min(size, p.size() - 1)).asDouble();
    }

    /** A removable ingredient: one of the product's extras (a default one) or a plain ingredient. */
    ObjectNode ingredient(JsonNode x, String code) {
        for (JsonNode g : x.get("Extras"))
            for (JsonNode e : group(g.asText()).get("Items"))
                if (t(e, "OptionCode").equals(code)) return option(e, group(g.asText()), i(x, "Id"));
        for (JsonNode e : data.get("ingredients"))
            if (t(e, "OptionCode").equals(code))
                return option(e, M.createObjectNode().put("GroupName", "INGREDIENTS").put("GroupID", 0).put("MultiSelect", 0), i(x, "Id"));
        throw new Fail("No ingredient " + code);
    }

    ObjectNode validateCoupon(String code, List<Integer> itemIds, int store) {
        ObjectNode r = M.createObjectNode().put("ResponseCode", 0).put("SavedAmount", 0.0).put("CouponId", 0);
        JsonNode c = null;
        for (JsonNode x : data.get("coupons")) if (t(x, "Code").equalsIgnoreCase(code)) c = x;
        if (c == null) return r.put("ResponseMessage", "Coupon code not recognised");
        return couponSaving(c, itemIds, store, r);
    }

    ObjectNode couponSaving(JsonNode c, List<Integer> itemIds, int store, ObjectNode r) {
        r.put("CouponId", i(c, "Id"));
        if (c.has("Stores") && !c.get("Stores").toString().matches(".*\\b" + store + "\\b.*"))
            return r.put("ResponseCode", 2).put("ResponseMessage", "This coupon is not valid at this store");
        double sum = 0;
        for (int id : itemIds) {
            if (c.has("Products") && !c.get("Products").toString().matches(".*\\b" + id + "\\b.*")) continue;
            JsonNode x = product(id);
            sum += x.get("Sizes").get(defaultSize(x)).get(1).asDouble();
        }
        if (sum == 0) return r.put("ResponseCode", 3).put("ResponseMessage", "Add an item this coupon applies to");
        double saved = c.has("Percent") ? sum * d(c, "Percent") / 100 : Math.min(sum, d(c, "Amount"));
        return r.put("ResponseCode", 1).put("ResponseMessage", t(c, "Name")).put("SavedAmount", round(saved));
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    /** Prices the items from the data, applies a valid coupon and stores the order. */
    ObjectNode placeOrder(ObjectNode member, JsonNode in, long due, long now) {
        JsonNode store = store(i(in, "StoreId"));
        if (!in.path("Items").elements().hasNext()) throw new Fail("The order has no items");
        ArrayNode items = M.createArrayNode();
        List<Integer> ids = new ArrayList<>();
        double amount = 0;
        int prepare = 0;
        for (JsonNode it : in.get("Items")) {
            ObjectNode item = priceItem(it);
            items.add(item);
            amount += d(item, "ItemPrice") * i(item, "ItemQty");
            for (int i = 0; i < i(item, "ItemQty"); i++) ids.add(i(item, "Id"));
            prepare = Math.max(prepare, product(i(item, "Id")).get("AveragePrepareTime").asInt());
        }
        double saved = 0;
        ArrayNode coupons = M.createArrayNode();
        for (JsonNode applied : in.path("AppliedCoupons")) {
            JsonNode key = applied.has("key") ? applied.get("key") : TextNode.valueOf(applied.fieldNames().hasNext() ? applied.fieldNames().next() : "");
            for (JsonNode c : data.get("coupons"))
                if (t(c, "Id").equals(key.asText()) && coupons.isEmpty()) {
                    ObjectNode r = couponSaving(c, ids, i(store, "Id"), M.createObjectNode());
                    if (i(r, "ResponseCode") != 1) throw new Fail(t(r, "ResponseMessage"));
                    saved = d(r, "SavedAmount");
                    coupons.addObject().put("Key", t(c, "Id")).put("Value", t(c, "Code"));
                }
        }
        long earliest = now + (prepare + i(store, "ExtraPrepareTime")) * 60000L;
        due = Math.max(due, earliest);
        amount = round(amount - saved);
        int id = nextId++;
        ObjectNode o = M.createObjectNode().put("Id", id).put("CustomerName", t(member, "Name")).put("OrderCode", "Q" + id)
                .put("StoreId", i(store, "Id")).put("DateOrdered", now).put("DateDue", due).put("Amount", amount)
                .put("GstAmount", round(amount / 11)).put("Status", "Accepted").put("StatusDescription", "Ready at " + time(due));
        o.set("Items", items);
        o.set("Coupons", coupons);
        o.putNull("FavouriteTitle").put("SavedAmountString", String.format("%.2f", saved)).put("_email", t(member, "Email").toLowerCase());
        if (!open(store, due)) {
            long alt = due;
            for (int i = 0; i < 7 * 96 && !open(store, alt); i++) alt += 15 * 60000L;
            if (open(store, alt)) proposeTime(o, alt);
            else o.put("Status", "Declined").put("StatusDescription", t(store, "Name") + " is not taking orders");
        }
        orders.add(o);
        return o;
    }

    /** The store asks for another time: the order waits in DeclinedAltTime until the customer accepts or cancels. */
    static void proposeTime(ObjectNode o, long alt) {
        o.put("Status", "DeclinedAltTime").put("_alt", alt).put("StatusDescription",
                "The store can't have your order ready at " + time(o.get("DateDue").asLong()) + ". Can you collect it at " + time(alt) + "?");
    }

    /** One order line priced from the data: the size's price plus the MEAT, SEAFOOD and VEGGIES units added beyond the
     * defaults, each removed default making one added unit in its group free (the dearest first). */
    ObjectNode priceItem(JsonNode it) {
        JsonNode x = product(i(it, "Id"));
        ObjectNode p = productJson(x, 0);
        int size = defaultSize(x);
        for (int i = 0; i < x.get("Sizes").size(); i++) if (p.get("Sizes").get(i).get("Id").asInt() == it.path("ItemSize").path("Id").asInt()) size = i;
        JsonNode sizeJson = p.get("Sizes").get(size);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonNode e : it.path("OptionalExtras")) counts.merge(i(e, "Id"), 1, Integer::sum);
        Map<String, List<Double>> added = new HashMap<>();
        Map<String, Integer> removed = new HashMap<>();
        ArrayNode extras = M.createArrayNode(), gone = M.createArrayNode();
        for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
            ObjectNode row = null;
            for (JsonNode r : p.get("OptionalExtras"))
                if (i(r, "Id") == c.getKey() && (i(r, "MultiSelect") == 0 || i(r, "SizeID") == i(sizeJson, "Id"))) row = (ObjectNode) r;
            if (row == null) throw new Fail("No option " + c.getKey() + " for " + t(x, "Name"));
            for (int i = 0; i < c.getValue(); i++) extras.add(row);
            boolean isDefault = x.get("Removables").toString().contains("\"" + t(row, "OptionCode") + "\"");
            for (int i = isDefault ? 1 : 0; i < c.getValue(); i++)
                added.computeIfAbsent(t(row, "GroupName"), k -> new ArrayList<>()).add(d(row, "Price"));
        }
        for (JsonNode r : it.path("RemovableIngredients")) {
            ObjectNode ing = ingredient(x, t(r, "OptionCode"));
            gone.add(ing);
            removed.merge(t(ing, "GroupName"), 1, Integer::sum);
        }
        double price = d(sizeJson, "Price");
        for (Map.Entry<String, List<Double>> g : added.entrySet()) {
            if (!PAID_GROUPS.contains(g.getKey())) continue;
            List<Double> units = g.getValue();
            units.sort(Collections.reverseOrder());
            for (int i = removed.getOrDefault(g.getKey(), 0); i < units.size(); i++) price += units.get(i);
        }
        ObjectNode item = M.createObjectNode().put("Id", i(x, "Id")).put("ItemName", t(x, "Name"))
                .put("ItemPrice", round(price)).put("ItemQty", Math.max(1, it.path("ItemQty").asInt(1))).put("ItemIsDefault", 0);
        item.set("ItemSize", sizeJson);
        item.set("OptionalExtras", extras);
        item.set("RemovableIngredients", gone);
        item.put("OrderNotes", it.path("OrderNotes").textValue());
        if (it.has("itemCategory")) item.set("itemCategory", it.get("itemCategory"));
        return item;
    }

    static boolean open(JsonNode store, long t) {
        ZonedDateTime z = Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault());
        int day = z.getDayOfWeek().getValue() % 7, hhmm = z.getHour() * 100 + z.getMinute();
        JsonNode h = hours(store, day), before = hours(store, (day + 6) % 7);
        int s = h.get(0).asInt(), e = h.get(1).asInt();
        boolean today = s <= e ? hhmm >= s && hhmm < e : hhmm >= s;
        return today || before.get(1).asInt() < before.get(0).asInt() && hhmm < before.get(1).asInt();
    }

    static boolean current(ObjectNode o) {
        String s = t(o, "Status");
        return (s.equals("Accepted") || s.equals("DeclinedAltTime")) && o.get("DateDue").asLong() > System.currentTimeMillis() - 3600000;
    }

    ArrayNode userOrders(ObjectNode member, Predicate<ObjectNode> which) {
        ArrayNode a = M.createArrayNode();
        for (ObjectNode o : orders)
            if (members.get(t(o, "_email")) == member && which.test(o)) a.add(pub(o));
        return a;
    }

    ObjectNode order(ObjectNode member, int id) {
        for (ObjectNode o : orders)
            if (i(o, "Id") == id && members.get(t(o, "_email")) == member) return o;
        throw new Fail("No such order");
    }

    /** The order as the app sees it: without the stand-in's own fields, dates as NoQDateFormat writes them. */
    static ObjectNode pub(ObjectNode o) {
        ObjectNode c = o.deepCopy();
        c.remove(List.of("_email", "_alt"));
        for (String f : List.of("DateDue", "DateOrdered"))
            c.put(f, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(Instant.ofEpochMilli(o.get(f).asLong()).atZone(ZoneId.systemDefault())));
        return c;
    }

    static String time(long t) {
        return DateTimeFormatter.ofPattern("h:mm a").format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()));
    }

    /** A date as epoch milliseconds or as the app's NoQDateFormat text (yyyy-MM-ddTHH:mm:ss, local time); absent means dflt. */
    static long date(JsonNode n, long dflt) {
        if (n == null || n.isNull()) return dflt;
        if (n.isNumber() || n.asText().matches("-?\\d+")) return n.asLong();
        return LocalDateTime.parse(n.asText().trim().replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Tokenizes a card: response code 1, a token and a verification value signed with the shared secret. */
    ObjectNode tokenize(Map<String, String> f) {
        String number = f.getOrDefault("card_number", "").replaceAll("[\\s-]", ""), expiry = f.getOrDefault("card_expiry", "");
        String cvv = f.getOrDefault("cvv", ""), holder = f.getOrDefault("card_holder", "").trim();
        List<String> errors = new ArrayList<>();
        if (!luhn(number)) errors.add("Card number is invalid");
        String[] e = expiry.split("/");
        if (e.length != 2 || !e[0].matches("0?[1-9]|1[0-2]") || !e[1].matches("\\d{4}")
                || YearMonth.of(Integer.parseInt(e[1]), Integer.parseInt(e[0])).isBefore(YearMonth.now())) errors.add("Expiry date is invalid");
        if (!cvv.matches("\\d{3,4}")) errors.add("CVV is invalid");
        if (holder.isEmpty()) errors.add("Card holder is required");
        ObjectNode r = M.createObjectNode();
        r.set("errors", M.valueToTree(errors));
        if (!errors.isEmpty()) return r.put("r", 97);
        String token = UUID.randomUUID().toString().replace("-", "");
        String type = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*|2[2-7].*") ? "MasterCard" : number.matches("3[47].*") ? "AMEX" : "Card";
        String masked = "X".repeat(number.length() - 4) + number.substring(number.length() - 4);
        cards.put(token, M.createObjectNode().put("Id", 0).put("Active", true).put("Token", token).put("CCNumber", masked)
                .put("CCExpiryMonth", String.format("%02d", Integer.parseInt(e[0]))).put("CCExpiryYear", e[1]).put("CardType", type)
                .put("CCHolder", holder).put("PaymentProviderId", 1));
        return r.put("r", 1).put("token", token).put("v", verification("1:" + token)).put("card_number", masked)
                .put("card_holder", holder).put("card_expiry", expiry).put("card_type", type);
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** HMAC-MD5 of "code:token" with the gateway's shared secret, in hex. */
    String verification(String text) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(t(data, "gatewaySecret").getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Geocoding of a postcode or place name from the data, in the geocoding service's reply form. */
    ObjectNode geocode(String address) {
        ObjectNode r = M.createObjectNode();
        ArrayNode results = r.putArray("results");
        String a = " " + address.toLowerCase().replaceAll("[^a-z0-9]+", " ") + " ";
        for (JsonNode pl : data.get("places"))
            if (a.contains(" " + t(pl, "Postcode") + " ") || a.contains(" " + t(pl, "Name").toLowerCase() + " ")) {
                ObjectNode res = results.addObject().put("formatted_address", t(pl, "Name") + " NSW " + t(pl, "Postcode") + ", Australia");
                res.putObject("geometry").putObject("location").put("lat", d(pl, "Lat")).put("lng", d(pl, "Lng"));
                // Google's geocoding API can answer with several results, each also carrying
                // address components, a place id and types. This gives at most the first place in
                // the data whose postcode or name appears as whole words in the address, with only
                // formatted_address and geometry.location.
                break;
            }
        return r.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** A PNG with the lines drawn on a coloured ground, the first in bold. */
    static byte[] png(List<String> lines, int w, int h, int rgb, int size) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            g.setFont(new Font(Font.SANS_SERIF, i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? size : size * 2 / 3));
            g.drawString(lines.get(i), size * 2 / 3, size * 7 / 4 + i * size * 3 / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The picture of a product or a store: its name on a tile of its own colour. */
    byte[] picture(String kind, int id) throws IOException {
        for (JsonNode x : data.get(kind.equals("store") ? "stores" : "products"))
            if (i(x, "Id") == id) return png(List.of(t(x, "Name").split(" (?=\\S+$)")), 240, 160, new int[] {0xC62828, 0x2E7D32, 0x1565C0, 0x6A1B9A, 0xEF6C00, 0x00838F}[id % 6], 22);
        throw new Fail("No picture " + kind + " " + id);
    }
}
