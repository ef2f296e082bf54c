// Part of the backend's replacement (see Server): assessed cars (base cars), their photos and the damage inspection
// (regions, parts, damage catalogue, recorded damages, remarks), and the explanation pages the inspection opens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Server.fail;
import static server.Server.on;
import static server.Store.*;

/**
 * Registers request handlers that keep base cars, their auction records and the damage inspection
 * in the shared store, and also builds simple HTML pages. Creating a car adds a "cars" record and
 * an "auctions" record together; the "ba." form fields go onto the car through fill, and the "au."
 * fields go onto the auction. Inspection handlers read the "parts", "blocks" and "damagedes" data,
 * and add, update or delete entries in "damages" and "vehicles". Finishing an inspection stores a
 * snapshot in "reports", and uploaded Base64 images go into Server.files. Before returning a car,
 * the code merges in its auction, shop and site data and fills empty photo slots.
 */
final class Cars {
    static final String[] TYPES = {"wg", "ns", "gj", "jd"};
    private static final Pattern INTS = Pattern.compile("startPrice|reservePrice|transferNum|modStatus|detectStatus|anquanwushigu|"
            + "baseSourceId|cheding|fadongjicang|fadongjigai|houbeixiang|houxiangdiban|jigaineiyuan|modelId|shouhoubaozhang|"
            + "(you|zuo)([ABC]zhu|houmen|houyiziban|qianmen|qianyiziban)|auctionIndex");
    private static final Pattern LIST = Pattern.compile("(\\w+)\\[(\\d+)](?:\\.(\\w+))?");
    /** The 23 photo slots of carBasePicture, every one sent back ("" when empty) as the app reads them all. */
    private static final String[] PICTURES = ("image_zq image_yh image_zqmns image_zqmgnj image_qp image_scym image_zjzyys image_yb image_aqd "
            + "image_tc image_hp image_ybqj image_cpybmbyjqd image_ybmb image_dwg image_dgnfxp image_mbs image_fdjc image_hbx image_btc "
            + "image_gqlt image_ltxh image_mp").split(" ");

    private Cars() { }

