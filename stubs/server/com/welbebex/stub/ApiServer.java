/*
 * Stands in for the app's HTTP API, http://<any placeholder host>/index.php/home/Tip/* (weather, care tip, types,
 * list, detail, about and guide pages, feedback, update check, start banner), and the images and APK its answers
 * name (/Public/...). Answers from the request and stubs/server/data; reached as the JVM's HTTP proxy.
 */
package com.welbebex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves canned answers for the app's API from one loopback HTTP server per JVM: start builds it
 * on a free port, then sets http.proxyHost, http.proxyPort and http.nonProxyHosts so HTTP
 * connections that follow the JVM's proxy properties go through it. Each request is logged in
 * requests, then handle merges its query string and, for a POST, the fields of a JSON object body
 * into one map, body fields overriding query fields of the same name. An LC other than en or hk is
 * treated as cn. Paths under /Public/ are served from the public folder in the data directory, and
 * any other path goes to answer by its last segment, which rereads the JSON data files on every
 * request, so edits to them show without a restart. Accepted addfed posts are kept in feedbacks.
 */
public class ApiServer {
    private static final byte[] NONE = new byte[0];
    private static ApiServer server;

    public final int port;
    /** Feedback received by addfed (its Content, Phone and LC), oldest first. */
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final File data = new File(System.getProperty("apiserver.data", "stubs/server/data"));

