// Part of the backend's replacement (see Server): auction sessions and their cars (auction records holding one or more
// base cars), results, bids and status history, trading after an auction, sold cars and their transfer documents,
// external (partner) cars and the work report.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.Server.fail;
import static server.Server.on;
import static server.Store.*;

final class Auctions {
    static final int DEPOSIT = 1000;
    static final String[] IMAGES = {"imagedengjizheng1", "imagedengjizheng2", "imagefapiao", "imagexingshizheng", "imageshenfenzheng", "imageshenfenzhengback"};
    static final Map<Integer, String> NAMES = new LinkedHashMap<>();
    private static final java.util.Comparator<JsonObject> MOD = java.util.Comparator.comparingInt(o -> n(o, "resultModId"));

    static {
        String[] n = {"-1", "撤销拍卖", "0", "未拍卖", "1", "正在拍卖", "2", "已成交", "3", "流拍", "102", "线下成交", "103", "买家违约",
                "104", "重拍", "105", "零售", "106", "卖家违约", "107", "买家违约待确认", "108", "卖家违约待确认"};
        for (int i = 0; i < n.length; i += 2) NAMES.put(Integer.parseInt(n[i]), n[i + 1]);
    }

    private Auctions() { }

    static void routes() {
        // sessions and their cars
        on(r -> {
            List<JsonObject> dates = sourceAndDates(r.me(), true);
            return obj("sourceAndDate", dates, "carAuctionInfoList", dates.isEmpty() ? new ArrayList<>() : cars(s(dates.get(0), "sourceId"), s(dates.get(0), "auctionDate")),
                    "auctionDate", dates.isEmpty() ? "" : s(dates.get(0), "auctionDate"), "sourceArea", dates.isEmpty() ? "" : s(dates.get(0), "sourceArea"));
        }, "stage/api/android/getcarauctionlists");
        on(r -> obj("carAuctionInfoList", cars(site(r.s("sourcearea")), r.s("auctiondate")), "sourceAndDate", sourceAndDates(r.me(), true)),
                "stage/api/android/getcarauctionlistcondition");
        on(r -> {
            String site = site(r.s("sourcearea"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("cars")) {
                JsonObject a = auctionOf(s(c, "baseCarId"));
                if (Cars.siteOf(c).equals(site) && (a == null || !upcoming(a) && cur(a) != 1 && cur(a) != 2 && cur(a) != 102)) l.add(Cars.car(c));
            }
            return obj("carBaseInfos", r.page(sorted(l, by("updateTime").reversed())));
        }, "stage/api/android/getcarauctionedlists");
        on(r -> {
            if (r.s("auctionDate").compareTo(today()) < 0) throw fail("-1");
            return null;
        }, "stage/api/android/checkAuction");
        on(r -> {
            String date = next(r.s("sourceId"));
            List<JsonObject> cars = new ArrayList<>();
            for (String id : r.s("baseCarIds").split(",")) {
                JsonObject c = get("cars", "baseCarId", id.trim(), "-1"), a = auctionOf(id.trim());
                if (a != null && cur(a) == 1) throw fail("-6");
                if (a != null && (upcoming(a) || cur(a) == 2 || cur(a) == 102)) throw fail("-3");
                cars.add(c);
            }
            for (JsonObject c : cars) {
                JsonObject a = auctionOf(s(c, "baseCarId"));
                if (a == null || a.get("listed").getAsBoolean()) a = record(s(c, "baseCarId"), a);
                list(a, r.s("sourceId"), date);
            }
            return null;
        }, "stage/api/android/shootcars", "tender/android/shootcars");
        on(r -> {
            JsonObject c = get("cars", "baseCarId", r.s("baseCarId"), "-1"), a = find("auctions", "auctionCarId", r.s("auctionCarId"));
            if (a == null) a = auctionOf(s(c, "baseCarId"));
            if (a != null && cur(a) == 1) throw fail("-6");
            if (a != null && sold(a)) throw fail("-8");
            if (a != null && upcoming(a)) throw fail("-3");
            if (a != null && a.get("listed").getAsBoolean()) throw fail("-7");
            if (r.s("auctionDate").isEmpty()) return null;
            if (a == null) a = record(s(c, "baseCarId"), null);
            list(a, !r.s("sourceId").isEmpty() ? r.s("sourceId") : !s(a, "sourceId").isEmpty() ? s(a, "sourceId") : Cars.siteOf(c), r.s("auctionDate"));
            return null;
        }, "stage/api/android/saveauctioncarinfo", "stage/api/android/saveauctionbysourceid");
        on(r -> { idle(r.s("auctionid")).addProperty("listed", false); return null; },
                "stage/api/android/cancelsingleauction", "tender/android/canceltenderauction");
        on(r -> { idle(r.s("auctionid")).addProperty("status", -1); return null; }, "stage/api/android/revokedsingleauction");
        on(r -> {
            JsonObject a = idle(r.s("auctionid"));
            if (n(a, "status") == -1) a.addProperty("status", 0);
            return null;
        }, "stage/api/android/restoreauctionstatus");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.s("data").split(",")) if (!id.trim().isEmpty()) l.add(idle(id.trim()));
            for (int i = 0; i < l.size(); i++) l.get(i).addProperty("auctionIndex", i + 1);
            return null;
        }, "stage/api/ios/auctionindexarray");
        on(r -> {
            List<JsonObject> cars = new ArrayList<>();
            for (String id : r.s("ids").split(","))
                for (JsonElement b : get("auctions", "auctionCarId", id.trim(), "-1").getAsJsonArray("baseCarIds")) cars.add(find("cars", "baseCarId", b.getAsString()));
            if (cars.size() != 2) throw fail("80101");
            if (n(cars.get(0), "managerId") != n(cars.get(1), "managerId")) throw fail("80100");
            if (!s(cars.get(0), "baseSourceId").equals(s(cars.get(1), "baseSourceId"))) throw fail("80102");
            return null;
        }, "stage/api/ios/checkmerge");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.s("auctionids").split(",")) l.add(idle(id.trim()));
            JsonObject lot = l.get(0);
            for (JsonObject a : l.subList(1, l.size())) {
                lot.getAsJsonArray("baseCarIds").addAll(a.getAsJsonArray("baseCarIds"));
                remove("auctions", o -> o == a);
            }
            set(lot, r.p, "", "reservePrice", "startPrice", "auctionNum", "feePrice", "servicePrice");
            if (!r.s("sourceId").isEmpty()) list(lot, r.s("sourceId"), r.s("auctionDate").isEmpty() ? s(lot, "auctionDate") : r.s("auctionDate"));
            return null;
        }, "stage/api/android/mergeauctioncarbysourceid", "stage/api/android/mergeauctioncar", "stage/api/ios/auctionmerge");
        on(r -> obj("carAuctionInfo", main(get("auctions", "auctionCarId", r.s("auctionCarId"), "-1")), "carAuctionInfoList", new ArrayList<>(),
                "sourceAndDate", new ArrayList<>()), "stage/api/android/getauctioncarinfo");
        on(r -> { set(idle(r.s("auctionCarId")), r.p, "", "reservePrice", "startPrice"); return null; }, "stage/api/android/modifyauctionprice");
        on(r -> {
            JsonObject lot = idle(r.s("auctionCarId"));
            JsonArray ids = lot.getAsJsonArray("baseCarIds");
            while (ids.size() > 1) {
                JsonObject a = record(ids.remove(1).getAsString(), lot);
                list(a, s(lot, "sourceId"), s(lot, "auctionDate"));
            }
            return null;
        }, "stage/api/android/cancelauction");
        on(r -> {
            JsonObject a = idle(r.s("auctionCarId"));
            set(a, r.p, "", "auctionNum", "feePrice", "servicePrice", "reservePrice", "startPrice", "auctionIndex");
            return null;
        }, "stage/api/ios/editedauction");
        on(r -> {
            JsonObject c = get("cars", "baseCarId", r.s("basecarid"), "-1"), a = auctionOf(r.s("basecarid"));
            if (a != null && cur(a) == 1) throw fail("-6");
            a = record(s(c, "baseCarId"), a);
            set(a, r.p, "", "auctionNum", "feePrice", "servicePrice", "reservePrice", "startPrice");
            list(a, r.s("sourceId"), r.s("auctionDate"));
            return null;
        }, "stage/api/ios/auctionretake");
        on(r -> {
            JsonObject site = find("sites", "sourceId", r.s("sourceid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : where("auctions", a -> a.get("listed").getAsBoolean() && s(a, "sourceId").equals(r.s("sourceid"))
                    && s(a, "auctionDate").equals(r.s("auctiondate")))) l.add(main(a));
            l.sort((x, y) -> n(x, "auctionIndex") - n(y, "auctionIndex"));
            return obj("mainAuctionList", l, "sourceArea", s(site, "sourceArea"));
        }, "stage/api/ios/auctionpage");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("cars")) if (has(s(c, "cheliangVINhao"), r.s("fvin"))) l.add(Cars.car(c));
            return obj("total", l.size(), "auctionInfos", r.page(l));
        }, "stage/api/ios/historycar");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ses : sourceAndDates(r.me(), false))
                l.add(obj("auctionDate", s(ses, "auctionDate"), "source", s(ses, "sourceArea"), "sourceId", s(ses, "sourceId"),
                        "total", cars(s(ses, "sourceId"), s(ses, "auctionDate")).size()));
            return obj("auctionEventInfo", r.page(l), "eventsNum", l.size());
        }, "stage/api/ios/auctionevent");

        // results, bids, status history, trading after the auction
        on(r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : results(me, a -> People.is(a, "auctionDate", r.s("date")) && People.is(a, "sourceId", r.s("sourceid"))
                    && (r.s("status").isEmpty() || n(a, "status") == (r.s("status").equals("1") ? 2 : 3))
                    && anyCar(a, c -> People.is(c, "baseSourceId", r.s("shopid")) && has(s(c, "cheliangVINhao") + "|" + s(c, "chepaihaoma"), r.s("vinplate")))))
                l.add(main(a));
            return obj("sourceAndDate", sourceAndDates(me, false), "auctioninfos", r.page(l));
        }, "stage/api/android/storemanagerauction");
        on(r -> {
            Set<String> vins = new HashSet<>();
            for (JsonObject a : results(r.me(), a -> true))
                for (JsonElement b : a.getAsJsonArray("baseCarIds")) {
                    JsonObject c = find("cars", "baseCarId", b.getAsString());
                    if (!r.s("vinplate").isEmpty() && has(s(c, "cheliangVINhao") + "|" + s(c, "chepaihaoma"), r.s("vinplate"))) vins.add(s(c, "cheliangVINhao"));
                }
            return obj("carinfos", vins);
        }, "stage/api/android/managerauctionvinplate");
        on(r -> {
            JsonObject a = get("auctions", "auctionCarId", r.s("auctionid"), "-1");
            String baseId = r.s("basecarid").isEmpty() ? a.getAsJsonArray("baseCarIds").get(0).getAsString() : r.s("basecarid");
            List<JsonObject> bids = bids(s(a, "auctionCarId"));
            Set<String> who = new HashSet<>();
            for (JsonObject b : bids) who.add(s(b, "buyerId"));
            return obj("baseinfo", Cars.car(get("cars", "baseCarId", baseId, "-1")), "auctioninfo", main(a),
                    "auctiondetail", bids.isEmpty() ? JsonNull.INSTANCE : obj("userName", s(bids.get(0), "userName")),
                    "bidnum", bids.size(), "bidmerchantnum", who.size(), "sendtimes", n(a, "sendtimes"));
        }, "stage/api/android/storemanagerauctiondetail");
        on(r -> obj("bidDetailsList", bids(r.s("auctionid"))), "stage/api/android/storemanagerauctionbiddetail");
        on(r -> obj("resultmods", sorted(where("mods", o -> s(o, "auctionCarId").equals(r.s("auctionid"))), MOD.reversed())),
                "stage/api/android/storemanagerauctionhistory");
        on(r -> {
            JsonObject a = get("auctions", "auctionCarId", r.s("auctionid"), "-1");
            List<JsonObject> mods = sorted(where("mods", o -> s(o, "auctionCarId").equals(r.s("auctionid")) && o.has("fromStatus")), MOD);
            if (mods.isEmpty()) throw fail("-1");
            JsonObject last = mods.get(mods.size() - 1);
            a.addProperty("finalStatus", n(last, "fromStatus"));
            if (last.has("before")) for (Map.Entry<String, JsonElement> e : last.getAsJsonObject("before").entrySet()) a.add(e.getKey(), e.getValue());
            remove("mods", o -> o == last);
            return null;
        }, "stage/api/android/cancelofflinestatus");
        on(r -> {
            JsonObject a = find("auctions", "auctionCarId", r.s("auctionid"));
            List<Integer> ok = a == null ? new ArrayList<>() : allowed(cur(a));
            JsonObject flags = obj("offlinesucces", ok.contains(102) ? 1 : 0, "offlinebuyer", ok.contains(103) ? 1 : 0,
                    "offlineseller", ok.contains(106) ? 1 : 0, "offlinereauction", 0, "offlinesellretail", 0);
            if (a == null) throw new Server.Fail("-1", flags);
            return flags;
        }, "stage/api/android/continueofflineallow");
        on(r -> {
            JsonObject me = r.me(), a = get("auctions", "auctionCarId", r.s("auctionid"), "-1");
            int from = cur(a), to = r.i("status");
            if (to == 102 && !where("auctions", o -> o != a && sold(o) && anyCar(o, c -> a.getAsJsonArray("baseCarIds").contains(c.get("baseCarId")))).isEmpty())
                throw fail("80010");
            if (!allowed(from).contains(to)) throw new Server.Fail("-1", obj("msg", from + "," + to));
            if (from == 102) {
                JsonObject o = lastOffline(a);
                if (o == null || n(o, "accountConfirmStatus") != 1 || n(o, "supplierConfirmStatus") != 1 || n(o, "auctionConfirmStatus") != 1) throw fail("-51");
            }
            JsonObject mod = obj("resultModId", seq("mods", "resultModId"), "auctionCarId", s(a, "auctionCarId"), "modStatus", to, "fromStatus", from,
                    "modTime", now(), "modUser", n(me, "managerId"), "modRemark", r.s("remark"), "stringStatus", NAMES.get(to), "modAuction", "", "lineoutAuction", "",
                    "before", obj("buyerId", s(a, "buyerId"), "finalPrice", n(a, "finalPrice"), "finalTime", s(a, "finalTime")));
            if (to == 102) {
                JsonObject b = find("buyers", "id", r.s("accountid"));
                if (b == null) throw new Server.Fail("-1", obj("msg", from + "," + to));
                if (n(b, "baozhengjin") < DEPOSIT) throw fail("80009");
                mod.add("outLineAuction", obj("account", People.buyer(b), "accountId", s(b, "id"), "lineAuctionPrice", r.i("price"),
                        "auctionCarId", s(a, "auctionCarId"), "uuid", uuid(), "createTime", now(), "lineAuctionStatus", 1, "accountConfirmStatus", 0,
                        "supplierConfirmStatus", 0, "auctionConfirmStatus", 0, "hasTransfer", false));
                a.addProperty("buyerId", s(b, "id"));
                a.addProperty("finalPrice", r.i("price"));
                a.addProperty("finalTime", now());
            }
            add("mods", mod);
            a.addProperty("finalStatus", to);
            return obj("msg", NAMES.get(to));
        }, "stage/api/android/continueofflineNew");

        // sold cars and their transfer documents
        on(r -> {
            String q = r.s("fvinorplate"), sc = r.s("supplyconfirmstatus"), ht = r.s("hastransfer");
            return obj("carTransferInfos", r.page(sold(r.me(), t -> has(s(t, "cheliangVINhao") + "|" + s(t, "chepaihaoma"), q)
                    && (sc.isEmpty() || sc.equals("-2") || s(t, "supplyconfirm").equals(sc)) && (ht.isEmpty() || ht.equals("-2") || s(t, "hasTransfer").equals(ht)))));
        }, "stage/api/android/getauctionsuccess");
        on(r -> obj("carTransferInfos", sold(r.me(), t -> !r.s("fvinorplate").isEmpty() && has(s(t, "cheliangVINhao") + "|" + s(t, "chepaihaoma"), r.s("fvinorplate")))),
                "stage/api/android/getauctionsuccessfvinorplate");
        on(r -> obj("carTransferInfos", r.page(sold(r.me(), t -> within(s(t, "auctiondate"), r.s("startdate"), r.s("enddate"))
                && People.is(t, "supplyconfirm", r.s("supplyconfim")) && People.is(t, "hasTransfer", r.s("hastransfer"))
                && has(s(t, "cheliangVINhao"), r.s("cheliangVINhao"))))), "stage/api/android/getcartransferinfolist");
        on(r -> {
            List<String> l = new ArrayList<>();
            for (JsonObject t : sold(r.me(), t -> !r.s("cheliangVINhao").isEmpty() && has(s(t, "cheliangVINhao"), r.s("cheliangVINhao")))) l.add(s(t, "cheliangVINhao"));
            return obj("fvinList", l);
        }, "stage/api/android/getfvinlist");
        on(r -> obj("carTransferInfo", transferInfo(soldRecord(r.s("auctioncarId")))), "stage/api/android/getcartransferdetail");
        on(r -> obj("transferInfo", transfer(soldRecord(r.s("auctioncarId")))), "stage/api/android/gettransferinfo");
        on(r -> {
            JsonObject t = transfer(soldRecord(r.s("auctioncarid")));
            for (String k : IMAGES) t.addProperty(k, r.s(k));
            t.addProperty("hasTransfer", 1);
            t.addProperty("supplyconfirm", 0);
            t.addProperty("supplystafferid", n(r.me(), "managerId"));
            t.addProperty("updatetime", now());
            t.addProperty("version", n(t, "version") + 1);
            return null;
        }, "stage/api/android/uploadtransferinfo", "stage/api/android/modifytransferinfo");

        // external cars
        on(r -> obj("apiAuctionCarList", r.page(sorted(where("external", e -> within(s(e, "createdate"), r.s("startdate"), r.s("enddate"))
                && within(s(e, "auctiondate"), r.s("auctiondatestart"), r.s("auctiondateend")) && People.is(e, "sendresult", r.s("status"))
                && People.is(e, "baseSourceId", r.s("basesourceid")) && has(s(e, "fvin"), r.s("cheliangVINhao"))), by("createdate").reversed()))),
                "stage/api/android/getapiauctioncarlist");
        on(r -> {
            List<String> l = new ArrayList<>();
            for (JsonObject e : where("external", e -> !r.s("cheliangVINhao").isEmpty() && has(s(e, "fvin"), r.s("cheliangVINhao")))) l.add(s(e, "fvin"));
            return obj("apiAuctionCars", l);
        }, "stage/api/android/getapicarfvinlist");
        on(r -> {
            JsonObject e = find("external", "auctioncarid", r.s("auctionid"));
            if (e == null || !s(e, "key_id").equals(r.s("keyid"))) throw fail("-1");
            e.addProperty("sendresult", 1);
            return null;
        }, "stage/api/android/callbackresult");
        on(r -> obj("outSideCarList", r.page(where("external", e -> within(s(e, "createdate"), r.s("startdate"), r.s("enddate")) && has(s(e, "fvin"), r.s("fvin"))))),
                "stage/api/ios/apiauctioncar");
        on(r -> {
            JsonObject e = find("external", "carid", r.s("carid"));
            if (e == null || !s(e, "key_id").equals(r.s("keyid"))) throw fail("-1");
            e.addProperty("status", 1);
            return null;
        }, "stage/api/ios/sendapiauctioncar");

        // work report: counts of what the store holds for a person (or a site's staff) between two dates
        on(r -> {
            String from = r.s("datestart"), to = r.s("dateend");
            Set<Integer> who = new HashSet<>();
            if (!r.s("employeeid").isEmpty()) who.add(r.i("employeeid"));
            else for (JsonObject u : Home.staff(r.s("sourceid"), "managerId")) who.add(n(u, "managerId"));
            Predicate<JsonObject> mine = c -> who.contains(n(c, "managerId"));
            List<JsonObject> l = new ArrayList<>();
            switch (r.s("type")) {
                case "dealer":
                    l.add(cell("新增买家", where("buyers", b -> mine.test(b) && within(s(b, "createdate"), from, to)).size()));
                    l.add(cell("买家跟进", where("followups", f -> mine.test(f) && s(f, "flag").equals("0") && within(s(f, "createtime"), from, to)).size()));
                    l.add(cell("买家成交", where("auctions", a -> sold(a) && within(s(a, "finalTime"), from, to)
                            && mine.test(find("buyers", "id", s(a, "buyerId")) == null ? new JsonObject() : find("buyers", "id", s(a, "buyerId")))).size()));
                    break;
                case "source":
                    Predicate<JsonObject> myShop = c -> who.contains(n(find("shops", "id", s(c, "baseSourceId")), "managerid"));
                    l.add(cell("新增卖家", where("shops", o -> who.contains(n(o, "managerid")) && within(s(o, "createtime"), from, to)).size()));
                    l.add(cell("卖家跟进", where("followups", f -> mine.test(f) && s(f, "flag").equals("1") && within(s(f, "createtime"), from, to)).size()));
                    l.add(cell("送拍车辆", where("cars", c -> myShop.test(c) && within(s(c, "createTime"), from, to)).size()));
                    break;
                case "transfer":
                    l.add(cell("成交车辆", where("auctions", a -> sold(a) && within(s(a, "auctionDate"), from, to)).size()));
                    l.add(cell("已上传过户", where("transfers", t -> n(t, "hasTransfer") == 1 && who.contains(n(t, "supplystafferid")) && within(s(t, "updatetime"), from, to)).size()));
                    l.add(cell("待上传过户", where("auctions", a -> sold(a) && n(find("transfers", "auctioncarid", s(a, "auctionCarId")), "hasTransfer") == 0).size()));
                    break;
                default:
                    l.add(cell("评估车辆", where("cars", c -> mine.test(c) && within(s(c, "createTime"), from, to)).size()));
                    l.add(cell("检测车辆", where("cars", c -> mine.test(c) && n(c, "detectStatus") == 1 && within(s(c, "updateTime"), from, to)).size()));
                    l.add(cell("上拍车辆", where("auctions", a -> a.get("listed").getAsBoolean() && anyCar(a, mine) && within(s(a, "auctionDate"), from, to)).size()));
                    l.add(cell("成交车辆", where("auctions", a -> sold(a) && anyCar(a, mine) && within(s(a, "auctionDate"), from, to)).size()));
            }
            return obj("report", l);
        }, "stage/api/android/storemanagerreport");
    }

    private static JsonObject cell(String name, int count) { return obj("reportColumnName", name, "cloumnCount", count); }

    static List<JsonObject> sessions(String site) { return sorted(where("sessions", o -> s(o, "sourceId").equals(site)), by("auctionDate")); }

    /** The site's next session date (today or later); a new one a week ahead when it has none. */
    static String next(String site) {
        for (JsonObject o : sessions(site)) if (s(o, "auctionDate").compareTo(today()) >= 0) return s(o, "auctionDate");
        String d = java.time.LocalDate.now().plusDays(7).toString();
        if (find("sites", "sourceId", site) != null) add("sessions", obj("sourceId", site, "auctionDate", d));
        return d;
    }

    private static String site(String area) { return s(find("sites", "sourceArea", area), "sourceId"); }

    /** Sessions as SourceAndDate: the coming ones (soonest first) or the past ones (latest first) of the user's sites. */
    static List<JsonObject> sourceAndDates(JsonObject me, boolean coming) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject site : Home.sites(me))
            for (JsonObject o : sessions(s(site, "sourceId")))
                if (coming == s(o, "auctionDate").compareTo(today()) >= 0)
                    l.add(obj("sourceId", s(site, "sourceId"), "auctionDate", s(o, "auctionDate"), "sourceArea", s(site, "sourceArea"), "sourceType", s(site, "sourceType")));
        return sorted(l, coming ? by("auctionDate") : by("auctionDate").reversed());
    }

    static List<JsonObject> inSession(String site, String date) {
        return where("auctions", a -> a.get("listed").getAsBoolean() && s(a, "sourceId").equals(site) && s(a, "auctionDate").equals(date));
    }

    private static List<JsonObject> cars(String site, String date) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : inSession(site, date)) l.add(main(a));
        l.sort((x, y) -> n(x, "auctionIndex") - n(y, "auctionIndex"));
        return l;
    }

    /** The latest auction record holding the base car. */
    static JsonObject auctionOf(String baseCarId) {
        JsonObject found = null;
        for (JsonObject a : all("auctions"))
            if (a.getAsJsonArray("baseCarIds").contains(el(baseCarId)) && (found == null || n(a, "n") > n(found, "n"))) found = a;
        return found;
    }

    /** The current status: the trading status after an auction, else the auction's own. */
    static int cur(JsonObject a) { return (n(a, "status") == 2 || n(a, "status") == 3) && n(a, "finalStatus") != 0 ? n(a, "finalStatus") : n(a, "status"); }

    private static boolean sold(JsonObject a) { return cur(a) == 2 || cur(a) == 102; }

    private static boolean upcoming(JsonObject a) { return a.get("listed").getAsBoolean() && s(a, "auctionDate").compareTo(today()) >= 0; }

    private static boolean anyCar(JsonObject a, Predicate<JsonObject> f) {
        for (JsonElement b : a.getAsJsonArray("baseCarIds")) if (f.test(find("cars", "baseCarId", b.getAsString()))) return true;
        return false;
    }

    /** A new auction record for a base car, copying the prices of an earlier one. */
    private static JsonObject record(String baseCarId, JsonObject like) {
        int n = seq("auctions", "n");
        JsonObject a = obj("auctionCarId", "A" + n, "n", n, "baseCarIds", Arrays.asList(baseCarId), "status", 0, "finalStatus", 0, "listed", false,
                "createTime", now(), "feePrice", 0, "servicePrice", 0, "finalPrice", 0, "startPrice", n(like, "startPrice"),
                "reservePrice", n(like, "reservePrice"), "auctionNum", s(like, "auctionNum"));
        return add("auctions", a);
    }

    /** Puts an auction record into a session, last in its order. */
    private static void list(JsonObject a, String site, String date) {
        if (a.get("listed").getAsBoolean() && s(a, "sourceId").equals(site) && s(a, "auctionDate").equals(date)) return;
        int last = 0;
        for (JsonObject o : inSession(site, date)) last = Math.max(last, n(o, "auctionIndex"));
        a.addProperty("sourceId", site);
        a.addProperty("auctionDate", date);
        a.addProperty("listed", true);
        a.addProperty("status", 0);
        a.addProperty("auctionIndex", last + 1);
    }

    /** An auction record that is not being auctioned right now (else errorcode -6). */
    private static JsonObject idle(String id) {
        JsonObject a = get("auctions", "auctionCarId", id, "-1");
        if (cur(a) == 1) throw fail("-6");
        return a;
    }

    /** The statuses trading after an auction may move to from a status. */
    private static List<Integer> allowed(int from) {
        switch (from) {
            case 2: case 102: return Arrays.asList(103, 106);
            case 3: case 103: return Arrays.asList(102);
            default: return new ArrayList<>();
        }
    }

    private static JsonObject lastOffline(JsonObject a) {
        JsonObject o = null;
        for (JsonObject m : sorted(where("mods", m -> s(m, "auctionCarId").equals(s(a, "auctionCarId")) && m.has("outLineAuction")), MOD))
            o = m.getAsJsonObject("outLineAuction");
        return o;
    }

    /** An auction record as MainAuction, with its base cars and site. */
    static JsonObject main(JsonObject a) {
        JsonObject o = info(a);
        List<JsonObject> cars = new ArrayList<>();
        for (JsonElement b : a.getAsJsonArray("baseCarIds")) {
            JsonObject c = find("cars", "baseCarId", b.getAsString());
            if (c != null) cars.add(Cars.car(c));
        }
        o.add("baseInfos", el(cars));
        JsonObject site = find("sites", "sourceId", s(a, "sourceId"));
        o.add("siteInfo", site == null ? new JsonObject() : Home.pickKeys(site, "jobCorn", "jobFirst", "jobSecond", "sourceArea", "sourceId", "sourceStatus"));
        return o;
    }

    /** An auction record as CarAuctionInfo. */
    static JsonObject info(JsonObject a) {
        JsonObject o = Home.pickKeys(a, "auctionCarId", "auctionDate", "auctionIndex", "auctionNum", "createTime", "feePrice", "finalPrice", "finalTime",
                "reservePrice", "servicePrice", "sourceId", "startPrice", "startTime", "status", "finalStatus");
        o.addProperty("modstatus", cur(a));
        o.addProperty("pay", n(a, "pay"));
        o.addProperty("receipt", n(a, "receipt"));
        o.addProperty("siteName", Home.siteName(s(a, "sourceId")));
        return o;
    }

    /** Auction records being or having been auctioned (or whose session has passed) on the user's sites. */
    private static List<JsonObject> results(JsonObject me, Predicate<JsonObject> f) {
        Set<String> sites = new HashSet<>();
        for (JsonObject s : Home.sites(me)) sites.add(s(s, "sourceId"));
        return sorted(where("auctions", a -> a.get("listed").getAsBoolean() && sites.contains(s(a, "sourceId"))
                && (n(a, "status") >= 1 || s(a, "auctionDate").compareTo(today()) < 0) && f.test(a)),
                by("auctionDate").reversed().thenComparing((x, y) -> n(x, "auctionIndex") - n(y, "auctionIndex")));
    }

    /** The bids on an auction record as BidDetails, highest first. */
    private static List<JsonObject> bids(String auctionCarId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : where("bids", b -> s(b, "auctionCarId").equals(auctionCarId))) {
            JsonObject buyer = find("buyers", "id", s(b, "buyerId"));
            l.add(obj("buyerId", s(b, "buyerId"), "userName", s(buyer, "gongsilianxiren"), "lianXiRenDianHua", s(buyer, "lianxirendianhua"),
                    "source", Home.siteName(s(People.buyer(buyer == null ? new JsonObject() : buyer), "sourceid")),
                    "auctionPrice", n(b, "auctionPrice"), "auctionTime", s(b, "auctionTime")));
        }
        l.sort((x, y) -> n(y, "auctionPrice") - n(x, "auctionPrice"));
        return l;
    }

    /** Sold cars (online or offline deals) on the user's sites, as CarTransferInfo. */
    private static List<JsonObject> sold(JsonObject me, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : results(me, Auctions::sold)) {
            JsonObject t = transferInfo(a);
            if (f.test(t)) l.add(t);
        }
        return l;
    }

    private static JsonObject soldRecord(String auctionCarId) {
        JsonObject a = find("auctions", "auctionCarId", auctionCarId);
        if (a == null || !sold(a)) throw fail("50000");
        return a;
    }

    /** The transfer documents of a sold auction record (made when first asked for). */
    static JsonObject transfer(JsonObject a) {
        JsonObject t = find("transfers", "auctioncarid", s(a, "auctionCarId"));
        if (t != null) return t;
        t = obj("auctioncarid", s(a, "auctionCarId"), "basecarid", a.getAsJsonArray("baseCarIds").get(0).getAsString(), "createtime", now(),
                "hasTransfer", 0, "supplyconfirm", 0, "ycwconfirm", 0, "version", 0, "supplystafferid", 0, "ycwmanagerid", 0);
        for (String k : IMAGES) t.addProperty(k, "");
        return add("transfers", t);
    }

    private static JsonObject transferInfo(JsonObject a) {
        JsonObject t = transfer(a), c = Cars.car(find("cars", "baseCarId", s(t, "basecarid")));
        JsonArray g = c.getAsJsonArray("galleryImages");
        return obj("auctioncarid", s(a, "auctionCarId"), "basecarid", s(t, "basecarid"), "auctiondate", s(a, "auctionDate"), "auctionindex", n(a, "auctionIndex"),
                "cheliangVINhao", s(c, "cheliangVINhao"), "cheliangkucundi", s(c, "cheliangkucundi"), "chepaihaoma", s(c, "chepaihaoma"), "chexing", s(c, "chexing"),
                "galleryImage", g.size() > 0 ? s(g.get(0).getAsJsonObject(), "image") : "", "hasTransfer", n(t, "hasTransfer"),
                "sourcearea", Home.siteName(s(a, "sourceId")), "supplyconfirm", n(t, "supplyconfirm"), "updatetime", s(t, "updatetime"),
                "version", n(t, "version"), "ycwmanagerid", n(t, "ycwmanagerid"));
    }
}
