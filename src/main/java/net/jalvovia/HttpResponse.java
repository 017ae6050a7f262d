/*
 * Holds one request's status code and its body text, which may be null.
 */
package net.jalvovia;

/**
 * 请求工具类的响应
 */
public final class HttpResponse {

    public final int statusCode;

    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

}
