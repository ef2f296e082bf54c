// Part of the backend's replacement (see Server): logging in, password, device, upload tokens, follow-up reminders,
// personal statistics, and the reference data and staff pickers the screens pick from.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Server.fail;
import static server.Server.on;
import static server.Store.*;

final class Home {
    static final String UNREAD = "2099-12-31 00:00:00";

    private Home() { }

    static void routes() {
        on(r -> {
            JsonObject u = find("users", "username", r.s("username"));
            if (u == null || !s(u, "password").equals(r.s("password"))) throw fail("40002");
            if (u.has("disabled") && u.get("disabled").getAsBoolean()) throw fail("40006");
            String sid = uuid();
            Server.sessions.put(sid, n(u, "managerId"));
            Server.lastUser = n(u, "managerId");
            JsonArray menus = new JsonArray();
            for (JsonObject m : all("menus")) {
                if (!u.getAsJsonArray("menus").contains(m.get("menuId"))) continue;
                JsonArray ops = new JsonArray();
                for (JsonElement op : m.getAsJsonArray("ops")) {
                    JsonArray o = op.getAsJsonArray();
                    if (!u.has("ops") || u.getAsJsonArray("ops").contains(o.get(0)))
                        ops.add(obj("menuId", m.get("menuId"), "operaId", o.get(0), "operaName", o.get(1), "operaMark", "",
                                "operaAbpath", "", "operaRepath", "", "icon", ""));
                }
                menus.add(obj("menuId", m.get("menuId"), "menuname", m.get("menuname"), "loginOperasList", ops));
            }
            return obj("sessionid", sid, "sourcearea", siteName(s(u, "sourceid")), "sourceid", s(u, "sourceid"),
                    "accountuser", s(u, "accountuser"), "rule", n(u, "rule"), "managerId", n(u, "managerId"), "appMenuOpera", menus);
        }, "stage/api/android/cdlogin");
        on(r -> {
            if (r.s("deviceNum").isEmpty()) throw fail("8002");
            JsonObject u = find("users", "username", r.s("username"));
            if (u != null) u.addProperty("deviceNum", r.s("deviceNum"));
            return null;
        }, "stage/api/android/cdDevice");
        on(r -> {
            JsonObject u = r.me();
            if (r.s("newpwd").length() < 6) throw fail("40004");
            if (!s(u, "password").equals(r.s("oldpwd"))) throw fail("40002");
            if (!r.s("newpwd").equals(r.s("againpwd"))) throw fail("40005");
            u.addProperty("password", r.s("newpwd"));
            return null;
        }, "stage/api/ios/modpassword");
        on(r -> obj("token", "token-" + r.s("type") + "-" + uuid()), "api/ios/qiniutoken");

        // follow-up reminders
        on(r -> obj("newsnum", news(r.me()).stream().filter(o -> s(o, "readtime").equals(UNREAD)).count()),
                "stage/api/android/getsiteshopnewsnum");
        on(r -> {
            List<JsonObject> l = news(r.me());
            l.sort(by("readtime").thenComparing(by("createtime")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(l)) out.add(pickKeys(o, "id", "shopname", "createtime", "lastfollowtime", "readtime"));
            return obj("news", out);
        }, "stage/api/android/getsiteshopnews");
        on(r -> {
            for (String id : r.s("id").split(",")) {
                JsonObject o = find("news", "id", id.trim());
                if (o != null) o.addProperty("readtime", r.s("readtime").isEmpty() ? now() : r.s("readtime"));
            }
            return null;
        }, "stage/api/android/updatesiteshopreadtime");
        // a deleted reminder is kept (marked) so that its follow-up does not make it again
        on(r -> { for (JsonObject o : where("news", o -> s(o, "id").equals(r.s("id")))) o.addProperty("deleted", true); return null; },
                "stage/api/android/deletesiteshopnew");

        // reference data
        on(r -> obj("provinceList", all("provinces").stream().map(o -> pickKeys(o, "prov_id", "prov_name")).toArray()),
                "api/android/che300_prov");
        on(r -> {
            JsonObject p = find("provinces", "prov_id", r.s("prov_id"));
            List<JsonObject> l = new ArrayList<>();
            if (p != null) for (JsonElement c : p.getAsJsonArray("cities"))
                l.add(obj("city_id", r.i("prov_id") * 100 + l.size() + 1, "city_name", c));
            return obj("citys", l);
        }, "api/android/che300_city");
        on(r -> obj("brands", all("brands").stream().map(o -> pickKeys(o, "brand_id", "brand_name", "initial")).toArray()),
                "api/android/che300_brand");
        on(r -> obj("brandsList", all("brands").stream().map(o -> pickKeys(o, "brand_id", "brand_name")).toArray()),
                "api/ios/che300_brand");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : all("brands"))
                if (s(b, "brand_id").equals(r.s("id")))
                    for (JsonElement e : b.getAsJsonArray("series")) l.add(pickKeys(e.getAsJsonObject(), "series_id", "series_name"));
            if (l.isEmpty()) throw fail("40003");
            return obj("series", l);
        }, "api/android/che300_series");
        on(r -> {
            JsonObject[] found = {null, null};
            for (JsonObject b : all("brands"))
                for (JsonElement e : b.getAsJsonArray("series"))
                    if (s(e.getAsJsonObject(), "series_id").equals(r.s("id"))) { found[0] = b; found[1] = e.getAsJsonObject(); }
            if (found[1] == null) throw fail("40003");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement m : found[1].getAsJsonArray("models")) {
                JsonObject o = copy(m.getAsJsonObject());
                o.add("series_id", found[1].get("series_id"));
                o.add("brand_id", found[0].get("brand_id"));
                l.add(o);
            }
            return obj("carStyleList", l);
        }, "api/android/che300_model");
        on(r -> obj("colors", db.get("colors")), "api/android/auctioncar_colors");

        // sites and shops
        on(r -> obj("siteInfos", sites(null), "siteInfoList", sites(null)), "api/android/siteshop");
        on(r -> obj("siteInfos", sites(r.me()), "siteInfoList", sites(r.me())),
                "stage/api/android/getsiteshop", "stage/api/android/getmanagersource");
        on(r -> obj("siteInfos", sites(r.me())), "stage/api/android/getsiteinfosbymanager");
        on(r -> {
            JsonObject site = find("sites", "sourceArea", r.s("source"));
            List<JsonObject> l = shops(o -> site != null && s(o, "sourceid").equals(s(site, "sourceId")));
            return obj("shops", l, "siteShops", l);
        }, "api/android/source_shop");
        on(r -> {
            List<JsonObject> l = shops(o -> has(s(o, "shopName"), r.s("shopName")));
            return obj("shops", l, "siteShops", l);
        }, "stage/api/android/getshoplist");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : all("sites"))
                if (People.any(s(s, "channels").replaceAll("[\\[\\]\"]", ""), r.s("auctionSourceType"))) l.add(pickKeys(s, "sourceArea", "sourceId"));
            return obj("auctionSource", l);
        }, "stage/api/android/getauctionsourcenew");
        on(r -> {
            JsonObject u = find("users", "managerId", r.s("id"));
            JsonObject site = u == null ? null : find("sites", "sourceId", s(u, "sourceid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("channels"))
                if (site == null || site.getAsJsonArray("channels").contains(c.get("sourcetype"))) l.add(c);
            return obj("auctionSourceType", l);
        }, "stage/api/android/getauctionsourcetype");
        on(r -> obj("sitegroups", all("groups")), "stage/api/android/appgetsitegroups");
        on(r -> obj("groups", all("groups").stream().map(o -> pickKeys(o, "groupId", "groupName")).toArray()),
                "stage/api/ios/getsiteshopnames");

        // staff pickers
        on(r -> obj("raisers", staff(r.s("siteId"), "accountUser", "managerId")), "stage/api/android/getRaiserBySiteNew");
        on(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : all("sites"))
                l.add(obj("sourceArea", s.get("sourceArea"), "managerList", staff(s(s, "sourceId"), "accountUser", "managerId")));
            return obj("appraiserList", l);
        }, "stage/api/android/getappraiser");
        on(r -> obj("managers", staff("", "accountUser", "managerId", "user")), "stage/api/android/appgetsiteshopsource");
        on(r -> obj("cskfzy", staff("", "accountUser", "managerId", "source", "sourceid")), "stage/api/android/searchcskfbynew");
        on(r -> obj("raiser", staff(r.s("sourceid"), "accountUser", "managerId", "user")), "stage/api/android/storeraiser",
                "stage/api/android/storetransfer", "stage/api/android/storedealdeveloper", "stage/api/android/storesourcedeveloper");
        on(r -> obj("accountsList", People.buyers(r.me(), o -> n(o, "status") == 1)), "stage/api/android/offlinedealers");

        // personal statistics (the "me" tab): sellers with their cars sent and sold
        on(r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject shop : where("shops", o -> n(o, "managerid") == n(me, "managerId"))) {
                List<JsonObject> cars = where("cars", c -> s(c, "baseSourceId").equals(s(shop, "id")));
                l.add(obj("groupid", n(shop, "groupid"), "shopname", s(shop, "shopName"), "siteshops", cars.size(),
                        "pats", cars.stream().filter(c -> Cars.status(c) == 2 || Cars.status(c) == 102).count()));
            }
            l.sort((a, b) -> n(b, "siteshops") - n(a, "siteshops"));
            return obj("siteShopInfos", l);
        }, "stage/api/ios/getsiteshopnums");
    }

    /** The user's reminders; a seller's or buyer's follow-up that has come due makes one first. */
    static List<JsonObject> news(JsonObject me) {
        String now = now();
        remind(me, "shops", "managerid", "nextfollowuptime", "shopName", "followuptime", now);
        remind(me, "buyers", "managerId", "nextfollowtime", "gongsiquanchen", "followuptime", now);
        return where("news", o -> n(o, "managerId") == n(me, "managerId") && !o.has("deleted"));
    }

    private static void remind(JsonObject me, String table, String owner, String next, String name, String last, String now) {
        for (JsonObject o : where(table, o -> n(o, owner) == n(me, "managerId"))) {
            String due = s(o, next);
            if (due.isEmpty() || due.substring(0, Math.min(19, due.length())).compareTo(now) > 0) continue; // ".0" is no later
            String ref = table + ":" + s(o, "id") + "@" + due;
            if (find("news", "ref", ref) == null)
                add("news", obj("id", "" + seq("news", "id"), "ref", ref, "managerId", n(me, "managerId"), "shopname", s(o, name),
                        "createtime", due.length() > 19 ? due.substring(0, 19) : due, "lastfollowtime", s(o, last), "readtime", UNREAD));
        }
    }

    static JsonObject pickKeys(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k));
        return c;
    }

    static boolean hq(JsonObject u) { return find("sites", "sourceId", s(u, "sourceid")) == null; }

    static String siteName(String sourceId) {
        JsonObject s = find("sites", "sourceId", sourceId);
        return s == null ? "总部" : s(s, "sourceArea");
    }

    /** The site a user works for: his own, or the first one for head office. */
    static String siteOf(JsonObject u) { return hq(u) ? s(all("sites").get(0), "sourceId") : s(u, "sourceid"); }

    static String userName(int managerId) { return s(find("users", "managerId", "" + managerId), "accountuser"); }

    /** Sites as ShopSite/SiteInfo: all of them, or those the user may see, with their coming session dates. */
    static List<JsonObject> sites(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : all("sites")) {
            if (u != null && !hq(u) && !s(s, "sourceId").equals(s(u, "sourceid"))) continue;
            JsonObject o = copy(s);
            o.remove("channels");
            List<String> dates = new ArrayList<>();
            for (JsonObject ses : Auctions.sessions(s(s, "sourceId"))) if (s(ses, "auctionDate").compareTo(now()) >= 0) dates.add(s(ses, "auctionDate"));
            o.addProperty("nextFireDate", Auctions.next(s(s, "sourceId")));
            o.add("currentWeekAuctionDate", el(dates));
            l.add(o);
        }
        return l;
    }

    /** Seller shops as the shop pickers show them ({id, shopName, source}). */
    static List<JsonObject> shops(java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : where("shops", f)) l.add(obj("id", n(o, "id"), "shopName", s(o, "shopName"), "source", siteName(s(o, "sourceid"))));
        return l;
    }

    /** Active staff of a site (head-office staff serve every site; "" = all), with the named fields. */
    static List<JsonObject> staff(String site, String... keys) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : all("users")) {
            if (u.has("disabled") && u.get("disabled").getAsBoolean()) continue;
            if (!site.isEmpty() && !hq(u) && !s(u, "sourceid").equals(site)) continue;
            JsonObject o = new JsonObject();
            for (String k : keys) {
                switch (k) {
                    case "accountUser": o.addProperty(k, s(u, "accountuser")); break;
                    case "managerId": o.addProperty(k, n(u, "managerId")); break;
                    case "user": o.addProperty(k, s(u, "username")); break;
                    case "source": o.addProperty(k, siteName(siteOf(u))); break;
                    default: o.addProperty(k, siteOf(u));
                }
            }
            l.add(o);
        }
        return l;
    }
}
