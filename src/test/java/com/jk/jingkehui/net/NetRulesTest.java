/*
 * Runs the presenters' real network calls against an in-process HttpServer on a free local port,
 * with AppConfig.baseUrl pointed at it. Each test sets the next reply with answer or answerJson.
 * call then hands the presenter an RxView that stores (isSuccess, data, msg) and pumps the main
 * looper until that arrives. The server thread records the token header and raw query of the last
 * request, so tests can check what the client sent as well as how it read the reply.
 */
package com.jk.jingkehui.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.VersionEntity;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every screen's call rests on: BasePresenter/BaseObserver against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * status, contentType and body form the reply to the next request; they are written by the
     * test and read by the server thread.
     */
    private HttpServer server;
    private int status;
    private String contentType;
    private byte[] body;
    /**
     * token and query are written by the server thread on each request and read by the tests after
     * call returns.
     */
    private String token;
    private String query;

    /**
     * Null until the callback fires; it then holds {isSuccess, data, msg}.
     */
    private Object[] result;

    @Before
    public void startServer() throws Exception {
        // Without this reset, a hook left by the job tests would drop the RxJava work done here.
        RxJavaPlugins.reset(); // the job tests' hook drops RxJava work once their test has ended
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            token = exchange.getRequestHeaders().getFirst("token");
            query = exchange.getRequestURI().getRawQuery();
            exchange.getResponseHeaders().set("Content-Type", contentType);
            // The body length is sent as a fixed Content-Length before the bytes are written.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The trailing slash lets relative API paths resolve under the root context, which
        // receives every path.
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The token is cleared so a later test does not send it.
        AppConfig.token = "";
    }

    private void answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private void answerJson(String json) {
        answer(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls about 500 times at 10 ms, roughly 5 s, idling the main looper each time so callbacks
     * posted to the main thread run. On timeout, result stays null and the assertions fail.
     */
    private void call(Consumer<RxView> request) throws InterruptedException {
        result = null;
        request.accept((isSuccess, data, msg) -> result = new Object[]{isSuccess, data, msg});
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void stateOnePassesDataOnWithTheToken() throws Exception {
        AppConfig.token = "t-123";
        answerJson("{\"state\":1,\"msg\":\"ok\",\"data\":{\"version_code\":7,\"version_name\":\"1.7\"}}");
        // A presenter method that takes an RxView fits Consumer<RxView> directly.
        call(new HomePresenter()::getVersionApi);
        assertEquals(true, result[0]);
        assertEquals("1.7", ((VersionEntity) result[1]).getVersion_name());
        assertEquals("t-123", token);
    }

    @Test
    public void loginKeepsThePasswordOutOfTheUrl() throws Exception {
        answerJson("{\"state\":0,\"msg\":\"账号或密码错误\"}");
        call(view -> new LoginPresenter().postLoginApi("13800138000", "secret-pw", view));
        assertEquals("账号或密码错误", result[2]);
        // The query is null when the request has no query string; either way the password must not
        // be in the URL.
        assertTrue(query == null || !query.contains("secret-pw"));
    }

    @Test
    public void otherStatePassesMsgOn() throws Exception {
        answerJson("{\"state\":0,\"msg\":\"请先登录\"}");
        call(new HomePresenter()::getVersionApi);
        assertEquals(false, result[0]);
        // A state other than 1 delivers no data, only the server's msg.
        assertNull(result[1]);
        assertEquals("请先登录", result[2]);
    }

    @Test
    public void transportErrorGivesRetryMessage() throws Exception {
        // An HTTP 500 yields the fixed retry message, whatever the body says.
        answer(500, "text/html", "down".getBytes(StandardCharsets.UTF_8));
        call(new HomePresenter()::getVersionApi);
        assertEquals(false, result[0]);
        assertEquals("网络出错，请重试", result[2]);
    }

    @Test
    public void apkDownloadWritesTheFileItReceives() throws Exception {
        // 5000 bytes cycling through every byte value, so any truncation or re-encoding changes
        // the file.
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        answer(200, "application/vnd.android.package-archive", apk);
        // The URL is built from baseUrl so the download reaches this server.
        call(view -> new HomePresenter().downloadApk("1.7", AppConfig.baseUrl + "app.apk", view));
        assertEquals(true, result[0]);
        // On success, the data is the File the download was written to.
        File file = (File) result[1];
        assertTrue(file.exists());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
