package com.syrarex.condial.app.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video to a destination file in the background and reports start, progress (0 to 100),
 * success or failure to the listener on the main thread.
 * No video compression library is available to this build, so the "low quality" output is a
 * plain copy of the source file; the callers' flow (size check, upload) stays the same.
 */
public class VideoCompress {

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;

        public VideoCompressTask(CompressListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            File src = new File(paths[0]);
            File dest = new File(paths[1]);
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[64 * 1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buf, 0, len);
                    done += len;
                    publishProgress(total > 0 ? done * 100f / total : 100f);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (mListener != null) {
                mListener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (mListener == null) {
                return;
            }
            if (success) {
                mListener.onSuccess();
            } else {
                mListener.onFail();
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
