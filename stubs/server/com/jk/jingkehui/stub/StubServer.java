/*
 * Stand-in for the app's PHP back end (api.php), which can't be had: a small HTTP server on
 * 127.0.0.1 (JDK HttpServer + Gson) that answers every c/a pair the app calls with
 * {state, msg, data}. It keeps users, carts, orders, wallets and community content in memory,
 * seeded from stub-data.json beside it. The SMS gateway, the payment gateways, the courier and the
 * shop review are outside services; their back-office steps are the public methods below.
 */
package com.jk.jingkehui.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class StubServer {

    /**
     * Every list that goes through page() is cut into pages of this many rows: page 1 holds rows
     * 0–9 and page 3 holds rows 20–29.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Auth levels are compared by order in api(). PUBLIC and OPTIONAL both run without a token;
     * OPTIONAL just gets the user when the token matches. ANY_USER and above need a known token,
     * and LOGGED_IN also needs flag "1".
     */
    private static final int PUBLIC = 0, OPTIONAL = 1, ANY_USER = 2, LOGGED_IN = 3;
    /**
     * These statuses double as indexes into STATUS, so the two must stay in the same order. An
     * order moves UNPAID, PAID, SHIPPED, RECEIVED, or from UNPAID to CANCELLED. shipOrder also
     * lets a cash-on-delivery order go straight from UNPAID to SHIPPED.
     */
    private static final int UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 3, CANCELLED = 4;
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消"};
    /**
     * The array is indexed by region depth: a region whose parent is "0" has depth 0 and each
     * level below adds one. regions() and saveAddress therefore need region data at most four
     * levels deep.
     */
    private static final String[] REGION_TYPES = {"country", "province", "city", "district"};

    /**
     * serializeNulls keeps "data": null in every envelope. With HTML escaping off, the HTML in
     * goods details and the URLs go out as written.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Maps a phone to the last code sent to it. A new sendSms overwrites the code, and only
     * register and resetPassword remove it, so check_sms alone leaves it usable.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Maps a token to its user. Logins add a fresh token without removing older ones, so every
     * token a user got keeps working. Seeded users get their token from the seed data.
     */
    private final Map<String, User> tokens = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /**
     * Each entry is {id, parent id, name}, as region(), depth() and regions() read it.
     */
    private final List<String[]> regions;
    private final List<JsonObject> categories, shops, payments, shippings, bonusTypes;
    private final List<Goods> goods;
    private final List<Bonus> bonuses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<GoodsComment> goodsComments = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Post> articles = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), photoOrders = new ArrayList<>();
    /**
     * Uploaded bytes and their content types, both keyed by the id that storeFile puts in the /up/
     * URL. serve() looks them up by the path after "/up/".
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    /**
     * Every id made here comes from this one counter, whether for users, rows, orders, records or
     * comments, so ids never repeat across kinds. The first id handed out is 1001 because nextId
     * pre-increments.
     */
    private int seq = 1000;

    /**
     * The value a route body returns becomes the envelope's data. Throwing Fail turns into state 0
     * with the Fail's message.
     */
    private interface Handler {
        Object run(Request r);
    }

    private static final class Route {
        final int auth;
        final Handler handler;

        Route(int auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /**
     * Fail is the expected way to reject a request: api() turns it into state 0 with this message.
     * Any other RuntimeException gives a generic error message and a printed stack trace.
     */
    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private static final class Request {
        final Map<String, String> params;
        final List<String> files;
        final User user;

        Request(Map<String, String> params, List<String> files, User user) {
            this.params = params;
            this.files = files;
            this.user = user;
        }

        /**
         * A missing parameter and an empty one both read as "", and values are trimmed, so
         * handlers test isEmpty rather than null.
         */
        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String msg) {
            String v = s(key);
            if (v.isEmpty()) throw new Fail(msg);
            return v;
        }

        /**
         * Page numbers start at 1. A missing, non-numeric, zero or negative page all give 1.
         */
        int page() {
            try {
                return Math.max(1, Integer.parseInt(s("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /**
     * flag "0" means no shop data has been sent, "2" means data was sent and waits for
     * approveShop, and "1" means approved; seeded users start at "1". money is in cents. The draft
     * fields hold checkout choices between flow calls, and draft() reads and repairs them.
     */
    private static final class User {
        String id, phone, password, flag = "0", nickname = "", avatar = "", rank = "普通会员";
        String realName = "", shopName = "", province = "", city = "", licence = "";
        long money;
        int points;
        String draftAddress = "", draftShipping = "", draftPayment = "", draftBonus = "";
        int draftPoints;
        final List<CartRow> cart = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<String, String> collected = new LinkedHashMap<>(), collectedShops = new LinkedHashMap<>();
        final List<String> history = new ArrayList<>();
        final List<String[]> moneyLog = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    /**
     * Gson fills these fields from the seed's goods list, so their names follow the JSON keys.
     * Prices are decimal yuan strings, turned into cents when used. fa holds filter value ids. vol
     * is [minimum count, discount per piece]. quote() and specRows() loop over specs, so the list
     * must be present, even if empty.
     */
    private static final class Goods {
        String id, cat, brand, shop, name, brief, price, market, promote, promote_end, jiagong;
        int integral, clicks, pics;
        List<String> fa, icons, vol;
        Lens lens;
        List<Spec> specs;
    }

    /**
     * sph and cyl are [lowest, highest] power ranges. max caps |sphere| + |cylinder| for any lens.
     * stock is the sum up to which no custom fee applies. days holds [stock days, custom days].
     */
    private static final class Lens {
        double[] sph, cyl;
        double max, stock;
        String custom_fee;
        String[] days;
    }

    /**
     * Each value is {id, label, extra price in yuan}. A spec with no values is a free-text field,
     * and its text is sent under the spec's own id.
     */
    private static final class Spec {
        String id, name, type;
        String[][] values;
    }

    /**
     * Holds the result of quote(): the unit price in cents, the working days, the spec text that
     * also identifies the cart row, and the sphere and cylinder labels that still fit the current
     * choice.
     */
    private static final class Quote {
        long unit;
        String days, text = "";
        List<String> sph = new ArrayList<>(), cyl = new ArrayList<>();
    }

    /**
     * unit is the price quoted when the row was made, in cents, before the volume discount. A
     * placed order keeps these same CartRow objects as its items after they leave the cart.
     */
    private static final class CartRow {
        String id, attrText;
        Goods goods;
        long unit;
        int number;
        boolean checked = true, jiagong;
    }

    private static final class Order {
        String id, sn, time, shipTime = "", postscript, payId, shippingId, company = "", trackingNo = "";
        User user;
        Map<String, Object> consignee;
        List<CartRow> items;
        long goodsAmount, shippingFee, payFee, jiagongFee, bonusMoney, pointsMoney;
        int points, status;
        Bonus bonus;
        boolean removed;
        final List<String> evaluated = new ArrayList<>();
        final List<String[]> events = new ArrayList<>();

        /**
         * All parts are in cents, and the sum is clamped at 0, so a bonus plus points larger than
         * the bill gives 0 and done() marks the order paid at once. Example: 100.00 of goods,
         * 10.00 shipping, a 20.00 bonus and 5.00 of points give 8500 cents.
         */
        long total() {
            return Math.max(0, goodsAmount + shippingFee + payFee + jiagongFee - bonusMoney - pointsMoney);
        }
    }

    /**
     * type is the seed bonus type. user is set once the code is claimed or given at seeding. order
     * is set while an order uses the bonus, and cancelOrder clears it again.
     */
    private static final class Bonus {
        String id, sn;
        JsonObject type;
        User user;
        Order order;
    }

    /**
     * A recharge record (withdrawal false) or a withdrawal record, with the amount in cents.
     * confirmPayment sets paid. payId stays null until a recharge picks a gateway.
     */
    private static final class Account {
        String id, payId, time, note;
        User user;
        long amount;
        boolean withdrawal, paid;
    }

    private static final class GoodsComment {
        Goods goods;
        User user;
        String id, content, time;
        int rank;
        List<String> pictures;
    }

    /**
     * Community posts and articles share this class. An article has article set to its seed JSON
     * and no user; a post has a user and no article. like() and notify() branch on that.
     */
    private static final class Post {
        String id, content, time;
        User user;
        JsonObject article;
        List<String> pictures = new ArrayList<>();
        final Set<User> likes = new HashSet<>();
        final List<Reply> comments = new ArrayList<>();
    }

    /**
     * parent points to another reply on the same post for a threaded answer, or is null for a
     * top-level comment.
     */
    private static final class Reply {
        String id, content, time;
        User user;
        Reply parent;
    }

    // ---------------------------------------------------------------- start, stop, back office

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        // The constructor's checked IOException from binding or reading the seed is rethrown
        // unchecked, so callers need no try block.
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        // Without an argument the server listens on 8080. Joining the current thread keeps main
        // alive, since the server's own threads are daemon threads.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in back end: " + server.url() + "api.php");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending with "/": http://127.0.0.1:PORT/ */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a phone and not yet used up, or null. */
    public synchronized String lastSmsCode(String phone) {
        // Lets a caller read the code that sendSms only printed. The code stays here until
        // register or resetPassword uses it.
        return smsCodes.get(phone);
    }

    /** Back office: the feedback received, oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        // The list is copied, so callers can't add or remove entries; the maps inside are the
        // stored ones.
        return new ArrayList<>(feedback);
    }

    /** The URL of the licence picture a user sent with the shop data, or null. */
    public synchronized String licence(String phone) {
        User u = userByPhone(phone);
        return u == null ? null : u.licence;
    }

    /** Back office: approves the shop data a user sent; false when none is waiting. */
    public synchronized boolean approveShop(String phone) {
        // Only a user whose flag is "2" (shop data sent by saveShopInfo) can be approved. Approval
        // sets "1", which api() needs for every LOGGED_IN route.
        User u = userByPhone(phone);
        if (u == null || !"2".equals(u.flag)) return false;
        u.flag = "1";
        return true;
    }

    /** Back office: ships a paid order, or an unpaid cash-on-delivery one. */
    public synchronized boolean shipOrder(String orderSn, String company, String trackingNo) {
        Order o = orderBySn(orderSn);
        // A paid order ships, and so does an unpaid one whose payment has pay_code "cod". Any
        // other status, or an unknown order_sn, returns false and changes nothing.
        if (o == null || o.status != PAID && !(o.status == UNPAID && "cod".equals(str(payment(o.payId), "pay_code")))) return false;
        o.status = SHIPPED;
        o.company = company;
        o.trackingNo = trackingNo;
        o.shipTime = now();
        event(o, "您的订单已由" + company + "揽收，运单号" + trackingNo);
        return true;
    }

    /** Back office: a courier event for a shipped order. */
    public synchronized boolean addTrackingEvent(String orderSn, String context) {
        Order o = orderBySn(orderSn);
        if (o == null || o.status != SHIPPED) return false;
        event(o, context);
        return true;
    }

    /** Back office: the take-photo orders kept so far (user, remarks, pictures). */
    public synchronized List<Map<String, Object>> photoOrders() {
        return new ArrayList<>(photoOrders);
    }

    /** Back office: the gateway confirms a payment, by order_sn or by recharge/withdrawal record id. */
    public synchronized boolean confirmPayment(String ref) {
        // The reference is tried as an order_sn first, then as an account record id. Only an
        // unpaid order can be marked paid.
        Order o = orderBySn(ref);
        if (o != null) {
            if (o.status != UNPAID) return false;
            markPaid(o);
            return true;
        }
        // A recharge credits the wallet only here, on confirmation. A withdrawal took the money
        // when it was requested, so confirming it just marks it done. A record already paid is
        // skipped.
        for (Account a : accounts) {
            if (a.id.equals(ref) && !a.paid) {
                a.paid = true;
                if (!a.withdrawal) moneyChange(a.user, a.amount, "账户充值");
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- set-up

    private StubServer(int port) throws IOException {
        // Binds to the loopback address only. With port 0 the OS picks the port, so base is built
        // from port() after binding, not from the argument.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        String text;
        // stub-data.json is read from the root of the class path as UTF-8 text.
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
            text = sb.toString().replaceAll("\"img:([\\w-]+)\"", "\"" + base + "img/$1.png\"");
        }
        seed = JsonParser.parseString(text).getAsJsonObject();
        regions = gson.fromJson(seed.get("regions"), new TypeToken<List<String[]>>() {}.getType());
        categories = objects("categories");
        shops = objects("shops");
        payments = objects("payments");
        shippings = objects("shippings");
        bonusTypes = objects("bonus_types");
        goods = gson.fromJson(seed.get("goods"), new TypeToken<List<Goods>>() {}.getType());
        // Each bonus code entry is [sn, type_id]. Codes get ids here, and users are seeded after
        // this loop because seedUser looks codes up by sn to hand them out.
        for (String[] code : gson.fromJson(seed.get("bonus_codes"), String[][].class)) {
            Bonus b = new Bonus();
            b.id = nextId();
            b.sn = code[0];
            b.type = find(bonusTypes, "type_id", code[1]);
            bonuses.add(b);
        }
        // Users are seeded before goods comments and posts, which find their author by phone.
        for (JsonObject j : objects("users")) seedUser(j);
        // Each goods comment entry is [goods id, phone, rank, content].
        for (JsonArray j : gson.fromJson(seed.get("goods_comments"), JsonArray[].class)) {
            GoodsComment c = new GoodsComment();
            c.id = nextId();
            c.goods = goods(j.get(0).getAsString());
            c.user = userByPhone(j.get(1).getAsString());
            c.rank = j.get(2).getAsInt();
            c.content = j.get(3).getAsString();
            c.time = now();
            c.pictures = new ArrayList<>();
            goodsComments.add(c);
        }
        // Articles keep the id from the seed instead of calling nextId. They are wrapped in Post
        // so likes and comments work the same way as for posts.
        for (JsonObject j : objects("articles")) {
            Post a = new Post();
            a.id = str(j, "id");
            a.article = j;
            a.time = today();
            articles.add(a);
        }
        for (JsonObject j : objects("posts")) {
            Post p = new Post();
            p.id = nextId();
            p.user = userByPhone(str(j, "phone"));
            p.content = str(j, "content");
            p.pictures = gson.fromJson(j.get("pics"), new TypeToken<List<String>>() {}.getType());
            p.time = now();
            posts.add(p);
        }
        // The routes are registered before the context is created, so no request can reach an
        // empty route table.
        routes();
        http.createContext("/", this::serve);
        // Threads inherit daemon status: started from a daemon thread, the server never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            // Waiting for the starter thread means HttpServer.start has returned, so the server is
            // listening when the constructor ends.
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Seeded users skip registration and approval. Each gets flag "1", money parsed from a yuan
     * string, their seed token, the named bonus codes and collected shops, and one address saved
     * through saveAddress. A seed address with a bad region chain stops start-up with a Fail.
     */
    private void seedUser(JsonObject j) {
        User u = new User();
        u.id = nextId();
        u.phone = str(j, "phone");
        u.password = str(j, "password");
        u.flag = "1";
        u.nickname = str(j, "nickname");
        u.rank = str(j, "rank");
        u.realName = str(j, "real_name");
        u.shopName = str(j, "shop_name");
        u.money = cents(str(j, "money"));
        u.points = j.get("points").getAsInt();
        users.add(u);
        tokens.put(str(j, "token"), u);
        // A bonus sn missing from bonus_codes makes find throw IllegalStateException, which stops
        // start-up.
        for (String sn : strings(j, "bonus")) find(bonuses, b -> b.sn.equals(sn)).user = u;
        for (String shop : strings(j, "shops")) u.collectedShops.put(shop, nextId());
        JsonObject a = j.getAsJsonObject("address");
        Map<String, String> p = new HashMap<>();
        for (String k : a.keySet()) p.put(k, str(a, k));
        // The empty id makes saveAddress add a new address rather than edit one.
        saveAddress(u, p, "");
    }

    private List<JsonObject> objects(String key) {
        return gson.fromJson(seed.get(key), new TypeToken<List<JsonObject>>() {}.getType());
    }

    private List<String> strings(JsonObject j, String key) {
        return gson.fromJson(j.get(key), new TypeToken<List<String>>() {}.getType());
    }

    /**
     * Keys take the form "c/a", matching how api() joins the request's c and a parameters:
     * c=user&a=login gives "user/login". Registering the same key again replaces the route.
     */
    private void on(String key, int auth, Handler h) {
        routes.put(key, new Route(auth, h));
    }

    private void routes() {
        // index
        on("index/launchAd", PUBLIC, r -> seed.get("launch_ad"));
        on("index/guidePages", PUBLIC, r -> seed.get("guide_pages"));
        on("index/version", PUBLIC, r -> {
            // The seed's version object is copied, so the download URL built from this server's
            // base is added without changing the seed.
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            v.addProperty("url", base + "download/jingkehui-" + str(v, "version_name") + ".apk");
            return v;
        });
        // Answers with the milliseconds since the epoch, as a string.
        on("index/serverTime", PUBLIC, r -> String.valueOf(System.currentTimeMillis()));
        on("index/top_banner", PUBLIC, r -> seed.get("banners"));
        on("index/headlines", PUBLIC, r -> seed.get("headlines"));
        on("index/qrcode", PUBLIC, r -> seed.get("qrcode"));
        on("index/add_photo_order", LOGGED_IN, this::photoOrder);
        // user: account
        on("user/send_sms", PUBLIC, this::sendSms);
        // Only checks the code and does not remove it, so register or a password reset can still
        // use the same code afterwards.
        on("user/check_sms", PUBLIC, r -> {
            checkCode(r);
            return null;
        });
        on("user/register", PUBLIC, this::register);
        on("user/get_password_phone", PUBLIC, this::resetPassword);
        on("user/login", PUBLIC, this::login);
        on("user/save_shopinfo", ANY_USER, this::saveShopInfo);
        on("user/get_regions", PUBLIC, this::regions);
        on("user/index", LOGGED_IN, this::myData);
        on("user/save_nickname", LOGGED_IN, this::saveNickname);
        // Only the first uploaded file counts; its /up/ URL becomes the avatar.
        on("user/upload_avatar", LOGGED_IN, r -> {
            if (r.files.isEmpty()) throw new Fail("请选择图片");
            r.user.avatar = r.files.get(0);
            return null;
        });
        on("user/service", LOGGED_IN, r -> {
            // need() throws for a blank content or contact, so nothing is stored unless both are
            // given.
            feedback.add(m("user", r.user.id, "content", r.need("content", "请输入完整信息"),
                    "contact", r.need("contact", "请输入完整信息"), "time", now()));
            return null;
        });
        // user: addresses
        on("user/address_list", LOGGED_IN, r -> r.user.addresses);
        on("user/add_address", LOGGED_IN, r -> saveAddress(r.user, r.params, r.s("address_id")));
        // address() throws for an unknown id before remove runs. If the removed address was the
        // one chosen for checkout, the choice is cleared and draft() falls back to the first
        // remaining address.
        on("user/del_address", LOGGED_IN, r -> {
            r.user.addresses.remove(address(r.user, r.s("id")));
            if (r.user.draftAddress.equals(r.s("id"))) r.user.draftAddress = "";
            return null;
        });
        // user: wallet
        on("user/account_log", LOGGED_IN, this::accountLog);
        // Lists newest first. Each moneyLog entry is [time, description, signed amount].
        on("user/account_detail", LOGGED_IN, r -> page(reversed(r.user.moneyLog), r).stream()
                .map(l -> m("change_time", l[0], "change_desc", l[1], "amount", l[2])).collect(Collectors.toList()));
        on("user/act_account", LOGGED_IN, this::actAccount);
        on("user/cancel", LOGGED_IN, this::cancelAccount);
        // Only the pay codes alipay and wxpay are offered for recharges, matching the check in
        // actAccount.
        on("user/online_payment", LOGGED_IN, r -> payments.stream()
                .filter(p -> str(p, "pay_code").equals("alipay") || str(p, "pay_code").equals("wxpay")).collect(Collectors.toList()));
        on("user/bonus", LOGGED_IN, this::bonusList);
        on("user/add_bonus", LOGGED_IN, this::addBonus);
        // user: collections and records
        on("user/add_collection", LOGGED_IN, r -> {
            Goods g = goods(r.s("id"));
            if (r.user.collected.remove(g.id) == null) r.user.collected.put(g.id, nextId());
            return null;
        });
        on("user/collection_list", LOGGED_IN, r -> page(new ArrayList<>(r.user.collected.entrySet()), r).stream()
                .map(e -> withRec(goodsRow(goods(e.getKey())), e.getValue())).collect(Collectors.toList()));
        // ids are the record ids sent as rec_id, not goods or shop ids.
        on("user/delete_collection", LOGGED_IN, r -> removeByRec(r.user.collected, r.s("ids")));
        on("user/collection_shop_list", LOGGED_IN, r -> page(new ArrayList<>(r.user.collectedShops.entrySet()), r).stream()
                .map(e -> withRec(shopRow(e.getKey()), e.getValue())).collect(Collectors.toList()));
        on("user/delete_collection_shop", LOGGED_IN, r -> removeByRec(r.user.collectedShops, r.s("ids")));
        // History holds goods ids newest first, since goodsDetails moves a viewed id to the front;
        // the id itself doubles as rec_id.
        on("user/history_list", LOGGED_IN, r -> page(r.user.history, r).stream()
                .map(id -> withRec(goodsRow(goods(id)), id)).collect(Collectors.toList()));
        on("user/clear_history", LOGGED_IN, r -> {
            r.user.history.clear();
            return null;
        });
        // user: orders
        for (String a : new String[]{"all_orders", "not_payed_orders", "not_fahuo_orders", "not_shouhuo_orders"}) {
            on("user/" + a, LOGGED_IN, r -> page(reversed(orders).stream().filter(o -> o.user == r.user && !o.removed && listed(a, o))
                    .collect(Collectors.toList()), r)
                    .stream().map(this::orderRow).collect(Collectors.toList()));
        }
        on("user/not_comment_order", LOGGED_IN, this::toEvaluate);
        on("user/order_detail", LOGGED_IN, this::orderDetail);
        on("user/order_tracking", LOGGED_IN, this::tracking);
        on("user/cancel_order", LOGGED_IN, this::cancelOrder);
        on("user/affirm_received", LOGGED_IN, this::received);
        on("user/remove_order", LOGGED_IN, r -> {
            Order o = order(r.user, r.s("order_id"));
            // Only finished or cancelled orders can be hidden. They stay in orders, but the user
            // lists and countOrders skip them.
            if (o.status != RECEIVED && o.status != CANCELLED) throw new Fail("当前订单不能删除");
            o.removed = true;
            return null;
        });
        on("user/publish_comment", LOGGED_IN, this::publishComment);
        // category and goods
        on("category/all", PUBLIC, r -> categories.stream().filter(c -> str(c, "parent").equals(r.s("id").isEmpty() ? "0" : r.s("id")))
                .map(this::categoryRow).collect(Collectors.toList()));
        on("category/detail", PUBLIC, r -> {
            JsonObject c = find(categories, "id", r.s("id"));
            if (c == null) throw new Fail("分类不存在");
            return categoryRow(c);
        });
        on("category/index", PUBLIC, this::goodsList);
        on("goods/index", OPTIONAL, this::goodsDetails);
        on("goods/price", PUBLIC, r -> {
            // Runs in non-strict mode, so partial choices are priced and the still-allowed powers
            // returned. The app can thus narrow its lists while the user picks. attr here is plain
            // JSON, unlike add_to_cart's encoded form.
            Quote q = quote(goods(r.s("id")), attrs(r.s("attr"), false), false);
            return m("price", yuan(q.unit), "days", q.days, "zhujing_options", q.cyl, "qiujing_options", q.sph);
        });
        on("goods/comment_list", PUBLIC, this::goodsComments);
        // flow: cart and checkout
        on("flow/add_to_cart", LOGGED_IN, this::addToCart);
        on("flow/my_cart", LOGGED_IN, r -> cart(r.user));
        on("flow/update_cart", LOGGED_IN, r -> {
            int n = integer(r.s("goods_number"), "请输入正确的数量");
            if (n < 1 || n > 999) throw new Fail("数量应在1-999之间");
            // The row keeps its quoted unit price; price() then applies the volume discount for
            // the new count.
            cartRow(r.user, r.s("rec_id")).number = n;
            return null;
        });
        on("flow/check_goods", LOGGED_IN, r -> {
            // state "1" checks the rows and anything else unchecks them. Ids are handled in order,
            // so an unknown id throws after the earlier ones were already changed.
            for (String id : r.need("ids", "请选择商品").split(",")) cartRow(r.user, id.trim()).checked = "1".equals(r.s("state"));
            return null;
        });
        on("flow/drop_goods", LOGGED_IN, r -> {
            for (String id : r.need("ids", "请选择商品").split(",")) r.user.cart.remove(cartRow(r.user, id.trim()));
            return null;
        });
        on("flow/pre_checkout", LOGGED_IN, r -> {
            // Fails when no row is checked; otherwise it returns the same cart view as my_cart.
            checkedRows(r.user);
            return cart(r.user);
        });
        on("flow/checkout", LOGGED_IN, this::checkout);
        on("flow/select_address", LOGGED_IN, r -> {
            // address() first checks that the id belongs to this user, then the id is stored as
            // the checkout choice.
            r.user.draftAddress = (String) address(r.user, r.s("address")).get("address_id");
            return null;
        });
        on("flow/select_shipping", LOGGED_IN, r -> {
            r.user.draftShipping = str(shipping(r.s("shipping")), "shipping_id");
            return null;
        });
        on("flow/select_payment", LOGGED_IN, r -> {
            r.user.draftPayment = str(payment(r.s("payment")), "pay_id");
            return null;
        });
        on("flow/change_bonus", LOGGED_IN, r -> {
            setBonus(r.user, r.s("bonus"));
            return null;
        });
        on("flow/change_integral", LOGGED_IN, r -> {
            setPoints(r.user, r.s("points"));
            return null;
        });
        on("flow/select_jiagong", LOGGED_IN, r -> {
            CartRow row = cartRow(r.user, r.s("id"));
            // Framing work is offered only for goods whose jiagong fee is above zero.
            if (cents(row.goods.jiagong) <= 0) throw new Fail("该商品不支持来架加工");
            row.jiagong = "1".equals(r.s("state"));
            return null;
        });
        on("flow/done", LOGGED_IN, this::done);
        on("flow/cashier", LOGGED_IN, this::cashier);
        on("flow/pay", LOGGED_IN, this::pay);
        // community
        on("shuoshuo/my_message", LOGGED_IN, r -> {
            List<Map<String, Object>> list = page(r.user.messages, r);
            // Marks every message on the returned page as read, in the stored map itself, since
            // page() copies the list but not the maps in it.
            for (Map<String, Object> msg : list) msg.put("status", "1");
            return list;
        });
        on("shuoshuo/publish_shuoshuo", LOGGED_IN, r -> {
            if (r.files.size() > 8) throw new Fail("最多可选8张");
            newPost(r.user, r.need("content", "请输入发表内容"), r.files);
            return null;
        });
        on("shuoshuo/shuoshuo_list", OPTIONAL, r -> page(reversed(posts), r).stream()
                .map(p -> postRow(p, r.user)).collect(Collectors.toList()));
        on("shuoshuo/info", OPTIONAL, r -> postRow(post(posts, r.s("sid")), r.user));
        on("shuoshuo/comment_list", PUBLIC, r -> commentRows(post(posts, r.s("sid")), r));
        on("shuoshuo/comment", LOGGED_IN, r -> comment(post(posts, r.s("sid")), r));
        on("shuoshuo/zan", LOGGED_IN, r -> like(post(posts, r.s("sid")), r.user));
        on("article/discover_nav", PUBLIC, r -> seed.get("article_cats"));
        // Without an id every article is listed; otherwise only those whose seed cat matches the
        // id.
        on("article/art_list", OPTIONAL, r -> page(articles.stream()
                .filter(a -> r.s("id").isEmpty() || str(a.article, "cat").equals(r.s("id"))).collect(Collectors.toList()), r)
                .stream().map(a -> articleRow(a, r.user)).collect(Collectors.toList()));
        on("article/info", OPTIONAL, r -> {
            Post a = post(articles, r.s("aid"));
            Map<String, Object> row = articleRow(a, r.user);
            // The list row is extended with the article's id, category, full content and the
            // counts of likes and comments.
            row.put("article_id", a.id);
            row.put("cat_id", str(a.article, "cat"));
            row.put("content", str(a.article, "content"));
            row.put("zan_num", a.likes.size());
            row.put("comment_num", a.comments.size());
            return row;
        });
        on("article/comment_list", PUBLIC, r -> commentRows(post(articles, r.s("aid")), r));
        on("article/comment", LOGGED_IN, r -> comment(post(articles, r.s("aid")), r));
        on("article/zan", LOGGED_IN, r -> like(post(articles, r.s("aid")), r.user));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Query parameters are read first and body fields second, so a form or multipart field
            // with the same name overrides the query value.
            if (path.endsWith("/api.php")) {
                Map<String, String> params = new HashMap<>();
                List<String> uploads = new ArrayList<>();
                parseQuery(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                // String.valueOf turns a missing header into "null", so both startsWith checks
                // fail and the body is ignored.
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), params);
                } else if (type.startsWith("multipart/")) {
                    parseMultipart(body, type, params, uploads);
                }
                // The token comes from a "token" header, or from the token parameter when that
                // header is absent or empty.
                String json = api(params, uploads, ex.getRequestHeaders().getFirst("token"));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                // Any /img/ path gets a generated picture, so every seeded image URL resolves.
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/up/") && files.containsKey(path.substring(4))) {
                send(ex, 200, fileTypes.get(path.substring(4)), files.get(path.substring(4)));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                // Answers a few bytes of text as the download that the version route links to.
                send(ex, 200, "application/vnd.android.package-archive", ("stand-in apk " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            // close() in finally ends the exchange even when reading or writing throws.
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The exact body length is sent, so the client gets a fixed-length response.
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /**
     * This method is synchronized on the server, like the back-office methods, so handlers run one
     * at a time on the shared maps and lists. The checks run in order: unknown route, missing
     * login (code 10001), shop not approved, then the handler itself.
     */
    private synchronized String api(Map<String, String> params, List<String> uploads, String headerToken) {
        Route route = routes.get(params.get("c") + "/" + params.get("a"));
        if (route == null) return envelope(0, "接口不存在", null);
        String token = headerToken == null || headerToken.isEmpty() ? params.get("token") : headerToken;
        User u = token == null ? null : tokens.get(token);
        if (route.auth >= ANY_USER && u == null) return envelope(10001, "请先登录", null);
        // u is not null here, because LOGGED_IN is above ANY_USER and the check before has already
        // returned for a missing user. Flag "2" and any other unapproved flag get different
        // messages.
        if (route.auth == LOGGED_IN && !"1".equals(u.flag)) {
            return envelope(0, "2".equals(u.flag) ? "账号正在审核中" : "请先完善店铺资料", null);
        }
        try {
            return envelope(1, "操作成功", route.handler.run(new Request(params, uploads, u)));
        } catch (Fail f) {
            return envelope(0, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(0, "服务器出错", null);
        }
    }

    private String envelope(int state, String msg, Object data) {
        // Every API answer has this shape with the keys in this order. state is 1 on success, 0 on
        // failure and 10001 when a login is needed.
        return gson.toJson(m("state", state, "msg", msg, "data", data));
    }

    /**
     * A pair without "=" gives its key with an empty value, and duplicate keys keep the last
     * value. URLDecoder turns "+" into a space.
     */
    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits the body on the boundary named in the Content-Type, so boundary=abc gives the
     * delimiter "--abc". A part starts two bytes (the CRLF) after its delimiter. Its headers end
     * at the first blank line, and its body runs to two bytes before the next delimiter. File
     * parts are stored and their URLs collected in order; other named parts become parameters.
     */
    private void parseMultipart(byte[] b, String type, Map<String, String> params, List<String> uploads) {
        // The regex keeps the text after boundary= up to a quote or semicolon, and drops any
        // surrounding quotes.
        byte[] delimiter = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, delimiter, 0); i >= 0; ) {
            int start = i + delimiter.length + 2;
            int next = indexOf(b, delimiter, start);
            int he = indexOf(b, headEnd, start);
            // The loop ends at the closing delimiter, which has no delimiter after it, or when a
            // part has no header end before the next delimiter.
            if (next < 0 || he < 0 || he > next) break;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(b, he + 4, next - 2);
            // The look-behind stops name= from matching inside filename=.
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            if (head.contains("filename=")) {
                // Any part with filename= is stored as a file, even an empty one. Its own
                // Content-Type header is kept, else application/octet-stream.
                uploads.add(storeFile(body, ct.find() ? ct.group(1) : "application/octet-stream"));
            } else if (name.find()) {
                params.put(name.group(1), new String(body, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    /**
     * Plain byte search: returns the first index at or after from where b occurs in a, or -1; a
     * from past the end also gives -1.
     */
    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * The file stays in memory while the server runs. The returned URL is what handlers store as
     * an avatar, licence or picture.
     */
    private String storeFile(byte[] body, String type) {
        String id = nextId();
        files.put(id, body);
        fileTypes.put(id, type);
        return base + "up/" + id;
    }

    /**
     * Holds each generated picture, keyed by the full request path.
     */
    private final Map<String, byte[]> pngs = new HashMap<>();

    private synchronized byte[] png(String name) throws IOException {
        byte[] cached = pngs.get(name);
        if (cached != null) return cached;
        BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // Each picture is a 16×16 square of one colour with a fixed saturation and brightness. Its
        // hue comes from the path's hash, so the same path always gets the same colour.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        pngs.put(name, out.toByteArray());
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- accounts and users

    private Object sendSms(Request r) {
        String phone = phone(r);
        // The code always has six digits, zero-padded, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output; lastSmsCode reads it back.
        System.out.println("[stub sms] " + phone + ": 验证码 " + code);
        return null;
    }

    private String phone(Request r) {
        String phone = r.s("phone");
        // Accepts 11 digits where the first is 1 and the second is 3 to 9.
        if (!phone.matches("1[3-9]\\d{9}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private String checkCode(Request r) {
        String phone = phone(r);
        // An empty code is rejected even when no code was sent for the phone, so a missing map
        // entry can never match.
        if (r.s("code").isEmpty() || !r.s("code").equals(smsCodes.get(phone))) throw new Fail("验证码错误");
        return phone;
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 20) throw new Fail("密码长度为6-20个字符");
        return p;
    }

    private Object register(Request r) {
        // The code is checked before the duplicate test and removed only on success, so a failed
        // attempt leaves it usable. The new user has flag "0": the returned token works for
        // ANY_USER routes, but LOGGED_IN routes wait for shop data and approval.
        String phone = checkCode(r);
        if (userByPhone(phone) != null) throw new Fail("该手机号已注册");
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password(r.s("password"));
        users.add(u);
        smsCodes.remove(phone);
        return m("token", newToken(u));
    }

    private Object resetPassword(Request r) {
        String phone = checkCode(r);
        User u = userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        u.password = password(r.s("new_password"));
        smsCodes.remove(phone);
        return null;
    }

    private Object login(Request r) {
        User u = userByPhone(r.s("username"));
        // username is the phone number. An unknown phone and a wrong password give the same
        // message.
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail("账号或密码错误");
        // flag is returned so the app can tell whether shop data still has to be sent or approved.
        return m("token", newToken(u), "uid", u.id, "flag", u.flag, "openim_userid", "", "openim_password", "",
                "user_name", u.phone, "nickname", u.nickname, "avatar", u.avatar);
    }

    private String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        return token;
    }

    private Object saveShopInfo(Request r) {
        User u = r.user;
        // Runs for any user not yet approved, and sending again replaces the earlier data. The
        // province must be a direct child of region "1" and the city a child of that province. The
        // first uploaded file is the licence. Sets flag "2" to wait for approveShop.
        if ("1".equals(u.flag)) throw new Fail("店铺资料已审核通过");
        String name = r.need("real_name", "请将信息填写完整"), shop = r.need("shop_name", "请将信息填写完整");
        String[] province = region(r.s("province")), city = region(r.s("city"));
        if (province == null || city == null || !province[1].equals("1") || !city[1].equals(province[0])) throw new Fail("请选择正确的省市");
        if (r.files.isEmpty()) throw new Fail("请上传营业执照");
        u.realName = name;
        u.shopName = shop;
        u.province = province[0];
        u.city = city[0];
        u.licence = r.files.get(0);
        u.flag = "2";
        return null;
    }

    private Object myData(Request r) {
        User u = r.user;
        // Counts the user's codes that are neither used nor expired.
        long unused = bonuses.stream().filter(b -> b.user == u && "未使用".equals(bonusStatus(b))).count();
        return m("center_ad", seed.get("center_ad"), "collection_num", String.valueOf(u.collected.size()),
                "collection_shop_num", String.valueOf(u.collectedShops.size()), "history_num", String.valueOf(u.history.size()),
                "not_pays", countOrders(u, UNPAID), "not_fahuos", countOrders(u, PAID), "not_shouhuos", countOrders(u, SHIPPED),
                "not_comment", toEvaluateItems(u).size(), "money", yuan(u.money), "points", String.valueOf(u.points),
                "bonus", String.valueOf(unused), "username", u.phone, "nickname", displayName(u), "avatar", u.avatar, "rank", u.rank,
                "service_mobile", str(seed.getAsJsonObject("service"), "service_mobile"),
                "service_qq", str(seed.getAsJsonObject("service"), "service_qq"));
    }

    private Object saveNickname(Request r) {
        String name = r.need("nickname", "昵称不能为空");
        if (name.length() > 20) throw new Fail("昵称不能超过20个字");
        r.user.nickname = name;
        return null;
    }

    private Object photoOrder(Request r) {
        // Needs remarks or at least one picture, with at most three pictures.
        if (r.s("remarks").isEmpty() && r.files.isEmpty()) throw new Fail("请填写备注或上传图片");
        if (r.files.size() > 3) throw new Fail("最多可选3张");
        photoOrders.add(m("id", nextId(), "user", r.user.id, "remarks", r.s("remarks"), "pictures", r.files, "time", now()));
        return null;
    }

    private String[] region(String id) {
        // Finds a region by id with a linear search; gives null when none matches.
        for (String[] reg : regions) if (reg[0].equals(id)) return reg;
        return null;
    }

    private int depth(String[] reg) {
        int d = 0;
        // Counts ancestors by following parent ids until one is not a known region. A region under
        // "0" thus has depth 0, and its child has depth 1.
        for (String[] p = region(reg[1]); p != null; p = region(p[1])) d++;
        return d;
    }

    private Object regions(Request r) {
        // Without parent_id the top level, under parent "0", is listed.
        String parent = r.s("parent_id").isEmpty() ? "0" : r.s("parent_id");
        List<Object> list = new ArrayList<>();
        for (String[] reg : regions) {
            if (!reg[1].equals(parent)) continue;
            int d = depth(reg);
            list.add(m("region_id", reg[0], "parent_id", reg[1], "region_name", reg[2], "region_type", String.valueOf(d),
                    "agency_id", "0", "type", REGION_TYPES[d]));
        }
        return list;
    }

    private Map<String, Object> address(User u, String id) {
        // Throws rather than returning null, so callers can use the result directly.
        for (Map<String, Object> a : u.addresses) if (a.get("address_id").equals(id)) return a;
        throw new Fail("收货地址不存在");
    }

    /**
     * country, province, city and district must form a chain: the country's parent must be "0" and
     * each next region's parent must be the one before it. A missing level fails that check too.
     * An empty id adds a new address with a fresh id; a known id edits that map in place.
     */
    private Object saveAddress(User u, Map<String, String> p, String id) {
        String[] keys = {"consignee", "mobile", "address", "district"};
        for (String k : keys) if (p.get(k) == null || p.get(k).trim().isEmpty()) throw new Fail("请将信息填写完整");
        String[] chain = {p.get("country"), p.get("province"), p.get("city"), p.get("district")};
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String[] reg = region(chain[i]);
            if (reg == null || !reg[1].equals(i == 0 ? "0" : chain[i - 1])) throw new Fail("请选择正确的地区");
            // The country's name is left out, so region_name joins the province, city and district
            // names with single spaces.
            if (i > 0) names.append(i > 1 ? " " : "").append(reg[2]);
        }
        Map<String, Object> a = id.isEmpty() ? new LinkedHashMap<>() : address(u, id);
        a.put("address_id", id.isEmpty() ? nextId() : id);
        // zipcode is optional and stored as "" when absent.
        for (String k : new String[]{"consignee", "mobile", "address", "zipcode"}) a.put(k, p.getOrDefault(k, "").trim());
        for (int i = 0; i < 4; i++) a.put(REGION_TYPES[i], chain[i]);
        a.put("region_name", names.toString());
        if (id.isEmpty()) u.addresses.add(a);
        return null;
    }

    // ---------------------------------------------------------------- wallet

    private Object accountLog(Request r) {
        List<Object> list = new ArrayList<>();
        // Only this user's records are listed, newest first, one page at a time.
        for (Account a : page(reversed(accounts.stream().filter(a -> a.user == r.user).collect(Collectors.toList())), r)) {
            JsonObject pay = a.payId == null ? null : find(payments, "pay_id", a.payId);
            list.add(m("id", a.id, "user_id", a.user.id, "amount", yuan(a.amount), "add_time", a.time,
                    "add_month", String.valueOf(Integer.parseInt(a.time.substring(5, 7))), "process_type", a.withdrawal ? "1" : "0",
                    "payment", pay == null ? "" : str(pay, "pay_name"), "payment_id", a.payId == null ? "" : a.payId,
                    "pay_code", pay == null ? "" : str(pay, "pay_code"), "is_paid", a.paid ? "1" : "0",
                    "pay_status", a.paid ? "已完成" : a.withdrawal ? "审核中" : "未支付", "type", a.withdrawal ? "提现" : "充值",
                    "user_note", a.note, "admin_note", "", "admin_user", "", "paid_time", ""));
        }
        return m("user_money", yuan(r.user.money), "log_list", list);
    }

    private Object actAccount(Request r) {
        User u = r.user;
        // surplus_type "1" is a withdrawal: the amount leaves the wallet at once, and the record
        // waits for confirmPayment, or cancelAccount puts the money back. Anything else is a
        // recharge through alipay or wxpay, credited only when confirmPayment runs.
        if ("1".equals(r.s("surplus_type"))) {
            long amount = amount(r.s("amount"));
            if (amount > u.money) throw new Fail("余额不足");
            Account a = newAccount(u, amount, true);
            a.note = r.s("user_note");
            moneyChange(u, -amount, "提现申请");
            return null;
        }
        JsonObject pay = payment(r.s("payment_id"));
        String code = str(pay, "pay_code");
        if (!code.equals("alipay") && !code.equals("wxpay")) throw new Fail("请选择在线支付方式");
        Account a;
        // A new recharge takes the amount parameter. With rec_id, an unpaid recharge of this user
        // is retried, and it keeps its own amount.
        if (r.s("rec_id").isEmpty()) {
            a = newAccount(u, amount(r.s("amount")), false);
        } else {
            a = accounts.stream().filter(x -> x.id.equals(r.s("rec_id")) && x.user == u && !x.withdrawal && !x.paid)
                    .findFirst().orElseThrow(() -> new Fail("充值记录不存在或已支付"));
        }
        a.payId = str(pay, "pay_id");
        // The record id is the gateway reference, which confirmPayment later matches.
        return gateway(code, a.id, a.amount);
    }

    private Account newAccount(User u, long amount, boolean withdrawal) {
        Account a = new Account();
        a.id = nextId();
        a.user = u;
        a.amount = amount;
        a.withdrawal = withdrawal;
        a.time = now();
        a.note = "";
        accounts.add(a);
        return a;
    }

    private Object cancelAccount(Request r) {
        Account a = accounts.stream().filter(x -> x.id.equals(r.s("id")) && x.user == r.user).findFirst()
                .orElseThrow(() -> new Fail("记录不存在"));
        if (a.paid) throw new Fail("该记录已完成，不能取消");
        accounts.remove(a);
        // A cancelled withdrawal returns its amount to the wallet; a cancelled recharge had added
        // nothing, so only the record goes.
        if (a.withdrawal) moneyChange(r.user, a.amount, "取消提现");
        return null;
    }

    /**
     * Only positive amounts with at most two decimals pass. cents() throws for text or extra
     * decimals, such as "1.005", and that becomes a Fail.
     */
    private long amount(String s) {
        long c;
        try {
            c = cents(s);
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的金额");
        }
        if (c <= 0) throw new Fail("请输入正确的金额");
        return c;
    }

    /**
     * Every change to wallet money in the server goes through here. Each one is logged with its
     * signed amount, so account_detail can show it.
     */
    private void moneyChange(User u, long amount, String desc) {
        u.money += amount;
        u.moneyLog.add(new String[]{now(), desc, yuan(amount)});
    }

    /** What a payment gateway's app SDK needs to start paying: Alipay's order string, WeChat's pay request. */
    private Object gateway(String code, String ref, long amount) {
        if (code.equals("alipay")) {
            // The Alipay answer is a query-style string with the reference as out_trade_no and the
            // amount in yuan.
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + ref + "&total_amount=" + yuan(amount);
        }
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The WeChat answer uses "wx" plus the reference as the prepay id. sign is the hex hash
        // code of the reference, nonce and time joined together.
        return m("appid", "YOUR_WX_APP_ID", "partnerid", "stub", "prepayid", "wx" + ref, "package_", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", Integer.toHexString((ref + nonce + time).hashCode()));
    }

    private String bonusStatus(Bonus b) {
        // A used bonus stays "used" even after its end date. use_end_date is compared as text with
        // today's yyyy-MM-dd, so the bonus still counts as unused on its end date and expires the
        // day after.
        if (b.order != null) return "已使用";
        return str(b.type, "use_end_date").compareTo(today()) < 0 ? "已过期" : "未使用";
    }

    private Object bonusList(Request r) {
        // type "used" and "overdue" pick those groups; anything else, including an empty type,
        // shows the usable codes.
        String want = r.s("type").equals("used") ? "已使用" : r.s("type").equals("overdue") ? "已过期" : "未使用";
        return page(bonuses.stream().filter(b -> b.user == r.user && bonusStatus(b).equals(want)).collect(Collectors.toList()), r)
                .stream().map(b -> {
                    Map<String, Object> row = bonusRow(b);
                    row.put("status", want);
                    row.put("order_id", b.order == null ? "0" : b.order.id);
                    return row;
                }).collect(Collectors.toList());
    }

    private Map<String, Object> bonusRow(Bonus b) {
        // A positive minimum gives a spend-at-least rule; zero gives a rule with no threshold.
        String rule = cents(str(b.type, "min_goods_amount")) > 0 ? "满" + str(b.type, "min_goods_amount") + "元可用" : "无门槛";
        return m("bonus_id", b.id, "type_id", str(b.type, "type_id"), "type_name", str(b.type, "type_name"),
                "type_money", str(b.type, "type_money"), "bonus_money_formated", "¥" + str(b.type, "type_money"),
                "min_goods_amount", str(b.type, "min_goods_amount"), "use_start_date", str(b.type, "use_start_date"),
                "use_end_date", str(b.type, "use_end_date"), "use_rule", rule, "use_desc", rule);
    }

    private Object addBonus(Request r) {
        String sn = r.need("bonus_sn", "请输入优惠券码");
        // Codes match case-insensitively. A code can be claimed only once, and not after it has
        // expired.
        Bonus b = bonuses.stream().filter(x -> x.sn.equalsIgnoreCase(sn)).findFirst().orElseThrow(() -> new Fail("优惠券码无效"));
        if (b.user != null) throw new Fail("该优惠券已被领取");
        if ("已过期".equals(bonusStatus(b))) throw new Fail("该优惠券已过期");
        b.user = r.user;
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    private Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        throw new Fail("商品不存在");
    }

    private boolean promoting(Goods g) {
        // promote_end is compared as text with now()'s yyyy-MM-dd HH:mm:ss, so it must use that
        // form. The promotion lasts until that moment.
        return g.promote != null && !g.promote.isEmpty() && g.promote_end != null && g.promote_end.compareTo(now()) > 0;
    }

    private long basePrice(Goods g) {
        // Gives the promotion price while it runs, else the shop price, in cents, before spec
        // extras and the volume discount.
        return cents(promoting(g) ? g.promote : g.price);
    }

    private String thumb(Goods g) {
        return base + "img/goods" + g.id + ".png";
    }

    private List<GoodsComment> commentsOf(Goods g) {
        return goodsComments.stream().filter(c -> c.goods == g).collect(Collectors.toList());
    }

    private static int rankGroup(int rank) {
        // Maps a rank of 1–5 to a group: 4–5 gives group 1 (favorable), 2–3 gives group 2 (medium)
        // and 1 gives group 3 (bad). The same numbers are the rank filter in comment_list.
        return rank >= 4 ? 1 : rank >= 2 ? 2 : 3;
    }

    private String favorable(Goods g) {
        List<GoodsComment> list = commentsOf(g);
        long good = list.stream().filter(c -> rankGroup(c.rank) == 1).count();
        // The share of group-1 comments as a whole percent, rounded down: 2 of 3 gives "66". With
        // no comments it is "100".
        return list.isEmpty() ? "100" : String.valueOf(good * 100 / list.size());
    }

    private Map<String, Object> goodsRow(Goods g) {
        return m("goods_id", g.id, "name", g.name, "goods_name", g.name, "goods_brief", g.brief, "goods_thumb", thumb(g),
                "shop_price", g.price, "promote_price", promoting(g) ? g.promote : "", "market_price", g.market,
                "comment_count", commentsOf(g).size(), "favorable_count", favorable(g), "icons", g.icons);
    }

    private static Map<String, Object> withRec(Map<String, Object> row, String recId) {
        row.put("rec_id", recId);
        return row;
    }

    private Object removeByRec(Map<String, String> collection, String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        // Drops every entry whose record id is listed. If nothing is removed, that counts as an
        // error.
        if (!collection.values().removeIf(rec -> list.contains(rec))) throw new Fail("请选择要取消的内容");
        return null;
    }

    private Map<String, Object> shopRow(String id) {
        JsonObject s = find(shops, "id", id);
        // The hot list holds the shop's four most-clicked goods, while goods_count counts all of
        // them.
        List<Goods> own = goods.stream().filter(g -> g.shop.equals(id)).sorted(Comparator.comparingInt((Goods g) -> -g.clicks))
                .collect(Collectors.toList());
        List<Object> hot = own.stream().limit(4).map(g -> m("goods_id", g.id, "goods_name", g.name, "goods_thumb", thumb(g),
                "shop_price", g.price)).collect(Collectors.toList());
        return m("id", id, "name", str(s, "name"), "logo", str(s, "logo"), "goods_count", String.valueOf(own.size()),
                "hot_goods", hot, "index_url", base + "index.php?c=shop&id=" + id, "service_qq", str(s, "service_qq"),
                "service_mobile", str(s, "service_mobile"), "service_openim", "");
    }

    private Map<String, Object> categoryRow(JsonObject c) {
        List<Object> children = categories.stream().filter(x -> str(x, "parent").equals(str(c, "id")))
                .map(this::categoryRow).collect(Collectors.toList());
        return m("id", str(c, "id"), "name", str(c, "name"), "logo", str(c, "logo"), "banner", str(c, "banner"),
                "cat_image", str(c, "logo"), "url", "", "cat_id", children, "children", children);
    }

    private Set<String> categoryTree(String id) {
        // Returns the id and all its descendants, found recursively, so a category lists goods
        // filed under any subcategory.
        Set<String> set = new HashSet<>(Collections.singleton(id));
        for (JsonObject c : categories) if (str(c, "parent").equals(id)) set.addAll(categoryTree(str(c, "id")));
        return set;
    }

    private Object goodsList(Request r) {
        String kw = r.s("keywords"), brand = r.s("brand"), fa = r.s("filter_attr");
        Set<String> cats = r.s("id").isEmpty() ? null : categoryTree(r.s("id"));
        // found keeps the goods matching category and keyword, and brand and filter choices are
        // offered only when some goods in found has them. Brand, filters and price then narrow
        // found to the list that is sorted and paged.
        List<Goods> found = goods.stream().filter(g -> (cats == null || cats.contains(g.cat))
                && (kw.isEmpty() || g.name.contains(kw) || g.brief.contains(kw))).collect(Collectors.toList());
        List<Object> brands = new ArrayList<>();
        brands.add(m("brand_id", "0", "brand_name", "全部", "url", "", "selected", brand.isEmpty() || brand.equals("0") ? "1" : "0"));
        for (JsonObject b : objects("brands")) {
            if (found.stream().anyMatch(g -> g.brand.equals(str(b, "id")))) {
                brands.add(m("brand_id", str(b, "id"), "brand_name", str(b, "name"), "url", "", "selected", str(b, "id").equals(brand) ? "1" : "0"));
            }
        }
        // filter_attr holds one chosen value id per filter attribute, joined by dots in the order
        // of filter_attrs. "0" or a missing position means no choice, so "0.12" leaves the first
        // attribute open and asks for value 12 in the second.
        String[] chosen = fa.isEmpty() ? new String[0] : fa.split("\\.");
        List<Object> filters = new ArrayList<>();
        List<JsonObject> attrs = objects("filter_attrs");
        for (int i = 0; i < attrs.size(); i++) {
            String pick = i < chosen.length ? chosen[i] : "0";
            List<Object> values = new ArrayList<>();
            values.add(m("attr_id", "0", "attr_value", "全部", "url", "", "selected", pick.equals("0") ? "1" : "0"));
            String pickName = "全部";
            for (String[] v : gson.fromJson(attrs.get(i).get("values"), String[][].class)) {
                if (found.stream().noneMatch(g -> g.fa.contains(v[0]))) continue;
                values.add(m("attr_id", v[0], "attr_value", v[1], "url", "", "selected", v[0].equals(pick) ? "1" : "0"));
                if (v[0].equals(pick)) pickName = v[1];
            }
            filters.add(m("filter_attr_id", str(attrs.get(i), "id"), "filter_attr_name", str(attrs.get(i), "name"),
                    "selected_id", pick, "selected_name", pickName, "attr_list", values));
        }
        // The bounds are in yuan, inclusive, and compared with the current base price in cents. A
        // missing maximum means no upper bound.
        long min = r.s("price_min").isEmpty() ? 0 : amountOrZero(r.s("price_min"));
        long max = r.s("price_max").isEmpty() ? Long.MAX_VALUE : amountOrZero(r.s("price_max"));
        List<Goods> list = found.stream().filter(g -> (brand.isEmpty() || brand.equals("0") || g.brand.equals(brand))
                && Arrays.stream(chosen).allMatch(a -> a.equals("0") || g.fa.contains(a))
                && basePrice(g) >= min && basePrice(g) <= max).collect(Collectors.toList());
        // Only the click_count and shop_price sorts change the order; anything else keeps the seed
        // order. shop_price sorts ascending unless order is DESC.
        if (r.s("sort").equals("click_count")) list.sort(Comparator.comparingInt((Goods g) -> -g.clicks));
        if (r.s("sort").equals("shop_price")) {
            list.sort(r.s("order").equals("DESC") ? Comparator.comparingLong((Goods g) -> -basePrice(g)) : Comparator.comparingLong(this::basePrice));
        }
        return m("goodslist", page(list, r).stream().map(this::goodsRow).collect(Collectors.toList()), "brands", brands,
                "filter_attr_list", filters, "brand_id", brand, "price_max", r.s("price_max"), "price_min", r.s("price_min"),
                "filter_attr_str", fa, "page", String.valueOf(r.page()), "size", String.valueOf(PAGE_SIZE), "sort", r.s("sort"),
                "order", r.s("order"), "keywords", kw, "show_marketprice", "1", "type", "0", "cat_id", r.s("id"));
    }

    private long amountOrZero(String s) {
        // Unparsable text, or more than two decimals, becomes a Fail with the price message.
        try {
            return cents(s);
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的价格");
        }
    }

    private Object goodsDetails(Request r) {
        Goods g = goods(r.s("id"));
        // Every view counts as a click. For a logged-in viewer the id moves to the front of the
        // history, without duplicates.
        g.clicks++;
        if (r.user != null) {
            r.user.history.remove(g.id);
            r.user.history.add(0, g.id);
        }
        List<Object> pictures = new ArrayList<>();
        // Picture 1 has no suffix and the others get -2, -3 and so on. There is at least one
        // picture even when pics is 0.
        for (int i = 1; i <= Math.max(1, g.pics); i++) {
            String url = base + "img/goods" + g.id + (i == 1 ? "" : "-" + i) + ".png";
            pictures.add(m("img_url", url, "thumb_url", url));
        }
        // The properties table lists the brand first, then each filter attribute value this goods
        // has.
        StringBuilder props = new StringBuilder("<table><tr><td>品牌</td><td>")
                .append(str(find(objects("brands"), "id", g.brand), "name")).append("</td></tr>");
        for (JsonObject a : objects("filter_attrs")) {
            for (String[] v : gson.fromJson(a.get("values"), String[][].class)) {
                if (g.fa.contains(v[0])) props.append("<tr><td>").append(str(a, "name")).append("</td><td>").append(v[1]).append("</td></tr>");
            }
        }
        // A vol of [count, discount] gives one text line; with no vol the list is empty.
        List<Object> volume = g.vol == null ? new ArrayList<>()
                : new ArrayList<>(Collections.singletonList(m("text", "购买" + g.vol.get(0) + "件及以上每件减" + g.vol.get(1) + "元")));
        Map<String, Object> info = m("goods_id", g.id, "goods_name", g.name, "goods_thumb", thumb(g), "shop_price", g.price,
                "promote_price", promoting(g) ? g.promote : "", "promote_end_date", promoting(g) ? g.promote_end : "",
                "promote_text", "", "market_price", g.market, "is_on_sale", "1", "shop_price_formated", "¥" + g.price,
                "give_integral", g.integral > 0 ? String.valueOf(g.integral) : "",
                "goods_desc", "<p>" + g.brief + "</p><img src=\"" + thumb(g) + "\" width=\"100%\"/>");
        return m("sc", r.user != null && r.user.collected.containsKey(g.id) ? "1" : "0", "comments", String.valueOf(commentsOf(g).size()),
                "properties", props.append("</table>").toString(), "goods", info, "shop", shopRow(g.shop),
                "promotion", seed.get("promotions"), "volume_price_list", volume, "specification", specRows(g), "pictures", pictures);
    }

    private static String label(double d) {
        // Gives a signed two-decimal label: 1.5 becomes "+1.50", -0.75 becomes "-0.75" and 0
        // becomes "0.00". The app sends these labels back as the chosen power, and quote() matches
        // them.
        return d == 0 ? "0.00" : (d > 0 ? "+" : "") + String.format("%.2f", d);
    }

    private static List<String> lensLabels(double[] range) {
        List<String> list = new ArrayList<>();
        // Counts down from the highest power to the lowest in steps of 0.25, so [-1, 0.5] gives
        // +0.50 down to -1.00 in seven steps. The 1e-9 margin keeps the last step despite float
        // rounding.
        for (double d = range[1]; d >= range[0] - 1e-9; d -= 0.25) list.add(label(d));
        return list;
    }

    private List<Object> specRows(Goods g) {
        List<Object> rows = new ArrayList<>();
        // Lens goods get sphere and cylinder rows first, then the seed specs follow.
        if (g.lens != null) {
            rows.add(lensSpec("qiujing", "球镜", lensLabels(g.lens.sph)));
            rows.add(lensSpec("zhujing", "柱镜", lensLabels(g.lens.cyl)));
        }
        for (Spec s : g.specs) {
            List<Object> values = new ArrayList<>();
            for (String[] v : s.values) values.add(m("id", v[0], "label", v[1], "price", v[2]));
            rows.add(m("id", s.id, "name", s.name, "attr_type", s.type, "values", values));
        }
        return rows;
    }

    private static Map<String, Object> lensSpec(String type, String name, List<String> labels) {
        List<Object> values = new ArrayList<>();
        // Values get ids made of the type and an index, so qiujing0 is the highest power. Lens
        // values add nothing to the price.
        for (int i = 0; i < labels.size(); i++) values.add(m("id", type + i, "label", labels.get(i), "price", "0"));
        return m("id", type, "name", name, "attr_type", type, "values", values);
    }

    /** Parses the spec choices: a JSON object; add_to_cart also percent-encodes keys and values. */
    private Map<String, String> attrs(String json, boolean encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (json.isEmpty()) return out;
        Map<String, String> raw;
        try {
            raw = gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        } catch (RuntimeException e) {
            throw new Fail("规格参数错误");
        }
        // A JSON null gives null here, which is treated as no choices.
        if (raw == null) return out;
        for (Map.Entry<String, String> e : raw.entrySet()) {
            // Null values become "", so later equals checks never meet null.
            String v = e.getValue() == null ? "" : e.getValue();
            out.put(encoded ? decode(e.getKey()) : e.getKey(), encoded ? decode(v) : v);
        }
        return out;
    }

    private static String decode(String s) {
        // "+" is protected before decoding, so "+1.50" stays "+1.50" instead of becoming " 1.50".
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Price, working days and the lens powers still allowed for the choices; strict = every choice must be complete and valid. */
    private Quote quote(Goods g, Map<String, String> attr, boolean strict) {
        Quote q = new Quote();
        q.unit = basePrice(g);
        Set<String> known = new HashSet<>();
        List<String> text = new ArrayList<>();
        if (g.lens != null) {
            Lens l = g.lens;
            List<String> sphs = lensLabels(l.sph), cyls = lensLabels(l.cyl);
            // Lens choices arrive under the keys qiujing and zhujing, with the label as the value.
            String sph = attr.get("qiujing"), cyl = attr.get("zhujing");
            known.add("qiujing");
            known.add("zhujing");
            if (sph != null && !sphs.contains(sph) || cyl != null && !cyls.contains(cyl)) throw new Fail("度数不存在");
            if (strict && sph == null) throw new Fail("请选择球镜");
            if (strict && cyl == null) throw new Fail("请选择柱镜");
            // Only the magnitudes count: sphere -3.00 and cylinder -1.50 give s = 3 and c = 1.5.
            double s = sph == null ? 0 : Math.abs(Double.parseDouble(sph)), c = cyl == null ? 0 : Math.abs(Double.parseDouble(cyl));
            // Each list keeps the powers that still fit within max next to the other choice. With
            // max 6 and cylinder -1.50, spheres up to a magnitude of 4.50 remain.
            for (String x : sphs) if (Math.abs(Double.parseDouble(x)) + c <= l.max + 1e-9) q.sph.add(x);
            for (String x : cyls) if (s + Math.abs(Double.parseDouble(x)) <= l.max + 1e-9) q.cyl.add(x);
            if (s + c > l.max + 1e-9) throw new Fail("该度数组合暂不支持");
            // Above the stock sum the lens is made to order, so the custom fee is added and the
            // second days value is used. With stock 4, s 3 plus c 1.5 gives 4.5, which is custom.
            boolean custom = s + c > l.stock + 1e-9;
            if (custom) q.unit += cents(l.custom_fee);
            q.days = l.days[custom ? 1 : 0];
            if (sph != null) text.add("球镜:" + sph);
            if (cyl != null) text.add("柱镜:" + cyl);
        } else {
            q.days = "1";
        }
        for (Spec spec : g.specs) {
            // A free-text spec accepts any value and only adds to the text.
            if (spec.values.length == 0) {
                known.add(spec.id);
                String v = attr.getOrDefault(spec.id, "").trim();
                if (!v.isEmpty()) text.add(spec.name + ":" + v);
                continue;
            }
            String[] picked = null;
            for (String[] v : spec.values) {
                known.add(v[0]);
                // A chosen value is sent under the value's id, with its label as the value. Two
                // values of one spec, or a label that doesn't match, are rejected.
                if (attr.containsKey(v[0])) {
                    if (picked != null || !v[1].equals(attr.get(v[0]))) throw new Fail("规格参数错误");
                    picked = v;
                }
            }
            if (picked == null && strict) throw new Fail("请选择" + spec.name);
            if (picked != null) {
                q.unit += cents(picked[2]);
                text.add(spec.name + ":" + picked[1]);
            }
        }
        // Any key that is not a lens key, a free-text spec id or a value id is rejected.
        if (!known.containsAll(attr.keySet())) throw new Fail("规格参数错误");
        // The joined text names the variant: addToCart merges rows only when the goods and this
        // text both match.
        q.text = String.join(" ", text);
        return q;
    }

    private Object goodsComments(Request r) {
        List<GoodsComment> all = reversed(commentsOf(goods(r.s("id"))));
        // Index 0 stays unused, and indexes 1–3 count the rank groups.
        int[] counts = new int[4];
        for (GoodsComment c : all) counts[rankGroup(c.rank)]++;
        // n is at least 1, so the percentages never divide by zero. With no comments, favorable is
        // reported as 100.
        int n = Math.max(1, all.size());
        // rank filters by group number 1–3; an empty rank shows all comments.
        List<GoodsComment> shown = r.s("rank").isEmpty() ? all
                : all.stream().filter(c -> String.valueOf(rankGroup(c.rank)).equals(r.s("rank"))).collect(Collectors.toList());
        List<Object> rows = page(shown, r).stream().map(c -> m("id", c.id, "avatar", c.user.avatar, "username", displayName(c.user),
                "email", "", "content", c.content, "rank", c.rank, "add_time", c.time, "re_content", "", "re_username", "",
                "re_add_time", "", "re_email", "", "pictures", c.pictures.stream().map(p -> m("img_id", "", "img_url", p, "thumb_url", p))
                        .collect(Collectors.toList()))).collect(Collectors.toList());
        return m("comments_info", m("count", String.valueOf(all.size()), "favorable_count", String.valueOf(counts[1]),
                "medium_count", String.valueOf(counts[2]), "bad_count", String.valueOf(counts[3]),
                "favorable", all.isEmpty() ? "100" : String.valueOf(counts[1] * 100 / n), "medium", String.valueOf(counts[2] * 100 / n),
                "bad", String.valueOf(counts[3] * 100 / n)), "comments_list", rows);
    }

    // ---------------------------------------------------------------- cart

    private Object addToCart(Request r) {
        Goods g = goods(r.s("id"));
        int number = integer(r.s("number"), "请填写数量");
        if (number < 1 || number > 999) throw new Fail("数量应在1-999之间");
        // The quote is strict, so every lens power and spec must be chosen before a row can be
        // added.
        Quote q = quote(g, attrs(r.s("attr"), true), true);
        // A row with the same goods and spec text gets the new count added, capped at 999, and
        // keeps its first quoted unit price. The answer is the total number of pieces in the cart.
        CartRow row = r.user.cart.stream().filter(x -> x.goods == g && x.attrText.equals(q.text)).findFirst().orElse(null);
        if (row == null) {
            row = new CartRow();
            row.id = nextId();
            row.goods = g;
            row.attrText = q.text;
            row.unit = q.unit;
            r.user.cart.add(row);
        }
        row.number = Math.min(999, row.number + number);
        return m("cart_number", r.user.cart.stream().mapToInt(x -> x.number).sum());
    }

    /** The unit price after the goods' volume discount. */
    private static long price(CartRow row) {
        List<String> vol = row.goods.vol;
        // The discount applies per piece once the row's count reaches vol[0]. With vol [10, 2],
        // unit 5000 and 12 pieces, each piece costs 4800.
        return vol != null && row.number >= Integer.parseInt(vol.get(0)) ? row.unit - cents(vol.get(1)) : row.unit;
    }

    private CartRow cartRow(User u, String id) {
        for (CartRow row : u.cart) if (row.id.equals(id)) return row;
        throw new Fail("购物车中没有该商品");
    }

    private List<CartRow> checkedRows(User u) {
        List<CartRow> rows = u.cart.stream().filter(x -> x.checked).collect(Collectors.toList());
        // Throws when nothing is checked, which stops pre-checkout, checkout, order placing and
        // any bonus or points change.
        if (rows.isEmpty()) throw new Fail("请先选择结算商品");
        return rows;
    }

    private Map<String, Object> cartItem(CartRow row) {
        return m("rec_id", row.id, "goods_id", row.goods.id, "goods_name", row.goods.name, "goods_thumb", thumb(row.goods),
                "goods_attr", row.attrText, "goods_price", yuan(price(row)), "goods_number", String.valueOf(row.number),
                "market_price", row.goods.market, "subtotal", yuan(price(row) * row.number), "is_checked", row.checked ? "1" : "0",
                "is_jiagong", row.jiagong ? "1" : "0", "jiagong_fee", row.goods.jiagong);
    }

    private Object cart(User u) {
        List<Object> groups = new ArrayList<>();
        // Rows are grouped by shop in the seed's shop order. The amount counts only checked rows,
        // while the number totals count all rows.
        for (JsonObject shop : shops) {
            List<Object> items = u.cart.stream().filter(x -> x.goods.shop.equals(str(shop, "id"))).map(this::cartItem)
                    .collect(Collectors.toList());
            if (!items.isEmpty()) groups.add(m("shop_id", str(shop, "id"), "shop_name", str(shop, "name"), "goods_list", items));
        }
        long amount = u.cart.stream().filter(x -> x.checked).mapToLong(x -> price(x) * x.number).sum();
        int checked = u.cart.stream().filter(x -> x.checked).mapToInt(x -> x.number).sum();
        int total = u.cart.stream().mapToInt(x -> x.number).sum();
        return m("shops", groups, "total", m("goods_price", yuan(amount), "goods_amount", yuan(amount), "checked_number", checked,
                "total_number", total, "real_goods_count", total,
                "check_all", !u.cart.isEmpty() && u.cart.stream().allMatch(x -> x.checked) ? "1" : "0"));
    }

    // ---------------------------------------------------------------- checkout and orders

    private JsonObject shipping(String id) {
        JsonObject s = find(shippings, "shipping_id", id);
        if (s == null) throw new Fail("请选择配送方式");
        return s;
    }

    private JsonObject payment(String id) {
        JsonObject p = find(payments, "pay_id", id);
        if (p == null) throw new Fail("请选择支付方式");
        return p;
    }

    private long goodsAmount(List<CartRow> rows) {
        return rows.stream().mapToLong(x -> price(x) * x.number).sum();
    }

    private Bonus usableBonus(User u, String id, long goodsAmount) {
        // The bonus must belong to the user and be neither used nor expired, and the goods amount
        // must reach the type's minimum.
        Bonus b = bonuses.stream().filter(x -> x.id.equals(id) && x.user == u && "未使用".equals(bonusStatus(x))).findFirst()
                .orElseThrow(() -> new Fail("优惠券不可用"));
        if (goodsAmount < cents(str(b.type, "min_goods_amount"))) throw new Fail("未达到优惠券使用条件");
        return b;
    }

    private void setBonus(User u, String id) {
        // An empty id or "0" clears the choice; any other bonus is checked against the currently
        // checked rows.
        u.draftBonus = id.isEmpty() || id.equals("0") ? "" : usableBonus(u, id, goodsAmount(checkedRows(u))).id;
    }

    private int maxPoints(User u, long goodsAmount) {
        JsonObject service = seed.getAsJsonObject("service");
        long rate = service.get("points_rate").getAsLong();
        // Points allowed for one order: the smaller of the user's points and what
        // points_max_percent of the goods amount is worth, at points_rate points per yuan. With
        // 20000 cents, 10 percent and rate 100, that is 20000*10/100*100/100 = 2000 points.
        // Integer division rounds down at each step.
        long byAmount = goodsAmount * service.get("points_max_percent").getAsLong() / 100 * rate / 100;
        return (int) Math.min(u.points, byAmount);
    }

    private void setPoints(User u, String text) {
        // An empty text means 0 points; negative counts, counts above the balance and counts above
        // this order's maximum are rejected.
        int points = text.isEmpty() ? 0 : integer(text, "请输入正确的积分");
        if (points < 0) throw new Fail("请输入正确的积分");
        if (points > u.points) throw new Fail("积分不足");
        int max = maxPoints(u, goodsAmount(checkedRows(u)));
        if (points > max) throw new Fail("本单最多可使用" + max + "个积分");
        u.draftPoints = points;
    }

    /** Fills an order from the user's checked cart rows and checkout choices; invalid choices drop back to defaults. */
    private Order draft(User u) {
        Order o = new Order();
        o.user = u;
        o.items = checkedRows(u);
        o.goodsAmount = goodsAmount(o.items);
        o.jiagongFee = o.items.stream().filter(x -> x.jiagong).mapToLong(x -> cents(x.goods.jiagong) * x.number).sum();
        // If the chosen address no longer exists, the first address is used instead, or none when
        // the user has none.
        if (u.addresses.stream().noneMatch(a -> a.get("address_id").equals(u.draftAddress))) {
            u.draftAddress = u.addresses.isEmpty() ? "" : (String) u.addresses.get(0).get("address_id");
        }
        o.consignee = u.draftAddress.isEmpty() ? null : address(u, u.draftAddress);
        // Unknown shipping or payment choices fall back to the first entry in the seed.
        if (find(shippings, "shipping_id", u.draftShipping) == null) u.draftShipping = str(shippings.get(0), "shipping_id");
        if (find(payments, "pay_id", u.draftPayment) == null) u.draftPayment = str(payments.get(0), "pay_id");
        o.shippingId = u.draftShipping;
        o.payId = u.draftPayment;
        o.shippingFee = shippingFee(shipping(o.shippingId), o.goodsAmount);
        o.payFee = cents(str(payment(o.payId), "pay_fee"));
        try {
            // A bonus that no longer qualifies, for example after rows were unchecked, is dropped
            // from the draft.
            o.bonus = u.draftBonus.isEmpty() ? null : usableBonus(u, u.draftBonus, o.goodsAmount);
        } catch (Fail f) {
            u.draftBonus = "";
        }
        o.bonusMoney = o.bonus == null ? 0 : cents(str(o.bonus.type, "type_money"));
        // Points are cut down to the current maximum, and the cut value is stored, so the draft
        // stays valid.
        u.draftPoints = Math.min(u.draftPoints, maxPoints(u, o.goodsAmount));
        o.points = u.draftPoints;
        // The points turn into cents at points_rate per yuan: 2000 points at rate 100 give 2000
        // cents.
        o.pointsMoney = o.points * 100L / seed.getAsJsonObject("service").get("points_rate").getAsLong();
        return o;
    }

    private static long shippingFee(JsonObject s, long goodsAmount) {
        long free = cents(str(s, "free_money"));
        // Shipping is free when free_money is set and reached. With free 99.00 and goods worth
        // 120.00, the fee is 0.
        return free > 0 && goodsAmount >= free ? 0 : cents(str(s, "shipping_fee"));
    }

    private List<Object> fees(Order o) {
        List<Object> fees = new ArrayList<>();
        // Goods and shipping lines are always listed. The other lines appear only when non-zero,
        // with discounts as negative values.
        fees.add(m("name", "商品总额", "value", yuan(o.goodsAmount)));
        fees.add(m("name", "配送费用", "value", yuan(o.shippingFee)));
        if (o.payFee > 0) fees.add(m("name", "支付手续费", "value", yuan(o.payFee)));
        if (o.jiagongFee > 0) fees.add(m("name", "加工费", "value", yuan(o.jiagongFee)));
        if (o.bonusMoney > 0) fees.add(m("name", "优惠券", "value", yuan(-o.bonusMoney)));
        if (o.pointsMoney > 0) fees.add(m("name", "积分抵扣", "value", yuan(-o.pointsMoney)));
        return fees;
    }

    private Object checkout(Request r) {
        User u = r.user;
        // Shows the draft without creating an order, though draft() may repair the stored choices.
        Order o = draft(u);
        JsonObject ship = shipping(o.shippingId), pay = payment(o.payId);
        List<Object> shippingList = shippings.stream().map(s -> {
            // Each shipping row gets its fee for this amount on a copy, so the seed stays
            // unchanged.
            JsonObject row = s.deepCopy();
            row.addProperty("format_shipping_fee", yuan(shippingFee(s, o.goodsAmount)));
            return row;
        }).collect(Collectors.toList());
        Map<String, Object> consignee = o.consignee == null ? m("consignee", "", "mobile", "", "region_name", "", "address", "", "address_id", "")
                : o.consignee;
        List<Object> usable = bonuses.stream().filter(b -> b.user == u && "未使用".equals(bonusStatus(b))
                && o.goodsAmount >= cents(str(b.type, "min_goods_amount"))).map(this::bonusRow).collect(Collectors.toList());
        return m("consignee", consignee, "goods_list", o.items.stream().map(this::cartItem).collect(Collectors.toList()),
                "order", m("shipping_id", o.shippingId, "shipping_name", str(ship, "shipping_name"), "pay_id", o.payId,
                        "pay_name", str(pay, "pay_name"), "bonus_id", o.bonus == null ? "" : o.bonus.id,
                        "bonus_desc", o.bonus == null ? "" : str(o.bonus.type, "type_name") + " -¥" + str(o.bonus.type, "type_money"),
                        "integral", String.valueOf(o.points), "jiagong_count", String.valueOf(o.items.stream().filter(x -> x.jiagong).count()),
                        "inv_type", "", "inv_payee", "", "inv_content", ""),
                "fees", fees(o), "shipping_list", shippingList, "payment_list", payments, "bonus_list", usable,
                "amount_formated", yuan(o.total()), "your_integral", String.valueOf(u.points),
                "order_max_integral", String.valueOf(maxPoints(u, o.goodsAmount)),
                "inv_content_list", new ArrayList<>(), "inv_type_list", new ArrayList<>());
    }

    private Object done(Request r) {
        User u = r.user;
        // The choices sent with the request pass the same checks as the flow routes. An integral
        // of "0" is treated as empty, so setPoints sets the points to zero.
        if (!r.s("shipping").isEmpty()) u.draftShipping = str(shipping(r.s("shipping")), "shipping_id");
        if (!r.s("payment").isEmpty()) u.draftPayment = str(payment(r.s("payment")), "pay_id");
        setBonus(u, r.s("bonus"));
        setPoints(u, r.s("integral").equals("0") ? "" : r.s("integral"));
        Order o = draft(u);
        if (o.consignee == null) throw new Fail("请添加收货地址");
        // The address is copied, so editing or deleting it later leaves the order's consignee as
        // it was.
        o.consignee = new LinkedHashMap<>(o.consignee);
        o.id = nextId();
        // The order number is today's yyyyMMdd followed by the id. confirmPayment and shipOrder
        // find orders by this number.
        o.sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
        o.time = now();
        o.postscript = r.s("postscript");
        // Placing the order takes the checked rows out of the cart, spends the points, binds the
        // bonus and resets the draft bonus and points. A zero total is paid at once.
        u.cart.removeAll(o.items);
        u.points -= o.points;
        if (o.bonus != null) o.bonus.order = o;
        u.draftBonus = "";
        u.draftPoints = 0;
        orders.add(o);
        event(o, "订单已提交，等待付款");
        if (o.total() == 0) markPaid(o);
        return m("order_sn", o.sn, "order_id", o.id);
    }

    private void markPaid(Order o) {
        o.status = PAID;
        event(o, "订单已付款，等待发货");
    }

    private void event(Order o, String context) {
        o.events.add(new String[]{now(), context});
    }

    private Order orderBySn(String sn) {
        return orders.stream().filter(o -> o.sn.equals(sn)).findFirst().orElse(null);
    }

    private Order order(User u, String idOrSn) {
        // Accepts either the id or the order number, but only among the user's own orders.
        return orders.stream().filter(o -> o.user == u && (o.id.equals(idOrSn) || o.sn.equals(idOrSn))).findFirst()
                .orElseThrow(() -> new Fail("订单不存在"));
    }

    private Object cashier(Request r) {
        Order o = order(r.user, r.s("order_sn"));
        // Only unpaid orders reach the cashier; cancelled and paid orders get their own message.
        if (o.status != UNPAID) throw new Fail(o.status == CANCELLED ? "订单已取消" : "订单已支付");
        if (!r.s("payment").isEmpty()) switchPayment(o, r.s("payment"));
        JsonObject pay = payment(o.payId);
        return m("pay_id", o.payId, "pay_code", str(pay, "pay_code"), "pay_name", str(pay, "pay_name"),
                "pay_desc", str(pay, "pay_desc"), "order_amount", yuan(o.total()), "payment_list", payments);
    }

    private void switchPayment(Order o, String payId) {
        JsonObject pay = payment(payId);
        o.payId = str(pay, "pay_id");
        // Changing the payment also replaces the payment fee, so total() follows the new method.
        o.payFee = cents(str(pay, "pay_fee"));
    }

    private Object pay(Request r) {
        Order o = order(r.user, r.s("order_sn"));
        if (o.status != UNPAID) throw new Fail(o.status == CANCELLED ? "订单已取消" : "订单已支付");
        if (!r.s("payment").isEmpty()) switchPayment(o, r.s("payment"));
        String code = str(payment(o.payId), "pay_code");
        // Balance pays at once from the wallet. alipay and wxpay return gateway data with the
        // order number as reference, and the order is paid when confirmPayment runs. Any other
        // method, such as cash on delivery, is refused here.
        if (code.equals("balance")) {
            if (r.user.money < o.total()) throw new Fail("余额不足");
            moneyChange(r.user, -o.total(), "支付订单" + o.sn);
            markPaid(o);
            return null;
        }
        if (!code.equals("alipay") && !code.equals("wxpay")) throw new Fail("该支付方式请按说明付款");
        return gateway(code, o.sn, o.total());
    }

    private static boolean listed(String action, Order o) {
        switch (action) {
            case "not_payed_orders":
                return o.status == UNPAID;
            case "not_fahuo_orders":
                return o.status == PAID;
            case "not_shouhuo_orders":
                return o.status == SHIPPED;
            default:
                return true;
        }
    }

    private int countOrders(User u, int status) {
        return (int) orders.stream().filter(o -> o.user == u && !o.removed && o.status == status).count();
    }

    private static List<String> handlers(Order o) {
        // Lists the actions the app may offer for each status; a paid order waiting for shipment
        // offers none.
        switch (o.status) {
            case UNPAID:
                return Arrays.asList("cancel", "pay");
            case SHIPPED:
                return Arrays.asList("shipping", "receive");
            case RECEIVED:
                return Arrays.asList("shipping", "remove");
            case CANCELLED:
                return Collections.singletonList("remove");
            default:
                return new ArrayList<>();
        }
    }

    private Map<String, Object> orderRow(Order o) {
        // The image and shop come from the first item. A placed order always has one, because
        // checkedRows refuses an empty selection.
        return m("order_id", o.id, "order_sn", o.sn, "img", thumb(o.items.get(0).goods), "order_time", o.time,
                "order_status", STATUS[o.status], "total_fee", yuan(o.total()),
                "goods_count", String.valueOf(o.items.stream().mapToInt(x -> x.number).sum()),
                "shop_name", str(find(shops, "id", o.items.get(0).goods.shop), "name"), "handlers", handlers(o), "shipping_id", o.shippingId);
    }

    private Object orderDetail(Request r) {
        Order o = order(r.user, r.s("order_id"));
        // consignee is set on every placed order, since done() refuses an order without an
        // address.
        Map<String, Object> c = o.consignee;
        List<Object> items = new ArrayList<>();
        for (CartRow x : o.items) {
            items.add(m("rec_id", x.id, "goods_id", x.goods.id, "goods_name", x.goods.name, "goods_attr", x.attrText,
                    "goods_price", yuan(price(x)), "goods_number", String.valueOf(x.number), "goods_thumb", thumb(x.goods),
                    "is_jiagong", x.jiagong ? "1" : "0"));
        }
        return m("order", m("order_id", o.id, "order_sn", o.sn, "order_status", STATUS[o.status], "consignee", c.get("consignee"),
                "mobile", c.get("mobile"), "address", c.get("region_name") + " " + c.get("address"), "postscript", o.postscript,
                "formated_add_time", o.time, "shipping_time", o.shipTime, "total_fee", yuan(o.total()), "fees", fees(o),
                "handlers", handlers(o), "pay_name", str(payment(o.payId), "pay_name"),
                "shipping_name", str(shipping(o.shippingId), "shipping_name")), "goods_list", items);
    }

    private Object tracking(Request r) {
        Order o = order(r.user, r.s("order_id"));
        List<Object> data = new ArrayList<>();
        for (String[] e : reversed(o.events)) data.add(m("time", e[0], "context", e[1]));
        // state is 3 once the order is received, else 0; events are listed newest first.
        return m("nu", o.trackingNo, "com", o.company, "state", o.status == RECEIVED ? 3 : 0, "data", data);
    }

    private Object cancelOrder(Request r) {
        Order o = order(r.user, r.s("order_id"));
        if (o.status != UNPAID) throw new Fail("当前订单不能取消");
        o.status = CANCELLED;
        // Cancelling gives the spent points back and frees the bonus, so bonusStatus sees the
        // bonus as unused again.
        r.user.points += o.points;
        if (o.bonus != null) o.bonus.order = null;
        event(o, "订单已取消");
        return null;
    }

    private Object received(Request r) {
        Order o = order(r.user, r.s("order_id"));
        if (o.status != SHIPPED) throw new Fail("订单尚未发货");
        o.status = RECEIVED;
        // Receiving the order adds each item's integral times its count to the user's points, so 2
        // pieces at 5 points give 10 points.
        r.user.points += o.items.stream().mapToInt(x -> x.goods.integral * x.number).sum();
        event(o, "已签收，订单完成");
        return null;
    }

    private List<Object[]> toEvaluateItems(User u) {
        List<Object[]> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.user != u || o.status != RECEIVED) continue;
            // Adds one [order, row] entry for each item of a received order that has not been
            // evaluated yet.
            for (CartRow x : o.items) if (!o.evaluated.contains(x.id)) list.add(new Object[]{o, x});
        }
        return list;
    }

    private Object toEvaluate(Request r) {
        return page(reversed(toEvaluateItems(r.user)), r).stream().map(p -> {
            CartRow x = (CartRow) p[1];
            return m("order_id", ((Order) p[0]).id, "rec_id", x.id, "goods_id", x.goods.id, "goods_name", x.goods.name,
                    "goods_attr", x.attrText, "goods_img", thumb(x.goods));
        }).collect(Collectors.toList());
    }

    private Object publishComment(Request r) {
        Goods g = goods(r.s("goods_id"));
        // Content, a rank of 1–5 and at most 8 pictures are all checked before an item is used up,
        // so a rejected comment leaves the item waiting. The first waiting item of that goods is
        // marked evaluated. With post_shuoshuo "1" the same text and pictures also become a
        // community post, which then needs at least one picture.
        String content = r.need("content", "请输入评价内容");
        int rank = integer(r.s("rank"), "请选择评分");
        if (rank < 1 || rank > 5) throw new Fail("请选择评分");
        if (r.files.size() > 8) throw new Fail("最多可选8张");
        boolean post = "1".equals(r.s("post_shuoshuo"));
        if (post && r.files.isEmpty()) throw new Fail("发布社区必须选择图片");
        Object[] item = toEvaluateItems(r.user).stream().filter(p -> ((CartRow) p[1]).goods == g).findFirst()
                .orElseThrow(() -> new Fail("没有待评价的该商品"));
        ((Order) item[0]).evaluated.add(((CartRow) item[1]).id);
        GoodsComment c = new GoodsComment();
        c.id = nextId();
        c.goods = g;
        c.user = r.user;
        c.content = content;
        c.rank = rank;
        c.time = now();
        c.pictures = new ArrayList<>(r.files);
        goodsComments.add(c);
        if (post) newPost(r.user, content, r.files);
        return null;
    }

    // ---------------------------------------------------------------- community and articles

    private void newPost(User u, String content, List<String> pictures) {
        Post p = new Post();
        p.id = nextId();
        p.user = u;
        p.content = content;
        // The pictures list is copied into the post, so the post keeps its own list.
        p.pictures = new ArrayList<>(pictures);
        p.time = now();
        posts.add(p);
    }

    private Post post(List<Post> list, String id) {
        // Finds a post or article by id in the given list, and throws a Fail when none matches.
        return list.stream().filter(p -> p.id.equals(id)).findFirst().orElseThrow(() -> new Fail("内容不存在"));
    }

    private Map<String, Object> postRow(Post p, User viewer) {
        List<Object> pictures = p.pictures.stream().map(u -> m("img_id", "", "img_url", u, "thumb_url", u, "img_desc", ""))
                .collect(Collectors.toList());
        return m("id", p.id, "shuoshuo_id", p.id, "user_id", p.user.id, "nickname", displayName(p.user), "avatar", p.user.avatar,
                "content", p.content, "add_time", p.time, "zaned", p.likes.contains(viewer) ? "1" : "0", "zan_num", p.likes.size(),
                "comment_num", String.valueOf(p.comments.size()), "pictures", pictures);
    }

    private Map<String, Object> articleRow(Post a, User viewer) {
        JsonObject j = a.article;
        return m("id", a.id, "title", str(j, "title"), "short_title", str(j, "title"), "descriptions", str(j, "desc"),
                "img_cover", str(j, "img"), "add_time", a.time, "author", str(j, "author"), "zaned", a.likes.contains(viewer) ? "1" : "0",
                "zan_num", a.likes.size(), "comment_num", String.valueOf(a.comments.size()), "url", "", "index", "");
    }

    private Object like(Post p, User u) {
        // Set.add returns false for a second like by the same user. Only posts notify their
        // author, since articles have no user.
        if (!p.likes.add(u)) throw new Fail("您已经赞过了");
        if (p.article == null) notify(p.user, u, "zan", p, "");
        return null;
    }

    private Object comment(Post p, Request r) {
        String content = r.need("content", "请输入评论内容");
        Reply c = new Reply();
        String parent = r.s("parent_id");
        // An empty parent_id or "0" makes a top-level comment that notifies the post's author. Any
        // other parent id must be a reply on this same post, and that reply's author is notified
        // instead.
        if (!parent.isEmpty() && !parent.equals("0")) {
            c.parent = p.comments.stream().filter(x -> x.id.equals(parent)).findFirst().orElseThrow(() -> new Fail("评论不存在"));
        }
        c.id = nextId();
        c.user = r.user;
        c.content = content;
        c.time = now();
        p.comments.add(c);
        notify(c.parent != null ? c.parent.user : p.user, r.user, c.parent != null ? "reply" : "comment", p, content);
        return null;
    }

    private Object commentRows(Post p, Request r) {
        return page(reversed(p.comments), r).stream().map(c -> {
            // Each row carries its parent reply's fields, or empty strings for a top-level
            // comment.
            Reply pa = c.parent;
            Map<String, Object> parent = m("comment_id", pa == null ? "" : pa.id, "nickname", pa == null ? "" : displayName(pa.user),
                    "content", pa == null ? "" : pa.content, "avatar", pa == null ? "" : pa.user.avatar);
            return m("comment_id", c.id, "article_id", p.id, "user_id", c.user.id, "parent_id", pa == null ? "0" : pa.id,
                    "nickname", displayName(c.user), "avatar", c.user.avatar, "content", c.content, "add_time", c.time,
                    "status", "1", "parent", parent);
        }).collect(Collectors.toList());
    }

    private void notify(User to, User from, String type, Post p, String content) {
        // No message goes to a missing recipient, such as an article's author, or to the user who
        // acted.
        if (to == null || to == from) return;
        boolean article = p.article != null;
        // New messages go to the front of the list. status "0" means unread until my_message
        // returns the message.
        to.messages.add(0, m("id", nextId(), "user_id", to.id, "from_user_id", from.id, "type", type,
                "module", article ? "article" : "shuoshuo", "entity_id", p.id, "content", content, "add_time", now(),
                "nickname", displayName(from), "avatar", from.avatar, "entity_title", article ? str(p.article, "title") : p.content,
                "thumb_img", article ? str(p.article, "img") : p.pictures.isEmpty() ? "" : p.pictures.get(0), "status", "0"));
    }

    // ---------------------------------------------------------------- helpers

    private User userByPhone(String phone) {
        return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private static String displayName(User u) {
        // Without a nickname the phone is masked: the first three and last four digits are kept
        // and the middle four become ****.
        return u.nickname.isEmpty() ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.nickname;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String now() {
        // Gives local time as yyyy-MM-dd HH:mm:ss. The fixed width lets times and dates be
        // compared as text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        // Today's date as yyyy-MM-dd, the first ten characters of now().
        return now().substring(0, 10);
    }

    private static long cents(String yuan) {
        // Turns decimal yuan text into exact cents: "12.5" gives 1250. More than two decimals
        // throw ArithmeticException, and non-numeric text throws NumberFormatException.
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    private static String yuan(long cents) {
        // Turns cents into a two-decimal string: 1250 gives "12.50" and -500 gives "-5.00".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static int integer(String s, String msg) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    private static String str(JsonObject j, String key) {
        // A missing key, a JSON null or a null object all give "", and numbers come back as their
        // text.
        return j == null || !j.has(key) || j.get(key).isJsonNull() ? "" : j.get(key).getAsString();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        // Returns the first object whose value for key, read as text, equals value, or null.
        for (JsonObject j : list) if (str(j, key).equals(value)) return j;
        return null;
    }

    private static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        // Used for seed cross-references, so a missing entry throws IllegalStateException rather
        // than Fail, and start-up stops.
        return list.stream().filter(p).findFirst().orElseThrow(() -> new IllegalStateException("seed data refers to a missing entry"));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static <T> List<T> page(List<T> list, Request r) {
        int from = (r.page() - 1) * PAGE_SIZE;
        // A page past the end gives an empty list. With 23 rows, page 3 gives rows 20–22.
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Builds an ordered map from alternating keys and values, keeping the JSON key order; keys
        // must be Strings.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
