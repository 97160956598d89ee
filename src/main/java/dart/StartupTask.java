package dart;

import com.example.final_listofer.MainActivity;

import java.io.File;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Deletes imported copies on the executor. Case 8 (startup, the target is the activity) deletes
 * the copies that earlier runs left in the cache directory; case 9 (clearPendingFile, the target
 * is the snapshot of paths) deletes each path.
 */
public final class StartupTask implements Runnable {
    /** The names that copyUriToCache writes: {@code <millis>_<name>.lpf}. */
    private static final Pattern COPY_NAME = Pattern.compile("\\d+_.*\\.lpf", Pattern.CASE_INSENSITIVE);
    public final int caseId;
    public final Object target;

    public StartupTask(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.caseId == 8) {
            File[] files = ((MainActivity) this.target).getCacheDir().listFiles();
            if (files == null) return;
            for (File file : files) {
                if (file.isFile() && COPY_NAME.matcher(file.getName()).matches()) {
                    file.delete();
                }
            }
            return;
        }
        for (Object path : (Collection) this.target) {
            new File((String) path).delete();
        }
    }
}
