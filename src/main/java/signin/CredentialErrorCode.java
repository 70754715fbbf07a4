/*
 * Supplies the fixed internal code 1103, which SignInManager.parseSignInIntent embeds in its
 * localized message when the credential cannot be read; one shared instance serves all calls.
 */
package signin;

import rl.a_2;

import sl.q_2;

final class CredentialErrorCode extends q_2<Integer> implements a_2<Integer> {

  public static final CredentialErrorCode INSTANCE = new CredentialErrorCode();

  /**
   * Creates the shared instance used by {@link SignInManager#parseSignInIntent}.
   */
  CredentialErrorCode() {
    super(0);
  }

  @Override
  public final Integer D() {
    return 1103;
  }
}