    private ApiServer() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // started from a daemon thread, so the server's own thread is a daemon and does not keep the JVM up
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        port = http.getAddress().getPort();
    }

    /** Starts the server once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized ApiServer start() {
        try {
            if (server == null) {
                server = new ApiServer();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    /** Each request's path and query ("/index.php/home/Tip/weather?Wea=101010100&LC=cn"), oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private void handle(HttpExchange ex) throws IOException {
        try {
            // as a proxy it gets absolute request lines (http://host/path?query): the path is the route
            URI uri = ex.getRequestURI();
            requests.add(uri.getPath() + "?" + uri.getQuery());
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            Map<String, String> q = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    q.put(e.getKey(), e.getValue().getAsString());
                }
            }
            String lc = q.getOrDefault("LC", "cn");
            lc = lc.equals("en") || lc.equals("hk") ? lc : "cn";
            String path = uri.getPath();
            if (path.startsWith("/Public/")) {
                File f = new File(data, "public" + path.substring(7));
                String type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
                send(ex, f.isFile() ? 200 : 404, type, f.isFile() ? Files.readAllBytes(f.toPath()) : NONE);
            } else {
                // /index.php/home/Tip/<name>
                answer(ex, path.substring(path.lastIndexOf('/') + 1), q, lc, "http://" + host);
            }
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String name, Map<String, String> q, String lc, String site) throws IOException {
        JsonObject texts = json("texts.json"), care = json("care.json"), app = json("app.json"), out = new JsonObject();
        switch (name) {
            case "getindexad":
                out = app.getAsJsonObject("ad");
                break;
            case "android":
                String ver = q.getOrDefault("Ver", "");
                boolean newer = !ver.matches("\\d+") || Integer.parseInt(ver) < app.get("latestVersion").getAsInt();
                out.addProperty("result", newer ? 1 : 0);
                out.addProperty("url", newer ? site + app.get("apk").getAsString() : "null");
                break;
            case "weather":
                JsonObject city = json("weather.json").getAsJsonObject(q.get("Wea"));
                out.addProperty("code", city == null ? "1" : "0");
                out.addProperty("meg", city == null ? "unknown city code " + q.get("Wea") : "ok");
                if (city != null) {
                    out.addProperty("city", tr(city.get("city"), lc));
                    out.add("data", weather(city, texts, lc, site));
                }
                break;
            case "index":
                JsonObject tip = find(care.getAsJsonArray("tips"), "tc", "all".equals(q.get("TC")) ? null : q.get("TC"));
                if (tip == null) {
                    send(ex, 404, "text/plain", NONE);
                    return;
                }
                out.add("id", tip.get("id"));
                out.addProperty("description", tr(tip.get("description"), lc));
                break;
            case "getalltype":
                out.addProperty("banner", care.get("banner").getAsString());
                JsonArray types = new JsonArray();
                for (JsonElement t : care.getAsJsonArray("types")) {
                    JsonObject item = t.getAsJsonObject().deepCopy();
                    item.addProperty("type", tr(item.get("type"), lc));
                    types.add(item);
                }
                out.add("list", types);
                break;
            case "getlist":
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement t : care.getAsJsonArray("tips")) {
                    if (t.getAsJsonObject().get("tc").getAsString().equals(q.get("TC"))) {
                        all.add(t.getAsJsonObject());
                    }
                }
                int rows = Integer.parseInt(q.getOrDefault("Rows", "10")), page = Integer.parseInt(q.getOrDefault("Page", "1"));
                JsonArray list = new JsonArray();
                for (JsonObject t : all.subList(Math.min(all.size(), (page - 1) * rows), Math.min(all.size(), page * rows))) {
                    JsonObject row = new JsonObject();
                    row.add("id", t.get("id"));
                    row.addProperty("title", tr(t.get("title"), lc));
                    row.add("cover", find(care.getAsJsonArray("types"), "code", q.get("TC")).get("icon"));
                    row.add("createtime", t.get("createtime"));
                    list.add(row);
                }
                out.addProperty("total", String.valueOf(all.size()));
                out.add("rows", list);
                break;
            case "getid":
                JsonObject detail = find(care.getAsJsonArray("tips"), "id", q.getOrDefault("TId", ""));
                if (detail == null) {
                    send(ex, 404, "text/plain", NONE);
                } else {
                    html(ex, "<h3>" + tr(detail.get("title"), lc) + "</h3><p>" + detail.get("createtime").getAsString()
                            + "</p><p>" + tr(detail.get("description"), lc) + "</p>");
                }
                return;
            case "addfed":
                String content = q.get("Content"), phone = q.get("Phone");
                boolean ok = content != null && !content.isEmpty() && phone != null && !phone.isEmpty();
                if (ok) {
                    feedbacks.add(Map.of("Content", content, "Phone", phone, "LC", lc));
                }
                out.addProperty("status", ok ? "0" : "1");
                out.addProperty("result", tr(texts.getAsJsonObject("feedback").get(ok ? "ok" : "missing"), lc));
                break;
            default:
                if (texts.getAsJsonObject("pages").has(name)) {
                    html(ex, tr(texts.getAsJsonObject("pages").get(name), lc));
                } else {
                    send(ex, 404, "text/plain", NONE);
                }
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Today and the next days, dated from the clock: "12日星期三" (cn/hk) or "12日Wed" (en), "高温 31℃". */
    private JsonObject weather(JsonObject city, JsonObject texts, String lc, String site) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        JsonArray days = city.getAsJsonArray("days");
        Locale locale = lc.equals("en") ? Locale.ENGLISH : lc.equals("hk") ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        for (int i = 0; i < days.size(); i++) {
            JsonArray d = days.get(i).getAsJsonArray();
            String cond = d.get(0).getAsString();
            LocalDate date = LocalDate.now().plusDays(i);
            JsonObject item = new JsonObject();
            item.addProperty("date", date.getDayOfMonth() + "日"
                    + date.getDayOfWeek().getDisplayName(lc.equals("en") ? TextStyle.SHORT : TextStyle.FULL, locale));
            item.addProperty("high", tr(texts.get("high"), lc) + " " + d.get(1).getAsInt() + "℃");
            item.addProperty("low", tr(texts.get("low"), lc) + " " + d.get(2).getAsInt() + "℃");
            item.addProperty("status", tr(texts.getAsJsonObject("weather").get(cond), lc));
            item.addProperty("time", date.toString());
            item.addProperty("iconurl", site + "/Public/weather/" + cond + ".png");
            list.add(item);
        }
        data.add("temp", city.get("temp"));
        data.addProperty("alert", tr(texts.getAsJsonObject("alert").get(days.get(0).getAsJsonArray().get(0).getAsString()), lc));
        data.add("list", list);
        return data;
    }

    /** The first entry whose key has the value (any entry for a null value); tips are listed newest first. */
    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value == null || e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String tr(JsonElement text, String lc) {
        return text.isJsonObject() ? text.getAsJsonObject().get(lc).getAsString() : text.getAsString();
    }

    private JsonObject json(String file) throws IOException {
        return JsonParser.parseString(Files.readString(new File(data, file).toPath())).getAsJsonObject();
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // a package goes out chunked, with no Content-Length, as a streamed download does
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : type.endsWith("archive") ? 0 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
