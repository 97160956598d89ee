// Stand-in for AndroidX biometric's BiometricPrompt.PromptInfo: what the prompt shows, and the
// allowed authenticators (0 leaves the platform's default).
package biometric;

public final class PromptInfo {
  public final CharSequence title;
  public final CharSequence subtitle;
  public final CharSequence negativeText;
  public final int authenticators;

  public PromptInfo(CharSequence title, CharSequence subtitle, CharSequence negativeText, int authenticators) {
    this.title = title;
    this.subtitle = subtitle;
    this.negativeText = negativeText;
    this.authenticators = authenticators;
  }
}
