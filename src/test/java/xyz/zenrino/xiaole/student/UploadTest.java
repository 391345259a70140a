/*
 * Tests video and avatar uploads against the local service, which keeps uploaded objects keyed by
 * host and path so stored reads them back. The video test goes from the recorder tab to the send
 * screen and then to the user's video list. The other video tests drive VideoUpload directly with
 * a 250000-byte file and a Result listener. Routes added at the front of hostRoutes are checked
 * first and can refuse a request or expire tokens partway through.
 */
package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import xiaole.stub.UploadApi;
import xiaole.stub.XiaoleService;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.Video;
import xyz.zenrino.xiaole.modle.upload.VideoUpload;
import xyz.zenrino.xiaole.modle.upload.VideoUploadListener;
import xyz.zenrino.xiaole.student.user.UserInfoActivity;
import xyz.zenrino.xiaole.userinfo.UserAvatarActivity;
import xyz.zenrino.xiaole.video.MyVideoActivity;
import xyz.zenrino.xiaole.video.VideoPreSendActivity;
import xyz.zenrino.xiaole.video.XiaoleRecorderActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UploadTest extends AppTest {

    @Test
    public void recordSendAndFindInMyVideos() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_recorder);
        // The recorder screen is only awaited; the send screen is the next activity started.
        next(XiaoleRecorderActivity.class);
        VideoPreSendActivity pre = next(VideoPreSendActivity.class);
        // The screenshot file was decoded into the thumbnail.
        assertNotNull(((ImageView) pre.findViewById(R.id.image)).getDrawable());
        click(pre, R.id.send);
        TextView status = pre.findViewById(R.id.status);
        waitFor(() -> status.getText().toString().equals("发送成功"));
        // The last progress call reported the full size, so the bar reached 100.
        assertEquals(100, ((ProgressBar) pre.findViewById(R.id.progress)).getProgress());
        click(main, R.id.tab_user);
        click(main, R.id.video_layout);
        ListView list = next(MyVideoActivity.class).findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        File video = new File(pre.getIntent().getStringExtra("video_uri"));
        // The saved title is the video file's name.
        assertEquals(video.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        File thumb = new File(pre.getIntent().getStringExtra("video_screenshot"));
        // The listed video's cover URL must point at bytes equal to the screenshot file.
        assertArrayEquals(Files.readAllBytes(thumb.toPath()), stored(((Video) list.getItemAtPosition(0)).cover));
    }

    @Test
    public void refusedTokenFailsAndRefusedCoverKeepsTheVideo() throws Exception {
        startLoggedIn();
        // A wrong token is refused, and 401 arrives as the failure code.
        Result refused = upload(new VideoUpload(app, "wrong"));
        waitFor(() -> "401".equals(refused.fail));
        // Refuses any host containing ".oss-" with 403; returning null lets other requests go on.
        service.hostRoutes.add(0, (m, host, p, b) -> {
            if (host.contains(".oss-")) {
                throw new XiaoleService.Refusal(403, "denied");
            }
            return null;
        });
        Result noCover = upload(new VideoUpload(app, UserToken.getDefault().getToken()));
        // The video still succeeds when its cover is refused, and the cover comes back null.
        waitFor(() -> noCover.vid != null);
        assertNull(noCover.cover);
    }

    @Test
    public void networkLossPausesAndExpiredTokenIsRenewed() throws Exception {
        startLoggedIn();
        // Counts requests whose path ends in "/1"; the first of them expires the upload tokens.
        int[] part1 = {0};
        service.hostRoutes.add(0, (m, host, p, b) -> {
            if (p.endsWith("/1") && part1[0]++ == 0) {
                UploadApi.expireTokens();
            }
            return null;
        });
        NetworkInfo wifi = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        VideoUpload videoUpload = new VideoUpload(app, UserToken.getDefault().getToken());
        // With no active network the upload must not begin.
        network(null);
        Result r = upload(videoUpload);
        // Thirty rounds of 10 ms idle plus 10 ms sleep, about 0.6 s, with no progress expected.
        for (int i = 0; i < 30; i++, Thread.sleep(10)) {
            idle(10);
        }
        assertTrue(r.progress.isEmpty());
        // Restoring the network lets the upload resume.
        network(wifi);
        waitFor(() -> r.cover != null);
        // Parts of 102400 bytes: 102400, 204800, then the last 45200 bytes reach 250000.
        assertEquals(" 102400 204800 250000", r.progress);
        // Part 1 went out twice: first with the expired token, then again after renewal, without
        // repeating its progress.
        assertEquals(2, part1[0]);
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_user);
        click(main, R.id.user_layout);
        click(next(UserInfoActivity.class), R.id.layout_avatar);
        UserAvatarActivity avatar = next(UserAvatarActivity.class);
        click(avatar, R.id.send);
        // Send starts a content picker for a result.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/images/7");
        // Registers the bytes "image" under the URI, so the app's read of the picked image returns
        // them.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("image".getBytes()));
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("修改成功");
        String url = UserToken.getDefault().getUser().getAvatar();
        assertArrayEquals("image".getBytes(), stored(url));
        // The avatar URL is kept both on the local user and in the service's student record.
        assertEquals(url, service.student.get("avatar"));
    }

    private byte[] stored(String url) throws Exception {
        URL u = new URL(url);
        return service.objects.get(u.getHost() + u.getPath());
    }

    /**
     * Sets the active network, null for none, and broadcasts the change so listeners react.
     */
    private void network(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
    }

    private Result upload(VideoUpload videoUpload) throws Exception {
        // 250000 zero bytes, passed as both the video and the cover.
        File video = new File(app.getCacheDir(), "v.mp4");
        Files.write(video.toPath(), new byte[250000]);
        Result r = new Result();
        videoUpload.upload(video.getPath(), video.getPath(), r);
        return r;
    }

    /**
     * Progress appends each reported size after a space, giving " 102400 204800 250000" for a full
     * upload.
     */
    private static class Result implements VideoUploadListener {
        String progress = "", vid, cover, fail;

        public void onProgress(long size, long total) {
            progress += " " + size;
        }

        public void onSuccess(String v, String c) {
            vid = v;
            cover = c;
        }

        public void onFail(String c, String m) {
            fail = c;
        }
    }
}
