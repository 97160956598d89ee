/*
 * Tests the document imports of the com.rahpeyman/listoferyar_files channel. Picks are run by
 * calling pickBackupFile and then feeding onActivityResult with request code 4107; shared and
 * opened files are read back through getPendingFile. Copies are made on the activity's executor
 * and answered on the main looper, so the helpers call DartSide.settle before a reply is
 * inspected. Further tests cover clearPendingFile, the startup cleanup of earlier copies and the
 * answer to a pick that is still open when the activity is destroyed.
 */
package com.example.final_listofer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {
  private static final String FILES = "com.rahpeyman/listoferyar_files";
  private static final byte[] BYTES = "backup-bytes".getBytes(StandardCharsets.UTF_8);
  private File cacheDir;

  @Before
  public void setUp() {
    Robolectric.setupContentProvider(Documents.class, "docs");
    cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
  }

  private Uri document(String name, byte[] bytes) throws Exception {
    File file = File.createTempFile("doc", ".bin");
    Files.write(file.toPath(), bytes);
    return Documents.add(name, file);
  }

  /**
   * Settling also lets the startup cleanup on the executor finish before the test goes on.
   */
  private static MainActivity launch(Intent intent) throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    DartSide.settle(activity);
    return activity;
  }

  private static DartSide pick(MainActivity activity, int resultCode, Uri picked) throws Exception {
    DartSide reply = DartSide.call(activity, FILES, "pickBackupFile", null);
    // A null picked URI sends the result with no intent at all.
    activity.onActivityResult(4107, resultCode, picked == null ? null : new Intent().setData(picked));
    DartSide.settle(activity);
    return reply;
  }

  private static DartSide pendingFile(MainActivity activity) throws Exception {
    DartSide reply = DartSide.call(activity, FILES, "getPendingFile", null);
    DartSide.settle(activity);
    return reply;
  }

  private static byte[] read(Object path) throws Exception {
    return Files.readAllBytes(new File((String) path).toPath());
  }

  @Test
  public void pickedBackupIsCopiedIntoTheCache() throws Exception {
    MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
    DartSide reply = DartSide.call(activity, FILES, "pickBackupFile", null);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
    assertEquals(4107, started.requestCode);
    // A second pick while the first is still open is refused at once.
    assertEquals("PICKER_BUSY", DartSide.call(activity, FILES, "pickBackupFile", null).errorCode);

    // The test expects the slash and colon of the display name to become underscores in the cached
    // name, which follows <millis>_<name>.lpf.
    activity.onActivityResult(4107, Activity.RESULT_OK, new Intent().setData(document("a/b:c", BYTES)));
    DartSide.settle(activity);
    String path = (String) reply.value;
    assertTrue(path, path.startsWith(cacheDir.getPath()) && path.endsWith("_a_b_c.lpf"));
    assertArrayEquals(BYTES, read(path));
  }

  @Test
  public void pickNamesCancelsAndLimits() throws Exception {
    MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
    // With no display name the copy falls back to listoferyar_import.
    assertTrue(((String) pick(activity, Activity.RESULT_OK, document(null, BYTES)).value).endsWith("_listoferyar_import.lpf"));
    // A cancelled pick is answered with null, not with an error.
    DartSide cancelled = pick(activity, Activity.RESULT_CANCELED, null);
    assertTrue(cancelled.answered);
    assertNull(cancelled.value);

    File big = File.createTempFile("big", ".bin");
    try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
      // 50 × 1024 × 1024 + 1 = 52,428,801 bytes, one byte past 50 MiB, so this pick is expected to
      // fail with PICKER_ERROR.
      file.setLength(50L * 1024 * 1024 + 1);
    }
    assertEquals("PICKER_ERROR", pick(activity, Activity.RESULT_OK, Documents.add("big", big)).errorCode);
    // No part of the refused copy may stay in the cache.
    assertEquals(0, cacheDir.list((dir, name) -> name.endsWith("_big.lpf")).length);
  }

  @Test
  public void sharedOrOpenedFileIsPending() throws Exception {
    Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, document("shared.lpf", BYTES));
    // The SEND intent carries the document as EXTRA_STREAM; the pending file's copy must hold the
    // same bytes.
    assertArrayEquals(BYTES, read(pendingFile(launch(send)).value));

    MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, document("opened", BYTES)));
    assertArrayEquals(BYTES, read(pendingFile(activity).value));
    // A later intent without a file drops the pending one, so the next answer is null.
    activity.onNewIntent(new Intent(Intent.ACTION_MAIN));
    DartSide none = pendingFile(activity);
    assertTrue(none.answered);
    assertNull(none.value);

    // Documents.openFile throws FileNotFoundException for this id, and ImportTask reports a failed
    // task whose case id is not 4 as PENDING_FILE_ERROR.
    activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://docs/missing")));
    assertEquals("PENDING_FILE_ERROR", pendingFile(activity).errorCode);
  }

  @Test
  public void clearForgetsAndDeletesCopies() throws Exception {
    MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, document("opened", BYTES)));
    String path = (String) pendingFile(activity).value;
    // Answered at once; the copy is deleted later on the executor, hence the settle before the
    // existence check.
    DartSide cleared = DartSide.call(activity, FILES, "clearPendingFile", null);
    assertTrue(cleared.answered);
    DartSide.settle(activity);
    assertFalse(new File(path).exists());
    assertNull(pendingFile(activity).value);
  }

  @Test
  public void startupDeletesEarlierCopiesOnly() throws Exception {
    // 123_old.lpf matches the startup pattern \d+_.*\.lpf; notes.txt does not match and must
    // survive.
    File stale = new File(cacheDir, "123_old.lpf");
    File other = new File(cacheDir, "notes.txt");
    Files.write(stale.toPath(), BYTES);
    Files.write(other.toPath(), BYTES);
    launch(new Intent(Intent.ACTION_MAIN));
    assertFalse(stale.exists());
    assertTrue(other.exists());
  }

  @Test
  public void destroyAnswersOpenPick() {
    // There is no settle here: the pick is still open when onDestroy answers it with null.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartSide reply = DartSide.call(activity, FILES, "pickBackupFile", null);
    activity.onDestroy();
    assertTrue(reply.answered);
    assertNull(reply.value);
  }
}
