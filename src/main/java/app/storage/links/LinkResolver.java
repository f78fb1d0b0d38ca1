/*
 * Turns shared text into video info for a listener. extractFirstUrl pulls the first web link out
 * of free text. getHandlers lazily builds one static list of two parsers, and hasHandler asks each
 * one whether it accepts a string. resolve checks the text, narrows it to its first link and lets
 * a fresh parser from each handler try that link. It reports the outcome through onParsed,
 * onDownloadReady or onFailed.
 */
package app.storage.links;

import app.download.kwai.KwaiParser;
import app.download.model.ParseListener;
import app.download.model.VideoInfo;
import app.download.model.VideoParser;
import app.download.vskit.VskitParser;

import com.common.logging.crash.AppLogger;


import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class LinkResolver {

    public static String extractFirstUrl(String str) {
        if (str == null) {
            return null;
        }

        try {
            LinkExtractor linkExtractor = LinkExtractor.builder()
                    .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW))
                    .build();

            Iterable<LinkSpan> links = linkExtractor.extractLinks(str);
            if (links == null) {
                return null;
            }

            Iterator<LinkSpan> iterator = links.iterator();
            // With no link, next() throws; the catch passes the exception to the crash logger and null is
            // returned.
            LinkSpan firstLinkSpan = iterator.next();
            if (firstLinkSpan == null) {
                return null;
            }

            int begin= firstLinkSpan.getBeginIndex();
            int end= firstLinkSpan.getEndIndex();

            return str.substring(begin, end);

        } catch (Exception e) {
            AppLogger.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Public and static, so all instances share it and outside code can replace it; it stays null
     * until getHandlers first runs.
     */
    public static List<VideoParser> handlers = null;

    public static List<VideoParser> getHandlers() {
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlers.add(new KwaiParser());
            handlers.add(new VskitParser());
        }
        return handlers;
    }

    /**
     * Returns true as soon as one parser's canParse accepts the string, checking in list order.
     */
    public static boolean hasHandler(String url) {
        for (VideoParser parser: getHandlers()) {
            if (parser.canParse(url)) {
                return true;
            }
        }
        return false;
    }


    public void resolve(String url, ParseListener listener) {
        VideoInfo videoInfo = new VideoInfo();
        try {
            videoInfo.srcUrl = url;
            // Text that no parser accepts goes back through onParsed with only srcUrl set; it is
            // not reported as a failure.
            if (!hasHandler(url)) {
                listener.onParsed(videoInfo);
                return;
            }

            // When the text holds a link, only that link is parsed and stored as srcUrl, and the
            // handler check is repeated on it; text without a link is parsed as it is.
            if (extractFirstUrl(url) != null) {
                url = extractFirstUrl(url);

                videoInfo.srcUrl = url;

                if (!hasHandler(url)) {
                    listener.onParsed(videoInfo);
                    return;
                }
            }


            for (VideoParser handler: getHandlers()) {
                try {
                    // List entries only answer canParse; each parse runs on a fresh parser from
                    // create().
                    VideoParser parser = handler.create();
                    VideoInfo parsedInfo = parser.parse(url);
                    if (parsedInfo.errorMsg == null) {
                        videoInfo.videoUrl = parsedInfo.videoUrl;
                        videoInfo.fileName = parsedInfo.fileName;
                        videoInfo.imgUrl = parsedInfo.imgUrl;
                        videoInfo.videoId = parsedInfo.videoId;
                        videoInfo.extra = parsedInfo.extra;

                        break;
                    } else if (handler.canParse(url)) {
                        videoInfo.errorMsg = parsedInfo.errorMsg;
                    }
                } catch (Exception e) {
                    //Continue with other parser;
                    videoInfo.errorMsg = "" + e;
                }
            }
            // Ready only when a parser supplied videoUrl. Otherwise videoInfo keeps the error of a
            // parser that accepts the link.
            if (videoInfo.videoUrl != null) {
                listener.onDownloadReady(videoInfo);
            } else {
                listener.onFailed(videoInfo);
            }
        } catch (Exception e) {
            // Anything thrown outside the per-handler catch is reported through onFailed with the
            // exception's message.
            videoInfo.errorMsg = e.getMessage();
            listener.onFailed(videoInfo);
        }
    }
}
