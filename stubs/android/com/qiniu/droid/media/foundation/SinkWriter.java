// Stand-in for the Qiniu media library's muxing writer (the native encoder and muxer are not on this
// machine). It writes an uncompressed file instead of an encoded one: a one-line text header naming
// the stream, then for each frame its pts (8 bytes, big-endian) and its three planes, then a
// trailer line with the frame count. The codec id and options are only recorded in the header.
package com.qiniu.droid.media.foundation;

import com.qiniu.droid.media.Frame;
import com.qiniu.droid.media.Result;
import com.qiniu.droid.media.StreamInfo;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SinkWriter {
    private final String path;
    private final boolean append;
    private StreamInfo stream;
    private Map<String, String> options;
    private DataOutputStream out;
    private int frameCount;

    private SinkWriter(String path, boolean append) {
        this.path = path;
        this.append = append;
    }

    /**
     * Returns null when the path is empty; the file itself is opened by start().
     */
    public static SinkWriter create(String path, boolean append) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new SinkWriter(path, append);
    }

    /**
     * One video stream is supported. The result value is the stream index; code -1 means the
     * stream was refused (a second stream, or a stream without a positive size).
     */
    public Result addStream(StreamInfo streamInfo, Map<String, String> options) {
        if (stream != null || streamInfo.getCodecInfo() == null
                || streamInfo.getCodecInfo().getWidth() <= 0 || streamInfo.getCodecInfo().getHeight() <= 0) {
            return new Result(-1, -1);
        }
        this.stream = streamInfo;
        this.options = options;
        return new Result(0, 0);
    }

    /**
     * Opens the file and writes the header; 0 on success, -1 with no stream or when the file cannot
     * be opened.
     */
    public int start() {
        if (stream == null || out != null) {
            return -1;
        }
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path, append)));
            String header = "standin-rawvideo " + stream + " options=" + options + "\n";
            out.write(header.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            out = null;
            return -1;
        }
    }

    /**
     * Writes one frame; -1 before start or when the frame's size differs from the stream's.
     */
    public int writeFrame(Frame frame) {
        if (out == null || frame.getPlanes() == null || frame.getWidth() != stream.getCodecInfo().getWidth()
                || frame.getHeight() != stream.getCodecInfo().getHeight()) {
            return -1;
        }
        try {
            out.writeLong(frame.getPts());
            for (ByteBuffer plane : frame.getPlanes()) {
                out.write(plane.array(), 0, plane.capacity());
            }
            frameCount++;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int finish() {
        if (out == null) {
            return -1;
        }
        try {
            out.write(("end frames=" + frameCount + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
