/*
 * Supplies the fixed internal code 1101, which SignInManager.signIn embeds in its localized
 * message when the sign-in request fails; one shared instance serves all calls.
 */
package signin;

import rl.a_2;

import sl.q_2;

final class SignInErrorCode extends q_2<Integer> implements a_2<Integer> {

  public static final SignInErrorCode INSTANCE = new SignInErrorCode();

  /**
   * Creates the shared instance used when the sign-in request of {@link SignInManager} fails.
   */
  SignInErrorCode() {
    super(0);
  }

  @Override
  public final Integer D() {
    return 1101;
  }
}
