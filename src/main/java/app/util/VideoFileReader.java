/*
 * Stateless static helpers linking the clipboard, link parsing and the downloader. Text comes from
 * the clipboard, links are pulled out of it, and a link becomes a short id for file and
 * notification names. startDownload queues the link, and listVideos reads the download folder back
 * as VideoItems. Since nothing is stored between calls, the helpers can be called in any order.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.storage.StorageUtils;
import app.video.list.VideoItem;

import com.km.app.test.MyApp;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

/**
 * Reads links and videos: the clipboard text, the links in a text, a link's id, and the videos in
 * a folder; also starts a link's download on the app's downloader.
 */
public class VideoFileReader {

    /**
     * The first clipboard item as text, or null when the clipboard is empty.
     */
    public static String getClipboardText(Context context) {
        // getSystemService may return null; that case is treated like an empty clipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns a non-text item, such as a URI or an intent, into text, so any
        // present item yields a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * A stable, non-negative id for a link that parses as an int, so it can serve as a
     * notification id and a file name.
     */
    public static String getVideoId(String link) {
        // Masking with Integer.MAX_VALUE clears the sign bit, unlike Math.abs, which leaves
        // Integer.MIN_VALUE negative. For example, a hash of -1 becomes 2147483647. Different
        // links can still share an id.
        return String.valueOf(link.hashCode() & Integer.MAX_VALUE);
    }

    /**
     * Queues the link on MyApp's downloader into fileName inside the download folder; the
     * downloader's listener posts the notifications.
     */
    public static void startDownload(Context context, String link, String fileName) {
        // The path is fixed here from the download folder at call time, and the downloader is
        // given its absolute form.
        File file = new File(StorageUtils.getDownloadDir(context), fileName);
        Request request = new Request(link, file.getAbsolutePath());
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        // The link is the tag, so downloader callbacks can tell which link a download belongs to.
        request.setTag(link);
        // Both enqueue callbacks are null, so neither success nor failure of queueing is reported
        // here; outcomes arrive only through the downloader's listeners.
        MyApp.getInstance().getFetch().enqueue(request, null, null);
    }

    /**
     * Every URL and www link in the text, in order.
     */
    public static List<String> extractLinks(String text) {
        // Only URL and WWW types are enabled, so email addresses in the text are not returned.
        LinkExtractor extractor = LinkExtractor.builder()
                .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW))
                .build();
        List<String> links = new ArrayList<>();
        for (LinkSpan span : extractor.extractLinks(text)) {
            // Each link is cut from the original text, so it keeps its exact characters; a text
            // with no links yields an empty list.
            links.add(text.substring(span.getBeginIndex(), span.getEndIndex()));
        }
        return links;
    }

    /**
     * The last path segment of the url, e.g. "abc" for ".../r/abc".
     */
    public static String idFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * The .mp4 files in the folder, newest first.
     */
    @SuppressWarnings("unchecked")
    public static List<VideoItem> listVideos(File dir) {
        // listFiles returns null when dir is missing or is not a directory; that case gets an
        // empty list.
        File[] files = dir.listFiles();
        List<VideoItem> videos = new ArrayList<>();
        if (files == null) {
            return videos;
        }
        // Sorting runs before filtering, so the result keeps FileDateComparator's order over the
        // surviving files.
        Arrays.sort(files, new FileDateComparator());
        for (File file : files) {
            // The suffix check is case-sensitive, so a file ending in .MP4 is left out; isFile
            // drops directories whose names end in .mp4.
            if (file.isFile() && file.getName().endsWith(".mp4")) {
                videos.add(new VideoItem(file.getAbsolutePath()));
            }
        }
        return videos;
    }
}
