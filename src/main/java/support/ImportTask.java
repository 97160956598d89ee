package support;

import platform.MethodResult;

import android.net.Uri;

import com.example.final_listofer.MainActivity;

/**
 * Copies a document into the cache on the executor and answers its path on the main thread. The
 * case id picks the error code: 4 is the picked backup, 5 the pending shared or opened file.
 */
public final class ImportTask implements Runnable {
    public final int caseId;
    public final MainActivity activity;
    public final Uri uri;
    public final MethodResult result;

    public ImportTask(MainActivity mainActivity, Uri uri, MethodResult result, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
        this.uri = uri;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String path = this.activity.copyUriToCache(this.uri);
            this.activity.mainHandler.post(() -> this.result.success(path));
        } catch (Exception e) {
            // Failures of a pick answer like the pick's other failures.
            String code = this.caseId == 4 ? "PICKER_ERROR" : "PENDING_FILE_ERROR";
            this.activity.mainHandler.post(() -> this.result.error(code, e.getMessage(), null));
        }
    }
}
