/*
 * Renders the timeline frame by frame on a background thread and encodes the frames into a single
 * video stream through a SinkWriter, reporting progress, success, cancellation or numeric error
 * codes to an ExportCallback. export validates its inputs, configures the stream from
 * ExportConfig, starts the writer and launches the thread. The thread and the public methods lock
 * on the Exporter and share writer, state and position. cancel, release and fail end the loop by
 * nulling the writer through closeWriter. setTimeline must be called before export.
 */
package solnetia;

import com.qiniu.droid.media.CodecInfo;
import com.qiniu.droid.media.Frame;
import com.qiniu.droid.media.FrameRate;
import com.qiniu.droid.media.Result;
import com.qiniu.droid.media.StreamInfo;
import com.qiniu.droid.media.TimeBase;
import com.qiniu.droid.media.foundation.SinkWriter;

import app.media.pool.Logger;

import app.player.ExportCallback;
import app.player.ExportConfig;

import app.render.FrameProvider;
import app.render.TransitionTimeline;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.core.FeatureKey;
import app.core.Settings2;

public class Exporter {
    /**
     * export moves NONE to EXPORTING, and cancel moves EXPORTING to CANCEL. release sets RELEASE
     * from any state. fail, or the export thread finishing, returns to NONE.
     */
    public enum ExportState {
        NONE,
        EXPORTING,
        CANCEL,
        RELEASE,
    }

    private SinkWriter writer;
    public int streamIndex;
    private ExportConfig config;
    private String outputPath;
    /**
     * Milliseconds into the timeline of the next frame to encode; each new export resets it to 0.
     */
    private double position;
    private ExportState state = ExportState.NONE;
    private ExportCallback listener;
    private TransitionTimeline timeline;

    /**
     * Only a running export is cancelled. The partial file is deleted and onCanceled fires here.
     * The export thread later sees the null writer and sets state back to NONE without calling
     * onSuccess.
     */
    public void cancel() {
        synchronized (this) {
            if (state == ExportState.EXPORTING) {
                state = ExportState.CANCEL;
                closeWriter();
                File file = new File(outputPath);
                if (file.exists()) {
                    file.delete();
                }
                listener.onCanceled();
            }
        }

    }

    public void export(String filename, ExportConfig config, ExportCallback listener) {
        synchronized (this) {
            if (listener == null) {
                Logger.DEFAULT.log("SolneTia can not save without listener");
                return;
            }

            if (timeline.getDuration() == 0) {
                Logger.DEFAULT.log("SolneTia need at last once item");
                listener.onError(2);
                return;
            }

            // Arguments are stored only when no export is running, so a second call during an
            // export keeps the running listener, path and config.
            if (state != ExportState.EXPORTING) {
                this.listener = listener;
                this.outputPath = filename;
                this.config = config;
            }

            if (!Settings2.getInstance().isAvailable(FeatureKey.reverse_video)) {
                this.listener.onError(8);
                return;
            }
            // A new export starts only from NONE. While CANCEL waits for the thread to clear it,
            // or after RELEASE, the call starts nothing.
            if (state == ExportState.NONE) {
                position = 0;
                state = ExportState.EXPORTING;

                timeline.setSize(this.config.getWidth(), this.config.getHeight());

                CodecInfo video = new CodecInfo();
                // media type 0: video
                video.setMediaType(0);
                // codec id 27: H.264 in FFmpeg numbering
                video.setCodecId(27);
                video.setWidth(this.config.getWidth());
                video.setHeight(this.config.getHeight());
                video.setBitrate(this.config.getBitrate());

                StreamInfo streamInfo = new StreamInfo();
                streamInfo.setCodecInfo(video);
                streamInfo.setFrameRate(new FrameRate(this.config.getFps(), 1));
                streamInfo.setTimeBase(new TimeBase(1, 1000000));

                writer = SinkWriter.create(outputPath, false);
                if (writer == null) {
                    fail();
                    return;
                }

                Result result = writer.addStream(streamInfo, this.config.getEncoderOptions());
                if (result.code != 0) {
                    fail();
                    return;
                }

                // The stream must be the first one in the file; any other index counts as a
                // failure.
                streamIndex = (Integer) result.value;
                if (streamIndex != 0) {
                    fail();
                    return;
                }

                // A nonzero start result undoes the setup and reports error 6 directly, without
                // going through fail.
                if (writer.start() == 0) {
                    startExportThread();
                } else {
                    closeWriter();
                    state = ExportState.NONE;
                    this.listener.onError(6);
                }
            }
        }
    }


