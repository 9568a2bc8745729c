// Stand-in for pangu-swap-server, the platform's SMS gateway, which can't be had here. It answers the
// SendMsgApi call the user service makes (POST /msg/sendVerificationCode.json?cellphone=...&code=...):
// it appends the number and the message text to a log file instead of sending an SMS and answers OK,
// or a failure code when the number is empty. Answers are the ResultMap JSON the Feign client reads.
// Run: java stubs/SendMsgStub.java PORT LOGFILE   (JDK only, com.sun.net.httpserver)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class SendMsgStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9002;
        Path log = Path.of(args.length > 1 ? args[1] : "/tmp/pangu-sms.log");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/msg/sendVerificationCode.json", exchange -> {
            Map<String, String> params = params(exchange);
            String cellphone = params.getOrDefault("cellphone", "").trim();
            String code = params.getOrDefault("code", "");
            if (cellphone.isEmpty()) {
                answer(exchange, "{\"code\":{\"code\":\"1\",\"msg\":\"手机号码为空\"},\"result\":null}");
                return;
            }
            String text = "您的登录验证码是" + code + "，5分钟内有效。";
            synchronized (SendMsgStub.class) {
                Files.writeString(log, LocalDateTime.now() + " " + cellphone + " " + text + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            answer(exchange, "{\"code\":{\"code\":\"0\",\"msg\":\"成功\"},\"result\":\"" + cellphone + "\"}");
        });
        server.start();
        System.out.println("SMS stand-in on port " + port + ", logging to " + log);
    }

    /** Query parameters, and form parameters of the body if any. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
