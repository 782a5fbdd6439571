// Stand-in for the app's REST server (ApiService's host, base URL in ApiClient): a small working HTTP server on
// 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. It serves the endpoints the app's jobs call over
// the in-memory Store seeded from stubs/seed.json (system property "stub.seed" overrides the path). Cookbook
// endpoints answer in the ApiResponse envelope {code, message, data}; send_code and login answer unwrapped.
// send_code prints the code on stdout in place of an SMS.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final String COOKBOOK = "api/cookbook/";
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new Gson();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(new Store(Paths.get(System.getProperty("stub.seed", "stubs/seed.json"))), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to this phone (its SMS inbox), or null. */
    public String sentCode(String phone) { return store.sentCode(phone); }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean auth = path.startsWith("api/auth/");
        int status = 200;
        JsonObject reply;
        try {
            Object data = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body(ex),
                    ex.getRequestHeaders().getFirst("Authorization"));
            if (auth) {
                reply = (JsonObject) data;
            } else {
                reply = new JsonObject();
                reply.addProperty("code", 1); // no message on success: the app then shows its own text
                if (data != null) reply.add("data", (JsonElement) data);
            }
        } catch (Store.Fail f) {
            status = f.status;
            reply = new JsonObject();
            if (auth) reply.addProperty("success", false); else reply.addProperty("code", 0);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = new JsonObject();
            if (auth) reply.addProperty("success", false); else reply.addProperty("code", 0);
            reply.addProperty("message", "服务器错误: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new Store.Fail(400, "请求体应为JSON对象");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Store.Fail(400, "请求体不是合法JSON");
        }
    }

    /** Dispatches one request; returns the reply's data (null for none) or throws Store.Fail. */
    private Object route(String method, String path, Map<String, String> q, JsonObject b, String authorization) {
        if (path.equals("api/auth/send_code") && method.equals("POST")) {
            String phone = Store.str(b, "phone");
            String code = store.sendCode(phone);
            System.out.println("[SMS] " + phone + " code: " + code);
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            ok.addProperty("message", "验证码已发送");
            return ok;
        }
        if (path.equals("api/auth/login") && method.equals("POST")) return store.login(b);
        if (!path.startsWith(COOKBOOK)) throw new Store.Fail(404, "接口不存在: " + method + " /" + path);
        String p = path.substring(COOKBOOK.length());
        String[] seg = p.split("/");
        Store.User viewer = store.userOrNull(authorization);
        switch (method + " " + p) {
            case "GET categories/grouped": return store.grouped();
            case "GET categories/scenes": return store.scenes(Store.intOr(q.get("limit"), Integer.MAX_VALUE));
            case "POST categories/recipes": return store.byCategory(b, viewer);
            case "GET recipes/featured": return store.featured(viewer);
            case "GET recipes/recommended": return store.top("rating", Store.intOr(q.get("limit"), 10), viewer);
            case "GET recipes/hot": return store.top("views", Store.intOr(q.get("limit"), 10), viewer);
            case "GET recipes": return store.search(q, viewer);
            case "GET recipes/by-ingredients": return store.byIngredients(q.get("ingredients"), viewer);
            case "POST recipes/detail":
                if (Store.str(b, "recipe_id") == null) throw new Store.Fail(400, "缺少菜谱ID");
                return store.recipe(store.recipeSeed(Store.str(b, "recipe_id")), viewer);
            default: break;
        }
        if (!Set.of("favorites", "profile", "shopping-list", "ingredients", "meal-plans").contains(seg[0]))
            throw new Store.Fail(404, "接口不存在: " + method + " /" + path);
        Store.User user = store.user(authorization); // everything below needs a login
        switch (method + " " + p) {
            case "GET favorites": return store.favorites(user);
            case "POST favorites": store.favorite(user, Store.str(b, "recipe_id"), true); return null;
            case "GET profile": return store.profile(user);
            case "GET shopping-list": return store.shoppingList(user);
            case "POST shopping-list": return store.addShopping(user, b);
            case "DELETE shopping-list": store.clearShopping(user, "true".equals(q.get("checked_only"))); return null;
            case "GET ingredients": return store.ingredients(user);
            case "POST ingredients": return store.addIngredient(user, b);
            case "GET meal-plans": return store.mealPlans(user, q.get("start_date"), q.get("end_date"));
            case "POST meal-plans": return store.addMealPlan(user, b);
            default: break;
        }
        if (seg.length == 2) {
            String key = method + " " + seg[0];
            switch (key) {
                case "DELETE favorites": store.favorite(user, seg[1], false); return null;
                case "PUT shopping-list": return store.checkShopping(user, seg[1], b);
                case "DELETE shopping-list": store.deleteShopping(user, seg[1]); return null;
                case "DELETE ingredients": store.deleteIngredient(user, seg[1]); return null;
                case "DELETE meal-plans": store.deleteMealPlan(user, seg[1]); return null;
                default: break;
            }
        }
        throw new Store.Fail(404, "接口不存在: " + method + " /" + path);
    }
}