    /**
     * Null data ends the file: the writer is finished, closed and cleared, which stops the export
     * loop. Otherwise the input holds three planes back to back. With P = width * height, the first
     * plane is P bytes and the next two are P/4 each. For P = 921600 they span 0–921600,
     * 921600–1152000 and 1152000–1382400. Position and limit are reset for each plane because put
     * advances them.
     */
    private void writeFrame(ByteBuffer data, long pts) {
        if (writer == null) {
            return;
        }

        if (data == null) {
            writer.finish();
            writer.close();
            writer = null;
        } else {
            Frame frame = new Frame();
            frame.setPts(pts);
            frame.setFormat(0);
            frame.setWidth(config.getWidth());
            frame.setHeight(config.getHeight());

            // On allocation failure, fail nulls the writer, so the export loop stops without
            // reporting success.
            if (!frame.allocate()) {
                fail();
                return;
            }

            ((Buffer) frame.getPlanes()[0]).position(0);
            ((Buffer) frame.getPlanes()[0]).limit(frame.getWidth() * frame.getHeight());
            ((Buffer) data).position(0);
            ((Buffer) data).limit(frame.getWidth() * frame.getHeight());
            frame.getPlanes()[0].put(data);

            ((Buffer) frame.getPlanes()[1]).position(0);
            ((Buffer) frame.getPlanes()[1]).limit(frame.getWidth() * frame.getHeight() / 4);
            ((Buffer) data).position(frame.getWidth() * frame.getHeight());
            ((Buffer) data).limit(frame.getWidth() * frame.getHeight() / 4 * 5);
            frame.getPlanes()[1].put(data);

            ((Buffer) frame.getPlanes()[2]).position(0);
            ((Buffer) frame.getPlanes()[2]).limit(frame.getWidth() * frame.getHeight() / 4);
            ((Buffer) data).position(frame.getWidth() * frame.getHeight() / 4 * 5);
            ((Buffer) data).limit(frame.getWidth() * frame.getHeight() / 2 * 3);
            frame.getPlanes()[2].put(data);

            writer.writeFrame(frame);
            frame.release();
        }
    }

    public void setTimeline(TransitionTimeline timeline) {
        this.timeline = timeline;
    }

    /**
     * Closes the writer without finishing the file, returns to NONE and reports error 21. It is
     * used during setup and by writeFrame on the export thread.
     */
    public final void fail() {
        closeWriter();
        state = ExportState.NONE;
        listener.onError(21);
    }

    /**
     * Reports error 21 if an export is still running. It then sets RELEASE so the export thread
     * exits without onSuccess and later export calls start nothing.
     */
    public void release() {
        synchronized (this) {
            if (state == ExportState.EXPORTING) {
                listener.onError(21);
            }
            state = ExportState.RELEASE;
            closeWriter();
        }
    }


    public final void closeWriter() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    public final void startExportThread() {
        // Captured so this thread stops once its writer is closed or another export installs a
        // different one.
        final SinkWriter own = writer;
        new Thread() {
            @Override
            public void run() {
                FrameProvider frameProvider = new FrameProvider();
                frameProvider.start(timeline.getRenderSource(), true);
                while (true) {
                    synchronized (Exporter.this) {
                        if (writer != null && writer == own) {
                            // A positive index means a frame exists at this position. Anything
                            // else is taken as the end, and writing null finishes the file.
                            int idx = timeline.getFrame((long) position);
                            if (idx > 0) {
                                if (listener != null) {
                                    listener.onProgress((float) position / timeline.getDuration());
                                }

                                ByteBuffer buffer = frameProvider.getFrame(idx, config.getWidth(), config.getHeight());
                                // Pts is in microseconds to match the 1/1000000 time base. Example
                                // at 30 fps: the step is 33.33 ms, so the third frame sits at
                                // 66.67 ms. It gets pts 66 * 1000 = 66000 because the cast
                                // truncates before the multiply.
                                writeFrame(buffer, (long) position * 1000);
                                position += 1000.0 / timeline.getFrameRate();
                            } else {
                                writeFrame(null, (long) position * 1000);
                            }
                            continue;
                        }
                        // Reached once the writer is gone. After the normal end, state is still
                        // EXPORTING and onSuccess fires; after cancel or fail it is only reset to
                        // NONE; after release nothing changes.
                        if (writer == null && state != ExportState.RELEASE) {
                            if (state == ExportState.EXPORTING) {
                                listener.onSuccess(outputPath);
                            }
                            state = ExportState.NONE;
                        }
                    }
                    frameProvider.release();
                    break;
                }
            }
        }.start();

    }
}