    static void routes() {
        on(r -> {
            JsonObject me = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("cars")) {
                JsonObject v = car(c);
                if ((Home.hq(me) || s(v, "sourceId").equals(s(me, "sourceid"))) && has(s(v, "cheliangVINhao") + "|" + s(v, "chepaihaoma"), r.s("fvin"))
                        && within(s(v, "createTime"), r.s("createstart"), r.s("createend")) && within(s(v, "updateTime"), r.s("startTime"), r.s("endTime"))
                        && People.is(v, "baseSourceId", r.s("baseSourceId")) && People.is(v, "detectStatus", r.s("detectStatus"))
                        && People.is(v, "sourceId", r.s("sourceId")) && People.is(v, "managerId", r.s("managerId"))
                        && (r.s("modStatus").isEmpty() || s(v, "modStatus").equals(r.s("modStatus")) || r.s("modStatus").equals("2") && n(v, "modStatus") == 102))
                    l.add(v);
            }
            return obj("carBaseInfo", r.page(sorted(l, by("updateTime").reversed())));
        }, "stage/api/android/getcarinfosNew");
        on(r -> obj("uuid", uuid()), "api/ios/auctioncar_uuid");
        on(r -> obj("path", save("upload/drivingimages/" + r.s("uuid"), r.s("image"))),
                "api/ios/auctioncar_uploadimage", "api/ios/uploaddrivingimage");
        on(r -> {
            String path = save("upload/informimages/" + r.s("vehicleId"), r.s("vehicleDamageImage"));
            return obj("imageUrl", r.host + path, "path", path);
        }, "detect/api/android/uploaddamageimage");
        on(r -> {
            JsonObject me = r.me();
            if (r.s("uuid").isEmpty() || find("cars", "baseCarId", r.s("uuid")) != null) throw fail("-3");
            vinFree(r.s("ba.cheliangVINhao"), r.s("uuid"));
            String now = now();
            JsonObject c = add("cars", obj("baseCarId", r.s("uuid"), "managerId", r.i("managerId") > 0 ? r.i("managerId") : n(me, "managerId"),
                    "createTime", now, "detectStatus", 0));
            fill(c, r.p);
            c.addProperty("updateTime", now);
            int n = seq("auctions", "n");
            JsonObject a = add("auctions", obj("auctionCarId", "A" + n, "n", n, "baseCarIds", el(Arrays.asList(r.s("uuid"))),
                    "status", 0, "finalStatus", 0, "listed", false, "createTime", now, "feePrice", 0, "servicePrice", 0, "finalPrice", 0));
            auction(a, r.p);
            return null;
        }, "stage/api/android/savecarbaseinfo1", "api/ios/auctioncar_uploadinfo");
        on(r -> {
            JsonObject c = get("cars", "baseCarId", r.s("baseCarId"), "-1");
            JsonObject a = Auctions.auctionOf(s(c, "baseCarId"));
            if (a != null && Auctions.cur(a) == 1) throw fail("-6");
            vinFree(r.s("ba.cheliangVINhao"), s(c, "baseCarId"));
            fill(c, r.p);
            c.addProperty("updateTime", now());
            if (a != null) auction(a, r.p);
            return null;
        }, "stage/api/android/updatebasecarinfo1");
        on(r -> {
            JsonObject c = get("cars", "baseCarId", r.s("baseCarId"), "-1"), a = Auctions.auctionOf(r.s("baseCarId"));
            JsonObject site = find("sites", "sourceId", siteOf(c));
            return obj("carBaseInfo", car(c), "carAuctionInfo", a == null ? new JsonObject() : Auctions.info(a), "siteInfo", site,
                    "hasAuction", a != null && a.get("listed").getAsBoolean() ? 1 : 0, "deleteFlag", 0);
        }, "stage/api/android/getbasecarinfo1");
        on(r -> {
            JsonObject site = r.s("sourcearea").isEmpty() ? find("sites", "sourceId", Home.siteOf(r.me())) : find("sites", "sourceArea", r.s("sourcearea"));
            if (site == null) throw fail("-1");
            JsonObject info = Home.sites(null).stream().filter(o -> s(o, "sourceId").equals(s(site, "sourceId"))).findFirst().get();
            return obj("sourceArea", s(site, "sourceArea"), "sourceId", s(site, "sourceId"), "date", Auctions.next(s(site, "sourceId")),
                    "managerId", n(r.me(), "managerId"), "username", s(r.me(), "accountuser"), "siteInfo", info);
        }, "stage/api/android/getsiteinfobyarea");
        on(r -> {
            int index = 1; // the next free number: after every car that holds one for this site and date, listed or not
            for (JsonObject a : where("auctions", o -> s(o, "sourceId").equals(r.s("sourceid")) && s(o, "auctionDate").equals(r.s("auctiondate"))))
                index = Math.max(index, n(a, "auctionIndex") + 1);
            JsonObject site = find("sites", "sourceId", r.s("sourceid"));
            return obj("auctionnumber", s(site, "sourceIndex") + r.s("auctiondate").replace("-", "") + String.format("%03d", index), "auctionindex", index);
        }, "stage/api/android/auctioncar_auctionnumber");
        on(r -> {
            List<JsonObject> l = where("external", o -> s(o, "fvin").equalsIgnoreCase(r.s("fvin")));
            if (l.isEmpty()) throw fail("2");
            return obj("apiAuctionCar", l);
        }, "stage/api/android/getapicarauction");

