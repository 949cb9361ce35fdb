/*
 * Stand-in for the app's feedback server, which can't be had. It takes the POST that
 * APIService.feedBack sends (api/User/Feedback), appends each accepted feedback as one JSON line to
 * a file and answers in the shape of CommonResponseBean (code, Msg, data). JDK only, so that
 * `java stubs/feedbackserver/FeedbackServer.java PORT FILE` runs it.
 */
package feedbackserver;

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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedbackServer {

    /**
     * code of an accepted request; ApiUtils treats it as success.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 400;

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
        Object json;
        try {
            json = new JsonReader(body).readDocument();
        } catch (IllegalArgumentException e) {
            json = null;
        }
        if (!(json instanceof Map)) {
            answer(exchange, 200, CODE_ERROR, "body is not a JSON object");
            return;
        }
        Object content = ((Map<?, ?>) json).get("FeedbackContent");
        if (!(content instanceof String) || ((String) content).trim().isEmpty()) {
            answer(exchange, 200, CODE_ERROR, "FeedbackContent is empty");
            return;
        }
        synchronized (FeedbackServer.class) {
            Files.write(file.toPath(), (toJson(json) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        answer(exchange, 200, CODE_SUCCESS, "success");
    }

    private static void answer(HttpExchange exchange, int status, int code, String msg) throws IOException {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("Msg", msg);
        bean.put("data", null);
        byte[] bytes = toJson(bean).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Writes maps, lists, strings, numbers, booleans and null as compact JSON.
     */
    static String toJson(Object value) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            for (Object o : (List<?>) value) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(o));
            }
            sb.append(']');
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Reads one JSON document into maps, lists, strings, doubles, booleans and null; throws
     * IllegalArgumentException on anything that is not JSON.
     */
    static class JsonReader {
        private final String s;
        private int pos;

        JsonReader(String s) {
            this.s = s;
        }

        Object readDocument() {
            Object value = readValue();
            skipSpace();
            if (pos != s.length()) {
                throw new IllegalArgumentException("text after the value at " + pos);
            }
            return value;
        }

        private Object readValue() {
            skipSpace();
            char c = peek();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (peek() == '}') {
                    pos++;
                    return map;
                }
                do {
                    skipSpace();
                    String key = readString();
                    skipSpace();
                    expect(':');
                    map.put(key, readValue());
                    skipSpace();
                } while (next() == ',');
                pos--;
                expect('}');
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                do {
                    list.add(readValue());
                    skipSpace();
                } while (next() == ',');
                pos--;
                expect(']');
                return list;
            } else if (c == '"') {
                return readString();
            } else if (s.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
                pos++;
            }
            try {
                return Double.parseDouble(s.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("no JSON value at " + start);
            }
        }

        private String readString() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            char c;
            while ((c = next()) != '"') {
                if (c == '\\') {
                    c = next();
                    switch (c) {
                        case 'u':
                            if (pos + 4 > s.length()) {
                                throw new IllegalArgumentException("bad escape at " + pos);
                            }
                            try {
                                sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                            } catch (NumberFormatException e) {
                                throw new IllegalArgumentException("bad escape at " + pos);
                            }
                            pos += 4;
                            break;
                        case 'n':
                            sb.append('\n');
                            break;
                        case 't':
                            sb.append('\t');
                            break;
                        case 'r':
                            sb.append('\r');
                            break;
                        case 'b':
                            sb.append('\b');
                            break;
                        case 'f':
                            sb.append('\f');
                            break;
                        default:
                            sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private char peek() {
            if (pos >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return s.charAt(pos);
        }

        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (pos - 1));
            }
        }
    }
}
