// Part of the backend's replacement (see Server): buyers (deal staffers), sellers (site shops), their follow-ups,
// return visits, car deliveries and attachment documents.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static server.Server.fail;
import static server.Server.on;
import static server.Store.*;

final class People {
    static final String[] BUYER = {"gongsiquanchen", "gongsilianxiren", "lianxirendianhua", "suozaichengshi", "province", "level",
            "pricemin", "pricemax", "market", "shenfenzheng", "birthday", "wechat", "businesscard", "auctionSource", "auctionSourceType"};
    static final String[] SELLER = {"owner", "phone", "shopName", "type", "brand", "monthdisplace", "province", "city", "birthday", "wechat"};
    static final String[] ANNEX = {"consignfvin", "contactcardid", "ownername", "ownercardid", "remarks", "contactcardimage1",
            "contactcardimage2", "creditcode", "licenseimage", "cardidimage", "saleagreementimage1", "saleagreementimage2", "driveimage",
            "drivingphoto", "remarksimage1", "remarksimage2"};

    private People() { }

    static void routes() {
        // buyers; the plain endpoints list the caller's own buyers, the "1" ones (operation 10159) all he may see
        for (String v : new String[]{"", "1"}) {
            boolean own = v.isEmpty();
            on(r -> {
                JsonObject me = r.me();
                List<JsonObject> l = buyers(me, b -> (!own && !"1".equals(r.s("ifself")) || n(b, "managerId") == n(me, "managerId"))
                        && has(s(b, "gongsiquanchen") + "|" + s(b, "gongsilianxiren") + "|" + s(b, "lianxirendianhua") + "|" + s(b, "market"), r.s("nameorphoneormarket"))
                        && any(s(b, "auctionSourceType"), r.s("auctionsourcetype")) && has(s(b, "suozaichengshi"), r.s("city"))
                        && is(b, "status", r.s("status")) && is(b, "level", r.s("level")) && is(b, "sourceid", r.s("sourceId"))
                        && (s(b, "auctionSource").isEmpty() || any(s(b, "auctionSource"), r.s("auctionSource")))
                        && within(s(b, "createdate"), r.s("createtimemin"), r.s("createtimemax"))
                        && within(s(b, "updatetime"), r.s("updatetimestart"), r.s("updatetimeend"))
                        && within(s(b, "followuptime"), r.s("followuptimemin"), r.s("followuptimemax"))
                        && within(s(b, "nextfollowtime"), r.s("followupNextTimestart"), r.s("followupNextTimeEnd"))
                        && (!"1".equals(r.s("overdueCheck")) || n(b, "overdueDay") > 0));
                return obj("appDealStafferInfos", r.page(order(l, r.s("order"), "followuptime", r.s("sort"), "updatetime")), "shops", new ArrayList<>());
            }, "stage/api/android/dealstafferlist" + v + "new");
            on(r -> {
                JsonObject me = r.me();
                List<JsonObject> l = buyers(me, b -> (!own || n(b, "managerId") == n(me, "managerId"))
                        && has(s(b, "gongsiquanchen") + "|" + s(b, "gongsilianxiren") + "|" + s(b, "lianxirendianhua") + "|" + s(b, "market"), r.s("nameorphoneormarket")));
                return obj("appDealStafferInfos", l.subList(0, Math.min(10, l.size())), "shops", new ArrayList<>());
            }, "stage/api/android/searchbyameorphoneormarket" + v);
        }
        on(r -> {
            if (find("users", "managerId", r.s("managerid")) == null) throw fail("-1");
            for (String id : r.s("accountid").split(",")) {
                JsonObject b = find("buyers", "id", id.trim());
                if (b != null) { b.addProperty("managerId", r.i("managerid")); b.addProperty("updatetime", now()); }
            }
            return null;
        }, "stage/api/android/changedealstaffer");
        on(r -> { phoneFree(r.s("lianxirendianhua"), r.s("id")); return null; },
                "stage/api/android/checkphoneonly", "stage/api/android/checkphoneonly1");
        on(r -> {
            JsonObject me = r.me();
            if (r.s("id").isEmpty() || find("buyers", "id", r.s("id")) != null) throw fail("-1");
            phoneFree(r.s("lianxirendianhua"), "");
            JsonObject b = set(obj("id", r.s("id"), "status", -1, "baozhengjin", 0, "createdate", now() + ".0", "followuptime", "",
                    "nextfollowtime", stamp(LocalDate.now().plusDays(7).toString()), "lastSuccessNumber", 0), r.p, "", BUYER);
            b.addProperty("managerId", r.s("managerId").isEmpty() ? n(me, "managerId") : r.i("managerId"));
            b.addProperty("updatetime", now());
            prices(b);
            add("buyers", b);
            return null;
        }, "stage/api/android/adddealstaffernew");
        on(r -> {
            JsonObject b = get("buyers", "id", r.s("id"), "-1");
            phoneFree(r.s("lianxirendianhua"), r.s("id"));
            set(b, r.p, "", BUYER);
            if (!r.s("managerId").isEmpty()) b.addProperty("managerId", r.i("managerId"));
            b.addProperty("updatetime", now());
            prices(b);
            return null;
        }, "stage/api/android/updatedealstaffernew");
        on(r -> obj("appDealStafferInfo", buyer(get("buyers", "id", r.s("id"), "-1"))), "stage/api/android/dealstafferdetailnew");

        // sellers
        for (String v : new String[]{"", "1"}) {
            boolean own = v.isEmpty();
            on(r -> {
                JsonObject me = r.me();
                List<JsonObject> l = sellers(me, own || "1".equals(r.s("ifself")), o -> is(o, "status", r.s("status"))
                        && ("0".equals(r.s("type")) || is(o, "type", r.s("type"))) && is(o, "sourceid", r.s("sourceid"))
                        && within(s(o, "createtime"), r.s("createtimestart"), r.s("createtimeend"))
                        && within(s(o, "followuptime"), r.s("followuptimestart"), r.s("followuptimeend"))
                        && within(s(o, "updatetime"), r.s("updatetimestart"), r.s("updatetimeend"))
                        && within(s(o, "nextfollowuptime"), r.s("nextFollowUpTimeStart"), r.s("nextFollowUpTimeEnd"))
                        && (!"1".equals(r.s("overdueCheck")) || n(o, "overdueDay") > 0));
                return shopList(r, order(l, r.s("order"), "followuptime", r.s("sort"), "updatetime"));
            }, "stage/api/android/appsiteshoplist" + v);
            on(r -> {
                List<String> names = new ArrayList<>();
                for (JsonObject o : sellers(r.me(), own, o -> has(s(o, "shopName"), r.s("condition")))) names.add(s(o, "shopName"));
                return obj("shopnames", names);
            }, "stage/api/android/siteshopdropdownmatch" + v);
            on(r -> shopList(r, sellers(r.me(), own, o -> s(o, "shopName").equals(r.s("shopname")))),
                    "stage/api/android/appconditionsiteshoplist" + v);
            on(r -> shopList(r, sellers(r.me(), own, o -> has(s(o, "shopName") + "|" + s(o, "owner") + "|" + s(o, "phone") + "|" + s(o, "city"), r.s("condition")))),
                    "stage/api/android/appsearchsiteshoplist" + v);
        }
        on(r -> {
            if (find("users", "managerId", r.s("managerid")) == null) throw fail("-1");
            for (String id : r.s("shopid").split(",")) {
                JsonObject o = find("shops", "id", id.trim());
                if (o != null) { o.addProperty("managerid", r.i("managerid")); o.addProperty("updatetime", now()); }
            }
            return null;
        }, "stage/api/android/dealsiteshopmanager");
        on(r -> { nameFree(r.s("shopname"), r.s("id"), "-1"); return null; },
                "stage/api/android/appchecksiteshop", "stage/api/android/appchecksiteshops");
        on(r -> {
            JsonObject me = r.me();
            nameFree(r.s("shopName"), "", "10001");
            JsonObject o = obj("id", "" + seq("shops", "id"), "status", "0", "createtime", now(), "followuptime", "", "nextfollowuptime", stamp(LocalDate.now().plusDays(7).toString()), "shopid", "");
            o.addProperty("supplierid", "S" + s(o, "id"));
            add("shops", seller(o, r, me));
            return null;
        }, "stage/api/android/savesiteshopinfo");
        on(r -> {
            JsonObject o = get("shops", "id", r.s("id"), "-1");
            nameFree(r.s("shopName"), r.s("id"), "10001");
            seller(o, r, r.me());
            return null;
        }, "stage/api/android/updatesiteshopdetail");
        on(r -> obj("siteshopinfo", sellerView(get("shops", "id", r.s("shopid"), "-1"))), "stage/api/android/searchsiteshopdetail");
        on(r -> { get("shops", "id", r.s("shopid"), "-1").addProperty("status", "1"); return null; },
                "stage/api/android/opensiteshopaccount");
        on(r -> {
            JsonObject o = get("shops", "id", r.s("shopid"), "-1");
            if (!s(o, "status").equals("1")) throw fail("8001");
            o.addProperty("status", "2");
            return null;
        }, "stage/api/android/closesiteshopaccount");
        on(r -> {
            Map<String, int[]> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject c : where("cars", c -> s(c, "baseSourceId").equals(r.s("shopid")))) {
                int[] d = days.computeIfAbsent(s(c, "createTime").substring(0, 10), k -> new int[2]);
                d[0]++;
                if (Cars.status(c) == 2 || Cars.status(c) == 102) d[1]++;
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, int[]> e : days.entrySet())
                l.add(obj("sendcartime", e.getKey(), "sendcarnum", "" + e.getValue()[0], "dealcarnum", "" + e.getValue()[1]));
            return obj("siteshopsendcars", r.page(l));
        }, "stage/api/android/getsiteshopsendcar");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("cars", c -> s(c, "baseSourceId").equals(r.s("shopid")) && s(c, "createTime").startsWith(r.s("sendcartime")))) {
                JsonObject a = Auctions.auctionOf(s(c, "baseCarId"));
                l.add(obj("cheliangVINhao", s(c, "cheliangVINhao"), "chexing", s(c, "chexing"), "startprice", s(a, "startPrice"),
                        "reserveprice", s(a, "reservePrice"), "finalprice", s(a, "finalPrice")));
            }
            return obj("siteshopsendcarlist", l);
        }, "stage/api/android/getsiteshopsendcardetail");
        on(r -> {
            JsonObject o = get("shops", "id", r.s("shopid"), "-1");
            JsonObject a = o.has("annex") ? copy(o.getAsJsonObject("annex")) : new JsonObject();
            a.addProperty("shopid", s(o, "shopid"));
            return obj("siteshopuploadannex", a);
        }, "stage/api/android/searchsiteshopannexnew");
        on(r -> {
            JsonObject o = get("shops", "id", r.s("shopid"), "-1");
            if (!o.has("annex")) o.add("annex", new JsonObject());
            set(o.getAsJsonObject("annex"), r.p, "", ANNEX);
            o.addProperty("shopid", s(o, "id"));
            o.addProperty("updatetime", now());
            return null;
        }, "stage/api/android/uploadsiteshopannexnew", "stage/api/android/updatesiteshopannexnew");

        // follow-ups and return visits (flag "1" seller, "0" buyer)
        on(r -> {
            List<JsonObject> l = sorted(where("followups", o -> s(o, "accountid").equals(r.s("accountid")) && s(o, "flag").equals(r.s("flag"))),
                    by("createtime").reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(l)) out.add(Home.pickKeys(o, "createtime", "followinfo", "followtype", "location", "followupimage"));
            return obj("siteshopfollowups", out);
        }, "stage/api/android/getsiteshopfollowup");
        on(r -> {
            JsonObject me = r.me();
            boolean seller = "1".equals(r.s("flag"));
            JsonObject who = get(seller ? "shops" : "buyers", "id", r.s("accountid"), "-1");
            List<String> images = new ArrayList<>();
            for (int i = 0; r.p.containsKey("followupimage[" + i + "]"); i++) images.add(r.s("followupimage[" + i + "]"));
            String now = now(), next = stamp(r.s("nextfollowtime"));
            add("followups", obj("id", "" + seq("followups", "id"), "accountid", r.s("accountid"), "flag", seller ? "1" : "0",
                    "managerId", n(me, "managerId"), "createtime", now, "followinfo", r.s("followinfo"), "followtype", r.s("followtype"),
                    "location", r.s("location"), "nextfollowtime", next, "followupimage", images));
            who.addProperty("followuptime", now);
            who.addProperty(seller ? "nextfollowuptime" : "nextfollowtime", next);
            who.addProperty("updatetime", now);
            return null;
        }, "stage/api/android/addsiteshopfollowup");
        on(r -> obj("visitHistory", sorted(where("visits", o -> s(o, "customerId").equals(r.s("customerId"))), by("visitTime").reversed())),
                "stage/api/android/selectVisitHistory");
    }

    /** A date (yyyy-MM-dd[ HH:mm[:ss]]) as yyyy-MM-dd HH:mm:ss.S; "" for none ("无"). */
    static String stamp(String d) {
        if (!d.matches("\\d{4}-\\d{2}-\\d{2}.*")) return "";
        String full = d.replace('/', '-') + "0000-00-00 00:00:00".substring(d.length());
        return full.substring(0, 19) + ".0";
    }

    static boolean is(JsonObject o, String key, String want) { return want.isEmpty() || s(o, key).equals(want); }

    /** Whether the comma list have shares an item with the comma list want ("" wants anything). */
    static boolean any(String have, String want) {
        if (want.isEmpty()) return true;
        List<String> h = Arrays.asList(have.split(","));
        for (String w : want.split(",")) if (h.contains(w.trim())) return true;
        return false;
    }

    /** Days a next follow-up time lies in the past ("0" when it has not come or there is none). */
    static String overdue(String next) {
        if (next.length() < 10 || next.compareTo(now()) > 0) return "0";
        return "" + ChronoUnit.DAYS.between(LocalDate.parse(next.substring(0, 10)), LocalDate.now());
    }

    /** Sorted by follow time (order "10" up, "11" down), else by update time (sort "x0" up, otherwise down). */
    static List<JsonObject> order(List<JsonObject> l, String order, String followKey, String sort, String updateKey) {
        Comparator<JsonObject> c = order.isEmpty() ? by(updateKey) : by(followKey);
        return sorted(l, (order.isEmpty() ? sort.endsWith("0") : order.equals("10")) ? c : c.reversed());
    }

    /** The price range is numeric (AppDealStafferInfo reads doubles); an empty one is 0. */
    private static void prices(JsonObject b) {
        for (String k : new String[]{"pricemin", "pricemax"}) b.addProperty(k, dbl(s(b, k)));
    }

    private static void phoneFree(String phone, String self) {
        for (JsonObject b : all("buyers")) if (s(b, "lianxirendianhua").equals(phone) && !s(b, "id").equals(self)) throw fail("40007");
    }

    private static void nameFree(String name, String self, String code) {
        for (JsonObject o : all("shops")) if (s(o, "shopName").equals(name) && !s(o, "id").equals(self)) throw fail(code);
    }

    /** The buyers a user may see (head office: all; others: their site's), as AppDealStafferInfo. */
    static List<JsonObject> buyers(JsonObject me, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : all("buyers")) {
            JsonObject v = buyer(b);
            if ((Home.hq(me) || s(v, "sourceid").equals(s(me, "sourceid"))) && f.test(v)) l.add(v);
        }
        return l;
    }

    static JsonObject buyer(JsonObject b) {
        JsonObject v = copy(b), dev = find("users", "managerId", s(b, "managerId"));
        v.addProperty("accountuser", s(dev, "accountuser"));
        v.addProperty("sourceid", dev == null ? "" : Home.siteOf(dev));
        v.addProperty("source", Home.siteName(s(v, "sourceid")));
        List<String> names = new ArrayList<>();
        for (String id : s(b, "auctionSource").split(",")) if (!id.isEmpty()) names.add(Home.siteName(id));
        v.addProperty("auctionSourceStr", names.isEmpty() ? "不限" : String.join(",", names));
        v.add("businesscardlist", el(s(b, "businesscard").isEmpty() ? new ArrayList<>() : Arrays.asList(s(b, "businesscard").split(","))));
        v.addProperty("overdueDay", overdue(s(b, "nextfollowtime")));
        String last = "", lastWon = "";
        int won = 0;
        for (JsonObject bid : where("bids", o -> s(o, "buyerId").equals(s(b, "id"))))
            if (s(bid, "auctionTime").compareTo(last) > 0) last = s(bid, "auctionTime");
        for (JsonObject a : where("auctions", o -> s(o, "buyerId").equals(s(b, "id")) && (n(o, "status") == 2 || n(o, "status") == 102))) {
            won++;
            if (s(a, "finalTime").compareTo(lastWon) > 0) lastWon = s(a, "finalTime");
        }
        v.addProperty("lastAuctionDate", last);
        v.addProperty("lastSuccessAuctionDate", lastWon);
        v.addProperty("lastSuccessNumber", won);
        return v;
    }

    /** Sellers a user may see (own = only those he develops), in their detail shape. */
    static List<JsonObject> sellers(JsonObject me, boolean own, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all("shops")) {
            JsonObject v = sellerView(o);
            if ((own ? n(o, "managerid") == n(me, "managerId") : Home.hq(me) || s(o, "sourceid").equals(s(me, "sourceid"))) && f.test(v)) l.add(v);
        }
        return l;
    }

    static JsonObject sellerView(JsonObject o) {
        JsonObject v = copy(o);
        v.remove("annex");
        v.addProperty("accountuser", Home.userName(n(o, "managerid")));
        v.addProperty("groupname", s(find("groups", "groupId", s(o, "groupid")), "groupName"));
        v.addProperty("sourcearea", Home.siteName(s(o, "sourceid")));
        v.addProperty("overdueDay", overdue(s(o, "nextfollowuptime")));
        return v;
    }

    private static JsonObject shopList(Server.Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.page(l))
            out.add(obj("id", s(v, "id"), "shopname", s(v, "shopName"), "type", s(v, "type"), "status", n(v, "status"),
                    "accountuser", s(v, "accountuser"), "followuptime", s(v, "followuptime"), "updatetime", s(v, "updatetime"),
                    "nextFollowUpTime", s(v, "nextfollowuptime"), "overdueDay", s(v, "overdueDay")));
        return obj("shops", out, "appDealStafferInfos", new ArrayList<>());
    }

    private static JsonObject seller(JsonObject o, Server.Req r, JsonObject me) {
        set(o, r.p, "", SELLER);
        int dev = r.i("managerId") > 0 ? r.i("managerId") : n(me, "managerId");
        o.addProperty("managerid", dev);
        o.addProperty("groupid", r.s("groupId").isEmpty() ? "0" : r.s("groupId"));
        if (s(o, "monthdisplace").isEmpty()) o.addProperty("monthdisplace", "0");
        JsonObject u = find("users", "managerId", "" + dev);
        o.addProperty("sourceid", u == null ? Home.siteOf(me) : Home.siteOf(u));
        o.addProperty("updatetime", now());
        return o;
    }
}
