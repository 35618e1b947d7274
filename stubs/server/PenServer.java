// Stand-in for the app's REST server (Url's base, /painting/v1): a local HTTP server on this machine.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the endpoints the app's requests call, in the envelope ServerResponse reads ({"code",
 * "message", "result"}), storing what the app sends and serving it back. It starts empty plus the
 * seed file. The caller is told apart by the access token its sign-in sends (any "x-...-authToken"
 * header); requests without a registered token are a guest's.
 * <p>
 * The app is pointed at it by the system property {@value #PROPERTY}, which {@link #start()} sets
 * to this server's base (for example http://127.0.0.1:41234) before the app builds its first Url.
 */
public final class PenServer {
    public static final String PROPERTY = "pen.server";
    public static final String PATH = "/painting/v1";
    private static final String OK = "SCOM_0000";
    private static PenServer running;

    final Store store = new Store();
    /** Tags followed: "{userId}>{tag}". */
    private final java.util.Set<String> tagFollows = new java.util.HashSet<>();
    /** Guests' acceptances (what each guest's PUT sent: agreementIds, isNotMinor), by guest id. */
    private final Map<String, JSONObject> guestAgreements = new HashMap<>();
    /** The shell's server, when the build gave it an address. */
    public final ShellServer shell;
    private final HttpServer http;
    private final String base;

    private PenServer(int port, File seed) throws IOException, JSONException {
        JSONObject seedJson = seed.isFile() ? new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        Object shellSeed = seedJson.remove("shell");
        shell = ShellServer.start(shellSeed instanceof JSONObject ? (JSONObject) shellSeed : new JSONObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store.fileBase = base + PATH + "/file/";
        // Seeded after fileBase is known: a seeded avatar is served at its address.
        store.seed(seedJson, seed.getParentFile());
    }

    /**
     * Starts the server once per class loader on a free localhost port with stubs/server/seed.json
     * (or the file named by the property "pen.server.seed"), and points the app at it.
     */
    public static synchronized PenServer start() throws IOException {
        if (running == null) {
            try {
                running = new PenServer(0, new File(System.getProperty(PROPERTY + ".seed", "stubs/server/seed.json")));
            } catch (JSONException e) {
                throw new IOException("seed file", e);
            }
            System.setProperty(PROPERTY, running.base);
        }
        return running;
    }

    /** The address the app uses, for example http://127.0.0.1:41234. */
    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
        synchronized (PenServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Runs the server alone: {@code java server.PenServer [port]}. */
    public static void main(String[] args) throws Exception {
        PenServer server = new PenServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(System.getProperty(PROPERTY + ".seed", "stubs/server/seed.json")));
        System.out.println("pen server at " + server.base + PATH);
    }

    // Request handling

    private static final class Call {
        String method;
        String path;
        String[] part;
        Map<String, String> query = new HashMap<>();
        JSONObject json = new JSONObject();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        String user;
        String token;
        /** The e-mailed code a request carries in its x-penup-verificationCode header. */
        String code;

        String param(String key, String fallback) {
            String value = query.get(key);
            return value == null ? fallback : value;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Call call = read(exchange);
            if (call.path.startsWith("/file/")) {
                out = file(call.path.substring(6));
                type = URLConnection.guessContentTypeFromName(call.path);
                if (out == null) {
                    out = new byte[0];
                    status = 404;
                }
            } else {
                JSONObject reply;
                synchronized (store) {
                    reply = route(call);
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = envelope("SCOM_9999", e.toString(), null).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Call read(HttpExchange exchange) throws IOException, JSONException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getRawPath().substring(PATH.length());
        call.part = call.path.substring(1).split("/");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (header.getKey().toLowerCase().endsWith("-authtoken")) {
                call.token = header.getValue().get(0);
                call.user = store.tokens.get(call.token);
            }
            if (header.getKey().equalsIgnoreCase("x-penup-verificationCode")) {
                call.code = header.getValue().get(0);
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(call, body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            call.json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        return call;
    }

    /** Parts named "json" hold the JSON fields, parts with a filename are files, others strings. */
    private static void readMultipart(Call call, byte[] body, String boundary) throws JSONException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                call.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                call.fileNames.put(name.group(1), fileName.group(1));
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                if (name.group(1).equals("json")) {
                    JSONObject json = new JSONObject(value);
                    for (String key : Store.iterable(json.keys())) {
                        call.json.put(key, json.get(key));
                    }
                } else {
                    call.json.put(name.group(1), value);
                }
            }
        }
    }

    /**
     * Files are served under their stored name. A name the app derives from it for a thumbnail
     * size (the stored name, less its extension, with more after it) gets the same file.
     */
    private byte[] file(String name) {
        synchronized (store) {
            byte[] best = store.files.get(name);
            if (best != null) {
                return best;
            }
            int bestLength = 0;
            for (Map.Entry<String, byte[]> file : store.files.entrySet()) {
                String stem = file.getKey().replaceFirst("\\.[^.]*$", "");
                if (name.startsWith(stem) && stem.length() > bestLength) {
                    best = file.getValue();
                    bestLength = stem.length();
                }
            }
            return best;
        }
    }

    private String saveFile(Call call, String part) {
        byte[] bytes = call.files.get(part);
        if (bytes == null) {
            return null;
        }
        String fileName = call.fileNames.get(part);
        int dot = fileName.lastIndexOf('.');
        String name = store.newId() + (dot >= 0 && dot > fileName.lastIndexOf('/') ? fileName.substring(dot) : "");
        store.files.put(name, bytes);
        return name;
    }

    // Routes

    private JSONObject route(Call c) throws JSONException {
        String m = c.method;
        String[] p = c.part;
        String first = p[0];
        String id = p.length > 1 ? p[1] : null;
        if (id != null && id.equals("me") && first.equals("artist") && c.user != null) {
            id = c.user;
        }
        switch (first) {
            case "artist":
                return artist(c, m, p, id);
            case "artwork":
                return artwork(c, m, p, id);
            case "fanbook":
            case "comment":
                return comment(c, m, p, id);
            case "reply":
                return reply(c, m, p, id);
            case "story":
                return story(c, m, p, id);
            case "coloring":
            case "livedrawing":
                return pages(c, m, p, first);
            case "popular":
                if (p.length > 1 && p[1].equals("artwork")) {
                    List<JSONObject> list = store.artworksWhere(a -> true);
                    list.sort((a, b) -> Store.count(store.favorites, ":" + b.optString("artworkId"), false)
                            - Store.count(store.favorites, ":" + a.optString("artworkId"), false));
                    // A ranking: each element holds its artwork under "artwork".
                    JSONArray ranked = new JSONArray();
                    for (JSONObject artwork : page(c, list)) {
                        ranked.put(new JSONObject().put("artwork", store.artworkView(artwork, c.user)));
                    }
                    return listResult(c, "artworkList", ranked, list.size());
                }
                return artistList(c, new ArrayList<>(store.artists.keySet()));
            case "category":
            case "tag":
            case "challenge":
            case "exhibition":
            case "app":
                if (first.equals("tag") && p.length == 2 && m.equals("GET")) {
                    // A tag's page: the tag (its id is its name), whether the caller follows it, and its artworks' count.
                    String tag = decode(id);
                    int count = store.artworksWhere(a -> (", " + a.optString("tagName") + ",").contains(" " + tag + ",")).size();
                    return ok(new JSONObject().put("tagId", tag).put("tagName", tag)
                            .put("isFollowing", tagFollows.contains(c.user + ">" + tag)).put("artworkCount", count));
                }
                if (first.equals("tag") && p.length == 3 && p[2].equals("follow") && c.user != null) {
                    // Following a tag (POST) or no longer (DELETE).
                    if (m.equals("DELETE")) {
                        tagFollows.remove(c.user + ">" + decode(id));
                    } else {
                        tagFollows.add(c.user + ">" + decode(id));
                    }
                    return ok(null);
                }
                if (p.length == 3 && p[2].equals("artwork") || p.length == 3 && p[2].equals("popular")
                        || p.length == 4 && p[2].equals("artwork") && p[3].equals("popular")) {
                    String key = first.equals("tag") ? "tagName" : first.equals("app") ? "clientId" : first + "Id";
                    String value = decode(id);
                    List<JSONObject> found = store.artworksWhere(a -> a.optString(key).equals(value)
                            || key.equals("tagName") && (", " + a.optString(key) + ",").contains(" " + value + ","));
                    if (p[p.length - 1].equals("popular") || c.param("type", "").equals("popular")) {
                        // A popular list (a tag's /popular, an app's /artwork/popular, a category's ?type=popular): most favourited first.
                        found.sort((a, b) -> Store.count(store.favorites, ":" + b.optString("artworkId"), false)
                                - Store.count(store.favorites, ":" + a.optString("artworkId"), false));
                    }
                    if (first.equals("tag") && p[2].equals("popular")) {
                        // A tag's popular list is a ranking: each element holds its artwork under "artwork".
                        JSONArray ranked = new JSONArray();
                        for (JSONObject artwork : page(c, found)) {
                            ranked.put(new JSONObject().put("artwork", store.artworkView(artwork, c.user)));
                        }
                        return listResult(c, "artworkList", ranked, found.size());
                    }
                    return artworkList(c, found);
                }
                if ((first.equals("exhibition") || first.equals("challenge")) && p.length <= 2 && !"artwork".equals(id)) {
                    return seededEvents(c, first, id);
                }
                if (first.equals("app") && (p.length == 1 || p.length == 2 && id.equals("approved"))) {
                    // The apps that post artworks, as the seed names them ("clientList"); the same are the approved apps.
                    JSONObject result = new JSONObject();
                    JSONArray clients = new JSONArray();
                    for (int i = 0; i < store.seededList("clientList").length(); i++) {
                        JSONObject client = store.seededList("clientList").getJSONObject(i);
                        if (p.length == 1 || !store.revokedApps.contains(c.user + ">" + client.optString("clientId"))) {
                            clients.put(client);
                        }
                    }
                    result.put("clientList", clients);
                    return ok(result);
                }
                if (first.equals("app") && p.length == 3 && p[2].equals("approved") && m.equals("DELETE") && c.user != null) {
                    // The user takes back an app's access: it leaves that user's approved apps.
                    store.revokedApps.add(c.user + ">" + id);
                    return ok(null);
                }
                break;
            case "search":
                if (p.length == 2 && p[1].equals("artwork")) {
                    return tagSearch(c, c.param("q", "").toLowerCase());
                }
                if (p.length == 3 && (p[1].equals("coloring") || p[1].equals("livedrawing"))) {
                    return pages(c, m, new String[] {p[1], "page"}, p[1]);
                }
                if (p.length > 1 && (p[1].equals("artwork") || p[1].equals("remix"))) {
                    String q = c.param("q", "").toLowerCase();
                    boolean remix = p[1].equals("remix");
                    List<JSONObject> found = store.artworksWhere(a -> (a.optString("title") + " " + a.optString("description")
                            + " " + a.optString("tagName")).toLowerCase().contains(q) && (!remix || a.has("remixArtworkId")));
                    if (c.param("sort", "").equals("popular")) {
                        // The Popular tab (sort=popular): most favourited first; otherwise newest first.
                        found.sort((a, b) -> Store.count(store.favorites, ":" + b.optString("artworkId"), false)
                                - Store.count(store.favorites, ":" + a.optString("artworkId"), false));
                    }
                    return artworkList(c, found);
                }
                if (p.length > 1 && (p[1].equals("suggestion") || p[1].equals("tag"))) {
                    return searchWords(c, p);
                }
                if (p.length == 2 && p[1].equals("populartag")) {
                    return popularTags(c.param("q", "").toLowerCase());
                }
                if (p.length > 1 && p[1].equals("artist")) {
                    String q = c.param("q", "").toLowerCase();
                    List<String> ids = new ArrayList<>();
                    for (JSONObject artist : store.artists.values()) {
                        if (artist.optString("userName").toLowerCase().contains(q)) {
                            ids.add(artist.getString("userId"));
                        }
                    }
                    JSONObject found = artistList(c, ids);
                    JSONArray artists = found.getJSONObject("result").getJSONArray("artistList");
                    for (int i = 0; "Y".equals(c.param("includeArtwork", "")) && i < artists.length(); i++) {
                        // With includeArtwork each artist carries its artworks, newest first.
                        String userId = artists.getJSONObject(i).getString("userId");
                        JSONArray works = new JSONArray();
                        for (JSONObject artwork : store.artworksWhere(a -> userId.equals(a.optString("userId")))) {
                            works.put(store.artworkView(artwork, c.user));
                        }
                        artists.getJSONObject(i).put("artworkList", works);
                    }
                    return found;
                }
                break;
            case "agreement":
                if (m.equals("GET") && (p.length == 1 || p[1].equals("user"))) {
                    // The agreements in force (any country), each with the address of its page; a new user, and a guest (/agreement/user/{guestId}), must accept them all,
                    // except those the guest has accepted (its guestInfo then tells what its acceptance said of its age).
                    JSONObject accepted = p.length > 2 ? guestAgreements.get(p[2]) : null;
                    JSONArray agreements = new JSONArray();
                    for (int i = 0; i < store.seededList("agreements").length(); i++) {
                        JSONObject agreement = Store.copy(store.seededList("agreements").getJSONObject(i));
                        if (accepted != null && ("," + accepted.optString("agreementIds") + ",").contains("," + agreement.optString("agreementId") + ",")) {
                            continue;
                        }
                        agreements.put(agreement.put("fileUrl", store.fileBase + agreement.remove("fileName")));
                    }
                    JSONObject result = new JSONObject().put("agreementList", agreements).put("requiredAgreementList", agreements);
                    return ok(accepted == null ? result : result.put("guestInfo", new JSONObject().put("isNotMinor", accepted.optBoolean("isNotMinor"))));
                }
                if (m.equals("POST") && p.length > 1 && p[1].equals("user")) {
                    // A first start's agreement: the accepting device gets a new guest id.
                    JSONObject guest = new JSONObject();
                    guest.put("guestId", store.newId());
                    return ok(guest);
                }
                if (m.equals("PUT") && p.length > 2 && p[1].equals("user")) {
                    // A guest's acceptance of the agreements in force, kept for its next start.
                    guestAgreements.put(p[2], c.json);
                    return ok(new JSONObject().put("guestId", p[2]));
                }
                break;
            case "email":
                if (m.equals("POST")) {
                    return sendCode(c);
                }
                break;
            case "privacy":
                // The signed-in device's privacy status names the account it belongs to.
                if (m.equals("GET") && "me".equals(id) && c.user != null) {
                    return ok(new JSONObject().put("userId", c.user));
                }
                if (m.equals("POST") && "verifycode".equals(id)) {
                    return codeMatches(c.json.optString("artistId"), c.json.optString("verificationType"), c.json.optString("verificationCode"))
                            ? ok(null) : envelope("SCOM_5201", "code incorrect or expired", null);
                }
                if (m.equals("POST") && "download".equals(id)) {
                    return sendPersonalData(c);
                }
                break;
            case "remix":
                if (p.length == 4 && p[1].equals("page") && p[3].equals("artwork")) {
                    // The remixes of a remix page: the artworks that name it as their "remixArtworkId".
                    String page = p[2];
                    List<JSONObject> remixes = store.artworksWhere(a -> page.equals(a.optString("remixArtworkId")));
                    if (c.param("type", "").equals("popular")) {
                        // The list's Popular tab (type=popular): most favourited first; otherwise newest first.
                        remixes.sort((a, b) -> Store.count(store.favorites, ":" + b.optString("artworkId"), false)
                                - Store.count(store.favorites, ":" + a.optString("artworkId"), false));
                    }
                    return artworkList(c, remixes);
                }
                break;
            case "home":
                return homeCards(c);
            case "dalmevia":
                return artFilter(c, m, id);
            case "notice":
                if (p.length == 2 && m.equals("GET")) {
                    // One notice by id; its page is a file named in the seed.
                    JSONArray notices = store.seededList("noticeList");
                    for (int i = 0; i < notices.length(); i++) {
                        if (id.equals(notices.getJSONObject(i).optString("noticeId"))) {
                            JSONObject notice = Store.copy(notices.getJSONObject(i));
                            notice.put("contentsUrl", store.fileBase + notice.optString("contentsUrl"));
                            return ok(notice);
                        }
                    }
                    return envelope("SCOM_4002", "no such notice", null);
                }
                break;
            case "status":
                return ok(store.seededList("status").length() > 0 ? store.seededList("status").getJSONObject(0) : new JSONObject());
            default:
                break;
        }
        if (m.equals("GET")) {
            // A list the seed may hold, named after the path: /category gives "categoryList".
            String kind = first.equals("popup") ? "popupCurrentList" : first + "List";
            JSONObject result = new JSONObject();
            result.put(kind, store.seededList(kind));
            return ok(result);
        }
        if (m.equals("POST") && p.length > 2 && p[p.length - 1].equals("flag")) {
            return report(c, first, id);
        }
        return ok(null);
    }

    /**
     * Art filters: GET lists the seeded filters ("filterList", thumbnails named in the seed); POST
     * /dalmevia/{filterId} applies one to the drawing sent as "file", or to the one sent before
     * that its "contentId" names, and answers the content's and the preview's addresses. No filter
     * engine stands behind it: the preview is the drawing as sent, stored under the filter's name.
     */
    private JSONObject artFilter(Call c, String m, String id) throws JSONException {
        if (m.equals("GET")) {
            JSONArray filters = new JSONArray();
            for (int i = 0; i < store.seededList("filterList").length(); i++) {
                JSONObject filter = Store.copy(store.seededList("filterList").getJSONObject(i));
                filters.put(filter.put("filterUrl", store.fileBase + filter.optString("filterUrl")));
            }
            return ok(new JSONObject().put("filterList", filters));
        }
        String content = c.files.containsKey("file") ? saveFile(c, "file") : c.json.optString("contentId");
        byte[] drawing = store.files.get(content);
        if (id == null || drawing == null) {
            return envelope("SCOM_4002", "no such drawing", null);
        }
        String stem = content.replaceFirst("\\.[^.]*$", "");
        String preview = stem + "_" + id + content.substring(stem.length());
        store.files.put(preview, drawing);
        return ok(new JSONObject().put("contentId", content).put("contentUrl", store.fileBase + content)
                .put("previewUrl", store.fileBase + preview));
    }

    private JSONObject artist(Call c, String m, String[] p, String id) throws JSONException {
        if (p.length == 1 && m.equals("POST")) {
            // Sign-up: binds the caller's token to a new artist built from the profile sent.
            String token = c.token;
            if (token == null) {
                return envelope("SCOM_1401", "no access token", null);
            }
            for (JSONObject artist : store.artists.values()) {
                if (artist.optString("userName").equals(c.json.optString("userName"))) {
                    return envelope("SCOM_0001", "duplicate user name", null);
                }
            }
            String userId = store.newId();
            JSONObject artist = Store.copy(c.json);
            artist.put("userId", userId);
            store.artists.put(userId, artist);
            store.tokens.put(token, userId);
            return ok(store.artistView(userId, userId));
        }
        if (id == null || id.equals("me")) {
            return envelope("SCOM_1401", "This user is not registered", null);
        }
        if (!store.artists.containsKey(id)) {
            return envelope("SCOM_4002", "no such artist", null);
        }
        String sub = p.length > 2 ? p[2] : "";
        switch (sub) {
            case "":
                if (m.equals("PUT") && id.equals(c.user)) {
                    JSONObject artist = store.artists.get(id);
                    for (String key : Store.iterable(c.json.keys())) {
                        artist.put(key, c.json.get(key));
                    }
                    // An empty cover (the editor sends "" when the artist has none) is no cover.
                    if (artist.optString("bgImageUrl").isEmpty()) {
                        artist.remove("bgImageUrl");
                    }
                    // A new picture comes as the "file" part and is served as the userImageUrl.
                    if (c.files.containsKey("file")) {
                        artist.put("userImageUrl", store.fileBase + saveFile(c, "file"));
                    }
                }
                if (m.equals("DELETE") && id.equals(c.user)) {
                    // Removing an account takes the code e-mailed for it (template 2).
                    if (!codeMatches(id, "2", c.code)) {
                        return envelope("SCOM_5201", "code incorrect or expired", null);
                    }
                    store.artists.remove(id);
                    store.tokens.values().removeIf(id::equals);
                    return ok(null);
                }
                return ok(store.artistView(id, c.user));
            case "count":
                return ok(store.artistView(id, c.user));
            case "artwork":
                if (c.param("scope", "post").equals("repost")) {
                    // The profile's Reposts tab (scope=repost): what this artist reposted, newest first.
                    List<JSONObject> reposted = new ArrayList<>();
                    for (JSONObject repost : store.reposts) {
                        if (id.equals(repost.optString("userId"))) {
                            reposted.add(0, store.repostView(repost, c.user));
                        }
                    }
                    return listResult(c, "artworkList", new JSONArray(page(c, reposted)), reposted.size());
                }
                return artworkList(c, store.artworksWhere(a -> id.equals(a.optString("userId"))));
            case "favorite":
                if (p.length > 3 && (p[3].equals("coloring") || p[3].equals("livedrawing"))) {
                    // The coloring or live-drawing pages this artist favourited ("pageList").
                    List<JSONObject> pages = new ArrayList<>();
                    JSONArray seeded = store.seededList(p[3] + "Pages");
                    for (int i = 0; i < seeded.length(); i++) {
                        if (store.favorites.contains(p[3] + ":" + id + ":" + seeded.getJSONObject(i).optString("pageId"))) {
                            pages.add(pageView(p[3], seeded.getJSONObject(i), c.user));
                        }
                    }
                    return listResult(c, "pageList", new JSONArray(page(c, pages)), pages.size());
                }
                return artworkList(c, store.artworksWhere(a -> store.favorites.contains("artwork:" + id + ":" + a.optString("artworkId"))));
            case "feed":
                return artworkList(c, store.artworksWhere(a -> id.equals(a.optString("userId"))
                        || store.follows.contains(id + ">" + a.optString("userId"))));
            case "follow":
                if (c.user == null) {
                    return envelope("SCOM_1401", "This user is not registered", null);
                }
                if (m.equals("DELETE")) {
                    store.follows.remove(c.user + ">" + id);
                } else {
                    store.follows.add(c.user + ">" + id);
                }
                return ok(store.artistView(id, c.user));
            case "following":
            case "follower": {
                List<String> ids = new ArrayList<>();
                for (String follow : store.follows) {
                    String[] pair = follow.split(">");
                    if (sub.equals("following") ? pair[0].equals(id) : pair[1].equals(id)) {
                        ids.add(sub.equals("following") ? pair[1] : pair[0]);
                    }
                }
                if (sub.equals("following")) {
                    // What one follows: each element names its type and holds the artist under it.
                    JSONArray following = new JSONArray();
                    for (String followed : page(c, ids)) {
                        following.put(new JSONObject().put("type", "ARTIST").put("artist", store.artistView(followed, c.user)));
                    }
                    return listResult(c, "followingList", following, ids.size());
                }
                return artistList(c, ids);
            }
            case "story": {
                if (p.length > 3 && p[3].equals("order") && id.equals(c.user)) {
                    // The order the owner's drag leaves: each collection's storyOrder, numbered from
                    // the top row down; the list is kept in that order, highest first.
                    JSONArray sent = c.json.optJSONArray("storyList");
                    for (int i = 0; sent != null && i < sent.length(); i++) {
                        JSONObject story = store.stories.get(sent.getJSONObject(i).optString("storyId"));
                        if (story != null && id.equals(story.optString("userId"))) {
                            story.put("storyOrder", sent.getJSONObject(i).optInt("storyOrder"));
                        }
                    }
                    List<JSONObject> ordered = store.storiesOf(id);
                    ordered.sort((a, b) -> Integer.compare(b.optInt("storyOrder"), a.optInt("storyOrder")));
                    for (JSONObject story : ordered) {
                        store.stories.remove(story.getString("storyId"));
                        store.stories.put(story.getString("storyId"), story);
                    }
                }
                JSONArray list = new JSONArray();
                for (JSONObject story : store.storiesOf(id)) {
                    list.put(store.storyView(story));
                }
                JSONObject result = new JSONObject();
                result.put("storyList", list);
                return ok(result);
            }
            case "activity": {
                // The artist's recent activities: others' comments on the artist's artworks, newest first.
                if (!id.equals(c.user)) {
                    return envelope("SCOM_1401", "This user is not registered", null);
                }
                List<JSONObject> list = store.commentsWhere(x -> !id.equals(x.optString("userId"))
                        && store.artworks.containsKey(x.optString("artworkId"))
                        && id.equals(store.artworks.get(x.optString("artworkId")).optString("userId")));
                list.sort((a, b) -> Long.compare(b.optLong("regDate"), a.optLong("regDate")));
                // The screen's filter (type): only comments are kept here, so another kind lists none.
                if (!c.param("type", "comments").equals("comments")) {
                    list.clear();
                }
                if (p.length > 3 && p[3].equals("recentcount")) {
                    return ok(new JSONObject().put("recentactivityCount", list.size()));
                }
                JSONArray array = new JSONArray();
                for (JSONObject comment : page(c, list)) {
                    JSONObject activity = store.commentView(comment, c.user);
                    activity.put("activityType", "COMMENT");
                    // A text comment's drawing address is empty.
                    activity.put("commentImageUrl", activity.optString("commentImageUrl"));
                    activity.put("artwork", store.artworkView(store.artworks.get(comment.getString("artworkId")), c.user));
                    array.put(activity);
                }
                return listResult(c, "recentActivityList", array, list.size());
            }
            case "flag":
                // The caller blocks (POST) or unblocks (DELETE) this artist; GET lists whom this artist blocks.
                if (m.equals("GET")) {
                    List<String> blocked = new ArrayList<>();
                    for (String block : store.blocks) {
                        if (block.startsWith(id + ">")) {
                            blocked.add(block.substring(id.length() + 1));
                        }
                    }
                    return artistList(c, blocked);
                }
                if (c.user == null) {
                    return envelope("SCOM_1401", "This user is not registered", null);
                }
                if (m.equals("DELETE")) {
                    store.blocks.remove(c.user + ">" + id);
                } else {
                    store.blocks.add(c.user + ">" + id);
                }
                return ok(store.artistView(id, c.user));
            case "profile":
                return report(c, "artist", id);
            case "fanbook":
                // The artist's fanbook: comments kept with the artworks' (edited, deleted and flagged
                // at /fanbook/{id} as a comment is), newest first, as the client scrolls to the top after sending.
                return comments(c, m, "artistId", id, "activityList", true);
            default:
                return ok(null);
        }
    }

    private JSONObject artwork(Call c, String m, String[] p, String id) throws JSONException {
        if (id == null) {
            if (m.equals("POST")) {
                if (c.user == null) {
                    return envelope("SCOM_1401", "This user is not registered", null);
                }
                // A post: the JSON fields plus the uploaded image (or the hosted one it names).
                JSONObject artwork = Store.copy(c.json);
                // A remix names the artwork it remixes as "remixPageId"; the server lists it among that artwork's remixes ("remixArtworkId").
                artwork.putOpt("remixArtworkId", c.json.opt("remixPageId"));
                artwork.put("fileName", saveFile(c, "file"));
                artwork.put("thumbnailName", saveFile(c, "thumbnail"));
                artwork.put("artworkId", store.newId());
                artwork.put("userId", c.user);
                artwork.put("regDate", System.currentTimeMillis());
                store.artworks.put(artwork.getString("artworkId"), artwork);
                return ok(store.artworkView(artwork, c.user));
            }
            if (m.equals("DELETE")) {
                JSONArray ids = c.json.optJSONArray("artworkList");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    deleteArtwork(c, ids.getString(i));
                }
                // The collection editor names its entries in the "ids" parameter, comma-joined.
                for (String entryId : c.param("ids", "").split(",")) {
                    deleteArtwork(c, entryId);
                }
                return ok(null);
            }
            return artworkList(c, store.artworksWhere(a -> true));
        }
        JSONObject artwork = store.artworks.get(id);
        if (artwork == null) {
            return envelope("SCOM_4002", "no such artwork", null);
        }
        String sub = p.length > 2 ? p[2] : "";
        switch (sub) {
            case "":
                if (m.equals("DELETE")) {
                    deleteArtwork(c, id);
                    return ok(null);
                }
                if (m.equals("POST")) {
                    return repost(c, id);
                }
                if (m.equals("PUT") && artwork.optString("userId").equals(c.user)) {
                    for (String key : Store.iterable(c.json.keys())) {
                        artwork.put(key, c.json.get(key));
                    }
                }
                return ok(store.artworkView(artwork, c.user));
            case "favorite":
                if (m.equals("GET")) {
                    return favoriteList(c, "artwork", id);
                }
                return favorite(c, m, "artwork", id, store.artworkView(artwork, c.user));
            case "repost": {
                JSONArray reposters = new JSONArray();
                List<JSONObject> reposts = new ArrayList<>();
                for (JSONObject repost : store.reposts) {
                    if (id.equals(repost.optString("artworkId"))) {
                        reposts.add(repost);
                    }
                }
                for (JSONObject repost : page(c, reposts)) {
                    JSONObject item = new JSONObject();
                    item.put("activityId", repost.getString("activityId"));
                    item.put("hostArtworkId", repost.getString("activityId"));
                    item.put("artworkTitle", artwork.optString("title"));
                    item.put("regDate", repost.optLong("regDate"));
                    item.put("creator", store.creator(repost.getString("userId")));
                    JSONObject story = store.stories.get(repost.optString("storyId"));
                    if (story != null) {
                        item.put("storyId", story.getString("storyId"));
                        item.put("storyName", story.optString("storyName"));
                    }
                    reposters.put(item);
                }
                return listResult(c, "artistList", reposters, reposts.size());
            }
            case "comment":
                return comments(c, m, "artworkId", id, "commentList", false);
            case "flag":
                return report(c, "artwork", id);
            default:
                return ok(store.artworkView(artwork, c.user));
        }
    }

    private void deleteArtwork(Call c, String id) {
        JSONObject artwork = store.artworks.get(id);
        if (artwork != null && artwork.optString("userId").equals(c.user)) {
            store.artworks.remove(id);
        }
        // A repost is removed by its own id.
        store.reposts.removeIf(repost -> id.equals(repost.optString("activityId")) && repost.optString("userId").equals(c.user));
    }

    /**
     * The comments kept under one owner (field = owner: an artwork's, a page's or an artist's
     * fanbook): a POST adds one, with its drawing if it sends one; anything else lists a page.
     */
    private JSONObject comments(Call c, String m, String field, String owner, String listKey, boolean newestFirst) throws JSONException {
        if (m.equals("POST")) {
            if (c.user == null) {
                return envelope("SCOM_1401", "This user is not registered", null);
            }
            JSONObject comment = new JSONObject();
            comment.put("commentId", store.newId());
            comment.put(field, owner);
            comment.put("userId", c.user);
            comment.put("comment", c.json.optString("comment"));
            comment.put("regDate", System.currentTimeMillis());
            comment.put("fileName", saveFile(c, "drawing"));
            store.comments.put(comment.getString("commentId"), comment);
            return ok(store.commentView(comment, c.user));
        }
        List<JSONObject> list = store.commentsWhere(x -> owner.equals(x.optString(field)));
        if (newestFirst) {
            java.util.Collections.reverse(list);
        }
        JSONArray array = new JSONArray();
        for (JSONObject comment : page(c, list)) {
            array.put(store.commentView(comment, c.user));
        }
        return listResult(c, listKey, array, list.size());
    }

    private JSONObject comment(Call c, String m, String[] p, String id) throws JSONException {
        JSONObject comment = id == null ? null : store.comments.get(id);
        if (comment == null) {
            return envelope("SCOM_4002", "no such comment", null);
        }
        String sub = p.length > 2 ? p[2] : "";
        switch (sub) {
            case "favorite":
                return favorite(c, m, "comment", id, store.commentView(comment, c.user));
            case "flag":
                return report(c, "comment", id);
            default:
                if (comment.optString("userId").equals(c.user)) {
                    if (m.equals("DELETE")) {
                        store.comments.remove(id);
                        return ok(null);
                    }
                    if (m.equals("PUT")) {
                        comment.put("comment", c.json.optString("comment"));
                    }
                }
                return ok(store.commentView(comment, c.user));
        }
    }

    /**
     * Replies to a comment (its id the parent's activityId), kept with the comments under
     * "parentActivityId": POST /reply/{parent} adds one (linkId, linkType from the query), GET
     * /reply/list/{parent} lists them oldest first; /reply/{id}/activityId/{parent} edits (PUT) or
     * deletes the caller's own, its /favorite marks it, /reply/{id}/flag reports it.
     */
    private JSONObject reply(Call c, String m, String[] p, String id) throws JSONException {
        if ("list".equals(id) && p.length > 2) {
            List<JSONObject> list = store.commentsWhere(x -> p[2].equals(x.optString("parentActivityId")));
            JSONArray array = new JSONArray();
            for (JSONObject reply : page(c, list)) {
                array.put(store.commentView(reply, c.user));
            }
            return listResult(c, "replyActivityList", array, list.size());
        }
        if (p.length == 2 && m.equals("POST")) {
            if (c.user == null) {
                return envelope("SCOM_1401", "This user is not registered", null);
            }
            if (!store.comments.containsKey(id)) {
                return envelope("SCOM_4019", "the comment was deleted", null);
            }
            JSONObject reply = new JSONObject();
            reply.put("commentId", store.newId());
            reply.put("parentActivityId", id);
            reply.put("linkId", c.param("linkId", ""));
            reply.put("linkType", c.param("linkType", ""));
            reply.put("userId", c.user);
            reply.put("reply", c.json.optString("reply"));
            reply.put("regDate", System.currentTimeMillis());
            reply.put("fileName", saveFile(c, "drawing"));
            store.comments.put(reply.getString("commentId"), reply);
            return ok(store.commentView(reply, c.user));
        }
        JSONObject reply = id == null ? null : store.comments.get(id);
        if (reply == null || !reply.has("parentActivityId")) {
            return envelope("SCOM_4002", "no such reply", null);
        }
        String sub = p.length > 4 ? p[4] : p.length > 2 ? p[2] : "";
        if (sub.equals("flag")) {
            return report(c, "reply", id);
        }
        if (sub.equals("favorite")) {
            return favorite(c, m, "comment", id, store.commentView(reply, c.user));
        }
        if (reply.optString("userId").equals(c.user)) {
            if (m.equals("DELETE")) {
                store.comments.remove(id);
                return ok(null);
            }
            if (m.equals("PUT")) {
                reply.put("reply", c.json.optString("reply"));
            }
        }
        return ok(store.commentView(reply, c.user));
    }

    /**
     * Coloring and live-drawing pages, seeded as "coloringPages" / "livedrawingPages" (each names
     * its "bookId" and its image "fileName") under books seeded as "coloringBooks" /
     * "livedrawingBooks": the book (lesson) list, a book's pages (/coloring/book/{id}/page,
     * /livedrawing/lesson/{id}/page), all pages, one page, its related artworks, comments and favourites.
     */
    private JSONObject pages(Call c, String m, String[] p, String kind) throws JSONException {
        JSONArray seededPages = store.seededList(kind + "Pages");
        if (p.length == 2 && !p[1].equals("page")) {
            JSONObject result = new JSONObject();
            result.put(kind.equals("coloring") ? "bookList" : "lessonList", store.seededList(kind + "Books"));
            return ok(result);
        }
        if (p.length <= 2 || p.length == 4 && p[3].equals("page")) {
            String bookId = p.length == 4 ? p[2] : null;
            // A search (search/coloring/page?q=) lists the pages whose description holds the query.
            String q = c.param("q", "").toLowerCase();
            JSONArray list = new JSONArray();
            for (int i = 0; i < seededPages.length(); i++) {
                if ((bookId == null || bookId.equals(seededPages.getJSONObject(i).optString("bookId")))
                        && seededPages.getJSONObject(i).optString("description").toLowerCase().contains(q)) {
                    list.put(pageView(kind, seededPages.getJSONObject(i), c.user));
                }
            }
            JSONObject result = new JSONObject();
            result.put("pageList", list);
            return ok(result);
        }
        String id = p[2];
        JSONObject page = null;
        for (int i = 0; i < seededPages.length(); i++) {
            page = id.equals(seededPages.getJSONObject(i).optString("pageId")) ? seededPages.getJSONObject(i) : page;
        }
        if (page == null) {
            return envelope("SCOM_4002", "no such page", null);
        }
        String sub = p.length > 3 ? p[3] : "";
        switch (sub) {
            case "favorite":
                if (m.equals("GET")) {
                    List<String> ids = new ArrayList<>();
                    for (String favorite : store.favorites) {
                        if (favorite.startsWith(kind + ":") && favorite.endsWith(":" + id)) {
                            ids.add(favorite.split(":")[1]);
                        }
                    }
                    return artistList(c, ids);
                }
                return favorite(c, m, kind, id, pageView(kind, page, c.user));
            case "artwork":
                // The artworks posted from this page ("pageId"), newest first or, for type=popular, most favourited.
                List<JSONObject> related = store.artworksWhere(a -> id.equals(a.optString("pageId")));
                if (c.param("type", "").equals("popular")) {
                    related.sort((a, b) -> Store.count(store.favorites, ":" + b.optString("artworkId"), false)
                            - Store.count(store.favorites, ":" + a.optString("artworkId"), false));
                }
                return artworkList(c, related);
            case "comment":
                return comments(c, m, "pageId", kind + ":" + id, "commentList", false);
            default:
                return ok(pageView(kind, page, c.user));
        }
    }

    private JSONObject pageView(String kind, JSONObject page, String viewerId) throws JSONException {
        JSONObject view = Store.copy(page);
        String id = page.getString("pageId");
        view.put("fileUrl", store.fileBase + page.optString("fileName"));
        view.put("isFavorite", store.favorites.contains(kind + ":" + viewerId + ":" + id));
        view.put("favoriteCount", Store.count(store.favorites, ":" + id, false));
        view.put("commentCount", store.commentsWhere(x -> (kind + ":" + id).equals(x.optString("pageId"))).size());
        return view;
    }

    private JSONObject story(Call c, String m, String[] p, String id) throws JSONException {
        if (id == null) {
            if (c.user == null) {
                return envelope("SCOM_1401", "This user is not registered", null);
            }
            JSONObject story = new JSONObject();
            story.put("storyId", store.newId());
            story.put("storyName", c.json.optString("storyName"));
            story.put("storyOrder", store.storiesOf(c.user).size());
            story.put("userId", c.user);
            store.stories.put(story.getString("storyId"), story);
            return ok(store.storyView(story));
        }
        JSONObject story = store.stories.get(id);
        if (story == null) {
            return envelope("SCOM_4002", "no such collection", null);
        }
        boolean own = story.optString("userId").equals(c.user);
        if (p.length > 2 && p[2].equals("artwork")) {
            JSONArray ids = c.json.optJSONArray("artworkList");
            for (int i = 0; own && ids != null && i < ids.length(); i++) {
                // Each entry is an artwork id or, as the collection editor's move sends it, {"artworkId": id}:
                // the id of the collection's entry, the caller's own artwork or the caller's repost.
                Object entry = ids.get(i);
                String entryId = entry instanceof JSONObject ? ((JSONObject) entry).optString("artworkId") : String.valueOf(entry);
                JSONObject artwork = store.artworks.get(entryId);
                if (artwork != null && artwork.optString("userId").equals(c.user)) {
                    artwork.put("storyId", id);
                }
                for (JSONObject repost : store.reposts) {
                    if (entryId.equals(repost.optString("activityId")) && c.user.equals(repost.optString("userId"))) {
                        repost.put("storyId", id);
                    }
                }
            }
            // The collection holds the caller's artworks posted or moved into it, then the reposts into it.
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject artwork : store.artworksWhere(a -> id.equals(a.optString("storyId")))) {
                views.add(store.artworkView(artwork, c.user));
            }
            for (JSONObject repost : store.repostsIn(id)) {
                views.add(store.repostView(repost, c.user));
            }
            JSONArray array = new JSONArray();
            for (JSONObject view : page(c, views)) {
                array.put(view);
            }
            return listResult(c, "artworkList", array, views.size());
        }
        if (own && m.equals("DELETE")) {
            store.stories.remove(id);
            return ok(null);
        }
        if (own && m.equals("PUT") && c.json.has("storyName")) {
            story.put("storyName", c.json.getString("storyName"));
        }
        return ok(store.storyView(story));
    }

    /**
     * Words for the search box, taken from the stored artworks' tags and titles: suggestions
     * (search/suggestion), tags related to the query (search/tag/relevance). A spelling check
     * (search/suggestion/spellcheck) finds nothing to correct.
     */
    private JSONObject searchWords(Call c, String[] p) throws JSONException {
        String q = c.param("q", "").toLowerCase();
        JSONObject result = new JSONObject();
        if (p.length > 2 && p[2].equals("spellcheck")) {
            return ok(result);
        }
        if (p.length > 2 && p[2].equals("trend")) {
            return trends(c);
        }
        Map<String, Integer> hits = new java.util.TreeMap<>();
        for (JSONObject artwork : store.artworks.values()) {
            List<String> words = new ArrayList<>();
            for (String tag : artwork.optString("tagName").split(",")) {
                words.add(tag.trim());
            }
            if (p[1].equals("suggestion")) {
                words.add(artwork.optString("title"));
            }
            for (String word : words) {
                if (!word.isEmpty() && word.toLowerCase().contains(q)) {
                    hits.merge(word, 1, Integer::sum);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> hit : hits.entrySet()) {
            JSONObject item = new JSONObject();
            if (p[1].equals("suggestion")) {
                item.put("suggestionWord", hit.getKey());
                item.put("hitCount", hit.getValue());
            } else {
                item.put("localeTagName", hit.getKey());
                item.put("originalTagName", hit.getKey());
            }
            list.put(item);
        }
        if (p[1].equals("suggestion")) {
            result.put("searchKeyword", c.param("q", ""));
            result.put("suggestionList", list);
        } else {
            result.put("relevanceTags", list);
        }
        return ok(result);
    }

    /**
     * The tag tab of a search (search/artwork): the stored artworks' tags that hold the query, as
     * "searchList" entries of type 2 with their artwork count and the newest artwork's image.
     */
    private JSONObject tagSearch(Call c, String q) throws JSONException {
        Map<String, List<JSONObject>> byTag = new java.util.TreeMap<>();
        for (JSONObject artwork : store.artworksWhere(a -> true)) {
            for (String tag : artwork.optString("tagName").split(",")) {
                if (!tag.trim().isEmpty() && tag.trim().toLowerCase().contains(q)) {
                    byTag.computeIfAbsent(tag.trim(), k -> new ArrayList<>()).add(artwork);
                }
            }
        }
        List<Map.Entry<String, List<JSONObject>>> tags = new ArrayList<>(byTag.entrySet());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> tag : page(c, tags)) {
            JSONObject newest = tag.getValue().get(0);
            list.put(new JSONObject().put("type", 2).put("id", tag.getKey()).put("name", tag.getKey())
                    .put("count", tag.getValue().size()).put("fileUrl", store.fileBase + newest.optString("fileName")));
        }
        return listResult(c, "searchList", list, tags.size());
    }

    /**
     * The post form's tag suggestions (search/populartag?q=): the stored artworks' tags that hold
     * the query, most used first, as "popularTagList" entries with their artwork count.
     */
    private JSONObject popularTags(String q) throws JSONException {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JSONObject artwork : store.artworksWhere(a -> true)) {
            for (String tag : artwork.optString("tagName").split(",")) {
                if (!tag.trim().isEmpty() && tag.trim().toLowerCase().contains(q)) {
                    counts.merge(tag.trim(), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> tags = new ArrayList<>(counts.entrySet());
        tags.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> tag : tags) {
            list.put(new JSONObject().put("tagId", tag.getKey()).put("tagName", tag.getKey()).put("artworkCount", tag.getValue()));
        }
        return ok(new JSONObject().put("popularTagList", list));
    }

    /**
     * Trending tags (search/tag/trend/current): the stored artworks' tags, most used first, each
     * with its newest artworks (at most "artworkLimit").
     */
    private JSONObject trends(Call c) throws JSONException {
        Map<String, List<JSONObject>> byTag = new java.util.LinkedHashMap<>();
        for (JSONObject artwork : store.artworksWhere(a -> true)) {
            for (String tag : artwork.optString("tagName").split(",")) {
                if (!tag.trim().isEmpty()) {
                    byTag.computeIfAbsent(tag.trim(), k -> new ArrayList<>()).add(artwork);
                }
            }
        }
        List<Map.Entry<String, List<JSONObject>>> tags = new ArrayList<>(byTag.entrySet());
        tags.sort((a, b) -> b.getValue().size() - a.getValue().size());
        int limit = Integer.parseInt(c.param("artworkLimit", "8"));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> tag : tags) {
            JSONArray artworks = new JSONArray();
            for (JSONObject artwork : tag.getValue().subList(0, Math.min(limit, tag.getValue().size()))) {
                artworks.put(store.artworkView(artwork, c.user));
            }
            list.put(new JSONObject().put("trendTag", tag.getKey()).put("artworkList", artworks));
        }
        return ok(new JSONObject().put("trendTagList", list));
    }

    /**
     * Mails the caller a new six-digit code for the given template (1: personal data download,
     * 2: account removal); the code is good for one later check of that template.
     */
    private JSONObject sendCode(Call c) throws JSONException {
        String artistId = c.json.optString("artistId");
        if (c.user == null || !c.user.equals(artistId)) {
            return envelope("SCOM_1401", "This user is not registered", null);
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        store.codes.put(artistId + ":" + c.json.optString("templateType"), code);
        mail(artistId, code);
        return ok(null);
    }

    private boolean codeMatches(String artistId, String type, String code) {
        return code != null && code.equals(store.codes.get(artistId + ":" + type));
    }

    /** With the download code, mails the caller's data: the profile and the artworks posted. */
    private JSONObject sendPersonalData(Call c) throws JSONException {
        String artistId = c.json.optString("artistId");
        if (c.user == null || !c.user.equals(artistId) || !codeMatches(artistId, "1", c.code)) {
            return envelope("SCOM_5201", "code incorrect or expired", null);
        }
        JSONArray artworks = new JSONArray();
        for (JSONObject artwork : store.artworksWhere(a -> artistId.equals(a.optString("userId")))) {
            artworks.put(store.artworkView(artwork, artistId));
        }
        mail(artistId, new JSONObject().put("artist", store.artistView(artistId, artistId)).put("artworks", artworks).toString());
        return ok(null);
    }

    private void mail(String artistId, String text) throws JSONException {
        store.mails.add(new JSONObject().put("to", store.artists.get(artistId).optString("email")).put("text", text));
    }

    /** The text of the last mail the server sent to this address, or null (a test reads its mailbox so). */
    public String lastMailTo(String address) {
        synchronized (store) {
            for (int i = store.mails.size() - 1; i >= 0; i--) {
                if (address.equals(store.mails.get(i).optString("to"))) {
                    return store.mails.get(i).optString("text");
                }
            }
            return null;
        }
    }

    private JSONObject favorite(Call c, String m, String kind, String id, JSONObject view) throws JSONException {
        if (c.user == null) {
            return envelope("SCOM_1401", "This user is not registered", null);
        }
        String key = kind + ":" + c.user + ":" + id;
        if (m.equals("DELETE")) {
            store.favorites.remove(key);
        } else if (!store.favorites.add(key)) {
            return envelope("SCOM_5005", "already a favourite", null);
        }
        return ok(view);
    }

    /** Who favourited it: one element per artist, the artist under "creator". */
    private JSONObject favoriteList(Call c, String kind, String id) throws JSONException {
        List<String> users = new ArrayList<>();
        for (String key : store.favorites) {
            String[] part = key.split(":");
            if (part[0].equals(kind) && part[2].equals(id)) {
                users.add(part[1]);
            }
        }
        JSONArray list = new JSONArray();
        for (String userId : page(c, users)) {
            JSONObject item = new JSONObject();
            item.put("activityId", userId + ":" + id);
            item.put("creator", store.creator(userId));
            list.put(item);
        }
        return listResult(c, "artistList", list, users.size());
    }

    /** A repost into one of the caller's collections ("storyId"); a second repost of the same artwork is refused. */
    private JSONObject repost(Call c, String id) throws JSONException {
        if (c.user == null) {
            return envelope("SCOM_1401", "This user is not registered", null);
        }
        for (JSONObject repost : store.reposts) {
            if (id.equals(repost.optString("artworkId")) && c.user.equals(repost.optString("userId"))) {
                return envelope("SCOM_8072", "already reposted", null);
            }
        }
        JSONObject repost = new JSONObject();
        repost.put("activityId", store.newId());
        repost.put("artworkId", id);
        repost.put("userId", c.user);
        repost.put("storyId", c.json.optString("storyId"));
        repost.put("regDate", System.currentTimeMillis());
        store.reposts.add(repost);
        return ok(store.repostView(repost, c.user));
    }

    private JSONObject report(Call c, String kind, String id) throws JSONException {
        JSONObject report = Store.copy(c.json);
        report.put("kind", kind);
        report.put("targetId", id);
        report.put("userId", c.user == null ? JSONObject.NULL : c.user);
        store.reports.add(report);
        return ok(null);
    }

    /**
     * Home cards come from the seed. An artwork card gets the newest artworks as its elements and
     * an artist card the artists, a coloring (live-drawing) card the seeded pages; other cards keep
     * the elements the seed gives them.
     */
    private JSONObject homeCards(Call c) throws JSONException {
        JSONArray cards = new JSONArray();
        JSONArray seeded = store.seededList("cardList");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject card = Store.copy(seeded.getJSONObject(i));
            JSONArray elements = card.has("elementList") ? card.getJSONArray("elementList") : new JSONArray();
            int size = card.optInt("elementCount", 10);
            if ("AW".equals(card.optString("elementType"))) {
                for (JSONObject artwork : store.artworksWhere(a -> true)) {
                    if (elements.length() < size) {
                        elements.put(store.artworkView(artwork, c.user));
                    }
                }
            } else if ("HOF".equals(card.optString("elementType"))) {
                JSONArray entries = store.seededList("hofList");
                for (int j = 0; j < entries.length() && elements.length() < size; j++) {
                    elements.put(eventView(c, "exhibition", entries.getJSONObject(j)));
                }
            } else if ("AT".equals(card.optString("elementType"))) {
                for (String userId : store.artists.keySet()) {
                    if (elements.length() < size) {
                        elements.put(store.artistView(userId, c.user));
                    }
                }
            } else if ("CLR".equals(card.optString("elementType")) || "LVD".equals(card.optString("elementType"))) {
                String kind = "CLR".equals(card.optString("elementType")) ? "coloring" : "livedrawing";
                JSONArray pages = store.seededList(kind + "Pages");
                for (int j = 0; j < pages.length() && elements.length() < size; j++) {
                    elements.put(pageView(kind, pages.getJSONObject(j), c.user));
                }
            }
            card.put("elementList", elements);
            cards.put(card);
        }
        JSONObject result = new JSONObject();
        result.put("cardList", cards);
        return ok(result);
    }

    /**
     * Hall of fame entries (seed "hofList", by "hofId") and challenges (seed "challengeList", by
     * "challengeId"): the list, one by id, or the newest as "latest".
     */
    private JSONObject seededEvents(Call c, String kind, String id) throws JSONException {
        String listName = kind.equals("exhibition") ? "hofList" : "challengeList";
        JSONArray seeded = store.seededList(listName);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < seeded.length(); i++) {
            list.add(seeded.getJSONObject(i));
        }
        String date = kind.equals("exhibition") ? "publishDate" : "endDate";
        list.sort((a, b) -> Long.compare(b.optLong(date), a.optLong(date)));
        if (id == null) {
            JSONArray array = new JSONArray();
            for (JSONObject event : page(c, list)) {
                array.put(eventView(c, kind, event));
            }
            return listResult(c, listName, array, list.size());
        }
        for (JSONObject event : list) {
            if (id.equals("latest") || id.equals(event.optString(kind.equals("exhibition") ? "hofId" : "challengeId"))) {
                return ok(eventView(c, kind, event));
            }
        }
        return envelope("SCOM_4002", "no such " + kind, null);
    }

    /** An entry's images are files named in the seed; a hall of fame entry carries its artist, a challenge its artworks. */
    private JSONObject eventView(Call c, String kind, JSONObject event) throws JSONException {
        JSONObject view = Store.copy(event);
        for (String key : new String[] {"bannerImageUrl", "discoveryUrl"}) {
            if (view.has(key)) {
                view.put(key, store.fileBase + view.getString(key));
            }
        }
        if (kind.equals("exhibition")) {
            JSONObject artist = store.artistView(event.optString("userId"), c.user);
            for (String key : Store.iterable(artist.keys())) {
                if (!view.has(key)) {
                    view.put(key, artist.get(key));
                }
            }
            view.put("artist", artist);
        } else {
            String id = event.optString("challengeId");
            JSONArray artworks = new JSONArray();
            for (JSONObject artwork : store.artworksWhere(a -> id.equals(a.optString("challengeId")))) {
                if (artworks.length() < Integer.parseInt(c.param("artworkLimit", "3"))) {
                    artworks.put(store.artworkView(artwork, c.user));
                }
            }
            view.put("artworkList", artworks);
        }
        return view;
    }

    private JSONObject artworkList(Call c, List<JSONObject> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject artwork : page(c, list)) {
            array.put(store.artworkView(artwork, c.user));
        }
        return listResult(c, "artworkList", array, list.size());
    }

    private JSONObject artistList(Call c, List<String> ids) throws JSONException {
        JSONArray array = new JSONArray();
        for (String id : page(c, ids)) {
            JSONObject artist = store.artistView(id, c.user);
            if (artist != null) {
                array.put(artist);
            }
        }
        return listResult(c, "artistList", array, ids.size());
    }

    /** Pages by "offset" and "limit"; the next page is announced in result.paging.next. */
    private static <T> List<T> page(Call c, List<T> list) {
        int offset = Math.max(0, Integer.parseInt(c.param("offset", "0")));
        int limit = Math.max(1, Integer.parseInt(c.param("limit", "30")));
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }

    private static JSONObject listResult(Call c, String name, JSONArray array, int total) throws JSONException {
        JSONObject result = new JSONObject();
        result.put(name, array);
        result.put("totalCount", total);
        int next = Integer.parseInt(c.param("offset", "0")) + Integer.parseInt(c.param("limit", "30"));
        if (next < total) {
            JSONObject paging = new JSONObject();
            paging.put("next", new JSONObject().put("key", "offset").put("value", String.valueOf(next)));
            result.put("paging", paging);
        }
        return ok(result);
    }

    private static JSONObject ok(JSONObject result) throws JSONException {
        return envelope(OK, "OK", result);
    }

    private static JSONObject envelope(String code, String message, JSONObject result) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("message", message);
            if (result != null) {
                reply.put("result", result);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static String decode(String text) {
        return text == null ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
