/*
 * Tests the rahpeyman/app_security channel. canUseBiometrics and authenticate are driven through
 * Robolectric's biometric shadows: ShadowBiometricManager decides whether the sensor can be used,
 * and ShadowBiometricPrompt shows, completes or cancels the current prompt. Replies that come from
 * the prompt arrive on the main looper, so the tests idle it before reading them. getAppVersion is
 * checked against the version that the app declares.
 */
package com.example.final_listofer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
  private static final String SECURITY = "rahpeyman/app_security";
  private MainActivity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
  }

  private void canAuthenticate(boolean can) {
    // The shadow of the activity's system BiometricManager; setCanAuthenticate changes what it
    // reports.
    ShadowBiometricManager sensor = Shadow.extract(activity.getSystemService(BiometricManager.class));
    sensor.setCanAuthenticate(can);
  }

  private DartSide authenticate(String reason) {
    // The reason travels in a map under the key reason.
    DartSide reply = DartSide.call(activity, SECURITY, "authenticate", Collections.singletonMap("reason", reason));
    idle();
    return reply;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void canUseBiometricsFollowsTheSensor() {
    assertEquals(true, DartSide.call(activity, SECURITY, "canUseBiometrics", null).value);
    canAuthenticate(false);
    assertEquals(false, DartSide.call(activity, SECURITY, "canUseBiometrics", null).value);
  }

  @Test
  public void appVersionComesFromTheManifest() {
    Map<?, ?> version = (Map<?, ?>) DartSide.call(activity, SECURITY, "getAppVersion", null).value;
    assertEquals("1.0.0", version.get("version"));
    assertEquals("1", version.get("build"));
    // display joins version and build as "version (build)", so 1.0.0 and 1 give 1.0.0 (1).
    assertEquals("1.0.0 (1)", version.get("display"));
  }

  @Test
  public void promptShowsTheReasonAndSucceeds() {
    DartSide reply = authenticate("x");
    BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
    // The reason becomes the prompt's subtitle, while the title and the negative button text are
    // fixed.
    assertEquals("x", prompt.getSubtitle());
    assertEquals("ورود به رهپیمان", prompt.getTitle());
    assertEquals("انصراف", prompt.getNegativeButtonText());
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    idle();
    assertEquals(true, reply.value);
  }

  @Test
  public void cancelAnswersFalse() {
    DartSide reply = authenticate("x");
    // A cancelled session answers false rather than an error.
    ShadowBiometricPrompt.cancelCurrentSession();
    idle();
    assertEquals(false, reply.value);
  }

  @Test
  public void blankReasonShowsTheDefault() {
    // A reason of only spaces counts as blank, so the default subtitle is shown.
    authenticate("  ");
    assertEquals("برای ورود به رهپیمان هویت خود را تأیید کنید.", ShadowBiometricPrompt.getCurrentPrompt().getSubtitle());
  }

  @Test
  public void unavailableBiometricsAnswerFalseWithoutPrompt() {
    canAuthenticate(false);
    // With no usable sensor the call answers false and no prompt is shown.
    assertEquals(false, authenticate("x").value);
    assertNull(ShadowBiometricPrompt.getCurrentPrompt());
  }
}
