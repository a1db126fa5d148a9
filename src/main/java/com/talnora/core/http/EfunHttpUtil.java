/*
 * Sends form-encoded POST requests over HttpURLConnection and reads the whole body back as UTF-8
 * text. Any failure is logged and turned into null, which the commands treat as "no answer": a bad
 * URL, a timeout, or an HTTP error status.
 */
package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class EfunHttpUtil {

    /**
     * Posts the params as a form and returns the answer's body, or null when no answer came.
     */
    public static String efunPostRequest(String url, Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined with '&' in the map's iteration order, and each key and value is
            // URL-encoded, so a value "a b" is sent as "a+b".
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a slower server ends in the catch
            // and a null result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Without doOutput the connection would refuse getOutputStream, and no body could be
            // written.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Reading the response is what waits for the server. HttpURLConnection throws here for
            // a 4xx or 5xx status, so an error page never reaches the caller as a body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            in.close();
            // Always decoded as UTF-8, whatever charset the server declares.
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            // The URL goes into the log; the caller only learns of the failure through the null
            // return.
            EfunLogUtil.logI("EfunHttpUtil", "post " + url + " failed: " + e);
            return null;
        }
    }
}
