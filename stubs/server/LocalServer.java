// Stand-in for the servers the app calls at placeholder hosts, which cannot be had: the subtitle
// search (https://subfinder.example:8000/search), the subtitle download
// (https://files.example:9000/download), the remote config
// (https://videoapp.example/static/video_url.json) and the privacy page
// (https://privacy.example/static/privacy.html). It does their work from local files, on 127.0.0.1 only.
//
// Run:  java stubs/server/LocalServer.java PORT SUBTITLE_FOLDER CONFIG_JSON
// PORT 0 takes a free port; the address is printed on the first line of stdout.
//
//   GET /search?mh=..&search=TEXT&lang=CODE&size=..[&imdb_id=..]&t=..
//       Lists the subtitle files under SUBTITLE_FOLDER (subfolders included; .srt .vtt .ass .ssa
//       .sub .ttml .dfxp .xml) that match TEXT and CODE, as JSON in the shape the app reads:
//       {"total_count":n,"data":[{"id":..,"type":"subtitle","attributes":{"language":..,
//       "release":..,"files":[{"file_id":ID,"cd_number":1,"file_name":NAME}]}}]}.
//       Language: a file carries it as the dotted part before its extension when that part is a
//       code of the app's list, two letters with an optional region ("Movie.en.srt",
//       "Movie.pt-BR.srt"); else as the name of its nearest such folder ("en/Movie.srt"). A file
//       with neither matches every language. CODE is compared ignoring case and may be a
//       comma-separated list; an empty CODE matches all.
//       Text: TEXT and the file's title (its name without extension and language part) are split
//       into lower-case words of letters and digits. A file matches when every search word is a
//       title word, or every title word is a search word ("Movie 720p" finds "Movie.en.srt"). With
//       imdb_id, a file whose title holds that id ("Movie.tt0111161.srt") matches too.
//       ID is the CRC-32 of the file's path relative to SUBTITLE_FOLDER ('/' separators) plus 10:
//       stable while the file stays put, and at least two digits, which the app's token needs.
//   GET /download?fid=ID&t=..   the file's raw bytes (the app's DownloadTask copies the body).
//   GET /static/video_url.json and /config.json   CONFIG_JSON as it is on disk at each request.
//   GET /static/privacy.html   a plain privacy page.
//
// Tokens: t is checked as the app makes it (AppUtils.createSignedToken): MD5 hex of
// v + "ph" + (last two characters of v) + r, followed by r, r being t's last two characters;
// v is search + mh + imdb_id for /search, fid for /download. A missing or wrong t gets 403.
// Errors answer {"status":code,"message":..} with that HTTP status.
//
// JDK classes only, so it runs as a single source file and also compiles in the stubs source root.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

public final class LocalServer {

    private static final List<String> EXTENSIONS = Arrays.asList(".srt", ".vtt", ".ass", ".ssa", ".sub", ".ttml", ".dfxp", ".xml");

    /** Two letters with an optional region, the form of every code in the app's language list. */
    private static final String LANGUAGE = "[A-Za-z]{2}(-[A-Za-z]{2})?";

