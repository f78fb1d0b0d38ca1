/*
 * Mutable result filled by a parser. errorMsg is set when a step fails. waterMarkUrl holds the
 * link as found and videoUrl the link to download.
 */
package app.download.model;

public class VideoInfo {
    public String srcUrl;
    public String videoUrl;
    public String extra;
    public String fileName;
    public String imgUrl;
    public String videoId;
    public String errorMsg;
    public String downloadPath;
    public String waterMarkUrl;


    @Override
    public String toString() {
        // One labelled line per field, with unset fields printed as null; extra is not included.
        String info = "srcUrl:" + srcUrl +
                "\nvideoUrl:" + videoUrl +
                "\nwaterMarkeUrl:" + waterMarkUrl +
                "\nfName:" + fileName +
                "\nvideoID:" + videoId +
                "\nimgUrl:" + imgUrl +
                "\ndownloadPath:" + downloadPath +
                "\nerrorMsg:" + errorMsg;
        return info;
    }
}
