// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer). Renders nothing: an entity only holds the loaded file's bytes and its source.
package com.scorenet.sncomponent.svgalib;

/**
 * A parsed animation. The stand-in keeps the raw bytes of the .svga file and where they came from;
 * it has no frames to show.
 */
public class SVGAVideoEntity {

    private final String source;
    private final byte[] data;

    public SVGAVideoEntity(String source, byte[] data) {
        this.source = source;
        this.data = data == null ? new byte[0] : data;
    }

    public String getSource() {
        return source;
    }

    public byte[] getData() {
        return data;
    }
}
