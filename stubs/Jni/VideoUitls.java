// Stand-in for EpMedia's Jni.VideoUitls (the library is not served by any registry): it asks
// Debian's ffprobe instead of the library's native code.
package Jni;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads facts about a video file with ffprobe.
 */
public class VideoUitls {

    /**
     * Length of the video in microseconds, the unit EpEditor.execCmd takes; 0 when ffprobe can't
     * read it.
     */
    public static long getDuration(String path) {
        String out = probe("-show_entries", "format=duration", path);
        try {
            return (long) (Double.parseDouble(out.trim()) * 1000000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True when the file has at least one audio stream.
     */
    public static boolean hasAudio(String path) {
        return !probe("-select_streams", "a", "-show_entries", "stream=index", path).trim().isEmpty();
    }

    /**
     * Runs ffprobe with the given arguments and returns the bare values it prints, one a line.
     */
    private static String probe(String... args) {
        StringBuilder out = new StringBuilder();
        String[] full = new String[args.length + 5];
        full[0] = "ffprobe";
        full[1] = "-v";
        full[2] = "error";
        full[3] = "-of";
        full[4] = "default=nw=1:nk=1";
        System.arraycopy(args, 0, full, 5, args.length);
        try {
            Process process = new ProcessBuilder(full)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            process.waitFor();
        } catch (Exception e) {
            Log.e("VideoUitls", "ffprobe failed", e);
        }
        return out.toString();
    }
}
