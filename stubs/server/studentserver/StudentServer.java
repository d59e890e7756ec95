/**
 * A stand-in for the app's student server (the "http://203.0.113.x:9189/student/..." service the app
 * was written against), which can't be had. It answers every request the app makes, with the status
 * codes and JSON fields the app's callbacks read, and keeps real state while it runs: accounts,
 * the SMS codes it issues (returned in the answer as "code", as the app expects; nothing is sent),
 * sessions (one sid per account; a new login ends the old one), student bindings, names, grades, and
 * the anonymous download count. Nothing is written back to the data folder.
 *
 * Start: java stubs/server/studentserver/StudentServer.java stubs/data 9189
 * (arguments: data folder [port, default 9189]; it binds 127.0.0.1), then run the app with
 * -Dsydara.server=http://127.0.0.1:9189. Tests start it in-process through com.renriza.sydara.TestServer.
 *
 * Requests: GET /student/<action>?... (query values are URL-decoded; unknown parameters are ignored).
 * Every JSON answer has "status" (0 = ok) and "msg". Files it serves, by absolute URLs built from the
 * request's Host header:
 *   /media/<file>   a file of the media folder as it is (images, the plain video files);
 *   /cip/<file>     a media file encrypted into the app's .cip format (see encrypt()).
 * /cip/, /student/downloadResource and /student/downloadApk honour "Range: bytes=a-" (206 + Content-Range).
 *
 * Data folder (UTF-8). The *.txt files are tab-separated tables: one row per line, columns separated by
 * one TAB, lines starting with '#' and blank lines skipped, missing trailing columns are "".
 * users.txt is read once at start (the server then keeps the accounts: registrations, password, name
 * and grade changes, bindings live in memory); every other file is read when a request needs it, so a
 * test may edit its copy while the server runs.
 *   users.txt      registered parent accounts: phone, password, studentName, grade (0-6),
 *                  parentIdentity (0 none, 1 mother, 2 father), bound studentNos (comma-separated)
 *   students.txt   student accounts (for bindStudentNo, getAllBindStudent): id (int), studentNo, password
 *   banners.txt    home banners: image file (in media/)
 *   resources.txt  videos: id (int), resourceId (int), types (comma-separated 1-4: 1 word, 2 spell,
 *                  3 course, 4 follow-read; getDefaultResources?type=N lists those with N), resourceName,
 *                  thumbnail image file, plain video file (served encrypted), addi
 *   codes.txt      QR codes: scanned text (exactly, as the app's codeUrl), addi (as the app sends it:
 *                  the text after "addi=" up to the first '&'; "" when none), resource ids (comma-separated,
 *                  the resources.txt id), title (of a multi-result list). An unknown code gets status -1.
 *   books.txt      reading books: bookNo, bookName, layer ("a,b": tags of volume 1 and 2), grades
 *                  (comma-separated 1-6), cover image file
 *   lessons.txt    lessons: bookNo, grade, layer (one of the book's tags), unitName, lessonName,
 *                  resourceShorSign. Rows of one unit stay together, in order.
 *   sentences.txt  lesson text: resourceShorSign, section name, section type (int), sentence,
 *                  chineseComment, audio, audioSlow, role, roleHeadImage
 *   version.properties  build (int, compared with the app's versionCode; higher offers an update),
 *                  id (int, for downloadApk?id=), apk (file in media/)
 *   media/         images, plain video files, the apk
 *
 * Answers' result shapes where the app leaves them open:
 *   getLessonList: result = [{"unitName":..,"lessonList":[{"lessonName":..,"resourceShorSign":..}]}]
 *   (status -1 "没有课程" when the book/grade/layer has none).
 * Rules where the app leaves a choice: scanCode items carry the scanned code's addi and title;
 * downloadResource?resourceId= matches a resources.txt id, else a resourceId (the app sends either);
 * checkDownloadAuth without a valid sid allows 20 distinct ids per mobileId, then answers status -1
 * "您已经下载20个，需要登录" for any new id, as long as the server runs; checkNewPassword needs a
 * checkPhoneNum that passed for the phone; SMS codes are 6 digits, single use, a new one replaces the old.
 */
package studentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StudentServer {

    /** Downloads (distinct resource ids) a device may make without logging in. */
    static final int ANONYMOUS_DOWNLOADS = 20;

    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // "<mode>:<phone>" -> code
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> code
    private final Set<String> verifiedPhones = new HashSet<>(); // checkPhoneNum passed, new password pending
    private final Map<String, Set<String>> anonymousDownloads = new HashMap<>(); // mobileId -> ids

    static final class User {
        String phone, password, sid, studentName = "";
        int grade, parentIdentity;
        final Set<String> students = new LinkedHashSet<>();
    }

    private StudentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        for (String[] row : table("users.txt")) {
            User u = new User();
            u.phone = row[0];
            u.password = row[1];
            u.studentName = row[2];
            u.grade = toInt(row[3], 0);
            u.parentIdentity = toInt(row[4], 0);
            for (String no : row[5].split(",")) {
                if (!no.trim().isEmpty()) u.students.add(no.trim());
            }
            users.put(u.phone, u);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "student-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StudentServer start(File dataDir, int port) throws IOException {
        return new StudentServer(dataDir, port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code issued for the phone, or null. */
    public synchronized String code(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java StudentServer.java <dataDir> [port]");
            System.exit(2);
        }
        StudentServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 9189);
        System.out.println("student server on " + server.url() + " serving " + args[0]);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;
            if (path.startsWith("/media/")) {
                File f = mediaFile(path.substring(7));
                if (f == null) notFound(ex);
                else sendBytes(ex, Files.readAllBytes(f.toPath()), contentType(f.getName()));
            } else if (path.startsWith("/cip/")) {
                File f = mediaFile(path.substring(5));
                if (f == null) notFound(ex);
                else sendBytes(ex, cip(f), "application/octet-stream");
            } else if (path.equals("/student/downloadResource")) {
                String[] r = findResource(q.get("resourceId"));
                File f = r == null ? null : mediaFile(r[5]);
                if (f == null) notFound(ex);
                else sendBytes(ex, cip(f), "application/octet-stream");
            } else if (path.equals("/student/downloadApk")) {
                Properties v = version();
                File f = v == null || !q.getOrDefault("id", "").equals(v.getProperty("id", "").trim())
                        ? null : mediaFile(v.getProperty("apk", "").trim());
                if (f == null) notFound(ex);
                else sendBytes(ex, Files.readAllBytes(f.toPath()), "application/vnd.android.package-archive");
            } else if (path.startsWith("/student/")) {
                String body = api(path.substring(9), q, base);
                if (body == null) {
                    send(ex, 404, json(obj("status", -1, "msg", "unknown action")).getBytes(StandardCharsets.UTF_8),
                            "application/json;charset=utf-8", null);
                } else {
                    send(ex, 200, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8", null);
                }
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, new byte[0], "text/plain", null);
            } catch (IOException ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of an action, or null for an unknown action. */
    @SuppressWarnings("unchecked")
    private synchronized String api(String action, Map<String, String> q, String base) throws IOException {
        String phone = q.getOrDefault("phone", "");
        User me = sessions.get(q.getOrDefault("sid", ""));
        switch (action) {
            case "mobileUserLogin": {
                User u = users.get(phone);
                if (u == null) return answer(-1, "账号不存在");
                if (!u.password.equals(q.get("password"))) return answer(-2, "密码错误");
                if (u.sid != null) sessions.remove(u.sid);
                u.sid = newSid();
                sessions.put(u.sid, u);
                return json(obj("status", 0, "msg", "登录成功", "sid", u.sid));
            }
            case "sendVerificationCode": {
                String mode = q.getOrDefault("sendMode", "1");
                if (phone.isEmpty()) return answer(-3, "短信验证码发送失败");
                if (mode.equals("2")) {
                    if (!users.containsKey(phone)) return answer(-4, "该手机号码未注册");
                } else if (users.containsKey(phone)) {
                    return answer(-2, "该手机号码已注册");
                }
                int code = 100000 + random.nextInt(900000);
                codes.put(mode + ":" + phone, String.valueOf(code));
                lastCodes.put(phone, String.valueOf(code));
                return json(obj("status", 0, "msg", "发送成功", "code", code));
            }
            case "mobileUserRegister": {
                if (users.containsKey(phone)) return answer(-2, "手机号码已被注册");
                if (!takeCode("1", phone, q.get("verificationCode"))) return answer(-3, "短信验证码失效");
                String password = q.getOrDefault("password", "");
                if (password.isEmpty()) return answer(-1, "注册失败");
                User u = new User();
                u.phone = phone;
                u.password = password;
                users.put(phone, u);
                return answer(0, "注册成功");
            }
            case "checkPhoneNum": {
                if (!users.containsKey(phone)) return answer(-2, "此手机号未注册");
                if (!takeCode("2", phone, q.get("verificationCode"))) return answer(-3, "短信验证码失效");
                verifiedPhones.add(phone);
                return answer(0, "验证成功");
            }
            case "checkNewPassword": {
                User u = users.get(phone);
                String password = q.getOrDefault("password", "");
                if (u == null) return answer(-1, "账号不存在");
                if (!verifiedPhones.contains(phone)) return answer(-3, "验证已失效，请重新获取验证码");
                if (password.isEmpty() || !password.equals(q.get("newPassword"))) return answer(-2, "两次输入的密码不一致");
                verifiedPhones.remove(phone);
                u.password = password;
                return answer(0, "密码设置成功");
            }
            case "modifyPassword": {
                if (me == null) return answer(-1, "账号不存在");
                if (!me.password.equals(q.get("oldPassword"))) return answer(-2, "旧密码错误");
                String password = q.getOrDefault("password", "");
                if (password.isEmpty() || !password.equals(q.get("newPassword"))) return answer(-3, "两次输入的密码不一致");
                me.password = password;
                return answer(0, "密码修改成功");
            }
            case "getPersonalInfo": {
                if (me == null) return answer(-1, "未登录");
                return json(obj("status", 0, "msg", "", "result", obj("phoneNumber", me.phone,
                        "studentName", me.studentName, "grade", me.grade, "parentIdentity", me.parentIdentity)));
            }
            case "modifyStudentName": {
                if (me == null) return answer(-1, "未登录");
                me.studentName = q.getOrDefault("studentName", "");
                me.parentIdentity = toInt(q.get("parentIdentity"), me.parentIdentity);
                return answer(0, "保存成功");
            }
            case "modifyStudentGrade": {
                if (me == null) return answer(-1, "未登录");
                int grade = toInt(q.get("studentGrade"), 0);
                if (grade < 1 || grade > 6) return answer(-2, "年级错误");
                me.grade = grade;
                return answer(0, "保存成功");
            }
            case "getAllBindStudent": {
                if (me == null) return answer(-1, "当前账号未登录或已在其他地方登录");
                List<Object> result = new ArrayList<>();
                for (String[] s : table("students.txt")) {
                    if (me.students.contains(s[1])) {
                        result.add(obj("id", toInt(s[0], 0), "studentNo", s[1], "password", s[2]));
                    }
                }
                return json(obj("status", 0, "msg", "", "result", result));
            }
            case "bindStudentNo": {
                if (me == null) return answer(-1, "未登录");
                String no = q.getOrDefault("studentNo", "");
                String[] student = null;
                for (String[] s : table("students.txt")) {
                    if (s[1].equals(no)) student = s;
                }
                if (student == null) return answer(-2, "学生账号不存在");
                if (!student[2].equals(q.get("password"))) return answer(-3, "学生密码错误");
                if (!me.students.add(no)) return answer(-4, "该账号已绑定");
                return answer(0, "绑定成功");
            }
            case "unbundlingStudentNo": {
                if (me == null) return answer(-1, "未登录");
                for (String no : q.getOrDefault("studentNo", "").split(",")) {
                    me.students.remove(no.trim());
                }
                return answer(0, "解绑成功");
            }
            case "getBannerInformation": {
                List<Object> result = new ArrayList<>();
                for (String[] b : table("banners.txt")) {
                    result.add(obj("bannerUrl", base + "/media/" + b[0]));
                }
                return json(obj("status", 0, "msg", "", "result", result));
            }
            case "getDefaultResources": {
                String type = q.getOrDefault("type", "");
                List<Object> result = new ArrayList<>();
                for (String[] r : table("resources.txt")) {
                    if (Arrays.asList(r[2].replace(" ", "").split(",")).contains(type)) {
                        result.add(resource(r, base, r[6], null));
                    }
                }
                return json(withDomains(obj("status", 0, "msg", "", "result", result), base));
            }
            case "scanCode": {
                String codeUrl = q.getOrDefault("codeUrl", "");
                if (codeUrl.isEmpty()) return "";
                String addi = q.getOrDefault("addi", "");
                for (String[] c : table("codes.txt")) {
                    if (c[0].equals(codeUrl) && c[1].equals(addi)) {
                        List<Object> result = new ArrayList<>();
                        for (String id : c[2].split(",")) {
                            String[] r = findResource(id.trim());
                            if (r != null) result.add(resource(r, base, addi, c[3]));
                        }
                        return json(withDomains(obj("status", 0, "msg", "", "result", result), base));
                    }
                }
                return answer(-1, "此二维码非趣学世界图书二维码");
            }
            case "checkDownloadAuth": {
                if (me != null) return answer(0, "");
                Set<String> done = anonymousDownloads.computeIfAbsent(q.getOrDefault("mobileId", ""), k -> new HashSet<>());
                String id = q.getOrDefault("id", "");
                if (!done.contains(id) && done.size() >= ANONYMOUS_DOWNLOADS) {
                    return answer(-1, "您已经下载" + ANONYMOUS_DOWNLOADS + "个，需要登录");
                }
                done.add(id);
                return answer(0, "");
            }
            case "getAllReadingBook": {
                List<Object> books = new ArrayList<>();
                for (String[] b : table("books.txt")) {
                    books.add(obj("bookNo", b[0], "bookName", b[1], "layer", b[2], "grades", b[3],
                            "bookCover", b[4].isEmpty() ? "" : base + "/media/" + b[4]));
                }
                return json(obj("status", 0, "msg", "", "result", obj("bookList", books)));
            }
            case "getLessonList": {
                List<Object> units = new ArrayList<>();
                Map<String, Object> unit = null;
                for (String[] l : table("lessons.txt")) {
                    if (!l[0].equals(q.get("bookNo")) || !l[1].equals(q.get("grade")) || !l[2].equals(q.get("layer"))) {
                        continue;
                    }
                    if (unit == null || !unit.get("unitName").equals(l[3])) {
                        unit = obj("unitName", l[3], "lessonList", new ArrayList<Object>());
                        units.add(unit);
                    }
                    ((List<Object>) unit.get("lessonList")).add(obj("lessonName", l[4], "resourceShorSign", l[5]));
                }
                if (units.isEmpty()) return answer(-1, "没有课程");
                return json(obj("status", 0, "msg", "", "result", units));
            }
            case "getSentenceReadingByLesson": {
                List<Object> sections = new ArrayList<>();
                Map<String, Object> section = null;
                for (String[] s : table("sentences.txt")) {
                    if (!s[0].equals(q.get("resourceShorSign"))) continue;
                    if (section == null || !section.get("name").equals(s[1])) {
                        section = obj("name", s[1], "type", toInt(s[2], 0), "content", new ArrayList<Object>());
                        sections.add(section);
                    }
                    ((List<Object>) section.get("content")).add(obj("sentence", s[3], "chineseComment", s[4],
                            "audio", s[5], "audioSlow", s[6], "role", s[7], "roleHeadImage", s[8]));
                }
                return json(obj("status", 0, "msg", "", "result", sections));
            }
            case "getLatestVersion": {
                Properties v = version();
                if (v == null) return answer(-1, "没有版本");
                return json(obj("status", 0, "msg", "", "result", obj("build", toInt(v.getProperty("build"), 0),
                        "id", toInt(v.getProperty("id"), 0))));
            }
            default:
                return null;
        }
    }

    private boolean takeCode(String mode, String phone, String code) {
        String issued = codes.get(mode + ":" + phone);
        if (issued == null || !issued.equals(code)) return false;
        codes.remove(mode + ":" + phone);
        return true;
    }

    private String newSid() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    private static String answer(int status, String msg) {
        return json(obj("status", status, "msg", msg));
    }

    /** A resources.txt row as the app's lists read it. */
    private static Map<String, Object> resource(String[] r, String base, String addi, String title) {
        Map<String, Object> m = obj("id", toInt(r[0], 0), "resourceId", toInt(r[1], 0), "resourceName", r[3],
                "flashThumbnail", r[4].isEmpty() ? "" : base + "/media/" + r[4],
                "resource", r[5].isEmpty() ? "" : base + "/cip/" + r[5], "addi", addi);
        if (title != null) m.put("title", title);
        return m;
    }

    private static Map<String, Object> withDomains(Map<String, Object> m, String base) {
        m.put("videoDomain", base + "/cip/");
        m.put("audioDomain", base + "/media/");
        m.put("imageDomain", base + "/media/");
        return m;
    }

    /** The resources.txt row whose id, or else whose resourceId, is the given value. */
    private String[] findResource(String id) throws IOException {
        if (id == null) return null;
        List<String[]> rows = table("resources.txt");
        for (String[] r : rows) if (r[0].equals(id)) return r;
        for (String[] r : rows) if (r[1].equals(id)) return r;
        return null;
    }

    private Properties version() throws IOException {
        File f = new File(dataDir, "version.properties");
        if (!f.isFile()) return null;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return p;
    }

    // ---------------------------------------------------------------- data files

    /** Rows of a tab-separated file of the data folder, each padded to at least 10 columns. */
    private List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        File f = new File(dataDir, name);
        if (!f.isFile()) return rows;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cols = line.split("\t", -1);
            String[] row = Arrays.copyOf(cols, Math.max(10, cols.length));
            for (int i = 0; i < row.length; i++) row[i] = row[i] == null ? "" : row[i].trim();
            rows.add(row);
        }
        return rows;
    }

    /** A file of media/, or null. */
    private File mediaFile(String name) {
        File f = new File(new File(dataDir, "media"), URLDecoder.decode(name, StandardCharsets.UTF_8));
        return f.isFile() ? f : null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // a raw value that is not valid URL-encoding stays as sent
            }
            if (!key.isEmpty() && !q.containsKey(key)) q.put(key, value);
        }
        return q;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---------------------------------------------------------------- responses

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain", null);
    }

    /** Sends a file body, honouring "Range: bytes=a-" (what the app sends to resume). */
    private static void sendBytes(HttpExchange ex, byte[] data, String type) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int len = data.length;
        if (range == null || !range.matches("bytes=\\d+-")) {
            send(ex, 200, data, type, null);
            return;
        }
        int from = Integer.parseInt(range.substring(6, range.length() - 1));
        send(ex, 206, Arrays.copyOfRange(data, from, len), type, "bytes " + from + "-" + (len - 1) + "/" + len);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type, String contentRange)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (contentRange != null) ex.getResponseHeaders().set("Content-Range", contentRange);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- JSON output

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v == null) {
            sb.append("null");
        } else {
            String s = v.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    case '\b': sb.append("\\b"); break;
                    case '\f': sb.append("\\f"); break;
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    // ---------------------------------------------------------------- .cip encryption

    /** The .cip form of a media file. */
    private static byte[] cip(File f) throws IOException {
        return encrypt(Files.readAllBytes(f.toPath()));
    }

    private static final int[] KEY_A = {0, 0, 0, 0};
    private static final int[] KEY_B = {0, 0, 0, 0};
    private static final int SMALL = 309600, HEAD = 102400, CHUNK = 1048576;

    /**
     * Encrypts plain bytes into the .cip format that the app's util.crypto.tea.FileDecryptor reads:
     * an 8-byte header, TEA_A(LE32 size, LE32 first-segment size), then
     * - size <= 309600: the data as TEA_A 8-byte blocks (the last one zero-padded);
     * - larger: two segments [0, split) and [split, size), split = size / 2. Each: its first 102400
     *   bytes as TEA_A blocks; the rest in 1 MiB chunks, a full chunk reversed and then its 8-byte
     *   blocks at offsets 0, 64, ..., 819136 TEA_B-encrypted, the last partial chunk only reversed.
     */
    static byte[] encrypt(byte[] plain) {
        int size = plain.length;
        boolean large = size > SMALL;
        int split = large ? size / 2 : 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream(size + 16);
        byte[] header = new byte[8];
        for (int i = 0; i < 4; i++) {
            header[i] = (byte) (size >>> (8 * i));
            header[4 + i] = (byte) (split >>> (8 * i));
        }
        out.write(tea(header, 0, KEY_A), 0, 8);
        if (!large) {
            for (int i = 0; i < size; i += 8) out.write(tea(plain, i, KEY_A), 0, 8);
        } else {
            segment(out, plain, 0, split);
            segment(out, plain, split, size);
        }
        return out.toByteArray();
    }

    private static void segment(ByteArrayOutputStream out, byte[] plain, int from, int to) {
        for (int i = from; i < from + HEAD; i += 8) out.write(tea(plain, i, KEY_A), 0, 8);
        for (int p = from + HEAD; p < to; p += CHUNK) {
            int n = Math.min(CHUNK, to - p);
            byte[] chunk = new byte[n];
            for (int i = 0; i < n; i++) chunk[i] = plain[p + n - 1 - i];
            if (n == CHUNK) {
                for (int off = 0; off < HEAD * 8; off += 64) {
                    System.arraycopy(tea(chunk, off, KEY_B), 0, chunk, off, 8);
                }
            }
            out.write(chunk, 0, n);
        }
    }

    /** TEA-encrypts the 8 bytes at off (zero-padded past the end): two big-endian words, 32 rounds. */
    private static byte[] tea(byte[] data, int off, int[] k) {
        byte[] b = new byte[8];
        System.arraycopy(data, off, b, 0, Math.min(8, data.length - off));
        int v0 = (b[0] << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        int v1 = (b[4] << 24) | ((b[5] & 0xff) << 16) | ((b[6] & 0xff) << 8) | (b[7] & 0xff);
        int sum = 0;
        for (int i = 0; i < 32; i++) {
            sum += 0x9e3779b9;
            v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
            v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
        }
        return new byte[] {(byte) (v0 >>> 24), (byte) (v0 >>> 16), (byte) (v0 >>> 8), (byte) v0,
                (byte) (v1 >>> 24), (byte) (v1 >>> 16), (byte) (v1 >>> 8), (byte) v1};
    }
}
