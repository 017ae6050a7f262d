// Stands in for the search engines' suggestion services: the suggestUrl of every engine that the
// startup config's data file (startup-config.json) lists, e.g. https://www.google.com/complete/search
// ?client=firefox&q={searchTerms}. It answers as the app reads them (SearchSuggestionProvider):
// a JSON array of the typed text and the array of suggested terms, here the terms of its own data
// file (search-suggest.json) that start with the typed text (case ignored), at most ten. The typed
// text is the "q" or "query" parameter. JDK only.
package localserver;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchSuggestService implements LocalServer.Service {
    private final File termsFile;

    public SearchSuggestService(File termsFile) {
        this.termsFile = termsFile;
    }

    /** Registers the service for the host of every engine's suggestUrl in engineFile. */
    @SuppressWarnings("unchecked")
    public static void register(LocalServer server, File engineFile, File termsFile) throws Exception {
        SearchSuggestService service = new SearchSuggestService(termsFile);
        Map<String, Object> file = (Map<String, Object>) Json.parse(read(engineFile));
        for (Object list : ((Map<String, Object>) file.get("searchEngines")).values()) {
            for (Object engine : (List<Object>) list) {
                Object url = ((Map<String, Object>) engine).get("suggestUrl");
                if (url != null) server.register(URI.create(url.toString().replace("{searchTerms}", "")).getHost(), service);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public LocalServer.Response handle(LocalServer.Request request) throws Exception {
        String typed = null;
        int q = request.path.indexOf('?');
        for (String pair : q < 0 ? new String[0] : request.path.substring(q + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && (kv[0].equals("q") || kv[0].equals("query"))) typed = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        if (!request.method.equals("GET") || typed == null) {
            return new LocalServer.Response(400, "text/plain", "no search terms: " + request.method + " " + request.path);
        }
        List<Object> terms = new ArrayList<>();
        String prefix = typed.toLowerCase(Locale.ROOT);
        for (Object term : (List<Object>) ((Map<String, Object>) Json.parse(read(termsFile))).get("terms")) {
            if (terms.size() < 10 && term.toString().toLowerCase(Locale.ROOT).startsWith(prefix)) terms.add(term);
        }
        List<Object> answer = new ArrayList<>();
        answer.add(typed);
        answer.add(terms);
        return new LocalServer.Response(200, "application/json; charset=utf-8", Json.write(answer));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
