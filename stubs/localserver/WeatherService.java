// Stands in for the weather service of the home screen and its widget, "GET pubDataServer/
// getweatherpub?apikey=...&lat=..&lng=.." (or "&city=<name>") on https://pub.zuimeitianqi.com/
// (ZuimeiWeatherDataSource.apiUrl). It answers as the app reads it (ZuimeiWeatherResponse:
// resultcode, resultinfo, servertime, data with the city's code and name and its current
// condition) for the place of the data file weather-places.json beside this file that lies
// nearest to lat/lng, or whose name is the city given. A request that names no place (or a city
// the file lacks) gets status 400 with resultcode "-1" and no data. JDK only.
package localserver;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeatherService implements LocalServer.Service {
    public static final String HOST = "pub.zuimeitianqi.com";
    public static final String PATH = "/pubDataServer/getweatherpub";

    private final File dataFile;

    public WeatherService(File dataFile) {
        this.dataFile = dataFile;
    }

    public static void register(LocalServer server, File dataFile) {
        server.register(HOST, new WeatherService(dataFile));
    }

    @Override
    @SuppressWarnings("unchecked")
    public LocalServer.Response handle(LocalServer.Request request) throws Exception {
        String[] pathAndQuery = request.path.split("\\?", 2);
        if (!request.method.equals("GET") || !pathAndQuery[0].equals(PATH)) {
            return new LocalServer.Response(404, "text/plain", "not found: " + request.method + " " + request.path);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : pathAndQuery.length < 2 ? new String[0] : pathAndQuery[1].split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        List<Object> places = (List<Object>) ((Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))).get("places");
        Map<String, Object> found = null;
        if (params.containsKey("lat") && params.containsKey("lng")) {
            double lat = Double.parseDouble(params.get("lat"));
            double lng = Double.parseDouble(params.get("lng"));
            double best = Double.MAX_VALUE;
            for (Object p : places) {
                Map<String, Object> place = (Map<String, Object>) p;
                double d = distance(lat, lng, ((Number) place.get("lat")).doubleValue(), ((Number) place.get("lng")).doubleValue());
                if (d < best) {
                    best = d;
                    found = place;
                }
            }
        } else if (params.containsKey("city")) {
            for (Object p : places) {
                if (params.get("city").equalsIgnoreCase(String.valueOf(((Map<String, Object>) p).get("name")))) found = (Map<String, Object>) p;
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("resultcode", found == null ? "-1" : "0");
        response.put("resultinfo", found == null ? "no such place" : "success");
        response.put("servertime", System.currentTimeMillis());
        if (found == null) {
            return new LocalServer.Response(400, "application/json; charset=utf-8", Json.write(response));
        }
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("citycode", found.get("citycode"));
        city.put("name", found.get("name"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city", city);
        data.put("condition", found.get("condition"));
        response.put("data", data);
        return new LocalServer.Response(200, "application/json; charset=utf-8", Json.write(response));
    }

    /** The great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
