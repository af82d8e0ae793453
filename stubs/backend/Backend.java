// Stand-in for the app's own backend, which can't be had: a small HTTP server on
// loopback that serves every path ApiEndpoints builds from the data set in WallpaperData, and keeps
// what the app posts. The app finds it through the system property app.backend.url (url()).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement. Start it with {@link #start(int)} (0 picks a free port), hand
 * {@link #url()} to the app as the system property app.backend.url, read back what the app sent
 * with {@link #feedback()}, {@link #requests()}, {@link #downloadLogs()}, {@link #logs()},
 * {@link #metrics()} and {@link #hits()}, and {@link #stop()} it. Lists are paged by "page"
 * (from 1; "limit" overrides the page size) and answer "hasnext" and "pageId" (the next page);
 * the collections are paged by "offset" and "limit" and answer "nextoffset".
 */
public final class Backend {
    /** The system property through which the app finds this server. */
    public static final String URL_PROPERTY = "app.backend.url";

    /** The language and country this server reports for the device. */
    public static final String LANGUAGE = "en";
    public static final String COUNTRY = "us";

    /** The app id and secret of the config; the metrics are posted with them. */
    public static final String APP_ID = "wallpapers";
    public static final String APP_SECRET = "local-backend";

    private static final List<String> LOCALES = List.of("en", "es", "fr", "pt_br", "tr");
    private static final int PAGE_SIZE = 6;
    private static final int SUGGEST_SIZE = 10;
    private static final int FAVORITES_SIZE = 12;
    private static final int TRENDING_SIZE = 10;
    private static final int COLLECTIONS_SIZE = 20;
    private static final Pattern CONFIG_STORAGE = Pattern.compile("configstorage(eu|asia)?/[a-z0-9-]+/(config|wallpapers)");
    private static final Pattern ASPECT = Pattern.compile("\\d\\d_(\\d+)x(\\d+)");
    private static final Pattern ORIGIN = Pattern.compile("[a-z]{2}_[a-z]+");

    /** One post or log the app sent: method, path, decoded query parameters and body. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Received(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " /" + path + " " + params + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** An answer: status, content type and body. */
    private static final class Answer {
        final int code;
        final String type;
        final byte[] body;

        Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private final WallpaperData data = new WallpaperData();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final List<Received> feedback = new CopyOnWriteArrayList<>();
    private final List<Received> requests = new CopyOnWriteArrayList<>();
    private final List<Received> downloadLogs = new CopyOnWriteArrayList<>();
    private final List<Received> logs = new CopyOnWriteArrayList<>();
    private final List<Received> metrics = new CopyOnWriteArrayList<>();

    /** Values a run sets over the config's own, such as the ad formats turned on. */
    public final Map<String, Object> configValues = new ConcurrentHashMap<>();

    private Backend(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        this.url = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort() + "/";
    }

    /** Starts a server on the loopback address at port, or at a free port when port is 0. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        Backend backend = new Backend(server, executor);
        server.createContext("/", backend::handle);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    /** The root of this server, such as "http://127.0.0.1:8080/". */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The feedback posts (rest/feedback), body as sent. */
    public List<Received> feedback() {
        return List.copyOf(feedback);
    }

    /** The wallpaper requests (rest/request), by query parameters or body. */
    public List<Received> requests() {
        return List.copyOf(requests);
    }

    /** The download logs (rest/log/video, rest/log/image). */
    public List<Received> downloadLogs() {
        return List.copyOf(downloadLogs);
    }

    /** The kept logs the app posted (rest/logs). */
    public List<Received> logs() {
        return List.copyOf(logs);
    }

    /** The metrics posts (wallhashtag/restcache/putmetric). */
    public List<Received> metrics() {
        return List.copyOf(metrics);
    }

    /** Every request served, as "METHOD /path?query", in order. */
    public List<String> hits() {
        return List.copyOf(hits);
    }

    /** Runs a server until the process ends: java backend.Backend [port]. */
    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend listening on " + backend.url());
        System.out.println("Run the app with -D" + URL_PROPERTY + "=" + backend.url());
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        hits.add(method + " /" + path + (rawQuery == null ? "" : "?" + rawQuery));
        Answer answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = route(method, path, query(rawQuery), body, exchange.getRequestHeaders().getFirst("Accept-Language"));
        } catch (RuntimeException e) {
            answer = text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        boolean head = method.equals("HEAD");
        exchange.sendResponseHeaders(answer.code, head ? -1 : answer.body.length == 0 ? -1 : answer.body.length);
        if (!head && answer.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private Answer route(String method, String path, Map<String, String> p, String body, String acceptLanguage) {
        boolean read = method.equals("GET") || method.equals("HEAD");
        boolean post = method.equals("POST");
        switch (path) {
            case "hosting/config":
                return read ? json(config()) : notAllowed();
            case "rest/language":
                return read ? text(200, language(acceptLanguage)) : notAllowed();
            case "rest/originstorage":
                return read ? json(originStorage(p.get("origin"))) : notAllowed();
            case "rest/home":
                return read ? json(home(p)) : notAllowed();
            case "rest/list":
                return read ? json(serverInfo(LANGUAGE, WallpaperData.rankByTags(
                        data.select(gender(p).and(WallpaperData.ofType("image"))), WallpaperData.tagList(p.get("hashtags"))), p)) : notAllowed();
            case "rest/wallpapers":
                return read ? json(byHashtag(p)) : notAllowed();
            case "rest/search":
                return read ? json(search(p)) : notAllowed();
            case "rest/suggest":
                return read ? json(suggest(p)) : notAllowed();
            case "rest/favorites":
                return read ? json(favorites(p)) : notAllowed();
            case "rest/hashtags/trending":
                return read ? json(trending(p)) : notAllowed();
            case "rest/collections":
                return read ? json(collections(p)) : notAllowed();
            case "rest/moreapps":
                return read ? json(moreApps(p)) : notAllowed();
            case "rest/notifications":
                return read ? json(notifications()) : notAllowed();
            case "rest/feedback":
                if (!post) {
                    return notAllowed();
                }
                feedback.add(new Received(method, path, p, body));
                return json(response(List.of(), false, null, null, "received"));
            case "rest/request":
                requests.add(new Received(method, path, p, body));
                return text(200, "ok");
            case "rest/log/video":
            case "rest/log/image":
                return read ? downloadLog(method, path, p) : notAllowed();
            case "rest/logs":
                if (!post) {
                    return notAllowed();
                }
                logs.add(new Received(method, path, p, body));
                return text(200, "ok");
            case "wallhashtag/restcache/putmetric":
                if (!post) {
                    return notAllowed();
                }
                metrics.add(new Received(method, path, p, body));
                return json(response(List.of(), false, null, null, "ok"));
            case "video7storage/check.txt":
                return read ? text(200, "ok") : notAllowed();
            default:
                break;
        }
        if (!read) {
            return notAllowed();
        }
        Matcher storage = CONFIG_STORAGE.matcher(path);
        if (storage.matches()) {
            if (storage.group(2).equals("config")) {
                return json(config());
            }
            String country = p.getOrDefault("country", COUNTRY).toLowerCase(Locale.ROOT);
            return json(serverInfo(country, data.select(WallpaperData.ofType("image")), p));
        }
        if (path.startsWith("storage/images/")) {
            return image(path.substring("storage/images/".length()));
        }
        if (path.startsWith("storage/videos/")) {
            return video(path.substring("storage/videos/".length()));
        }
        if (path.startsWith("video7storage/")) {
            return video(path.substring("video7storage/".length()));
        }
        if (path.startsWith("moreapps/")) {
            return appImage(path.substring("moreapps/".length()));
        }
        return text(404, "not found: /" + path);
    }

    // The answers

    /** The app config, as the app's ConfigModel reads it: the values under "commonInfo". */
    private Map<String, Object> config() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("baseUrl", url);
        info.put("fallbackUrl", "");
        info.put("imageStorage", url + "storage/images/");
        info.put("videoStorage", url + "storage/videos/");
        info.put("checkVideoStorage", url.substring(0, url.length() - 1));
        info.put("storageInterval", 30);
        info.put("endpointMnt", "");
        info.put("appId", APP_ID);
        info.put("appSecret", APP_SECRET);
        info.put("isActiveServer", true);
        info.put("languageMode", 0);
        info.put("locales", LOCALES);
        info.put("hashTagCouple", "couple");
        info.put("bestHashTagNum", 5);
        info.put("scenarioNotify", "9,20;12,21");
        info.put("scenarioChangedWallpaper", "24,24,48,72,168");
        info.put("listTopicsFCM", List.of("all"));
        info.put("supportNative", false);
        info.put("supportNativeDetail", false);
        info.put("supportInter", false);
        info.put("supportReward", false);
        info.put("isHiddenBannerAd", true);
        info.put("rewardedAdCount", 3);
        info.put("showAdWhenSwiping", 5);
        info.put("waitingShowInter", 30);
        info.put("countryRating", "");
        info.put("runContentRatingT", false);
        info.put("distanceNativeAdSearchFragment", 10);
        info.put("numberOfAdImpressions", 3);
        info.putAll(configValues);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("commonInfo", info);
        return config;
    }

    /** The first language of the Accept-Language header this server supports, else LANGUAGE. */
    private static String language(String acceptLanguage) {
        if (acceptLanguage != null) {
            for (String range : acceptLanguage.split(",")) {
                String tag = range.split(";")[0].trim().toLowerCase(Locale.ROOT).replace('-', '_');
                if (LOCALES.contains(tag)) {
                    return tag;
                }
                String language = tag.split("_")[0];
                if (LOCALES.contains(language)) {
                    return language;
                }
            }
        }
        return LANGUAGE;
    }

    /** The device's origin ("lang_country": the one it sent, else this server's) and the storages. */
    private Map<String, Object> originStorage(String origin) {
        Map<String, Object> json = new LinkedHashMap<>();
        String lang = origin != null && ORIGIN.matcher(origin).matches() && !origin.endsWith("default")
                ? origin : LANGUAGE + "_" + COUNTRY;
        json.put("lang", lang);
        json.put("fullStorage", url + "storage/images/");
        json.put("storageOrigin", url + "storage/");
        return json;
    }

    /** The home feed: videos for the gender, those with more of the user's hashtags first. */
    private Map<String, Object> home(Map<String, String> p) {
        List<WallpaperData.Wallpaper> feed = WallpaperData.rankByTags(
                data.select(gender(p).and(WallpaperData.ofType("video"))), WallpaperData.tagList(p.get("hashtags")));
        return wallpaperPage(feed, p, PAGE_SIZE);
    }

    /** A page of pictures as the home lists: one entry for country. */
    private Map<String, Object> serverInfo(String country, List<WallpaperData.Wallpaper> list, Map<String, String> p) {
        int page = page(p);
        int size = intParam(p, "limit", PAGE_SIZE);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("pageId", String.valueOf(page + 1));
        entry.put("country", country);
        entry.put("wallpapers", wallpapers(slice(list, (page - 1) * size, size)));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ServerInfo", List.of(entry));
        return json;
    }

    /** Wallpapers of a hashtag or category, of the type asked for. */
    private Map<String, Object> byHashtag(Map<String, String> p) {
        String tag = p.getOrDefault("hashtag", "").trim().replaceFirst("^#", "");
        return wallpaperPage(data.select(gender(p).and(type(p)).and(w -> w.hasTag(tag))), p, PAGE_SIZE);
    }

    private Map<String, Object> search(Map<String, String> p) {
        return wallpaperPage(data.search(p.getOrDefault("q", ""), gender(p).and(type(p))), p, PAGE_SIZE);
    }

    /**
     * Hashtags for the typed text, one page whatever page is sent (the app asks for no next page);
     * they carry the text in "hashTag".
     */
    private Map<String, Object> suggest(Map<String, String> p) {
        List<String> tags = data.suggest(p.getOrDefault("q", ""), gender(p).and(type(p)));
        List<Object> items = new ArrayList<>();
        for (String tag : slice(tags, 0, intParam(p, "limit", SUGGEST_SIZE))) {
            items.add(hashTag("hashTag", tag));
        }
        return response(items, false, null, null, "ok");
    }

    /** The most downloaded wallpapers of both kinds. */
    private Map<String, Object> favorites(Map<String, String> p) {
        List<WallpaperData.Wallpaper> list = data.select(gender(p).and(type(p)));
        list.sort(Comparator.comparingInt((WallpaperData.Wallpaper w) -> -w.count.get()));
        return wallpaperPage(list, p, FAVORITES_SIZE);
    }

    /** The hashtags of the most downloaded wallpapers; they carry the text in "hashtag". */
    private Map<String, Object> trending(Map<String, String> p) {
        List<Object> items = new ArrayList<>();
        for (String tag : slice(data.trending(gender(p)), 0, intParam(p, "limit", TRENDING_SIZE))) {
            items.add(hashTag("hashtag", tag));
        }
        return response(items, false, null, null, "ok");
    }

    /** The categories from "offset", each with the paths of its pictures. */
    private Map<String, Object> collections(Map<String, String> p) {
        int offset = Math.max(0, intParam(p, "offset", 0));
        int limit = intParam(p, "limit", COLLECTIONS_SIZE);
        List<Object> items = new ArrayList<>();
        for (WallpaperData.Category category : slice(data.categories, offset, limit)) {
            List<String> walls = new ArrayList<>();
            for (WallpaperData.Wallpaper wallpaper : data.select(gender(p).and(WallpaperData.ofType("image")))) {
                if (wallpaper.category.equals(category.id)) {
                    walls.add(wallpaper.path);
                }
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", category.id);
            json.put("name", category.name);
            json.put("url", category.cover);
            json.put("hashtag", category.id);
            json.put("isVideo", false);
            json.put("walls", walls);
            items.add(json);
        }
        int next = offset + items.size();
        return response(items, next < data.categories.size(), null, next, "ok");
    }

    /** The promoted apps, but the asking app. */
    private Map<String, Object> moreApps(Map<String, String> p) {
        List<Object> items = new ArrayList<>();
        for (WallpaperData.App app : data.apps) {
            if (app.id.equals(p.get("app"))) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", app.id);
            json.put("name", app.name);
            json.put("url", "market://details?id=" + app.packageName);
            json.put("icon", "moreapps/" + app.id + "/icon.jpg");
            json.put("images", "moreapps/" + app.id + "/banner.jpg");
            items.add(json);
        }
        return response(items, false, null, null, "ok");
    }

    /**
     * The notification messages: one per category, on its most downloaded picture, whose path is
     * the picture ("image", under the image storage). The data set's texts are English, so every
     * "lang" gets these, as the wallpaper lists all carry LANGUAGE.
     */
    private List<Object> notifications() {
        List<Object> items = new ArrayList<>();
        for (WallpaperData.Category category : data.categories) {
            List<WallpaperData.Wallpaper> pictures = data.select(WallpaperData.ofType("image").and(w -> w.category.equals(category.id)));
            if (pictures.isEmpty()) {
                continue;
            }
            pictures.sort(Comparator.comparingInt((WallpaperData.Wallpaper w) -> -w.count.get()));
            WallpaperData.Wallpaper top = pictures.get(0);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", "New " + category.name + " wallpapers");
            json.put("message", top.name + " and more " + category.name.toLowerCase(Locale.ROOT) + " wallpapers are waiting for you.");
            json.put("image", top.path);
            items.add(json);
        }
        return items;
    }

    /** Keeps the log; a download ("size" down) of a known wallpaper raises its count. */
    private Answer downloadLog(String method, String path, Map<String, String> p) {
        downloadLogs.add(new Received(method, path, p, ""));
        WallpaperData.Wallpaper wallpaper = data.byId(p.get("id"));
        if (wallpaper == null) {
            return text(404, "unknown wallpaper");
        }
        if ("down".equals(p.get("size"))) {
            wallpaper.count.incrementAndGet();
        }
        return text(200, "ok");
    }

    // Media

    /**
     * A picture: "cat/slug.jpg" (the full image), "thumbnails/cat[/aspect]/slug.jpg" (the
     * thumbnail, aspect such as "02_18x9" giving its shape), "hashtags/[thumbnails/]tag.jpg".
     */
    private Answer image(String rest) {
        List<String> parts = new ArrayList<>(Arrays.asList(rest.split("/")));
        if (parts.get(0).equals("hashtags")) {
            boolean thumb = parts.size() == 3 && parts.get(1).equals("thumbnails");
            String tag = stem(parts.get(parts.size() - 1));
            if (parts.size() != (thumb ? 3 : 2) || !data.tags.contains(tag)) {
                return text(404, "no such hashtag");
            }
            int side = thumb ? 120 : 240;
            return png("#" + tag, side, side);
        }
        boolean thumb = parts.get(0).equals("thumbnails");
        if (thumb) {
            parts.remove(0);
        }
        double ratio = 16 / 9.0;
        if (thumb && parts.size() == 3) {
            Matcher aspect = ASPECT.matcher(parts.remove(1));
            if (!aspect.matches()) {
                return text(404, "no such thumbnail");
            }
            ratio = Double.parseDouble(aspect.group(1)) / Double.parseDouble(aspect.group(2));
            if (ratio > 3) {
                // "195x9" is 19.5:9
                ratio /= 10;
            }
        }
        if (parts.size() != 2 || data.byStem(parts.get(0) + "/" + stem(parts.get(1)), false) == null) {
            return text(404, "no such image");
        }
        int width = thumb ? 90 : 360;
        return png(parts.get(0) + "/" + stem(parts.get(1)), width, (int) Math.round(width * ratio));
    }

    /** A video file, "cat/slug.mp4". */
    private Answer video(String rest) {
        if (!rest.endsWith(".mp4") || data.byStem(stem(rest), true) == null) {
            return text(404, "no such video");
        }
        return new Answer(200, "video/mp4", Media.VIDEO);
    }

    /** A promoted app's "id/banner.jpg" or "id/icon.jpg". */
    private Answer appImage(String rest) {
        String[] parts = rest.split("/");
        if (parts.length != 2 || data.app(parts[0]) == null) {
            return text(404, "no such app");
        }
        switch (stem(parts[1])) {
            case "banner":
                return png("app:" + parts[0], 360, 180);
            case "icon":
                return png("app:" + parts[0], 96, 96);
            default:
                return text(404, "no such picture");
        }
    }

    private Answer png(String name, int width, int height) {
        byte[] bytes = images.computeIfAbsent(name + "@" + width + "x" + height, key -> Media.png(name, width, height));
        return new Answer(200, "image/png", bytes);
    }

    // JSON

    private Map<String, Object> wallpaperPage(List<WallpaperData.Wallpaper> list, Map<String, String> p, int pageSize) {
        int page = page(p);
        int size = intParam(p, "limit", pageSize);
        return response(wallpapers(slice(list, (page - 1) * size, size)), page * size < list.size(),
                String.valueOf(page + 1), null, "ok");
    }

    private List<Object> wallpapers(List<WallpaperData.Wallpaper> list) {
        List<Object> items = new ArrayList<>();
        for (WallpaperData.Wallpaper wallpaper : list) {
            items.add(wallpaper.toJson(LANGUAGE));
        }
        return items;
    }

    private Map<String, Object> hashTag(String key, String tag) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", data.tagId(tag));
        json.put(key, tag);
        json.put("name", tag);
        return json;
    }

    /** The app's ResponseModel. */
    private static Map<String, Object> response(List<Object> items, boolean hasNext, String pageId, Integer nextOffset, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", 200);
        json.put("message", message);
        json.put("data", items);
        json.put("hasnext", hasNext);
        if (pageId != null) {
            json.put("pageId", pageId);
        }
        if (nextOffset != null) {
            json.put("nextoffset", nextOffset);
        }
        return json;
    }

    // Helpers

    private static Predicate<WallpaperData.Wallpaper> gender(Map<String, String> p) {
        return WallpaperData.forGender(p.get("gender"));
    }

    private static Predicate<WallpaperData.Wallpaper> type(Map<String, String> p) {
        return WallpaperData.ofType(p.get("type"));
    }

    private static int page(Map<String, String> p) {
        return Math.max(1, intParam(p, "page", 1));
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        int start = Math.min(Math.max(0, from), list.size());
        return list.subList(start, Math.min(start + Math.max(0, size), list.size()));
    }

    private static String stem(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
        return params;
    }

    private static Answer json(Object value) {
        return new Answer(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer text(int code, String text) {
        return new Answer(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer notAllowed() {
        return text(405, "method not allowed");
    }
}
