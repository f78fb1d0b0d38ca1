// Stand-in for the Fetch2 download manager (not served): immutable snapshot of a download's state.
package com.tonyodev.fetch2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fetch2 declares Download as an interface with many more values, such as byte counts and the
 * error, while this stub is a concrete class holding only these six.
 */
public class Download implements Parcelable {
    private final int id;
    private final String url;
    private final String file;
    private final String tag;
    private final Status status;
    private final int progress;

    public Download(Request request, Status status, int progress) {
        this(request.getId(), request.getUrl(), request.getFile(), request.getTag(), status, progress);
    }

    private Download(int id, String url, String file, String tag, Status status, int progress) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.tag = tag;
        this.status = status;
        this.progress = progress;
    }

    public int getId() { return id; }
    public String getUrl() { return url; }
    public String getFile() { return file; }
    public String getTag() { return tag; }
    public Status getStatus() { return status; }
    public int getProgress() { return progress; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(url);
        out.writeString(file);
        out.writeString(tag);
        out.writeString(status.name());
        out.writeInt(progress);
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in.readInt(), in.readString(), in.readString(), in.readString(),
                    Status.valueOf(in.readString()), in.readInt());
        }

        @Override
        public Download[] newArray(int size) { return new Download[size]; }
    };
}
