// Stand-in for the Album library (see AlbumLoader): one picked picture or video, by its path.
package com.yanzhenjie.album;

public class AlbumFile {
    private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
