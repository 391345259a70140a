package xiaole.stub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** STS tokens, the OSS object store, the VOD upload host and the student's videos. */
public class UploadApi {

    /** Issued security tokens and when they expire (ms). */
    static final Map<String, Long> sts = new ConcurrentHashMap<>();

    /** Lets every issued token expire, as time would. */
    public static void expireTokens() {
        sts.replaceAll((k, v) -> 0L);
    }

    static void register(XiaoleService s) {
        List<Map<String, Object>> videos = new ArrayList<>();
        Map<String, ByteArrayOutputStream> uploads = new ConcurrentHashMap<>();
        s.route("sts/token", p -> {
            s.user(p);
            Instant exp = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS);
            String token = UUID.randomUUID().toString();
            sts.put(token, exp.toEpochMilli());
            return XiaoleService.map("accessKeyId", "STS." + token.substring(0, 8), "accessKeySecret", token.substring(24),
                    "securityToken", token, "expiration", exp.toString(),
                    "oss", XiaoleService.map("bucket", "xiaole-media", "endPoint", "http://oss-cn-hangzhou.aliyuncs.com"));
        });
        s.hostRoutes.add((method, host, path, body) -> {
            if (!host.endsWith(".oss-cn-hangzhou.aliyuncs.com")) {
                return null;
            } else if (method.equals("PUT")) {
                s.objects.put(host + path, body);
                return new byte[0];
            }
            return s.objects.get(host + path);
        });
        // Parts arrive in order as PUT /<security token>/<upload id>/<part no>; /done completes the upload.
        s.hostRoutes.add((method, host, path, body) -> {
            if (!host.startsWith("vod.")) {
                return null;
            }
            String[] a = path.split("/");
            if (sts.getOrDefault(a[1], 0L) < System.currentTimeMillis()) {
                throw new XiaoleService.Refusal(403, "SecurityTokenExpired");
            }
            ByteArrayOutputStream video = uploads.computeIfAbsent(a[2], k -> new ByteArrayOutputStream());
            if (!a[3].equals("done")) {
                video.write(body, 0, body.length);
                return new byte[0];
            }
            String vid = UUID.nameUUIDFromBytes(video.toByteArray()).toString().replace("-", "");
            s.objects.put(host + "/" + vid, video.toByteArray());
            return vid.getBytes(StandardCharsets.UTF_8);
        });
        s.route("video/save", p -> {
            s.user(p);
            videos.add(0, XiaoleService.map("vid", p.get("vid"), "cover", p.get("cover"), "title", p.get("title")));
            return null;
        });
        s.route("video/list", p -> {
            s.user(p);
            return videos;
        });
    }
}
