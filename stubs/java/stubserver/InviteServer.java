/* Stand-in for the game's invite server (see README): HTTP on 127.0.0.1 at a free port. Players,
 * the reward and the gift statuses between players come from stubs/invite-server.json, or the file
 * the system property "invite.server.data" names; changes stay in memory. Methods, posted as forms
 * under getUrl(): submitFriends, leaderboard, sendGift. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class InviteServer implements HttpHandler {

    private final HttpServer server;
    private final JSONObject data;
    /** The friends each player submitted last, as JSON arrays of {"fbid", "name"}. */
    private final Map<String, JSONArray> submitted = new HashMap<String, JSONArray>();

    public InviteServer() throws Exception {
        String path = System.getProperty("invite.server.data", "stubs/invite-server.json");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/invite/", this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/invite/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) {
        try {
            Map<String, String> form = readForm(exchange.getRequestBody());
            String method = exchange.getRequestURI().getPath().substring("/invite/".length());
            JSONObject answer;
            if ("submitFriends".equals(method)) {
                submitted.put(form.get("fbid"), new JSONArray(form.get("friends")));
                answer = result("1000", "ok");
            } else if ("leaderboard".equals(method)) {
                answer = leaderboard(form.get("fbid"));
            } else if ("sendGift".equals(method)) {
                answer = sendGift(form.get("fbid"), form.get("giftFbid"));
            } else {
                answer = result("1004", "unknown method " + method);
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    /** The submitted friends who play, with their gift statuses towards the player. */
    private JSONObject leaderboard(String fbid) throws Exception {
        if (!players().has(fbid)) {
            return result("1003", "Player " + fbid + " is not known");
        }
        JSONArray friends = submitted.containsKey(fbid) ? submitted.get(fbid) : new JSONArray();
        JSONArray list = new JSONArray();
        int sendCount = 0;
        int drawCount = 0;
        for (int i = 0; i < friends.length(); i++) {
            String friendId = friends.getJSONObject(i).getString("fbid");
            JSONObject friend = players().optJSONObject(friendId);
            if (friend == null) {
                continue;
            }
            JSONObject status = status(fbid, friendId);
            list.put(new JSONObject().put("fbid", friendId).put("name", friend.getString("name"))
                    .put("rebateStatus", status.getInt("rebateStatus")).put("drawStatus", status.getInt("drawStatus")));
            sendCount += status.getInt("rebateStatus") != 2 ? 1 : 0;
            drawCount += status.getInt("drawStatus") == 3 ? 1 : 0;
        }
        return result("1000", "ok").put("remark", data.getString("remark")).put("leaderboard", list)
                .put("sendCount", sendCount).put("drawCount", drawCount);
    }

    /** A friend who plays and has no gift from the player yet (status 0, or 3 to return one) gets it. */
    private JSONObject sendGift(String fbid, String friendId) throws Exception {
        JSONArray friends = submitted.containsKey(fbid) ? submitted.get(fbid) : new JSONArray();
        boolean isFriend = false;
        for (int i = 0; i < friends.length(); i++) {
            isFriend |= friends.getJSONObject(i).getString("fbid").equals(friendId);
        }
        if (!isFriend || !players().has(friendId)) {
            return result("1001", "This friend does not play the game");
        }
        JSONObject status = status(fbid, friendId);
        if (status.getInt("rebateStatus") == 2) {
            return result("1002", "You already sent a gift to " + players().getJSONObject(friendId).getString("name") + " today");
        }
        status.put("rebateStatus", 2);
        return result("1000", "Gift sent to " + players().getJSONObject(friendId).getString("name"));
    }

    private JSONObject players() throws Exception {
        return data.getJSONObject("players");
    }

    /** The statuses of the player towards a friend, created as 0 and 0 when none is kept. */
    private JSONObject status(String fbid, String friendId) throws Exception {
        JSONObject player = players().getJSONObject(fbid);
        if (!player.has("gifts")) {
            player.put("gifts", new JSONObject());
        }
        JSONObject gifts = player.getJSONObject("gifts");
        if (!gifts.has(friendId)) {
            gifts.put(friendId, new JSONObject().put("rebateStatus", 0).put("drawStatus", 0));
        }
        return gifts.getJSONObject(friendId);
    }

    private static JSONObject result(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static Map<String, String> readForm(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }
}
