// Stands in for the app's AI chat server, https://api.chatapp.example/ (api.AiService,
// api.AiUploadFileService and AiDataSource.getMessageAnswer): only the calls the chat screen makes.
// Every JSON body is the AiRequest the app posts (device, params); answers are AiResponse
// (code 0, msg, data, data2) with dates as the app's Moshi reads them (json.date.DateAdapter:
// RFC 3339 in UTC, e.g. 2026-01-02T03:04:05.678Z).
//   POST api/v1/get-chat-conf      upload limit and suggested prompts from the data file
//   POST api/v1/get-balance        the device's points: a free account's allowance (data file),
//                                  less what its answers used; gotPoints null
//   POST api/v1/upload-file        multipart: the "file" parts and the device fields as form
//                                  fields ("type" carries the chat id); answers a remote path for
//                                  each file (data: chat, user, fileUrls); a file over the
//                                  data file's upload limit is refused
//   GET  files/<id>                an uploaded file's bytes, with the type its part was sent with
//   POST api/v1/send-message       SendMessageRequest (displayName, chat, text, fileList, ...): keeps
//                                  the question, answers with the answer's ids (data: name, chat,
//                                  user, createdTime, replyTo) and the question's (data2); an empty
//                                  chat gets a new conversation id; a question without words needs files
//   POST api/v1/get-message-answer?msg=<answer id>   the answer as a server-sent event stream,
//                                  written piece by piece: "message" events whose data is the model's
//                                  message (ModelMessage JSON: text, type), then "end"; each answer
//                                  costs the account points, and with none left the stream is one
//                                  "myerror" event with MyError code ACCOUNT_E0001
//   POST api/v1/delete-chat-list   DeleteChatListRequest (names: conversation ids): forgets their
//                                  questions, so their answers can no longer be fetched
//   POST api/v1/send-feedback      SendFeedbackRequest (msgId, category, content): kept per answer id
// THE MODEL'S ANSWER CANNOT BE HAD HERE: the answer is a plain stand-in built from the question
// (see standInAnswer), streamed a few words per "message" event of type "text"; a question of several
// lines has its lines after the first handed back under that as typed, so markdown it carries comes
// back as a formatted model answer would (no markdown is made up here). A weather question
// (one of the data file's weather words) that names places of the data file is answered with
// those places to choose from (type "weather_locations", the question with the place's name as
// "{city}" for its template). JDK only.
package localserver;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AiChatService implements LocalServer.Service {
    public static final String HOST = "api.chatapp.example";

    private final File dataFile;
    /** The question of each answer id, and its conversation. */
    private final Map<String, String[]> questions = new HashMap<>();
    /** The feedback (category, content) given on each answer id. */
    private final Map<String, Object[]> feedback = new HashMap<>();
    /** Each uploaded file's bytes and type, by the path of the address its upload answered. */
    private final Map<String, Object[]> files = new HashMap<>();
    /** Points used by each device id. */
    private final Map<String, Integer> used = new HashMap<>();

    public AiChatService(File dataFile) {
        this.dataFile = dataFile;
    }

    public static void register(LocalServer server, File dataFile) {
        server.register(HOST, new AiChatService(dataFile));
    }

    /** The stand-in for the model's answer: the question's first line handed back with its word count, its other lines below as typed. */
    public static String standInAnswer(String question) {
        String[] lines = question.trim().split("\n", 2);
        String q = lines[0].trim().replaceAll("\\s+", " ");
        int words = question.isBlank() ? 0 : question.trim().split("\\s+").length;
        return "Stand-in answer (local server, no model here) to your " + words + "-word question: " + q
                + (lines.length > 1 ? "\n\n" + lines[1] : "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized LocalServer.Response handle(LocalServer.Request request) throws Exception {
        String path = request.path;
        String query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        if (request.method.equals("GET") && files.containsKey(path)) {
            Object[] kept = files.get(path);
            return new LocalServer.Response(200, (String) kept[1], (byte[]) kept[0]);
        }
        if (!request.method.equals("POST")) return notFound(request);
        if (path.equals("/api/v1/upload-file")) return upload(request);
        Map<String, Object> body;
        Map<String, Object> device;
        try {
            body = (Map<String, Object>) Json.parse(request.bodyText());
            device = (Map<String, Object>) body.get("device");
        } catch (RuntimeException e) {
            return answer(400, "bad request: " + e.getMessage(), null, null);
        }
        if (device == null || device.get("deviceId") == null) return answer(400, "no device", null, null);
        String deviceId = String.valueOf(device.get("deviceId"));
        Map<String, Object> file = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        int allowance = ((Number) file.get("freePoints")).intValue();
        int cost = ((Number) file.get("pointsPerQuestion")).intValue();
        int left = allowance - used.getOrDefault(deviceId, 0);

        switch (path) {
            case "/api/v1/get-chat-conf": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uploadMaxSize", file.get("uploadMaxSize"));
                data.put("prompts", file.get("prompts"));
                return answer(0, "success", data, null);
            }
            case "/api/v1/get-balance": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", left);
                data.put("gotPoints", null);
                return answer(0, "success", data, null);
            }
            case "/api/v1/send-message": {
                Map<String, Object> params = (Map<String, Object>) body.get("params");
                Object text = params == null ? null : params.get("text");
                // A question is its words, its attached files (fileList), or both.
                Object files = params == null ? null : params.get("fileList");
                boolean hasFiles = files instanceof List && !((List<?>) files).isEmpty();
                if (!(text instanceof String) || (((String) text).isBlank() && !hasFiles)) return answer(400, "no question", null, null);
                Object chat = params.get("chat");
                String conversationId = chat instanceof String && !((String) chat).isEmpty()
                        ? (String) chat : "chat_" + UUID.randomUUID();
                String user = "user_" + deviceId;
                String questionId = "msg_" + UUID.randomUUID();
                String answerId = "msg_" + UUID.randomUUID();
                questions.put(answerId, new String[]{(String) text, conversationId});
                Date now = new Date();
                // The answer is stamped after its question, so it sorts below it in the chat.
                return answer(0, "success", ids(answerId, conversationId, user, new Date(now.getTime() + 1), questionId),
                        ids(questionId, conversationId, user, now, ""));
            }
            case "/api/v1/get-message-answer": {
                String msg = "";
                for (String pair : query.split("&")) {
                    if (pair.startsWith("msg=")) msg = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
                String[] question = questions.get(msg);
                if (question == null) return new LocalServer.Response(404, "text/plain", "no message " + msg);
                if (left < cost) {
                    // Out of points: the error event the app reads as a free account's limit (MyError).
                    return new LocalServer.Response(200, "text/event-stream",
                            "event: myerror\ndata: {\"code\":\"ACCOUNT_E0001\",\"message\":\"Not enough points\"}\n\n");
                }
                used.merge(deviceId, cost, Integer::sum);
                List<String> events = new ArrayList<>();
                List<Object> places = places(question[0], file);
                if (!places.isEmpty()) {
                    Map<String, Object> choices = new LinkedHashMap<>();
                    choices.put("list", places);
                    choices.put("questionTemplate", question[0].replaceAll(
                            "(?i)\\b" + Pattern.quote((String) ((Map<String, Object>) places.get(0)).get("cityName")) + "\\b", "{city}"));
                    events.add(event(msg, "message", modelMessage(Json.write(choices), "weather_locations")));
                } else {
                    // A few words a piece, each with the space that follows it, so the pieces add up to the answer.
                    Matcher words = Pattern.compile("(\\S+\\s*){1,5}").matcher(standInAnswer(question[0]));
                    while (words.find()) events.add(event(msg, "message", modelMessage(words.group(), "text")));
                }
                events.add(event(msg, "end", "end"));
                return new LocalServer.Response(200, "text/event-stream", events);
            }
            case "/api/v1/delete-chat-list": {
                Map<String, Object> params = (Map<String, Object>) body.get("params");
                Object names = params == null ? null : params.get("names");
                if (!(names instanceof java.util.List)) return answer(400, "no names", null, null);
                questions.values().removeIf(question -> ((java.util.List<Object>) names).contains(question[1]));
                return answer(0, "success", null, null);
            }
            case "/api/v1/send-feedback": {
                Map<String, Object> params = (Map<String, Object>) body.get("params");
                Object msgId = params == null ? null : params.get("msgId");
                if (!(msgId instanceof String) || ((String) msgId).isEmpty()) return answer(400, "no msgId", null, null);
                feedback.put((String) msgId, new Object[]{params.get("category"), params.get("content")});
                return answer(0, "success", null, null);
            }
            default:
                return notFound(request);
        }
    }

    /** The data file's places named in a weather question (none for any other question). */
    @SuppressWarnings("unchecked")
    private static List<Object> places(String question, Map<String, Object> file) {
        List<Object> found = new ArrayList<>();
        boolean weather = ((List<Object>) file.get("weatherWords")).stream()
                .anyMatch(w -> Pattern.compile("(?i)\\b" + Pattern.quote((String) w)).matcher(question).find());
        if (!weather) return found;
        for (Object place : (List<Object>) file.get("places")) {
            String city = (String) ((Map<String, Object>) place).get("cityName");
            if (Pattern.compile("(?i)\\b" + Pattern.quote(city) + "\\b").matcher(question).find()) found.add(place);
        }
        return found;
    }

    private static String modelMessage(String text, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("type", type);
        return Json.write(m);
    }

    private static String event(String id, String type, String data) {
        return "id: " + id + "\nevent: " + type + "\ndata: " + data + "\n\n";
    }

    /** Takes a multipart upload: a remote path for each "file" part. */
    private LocalServer.Response upload(LocalServer.Request request) throws Exception {
        String type = String.valueOf(request.headers.get("content-type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) return answer(400, "not multipart", null, null);
        // Latin-1 keeps every byte as one char, so a file's bytes come back whole.
        String raw = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        List<Object[]> parts = new ArrayList<>();
        for (String part : raw.split(Pattern.quote("--" + type.substring(b + 9).replace("\"", "")))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!name.find() || !part.endsWith("\r\n")) continue;
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(part.substring(0, headEnd));
            if (name.group(1).equals("file")) parts.add(new Object[]{value, partType.find() ? partType.group(1).trim() : "application/octet-stream"});
            else fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
        if (fields.get("deviceId") == null) return answer(400, "no device", null, null);
        if (parts.isEmpty()) return answer(400, "no file", null, null);
        @SuppressWarnings("unchecked")
        Map<String, Object> file = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        long limit = ((Number) file.get("uploadMaxSize")).longValue();
        List<Object> urls = new ArrayList<>();
        for (Object[] part : parts) {
            if (((byte[]) part[0]).length > limit) return answer(1, "file too large", null, null);
            String path = "/files/" + UUID.randomUUID();
            files.put(path, part);
            urls.add("https://" + HOST + path);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chat", fields.getOrDefault("type", ""));
        data.put("user", "user_" + fields.get("deviceId"));
        data.put("fileUrls", urls);
        return answer(0, "success", data, null);
    }

    private static Map<String, Object> ids(String name, String chat, String user, Date created, String replyTo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("chat", chat);
        m.put("user", user);
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        m.put("createdTime", rfc3339.format(created));
        m.put("replyTo", replyTo);
        return m;
    }

    private static LocalServer.Response notFound(LocalServer.Request request) {
        return new LocalServer.Response(404, "text/plain", "not found: " + request.method + " " + request.path);
    }

    private static LocalServer.Response answer(int code, String msg, Object data, Object data2) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("msg", msg);
        response.put("data", data);
        if (data2 != null) response.put("data2", data2);
        return new LocalServer.Response(200, "application/json; charset=utf-8", Json.write(response));
    }
}
