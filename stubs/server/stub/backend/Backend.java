package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) started in-process on a free 127.0.0.1 port by the tests and by the
 * start command. It answers every endpoint the app calls (the paths of the net/ services) from
 * the in-memory {@link State}, seeded from stubs/server/data.json.
 * <p>
 * Transport as the app expects it: POST form fields (or GET), JSON answers in the envelope
 * {"code": "0000", "message": "success", "data": ...}, HTTP 200; a refusal has another code and a
 * message for the user. The user is known by the "token" header, the current shop by the
 * "storeId" header (its shopSn), the device by "uuid".
 * <p>
 * The payment endpoints (getPayPlatform, wechat/unifiedOrder, ohepay, getPayStatus) are a billing
 * stand-in that always answers unpaid: no endpoint, setting or start flag pays an order; only a
 * test can, through {@link State#markPaid(String)}. (An order whose whole amount the user's own
 * balance, points or coupon cover has nothing left to bill and is paid when created.) The sign-in
 * endpoints (getVerificationCode, register, login, quickLogin, forgotPassword, setPassword,
 * wechat/login, wechat/bind/phone) are a plain sign-in stand-in: SMS codes are random, kept in
 * State.smsCodes and printed to stdout.
 * <p>
 * Besides the endpoints it serves images (img/..., tiny solid PNGs made here), uploaded head
 * pictures (upload/...), the few web pages its data links to (page/...) and, as a stand-in file,
 * the update's package (appVersion's downloadUrl).
 */
public class Backend {

    /** Returned by an area that does not serve the path. */
    static final Object NO_ROUTE = new Object();

    /** One area of endpoints. */
    interface Api {
        Object handle(String path, Req req);
    }

    public final State state;
    public final String baseUrl;
    private final Api[] apis;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * Starts the stand-in on a free loopback port with the seed stubs/server/data.json. Also sets
     * the system property cvs.baseUrl to its base URL, which the app's Application reads, and
     * cvs.hosts so that the calls the app makes to the activity API's own host (the share counter)
     * come here too.
     */
    public static Backend start() throws IOException {
        Backend backend = new Backend(State.load(new File("stubs/server/data.json")));
        System.setProperty("cvs.baseUrl", backend.baseUrl);
        System.setProperty("cvs.hosts", "activityapi.example=" + backend.baseUrl);
        return backend;
    }

    private Backend(State state) throws IOException {
        this.state = state;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state.baseUrl = baseUrl;
        apis = new Api[]{new UserApi(state), new ShopApi(state), new CartApi(state),
                new OrderApi(state), new PayApi(state), new ScanApi(state)};
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.equals(state.seed.appVersion.downloadUrl)) {
                // the release package of the update (appVersion): a stand-in file
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in package " + state.seed.appVersion.lastVersion).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("upload/") && state.uploads.containsKey(path.substring(7))) {
                send(ex, 200, "image/png", state.uploads.get(path.substring(7)));
                return;
            }
            Req req = new Req(ex, state);
            if (path.startsWith("page/")) {
                String html;
                synchronized (state) {
                    html = page(path.substring(5), req);
                }
                if (html != null) {
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Object data = NO_ROUTE;
            synchronized (state) {
                for (Api api : apis) {
                    data = api.handle(path, req);
                    if (data != NO_ROUTE) {
                        break;
                    }
                }
            }
            if (data == NO_ROUTE) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            envelope(ex, "0000", "success", data);
        } catch (Fail f) {
            envelope(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void envelope(HttpExchange ex, String code, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The few web pages server data links to. */
    private String page(String name, Req req) {
        if (name.equals("about")) {
            return html("关于", "<p>便利店 App（测试后端）</p><p>版本 " + req.param("version") + "</p>");
        }
        if (name.startsWith("ohepay/")) {
            Data.Order o = state.order(name.substring(7));
            if (o == null) {
                return html("支付", "<p>订单不存在</p>");
            }
            return html("支付", "<p>订单 " + o.orderSn + "</p><p>应付 ¥" + State.money(o.receivableAmount)
                    + "</p><p>本环境没有支付通道，订单仍为待支付。</p>");
        }
        if (name.equals("light")) {
            // A share activity: the app counts a share of a page whose URL has "light" in it.
            return html("点亮分享", "<button onclick=\"WebViewJavascriptBridge.callHandler('share',{handle:"
                    + "location.href,title:'点亮分享',desc:'分享给好友',imgUrl:''})\">分享</button>");
        }
        if (name.equals("product")) {
            Data.Product p = state.product(req.param("productId"));
            if (p == null) {
                return html("商品", "<p>商品不存在</p>");
            }
            return html(p.productName, "<img src=\"" + state.productImg(p.productId) + "\"/><p>¥"
                    + State.money(Views.unitPrice(p)) + "</p><p>" + p.description + "</p>");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A 48x48 PNG in one colour picked from the file name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
