// Part of the backend's replacement (see Server): the endpoints of the screens nothing in the app starts and the
// "me" tab's buyer/transfer statistics: company accounts (the buyers), the won-car confirmation flow with its transfer
// photos, and the old car-source groups.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.on;
import static server.Store.*;

final class Legacy {
    static final String[] ACCOUNT = {"userid", "gongsibianma", "gongsiquanchen", "gongsijianchen", "gongsileixing", "gongsilianxiren",
            "lianxirendianhua", "suozaichengshi", "gongsishenfen", "youzhenbianma", "tongxundizhi", "password", "bankAccount"};
    /** Form field of UP_LOAD_AUCTION_MESSAGE → transfer document field. */
    static final String[][] PHOTOS = {{"fapiao", "imagefapiao"}, {"xingshizheng", "imagexingshizheng"}, {"dengjizheng1", "imagedengjizheng1"},
            {"dengjizheng2", "imagedengjizheng2"}, {"shenfenzheng", "imageshenfenzheng"}, {"shenfenzhengback", "imageshenfenzhengback"}};

    private Legacy() { }

    static void routes() {
        // company accounts: the buyers under another shape
        on(r -> {
            List<JsonObject> l = People.buyers(r.me(), b -> has(s(b, "gongsilianxiren") + "|" + s(b, "lianxirendianhua") + "|" + s(b, "gongsiquanchen"), r.s("phoneOrName")));
            return obj("accountsnum", l.size(), "accounts", r.page(l));
        }, "stage/api/ios/accountpage");
        on(r -> {
            if (r.s("gongsibianma").isEmpty()) throw fail("40003");
            for (JsonObject b : all("buyers"))
                if (s(b, "lianxirendianhua").equals(r.s("lianxirendianhua")) || s(b, "gongsibianma").equals(r.s("gongsibianma"))) throw fail("40007");
            int k = all("buyers").size() + 1;
            while (find("buyers", "id", String.format("B%04d", k)) != null) k++;
            add("buyers", set(obj("id", String.format("B%04d", k), "managerId", n(r.me(), "managerId"),
                    "status", 1, "baozhengjin", 0, "createdate", now() + ".0", "updatetime", now(), "auctionSource", "", "auctionSourceType", ""), r.p, "", ACCOUNT));
            return null;
        }, "stage/api/ios/cardealersregister");
        on(r -> {
            JsonObject b = set(get("buyers", "id", r.s("id"), "40003"), r.p, "", ACCOUNT);
            b.addProperty("updatetime", now());
            return null;
        }, "stage/api/ios/accountedited");
        on(r -> { get("buyers", "id", r.s("id"), "-1").addProperty("password", r.s("password")); return null; }, "stage/api/ios/accountpwdedit");

        // the "me" tab's statistics: flag 32 = my buyers, 26 = transfer documents; today's new ones by staff
        on(r -> {
            List<JsonObject> total = mine(r), today = new ArrayList<>();
            for (JsonObject o : total) if (s(o, "createdate").startsWith(today())) today.add(o);
            return obj("accountsnum", total.size(), "accounts", today);
        }, "stage/api/ios/getaccountsandtodayacounts");
        on(r -> {
            Map<Integer, Integer> by = new LinkedHashMap<>();
            for (JsonObject o : mine(r)) if (s(o, "createdate").startsWith(today())) by.merge(n(o, "managerId"), 1, Integer::sum);
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : by.entrySet())
                l.add(obj("accountUser", Home.userName(e.getKey()), "managerId", e.getKey(), "user", "" + e.getValue()));
            return obj("raiser", l);
        }, "stage/api/ios/gettodayacountsinfo");

