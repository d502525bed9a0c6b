/*
 * STAND-IN. The stub back end: it replaces, on this machine only, the three servers the app talks
 * to and that can't be had here -
 *   the app-links service (BaseUrl.APP_INIT): api/applications/{applicationId}/links;
 *   the sign-in service (connect/login, connect/token), a plain stand-in for the identity server;
 *   the profile API (api/employer/basicprofile, api/employee/basicprofile) and the photos it names.
 * Users and applications come from stubs/users.json. It listens on the loopback address only and
 * prints one line per request.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class StubBackEnd {

    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static final String[] PAGE_LINKS = {"VR_OCULUS_LINK", "VR_PLAYSTORE_LINK"};

    private final HttpServer server;
    private final String address;
    private final JsonObject applications;
    private final JsonArray users;
    private final byte[] signingKey = new byte[32];
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    private StubBackEnd(int port, Path usersFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(usersFile), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            applications = data.getAsJsonObject("applications");
            users = data.getAsJsonArray("users");
        }
        new SecureRandom().nextBytes(signingKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Starts the stub on the port given, or on the one the app's settings file names. */
    public static void main(String[] args) throws IOException {
        StubBackEnd stub = start(args.length > 0 ? Integer.parseInt(args[0]) : defaultPort(), Paths.get("stubs/users.json"));
        System.out.println("Stub back end listening on " + stub.address);
    }

    public static StubBackEnd start(int port, Path usersFile) throws IOException {
        StubBackEnd stub = new StubBackEnd(port, usersFile);
        stub.server.start();
        return stub;
    }

    /** The port of app.init in the app's baseurl.properties. */
    public static int defaultPort() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = StubBackEnd.class.getResourceAsStream("/baseurl.properties")) {
            settings.load(in);
        }
        return URI.create(settings.getProperty("app.init")).getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String page = pageName(path);
        int status;
        try {
            if ("POST".equals(method) && path.equals("/sso/connect/login")) {
                status = login(exchange, readForm(exchange));
            } else if ("POST".equals(method) && path.equals("/sso/connect/token")) {
                status = token(exchange, readForm(exchange));
            } else if ("GET".equals(method) && path.matches("/api/applications/[^/]+/links")) {
                status = links(exchange, path.split("/")[3]);
            } else if ("GET".equals(method) && path.equals("/mol/api/employer/basicprofile")) {
                status = profile(exchange, "Employer");
            } else if ("GET".equals(method) && path.equals("/mol/api/employee/basicprofile")) {
                status = profile(exchange, "Employee");
            } else if ("GET".equals(method) && path.matches("/photos/[^/]+\\.png")) {
                status = photo(exchange, path.substring("/photos/".length(), path.length() - ".png".length()));
            } else if ("GET".equals(method) && page != null) {
                status = send(exchange, 200, "text/html",
                        ("<html><body><h1>" + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                status = sendJson(exchange, 404, message("No such resource"));
            }
        } catch (RuntimeException e) {
            status = sendJson(exchange, 500, message(e.toString()));
        }
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
    }

    private int links(HttpExchange exchange, String applicationId) throws IOException {
        JsonObject application = applications.getAsJsonObject(applicationId);
        if (application == null) {
            return sendJson(exchange, 404, message("Unknown application " + applicationId));
        }
        JsonArray links = new JsonArray();
        for (Map.Entry<String, JsonElement> link : application.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("Name", link.getKey());
            entry.addProperty("Value", address + link.getValue().getAsString());
            links.add(entry);
        }
        JsonObject info = new JsonObject();
        info.add("Links", links);
        return sendJson(exchange, 200, envelope(info));
    }

    private int login(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject user = checkPassword(exchange, form);
        if (user == null) {
            return exchange.getResponseCode();
        }
        JsonObject question = new JsonObject();
        question.addProperty("question", user.get("question").getAsString());
        question.addProperty("questionId", user.get("questionId").getAsString());
        question.addProperty("userId", user.get("userId").getAsString());
        question.addProperty("userIdHashed", sha256(user.get("userId").getAsString()));
        return sendJson(exchange, 200, question);
    }

    private int token(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject user;
        if ("refresh_token".equals(form.get("grant_type"))) {
            String userId = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            user = userId == null ? null : findUser("userId", userId);
            if (user == null) {
                return refuse(exchange, "invalid_grant", "5");
            }
        } else if ("password".equals(form.get("grant_type"))) {
            user = checkPassword(exchange, form);
            if (user == null) {
                return exchange.getResponseCode();
            }
            if (!user.get("questionId").getAsString().equals(form.get("questionId"))
                    || !user.get("answer").getAsString().equalsIgnoreCase(trim(form.get("answer")))) {
                return refuse(exchange, "invalid_grant", "3");
            }
        } else {
            return refuse(exchange, "unsupported_grant_type", "5");
        }
        return sendJson(exchange, 200, issueTokens(user));
    }

    /** Answers 400 itself and returns null when the user name or password is missing or wrong. */
    private JsonObject checkPassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        String userName = trim(form.get("username"));
        String password = form.get("password");
        if (userName.isEmpty() || password == null || password.isEmpty()) {
            refuse(exchange, "invalid_request", "1");
            return null;
        }
        JsonObject user = findUser("userName", userName);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            refuse(exchange, "invalid_grant", "2");
            return null;
        }
        return user;
    }

    private JsonObject issueTokens(JsonObject user) {
        Map<String, Object> claims = new HashMap<>();
        claims.put("nameid", user.get("userId").getAsString());
        claims.put("unique_id", user.get("userName").getAsString());
        JsonElement role = user.get("role");
        claims.put("role", role.isJsonArray() ? new Gson().fromJson(role, List.class) : role.getAsString());
        Date now = new Date();
        String jwt = Jwts.builder()
                .setClaims(claims)
                .setIssuer(address)
                .setAudience("vrlauncher")
                .setNotBefore(now)
                .setExpiration(new Date(now.getTime() + TOKEN_LIFETIME_MS))
                .signWith(SignatureAlgorithm.HS256, signingKey)
                .compact();
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, user.get("userId").getAsString());
        JsonObject token = new JsonObject();
        token.addProperty("access_token", jwt);
        token.addProperty("refresh_token", refreshToken);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", TOKEN_LIFETIME_MS / 1000);
        return token;
    }

    /** 401 unless the bearer token is ours, still valid, and names a user with the role given. */
    private int profile(HttpExchange exchange, String role) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject user = null;
        if (authorization.startsWith("Bearer ")) {
            try {
                Claims claims = Jwts.parser().setSigningKey(signingKey)
                        .parseClaimsJws(authorization.substring("Bearer ".length())).getBody();
                user = findUser("userId", claims.get("nameid", String.class));
            } catch (JwtException | IllegalArgumentException e) {
                user = null;
            }
        }
        if (user == null || !roles(user).contains(role)) {
            return sendJson(exchange, 401, message("Authorization has been denied for this request."));
        }
        String language = String.valueOf(exchange.getRequestHeaders().getFirst("Accept-Language"));
        JsonObject profile = new JsonObject();
        profile.addProperty("PersonCode", user.get("userId").getAsString());
        profile.addProperty("Name", user.get(language.startsWith("ar") ? "nameAr" : "nameEn").getAsString());
        profile.addProperty("NameEn", user.get("nameEn").getAsString());
        profile.addProperty("NameAr", user.get("nameAr").getAsString());
        JsonObject photo = new JsonObject();
        photo.addProperty("ImageUrl", address + "/photos/" + user.get("userId").getAsString() + ".png");
        profile.add("Photo", photo);
        return sendJson(exchange, 200, envelope(profile));
    }

    /** A small image in the user's own colour. */
    private int photo(HttpExchange exchange, String userId) throws IOException {
        JsonObject user = findUser("userId", userId);
        if (user == null) {
            return sendJson(exchange, 404, message("No such photo"));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(user.get("photoColor").getAsString()).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The link name whose page this path is, or null. */
    private String pageName(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        for (Map.Entry<String, JsonElement> application : applications.entrySet()) {
            for (String name : PAGE_LINKS) {
                JsonElement link = application.getValue().getAsJsonObject().get(name);
                if (link != null && link.getAsString().equals(trimmed)) {
                    return name;
                }
            }
        }
        return null;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> roles(JsonObject user) {
        List<String> roles = new ArrayList<>();
        JsonElement role = user.get("role");
        if (role.isJsonArray()) {
            for (JsonElement each : role.getAsJsonArray()) {
                roles.add(each.getAsString());
            }
        } else {
            roles.add(role.getAsString());
        }
        return roles;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int read; (read = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, read);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static int refuse(HttpExchange exchange, String error, String code) throws IOException {
        JsonObject refusal = new JsonObject();
        refusal.addProperty("error", error);
        refusal.addProperty("error_description", code);
        return sendJson(exchange, 400, refusal);
    }

    private static JsonObject envelope(JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.add("Data", data);
        return envelope;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private static int sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        return send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    private static String sha256(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
