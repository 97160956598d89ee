/*
 * Hosts the engine in an Android activity and bridges it to platform intents and channels. Launch
 * and new intents are reduced to either a non-file link or a content URI; links that arrive after
 * the deep-link channel exists are pushed to it, and otherwise they are kept in initialLink.
 * configureFlutterEngine binds three call channels, each to its own PlatformCallHandler on this
 * activity. A file-picker reply is parked in pendingFileResult until onActivityResult or onDestroy
 * answers it. Background work, such as ImportTask and StartupTask, runs in order on the
 * single-thread executor. copyUriToCache copies a URI into the cache under a size cap and records
 * each path in importedPaths.
 */
package com.example.final_listofer;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import platform.MethodResult;

import app.bridge.PlatformCallHandler;

import dart.CodeRunner;
import dart.StartupTask;

import embedding.HostActivity;
import embedding.HostFragment;

import messaging.Messenger;

import platform.CallChannel;

import plugins.PluginRegistrant;

import runtime.AppEngine;

import support.ImportTask;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class MainActivity extends HostActivity {
  /**
   * Matched in onActivityResult to route the picker's answer to pendingFileResult.
   */
  public static final int REQUEST_IMPORT_FILE = 4107;
  private static final String SHARE_CHANNEL = "com.rahpeyman/listoferyar_files";
  private static final String SECURITY_CHANNEL = "rahpeyman/app_security";
  private static final int COPY_BUFFER_SIZE = 64 * 1024;
  /**
   * 50 × 1024 × 1024 = 52,428,800 bytes; copying fails once the running total passes this.
   */
  private static final long MAX_IMPORT_FILE_SIZE_BYTES = 50L * 1024L * 1024L;
  /**
   * Both fields are filled before super.onCreate runs, so they are set before the engine is
   * configured.
   */
  public String initialLink;
  public Uri initialUri;
  public CallChannel deepLinkChannel;
  /**
   * Cleared before it is answered, so each pending call gets at most one reply.
   */
  public MethodResult pendingFileResult;
  /**
   * Tasks run one at a time off the main thread; onDestroy shuts it down.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final List importedPaths = Collections.synchronizedList(new ArrayList());

  /** Returns the intent's data as a link, unless it is a content or file URI. */
  public static String getLinkFromIntent(Intent intent) {
    Uri data = intent != null ? intent.getData() : null;
    if (data == null) return null;
    String scheme = data.getScheme();
    if (scheme != null) {
      scheme = scheme.toLowerCase(Locale.ROOT);
    }
    // An https URI returns its full string; content, file or scheme-less URIs return null.
    if (scheme == null || "content".equals(scheme)) return null;
    if ("file".equals(scheme)) return null;

    return data.toString();
  }

  /** Returns the shared stream or the intent's data when it is a content URI. */
  public static Uri getContentUriFromIntent(Intent intent) {
    String scheme;
    Uri streamUri;
    Uri uri;

    streamUri = null;

    if (intent != null) {
      // Only a SEND intent is checked for a stream; when one is present it decides the result
      // alone, and a non-content stream gives null without falling back to getData.
      if ("android.intent.action.SEND".equals(intent.getAction())) {
        streamUri = intent.getParcelableExtra("android.intent.extra.STREAM");
      }

      if (streamUri != null) {
        scheme = streamUri.getScheme();
        if (scheme != null) {
          scheme = scheme.toLowerCase(Locale.ROOT);
        }
        return "content".equals(scheme) ? streamUri : null;
      }

      uri = intent.getData();
      if (uri == null) return null;

      scheme = uri.getScheme();
      if (scheme == null) {
        return null;
      }

      scheme = scheme.toLowerCase(Locale.ROOT);
      return "content".equals(scheme) ? uri : null;
    }

    return null;
  }

  @Override
  public final void configureFlutterEngine(AppEngine flutterEngine) {
    CodeRunner codeRunner = flutterEngine.codeRunner;
    HostFragment fragment = hostFragment;
    // Falls back to the fragment registered under the tag when none is cached.
    if (fragment == null) {
      fragment = (HostFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
    }

    // Register the plugins unless the engine was supplied by the host.
    if (fragment == null || !fragment.delegate.engineFromHost) {
      PluginRegistrant.registerPlugins(flutterEngine);
    }

    Messenger messenger = codeRunner.messenger;

    CallChannel channel = new CallChannel(messenger, "rahpeyman/deep_link");
    channel.setCallHandler(new PlatformCallHandler(this, 0));
    // Kept so onNewIntent can push later links; the other two channels are not stored.
    deepLinkChannel = channel;

    new CallChannel(messenger, SHARE_CHANNEL).setCallHandler(new PlatformCallHandler(this, 1));
    new CallChannel(messenger, SECURITY_CHANNEL).setCallHandler(new PlatformCallHandler(this, 2));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_IMPORT_FILE) {
      MethodResult result = pendingFileResult;
      // Cleared first so a repeated result cannot reuse the same reply.
      pendingFileResult = null;
      if (result != null) {
        // A cancelled pick or a missing URI answers null; otherwise ImportTask gets the URI and
        // the reply on the executor.
        if (resultCode == RESULT_OK && (data != null ? data.getData() : null) != null) {
          executor.execute(new ImportTask(this, data.getData(), result, 4));
          return;
        }
        result.success(null);
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    initialLink = getLinkFromIntent(getIntent());
    initialUri = getContentUriFromIntent(getIntent());
    super.onCreate(savedInstanceState);
    // Queued on the executor, so it runs off the main thread.
    executor.execute(new StartupTask(8, this));
  }

  @Override
  public final void onDestroy() {
    // Answers any outstanding pick with null so the caller is not left waiting.
    MethodResult result = pendingFileResult;
    if (result != null) {
      result.success(null);
      pendingFileResult = null;
    }
    // shutdownNow interrupts a running task and drops queued ones.
    executor.shutdownNow();
    super.onDestroy();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Makes later getIntent calls return this newest intent.
    setIntent(intent);
    // Replaced even with null when the new intent carries no content URI.
    initialUri = getContentUriFromIntent(intent);
    String incomingLink = getLinkFromIntent(intent);
    if (incomingLink == null) return;

    CallChannel channel = deepLinkChannel;
    // Before the channel exists, the link waits in initialLink instead.
    if (channel != null) channel.invoke("onNewUri", incomingLink, null);
    else initialLink = incomingLink;
  }

  /** Copies the file behind the URI into the cache directory and returns its path. */
  public final String copyUriToCache(Uri uri) throws IOException {
    String name;
    // File URIs use the path's last segment; others ask the resolver for the display name. A null
    // or empty cursor leaves name null, and try-with-resources closes the cursor.
    if ("file".equals(uri.getScheme())) {
      String path = uri.getPath();
      name = path != null ? new File(path).getName() : null;
    } else {
      try (Cursor cursor = getContentResolver().query(
          uri,
          new String[]{"_display_name"},
          null, null, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          int index = cursor.getColumnIndex("_display_name");
          name = index >= 0 ? cursor.getString(index) : null;
        } else {
          name = null;
        }
      }
    }

    String fileName = null;
    if (name != null) {
      // A blank or missing name falls back to the default.
      String trimmed = StringsKt.trim(name).toString();
      if (trimmed.length() > 0) {
        fileName = trimmed;
      }
    }
    if (fileName == null) {
      fileName = "listoferyar_import.lpf";
    }

    // Replace characters that are not allowed in file names.
    String sanitized = Pattern.compile("[\\\\/:*?\\\"<>|]").matcher(fileName).replaceAll("_");
    String safeName = StringsKt.trim(sanitized).toString();
    if (safeName.length() == 0) {
      safeName = "listoferyar_import.lpf";
    }
    // The check ignores case, so "List.LPF" is kept as is.
    if (!safeName.toLowerCase(Locale.ROOT).endsWith(".lpf")) {
      safeName = safeName.concat(".lpf");
    }

    // The name is prefixed with the current time in milliseconds.
    File targetFile = new File(getCacheDir(), System.currentTimeMillis() + "_" + safeName);

    InputStream input = getContentResolver().openInputStream(uri);
    if (input == null) {
      throw new IllegalStateException("امکان خواندن فایل انتخاب\u200cشده وجود ندارد.");
    }

    try {
      try (InputStream source = input; FileOutputStream output = new FileOutputStream(targetFile)) {
        byte[] buffer = new byte[COPY_BUFFER_SIZE];
        long total = 0L;

        while (true) {
          int read = source.read(buffer);
          if (read < 0) {
            break;
          }
          total += read;
          // Checked before writing, so no more than the limit is written; a file of exactly
          // 52,428,800 bytes passes.
          if (total > MAX_IMPORT_FILE_SIZE_BYTES) {
            throw new IllegalStateException("حجم فایل بیش از حد مجاز است.");
          }
          output.write(buffer, 0, read);
        }
      }
    } catch (Exception e) {
      // Any failure, including the size limit, removes the partial file before rethrowing.
      targetFile.delete();
      throw e;
    }

    String absolutePath = targetFile.getAbsolutePath();
    // Each returned path is also recorded in the synchronized list.
    importedPaths.add(absolutePath);
    return absolutePath;
  }
}
