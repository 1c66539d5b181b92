/*
 * A stand-in for the app's server, which can't be had here. It answers the same single endpoint
 * (POST public/api.php, the body's "route" picks the action) from state kept in memory, plus
 * GET public/chart.php. Settings, markets and game rates come from the data file; users, bids and
 * transactions start empty and come from the requests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> bids = new HashMap<>();
    private final Map<String, List<JsonObject>> trans = new HashMap<>();
    private int nextUser = 1, nextBid = 1, nextTrans = 1;

    public ApiServer(Path dataFile) {
        try {
            data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String start() {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/public/api.php", this::api);
        server.createContext("/public/chart.php", this::chart);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            JsonObject req = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            reply = handle(req == null ? new JsonObject() : req, ex.getRemoteAddress().getAddress().getHostAddress());
        } catch (RuntimeException e) {
            reply = reply("failure", "Bad request: " + e.getMessage(), null);
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private void chart(HttpExchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Chart</title></head>"
                + "<body><h2>Market Results</h2><table border=\"1\"><tr><th>Market</th><th>Result</th></tr>");
        for (String list : new String[]{"markets", "dehli_markets"}) {
            for (JsonElement m : data.getAsJsonArray(list)) {
                html.append("<tr><td>").append(str(m.getAsJsonObject(), "mname")).append("</td><td>")
                        .append(str(m.getAsJsonObject(), "result")).append("</td></tr>");
            }
        }
        send(ex, "text/html; charset=utf-8", html.append("</table></body></html>").toString());
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject handle(JsonObject req, String ip) {
        String route = str(req, "route");
        JsonObject user = users.get(str(req, "userId"));
        switch (route) {
            case "get_app_controller_data": {
                JsonArray list = new JsonArray();
                list.add(data.getAsJsonObject("settings"));
                return reply("success", "Settings fetched", list);
            }
            case "register": return register(req, ip);
            case "login": {
                for (JsonObject u : users.values()) {
                    if (u.get("mob").getAsString().equals(str(req, "mobile")) && u.get("password").getAsString().equals(str(req, "password"))) {
                        u.addProperty("ipadd", ip);
                        return reply("success", "Login successful", view(u, "userId", "name", "mob", "coin", "refcode",
                                "is_agent", "ipadd", "ipaddchk", "ipaddstatus", "ipaddreson", "agent_comission"));
                    }
                }
                return reply("failure", "Invalid mobile or password", null);
            }
            case "get_market_data": return reply("success", "Markets fetched", data.getAsJsonArray("markets"));
            case "dehliGames": return reply("success", "Markets fetched", data.getAsJsonArray("dehli_markets"));
            case "get_single_market_data": {
                JsonObject m = market(str(req, "marid"));
                if (m == null) return reply("failure", "Market not found", null);
                JsonArray list = new JsonArray();
                list.add(m);
                return reply("success", "Market fetched", list);
            }
        }
        if (!route.equals("getUserProfile") && !route.equals("updateToken") && !route.equals("save_game")
                && !route.equals("getBids") && !route.equals("witdhrawrequest") && !route.equals("pluscoin")
                && !route.equals("getTransaction")) {
            return reply("failure", "Unknown route", null);
        }
        if (user == null) return reply("failure", "User not found", null);
        switch (route) {
            case "getUserProfile":
                return reply("success", "Profile fetched", view(user, "name", "mob", "coin", "refcode", "is_agent", "agent_comission", "ipadd"));
            case "updateToken":
                user.addProperty("fcmtoken", str(req, "fcmtoken"));
                return reply("success", "Token updated", null);
            case "save_game": return saveGame(req, user);
            case "getBids": {
                JsonArray list = new JsonArray();
                for (JsonObject b : bids.getOrDefault(str(user, "userId"), new ArrayList<>())) {
                    JsonObject out = judge(b);
                    if (!str(req, "is_won").equals("1") || str(out, "isWin").equals("1")) list.add(out);
                }
                return reply("success", "Bids fetched", list);
            }
            case "witdhrawrequest": {
                long amount = new BigDecimal(str(req, "withdraw_value")).longValue();
                if (amount > user.get("coin").getAsLong()) return reply("failure", "Insufficient balance", null);
                return money(user, "2", -amount, str(req, "wid_details"), "withdraw_value", "Pending", "Withdrawal request submitted");
            }
            case "pluscoin": {
                // The real server checks the payment by its transaction id; this stand-in can
                // only refuse a deposit that names none.
                if (str(req, "ext").isEmpty()) return reply("failure", "Transaction reference required", null);
                long amount = new BigDecimal(str(req, "deposit_value")).longValue();
                return money(user, "1", amount, str(req, "deposit_remark"), "deposit_value", "Success", "Coins added successfully");
            }
            default: {
                JsonArray list = new JsonArray();
                List<JsonObject> all = trans.getOrDefault(str(user, "userId"), new ArrayList<>());
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (str(req, "tr_type").isEmpty() || str(req, "tr_type").equals(str(all.get(i), "tr_type"))) list.add(all.get(i));
                }
                return reply("success", "Transactions fetched", list);
            }
        }
    }

    private JsonObject register(JsonObject req, String ip) {
        for (JsonObject u : users.values()) {
            if (u.get("mob").getAsString().equals(str(req, "mobile"))) {
                return reply("failure", "Mobile number already registered", null);
            }
        }
        String id = String.valueOf(nextUser++);
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("name", str(req, "name"));
        u.addProperty("mob", str(req, "mobile"));
        u.addProperty("password", str(req, "password"));
        u.addProperty("mpin", str(req, "mpin"));
        u.addProperty("referred_by", str(req, "refcode"));
        u.addProperty("agent_code", str(req, "agentCode"));
        u.addProperty("coin", 0L);
        u.addProperty("refcode", String.format("RM%04d", Integer.parseInt(id)));
        u.addProperty("is_agent", "0");
        u.addProperty("agent_comission", "0");
        u.addProperty("ipadd", ip);
        u.addProperty("ipaddchk", "0");
        u.addProperty("ipaddstatus", "1");
        u.addProperty("ipaddreson", "");
        users.put(id, u);
        return reply("success", "Registration successful",
                view(u, "userId", "name", "mob", "coin", "refcode", "is_agent", "agent_comission", "ipadd"));
    }

    private JsonObject saveGame(JsonObject req, JsonObject user) {
        JsonArray entries = req.has("data") && req.get("data").isJsonArray() ? req.getAsJsonArray("data") : new JsonArray();
        long total = 0;
        for (JsonElement e : entries) total += (long) e.getAsJsonObject().get("points").getAsDouble();
        if (total > user.get("coin").getAsLong()) return reply("failure", "Insufficient balance", null);
        user.addProperty("coin", user.get("coin").getAsLong() - total);
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("gameId", String.valueOf(nextBid++));
            b.addProperty("gameType", str(entry, "gameType"));
            b.addProperty("marketName", str(req, "market_name"));
            b.addProperty("gameNumber", str(entry, "digits"));
            b.addProperty("betAmount", num(entry.get("points").getAsDouble()));
            b.addProperty("openClose", str(entry, "openClose"));
            b.addProperty("gameDate", now.format(DATE));
            b.addProperty("gameTime", now.format(TIME));
            b.addProperty("marketId", str(req, "marketId"));
            b.addProperty("userId", str(user, "userId"));
            b.addProperty("formattedDate", now.format(DAY));
            bids.computeIfAbsent(str(user, "userId"), k -> new ArrayList<>()).add(b);
        }
        return reply("success", "Game Played successfully", null);
    }

    /** A copy of the bid with gameStatus, isWin, winValue and customMessage set from its market's result. */
    private JsonObject judge(JsonObject bid) {
        JsonObject m = market(str(bid, "marketId"));
        String result = m == null ? "" : str(m, "result");
        String type = str(bid, "gameType"), digits = str(bid, "gameNumber");
        boolean open = str(bid, "openClose").equalsIgnoreCase("Open");
        boolean declared = true, won;
        if (result.matches("\\d{3}-\\d{2}-\\d{3}")) {
            String pana = open ? result.substring(0, 3) : result.substring(7);
            int sum = 0;
            for (char c : pana.toCharArray()) sum += c - '0';
            switch (type) {
                case "1": won = digits.equals(String.valueOf(sum % 10)); break;
                case "2": won = digits.equals(result.substring(4, 6)); break;
                case "3": case "4": case "5": won = digits.equals(pana); break;
                default: won = false;
            }
        } else if (result.matches("\\d{2}")) {
            won = type.equals("2") && digits.equals(result);
        } else {
            declared = false;
            won = false;
        }
        JsonObject out = bid.deepCopy();
        double win = won ? Double.parseDouble(str(bid, "betAmount")) * data.getAsJsonObject("rates").get(type).getAsDouble() : 0;
        out.addProperty("gameStatus", declared ? "1" : "0");
        out.addProperty("isWin", won ? "1" : "0");
        out.addProperty("winValue", num(win));
        out.addProperty("customMessage", !declared ? "Result awaited" : won ? "You won " + num(win) : "Better luck next time");
        return out;
    }

    /** Moves amount (negative for a withdrawal) into the balance and records the transaction. */
    private JsonObject money(JsonObject user, String trType, long amount, String remark, String valueKey, String status, String message) {
        long balance = user.get("coin").getAsLong() + amount;
        user.addProperty("coin", balance);
        LocalDateTime now = LocalDateTime.now();
        String id = "TXN" + (nextTrans++);
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", id);
        t.addProperty("tr_type", trType);
        t.addProperty("transaction_value", String.valueOf(Math.abs(amount)));
        t.addProperty("transaction_remark", remark);
        t.addProperty("tr_time", now.format(TIME));
        t.addProperty("formattedDate", now.format(DAY));
        trans.computeIfAbsent(str(user, "userId"), k -> new ArrayList<>()).add(t);
        JsonObject d = new JsonObject();
        d.addProperty("transaction_id", id);
        d.addProperty(valueKey, Math.abs(amount));
        d.addProperty("new_balance", balance);
        d.addProperty("platform", "Android");
        d.addProperty("tr_status", status);
        return reply("success", message, d);
    }

    /** The market, or Delhi market, whose marketid is id; null when there is none. */
    private JsonObject market(String id) {
        for (String list : new String[]{"markets", "dehli_markets"}) {
            for (JsonElement m : data.getAsJsonArray(list)) {
                if (str(m.getAsJsonObject(), "marketid").equals(id)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject view(JsonObject u, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, str(u, k));
        return out;
    }

    private static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
