// Stand-in for EpMedia's VideoHandle.EpVideo (the library is not served by any registry): it only
// collects the edits as ffmpeg filters, which EpEditor runs.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * One input video plus the edits to apply to it, kept as ffmpeg video filters in call order.
 */
public class EpVideo {
    private String videoPath;
    private List<String> filters = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Turns the picture clockwise by 90, 180 or 270 degrees; mirror also flips it left to right.
     */
    public EpVideo rotation(int rotation, boolean isMirror) {
        switch (rotation) {
            case 90:
                filters.add("transpose=1");
                break;
            case 180:
                filters.add("hflip,vflip");
                break;
            case 270:
                filters.add("transpose=2");
                break;
        }
        if (isMirror) {
            filters.add("hflip");
        }
        return this;
    }

    /**
     * Keeps the width x height rectangle whose top left corner is at x, y. Width and height are
     * rounded down to even numbers, which the H.264 encoder needs.
     */
    public EpVideo crop(float width, float height, float x, float y) {
        filters.add("crop=" + ((int) width / 2 * 2) + ":" + ((int) height / 2 * 2) + ":" + (int) x + ":" + (int) y);
        return this;
    }

    /**
     * The edits joined as one ffmpeg filter chain, empty when there are none.
     */
    String getFilter() {
        return String.join(",", filters);
    }
}