        // won cars: sessions with sold cars, their cars, the platform's confirmation and the transfer photos
        on(r -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject a : sold(r)) {
                if (!has(s(a, "auctionDate"), r.s("auctiondatecondition"))) continue;
                JsonObject d = days.computeIfAbsent(s(a, "auctionDate"), k -> obj("auctioncarid", s(a, "auctionCarId"), "auctiondate", k,
                        "basecarid", first(a), "sourcearea", Home.siteName(s(a, "sourceId")), "total", 0));
                d.addProperty("total", n(d, "total") + 1);
            }
            List<JsonObject> l = new ArrayList<>(days.values());
            return obj("auctionDateCounts", l.size(), "auctionList", r.page(l));
        }, "stage/api/ios/tpdealscardate");
        on(r -> {
            List<JsonObject> no = new ArrayList<>(), yes = new ArrayList<>();
            for (JsonObject a : sold(r)) {
                JsonObject d = deal(a);
                if (s(a, "auctionDate").equals(r.s("auctiondatehide")) && has(s(d, "cheliangVINhao"), r.s("cheliangVINhaocondition")))
                    (d.get("hasTransfer").getAsBoolean() ? yes : no).add(d);
            }
            return obj("carDealInfoN", r.page(no), "carDealInfoY", r.page(yes));
        }, "stage/api/ios/tpdealscarlist");
        on(r -> {
            JsonObject a = find("auctions", "auctionCarId", r.s("auctioncarid"));
            if (a == null) throw fail("-1");
            JsonObject t = Auctions.transfer(a);
            if (n(t, "supplyconfirm") != 1) throw fail("107");
            t.addProperty("ycwconfirm", 1);
            t.addProperty("ycwconfirmtime", now());
            t.addProperty("ycwmanagerid", n(r.me(), "managerId"));
            throw fail("20007");
        }, "stage/api/ios/makesureuploadimage");
        on(r -> obj("transfers", Auctions.transfer(get("auctions", "auctionCarId", r.s("auctioncarid"), "-1"))), "stage/api/ios/gettransinfo");
        on(r -> {
            JsonObject t = Auctions.transfer(get("auctions", "auctionCarId", r.s("auctioncarid"), "20003"));
            boolean any = false;
            for (String[] f : PHOTOS)
                if (!r.s(f[0]).isEmpty()) {
                    t.addProperty(f[1], Cars.save("upload/transferimages/" + s(t, "basecarid"), r.s(f[0])));
                    any = true;
                }
            if (!any) throw fail("20004");
            t.addProperty("hasTransfer", 1);
            t.addProperty("updatetime", now());
            throw fail("20000");
        }, "stage/api/ios/uploadimageaction");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : sold(r)) if (n(Auctions.transfer(a), "ycwconfirm") == 1) l.add(deal(a));
            return obj("confirmedcarDeals", r.page(l));
        }, "stage/api/ios/confirmeddealscarlist");

        // old car-source groups
        on(r -> {
            List<JsonObject> l = where("carsources", o -> has(s(o, "shopName"), r.s("shopname")));
            return obj("siteshopsnums", l.size(), "shops", r.page(l));
        }, "stage/api/ios/siteshoplist");
        on(r -> {
            if (r.s("shopName").isEmpty()) throw fail("-1");
            boolean modify = !r.s("id").isEmpty();
            JsonObject o = modify ? get("carsources", "id", r.s("id"), "-1") : add("carsources", obj("id", "" + seq("carsources", "id"), "image1", "", "image2", ""));
            set(o, r.p, "", "groupId", "type", "shopName", "image1byte", "image2byte");
            o.addProperty("groupName", s(find("groups", "groupId", r.s("groupId")), "groupName"));
            for (String k : new String[]{"image1", "image2"})
                if (!r.s(k + "byte").isEmpty()) o.addProperty(k, Cars.save("upload/carsource/" + s(o, "id"), r.s(k + "byte")));
            return null;
        }, "stage/api/ios/savesiteshop", "stage/api/ios/shopedit");
    }

    /** Flag 32: the user's buyers; flag 26: the transfer documents he handled (dated by their upload). */
    private static List<JsonObject> mine(Server.Req r) {
        JsonObject me = r.me();
        List<JsonObject> l = new ArrayList<>();
        if ("26".equals(r.s("flag"))) {
            for (JsonObject t : where("transfers", t -> n(t, "hasTransfer") == 1 && n(t, "supplystafferid") == n(me, "managerId"))) {
                JsonObject c = find("cars", "baseCarId", s(t, "basecarid"));
                l.add(obj("id", s(t, "auctioncarid"), "gongsiquanchen", s(c, "chexing"), "gongsilianxiren", s(c, "cheliangVINhao"),
                        "createdate", s(t, "updatetime"), "managerId", n(me, "managerId"), "status", 1));
            }
        } else {
            l.addAll(People.buyers(me, b -> n(b, "managerId") == n(me, "managerId")));
        }
        return l;
    }

    private static List<JsonObject> sold(Server.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : where("auctions", a -> a.get("listed").getAsBoolean() && (Auctions.cur(a) == 2 || Auctions.cur(a) == 102))) l.add(t);
        return sorted(l, by("auctionDate").reversed());
    }

    private static String first(JsonObject a) { return a.getAsJsonArray("baseCarIds").get(0).getAsString(); }

    /** A sold auction record as CarDealInfoN. */
    private static JsonObject deal(JsonObject a) {
        JsonObject c = Cars.car(find("cars", "baseCarId", first(a))), t = Auctions.transfer(a);
        List<String> images = new ArrayList<>();
        for (JsonElement g : c.getAsJsonArray("galleryImages")) images.add(s(g.getAsJsonObject(), "image"));
        return obj("auctioncarid", s(a, "auctionCarId"), "auctiondate", s(a, "auctionDate"), "auctionindex", n(a, "auctionIndex"), "basecarid", first(a),
                "cheliangVINhao", s(c, "cheliangVINhao"), "cheliangkucundi", s(c, "cheliangkucundi"), "chepaihaoma", s(c, "chepaihaoma"),
                "chexing", s(c, "chexing"), "galleryImages", images, "hasTransfer", n(t, "hasTransfer") == 1, "ycwconfirm", n(t, "ycwconfirm"));
    }
}
