/*
 * Sends a blocking HTTPS GET: the base URL gets a query string built from the params map, headers
 * added through addHeader are set on the connection, and the body is read as UTF-8 text. Headers
 * must be added before execute, which reads the header map once while setting up the connection.
 * The result carries the response code and the body, or a null body when no stream came back.
 */
package net.jalvovia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * 纯GET请求工具类
 */
public final class HttpRequest {

    public final String url;
    /**
     * The caller's map is kept by reference, so entries changed before execute appear in the
     * query.
     */
    public final HashMap<String, String> params;
    public final HashMap<String, String> headers;

    /**
     * 初始化请求对象
     *
     * @param param 参数
     * @param url   请求URL
     */
    public HttpRequest(HashMap<String, String> param, String url) {
        this.url = url;
        this.params = param;
        this.headers = new HashMap<>();
    }

    /**
     * 使用get方式请求服务器，返回响应
     *
     * @return 响应
     */
    public HttpResponse execute() throws IOException {
        // Called before the URL is built or any connection opened.
        com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers.checkBlockingThread();
        HttpsURLConnection urlConnection = null;
        InputStream stream = null;
        String response = null;
        int code;
        try {
            String requestUrl = buildQuery(params, url);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // The URL must use https, because the opened connection is cast to HttpsURLConnection.
            urlConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Both read and connect timeouts are 10 000 ms.
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setRequestMethod("GET");
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            urlConnection.connect();
            code = urlConnection.getResponseCode();
            // For error status codes HttpURLConnection's getInputStream throws IOException, so
            // such replies surface as exceptions rather than as an HttpResponse.
            stream = urlConnection.getInputStream();
            if (stream != null) {
                final InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
                final int bufSize = 0x2000;
                BufferedReader breader = new BufferedReader(reader);
                char[] cbuf = new char[bufSize];
                StringBuilder stringBuilder = new StringBuilder();
                int readed = 0;
                // Reads chunks of up to 8192 chars until read returns -1, appending only the chars
                // actually read.
                while ((readed = breader.read(cbuf)) != -1) {
                    stringBuilder.append(cbuf, 0, readed);
                }
                response = stringBuilder.toString();
            }
        } finally {
            // Closes the stream and drops the connection after success and after any exception.
            if (stream != null) {
                stream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return new HttpResponse(code, response);
    }

    /**
     * 添加请求头
     *
     * @param key   请求头参数Key
     * @param value 请求头参数值
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * 构建请求参数
     *
     * @param params 请求参数
     * @param url    请求URL
     * @return 返回带查询串的URL
     * @throws UnsupportedEncodingException if the named coding is not supported
     */
    public static String buildQuery(HashMap<String, String> params, String url) throws UnsupportedEncodingException {
        // Keys are appended as is and only values are URL-encoded as UTF-8; a null value yields
        // "key=". Pairs follow HashMap iteration order, not insertion order.
        StringBuilder contents = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> first = iterator.next();
            contents.append(first.getKey()).append("=").append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            contents.append("&").append(next.getKey()).append("=").append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        }
        String query = contents.toString();
        // An empty map returns the URL unchanged.
        if (query.isEmpty()) {
            return url;
        }
        // Separator choice: params {q: "a b"} on "/p" give "/p?q=a+b", on "/p?x=1" give
        // "/p?x=1&q=a+b", and on a URL ending in "&" no extra "&" is added.
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
        } else {
            query = "?" + query;
        }
        return url + query;
    }
}
