// Stands in for the news feed's recommendations service, "POST 1.2/json/<publisherId>/
// recommendations.get" under https://api.taboola.com/ (the app's TaboolaService). It reads the
// request as the app encodes it (TaboolaRequest: placements with name and recCount, view id, user
// session) and answers as the app parses it (TaboolaResponse: user, placements with name, id, ui,
// list of items, events): for each placement, the next recCount stories of the category that the
// placement names, from the data file news-stories.json beside this file, continuing after the
// stories already given to that view and session, so that the next page brings new ones; a
// category with no more stories (or none at all) gets an empty list, and the view's request after
// that starts the category over. A request that names no
// placement gets status 400. JDK only.
package localserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecommendationsService implements LocalServer.Service {
    public static final String HOST = "api.taboola.com";

    private final File dataFile;
    /** Stories already given, by view id, session and category. */
    private final Map<String, Integer> given = new HashMap<>();
    /** Views whose last answer was their category's empty end. */
    private final Set<String> ended = new HashSet<>();

    public RecommendationsService(File dataFile) {
        this.dataFile = dataFile;
    }

    public static void register(LocalServer server, File dataFile) {
        server.register(HOST, new RecommendationsService(dataFile));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized LocalServer.Response handle(LocalServer.Request request) throws Exception {
        if (!request.method.equals("POST") || !request.path.matches("/1\\.2/json/[^/]+/recommendations\\.get")) {
            return new LocalServer.Response(404, "text/plain", "not found: " + request.method + " " + request.path);
        }
        Map<String, Object> body = (Map<String, Object>) Json.parse(request.bodyText());
        List<Object> placements = (List<Object>) body.get("placements");
        if (placements == null || placements.isEmpty()) {
            return new LocalServer.Response(400, "text/plain", "no placements");
        }
        String view = String.valueOf(((Map<String, Object>) body.get("view")).get("id"));
        String session = String.valueOf(((Map<String, Object>) body.get("user")).get("session"));
        Map<String, Object> categories = (Map<String, Object>) ((Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))).get("categories");

        List<Object> answered = new ArrayList<>();
        for (Object p : placements) {
            Map<String, Object> placement = (Map<String, Object>) p;
            String name = String.valueOf(placement.get("name"));
            int count = ((Number) placement.get("recCount")).intValue();
            List<Object> stories = (List<Object>) categories.getOrDefault(name, Collections.emptyList());
            String key = view + "|" + session + "|" + name;
            int from = Math.min(given.getOrDefault(key, 0), stories.size());
            // The list asks for no more after an empty end page: the view's next request is a
            // refresh, which starts the category over, as the real service never runs dry.
            if (ended.remove(key)) from = 0;
            int to = Math.min(from + count, stories.size());
            given.put(key, to);
            List<Object> list = new ArrayList<>();
            for (int i = from; i < to; i++) list.add(item(name, i, (Map<String, Object>) stories.get(i)));
            if (list.isEmpty()) ended.add(key);

            // No report URLs: the keys stay out (the app reads a JSON null string as "", which it
            // cannot request, and its report coroutine then fails).
            Map<String, Object> events = new LinkedHashMap<>();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", name);
            out.put("id", key + "|" + from);
            out.put("ui", String.valueOf(placement.get("organicType")));
            out.put("list", list);
            out.put("events", events);
            answered.add(out);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("session", session);
        user.put("beacons", null);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("user", user);
        response.put("placements", answered);
        return new LocalServer.Response(200, "application/json; charset=utf-8", Json.write(response));
    }

    /** One story of the data file as the app reads an item. */
    private static Map<String, Object> item(String category, int index, Map<String, Object> story) {
        Map<String, Object> thumbnail = new LinkedHashMap<>();
        thumbnail.put("url", story.get("thumbnail"));
        thumbnail.put("width", 320);
        thumbnail.put("height", 180);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", story.get("type"));
        item.put("name", story.get("title"));
        item.put("branding", story.get("branding"));
        item.put("duration", 0);
        item.put("views", 0);
        item.put("thumbnail", List.of(thumbnail));
        item.put("categories", List.of(category));
        item.put("id", category + "-" + index);
        item.put("origin", "sponsored".equals(story.get("type")) ? "sponsored" : "organic");
        item.put("url", story.get("url"));
        return item;
    }
}
