// Stand-in for the Album library (see AlbumLoader): keeps the configuration the app initializes it with.
package com.yanzhenjie.album;

public final class Album {
    private static AlbumConfig sAlbumConfig;

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return sAlbumConfig;
    }
}
