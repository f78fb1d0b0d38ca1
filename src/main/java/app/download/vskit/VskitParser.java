/*
 * Fetches a share page with OkHttp, parses it with jsoup and fills a VideoInfo. It records the
 * watermarked video link, the same link with the watermark tag removed, a name built from the page
 * description plus the link id, and a thumbnail. parse screens the link, then fetchVideoUrl stores
 * the parsed page in the page field. findVideoUrl, getFileName and the thumbnail search all read
 * that field afterwards, so they depend on the fetch having run first. A failed fetch ends parsing
 * early, while later steps fail silently and leave their fields null.
 */
package app.download.vskit;

import app.download.model.VideoInfo;
import app.download.model.VideoParser;

import app.util.VideoFileReader;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VskitParser implements VideoParser {
    public Document page = null;
    public VideoInfo info;
    public String url;
    /**
     * Combined with "_z_" by stripWatermark to form the tag "_z_water" that is removed from video
     * links.
     */
    public static String waterTag = "water";
    @Override
    public VideoParser create(){
        return new VskitParser() ;
    }
    @Override
    public boolean canParse(String url) {
        if(url == null)
            return false;
        if(url.length()==0)
            return false;
        if(url.contains("play.google")){
            return false;
        }
        if(url.contains("//s.vskit.tv/r/")) {

            return true;
        }
        // Accepts any link containing "vskit" or ".tv/r/", so links matching the test above also
        // pass here.
        if(url.contains("vskit") ||url.contains(".tv/r/")) {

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
            boolean canDownload = canParse(url);
            if (!canDownload) {
                info.errorMsg = "Linke Not Correct";
                return info;
            }
            // Keeps both links. For example ".../V/a_z_water.mp4" gives videoUrl ".../V/a.mp4". A
            // match ending in plain "_water.mp4" without "_z_" is left unchanged.
            try {
                String orginVideoUrl = this.fetchVideoUrl(info);
                info.waterMarkUrl = orginVideoUrl;
                info.videoUrl = stripWatermark(orginVideoUrl);
            } catch (Exception e) {
                // A failed fetch ends parsing with a generic error.
                info.errorMsg = e.getMessage();
                info.errorMsg = "Un Known";
                return info;
            }
            try {
                // videoId and fileName both receive the same getFileName result.
                info.videoId = this.getFileName();
            } catch (Exception e) {
            }
            try {
                info.fileName = this.getFileName();
            } catch (Exception e) {
            }
            try {
                String imageUrl = null;
                List<String> list = VideoFileReader.extractLinks(page.body().toString());
                for (String l : list) {
                    // First image link on that CDN path ending in "_water.webp"; "_water" is then
                    // removed. If none matches, replace throws on null, and imgUrl stays null.
                    if(l.contains("http://a.vskitcdn.com/PIC/")&&l.contains("_water.webp")){
                        imageUrl = l;
                        break;
                    }
                }
                info.imgUrl = imageUrl.replace("_water","");
            } catch (Exception e) {
            }
            return info;
        } catch (Exception e){
            info.errorMsg = e.getMessage();
            info.errorMsg = "Un Known";
            return info;
        }
    }
    /**
     * Reads the page field, so it must run after fetchVideoUrl has set it.
     */
    public String findVideoUrl() throws Exception {
        List<String> links = VideoFileReader.extractLinks(page.body().toString());

        // Video links on the /V/ path with "_water.mp4" win; otherwise any CDN link with
        // "_z_water.mp4"; otherwise it throws "no Link".
        for (String l : links) {
            if(l.contains("http://a.vskitcdn.com/V/")&&l.contains("_water.mp4")){
                return l;
            }
        }
        for (String l : links) {
            if(l.contains("vskitcdn")&&l.contains("_z_water.mp4")){
                return l;
            }
        }
        throw new Exception(
                "no Link"
        );
    }
    /**
     * Builds "<description>_<id>.mp4". For ".../r/abc" with description "Hi" it returns
     * "Hi_abc.mp4", and with no description tag it returns "_abc.mp4".
     */
    public String getFileName() {

        String id = VideoFileReader.idFromUrl(url);
        // The id becomes the text between the first and second "/r/", replacing the idFromUrl
        // value.
        if(url.contains("/r/")){
            id = url.split("/r/")[1];
        }
        Document page = this.page;
        String name = "";
        try {
            String description = "";
            Elements descElts = page.getElementsByAttributeValue("property", "og:description");

            // The loop keeps the content of the last matching tag; the braced block below runs
            // once, after the loop.
            for (Element elem : descElts)
                description = elem.attr("content");
            {
                name = description;
            }
            System.out.println("name:" + name);
        } catch (Exception e) {

        }
        name+="_"+id+".mp4";
        return name;
    }
    // Turns the watermarked video link into the plain one by dropping "_z_water".
    public String stripWatermark( String originVideoUrl){
        return originVideoUrl.replace("_z_"+waterTag,"");
    }
    /**
     * Returns null for null info; otherwise performs a GET on srcUrl with a 30 s connect, 15 s
     * write and 30 s read timeout. It parses the body into page and returns findVideoUrl's choice,
     * with every failure propagated to parse.
     */
    public final String fetchVideoUrl(VideoInfo info) throws Exception {
        if(info == null){
            return null;
        }

        OkHttpClient client = null;
        Request request = null;

        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("GET", null);
            requestBuilder.url(info.srcUrl);
            request = requestBuilder.build();
        }catch (Exception e ){
            throw e;
        }
        Response response = null;
        try {
            response = client.newCall(request).execute();
            page = Jsoup.parse(response.body().string());
            if(page == null ){
                throw new Exception(
                        "doclink null Link"
                );
            }
            return findVideoUrl();
        } catch (Exception e) {
            throw  e;
        }
    }
}
