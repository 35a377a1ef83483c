package com.calmedor.videodownloader.browser.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import com.calmedor.videodownloader.model.DownloadModel;
import com.calmedor.videodownloader.view.TabView;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the finder and sheet tests: a server on 127.0.0.1 and the browser as the app starts it. */
final class Pages {
    /** Request lines the server saw: path?query, and " cookie=..." when one was sent. */
    static final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    private static final List<ActivityController<BrowserActivity>> opened = new ArrayList<>();

    /** Serves the path/body pairs ("$B" in a body is the server's own address); any *.mp4 is 3000 bytes. */
    static HttpServer serve(int port, String... pathsAndBodies) throws Exception {
        Map<String, String> bodies = new HashMap<>();
        for (int i = 0; i < pathsAndBodies.length; i += 2) bodies.put(pathsAndBodies[i], pathsAndBodies[i + 1]);
        HttpServer server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) { // 8080 held by another run: wait for it
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
        seen.clear();
        String base = base(server);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String cookie = ex.getRequestHeaders().getFirst("cookie");
            seen.add(ex.getRequestURI() + (cookie != null ? " cookie=" + cookie : ""));
            String body = path.endsWith(".mp4") ? "v".repeat(3000) : bodies.getOrDefault(path, "").replace("$B", base);
            byte[] bytes = body.getBytes("UTF-8");
            ex.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the launcher activity, then its current tab finishes loading the page. */
    static BrowserActivity open(String url) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        opened.add(controller);
        load(controller.get(), url);
        return controller.get();
    }

    /** Destroys the activities open() started, so none stays on the shared bus for the next test. */
    static void closeAll() {
        for (ActivityController<BrowserActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    static void load(BrowserActivity activity, String url) {
        TabView tab = activity.getTabsManager().getCurrentTab();
        tab.loadUrl(url);
        shadowOf(tab).getWebViewClient().onPageFinished(tab, url);
    }

    /** Runs the main looper until done holds (20 s at most); returns whether it held. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /** "title quality path" of each video found. */
    static String found(BrowserActivity activity) {
        List<String> out = new ArrayList<>();
        for (DownloadModel m : activity.downloadModels) {
            out.add(m.getTitle() + " " + m.getQuality() + " " + Uri.parse(m.getUrl()).getPath());
        }
        return out.toString();
    }
}
