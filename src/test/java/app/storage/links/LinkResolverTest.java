/*
 * Runs LinkResolver against a local MockWebServer and checks which ParseListener callback fires
 * and what VideoInfo it carries. The host names the resolver looks for appear in the URL path, so
 * it picks a parser from the path text while every request stays on 127.0.0.1. resolve stores the
 * last callback in outcome and result, and the assertions read them right after. The callbacks
 * must therefore have fired before resolve returns.
 */
package app.storage.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.download.model.ParseListener;
import app.download.model.VideoInfo;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {

    private final MockWebServer server = new MockWebServer();
    private String base;
    private String outcome;
    private VideoInfo result;

    private static String page(String head, String body) {
        return "<html><head>" + head + "</head><body>" + body + "</body></html>";
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each known path returns a fixed page. Every other path, including photo/9 and
                // vskit/r/none, gets a page whose only link is a .jpg.
                switch (request.getPath()) {
                    case "/kwai.com/photo/1":
                        // This page lists a plain .mp4 before a newWatermark one, and an
                        // overseaHead avatar before the cover image, so the assertions show which
                        // of each the parser picks.
                        return new MockResponse().setBody(page(
                                "<script>var d={\"mp4Url\":\"x\",\"user_name\":\"@bob-x!\",\"id\":1}</script>",
                                "<a href=\"http://cdn.kwai.net/plain.mp4\">a</a>"
                                        + "<img src=\"http://aws-pic.kwai.net/overseaHead/u.jpg\">"
                                        + "<img src=\"http://aws-pic.kwai.net/t/cover.jpg\">"
                                        + "<a href=\"http://cdn.kwai.net/newWatermark/v_en_7.mp4\">b</a>"));
                    case "/vskit/r/abc":
                        // Both video links end in _water. The expected one is on the a. host under
                        // /V/, with _water removed.
                        return new MockResponse().setBody(page(
                                "<meta property=\"og:description\" content=\"Hi\">",
                                "<a href=\"https://b.vskitcdn.com/y_z_water.mp4\">a</a>"
                                        + "<a href=\"http://a.vskitcdn.com/V/x_z_water.mp4\">b</a>"
                                        + "<img src=\"http://a.vskitcdn.com/PIC/p_water.webp\">"));
                    default:
                        // A page with a link but no video, used to drive the failure callback.
                        return new MockResponse().setBody(page("", "<a href=\"http://cdn.kwai.net/a.jpg\">no video</a>"));
                }
            }
        });
        // Port 0 lets the system choose a free port, read back with getPort to build base.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void resolve(String text) {
        // Cleared first, so a call that fires no callback leaves null rather than the previous
        // outcome.
        outcome = null;
        new LinkResolver().resolve(text, new ParseListener() {
            @Override public void onParsed(VideoInfo info) { outcome = "parsed"; result = info; }
            @Override public void onDownloadReady(VideoInfo info) { outcome = "ready"; result = info; }
            @Override public void onFailed(VideoInfo info) { outcome = "failed"; result = info; }
        });
    }

    @Test
    public void kwaiPagePrefersWatermarkLinkAndReadsIdAndImage() {
        resolve("Look at this " + base + "/kwai.com/photo/1 wow");
        assertEquals("ready", outcome);
        // srcUrl is only the link, without the words around it in the pasted text.
        assertEquals(base + "/kwai.com/photo/1", result.srcUrl);
        assertEquals("http://cdn.kwai.net/newWatermark/v_en_7.mp4", result.videoUrl);
        // The user_name "@bob-x!" becomes "bob_x": the @ and ! are dropped and the hyphen turns
        // into an underscore.
        assertEquals("bob_x", result.videoId);
        assertEquals("http://aws-pic.kwai.net/t/cover.jpg", result.imgUrl);
    }

    @Test
    public void vskitPagePrefersCdnVideoAndStripsWatermark() {
        resolve(base + "/vskit/r/abc");
        assertEquals("ready", outcome);
        assertEquals("http://a.vskitcdn.com/V/x.mp4", result.videoUrl);
        // The file name joins the og:description content "Hi", an underscore, the last path
        // segment "abc" and ".mp4".
        assertEquals("Hi_abc.mp4", result.fileName);
        assertEquals("Hi_abc.mp4", result.videoId);
        // The image link also has its _water suffix stripped, keeping the .webp extension.
        assertEquals("http://a.vskitcdn.com/PIC/p.webp", result.imgUrl);
    }

    @Test
    public void pagesWithoutVideoFailAndUnknownTextIsOnlyParsed() {
        // photo/9 falls to the default page, which has a link but no video, so failure is reported
        // with no video URL.
        resolve(base + "/kwai.com/photo/9");
        assertEquals("failed", outcome);
        assertNull(result.videoUrl);
        resolve(base + "/vskit/r/none");
        assertEquals("failed", outcome);

        // With no link in the text, the whole text becomes srcUrl.
        resolve("just text, no link");
        assertEquals("parsed", outcome);
        assertEquals("just text, no link", result.srcUrl);
        // The text names vskit, but the link in it is not one a parser accepts.
        resolve("vskit: " + base + "/other");
        assertEquals("parsed", outcome);
        assertEquals(base + "/other", result.srcUrl);
        assertNull(result.videoUrl);
        // The two requests are the failing photo/9 and vskit/r/none pages.
        assertEquals(2, server.getRequestCount()); // text that is only parsed is never fetched
    }
}
