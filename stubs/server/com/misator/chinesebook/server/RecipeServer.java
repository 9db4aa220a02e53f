// A stand-in for the app's recipe server, which can't be had here. It is started by the tests
// and by the start command, and computes each answer from its query and the data file
// stubs/server/recipes.json (read relative to the working directory, the project root).
// It is not part of the app.
package com.misator.chinesebook.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class RecipeServer {
    private static final String DATA_FILE = "stubs/server/recipes.json";
    private static final int DEFAULT_PORT = 8765;
    private static final int PAGE_SIZE = 3;
    private static final int MAX_SUGGESTIONS = 8;
    private static final int IMAGE_SIZE = 96;
    /** Detail fields that are plain {"name": label, "value": text} items, in answer order. */
    private static final String[] DETAIL_FIELDS = {
        "recipeyield", "calories", "fatcontent", "saturatedfatcontent", "cholesterol",
        "sodiumcontent", "carbohydrates", "fibercontent", "sugarcontent", "protein",
        "servingssize", "total", "preptime", "cooktime"
    };

    private static RecipeServer running;

    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> lastQueries = new HashMap<String, Map<String, String>>();

    private RecipeServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized RecipeServer start(int port) {
        if (running == null) {
            try {
                running = new RecipeServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (RecipeServer.class) {
            http.stop(0);
            workers.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The decoded query parameters of the last request to {@code path} (e.g. "/home"), or null. */
    public synchronized Map<String, String> lastQuery(String path) {
        Map<String, String> query = lastQueries.get(path);
        return query == null ? null : Collections.unmodifiableMap(query);
    }

    public static void main(String[] args) throws InterruptedException {
        RecipeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Recipe server stand-in on http://localhost:" + server.port());
        Thread.currentThread().join();
    }

    // ---- request handling -------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                lastQueries.put(path, query);
            }
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path));
                return;
            }
            String ln = query.containsKey("ln") && !query.get("ln").isEmpty() ? query.get("ln") : "en";
            JsonObject answer = answer(path, query, ln);
            if (answer == null) {
                // a plain error page, as a web server sends it: not JSON
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> query, String ln) {
        String key = query.containsKey("key") ? query.get("key").trim() : "";
        switch (path) {
            case "/home": return home(ln);
            case "/category": return categories(ln);
            case "/list": return list(key, parsePage(query.get("page")), ln);
            case "/details": return details(query.containsKey("url") ? query.get("url") : "", ln);
            case "/language": return wrap("lan", data.getAsJsonArray("languages"));
            case "/ourapps": return ourApps();
            case "/suggestion": return suggestions(key, ln);
            default: return null;
        }
    }

    private JsonObject home(String ln) {
        JsonArray tiles = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tiles")) {
            JsonObject tile = e.getAsJsonObject();
            tiles.add(obj("name", text(tile.get("name"), ln), "thumb", imageUrl(str(tile, "image")),
                    "url", str(tile, "url")));
        }
        return wrap("tiles", tiles);
    }

    private JsonObject categories(String ln) {
        JsonArray all = categoryItems("categories", ln);
        // the app keeps sliders and categories in one table keyed by id: a slider has its own key
        JsonArray hacks = categoryItems("sliders", ln);
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        for (JsonElement e : data.getAsJsonArray("ingredients")) {
            JsonObject ingredient = e.getAsJsonObject();
            String group = str(ingredient, "cat");
            if (!groups.containsKey(group)) {
                groups.put(group, new JsonArray());
            }
            groups.get(group).add(obj("id", str(ingredient, "id"), "title", text(ingredient.get("title"), ln),
                    "image", imageUrl(str(ingredient, "image")), "cat", group));
        }
        JsonArray shakeNMake = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject out = obj("cat", group.getKey());
            out.add("data", group.getValue());
            shakeNMake.add(out);
        }
        JsonObject answer = wrap("recipecat", all);
        answer.add("homehacks", hacks);
        answer.add("shakenmake", shakeNMake);
        return answer;
    }

    private JsonArray categoryItems(String member, String ln) {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(member)) {
            JsonObject category = e.getAsJsonObject();
            items.add(obj("categoryid", str(category, "id"), "category", text(category.get("name"), ln),
                    "image", imageUrl(str(category, "image"))));
        }
        return items;
    }

    private JsonObject list(String key, int page, String ln) {
        JsonArray matches = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            if (matches(e.getAsJsonObject(), key)) {
                matches.add(e);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matches.size()); i++) {
            JsonObject recipe = matches.get(i).getAsJsonObject();
            items.add(obj("name", text(recipe.get("name"), ln), "thumb", imageUrl(slug(recipe)),
                    "url", str(recipe, "url"), "totaltime", str(recipe, "total"),
                    "category", text(category(recipe).get("name"), "en"),
                    "categoryList", str(recipe, "region"),
                    "allIngredients", text(ingredient(str(recipe, "main")).get("title"), "en")));
        }
        return wrap("list", items);
    }

    /** A category id selects its recipes; otherwise every part of the key must match the recipe. */
    private boolean matches(JsonObject recipe, String key) {
        if (key.isEmpty()) {
            return false;
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (str(e.getAsJsonObject(), "id").equals(key)) {
                return key.equals(str(recipe, "category"));
            }
        }
        StringBuilder words = new StringBuilder();
        appendAll(words, recipe.get("name"));
        appendAll(words, category(recipe).get("name"));
        words.append(str(recipe, "region")).append('\n');
        for (JsonElement id : recipe.getAsJsonArray("ingredients")) {
            appendAll(words, ingredient(id.getAsString()).get("title"));
        }
        String haystack = words.toString().toLowerCase(Locale.ROOT);
        for (String part : key.split("[+\\s]+")) {
            if (part.isEmpty()) {
                continue;
            }
            boolean found = haystack.contains(part.toLowerCase(Locale.ROOT));
            for (JsonElement id : recipe.getAsJsonArray("ingredients")) {
                found |= id.getAsString().equalsIgnoreCase(part);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private JsonObject details(String url, String ln) {
        JsonObject recipe = null;
        String wanted = url.replaceFirst("^/+", "");
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            String candidate = str(e.getAsJsonObject(), "url");
            if (!wanted.isEmpty() && (wanted.equals(candidate) || wanted.endsWith("/" + candidate))) {
                recipe = e.getAsJsonObject();
            }
        }
        if (recipe == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("title", obj("name", label("title", ln), "value", text(recipe.get("name"), ln)));
        out.addProperty("image", imageUrl(slug(recipe)));
        JsonObject nutrition = recipe.getAsJsonObject("nutrition");
        for (String field : DETAIL_FIELDS) {
            String value = recipe.has(field) ? str(recipe, field) : str(nutrition, field);
            out.add(field, obj("name", label(field, ln), "value", value));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : recipe.getAsJsonArray("lines")) {
            JsonArray line = e.getAsJsonArray();
            JsonArray content = new JsonArray();
            for (int i = 1; i < line.size(); i++) {
                content.add(obj("item", line.get(i).getAsString()));
            }
            JsonObject lineOut = obj("item", line.get(0).getAsString());
            lineOut.add("data", wrap("content", content));
            lines.add(lineOut);
        }
        out.add("ingredients", labelled(label("ingredients", ln), lines));
        out.add("directions", labelled(label("directions", ln), recipe.getAsJsonArray("steps")));
        return out;
    }

    private JsonObject ourApps() {
        JsonArray apps = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            apps.add(obj("name", str(app, "name"), "image", imageUrl(str(app, "image")),
                    "packagename", str(app, "packagename")));
        }
        return wrap("list", apps);
    }

    /** Recipes whose name (in any language) contains the key, named in {@code ln}. */
    private JsonObject suggestions(String key, String ln) {
        JsonArray names = new JsonArray();
        String needle = key.toLowerCase(Locale.ROOT);
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            StringBuilder all = new StringBuilder();
            appendAll(all, recipe.get("name"));
            if (!needle.isEmpty() && names.size() < MAX_SUGGESTIONS
                    && all.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                names.add(obj("name", text(recipe.get("name"), ln)));
            }
        }
        return wrap("suggestion", names);
    }

    /** A solid-colour PNG whose colour is derived from the image name. */
    private static byte[] image(String path) throws IOException {
        int rgb = path.hashCode() & 0xFFFFFF;
        BufferedImage picture = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", bytes);
        return bytes.toByteArray();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private JsonObject category(JsonObject recipe) {
        return byId("categories", str(recipe, "category"));
    }

    private JsonObject ingredient(String id) {
        return byId("ingredients", id);
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No " + list + " entry with id " + id);
    }

    private String label(String field, String ln) {
        return text(data.getAsJsonObject("labels").get(field), ln);
    }

    private String imageUrl(String slug) {
        return "http://localhost:" + port() + "/images/" + slug + ".png";
    }

    private static String slug(JsonObject recipe) {
        String url = str(recipe, "url");
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The text of a {"en": .., "zh": ..} object in {@code ln}, falling back to English. */
    private static String text(JsonElement names, String ln) {
        JsonObject object = names.getAsJsonObject();
        return object.has(ln) ? object.get(ln).getAsString() : object.get("en").getAsString();
    }

    private static void appendAll(StringBuilder words, JsonElement names) {
        for (Map.Entry<String, JsonElement> entry : names.getAsJsonObject().entrySet()) {
            words.append(entry.getValue().getAsString()).append('\n');
        }
    }

    private static String str(JsonObject object, String member) {
        return object.has(member) ? object.get(member).getAsString() : "";
    }

    /** An object of string members given as name, value, name, value, ... */
    private static JsonObject obj(String... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    private static JsonObject labelled(String name, JsonElement value) {
        JsonObject object = obj("name", name);
        object.add("value", value);
        return object;
    }

    private static JsonObject wrap(String member, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(member, value);
        return object;
    }

    private static int parsePage(String page) {
        try {
            return page == null ? 1 : Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(name), decode(value));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