        // inspection
        on(r -> {
            JsonObject v = find("vehicles", "vehicleId", r.s("vehicleId"));
            if (v == null) v = add("vehicles", obj("vehicleId", r.s("vehicleId"), "managerId", n(r.me(), "managerId")));
            v.addProperty("biaoXianLiCheng", r.s("biaoXianLiCheng"));
            v.addProperty("cheLiangZhuCheRiQi", r.s("cheLiangZhuCheRiQi"));
            return null;
        }, "detect/api/android/savevehicleinfo");
        on(r -> {
            JsonObject o = new JsonObject();
            for (String t : new String[]{"wg", "ns", "gj"}) o.add("block_" + t, t.equals(r.s("blockType")) ? db.getAsJsonObject("blocks").get(t) : new JsonArray());
            return o;
        }, "detect/api/android/getblock");
        for (String t : TYPES) {
            on(r -> {
                float x = dbl(r.s("x")), y = dbl(r.s("y"));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : where("parts", p -> s(p, "type").equals(t))) {
                    JsonObject b = block(t, s(p, "partBlockCode"));
                    if (t.equals("jd") || b != null && x >= dbl(s(b, "blockX")) && x <= dbl(s(b, "blockX")) + dbl(s(b, "blockWeight"))
                            && y >= dbl(s(b, "blockY")) && y <= dbl(s(b, "blockY")) + dbl(s(b, "blockHeight")))
                        l.add(partJD(t, p, r.s("vehicleId")));
                }
                return obj("part", l);
            }, (t.equals("jd") ? "detect/api/ios/getpart_" : "detect/api/android/getpart_") + t);
            on(r -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : where("damagedes", d -> s(d, "type").equals(t))) l.add(des(d, r.s("partCode")));
                return obj("damage", l);
            }, "detect/api/android/getdamagedes_" + t);
        }
        on(r -> {
            String t = r.s("damageType");
            List<String> codes = Arrays.asList(r.s("damageCode").split(","));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : where("damages", d -> s(d, "vehicleId").equals(r.s("vehicleId")) && s(d, "type").equals(t)
                    && s(d, "partCode").equals(r.s("partCode")) && (r.s("damageCode").isEmpty() || codes.contains(s(d, "damageCode"))))) {
                JsonObject p = find("parts", "partCode", s(d, "partCode")), c = catalogue(d), o = new JsonObject();
                String u = t.toUpperCase();
                JsonObject vd = obj("damageId", s(d, "damageId"), "vehicleId", s(d, "vehicleId"), "partCode", s(d, "partCode"), "blockCode", s(d, "blockCode"),
                        "damageCode", s(d, "damageCode"), "damagedegree", s(d, "damageDegree"), "des", s(d, "des"), "damageImageUrl", s(d, "damageImageUrl"),
                        "damageX", dbl(s(p, "partX")), "damageY", dbl(s(p, "partY")), "part_" + u, s(p, "partName"),
                        "block_" + u, s(block(t, s(p, "partBlockCode")), "blockName"), "damage_" + u, s(c, "damageDes"));
                o.add("damage_" + u, des(c, s(d, "partCode")));
                o.add("vehicle_Damage_" + u, vd);
                o.add("damage_Image", obj("damageId", s(d, "damageId"), "damageCode", s(d, "damageCode"), "vehicleId", s(d, "vehicleId"),
                        "danageDegree", s(d, "damageDegree"), "damageImageUrl", s(d, "damageImageUrl")));
                l.add(o);
            }
            return obj("damage_Details", l);
        }, "detect/api/android/getdamagedetail");
        on(r -> {
            JsonObject v = find("vehicles", "vehicleId", r.s("vehicleId"));
            JsonObject inform = obj("vehicleDamageType", s(v, "vehicleDamageType"), "vehicleOtherDes", s(v, "vehicleOtherDes"),
                    "generationTime", s(v, "generationTime"));
            JsonObject info = new JsonObject();
            for (String t : TYPES) {
                String u = t.toUpperCase();
                List<JsonObject> l = new ArrayList<>();
                List<String> images = new ArrayList<>();
                String worst = "";
                for (JsonObject d : where("damages", d -> s(d, "vehicleId").equals(r.s("vehicleId")) && s(d, "type").equals(t))) {
                    l.add(damage(d));
                    if (s(d, "damageDegree").compareTo(worst) > 0) worst = s(d, "damageDegree");
                    for (String i : s(d, "damageImageUrl").split(",")) if (!i.isEmpty()) images.add(i);
                }
                inform.add("vehicle_Damage_List_" + u, el(l));
                inform.addProperty("vehicleDamageNum" + u, l.size());
                inform.addProperty("vehicleDegree" + u, worst);
                inform.add("vehicleDamageImageList" + u, el(images));
                info.addProperty("vehicleDes" + u, s(v, "vehicleDes" + u));
            }
            return obj("damageInform", inform, "vehicleInfo", info);
        }, "detect/api/android/getvehicleinformforapp");
        on(r -> { owner(r); return null; }, "stage/api/android/candetect");
        on(r -> {
            JsonObject v = vehicle(r.s("vehicleId"), r);
            if (r.s("damageType").equals("bz")) {
                v.addProperty("vehicleOtherDes", r.s("buChongShuoMing"));
                v.addProperty("vehicleDamageType", r.s("vehicleDamageType"));
                return null;
            }
            if (!Arrays.asList(TYPES).contains(r.s("damageType")) || find("parts", "partCode", r.s("partCode")) == null) throw fail("-1");
            JsonObject d = add("damages", obj("damageId", "" + seq("damages", "damageId"), "vehicleId", r.s("vehicleId"), "type", r.s("damageType"),
                    "partCode", r.s("partCode"), "blockCode", r.s("blockCode").isEmpty() ? s(find("parts", "partCode", r.s("partCode")), "partBlockCode") : r.s("blockCode")));
            set(d, r.p, "", "damageCode", "damageDegree", "des", "damageImageUrl");
            return null;
        }, "detect/api/android/savedamage");
        on(r -> {
            JsonObject d = get("damages", "damageId", r.s("damageId"), "-1");
            set(d, r.p, "", "damageCode", "damageDegree", "des", "damageImageUrl");
            return null;
        }, "detect/api/android/updatedamageinfo");
        on(r -> { remove("damages", d -> s(d, "damageId").equals(r.s("damageId"))); return null; }, "detect/api/android/deletedamageinfo");
        on(r -> { set(vehicle(r.s("vehicleId"), r), r.p, "", "vehicleDesWG", "vehicleDesNS", "vehicleDesGJ", "vehicleDesJD"); return null; },
                "detect/api/android/savedamagedes");
        on(r -> {
            JsonObject c = get("cars", "baseCarId", r.s("baseCarId"), "-1"), a = Auctions.auctionOf(r.s("baseCarId"));
            if (a != null && Auctions.cur(a) == 1) throw fail("-6");
            c.addProperty("detectStatus", 1);
            c.addProperty("updateTime", now());
            return null;
        }, "stage/api/android/updatedetectstatus");
        on(r -> {
            JsonObject v = vehicle(r.s("vehicleId"), r);
            v.addProperty("generationTime", now());
            JsonObject snap = copy(v);
            snap.add("damages", el(where("damages", d -> s(d, "vehicleId").equals(r.s("vehicleId")))));
            add("reports", snap);
            return null;
        }, "detect/api/android/backdetect");
    }

    /** The explanation pages of the inspection (damage codes, degrees) and the VIN report pages. */
    static String page(String path, Map<String, String> q) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        String t = q.getOrDefault("damageType", "").toLowerCase();
        if (path.contains("damagedescription") || path.contains("gradedescription")) {
            boolean grade = path.contains("grade");
            b.append("<h3>").append(grade ? "损伤程度说明" : "损伤说明").append(" ").append(t.toUpperCase()).append("</h3><table border=\"1\">");
            for (JsonObject d : where("damagedes", d -> s(d, "type").equals(t)))
                b.append("<tr><td>").append(grade ? s(d, "damageDegree") : s(d, "damageDisplay")).append("</td><td>")
                        .append(grade ? s(d, "damageDegreeDes") : s(d, "damageDes")).append("</td></tr>");
            b.append("</table>");
        } else {
            JsonObject c = find("cars", "cheliangVINhao", q.getOrDefault("carVin", ""));
            b.append("<h3>").append(path.contains("insurance") ? "出险记录" : "维保记录").append("</h3><p>VIN ").append(q.getOrDefault("carVin", ""))
                    .append(c == null ? "：暂无记录" : "：" + s(c, "chexing") + "，暂无记录").append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    /** Stores a Base64 image under dir/<new name>.jpg and gives its path. */
    static String save(String dir, String base64) {
        if (base64.isEmpty()) throw fail("-1");
        String path = dir + "/" + uuid().substring(0, 12) + ".jpg";
        Server.files.put(path, Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")));
        return path;
    }

    /** The current auction status of a base car (0 when it has none). */
    static int status(JsonObject c) {
        JsonObject a = Auctions.auctionOf(s(c, "baseCarId"));
        return a == null ? 0 : Auctions.cur(a);
    }

    static String siteOf(JsonObject c) {
        JsonObject a = Auctions.auctionOf(s(c, "baseCarId")), shop = find("shops", "id", s(c, "baseSourceId"));
        if (a != null && !s(a, "sourceId").isEmpty()) return s(a, "sourceId");
        return shop != null ? s(shop, "sourceid") : Home.siteOf(find("users", "managerId", s(c, "managerId")));
    }

    /** A base car as MainAuctionBaseInfos. */
    static JsonObject car(JsonObject c) {
        JsonObject v = copy(c), a = Auctions.auctionOf(s(c, "baseCarId")), shop = find("shops", "id", s(c, "baseSourceId"));
        v.addProperty("accountUser", Home.userName(n(c, "managerId")));
        v.addProperty("shopName", s(shop, "shopName"));
        v.addProperty("baseSource", s(shop, "shopName"));
        v.addProperty("sourceId", siteOf(c));
        v.addProperty("source", Home.siteName(siteOf(c)));
        v.addProperty("modStatus", a == null ? 0 : Auctions.cur(a));
        if (a != null) for (String k : new String[]{"startPrice", "reservePrice", "auctionDate"}) v.add(k, a.get(k));
        JsonObject tr = a == null ? null : find("transfers", "auctioncarid", s(a, "auctionCarId"));
        v.addProperty("hasTransfer", n(tr, "hasTransfer") == 1);
        if (!v.has("carBasePicture")) v.add("carBasePicture", new JsonObject());
        for (String k : PICTURES) if (!v.getAsJsonObject("carBasePicture").has(k)) v.getAsJsonObject("carBasePicture").addProperty(k, "");
        if (!v.has("xszImage")) v.addProperty("xszImage", "");
        for (String k : new String[]{"carOtherPic", "drivingLicensePicture1", "galleryImages", "overviewImages", "importantImages",
                "generalImages", "adventurerecordImages"})
            if (!v.has(k)) v.add(k, new JsonArray());
        String zq = s(v.getAsJsonObject("carBasePicture"), "image_zq");
        if (v.getAsJsonArray("galleryImages").size() == 0 && !zq.isEmpty()) v.getAsJsonArray("galleryImages").add(obj("image", zq));
        return v;
    }

    /** Sets the ba.* form fields on a car: plain, nested (carBasePicture.image_zq) and listed (carOtherPic[0], xImages[0].image). */
    private static void fill(JsonObject c, Map<String, String> p) {
        Map<String, TreeMap<Integer, JsonElement>> lists = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().startsWith("ba.")) continue;
            String k = e.getKey().substring(3), v = e.getValue().trim();
            Matcher m = LIST.matcher(k);
            JsonElement val = INTS.matcher(k).matches() ? el(num(v)) : el(v);
            if (m.matches()) {
                if (v.isEmpty()) continue; // an empty photo slot is no photo
                String name = m.group(1).equals("drivingLicensePicture") ? "drivingLicensePicture1" : m.group(1);
                boolean objects = m.group(3) != null || name.equals("drivingLicensePicture1");
                lists.computeIfAbsent(name, x -> new TreeMap<>()).put(Integer.parseInt(m.group(2)), objects ? obj(m.group(3) == null ? "image" : m.group(3), v) : val);
            } else if (k.contains(".")) {
                String[] ab = k.split("\\.", 2);
                if (!c.has(ab[0])) c.add(ab[0], new JsonObject());
                c.getAsJsonObject(ab[0]).add(ab[1], val);
            } else {
                c.add(k, val);
            }
        }
        c.add("carOtherPic", new JsonArray());
        c.add("drivingLicensePicture1", new JsonArray());
        for (Map.Entry<String, TreeMap<Integer, JsonElement>> e : lists.entrySet()) c.add(e.getKey(), el(new ArrayList<>(e.getValue().values())));
    }

    /** Sets the au.* form fields on an auction record. */
    private static void auction(JsonObject a, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet())
            if (e.getKey().startsWith("au.")) {
                String k = e.getKey().substring(3);
                a.add(k, INTS.matcher(k).matches() ? el(num(e.getValue())) : el(e.getValue().trim()));
            }
    }

    private static void vinFree(String vin, String self) {
        if (vin.isEmpty()) return;
        for (JsonObject c : all("cars")) if (s(c, "cheliangVINhao").equalsIgnoreCase(vin) && !s(c, "baseCarId").equals(self)) throw fail("-3");
    }

    /** CAN_DETECT: only the car's own appraiser may change its inspection. */
    private static JsonObject owner(Server.Req r) {
        JsonObject c = find("cars", "baseCarId", r.s("vehicleId")), v = find("vehicles", "vehicleId", r.s("vehicleId"));
        int owner = c != null ? n(c, "managerId") : n(v, "managerId");
        if (owner != n(r.me(), "managerId")) throw fail("-1");
        return v;
    }

    private static JsonObject vehicle(String id, Server.Req r) {
        JsonObject v = find("vehicles", "vehicleId", id);
        return v != null ? v : add("vehicles", obj("vehicleId", id, "managerId", n(r.me(), "managerId")));
    }

    private static JsonObject block(String type, String code) {
        if (!db.getAsJsonObject("blocks").has(type)) return null;
        for (JsonElement e : db.getAsJsonObject("blocks").getAsJsonArray(type))
            if (s(e.getAsJsonObject(), "blockCode").equals(code)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject catalogue(JsonObject d) {
        for (JsonObject c : where("damagedes", c -> s(c, "type").equals(s(d, "type")) && s(c, "damageCode").equals(s(d, "damageCode")))) return c;
        return obj("damageCode", s(d, "damageCode"), "damageDegree", s(d, "damageDegree"));
    }

    /** A catalogue entry as DamageDes / PartDamage of one part. */
    private static JsonObject des(JsonObject c, String partCode) {
        JsonObject o = copy(c);
        o.remove("type");
        o.addProperty("damagePartCode", partCode);
        return o;
    }

    private static JsonObject partJD(String t, JsonObject p, String vehicleId) {
        JsonObject part = Home.pickKeys(p, "partCode", "partName", "partBlockCode", "partX", "partY");
        part.addProperty("partBlockName", t.equals("jd") ? s(p, "partBlockName") : s(block(t, s(p, "partBlockCode")), "blockName"));
        part.addProperty("partDamageCode", "");
        List<JsonObject> ds = new ArrayList<>();
        for (JsonObject d : where("damages", d -> s(d, "vehicleId").equals(vehicleId) && s(d, "partCode").equals(s(p, "partCode")))) {
            JsonObject c = des(catalogue(d), s(p, "partCode"));
            c.addProperty("damageDegree", s(d, "damageDegree"));
            ds.add(c);
        }
        return obj("part", part, "part_Damage", ds);
    }

    /** A recorded damage as Damage (list entry of GET_DAMAGE_POINT). */
    private static JsonObject damage(JsonObject d) {
        String t = s(d, "type"), u = t.toUpperCase();
        JsonObject p = find("parts", "partCode", s(d, "partCode")), c = des(catalogue(d), s(d, "partCode"));
        c.addProperty("damageDegree", s(d, "damageDegree"));
        JsonObject o = obj("id", s(d, "damageId"), "vehicleId", s(d, "vehicleId"), "des", s(d, "des"), "damagedegree", s(d, "damageDegree"),
                "damageX", dbl(s(p, "partX")), "damageY", dbl(s(p, "partY")), "damageImageUrl", s(d, "damageImageUrl"),
                "part_" + u, obj("partName", s(p, "partName"), "partX", dbl(s(p, "partX")), "partY", dbl(s(p, "partY")),
                        "partBlockName", t.equals("jd") ? s(p, "partBlockName") : s(block(t, s(p, "partBlockCode")), "blockName")),
                "damage_" + u, c);
        if (!t.equals("jd")) o.add("block_" + u, obj("blockName", s(block(t, s(d, "blockCode")), "blockName")));
        return o;
    }
}