    private static final String PRIVACY_PAGE = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head><body>\n"
            + "<h1>Privacy policy</h1>\n"
            + "<p>The player plays the video and audio files on your device. They are not uploaded.</p>\n"
            + "<p>An online subtitle search sends the subtitle server the video's hash and size, the search text, "
            + "the chosen language and, if you give one, an IMDb id. A download sends the chosen subtitle's id.</p>\n"
            + "<p>At start the app fetches its settings, a JSON file, from its config server. Nothing else about "
            + "you or your files is sent.</p>\n"
            + "</body></html>\n";

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java stubs/server/LocalServer.java PORT SUBTITLE_FOLDER CONFIG_JSON");
            System.exit(2);
        }
        File folder = new File(args[1]);
        File config = new File(args[2]);
        if (!folder.isDirectory() || !config.isFile()) {
            System.err.println("not a folder: " + folder + ", or not a file: " + config);
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), folder, config);
        System.out.println("LocalServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Also called by tests that run the server in their own process; stop it with stop(0). */
    public static HttpServer start(int port, File folder, File config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path root = folder.toPath().toAbsolutePath().normalize();
        Path configPath = config.toPath();
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root, configPath);
            } catch (Exception e) {
                e.printStackTrace();
                sendError(exchange, 500, String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path root, Path config) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (!exchange.getRequestMethod().equals("GET")) {
            sendError(exchange, 405, "Only GET is served");
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        switch (path) {
            case "/search":
                search(exchange, root, query);
                break;
            case "/download":
                download(exchange, root, query);
                break;
            case "/static/video_url.json":
            case "/config.json":
                send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(config));
                break;
            case "/static/privacy.html":
                send(exchange, 200, "text/html; charset=utf-8", PRIVACY_PAGE.getBytes(StandardCharsets.UTF_8));
                break;
            default:
                sendError(exchange, 404, "Not found: " + path);
        }
    }

    private static void search(HttpExchange exchange, Path root, Map<String, String> query) throws IOException {
        String text = query.getOrDefault("search", "").trim();
        String movieHash = query.getOrDefault("mh", "");
        String imdbId = query.getOrDefault("imdb_id", "");
        if (text.isEmpty()) {
            sendError(exchange, 400, "search is required");
            return;
        }
        if (!tokenMatches(text + movieHash + imdbId, query.get("t"))) {
            sendError(exchange, 403, "Invalid token");
            return;
        }
        List<String> languages = new ArrayList<>();
        for (String code : query.getOrDefault("lang", "").split(",")) {
            if (!code.trim().isEmpty()) {
                languages.add(code.trim().toLowerCase(Locale.ROOT));
            }
        }
        List<String> searchWords = words(text);
        String imdbWord = imdbId.isEmpty() ? null : (imdbId.toLowerCase(Locale.ROOT).startsWith("tt") ? "" : "tt") + imdbId.toLowerCase(Locale.ROOT);

        StringBuilder data = new StringBuilder();
        int count = 0;
        for (Path file : subtitleFiles(root)) {
            String name = file.getFileName().toString();
            String title = name.substring(0, name.lastIndexOf('.'));
            String language = null;
            int dot = title.lastIndexOf('.');
            if (dot != -1 && title.substring(dot + 1).matches(LANGUAGE)) {
                language = title.substring(dot + 1);
                title = title.substring(0, dot);
            } else {
                for (Path parent = root.relativize(file).getParent(); parent != null; parent = parent.getParent()) {
                    if (parent.getFileName().toString().matches(LANGUAGE)) {
                        language = parent.getFileName().toString();
                        break;
                    }
                }
            }
            if (language != null && !languages.isEmpty() && !languages.contains(language.toLowerCase(Locale.ROOT))) {
                continue;
            }
            List<String> titleWords = words(title);
            boolean matches = (!searchWords.isEmpty() && !titleWords.isEmpty() && (titleWords.containsAll(searchWords) || searchWords.containsAll(titleWords)))
                    || (imdbWord != null && titleWords.contains(imdbWord));
            if (!matches) {
                continue;
            }
            long id = fileId(root, file);
            if (count > 0) {
                data.append(',');
            }
            data.append("{\"id\":\"").append(id).append("\",\"type\":\"subtitle\",\"attributes\":{\"language\":")
                    .append(language == null ? "null" : quote(language))
                    .append(",\"release\":").append(quote(title))
                    .append(",\"files\":[{\"file_id\":").append(id)
                    .append(",\"cd_number\":1,\"file_name\":").append(quote(name)).append("}]}}");
            count++;
        }
        String body = "{\"total_count\":" + count + ",\"total_pages\":1,\"page\":1,\"data\":[" + data + "]}";
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void download(HttpExchange exchange, Path root, Map<String, String> query) throws IOException {
        String fid = query.getOrDefault("fid", "");
        if (!fid.matches("[0-9]{1,18}")) {
            sendError(exchange, 400, "fid must be a number");
            return;
        }
        if (!tokenMatches(fid, query.get("t"))) {
            sendError(exchange, 403, "Invalid token");
            return;
        }
        long id = Long.parseLong(fid);
        for (Path file : subtitleFiles(root)) {
            if (fileId(root, file) == id) {
                String name = file.getFileName().toString();
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name.replace("\"", "") + "\"");
                send(exchange, 200, mimeType(name), Files.readAllBytes(file));
                return;
            }
        }
        sendError(exchange, 404, "No file with id " + fid);
    }

    /** Sorted by relative path, so results come in the same order each time. */
    private static List<Path> subtitleFiles(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile)
                    .filter(p -> {
                        String name = p.getFileName().toString().toLowerCase(Locale.ROOT);
                        int dot = name.lastIndexOf('.');
                        return dot > 0 && EXTENSIONS.contains(name.substring(dot));
                    })
                    .sorted((a, b) -> root.relativize(a).toString().compareTo(root.relativize(b).toString()))
                    .collect(Collectors.toList());
        }
    }

    private static long fileId(Path root, Path file) {
        CRC32 crc = new CRC32();
        crc.update(root.relativize(file).toString().replace(File.separatorChar, '/').getBytes(StandardCharsets.UTF_8));
        return crc.getValue() + 10;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** The app's value.substring(length - 2) needs two characters, so shorter values never carry a token. */
    private static boolean tokenMatches(String value, String token) {
        if (token == null || token.length() != 34 || value.length() < 2) {
            return false;
        }
        String suffix = token.substring(32);
        String input = value + "ph" + value.substring(value.length() - 2) + suffix;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            String hex = String.format("%032x", new BigInteger(1, digest));
            return token.equals(hex + suffix);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq == -1 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq == -1 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(key, value);
        }
        return query;
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".srt")) {
            return "application/x-subrip; charset=utf-8";
        } else if (lower.endsWith(".vtt")) {
            return "text/vtt; charset=utf-8";
        } else if (lower.endsWith(".ass") || lower.endsWith(".ssa")) {
            return "text/x-ssa; charset=utf-8";
        } else if (lower.endsWith(".ttml") || lower.endsWith(".dfxp") || lower.endsWith(".xml")) {
            return "application/ttml+xml";
        }
        return "application/octet-stream";
    }

    /**
     * Non-ASCII is escaped too: the app caches the body and reads the cache back one byte per
     * char, which keeps only single-byte text intact.
     */
    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        String body = "{\"status\":" + status + ",\"message\":" + quote(message) + "}";
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
