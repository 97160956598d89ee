/*
 * Drives MainActivity's three method channels through DartSide inside Robolectric. The deep-link
 * tests check that a launch link is answered once and then as null, that links arriving later are
 * pushed to Dart as onNewUri, and that a link arriving before setup waits in initialLink until
 * Dart asks. A last test checks that each channel answers an unknown method as not implemented.
 */
package com.example.final_listofer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
  private static final String DEEP_LINK = "rahpeyman/deep_link";
  private static final String LINK = "rahpeyman://open?id=7";

  private static Intent view(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  @Test
  public void initialLinkIsAnsweredOnce() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, view(LINK)).setup().get();
    assertEquals(LINK, DartSide.call(activity, DEEP_LINK, "getInitialUri", null).value);
    DartSide second = DartSide.call(activity, DEEP_LINK, "getInitialUri", null);
    // The first answer uses the link up: the second call is still answered, but with null.
    assertTrue(second.answered);
    assertNull(second.value);
  }

  @Test
  public void contentAndFileUrisAreNeverLinks() {
    // An upper-case content scheme, a file URI and a URI without a scheme are all expected to give
    // no link.
    assertNull(MainActivity.getLinkFromIntent(view("CONTENT://docs/1")));
    assertNull(MainActivity.getLinkFromIntent(view("file:///sdcard/a.lpf")));
    assertNull(MainActivity.getLinkFromIntent(view("open?id=7")));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, view("content://docs/1")).setup().get();
    assertNull(DartSide.call(activity, DEEP_LINK, "getInitialUri", null).value);
  }

  @Test
  public void laterLinkIsPushedToDart() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<Object> received = new ArrayList<>();
    // Registers a handler for messages that the activity sends to Dart on this channel.
    DartSide.messenger(activity).setDartHandler(DEEP_LINK, (call, result) -> {
      received.add(call.method);
      received.add(call.arguments);
    });
    activity.onNewIntent(view(LINK));
    assertEquals(List.of("onNewUri", LINK), received);
  }

  @Test
  public void linkBeforeConfigureIsKept() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    // onNewIntent runs on an activity that is not yet created, so the link must wait in
    // initialLink for the later getInitialUri.
    controller.get().onNewIntent(view(LINK));
    assertEquals(LINK, controller.get().initialLink);
    MainActivity activity = controller.setup().get();
    assertEquals(LINK, DartSide.call(activity, DEEP_LINK, "getInitialUri", null).value);
  }

  @Test
  public void unknownMethodsAreNotImplemented() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (String channel : new String[]{DEEP_LINK, "com.rahpeyman/listoferyar_files", "rahpeyman/app_security"}) {
      assertTrue(channel, DartSide.call(activity, channel, "unknown", null).notImplemented);
    }
  }
}
