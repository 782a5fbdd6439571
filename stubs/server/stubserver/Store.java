// Stand-in for the app's REST server (its data side): the in-memory store behind StubServer. Holds the recipe
// catalogue seeded from stubs/seed.json, the SMS codes and tokens, and each user's favourites, shopping list,
// ingredients and meal plans. JSON shapes follow the app's data.model classes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class Store {
    /** A refused request: HTTP status plus the message sent back. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final class User {
        final int id; final String phone;
        final Set<String> favorites = new LinkedHashSet<>();
        final Map<String, JsonObject> shopping = new LinkedHashMap<>();
        final Map<String, JsonObject> ingredients = new LinkedHashMap<>();
        final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
        User(int id, String phone) { this.id = id; this.phone = phone; }
    }

    private static final long DAY_MS = 86_400_000L;
    private final JsonArray groups, scenes;
    private final List<JsonObject> recipes = new ArrayList<>();
    private final Map<String, JsonObject> recipeById = new HashMap<>();
    private final Map<String, String> categoryNames = new HashMap<>(); // category and scene ids -> name
    private final Map<String, String> pendingCodes = new HashMap<>(), inbox = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>(), usersByToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        groups = seed.getAsJsonArray("groups");
        scenes = seed.getAsJsonArray("scenes");
        for (JsonElement g : groups) {
            int order = 0;
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject cat = c.getAsJsonObject();
                cat.addProperty("parent_id", str(g.getAsJsonObject(), "id"));
                if (!cat.has("sort_order")) cat.addProperty("sort_order", ++order);
                if (!cat.has("icon_url")) cat.addProperty("icon_url", "");
                if (!cat.has("image_url")) cat.addProperty("image_url", "");
                categoryNames.put(str(cat, "id"), str(cat, "name"));
            }
        }
        for (JsonElement s : scenes) categoryNames.put(str(s.getAsJsonObject(), "id"), str(s.getAsJsonObject(), "name"));
        for (JsonElement r : seed.getAsJsonArray("recipes")) {
            recipes.add(r.getAsJsonObject());
            recipeById.put(str(r.getAsJsonObject(), "id"), r.getAsJsonObject());
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key, String message) {
        String v = str(o, key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, message);
        return v.trim();
    }

    static int intOr(String v, int dflt) {
        if (v == null || v.isEmpty()) return dflt;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Fail(400, "参数格式错误: " + v); }
    }

    // ---------- auth ----------
    synchronized String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        inbox.put(phone, code);
        return code;
    }

    synchronized String sentCode(String phone) { return inbox.get(phone); }

    synchronized JsonObject login(JsonObject body) {
        String phone = required(body, "phone", "请输入手机号"), code = required(body, "code", "请输入验证码");
        if (!code.equals(pendingCodes.get(phone))) throw new Fail(401, "验证码错误或已失效");
        pendingCodes.remove(phone);
        User user = usersByPhone.computeIfAbsent(phone, p -> new User(usersByPhone.size() + 1, p));
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        usersByToken.put(token.toString(), user);
        JsonObject u = new JsonObject();
        u.addProperty("id", user.id);
        u.addProperty("phone", user.phone);
        u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("avatar", "");
        u.addProperty("is_active", true);
        JsonObject out = new JsonObject();
        out.add("user", u);
        out.addProperty("access_token", token.toString());
        out.addProperty("token_type", "bearer");
        return out;
    }

    /** The user of an "Authorization: Bearer token" header, or null. */
    synchronized User userOrNull(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return usersByToken.get(authorization.substring(7).trim());
    }

    User user(String authorization) {
        User u = userOrNull(authorization);
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    // ---------- catalogue ----------
    JsonArray grouped() {
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(g.getAsJsonObject(), "name"));
            o.add("children", g.getAsJsonObject().get("children").deepCopy());
            out.add(o);
        }
        return out;
    }

    JsonArray scenes(int limit) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < scenes.size() && i < limit; i++) out.add(scenes.get(i).deepCopy());
        return out;
    }

    /** A seed recipe as the app's Recipe: category by name, isFavorite for the caller, seed-only fields dropped. */
    synchronized JsonObject recipe(JsonObject seed, User u) {
        JsonObject r = seed.deepCopy();
        r.addProperty("category", categoryNames.getOrDefault(str(seed, "category_id"), ""));
        for (String k : new String[]{"category_id", "scene_ids", "views", "rating"}) r.remove(k);
        r.addProperty("isFavorite", u != null && u.favorites.contains(str(seed, "id")));
        return r;
    }

    JsonArray recipes(Stream<JsonObject> s, User u) {
        JsonArray out = new JsonArray();
        s.forEach(r -> out.add(recipe(r, u)));
        return out;
    }

    JsonObject recipeSeed(String id) {
        JsonObject r = id == null ? null : recipeById.get(id);
        if (r == null) throw new Fail(404, "菜谱不存在");
        return r;
    }

    private static double num(JsonObject r, String key) { return r.has(key) ? r.get(key).getAsDouble() : 0; }

    private static boolean inCategory(JsonObject r, String id) {
        if (id.equals(str(r, "category_id"))) return true;
        for (JsonElement s : r.getAsJsonArray("scene_ids")) if (s.getAsString().equals(id)) return true;
        return false;
    }

    JsonObject featured(User u) {
        JsonObject r = recipes.stream().filter(x -> x.has("isFeatured") && x.get("isFeatured").getAsBoolean()).findFirst().orElse(recipes.get(0));
        return recipe(r, u);
    }

    /** The top recipes by the given seed field (rating for recommended, views for hot). */
    JsonArray top(String key, int limit, User u) {
        return recipes(recipes.stream().sorted(Comparator.comparingDouble((JsonObject r) -> -num(r, key))
                .thenComparingDouble(r -> -num(r, "views"))).limit(Math.max(0, limit)), u);
    }

    private JsonObject page(List<JsonObject> all, int page, int size, User u) {
        if (page < 1 || size < 1) throw new Fail(400, "分页参数错误");
        JsonObject out = new JsonObject();
        out.add("list", recipes(all.stream().skip((long) (page - 1) * size).limit(size), u));
        out.addProperty("total", all.size());
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.addProperty("total_pages", (all.size() + size - 1) / size);
        return out;
    }

    /** GET recipes: filters by category (id, name or scene id), difficulty, max_time, max_calories, keyword. */
    JsonObject search(Map<String, String> q, User u) {
        Predicate<JsonObject> p = r -> true;
        String cat = q.get("category"), kw = q.get("keyword");
        if (cat != null && !cat.isEmpty()) p = p.and(r -> inCategory(r, cat) || cat.equals(categoryNames.get(str(r, "category_id"))));
        if (q.containsKey("difficulty")) { int d = intOr(q.get("difficulty"), 0); p = p.and(r -> num(r, "difficulty") == d); }
        if (q.containsKey("max_time")) { int t = intOr(q.get("max_time"), 0); p = p.and(r -> num(r, "time") <= t); }
        if (q.containsKey("max_calories")) { int c = intOr(q.get("max_calories"), 0); p = p.and(r -> num(r, "calories") <= c); }
        if (kw != null && !kw.trim().isEmpty()) {
            String k = kw.trim();
            p = p.and(r -> str(r, "name").contains(k) || categoryNames.getOrDefault(str(r, "category_id"), "").contains(k)
                    || has(r.getAsJsonArray("tags"), null, k) || has(r.getAsJsonArray("ingredients"), "name", k));
        }
        return page(recipes.stream().filter(p).collect(Collectors.toList()), intOr(q.get("page"), 1), intOr(q.get("page_size"), 10), u);
    }

    private static boolean has(JsonArray a, String key, String part) {
        for (JsonElement e : a) if ((key == null ? e.getAsString() : str(e.getAsJsonObject(), key)).contains(part)) return true;
        return false;
    }

    /** POST categories/recipes: a category's (or scene's) recipes, paged. */
    JsonObject byCategory(JsonObject body, User u) {
        String id = required(body, "category_id", "缺少分类ID");
        if (!categoryNames.containsKey(id)) throw new Fail(404, "分类不存在");
        JsonObject out = page(recipes.stream().filter(r -> inCategory(r, id)).collect(Collectors.toList()),
                intOr(str(body, "page"), 1), intOr(str(body, "page_size"), 10), u);
        out.remove("total_pages");
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", categoryNames.get(id));
        out.add("category", info);
        return out;
    }

    /** Recipes using any of the given ingredients (either name containing the other), most matches first. */
    JsonArray byIngredients(String csv, User u) {
        List<String> wanted = Arrays.stream(csv == null ? new String[0] : csv.split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        Map<JsonObject, Long> matches = new HashMap<>();
        for (JsonObject r : recipes) {
            long n = wanted.stream().filter(w -> StreamSupport.stream(r.getAsJsonArray("ingredients").spliterator(), false)
                    .map(i -> str(i.getAsJsonObject(), "name")).anyMatch(name -> name.contains(w) || w.contains(name))).count();
            if (n > 0) matches.put(r, n);
        }
        return recipes(matches.keySet().stream().sorted(Comparator.comparingLong((JsonObject r) -> -matches.get(r))
                .thenComparingDouble(r -> -num(r, "views"))), u);
    }

    // ---------- per-user data ----------
    synchronized JsonArray favorites(User u) {
        List<String> ids = new ArrayList<>(u.favorites);
        Collections.reverse(ids); // newest first
        return recipes(ids.stream().map(recipeById::get), u);
    }

    synchronized void favorite(User u, String recipeId, boolean add) {
        recipeSeed(recipeId);
        if (add) u.favorites.add(recipeId); else u.favorites.remove(recipeId);
    }

    /** UserProfile: counts computed from the user's favourites, meal plans (past ones count as cooked) and data. */
    synchronized JsonObject profile(User u) {
        String today = LocalDate.now().toString();
        TreeSet<String> cookedDays = new TreeSet<>();
        int cooked = 0;
        for (JsonObject p : u.plans.values()) if (str(p, "date").compareTo(today) <= 0) { cooked++; cookedDays.add(str(p, "date")); }
        int streak = 0;
        for (LocalDate d = LocalDate.now(); cookedDays.contains(d.toString()); d = d.minusDays(1)) streak++;
        int fav = u.favorites.size();
        boolean[] medals = {fav >= 1, fav >= 10, cooked >= 1, cooked >= 10, streak >= 3, u.ingredients.size() >= 5, !u.shopping.isEmpty()};
        int medalCount = 0;
        for (boolean m : medals) if (m) medalCount++;
        JsonObject out = new JsonObject();
        out.addProperty("avatar", "");
        out.addProperty("bio", "");
        out.addProperty("cooking_level", 1 + cooked / 5);
        out.addProperty("total_recipes_cooked", cooked);
        out.addProperty("total_favorites", fav);
        out.addProperty("total_medals", medalCount);
        out.addProperty("consecutive_days", streak);
        if (!cookedDays.isEmpty()) out.addProperty("last_cook_date", cookedDays.last());
        return out;
    }

    synchronized JsonArray shoppingList(User u) {
        JsonArray out = new JsonArray();
        u.shopping.values().forEach(i -> out.add(i.deepCopy()));
        return out;
    }

    synchronized JsonObject addShopping(User u, JsonObject body) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId++));
        item.addProperty("name", required(body, "name", "请输入名称"));
        item.addProperty("amount", Optional.ofNullable(str(body, "amount")).orElse(""));
        item.addProperty("category", Optional.ofNullable(str(body, "category")).filter(s -> !s.isEmpty()).orElse("其他"));
        item.addProperty("checked", false);
        if (str(body, "from_recipe") != null) item.addProperty("from_recipe", str(body, "from_recipe"));
        u.shopping.put(str(item, "id"), item);
        return item.deepCopy();
    }

    synchronized JsonObject checkShopping(User u, String id, JsonObject body) {
        JsonObject item = u.shopping.get(id);
        if (item == null) throw new Fail(404, "清单项不存在");
        if (!body.has("checked")) throw new Fail(400, "缺少checked");
        item.addProperty("checked", body.get("checked").getAsBoolean());
        return item.deepCopy();
    }

    synchronized void deleteShopping(User u, String id) {
        if (u.shopping.remove(id) == null) throw new Fail(404, "清单项不存在");
    }

    synchronized void clearShopping(User u, boolean checkedOnly) {
        u.shopping.values().removeIf(i -> !checkedOnly || i.get("checked").getAsBoolean());
    }

    /** A stored ingredient as UserIngredient, with days left and freshness computed now. */
    private static JsonObject ingredientOut(JsonObject stored) {
        JsonObject o = stored.deepCopy();
        if (o.has("expiry_date")) {
            int days = (int) Math.ceil((o.get("expiry_date").getAsLong() - System.currentTimeMillis()) / (double) DAY_MS);
            o.addProperty("expiry_days", days);
            o.addProperty("freshness", days > 7 ? "fresh" : days > 3 ? "moderate" : days > 0 ? "expiring" : "expired");
        } else o.addProperty("freshness", "fresh");
        return o;
    }

    synchronized JsonArray ingredients(User u) {
        JsonArray out = new JsonArray();
        List<JsonObject> items = new ArrayList<>(u.ingredients.values());
        Collections.reverse(items); // newest first
        items.forEach(i -> out.add(ingredientOut(i)));
        return out;
    }

    synchronized JsonObject addIngredient(User u, JsonObject body) {
        JsonObject item = new JsonObject();
        long now = System.currentTimeMillis();
        item.addProperty("id", String.valueOf(nextId++));
        item.addProperty("name", required(body, "name", "请输入食材名称"));
        item.addProperty("amount", Optional.ofNullable(str(body, "amount")).orElse(""));
        item.addProperty("added_date", now);
        if (str(body, "expiry_days") != null) item.addProperty("expiry_date", now + intOr(str(body, "expiry_days"), 7) * DAY_MS);
        if (str(body, "category") != null) item.addProperty("category", str(body, "category"));
        u.ingredients.put(str(item, "id"), item);
        return ingredientOut(item);
    }

    synchronized void deleteIngredient(User u, String id) {
        if (u.ingredients.remove(id) == null) throw new Fail(404, "食材不存在");
    }

    private static LocalDate date(String s, String what) {
        try { return LocalDate.parse(s == null ? "" : s.trim()); } catch (DateTimeParseException e) { throw new Fail(400, what + "格式应为yyyy-MM-dd"); }
    }

    synchronized JsonArray mealPlans(User u, String start, String end) {
        String from = date(start, "start_date").toString(), to = date(end, "end_date").toString();
        JsonArray out = new JsonArray();
        u.plans.values().stream().filter(p -> str(p, "date").compareTo(from) >= 0 && str(p, "date").compareTo(to) <= 0)
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "date"))).forEach(p -> out.add(p.deepCopy()));
        return out;
    }

    /** Adds a plan for a date and meal, replacing that slot's plan; the recipe is found by its name. */
    synchronized JsonObject addMealPlan(User u, JsonObject body) {
        String date = date(str(body, "date"), "date").toString(), meal = required(body, "meal_type", "缺少餐次");
        String name = required(body, "recipe_name", "缺少菜谱名称");
        JsonObject r = recipes.stream().filter(x -> name.equals(str(x, "name"))).findFirst().orElseThrow(() -> new Fail(404, "菜谱不存在: " + name));
        u.plans.values().removeIf(p -> date.equals(str(p, "date")) && meal.equals(str(p, "meal_type")));
        JsonObject plan = new JsonObject();
        plan.addProperty("id", nextId++);
        plan.addProperty("date", date);
        plan.addProperty("meal_type", meal);
        plan.addProperty("recipe_id", str(r, "id"));
        plan.addProperty("recipe_name", name);
        plan.addProperty("recipe_time", r.get("time").getAsInt());
        u.plans.put(plan.get("id").getAsInt(), plan);
        return plan.deepCopy();
    }

    synchronized void deleteMealPlan(User u, String id) {
        if (u.plans.remove(intOr(id, -1)) == null) throw new Fail(404, "计划不存在");
    }
}
