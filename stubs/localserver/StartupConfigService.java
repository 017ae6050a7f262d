// Stands in for the browser service's startup config, "POST common/startup" under the app's base
// URL https://service-api.example/v1/ (api.BrowserApi). It reads the request as the app encodes
// it (BrowserRequest: device, data, sign; sign is the SHA-256 hex of the device fields joined as
// Device.toSignatureString() joins them), checks the sign, and answers as the app parses it
// (BrowserResponse: code 0, message, data = StartupConfigResponse) from the data file
// startup-config.json beside this file: its shortcuts, keys and news feed settings, and the search
// engines listed for the request's language (else "default"). A bad sign gets code 401, a bad
// body code 400.
package localserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartupConfigService implements LocalServer.Service {
    public static final String HOST = "service-api.example";
    public static final String PATH = "/v1/common/startup";

    private final File dataFile;

    public StartupConfigService(File dataFile) {
        this.dataFile = dataFile;
    }

    public static void register(LocalServer server, File dataFile) {
        server.register(HOST, new StartupConfigService(dataFile));
    }

    @Override
    @SuppressWarnings("unchecked")
    public LocalServer.Response handle(LocalServer.Request request) throws Exception {
        if (!request.method.equals("POST") || !request.path.equals(PATH)) {
            return new LocalServer.Response(404, "text/plain", "not found: " + request.method + " " + request.path);
        }
        Map<String, Object> body;
        Map<String, Object> device;
        try {
            body = (Map<String, Object>) Json.parse(request.bodyText());
            device = (Map<String, Object>) body.get("device");
        } catch (RuntimeException e) {
            return answer(400, "bad request: " + e.getMessage(), null);
        }
        if (device == null || !signOf(device).equals(body.get("sign"))) {
            return answer(401, "sign mismatch", null);
        }
        Map<String, Object> file = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        Map<String, Object> engines = (Map<String, Object>) file.get("searchEngines");
        Object lang = device.get("lang");
        Object engineList = engines.containsKey(lang) ? engines.get(lang) : engines.get("default");

        List<Object> keys = new ArrayList<>((List<Object>) file.get("keys"));
        Map<String, Object> served = new LinkedHashMap<>();
        served.put("key", "served_locale");
        served.put("value", String.valueOf(device.get("locale")));
        keys.add(served);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shortcuts", file.get("shortcuts"));
        data.put("keys", keys);
        data.put("searchEngine", engineList);
        data.put("promotions", file.get("promotions"));
        data.put("feeds", file.get("feeds"));
        // The news feed's publisher for the request's language (else "default"), as the engines.
        Map<String, Object> taboola = new LinkedHashMap<>((Map<String, Object>) file.get("taboola"));
        Map<String, Object> publishers = new LinkedHashMap<>((Map<String, Object>) taboola.get("publisherIds"));
        Object fallback = publishers.remove("default");
        if (fallback != null && !publishers.containsKey(lang)) publishers.put(String.valueOf(lang), fallback);
        taboola.put("publisherIds", publishers);
        data.put("taboola", taboola);
        return answer(0, "success", data);
    }

    private static LocalServer.Response answer(int code, String message, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("message", message);
        response.put("data", data);
        return new LocalServer.Response(200, "application/json; charset=utf-8", Json.write(response));
    }

    /** The SHA-256 hex of the device fields in Device.toSignatureString()'s order. */
    public static String signOf(Map<String, Object> d) throws Exception {
        StringBuilder b = new StringBuilder();
        String[] fields = {"brand", "channel", "channelNo", "customerBr", "customerNo", "deviceId", "lang",
                "locale", "model", "osVersion", "osVersionInt", "platform", "ts", "versionCode", "versionName"};
        for (String f : fields) {
            Object v = d.get(f);
            if (v != null) b.append(v);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : digest) hex.append(String.format("%02x", x & 0xff));
        return hex.toString();
    }
}
