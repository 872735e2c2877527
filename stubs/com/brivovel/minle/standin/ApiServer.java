// Stand-in for the app's API server (the backend at ApiService.BASE_URL, which cannot be had):
// the HTTP side. It listens on 127.0.0.1, reads form, query and multipart requests and hands them
// to Backend, which keeps the state and answers in the {"status","msg","returnCode","data"} envelope.
package com.brivovel.minle.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final String HOST = "127.0.0.1";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Backend backend;

    private ApiServer(HttpServer server, ExecutorService pool, Backend backend) {
        this.server = server;
        this.pool = pool;
        this.backend = backend;
    }

    /** Runs the server on the port given as the first argument until the process ends. */
    public static void main(String[] args) {
        ApiServer s = start(Integer.parseInt(args[0]));
        System.out.println("API stand-in listening on " + s.getBaseUrl());
    }

    /** Starts a server with fresh state from the seed; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-standin");
                t.setDaemon(true);
                return t;
            });
            Backend backend = new Backend(loadSeed(), "http://" + HOST + ":" + server.getAddress().getPort() + "/");
            ApiServer s = new ApiServer(server, pool, backend);
            server.setExecutor(pool);
            server.createContext("/", s::exchange);
            server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/", the value for ApiService.BASE_URL's place. */
    public String getBaseUrl() {
        return backend.baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to phone (any type), or null. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    /** Moves the server's clock forward, so code resend and expiry rules can be exercised. */
    public void advanceClock(long millis) {
        backend.advanceClock(millis);
    }

    /** The seed: stubs/apiserver-seed.json under the working dir. */
    static JSONObject loadSeed() throws IOException {
        try (InputStream s = new FileInputStream("stubs/apiserver-seed.json")) {
            return JSON.parseObject(new String(readAll(s), StandardCharsets.UTF_8));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Backend.Reply reply;
        try {
            reply = backend.handle(read(ex));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Backend.Reply.json(500, Backend.envelope(0, "服务器内部错误", "ERR_0500", null));
        }
        System.out.println("[api] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Backend.Req read(HttpExchange ex) throws IOException {
        Backend.Req r = new Backend.Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.token = ex.getRequestHeaders().getFirst("token");
        r.loginToken = ex.getRequestHeaders().getFirst("logintoken");
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, attr(type, "boundary"), r);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body: parts with a filename become files, the others text params. */
    private static void multipart(byte[] body, String boundary, Backend.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher m = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                r.files.add(new Backend.Part(fileName, m.find() ? m.group(1).trim() : "application/octet-stream", content));
            }
            pos = next;
        }
    }

    /** Value of key=value or key="value" in a header, or null. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
