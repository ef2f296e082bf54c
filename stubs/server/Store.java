// Part of the backend's replacement (see Server): the one in-memory store, tables of Gson JsonObjects loaded from
// seed.json (file stubs/server/seed.json, the system property server.seed, or the class path); "{d+N}" in the seed
// stands for the date N days from today, so sessions and follow-up times stay current.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables are JsonArrays inside db and are searched one record at a time; t adds an empty array for
 * a missing table, so even a read creates it. load replaces db as a whole and adds each entry of
 * the seed's files object to Server.files as a one-colour PNG made by png.
 */
final class Store {
    static JsonObject db;

    private Store() { }

    static synchronized void load() throws java.io.IOException {
        Path f = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        String text;
        if (Files.exists(f)) {
            text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        } else {
            InputStream in = Store.class.getResourceAsStream("/server/seed.json");
            if (in == null) throw new java.io.FileNotFoundException(f.toString());
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher m = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(b);
        db = JsonParser.parseString(b.toString()).getAsJsonObject();
        if (db.has("files"))
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) Server.files.put(e.getKey(), png(e.getValue().getAsString()));
    }

    /** A plain placeholder picture of one colour (#rrggbb) for the seed's photos: a 96x64 PNG. */
    private static byte[] png(String colour) throws java.io.IOException {
        int w = 96, h = 64, rgb = Integer.parseInt(colour.substring(1), 16);
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream(), out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) { d.write(raw); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    static List<JsonObject> all(String table) { return where(table, o -> true); }

    static List<JsonObject> where(String table, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(String table, String key, String val) {
        for (JsonElement e : t(table)) if (s(e.getAsJsonObject(), key).equals(val)) return e.getAsJsonObject();
        return null;
    }

    /** The record, or errorcode fail when there is none. */
    static JsonObject get(String table, String key, String val, String fail) {
        JsonObject o = find(table, key, val);
        if (o == null) throw Server.fail(fail);
        return o;
    }

    static void remove(String table, Predicate<JsonObject> f) {
        for (int i = t(table).size() - 1; i >= 0; i--) if (f.test(t(table).get(i).getAsJsonObject())) t(table).remove(i);
    }

    static JsonObject add(String table, JsonObject o) { t(table).add(o); return o; }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) { return num(s(o, k)); }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static float dbl(String s) {
        try {
            return Float.parseFloat(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        if (v instanceof Object[]) return el(java.util.Arrays.asList((Object[]) v));
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A JsonObject of key, value pairs (values: String, Number, Boolean, JsonElement, Collection). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    /** Sets every form field of the request whose name is one of keys (prefix stripped) on o. */
    static JsonObject set(JsonObject o, Map<String, String> p, String prefix, String... keys) {
        for (String k : keys) if (p.containsKey(prefix + k)) o.addProperty(k, p.get(prefix + k).trim());
        return o;
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return LocalDate.now().toString(); }

    static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }

    /** One more than the greatest numeric key of the table. */
    static int seq(String table, String key) {
        int max = 0;
        for (JsonObject o : all(table)) max = Math.max(max, n(o, key));
        return max + 1;
    }

    static <T> List<T> sorted(List<T> l, Comparator<T> c) { l.sort(c); return l; }

    static Comparator<JsonObject> by(String key) { return Comparator.comparing(o -> s(o, key)); }

    static boolean has(String haystack, String needle) { return needle.isEmpty() || haystack.contains(needle); }

    /** Whether a date string lies in [from, to] (dates compared as text; an empty bound is open). */
    static boolean within(String date, String from, String to) {
        if (!from.isEmpty() && (date.isEmpty() || date.compareTo(from) < 0)) return false;
        return to.isEmpty() || (!date.isEmpty() && date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0);
    }
}
