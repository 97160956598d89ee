package com.example.final_listofer;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity the way Android does (with a VIEW intent for -Dlink, a SEND
 * intent sharing the local file -Dfile, or the launcher intent), then does the Dart side's part
 * and prints each reply on its own line.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
  @Test
  public void launch() throws Exception {
    String link = System.getProperty("link");
    String file = System.getProperty("file");
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    if (link != null) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    } else if (file != null) {
      Robolectric.setupContentProvider(Documents.class, "docs");
      File shared = new File(file).getAbsoluteFile();
      intent = new Intent(Intent.ACTION_SEND).setType("*/*")
          .putExtra(Intent.EXTRA_STREAM, Documents.add(shared.getName(), shared));
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    DartSide.settle(activity);
    print(activity, "rahpeyman/deep_link", "getInitialUri");
    print(activity, "com.rahpeyman/listoferyar_files", "getPendingFile");
    print(activity, "rahpeyman/app_security", "getAppVersion");
    print(activity, "rahpeyman/app_security", "canUseBiometrics");
  }

  private static void print(MainActivity activity, String channel, String method) throws Exception {
    DartSide reply = DartSide.call(activity, channel, method, null);
    DartSide.settle(activity);
    Object shown = reply.errorCode != null ? "error " + reply.errorCode : reply.value;
    if (reply.value instanceof String && new File((String) reply.value).isFile()) {
      shown = shown + " (" + new File((String) reply.value).length() + " bytes copied)";
    }
    System.out.println(method + ": " + shown);
  }
}
