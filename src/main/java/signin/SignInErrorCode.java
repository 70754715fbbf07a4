/*
 * Supplies the fixed internal code 1101, which SignInManager.signIn embeds in its localized
 * message when the sign-in request fails; one shared instance serves all calls.
 */
package signin;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SignInErrorCode extends Lambda<Integer> implements Function0<Integer> {

  public static final SignInErrorCode INSTANCE = new SignInErrorCode();

  /**
   * Creates the shared instance used when the sign-in request of {@link SignInManager} fails.
   */
  SignInErrorCode() {
    super(0);
  }

  @Override
  public final Integer invoke() {
    return 1101;
  }
}
