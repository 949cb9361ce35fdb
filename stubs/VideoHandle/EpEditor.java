// Stand-in for EpMedia's VideoHandle.EpEditor (the library is not served by any registry): it hands
// every job to Debian's ffmpeg (/usr/bin/ffmpeg) in a background thread.
package VideoHandle;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Jni.VideoUitls;

/**
 * Video edits run by ffmpeg. Each call returns at once; the listener hears of progress and of the
 * end from the run's background thread.
 */
public class EpEditor {
    /** The ffmpeg of the latest edit. */
    private static Process process;

    /**
     * Where and how an edit writes its result. Width and height 0 keep the input's size;
     * frameRate 0 keeps its rate; bitRate is in Mbit/s, 0 leaves it to the encoder.
     */
    public static class OutputOption {
        String outPath;
        int width;
        int height;
        public int frameRate;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * The output's frame rate and bit rate as ffmpeg options, followed by the output path.
         */
        List<String> args() {
            List<String> args = new ArrayList<>();
            if (frameRate > 0) {
                args.add("-r");
                args.add(String.valueOf(frameRate));
            }
            if (bitRate > 0) {
                args.add("-b:v");
                args.add(bitRate + "M");
            }
            args.add(outPath);
            return args;
        }
    }

    /**
     * Runs ffmpeg with cmd, its arguments without "ffmpeg", the last of them the output file.
     * duration is the input's length in microseconds (VideoUitls.getDuration), against which
     * progress is measured.
     */
    public static void execCmd(String[] cmd, long duration, OnEditorListener onEditorListener) {
        run(Arrays.asList(cmd), duration, cmd[cmd.length - 1], onEditorListener);
    }

    /**
     * Ends the latest edit if it still runs and waits for ffmpeg to exit, so it writes no more;
     * the listener hears of a failure.
     */
    public static void cancel() {
        if (process != null) {
            try {
                process.destroyForcibly().waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Applies the video's rotation and crop, then the output's size and rates.
     */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", epVideo.getVideoPath()));
        String filter = epVideo.getFilter();
        if (outputOption.width > 0 && outputOption.height > 0) {
            filter += (filter.isEmpty() ? "" : ",") + "scale=" + outputOption.width + ":" + outputOption.height;
        }
        if (!filter.isEmpty()) {
            args.add("-vf");
            args.add(filter);
        }
        args.addAll(outputOption.args());
        run(args, VideoUitls.getDuration(epVideo.getVideoPath()), outputOption.outPath, onEditorListener);
    }

    /**
     * Joins the videos in list order, each with its own edits and scaled to the output's size.
     * The sound is joined too when every video has some; otherwise the result is silent.
     */
    public static void merge(List<EpVideo> epVideos, OutputOption outputOption, OnEditorListener onEditorListener) {
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        boolean withAudio = true;
        long duration = 0;
        for (int i = 0; i < epVideos.size(); i++) {
            EpVideo epVideo = epVideos.get(i);
            args.add("-i");
            args.add(epVideo.getVideoPath());
            duration += VideoUitls.getDuration(epVideo.getVideoPath());
            withAudio &= VideoUitls.hasAudio(epVideo.getVideoPath());
            filter.append("[").append(i).append(":v]");
            if (!epVideo.getFilter().isEmpty()) {
                filter.append(epVideo.getFilter()).append(",");
            }
            filter.append("scale=").append(outputOption.width).append(":").append(outputOption.height)
                    .append(",setsar=1");
            if (outputOption.frameRate > 0) {
                filter.append(",fps=").append(outputOption.frameRate);
            }
            filter.append("[v").append(i).append("];");
        }
        for (int i = 0; i < epVideos.size(); i++) {
            concat.append("[v").append(i).append("]");
            if (withAudio) {
                concat.append("[").append(i).append(":a]");
            }
        }
        filter.append(concat).append("concat=n=").append(epVideos.size())
                .append(":v=1:a=").append(withAudio ? 1 : 0).append("[v]").append(withAudio ? "[a]" : "");
        args.add("-filter_complex");
        args.add(filter.toString());
        args.add("-map");
        args.add("[v]");
        if (withAudio) {
            args.add("-map");
            args.add("[a]");
        }
        args.addAll(outputOption.args());
        run(args, duration, outputOption.outPath, onEditorListener);
    }

    /**
     * Writes the video backwards: the picture when vReverse, the sound when aReverse and the video
     * has sound.
     */
    public static void reverse(String videoin, String out, boolean vReverse, boolean aReverse, OnEditorListener onEditorListener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", videoin));
        if (vReverse) {
            args.add("-vf");
            args.add("reverse");
        }
        if (aReverse && VideoUitls.hasAudio(videoin)) {
            args.add("-af");
            args.add("areverse");
        }
        args.add(out);
        run(args, VideoUitls.getDuration(videoin), out, onEditorListener);
    }

    /**
     * Starts ffmpeg, overwriting outPath, and follows it on a background thread. Progress is
     * ffmpeg's out_time_us over duration (microseconds); success needs exit code 0 and an existing
     * outPath.
     */
    private static void run(List<String> args, long duration, String outPath, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner",
                "-loglevel", "error", "-progress", "pipe:1"));
        command.addAll(args);
        Process started;
        try {
            started = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            Log.e("EpEditor", "ffmpeg failed", e);
            listener.onFailure();
            return;
        }
        process = started;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int exitCode = -1;
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("out_time_us=")) {
                            if (duration > 0) {
                                try {
                                    listener.onProgress(Long.parseLong(line.substring(12)) / (float) duration);
                                } catch (NumberFormatException e) {
                                    // "N/A" before the first frame is written
                                }
                            }
                        } else if (!line.contains("=")) {
                            Log.w("EpEditor", line);
                        }
                    }
                    exitCode = started.waitFor();
                } catch (Exception e) {
                    Log.e("EpEditor", "ffmpeg failed", e);
                }
                if (exitCode == 0 && new File(outPath).exists()) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }).start();
    }
}
