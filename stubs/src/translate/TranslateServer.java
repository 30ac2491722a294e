// Stand-in for the translate server, which no machine here reaches. It serves
// GET /translate_a/single?sl=..&tl=..&q=.. on 127.0.0.1 in the reply shape the app parses:
// [[[translation, sentence, null, null, 1], ... one per sentence of q], null, sl]. It cannot
// translate, so each sentence comes back as "[sl>tl] sentence".
package translate;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslateServer {

    private static final Pattern SENTENCE = Pattern.compile("[^.!?]+[.!?]*\\s*");

    /** Serves on 127.0.0.1:port (0: a free port) until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            JSONArray segments = new JSONArray();
            Matcher sentence = SENTENCE.matcher(query.getOrDefault("q", ""));
            while (sentence.find()) {
                String text = "[" + query.get("sl") + ">" + query.get("tl") + "] " + sentence.group();
                segments.put(new JSONArray().put(text).put(sentence.group()).put(JSONObject.NULL).put(JSONObject.NULL).put(1));
            }
            byte[] body = new JSONArray().put(segments).put(JSONObject.NULL).put(query.get("sl")).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
