// Stand-in for the translation servers that can't be reached here (Google, Baidu, Tencent TMT and
// Tencent AI): one local MockWebServer that answers each API's requests in the shape its translator
// parses. No translation engine is rebuilt: a "translation" is the target and the text, such as
// "[en] 书". The checks are real: Baidu's md5 sign, Tencent TMT's HmacSHA256 Signature and
// Tencent AI's upper-case md5 sign, each against the credentials the server was given.
package translation.stub;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class TranslationServers extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    /** app id (Baidu), SecretId (TMT), app_id (Tencent AI) to its key. */
    public final Map<String, String> baiduKeys = new HashMap<>();
    public final Map<String, String> cloudKeys = new HashMap<>();
    public final Map<String, String> aiKeys = new HashMap<>();
    /** Google's page key: this hour, then a number. */
    public String tkk = System.currentTimeMillis() / 3600000L + "." + 1234567;

    public TranslationServers() throws Exception {
        server.setDispatcher(this);
        server.start();
    }

    public static String translation(Object target, String text) {
        return "[" + target + "] " + text;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            String path = request.getRequestUrl().encodedPath();
            String body = request.getBody().readUtf8();
            Map<String, String> form = new TreeMap<>();
            for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            // One server answers for every service, so requests are told apart by path and method
            // alone. A GET on "/" is read as Google's page, and any other request on "/" as
            // Tencent TMT, whereas the real services sit on separate hosts.
            if (path.equals("/") && request.getMethod().equals("GET")) {
                return json("<html><script>window.config={tkk:'" + tkk + "'};</script></html>");
            }
            if (path.equals("/translate_a/single")) {
                String q = form.get("q");
                String tl = request.getRequestUrl().queryParameter("tl");
                return json(new Object[]{new Object[]{
                        new Object[]{translation(tl, q), q, null, null, 1},
                        new Object[]{null, null, "pinyin"}}, null, "zh-CN"});
            }
            if (path.equals("/api/trans/vip/translate")) {
                return baidu(form);
            }
            if (path.equals("/")) {
                return tencentCloud(form);
            }
            if (path.startsWith("/fcgi-bin/nlp/")) {
                return tencentAi(path.substring("/fcgi-bin/nlp/".length()), form);
            }
            // Unknown paths get 404. Any exception while reading or answering, such as a form pair
            // without "=", becomes a 500 whose body is the exception text.
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(e.toString());
        }
    }

    public MockResponse baidu(Map<String, String> form) throws Exception {
        String key = baiduKeys.get(form.get("appid"));
        if (key == null) {
            return json(Map.of("error_code", "52003", "error_msg", "UNAUTHORIZED USER"));
        }
        if (!md5(form.get("appid") + form.get("q") + form.get("salt") + key).equals(form.get("sign"))) {
            return json(Map.of("error_code", "54001", "error_msg", "Invalid Sign"));
        }
        return json(Map.of("from", form.get("from"), "to", form.get("to"), "trans_result",
                Arrays.asList(Map.of("src", form.get("q"), "dst", translation(form.get("to"), form.get("q"))))));
    }

    public MockResponse tencentCloud(Map<String, String> form) throws Exception {
        String key = cloudKeys.get(form.get("SecretId"));
        String signature = form.remove("Signature");
        Map<String, Object> response = new HashMap<>();
        response.put("RequestId", "req-" + form.get("Nonce"));
        if (key == null) {
            response.put("Error", Map.of("Code", "AuthFailure.SecretIdNotFound", "Message", "The SecretId is not found."));
        } else if (!hmacSha256(key, "POSTtmt.tencentcloudapi.com/?" + join(form)).equals(signature)) {
            response.put("Error", Map.of("Code", "AuthFailure.SignatureFailure", "Message", "The provided credentials could not be validated."));
        } else {
            response.put("Source", form.get("Source"));
            response.put("Target", form.get("Target"));
            response.put("TargetText", translation(form.get("Target"), form.get("SourceText")));
        }
        return json(Map.of("Response", response));
    }

    public MockResponse tencentAi(String api, Map<String, String> form) throws Exception {
        String key = aiKeys.get(form.get("app_id"));
        String sign = form.remove("sign");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            plain.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        if (key == null) {
            return json(Map.of("ret", 16373, "msg", "app_id not found"));
        }
        if (!md5(plain + "app_key=" + key).toUpperCase().equals(sign)) {
            return json(Map.of("ret", 16389, "msg", "invalid sign"));
        }
        String text = form.get("text");
        Map<String, Object> data = api.equals("nlp_texttrans")
                ? Map.of("type", Integer.parseInt(form.get("type")), "org_text", text, "trans_text", translation(form.get("type"), text))
                : Map.of("source_text", text, "target_text", translation(form.get("target"), text));
        return json(Map.of("ret", 0, "msg", "ok", "data", data));
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setBody(body instanceof String ? (String) body : new Gson().toJson(body));
    }

    public static String join(Map<String, String> sorted) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return joined.toString();
    }

    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String hmacSha256(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
