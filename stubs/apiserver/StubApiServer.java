// Stands in for the app's news and goods API servers (test.api.example, test.mallapi.example).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubApiServer {
    private static final String GOODS = "/cat/api/v1/mall/goods/";
    // bean field <- data file field
    private static final String SAME = "item_id:goodsId tao_title:title pict_url:mainPic quanhou_jiage:actualPrice"
            + " size:originalPrice coupon_info_money:couponPrice volume:monthSales fcode:fcode";
    private static final String TAOKE = "goods_id:goodsId title:title main_pic:mainPic shop_type:shopType shopName:shopName"
            + " actual_price:actualPrice original_price:originalPrice coupon_price:couponPrice month_sales:monthSales";

    private final HttpServer server;
    private final JSONArray news;
    private final JSONArray hot;
    private final List<JSONObject> goods = new ArrayList<>();

    private StubApiServer(HttpServer server) throws IOException {
        this.server = server;
        news = read("news.json").getJSONArray("items");
        JSONObject data = read("goods.json");
        hot = data.getJSONArray("hot");
        for (Object o : data.getJSONArray("goods")) goods.add((JSONObject) o);
    }

    /** port 0 picks a free port; binds 127.0.0.1 only. */
    public static StubApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubApiServer s = new StubApiServer(http);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).base());
    }

    private static JSONObject read(String name) throws IOException {
        try (InputStream in = StubApiServer.class.getResourceAsStream(name)) {
            return JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        String path = ex.getRequestURI().getPath();
        Object answer;
        if (path.equals("/cat/api/v1/helps/new/data")) {
            answer = new JSONObject(true).fluentPut("items", page(news, form));
        } else {
            answer = path.startsWith(GOODS) ? goods(path.substring(GOODS.length()), form) : null;
        }
        byte[] out = answer == null ? new byte[0] : JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JSONObject goods(String op, Map<String, String> form) {
        String sid = form.get("sid");
        JSONObject item = null;
        for (JSONObject g : goods) {
            if (g.getString("goodsId").equals(sid)) item = g;
        }
        if (item == null && (op.equals("detail") || op.equals("temp/convert") || op.equals("douyin/list"))) {
            return result(404, "goods not found: " + sid, null);
        }
        String keyword = form.getOrDefault("keyword", "");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : goods) {
            if (g.getString("title").contains(keyword)) hits.add(g);
        }
        JSONObject data = new JSONObject(true);
        List<Object> list = new ArrayList<>();
        switch (op) {
            case "detail":
                return result(0, "ok", item);
            case "like/shops":
                List<JSONObject> others = new ArrayList<>(goods);
                others.remove(item);
                for (JSONObject g : page(others, form)) list.add(map(g, SAME));
                data.put("total", others.size());
                break;
            case "temp/convert":
                return result(0, "ok", data.fluentPut("url", "taobao://item.taobao.com/item.htm?id=" + sid));
            case "douyin/list":
                JSONArray videos = item.getJSONArray("douYinData");
                list.addAll(videos == null ? new JSONArray() : videos);
                break;
            case "search":
                // 1: month sales high to low, 2: actual price low to high, else data order
                String sort = form.getOrDefault("sort", "0");
                if (sort.equals("1")) {
                    hits.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("monthSales")).reversed());
                } else if (sort.equals("2")) {
                    hits.sort(Comparator.comparingDouble(g -> g.getDoubleValue("actualPrice")));
                }
                for (JSONObject g : page(hits, form)) list.add(map(g, TAOKE));
                data.put("total", hits.size());
                break;
            case "search/suggest":
                for (JSONObject g : hits.subList(0, Math.min(10, hits.size()))) list.add(g.getString("title"));
                break;
            case "search/hot":
                list.addAll(hot);
                break;
            default:
                return null;
        }
        return result(0, "ok", data.fluentPut("list", list));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> form) {
        int num = Integer.parseInt(form.getOrDefault("pageNum", "1"));
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = Math.min(all.size(), Math.max(0, (num - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JSONObject map(JSONObject g, String fields) {
        JSONObject o = new JSONObject(true);
        for (String pair : fields.split(" ")) {
            String[] kv = pair.split(":");
            o.put(kv[0], g.get(kv[1]));
        }
        return o;
    }

    private static JSONObject result(int code, String msg, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }
}
