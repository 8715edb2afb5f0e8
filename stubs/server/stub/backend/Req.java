package stub.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Data.Order;
import stub.backend.Data.Product;
import stub.backend.Data.Shop;
import stub.backend.Data.User;

/**
 * One parsed request: query and form fields (url-encoded or multipart), headers, and the user
 * (token header), shop (storeId header, a shopSn) and orders they name.
 */
public class Req {

    private final Map<String, List<String>> params = new HashMap<>();
    /** Uploaded files by field name. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Headers headers;
    private final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.headers = ex.getRequestHeaders();
        this.state = state;
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    /** Every value of a field sent more than once (e.g. currentPage twice). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    public String require(String name, String message) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(message);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The signed-in user, or null. */
    public User user() {
        return state.userByToken(header("token"));
    }

    public User requireUser() {
        User u = user();
        if (u == null) {
            throw new Fail(Fail.LOGIN, "请先登录");
        }
        return u;
    }

    /** The current shop from the storeId header (its shopSn), or null. */
    public Shop shop() {
        Shop s = state.shop(header("storeId"));
        return s != null && s.shopSn.equals(header("storeId")) ? s : null;
    }

    public Shop requireShop() {
        Shop s = shop();
        if (s == null) {
            throw new Fail(Fail.NO_SHOP, "请先选择门店");
        }
        return s;
    }

    /** The product the productId field names. */
    public Product product() {
        Product p = state.product(param("productId"));
        if (p == null) {
            throw new Fail("商品不存在");
        }
        return p;
    }

    /** An order of the signed-in user, by its orderSn (its orderId is the same number). */
    public Order order(String orderSn) {
        User u = requireUser();
        Order o = state.order(orderSn);
        if (o == null || !o.userId.equals(u.userId)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** Owner of the delivery cart: the user, or before sign-in the device (uuid header). */
    public String owner() {
        User u = user();
        if (u != null) {
            return "u" + u.userId;
        }
        String uuid = header("uuid");
        return "d" + (uuid == null ? "" : uuid);
    }

    private void parseQuery(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(key, value);
        }
    }

    private void add(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            if (name != null && attribute(head, "filename") != null) {
                files.put(name, data);
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** A quoted attribute of the part's Content-Disposition header. */
    private static String attribute(String line, String name) {
        String key = " " + name + "=\"";
        int i = line.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = line.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        return line.substring(from, line.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
