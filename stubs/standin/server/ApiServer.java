// Stand-in for the app's own HTTP API servers, which can't be had (README, "Stand-ins"). It is not
// a copy of them: it serves JSON records that it reads from a data folder at start and keeps in
// memory, in the {"code", "msg", "data"} envelope that the app's RxHttp parsers read. Each file of
// the folder is one collection:
//   {"key": "id", "shape": "list" | "page" | "first", "rows": "list", "select": ["name", ...],
//    "read": ["/path", ...], "write": ["/path", ...], "delete": ["/path", ...], "records": [...]}
// A read answers the records whose fields equal the request's parameters (query, form or JSON body;
// paging parameters aside; with "select", only the parameters it names, the rest ignored: a
// logged-in request's userId is the viewer's, not the anchor's that a room record holds),
// paged by pageNum/page and pageSize/size; a "page" answer holds them
// under the name "rows" gives (default "list"; RxHttp's PageList reads "datas") with total,
// totalCount and totalPage (also as "pages", the page beans' name). A write stores the request's parameters as a record (replacing the one
// with the same key), a delete removes the records that match; later reads answer from what is
// stored. "answer": "none" makes a write answer no data (for calls that read the answer as a plain
// string); "answer": "bare" makes a read ("first") answer the record itself as the body, without
// the envelope (calls that parse the whole body); "answer": "field:NAME" makes it answer that
// field of the record as the data (a plain true, a number). A path it doesn't serve answers code
// 404 in the envelope. The start command and tests start it on 127.0.0.1.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final List<String> PAGE_NUMBER = Arrays.asList("pageNum", "page", "pageNo", "current");
    private static final List<String> PAGE_SIZE = Arrays.asList("pageSize", "size", "limit");

    private static class Collection {
        String key;
        String shape;
        String rows;
        boolean quiet;
        boolean bare;
        String field;
        List<String> select;
        final List<JsonObject> records = new ArrayList<>();
    }

    private final Map<String, Collection> reads = new HashMap<>();
    private final Map<String, Collection> writes = new HashMap<>();
    private final Map<String, Collection> deletes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public ApiServer(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + dataDir);
        }
        for (File file : files) {
            JsonObject spec = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            Collection c = new Collection();
            c.key = spec.has("key") ? spec.get("key").getAsString() : "id";
            c.shape = spec.has("shape") ? spec.get("shape").getAsString() : "list";
            c.rows = spec.has("rows") ? spec.get("rows").getAsString() : "list";
            c.quiet = spec.has("answer") && "none".equals(spec.get("answer").getAsString());
            c.bare = spec.has("answer") && "bare".equals(spec.get("answer").getAsString());
            c.field = spec.has("answer") && spec.get("answer").getAsString().startsWith("field:") ? spec.get("answer").getAsString().substring(6) : null;
            if (spec.has("select")) {
                c.select = new ArrayList<>();
                spec.getAsJsonArray("select").forEach(name -> c.select.add(name.getAsString()));
            }
            if (spec.has("records")) {
                for (JsonElement e : spec.getAsJsonArray("records")) {
                    c.records.add(e.getAsJsonObject());
                }
            }
            register(spec, "read", reads, c);
            register(spec, "write", writes, c);
            register(spec, "delete", deletes, c);
        }
    }

    private static void register(JsonObject spec, String name, Map<String, Collection> into, Collection c) {
        if (spec.has(name)) {
            for (JsonElement path : spec.getAsJsonArray(name)) {
                into.put(path.getAsString(), c);
            }
        }
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and gives "127.0.0.1:port". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The records the collection served at this path holds now (tests check what writes stored). */
    public synchronized List<JsonObject> records(String path) {
        Collection c = writes.containsKey(path) ? writes.get(path) : reads.containsKey(path) ? reads.get(path) : deletes.get(path);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.records);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject json = new JsonObject();
        Map<String, String> params = params(exchange, json);
        JsonObject body = new JsonObject();
        int status = 200;
        synchronized (this) {
            Collection c;
            if ((c = writes.get(path)) != null) {
                JsonObject record = new JsonObject();
                params.forEach(record::addProperty);
                // a JSON body's lists and objects are stored as sent (not as their text)
                json.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                Map<String, String> sameKey = new HashMap<>();
                if (params.containsKey(c.key)) {
                    sameKey.put(c.key, params.get(c.key));
                    Collection w = c;
                    w.records.removeIf(r -> r.has(w.key) && matches(r, sameKey, null));
                }
                c.records.add(record);
                envelope(body, 200, "success", c.quiet ? null : record);
            } else if ((c = deletes.get(path)) != null) {
                Collection d = c;
                c.records.removeIf(r -> matches(r, params, d.select));
                envelope(body, 200, "success", null);
            } else if ((c = reads.get(path)) != null && c.bare) {
                JsonElement found = read(c, params);
                body = found != null && found.isJsonObject() ? found.getAsJsonObject() : new JsonObject();
            } else if ((c = reads.get(path)) != null && c.field != null) {
                JsonElement found = read(c, params);
                envelope(body, 200, "success", found != null && found.isJsonObject() ? found.getAsJsonObject().get(c.field) : null);
            } else if ((c = reads.get(path)) != null) {
                envelope(body, 200, "success", read(c, params));
            } else {
                // an API error, not an HTTP one: the app's interceptor takes HTTP errors for a dead domain
                envelope(body, 404, "no such path: " + path, null);
            }
        }
        System.out.println("[api] " + exchange.getRequestMethod() + " " + path + " " + params + " -> " + body.get("code"));
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement read(Collection c, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : c.records) {
            if (matches(r, params, c.select)) {
                found.add(r);
            }
        }
        if ("first".equals(c.shape)) {
            return found.isEmpty() ? null : found.get(0);
        }
        int page = number(params, PAGE_NUMBER, 1);
        int size = number(params, PAGE_SIZE, found.size());
        int from = Math.min(found.size(), Math.max(0, (page - 1) * Math.max(size, 0)));
        int to = Math.min(found.size(), from + Math.max(size, 0));
        JsonArray list = new JsonArray();
        found.subList(from, to).forEach(list::add);
        if (!"page".equals(c.shape)) {
            return list;
        }
        JsonObject paged = new JsonObject();
        paged.add(c.rows, list);
        paged.addProperty("total", found.size());
        paged.addProperty("totalCount", found.size());
        paged.addProperty("totalPage", size <= 0 ? 0 : (found.size() + size - 1) / size);
        paged.addProperty("pages", size <= 0 ? 0 : (found.size() + size - 1) / size);
        paged.addProperty("pageNum", page);
        paged.addProperty("pageSize", size);
        return paged;
    }

    /**
     * A record matches when each non-paging parameter that names one of its fields has its value;
     * with select, only the parameters that it names count.
     */
    private static boolean matches(JsonObject record, Map<String, String> params, List<String> select) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (PAGE_NUMBER.contains(p.getKey()) || PAGE_SIZE.contains(p.getKey()) || select != null && !select.contains(p.getKey())) {
                continue;
            }
            JsonElement v = record.get(p.getKey());
            if (v == null) {
                continue;
            }
            // a list of ids matches whether its ids are written as numbers or as strings
            String have = v.isJsonPrimitive() ? v.getAsString() : v.toString().replace("\"", "");
            String want = v.isJsonPrimitive() ? p.getValue() : p.getValue().replace("\"", "");
            if (!have.equals(want)) {
                return false;
            }
        }
        return true;
    }

    private static int number(Map<String, String> params, List<String> names, int otherwise) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && v.matches("-?\\d+")) {
                return Integer.parseInt(v);
            }
        }
        return otherwise;
    }

    private static void envelope(JsonObject body, int code, String msg, JsonElement data) {
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
    }

    private static Map<String, String> params(HttpExchange exchange, JsonObject json) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                if (v.isJsonArray() || v.isJsonObject()) {
                    json.add(e.getKey(), v);
                }
            }
        } else {
            form(text, params);
        }
        return params;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Runs it alone: java standin.server.ApiServer DATA_DIR [PORT]. */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(new File(args[0]));
        System.out.println("serving on " + s.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }
}
