/*
 * Fetches a share page over HTTP with jsoup and pulls a video link, an uploader name and a
 * thumbnail out of it into a VideoInfo. parse screens the link with canParse, then calls
 * fetchVideoUrl, which stores the fetched page in the page field. getUserName and the thumbnail
 * search read that page afterwards, so they only yield values after a successful fetch. Each step
 * catches its own failure, so a partly filled VideoInfo is still returned.
 */
package app.download.kwai;

import android.text.TextUtils;

import app.download.model.VideoInfo;
import app.download.model.VideoParser;

import app.util.VideoFileReader;

import java.io.IOException;
import java.util.List;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

public class KwaiParser implements VideoParser {
    /**
     * Set by fetchVideoUrl and read later by getUserName and the thumbnail search in parse; null
     * until a fetch succeeds.
     */
    public Document page = null;
    public VideoInfo info;
    public String url;
    /**
     * Returns a new instance so each parse gets its own page, info and url fields.
     */
    @Override
    public VideoParser create(){
        return new KwaiParser() ;
    }
    @Override
    public boolean canParse(String url) {
        if(url == null)
            return false;
        if(TextUtils.isEmpty(url))
            return false;
        // Store links are rejected before the path test, even if they also contain an accepted
        // path.
        if(url.contains("play.google")){
            return false;
        }
        if(url.contains("//kw.ai/")||url.contains("kwai.com/photo/")) {

            return true;
        }else{
            return false;
        }
    }
    @Override
    public VideoInfo parse(String url) {
        this.url = url;
        try {
            info=new VideoInfo();
            info.srcUrl = this.url;
            // Rejected links return at once with errorMsg set, before any network access.
            boolean canDownload = canParse(url);
            if (!canDownload) {
                info.errorMsg = "Linke Not Correct";
                return info;
            }
            // A failed fetch only records the exception message; parsing goes on, and the later
            // steps then fail on a null page and are skipped silently.
            try {
                String videoUrl = this.fetchVideoUrl(info);
                info.videoUrl = videoUrl;
            } catch (Exception e) {
                info.errorMsg = e.getMessage();
            }
            try {
                info.videoId = this.getUserName();
            } catch (Exception e) {
            }
            try {
                String thumbnail_src = null;
                List<String> list = VideoFileReader.extractLinks(page.body().toString());
                for (String l : list) {
                    // Takes the first link from that image host ending in a .jpg part that is not
                    // a profile-head image; imgUrl stays null if none matches.
                    if(l.contains("aws-pic.kwai.net")&&l.contains(".jpg")&&!l.contains("overseaHead")){
                        thumbnail_src = l;
                        break;
                    }
                }
                info.imgUrl = thumbnail_src;
            } catch (Exception e) {
            }


            return info;
        } catch (Exception e){
            // The exception message is overwritten, so errorMsg always ends up as the fixed "Un
            // Known" text here.
            info.errorMsg = e.getMessage();
            info.errorMsg = "Un Known";
            return info;
        }
    }
    // Reads the user name that follows "mp4Url" in the fetched page; empty if none or too long.
    public String getUserName() throws Exception{
        String result ="";
        String htmlContent = page.toString();
        if (htmlContent == null) {
            throw new Exception(
                    "Can Not Connect to This Link"
            );
        }
        try {
            // Uses only the text between the first and second "mp4Url", then the part after the
            // first "user_name" up to the next comma. For example "user_name":"-ab 12-", becomes
            // ":"-ab 12-", then -ab 12- once quotes and colons are removed, then "ab 12" after the
            // edge trim. That is kept because 5 < 20.
            if (htmlContent.contains("mp4Url")) {
                String[] mp4Url = htmlContent.split("mp4Url");
                if (mp4Url[1].contains("user_name")) {
                    String[] user_data = mp4Url[1].split("user_name");
                    if (user_data[1].contains(",")) {
                        String userName = user_data[1].split(",")[0];
                        userName = userName.replace("\"", "").replace(":", "");
                        // Strips leading and trailing runs of characters other than letters,
                        // digits, whitespace, '%' and '^'; inner characters are left alone.
                        userName = userName.trim().replaceAll("^[^\\p{L}^\\p{N}\\s%]+|[^\\p{L}^\\p{N}\\s%]+$", "");
                        userName = userName.replace("-", "_").trim();
                        if(userName.length()<20)
                            result = userName;
                    }
                }
            }

        } catch (Exception e) {
        }

        return result;

    }
    public String fetchVideoUrl(VideoInfo info) throws Exception {
        // Cleared first so a failed request leaves page null rather than holding the previous
        // link's page.
        this.page = null;
        try {
            // 60000 ms timeout; an IOException from the request propagates to parse.
            page = HttpConnection.connect(info.srcUrl)
                    .timeout(60000)
                    .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                    .get();
        } catch (IOException e) {
            throw e;
        }
        if (page == null) {
            throw new Exception(
                    "doclink null Link"
            );
        }

        page.body().toString();
        String videoLink = "";
        List<String> links = VideoFileReader.extractLinks(page.body().toString());
        // Prefers the first link naming the watermark variant with the _en_7.mp4 suffix. Failing
        // that it takes any .mp4 link, and otherwise throws "no Link", which parse stores as
        // errorMsg.
        for (String l : links) {
            if(l.contains("newWatermark")&&l.contains("kwai")&&l.contains("_en_7.mp4")){
                videoLink = l;
                return videoLink;
            }
        }
        for (String l : links) {
            if(l.contains(".mp4")){
                videoLink = l;
                return videoLink;
            }
        }
        throw new Exception(
                "no Link"
        );
    }
}
