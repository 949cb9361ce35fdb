/*
 * Stand-in for the app's feedback server, which can't be had. It takes the POST that
 * APIService.feedBack sends (api/User/Feedback), appends each accepted feedback as one JSON line to
 * a file and answers in the shape of CommonResponseBean (code, Msg, data). The JSON goes through
 * Gson, which the app already uses.
 */
package feedbackserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class FeedbackServer {

    /**
     * code of an accepted request; ApiUtils treats it as success.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 400;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("feedback server on port " + server.getAddress().getPort() + ", writing " + args[1]);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port), appending feedback to file.
     */
    public static HttpServer start(int port, File file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/User/Feedback", exchange -> handle(exchange, file));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File file) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, CODE_ERROR, "POST only");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json;
        try {
            json = new JsonParser().parse(body);
        } catch (JsonParseException e) {
            json = null;
        }
        if (json == null || !json.isJsonObject()) {
            answer(exchange, 200, CODE_ERROR, "body is not a JSON object");
            return;
        }
        JsonElement content = json.getAsJsonObject().get("FeedbackContent");
        if (content == null || !content.isJsonPrimitive() || !content.getAsJsonPrimitive().isString()
                || content.getAsString().trim().isEmpty()) {
            answer(exchange, 200, CODE_ERROR, "FeedbackContent is empty");
            return;
        }
        synchronized (FeedbackServer.class) {
            Files.write(file.toPath(), (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        answer(exchange, 200, CODE_SUCCESS, "success");
    }

    private static void answer(HttpExchange exchange, int status, int code, String msg) throws IOException {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("Msg", msg);
        bean.add("data", JsonNull.INSTANCE);
        byte[] bytes = GSON.toJson(bean).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
